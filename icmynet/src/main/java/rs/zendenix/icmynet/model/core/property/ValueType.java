package rs.zendenix.icmynet.model.core.property;

/**
 * Determines how single property value is to be interpreted.
 * 
 *
 */
public enum ValueType {
	/**
	 * Each Property holds one of these through its valueType attribute.
	 */
	STRING, DECIMAL, INTEGER, OID, THROUGHPUT, EXPRESSION, REGEX;

	private String formatter;

	public String getFormatter() {
		return formatter;
	}
}
