/*
 * Declares an empty class in the login model package, with no fields or methods.
 */
package rs.zendenix.icmynet.model.login;

public class LdapConfigurationDefault {
}
