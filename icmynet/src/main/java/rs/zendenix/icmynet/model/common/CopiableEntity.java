package rs.zendenix.icmynet.model.common;

/**
 * The interface analogous to the Cloneable interface. Any entity that is meant
 * for adding to various managers that compare its direct members, needs to be
 * implemented
 *
 */
public interface CopiableEntity {
    /**
     * Both methods return CopiableEntity, so callers cast the result to the concrete type.
     */
    public CopiableEntity copy();

    public CopiableEntity newInstance();

}
