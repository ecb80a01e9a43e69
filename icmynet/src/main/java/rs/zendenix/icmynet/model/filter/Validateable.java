/*
 * Lets callers read a criterion's field name; SimpleCriterion implements it.
 */
package rs.zendenix.icmynet.model.filter;

public interface Validateable {

	public String getFieldName();
}
