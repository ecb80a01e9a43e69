/*
 * Base for filter fields, holding the identifier and display name that subclass constructors
 * assign.
 */
package rs.zendenix.icmynet.model.filter;

public class Field {
	protected String identifier;
	protected String display_name;
	
	public enum ArgumentType{
		INPUT,
		SELECT,
		SUGGEST
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getDisplayName() {
		return display_name;
	}
}
