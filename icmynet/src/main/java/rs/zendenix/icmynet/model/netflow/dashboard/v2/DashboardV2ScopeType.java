/*
 * Scope kinds a dashboard can be limited to, each paired with its string key.
 */
package rs.zendenix.icmynet.model.netflow.dashboard.v2;

public enum DashboardV2ScopeType {
	EXPORTERS("exporters"),
	INTERFACES("interfaces"),
	PATTERNS("patterns"),
	SUBNETS("subnets"),
	SUBNETSETS("subnetsets"),
	USERMAPPINGS("usermappings"), 
	ALL_EXPORTERS_AND_INTERFACES("allExportersAndInterfaces"), 
	DOMAIN("domain"), 
	ALL_USERS("allUsers");

	private String value;

	DashboardV2ScopeType(String name) {
		this.value = name;
	}

	public

	String getValue() {
		return this.value;
	}

	/**
	 * Exact, case-sensitive match on the key. A null or unmatched argument returns null instead of
	 * throwing, because equals(null) is false for every constant.
	 */
	public static DashboardV2ScopeType getByValue(String value) {
		for (DashboardV2ScopeType e : values()) {
			if (e.getValue().equals(value)) {
				return e;
			}
		}
		return null;
	}
	
}
