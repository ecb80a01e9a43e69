/*
 * Lists traffic types, each pairing an entity class suffix, which SmartRequest and TotalRequest
 * append to an element's class base, with the key names used to select and filter that type.
 * getView returns the first key, or null for types without keys.
 */
package rs.zendenix.icmynet.model.netflow.params;

/**
 * Traffic types, each with the entity class suffix and the keys used to query it.
 */
public enum Type {
	AS("AS", "asNumber"),
	CONVERSATION("Conversation", "sourceAddress", "destinationAddress", "portNumber", "protocolNumber"),
	HOST("Host", "hostAddress"),
	PROTOCOL("Protocol", "protocolNumber"),
	QOS("QoS", "tosNumber"),
	SERVICE("Service", "portNumber"),
	/**
	 * TOTAL and SUBNET pass no keys, so getKeys yields an empty array and getView null.
	 */
	TOTAL("Total"),
	SUBNET("Subnet"),
	ALL_EXPORTERS("Exporters", "allExporters"),
	ALL_INTERFACES("Interfaces", "allInterfaces"),
	ALL_USERS("Users", "allUsers"),
	OVERVIEW("Overview", "overview"),
	USER_DOMAIN("Domain", "userDomain");

	private String classSuffix;
	private String[] keys;

	Type(String suffix, String... keys) {
		this.classSuffix = suffix;
		this.keys = keys;
	}

	public String getClassSuffix() {
		return classSuffix;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller are seen by every later user of
	 * the constant.
	 */
	public String[] getKeys() {
		return keys;
	}

	/**
	 * For CONVERSATION this gives "sourceAddress"; for TOTAL it gives null.
	 */
	public String getView() {
		if (keys.length > 0) {
			return keys[0];
		}
		return null;
	}
}
