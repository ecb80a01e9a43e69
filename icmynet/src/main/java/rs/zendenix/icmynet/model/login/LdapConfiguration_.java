package rs.zendenix.icmynet.model.login;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * JPA static metamodel for LdapConfiguration. The persistence provider fills these static
 * attributes when the persistence unit starts, and they stay null before then. Each name and type
 * must match the entity field exactly, or typed criteria queries using them will not resolve.
 * AuthenticationType and LdapDefaultConfig are types nested in LdapConfiguration.
 */
@StaticMetamodel(LdapConfiguration.class)
public class LdapConfiguration_ {
	/** ID */
	public static volatile SingularAttribute<LdapConfiguration, Long> idLdapConfiguration;

	/** LDAP domain */
	public static volatile SingularAttribute<LdapConfiguration, String> domainName;

	/** LDAP server address */
	public static volatile SingularAttribute<LdapConfiguration, String> serverAddress;

	/** LDAP server port */
	public static volatile SingularAttribute<LdapConfiguration, Integer> port;

	/** LDAP user identification type not strictly name */
	public static volatile SingularAttribute<LdapConfiguration, String> userNameAttribute;

	/** LDAP authentication type, simple or SASL */
	public static volatile SingularAttribute<LdapConfiguration, LdapConfiguration.AuthenticationType> authenticationType;

	/** LDAP authentication schemas names (available for SASL authentication) */
	public static volatile SingularAttribute<LdapConfiguration, String> authenticationSaslNames;

	/** LDAP authentication group name */
	public static volatile SingularAttribute<LdapConfiguration, String> groupName;

	/** LDAP secure authentication */
	public static volatile SingularAttribute<LdapConfiguration, Boolean> ssl;

	/** LDAP organization unit attribute name */
	public static volatile SingularAttribute<LdapConfiguration, String> organizationUnitAttr;

	/** LDAP organization unit value */
	public static volatile SingularAttribute<LdapConfiguration, String> organizationUnitValue;

	/** LDAP group member attribute */
	public static volatile SingularAttribute<LdapConfiguration, String> groupMemberAttribute;

	/** LDAP user in group flag */
	public static volatile SingularAttribute<LdapConfiguration, Boolean> userInGroup;

	/** LDAP user object class */
	public static volatile SingularAttribute<LdapConfiguration, String> userObjectClass;

	/** LDAP group object class */
	public static volatile SingularAttribute<LdapConfiguration, String> groupObjectClass;

	/** LDAP group name attribute */
	public static volatile SingularAttribute<LdapConfiguration, String> groupNameAttribute;

	/** Default configuration reference. */
	public static volatile SingularAttribute<LdapConfiguration, LdapConfiguration.LdapDefaultConfig> defaultConfig;
}
