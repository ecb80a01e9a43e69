package rs.zendenix.icmynet.model.login.module;

/**
 * Kind of user account. Stored by name, and exported and imported by name.
 */
public enum UserType {
	ADMIN,
	USER,
	GUEST
}
