package rs.zendenix.icmynet.model.login.module;

/**
 * Access a user has to one module. Stored by name, and exported and imported by name.
 */
public enum SecurityLevel {
	READ,
	WRITE;

	/**
	 * Level with the given name, ignoring case; null for a null or unknown name.
	 */
	public static SecurityLevel getSecurityLevelForName(String name) {
		for (SecurityLevel level : values()) {
			if (level.name().equalsIgnoreCase(name)) {
				return level;
			}
		}
		return null;
	}
}
