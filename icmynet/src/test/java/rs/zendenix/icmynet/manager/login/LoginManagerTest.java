/*
 * Tests LoginManagerImpl against a freshly reset test database: storing, finding, paging,
 * updating, removing and authenticating users, first by the stored password and then against an
 * in-memory UnboundID LDAP directory. Each test builds its own manager and hands it the
 * EntityManager from TestDatabase. The test wraps every write call in its own begin/commit, so the
 * manager runs inside the caller's transaction. Calls to em.clear() after commits detach the
 * loaded entities, so later reads come back from the database and not from the persistence
 * context.
 */
package rs.zendenix.icmynet.manager.login;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.model.login.LdapConfiguration;
import rs.zendenix.icmynet.model.login.LdapConfiguration.LdapDefaultConfig;
import rs.zendenix.icmynet.model.login.User;
import rs.zendenix.icmynet.model.login.module.SecurityLevel;
import rs.zendenix.icmynet.model.login.module.UserType;

class LoginManagerTest {

	/**
	 * Per-test EntityManager; the manager uses it for every query and write.
	 */
	private EntityManager em;
	private LoginManager manager;

	@BeforeEach
	void setUp() {
		// The reset runs before each test, so exact counts such as three users never see rows left
		// by another test.
		TestDatabase.reset();
		em = TestDatabase.em();
		manager = new LoginManagerImpl();
		// The manager must have its EntityManager before any call.
		manager.setEm(em);
	}

	@AfterEach
	void tearDown() {
		// A failed assertion between begin and commit leaves the transaction open, so it is rolled
		// back here before closing.
		if (em.getTransaction().isActive())
			em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Builds and commits one active user whose password is the username plus "-secret" ("admin"
	 * gets "admin-secret"), with a single WRITE permission on the nms module. Later assertions
	 * depend on both values.
	 */
	private User save(String username, String first, String last, UserType type) {
		User user = new User();
		user.setUsername(username);
		user.setPassword(username + "-secret");
		user.setFirstName(first);
		user.setLastName(last);
		user.setActive(true);
		user.setUserType(type);
		// Module keys come from the shared registry, as ExportImportManagerImpl.populateUsers uses them
		user.addModulePermission(ModuleUtils.moduleMap.get("nms"), SecurityLevel.WRITE);
		// Each user is committed on its own, so later queries and a failure in a later save cannot
		// undo it.
		em.getTransaction().begin();
		User saved = manager.saveOrUpdateUser(user);
		em.getTransaction().commit();
		return saved;
	}

	@Test
	void storesFindsPagesAndAuthenticatesUsers() {
		User admin = save("admin", "Ana", "Petrovic", UserType.ADMIN);
		save("jovan", "Jovan", "Jovanovic", UserType.USER);
		save("marko", "Marko", "Markovic", UserType.USER);
		// Detaching everything makes the following finds load users and their permission maps from
		// the stored rows.
		em.clear();

		User found = manager.findUserByUsername("admin");
		assertEquals(admin.getId(), found.getId());
		// There is exactly one permission per user, so taking the first map entry is
		// deterministic.
		assertEquals(SecurityLevel.WRITE, found.getModulePermissions().values().iterator().next());
		assertEquals("nms", found.getModulePermissions().keySet().iterator().next().getTag());
		assertEquals("jovan", manager.findUserForId(manager.findUserByUsername("jovan").getId()).getUsername());
		// An unknown username yields null, not an exception.
		assertNull(manager.findUserByUsername("nobody"));
		assertEquals(3, manager.getAllUsers().size());
		assertEquals(2, manager.getUsersByType(UserType.USER).size());

		// "ovic" appears in all three last names, and the "USER" type leaves jovan and marko. The
		// last two arguments then pick a single row after the first, and that row is marko.
		List<User> page = manager.getUsers(null, null, null, "ovic", "USER", 1, 1);
		assertEquals(1, page.size());
		assertEquals("marko", page.get(0).getUsername());
		// The count uses the same filters but ignores paging: two matches, even though the page
		// held one.
		assertEquals(2L, manager.getUsersCount(null, null, null, "ovic", "USER", 1, 1));
		// The lower-case "ana petro" counts Ana Petrovic, and the empty first argument does not
		// filter anything out.
		assertEquals(1L, manager.getUsersCount("", "ana petro", null, null, null, 0, 0));
		// Upper-case "MAR" and lower-case "mar" both match marko, which gives one user.
		assertEquals(1L, manager.getUsersCount("MAR", null, "mar", null, null, 0, 0));

		found.setEmail("admin@example.com");
		em.getTransaction().begin();
		// Saving a user that already has an id updates it. The drop from three users to two after
		// the later removal shows that no duplicate was inserted.
		manager.saveOrUpdateUser(found);
		em.getTransaction().commit();
		em.clear();
		assertEquals("admin@example.com", manager.findUserByUsername("admin").getEmail());

		assertEquals("admin", manager.authenticateUser("admin", "admin-secret").getUsername());
		assertNull(manager.authenticateUser("admin", "wrong"));
		assertNull(manager.authenticateUser("nobody", "x"));
		// A null username or a null password returns null rather than throwing.
		assertNull(manager.authenticateUser(null, "admin-secret"));
		assertNull(manager.authenticateUser("admin", null));

		em.getTransaction().begin();
		// Removal needs an open transaction like any write; afterwards the list shrinks from 3 to
		// 2.
		manager.removePrincipal(manager.findUserByUsername("jovan"));
		em.getTransaction().commit();
		assertEquals(2, manager.getAllUsers().size());
		assertNull(manager.findUserByUsername("jovan"));
	}

	@Test
	void storesPasswordHashed() {
		save("jovan", "Jovan", "Jovanovic", UserType.USER);
		em.clear();
		// The stored value differs from the plain text, yet the plain password authenticates, so
		// authentication compares against a transformed form of the input.
		assertNotEquals("jovan-secret", manager.findUserByUsername("jovan").getPassword());
		assertNotNull(manager.authenticateUser("jovan", "jovan-secret"));
		assertNull(manager.authenticateUser("jovan", "jovan-wrong"));
	}

	@Test
	void authenticatesAgainstConfiguredDirectory() throws Exception {
		// The base DN holds every entry added below. Port 0 lets the operating system choose a
		// free port, which is read back with getListenPort.
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 0));
		InMemoryDirectoryServer directory = new InMemoryDirectoryServer(config);
		directory.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		directory.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
		directory.add("dn: uid=jovan,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: jovan",
				"cn: Jovan", "sn: Jovanovic", "userPassword: directory-pass");
		directory.add("dn: uid=marko,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: marko",
				"cn: Marko", "sn: Markovic", "userPassword: marko-pass");
		// Only jovan is a member of cn=operators; marko exists in the directory but not in the
		// group, and the group check below relies on this.
		directory.add("dn: cn=operators,dc=example,dc=com", "objectClass: groupOfNames", "cn: operators",
				"member: uid=jovan,ou=people,dc=example,dc=com");
		directory.startListening();
		try {
			// Local user rows exist as well, with passwords jovan-secret and marko-secret that
			// differ from the directory passwords.
			save("jovan", "Jovan", "Jovanovic", UserType.USER);
			save("marko", "Marko", "Markovic", UserType.USER);
			// Before a server is configured, the stored password is checked.
			assertNotNull(manager.authenticateUser("jovan", "jovan-secret"));

			// Points the configuration at the local listener with the OpenLDAP defaults, finding
			// users by uid under ou=people.
			LdapConfiguration ldap = new LdapConfiguration("127.0.0.1", "example.com", null);
			ldap.setPort(directory.getListenPort());
			ldap.setDefaultConfig(LdapDefaultConfig.OPEN_LDAP);
			ldap.setUserNameAttribute("uid");
			ldap.setOrganizationUnitValue("people");
			em.getTransaction().begin();
			manager.saveLdapConfiguration(ldap);
			em.getTransaction().commit();
			em.clear();

			LdapConfiguration stored = manager.findLdapConfiguration();
			// The configuration is stored under a fixed id, so there is a single row, and saving
			// again overwrites it.
			assertEquals(LdapConfiguration.ID_LDAP_CONFIGURATION, stored.getId());
			assertEquals("ldap://127.0.0.1:" + directory.getListenPort() + "/", stored.getProviderUrl());
			assertEquals(LdapDefaultConfig.OPEN_LDAP, stored.getDefaultConfig());

			assertEquals("jovan", manager.authenticateUser("jovan", "directory-pass").getUsername());
			// Once a directory is configured, the local stored password no longer works; only the
			// directory password does.
			assertNull(manager.authenticateUser("jovan", "jovan-secret"));
			// An empty password must fail, because an LDAP simple bind with an empty password
			// counts as an unauthenticated bind and would otherwise succeed.
			assertNull(manager.authenticateUser("jovan", ""));
			assertNotNull(manager.authenticateUser("marko", "marko-pass"));

			// Group membership required: only members of cn=operators get in.
			stored.setUserInGroup(true);
			stored.setGroupName("operators");
			stored.setGroupObjectClass("groupOfNames");
			stored.setGroupMemberAttribute("member");
			em.getTransaction().begin();
			manager.saveLdapConfiguration(stored);
			em.getTransaction().commit();
			assertNotNull(manager.authenticateUser("jovan", "directory-pass"));
			// marko's password is correct, but he is outside cn=operators, so he is refused.
			assertNull(manager.authenticateUser("marko", "marko-pass"));
		} finally {
			// Shutting down in finally closes the listener even when an assertion fails, so no
			// port stays bound.
			directory.shutDown(true);
		}
	}
}
