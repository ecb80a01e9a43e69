/*
 * Declares clone(), which the report table types implement through copy constructors.
 */
package rs.zendenix.icmynet.model.report.table;

public interface Cloneable {
	public Cloneable clone();
}
