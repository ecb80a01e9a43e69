/*
 * getUsers and getUsersCount share buildUserFilter, so both see the same where clause and
 * parameters. Saving a user re-attaches its permission keys through this entity manager and hashes
 * a plain-text password. authenticateUser first requires a local user of that name. It then checks
 * the password against the directory of the single stored LDAP configuration or against the stored
 * value. That configuration lives in one row under a fixed id, which saveLdapConfiguration creates
 * on first save and updates afterwards.
 */
package rs.zendenix.icmynet.manager.login;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.persistence.TypedQuery;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.login.LdapConfiguration;
import rs.zendenix.icmynet.model.login.LdapConfiguration.AuthenticationType;
import rs.zendenix.icmynet.model.login.LdapConfiguration.LdapDefaultConfig;
import rs.zendenix.icmynet.model.login.Principal;
import rs.zendenix.icmynet.model.login.User;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;
import rs.zendenix.icmynet.model.login.module.SecurityLevel;
import rs.zendenix.icmynet.model.login.module.UserType;

/**
 * Users and login over JPA. Passwords are stored as salted PBKDF2 hashes ("PBKDF2$salt$hash",
 * Base64); a stored value without that prefix (stored before hashing) is compared as plain text. A
 * user is authenticated by the stored password, or, when the stored LDAP configuration names a
 * server, by binding to that directory as the user.
 */
public class LoginManagerImpl extends AbstractManager implements LoginManager {

	private static Logger logger = LogManager.getLogger(LoginManagerImpl.class);

	/**
	 * Marks a stored password as hashed; saveOrUpdateUser and authenticateUser both branch on it,
	 * so changing it makes existing hashes read as plain text.
	 */
	private static final String HASH_PREFIX = "PBKDF2$";
	/**
	 * Used for hashing and verifying alike; the stored value carries only salt and hash, so
	 * changing this count makes every existing hash fail to match.
	 */
	private static final int HASH_ITERATIONS = 210000;

	@Override
	public List<User> getAllUsers() {
		return em.createNamedQuery("User.getAllUsers", User.class).getResultList();
	}

	@Override
	public List<User> getUsers(String username, String display, String firstName, String lastName, String userType,
			int firstResult, int maxResults) {
		// buildUserFilter fills this with one value per named parameter it writes into the where
		// text.
		Map<String, Object> parameters = new LinkedHashMap<>();
		String where = buildUserFilter(username, display, firstName, lastName, userType, parameters);
		TypedQuery<User> query = em.createQuery("select o from User o" + where + " order by o.username", User.class);
		parameters.forEach(query::setParameter);
		query.setFirstResult(firstResult);
		// A maxResults of zero or less returns every row from firstResult on.
		if (maxResults > 0) {
			query.setMaxResults(maxResults);
		}
		return query.getResultList();
	}

	@Override
	public Long getUsersCount(String username, String display, String firstName, String lastName, String userType,
			int firstResult, int maxResults) {
		Map<String, Object> parameters = new LinkedHashMap<>();
		// Same filter as getUsers, so the count matches the rows that query pages through.
		String where = buildUserFilter(username, display, firstName, lastName, userType, parameters);
		TypedQuery<Long> query = em.createQuery("select count(o) from User o" + where, Long.class);
		parameters.forEach(query::setParameter);
		return query.getSingleResult();
	}

	/**
	 * Empty filters are skipped; text filters are case-insensitive substring matches, display is
	 * matched against "first last", the user type by name.
	 */
	private String buildUserFilter(String username, String display, String firstName, String lastName, String userType,
			Map<String, Object> parameters) {
		List<String> conditions = new ArrayList<>();
		if (!isEmpty(username)) {
			conditions.add("lower(o.username) like :username");
			parameters.put("username", "%" + username.toLowerCase() + "%");
		}
		if (!isEmpty(display)) {
			conditions.add("lower(concat(concat(o.firstName, ' '), o.lastName)) like :display");
			parameters.put("display", "%" + display.toLowerCase() + "%");
		}
		if (!isEmpty(firstName)) {
			conditions.add("lower(o.firstName) like :firstName");
			parameters.put("firstName", "%" + firstName.toLowerCase() + "%");
		}
		if (!isEmpty(lastName)) {
			conditions.add("lower(o.lastName) like :lastName");
			parameters.put("lastName", "%" + lastName.toLowerCase() + "%");
		}
		if (!isEmpty(userType)) {
			conditions.add("o.userType = :userType");
			// The name is upper-cased before lookup; a name with no matching constant makes
			// valueOf throw IllegalArgumentException.
			parameters.put("userType", UserType.valueOf(userType.toUpperCase()));
		}
		// Example: only username "Ad" set gives " where lower(o.username) like :username" with
		// parameter "%ad%"; the leading space lets callers append it directly after the entity
		// alias.
		return conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().isEmpty();
	}

	@Override
	public User findUserByUsername(String userName) {
		List<User> users = em.createNamedQuery("User.getUserByUsername", User.class)
				.setParameter("username", userName).getResultList();
		return users.isEmpty() ? null : users.get(0);
	}

	@Override
	public List<User> getUsersByType(UserType typeOfUser) {
		return em.createNamedQuery("User.getUsersByType", User.class).setParameter("userType", typeOfUser)
				.getResultList();
	}

	@Override
	public User saveOrUpdateUser(User user) {
		// Permission keys may be the unmanaged copies of ModuleUtils.moduleMap; they are reloaded
		// through this entity manager, as EventManagerImpl.saveEvent does for an event's module.
		Map<ModuleIdentificator, SecurityLevel> permissions = user.getModulePermissions();
		if (permissions != null && !permissions.isEmpty()) {
			Map<ModuleIdentificator, SecurityLevel> managed = new HashMap<>();
			// A key whose id no longer exists gets null from find, so it becomes a null key; the
			// levels are kept unchanged.
			permissions.forEach((module, level) -> managed.put(em.find(ModuleIdentificator.class, module.getId()), level));
			// The map is refilled in place rather than replaced, so the user keeps the same map
			// instance.
			permissions.clear();
			permissions.putAll(managed);
		}
		// Already hashed values (a re-saved or imported user) are kept as they are.
		if (user.getPassword() != null && !user.getPassword().startsWith(HASH_PREFIX)) {
			byte[] salt = new byte[16];
			// A fresh 16-byte salt per save, so equal passwords still give different stored
			// values.
			new SecureRandom().nextBytes(salt);
			// Stored form: the prefix, 24 Base64 characters of salt, a dollar sign, then 44
			// characters for the 32-byte hash; Base64 never contains a dollar sign, so the value
			// splits back cleanly.
			user.setPassword(HASH_PREFIX + Base64.getEncoder().encodeToString(salt) + "$"
					+ Base64.getEncoder().encodeToString(hashPassword(user.getPassword(), salt)));
		}
		return storeEntity(user);
	}

	@Override
	public <P extends Principal> void removePrincipal(P removePrincipal) {
		deleteEntity(removePrincipal);
	}

	@Override
	public User findUserForId(Long userId) {
		return findEntity(User.class, userId);
	}

	@Override
	public User authenticateUser(String userName, String password) {
		if (userName == null || password == null) {
			return null;
		}
		User user = findUserByUsername(userName);
		if (user == null) {
			return null;
		}
		LdapConfiguration ldap = findLdapConfiguration();
		// With a server address set, the stored password is never consulted, though a local user
		// of that name must still exist.
		if (ldap != null && !isEmpty(ldap.getServerAddress())) {
			return authenticateLdap(ldap, userName, password) ? user : null;
		}
		String stored = user.getPassword();
		if (stored != null && stored.startsWith(HASH_PREFIX)) {
			// Splits into prefix, salt and hash, in that order.
			String[] parts = stored.split("\\$");
			byte[] hash = hashPassword(password, Base64.getDecoder().decode(parts[1]));
			// isEqual compares every byte instead of stopping at the first difference.
			return MessageDigest.isEqual(hash, Base64.getDecoder().decode(parts[2])) ? user : null;
		}
		// Values stored before hashing; a null stored password never matches since password is
		// non-null here.
		return password.equals(stored) ? user : null;
	}

	private static byte[] hashPassword(String password, byte[] salt) {
		try {
			// A 256-bit key length gives the 32-byte hash stored after the salt.
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, HASH_ITERATIONS, 256)).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Binds as the user: Active Directory takes user@domain, other directories the DN
	 * userNameAttribute=user[,organizationUnitAttr=value],dc=... built from the domain name. With
	 * userInGroup set, the user must also be a member of the configured group.
	 */
	private boolean authenticateLdap(LdapConfiguration ldap, String userName, String password) {
		// An empty password would be an anonymous bind, which directories accept.
		if (password.isEmpty()) {
			return false;
		}
		String baseDn = baseDn(ldap.getDomainName());
		String userDn;
		if (ldap.getDefaultConfig() == LdapDefaultConfig.ACTIVE_DIRECTORY) {
			userDn = ldap.getPrincipalName(userName);
		} else {
			// Example: attribute uid, user user1, unit ou=people and domain example.com give
			// uid=user1,ou=people,dc=example,dc=com.
			userDn = ldap.getUserNameAttribute() + "=" + userName
					+ (isEmpty(ldap.getOrganizationUnitValue()) ? ""
							: "," + ldap.getOrganizationUnitAttr() + "=" + ldap.getOrganizationUnitValue())
					+ (baseDn.isEmpty() ? "" : "," + baseDn);
		}

		Hashtable<String, String> env = new Hashtable<>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, ldap.getProviderUrl());
		// SASL takes the configured mechanism names; every other type binds with simple
		// authentication.
		env.put(Context.SECURITY_AUTHENTICATION,
				ldap.getAuthenticationType() == AuthenticationType.SASL ? ldap.getAuthenticationSaslNames() : "simple");
		env.put(Context.SECURITY_PRINCIPAL, userDn);
		env.put(Context.SECURITY_CREDENTIALS, password);

		DirContext context = null;
		try {
			// The bind happens here; wrong credentials throw NamingException and end in the catch
			// below.
			context = new InitialDirContext(env);
			if (!ldap.isUserInGroup()) {
				return true;
			}
			// The group search runs on the connection bound as the user, with that user's rights.
			return isGroupMember(context, ldap, baseDn, userName, userDn);
		} catch (NamingException e) {
			logger.info("LDAP authentication failed for " + userName + ": " + e.getMessage());
			return false;
		} finally {
			if (context != null) {
				try {
					context.close();
				} catch (NamingException e) {
				}
			}
		}
	}

	private boolean isGroupMember(DirContext context, LdapConfiguration ldap, String baseDn, String userName,
			String userDn) throws NamingException {
		SearchControls controls = new SearchControls();
		// Searches the whole tree under the base DN, not just its direct children.
		controls.setSearchScope(SearchControls.SUBTREE_SCOPE);

		// The member attribute holds the user's entry DN, which for Active Directory differs from
		// the bind name, so the entry is looked up first.
		String memberDn = userDn;
		// Example: object class person and attribute uid give (&(objectClass=person)(uid={0}));
		// the user name is passed as filter argument {0}, which JNDI escapes.
		String userFilter = "(&" + objectClassFilter(ldap.getUserObjectClass()) + "(" + ldap.getUserNameAttribute() + "={0}))";
		NamingEnumeration<SearchResult> users = context.search(baseDn, userFilter, new Object[] { userName }, controls);
		// When no entry is found, the bind name stays the member value; only the first hit is
		// used.
		if (users.hasMore()) {
			memberDn = users.next().getNameInNamespace();
		}

		String groupFilter = "(&" + objectClassFilter(ldap.getGroupObjectClass()) + "(" + ldap.getGroupNameAttribute()
				+ "={0})(" + ldap.getGroupMemberAttribute() + "={1}))";
		NamingEnumeration<SearchResult> groups = context.search(baseDn, groupFilter,
				new Object[] { ldap.getGroupName(), memberDn }, controls);
		return groups.hasMore();
	}

	private static String objectClassFilter(String objectClass) {
		return isEmpty(objectClass) ? "(objectClass=*)" : "(objectClass=" + objectClass + ")";
	}

	/**
	 * A domain name such as example.com gives dc=example,dc=com.
	 */
	private static String baseDn(String domainName) {
		if (isEmpty(domainName)) {
			return "";
		}
		return "dc=" + String.join(",dc=", domainName.split("\\."));
	}

	@Override
	public LdapConfiguration findLdapConfiguration() {
		List<LdapConfiguration> result = em.createNamedQuery("LdapConfiguration.findById", LdapConfiguration.class)
				.setParameter("idLdapConfiguration", LdapConfiguration.ID_LDAP_CONFIGURATION).getResultList();
		// Null when the fixed-id row has not been saved yet.
		return result.isEmpty() ? null : result.get(0);
	}

	@Override
	public LdapConfiguration saveLdapConfiguration(LdapConfiguration ldap) throws Exception {
		LdapConfiguration existing = em.find(LdapConfiguration.class, LdapConfiguration.ID_LDAP_CONFIGURATION);
		if (existing == null) {
			// The id is forced so a first save lands in the one fixed row that later saves update.
			ldap.setId(LdapConfiguration.ID_LDAP_CONFIGURATION);
			em.persist(ldap);
			em.flush();
			return ldap;
		}
		// A different object is applied to the managed row through kopirajZaUnos; passing the
		// managed row itself skips that step. The managed row, not the argument, is returned.
		if (existing != ldap) {
			existing.kopirajZaUnos(ldap);
		}
		em.flush();
		return existing;
	}
}
