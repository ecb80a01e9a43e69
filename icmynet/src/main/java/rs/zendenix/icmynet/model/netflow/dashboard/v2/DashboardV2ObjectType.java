/*
 * Dashboard object kinds, each paired with the string key used for it in dashboard requests and
 * settings.
 */
package rs.zendenix.icmynet.model.netflow.dashboard.v2;

public enum DashboardV2ObjectType {
	ALL("all"),
	DOMAIN("domain"),
	USER_DOMAIN("userDomain"),
	ALL_USERS("allUsers"),
	INTERFACE("interface"),
	SUBNET("subnet"),
	SET("set"), 
	OVERVIEW("overview"), 
	AS("as"),
	HOST("host"), 
	SERVICE("service"), 
	CONVERSATION("conversation"), 
	PROTOCOL("protocol"), 
	QOS("qos"), 
	ALL_EXPORTERS("allExporters"), 
	ALL_INTERFACES("allInterfaces"), 
	USER_MAPPINGS("usermappings"), 
	TOTAL("total");

	private String value;

	DashboardV2ObjectType(String name) {
		this.value = name;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * Case-sensitive linear scan over the constants: "userDomain" gives USER_DOMAIN, but
	 * "UserDomain", "userMappings" (the key is "usermappings") or an unknown key gives null, so
	 * callers must handle null.
	 */
	public static DashboardV2ObjectType getByValue(String value) {
		for (DashboardV2ObjectType e : values()) {
			if (e.getValue().equals(value)) {
				return e;
			}
		}
		return null;
	}
	
}
