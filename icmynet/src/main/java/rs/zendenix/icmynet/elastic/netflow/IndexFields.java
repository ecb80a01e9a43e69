/*
 * Maps each netflow index dimension to the field name returned by getFieldName, which is the
 * constant's name in lower case, so callers do not write raw field names.
 */
package rs.zendenix.icmynet.elastic.netflow;

public enum IndexFields {
	AS("as"),
	DESTINATION("destination"),
	EXPORTER("exporter"),
	GRAIN("grain"),
	HOST("host"),
	INDEX_TAG("index_tag"),
	INTERFACE("interface"),
	IS_SOURCE_INITIATOR("is_source_initiator"),
	PATTERN("pattern"),
	PORT("port"),
	PROTOCOL("protocol"),
	SERVICE("service"),
	SET("set"),
	SOURCE("source"),
	SUBNET("subnet"),
	TENANT_ID("tenant_id"),
	TIME("time"),
	TOS("tos"),
	USER_ID("user_id");
	
	private String fieldName;
	
	private IndexFields(String fieldName) {
		this.fieldName = fieldName;
	}

	/**
	 * Returns the string given to the constructor, for example "is_source_initiator" for
	 * IS_SOURCE_INITIATOR.
	 */
	public String getFieldName() {
		return fieldName;
	}

}
