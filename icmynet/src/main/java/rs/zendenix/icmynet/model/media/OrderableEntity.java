/*
 * Contract for entities that read and set an integer ordering position.
 */
package rs.zendenix.icmynet.model.media;

public interface OrderableEntity {
	public int getOrdering();
	public void setOrdering(int order);
}
