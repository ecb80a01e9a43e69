/*
 * Enumerates configuration kinds, each holding the label shown in the UI, which toString also
 * returns.
 */
package rs.zendenix.icmynet.model.netflow.conf;

/**
 * Configuration types
 *
 */
public enum ConfigurationType {

	EXPORTER("Exporter"), ALL_EXPORTERS("All Exporters"),
	INTERFACE("Interface"), ALL_INTERFACES("All Interfaces"),
	PATTERN("Traffic Pattern"),
	SUBNET("Subnet"), SUBNET_SET("Subnet Set"), ALL_USERS("All Users"),
	DOMAIN("Domain"), END_USER("End User");

	private String displayName;

	private ConfigurationType(String name) {
		this.displayName = name;
	}

	/**
	 * Get name for UI display
	 *
	 * @return
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Find index of a configuration type
	 *
	 * @param type
	 * @return
	 */
	public static int getIndexOf(ConfigurationType type) {
		// Returns the declaration position by scanning values(), e.g. INTERFACE is found at 2; a
		// null type throws NullPointerException from equals.
		for (int i = 0; i < ConfigurationType.values().length; i++) {
			if (type.equals(ConfigurationType.values()[i])) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public String toString() {
		// The UI label replaces the constant name, so string conversion yields "All Users" rather
		// than ALL_USERS.
		return displayName;
	}
}
