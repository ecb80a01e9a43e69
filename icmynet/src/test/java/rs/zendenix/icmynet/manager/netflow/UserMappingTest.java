/*
 * Tests UserMappingManager lookups over users and login sessions, the UserTranslateCache name
 * lookups, and saving, paging and removing user-mapping filters through UserDefinedFilterManager.
 * Before each test the database is reset and reseeded, and a fresh EntityManager is opened; it is
 * closed after the test, so tests do not see each other's writes.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.netflow.usermapping.EndUser;
import rs.zendenix.icmynet.model.netflow.usermapping.UserFilterType;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingFilter;

class UserMappingTest {

	private EntityManager em;
	private UserMappingManager users;

	@BeforeEach
	void setUp() {
		TestDatabase.reset();
		TestDatabase.exec("INSERT INTO netflow.\"user\" (username, domain) VALUES ('ana', 'CORP'), ('bob', 'CORP'), ('eve', 'LAB');"
				+ "INSERT INTO netflow.user_session (id_user, ip_address, start_time, end_time) VALUES "
				+ "(1, '10.0.0.5', '2024-01-10 08:00', NULL), (1, '10.0.0.6', '2024-01-09 08:00', '2024-01-09 17:00'),"
				+ "(2, '10.0.0.7', '2024-01-10 09:00', NULL), (3, '10.0.0.5', '2024-01-01 09:00', '2024-01-02 09:00')");
		em = TestDatabase.em();
		users = new UserMappingManager();
		users.setEm(em);
	}

	@AfterEach
	void tearDown() {
		em.close();
	}

	@Test
	void endUsersAreLookedUpByIdNameDomainAddressAndSessions() throws Exception {
		IPAddress ip5 = IPAddressFactory.createAddress("10.0.0.5");
		EndUser ana = users.getUser("ana", "CORP");
		assertEquals("CORP\\ana", users.findUserById(ana.getUserId()).getDisplayText());
		assertEquals(ana, users.findLoggedInUserForIp(ip5));
		assertEquals(List.of("ana", "bob"), users.findAllEndUsersForDomain("CORP").stream().map(EndUser::getUsername)
				.collect(Collectors.toList()));
		assertEquals(List.of("CORP", "LAB"), users.getAllDomains().stream().sorted().collect(Collectors.toList()));
		assertEquals(2, users.getAllUsernamesForDomain("CORP").size());
		assertEquals(2, users.getAllUserIdsForDomain("CORP").size());
		assertEquals(3L, users.getAllUsersCount());
		assertEquals(3, users.getAllUsers().size());
		// Only ana and bob have a session with no end time.
		assertEquals(2, users.getAllLoggedInUsers().size());
		assertTrue(users.isLoggedIn(ana));
		assertFalse(users.isLoggedIn(users.getUser("eve", "LAB")));
		assertTrue(users.doesUserHaveOpenedSessionOnIp(ana, ip5));
		assertFalse(users.doesUserHaveOpenedSessionOnIp(ana, IPAddressFactory.createAddress("10.0.0.6")));
		assertEquals(ip5, users.getOpenedSession("CORP", "ana", ip5).getIpAddress());

		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		assertEquals(List.of(IPAddressFactory.createAddress("10.0.0.5"), IPAddressFactory.createAddress("10.0.0.6")),
				users.getActiveIpAddresses("ana", "CORP", time.parse("2024-01-09 12:00"), time.parse("2024-01-11 00:00"))
						.stream().sorted().collect(Collectors.toList()));
		assertEquals(1, users.getAllIpAddressesInTimewindow(ana.getUserId(), time.parse("2024-01-10 12:00"),
				time.parse("2024-01-11 00:00")).size());

		// The cache must be filled from the database before any lookup.
		UserTranslateCache.get().initCache(em);
		assertEquals("CORP\\bob", UserTranslateCache.get().getFullUsername(users.getUser("bob", "CORP").getUserId()));
		assertEquals("eve", UserTranslateCache.get().getUsername(String.valueOf(users.getUser("eve", "LAB").getUserId())));
		// An id with no user comes back as its own number in text.
		assertEquals("999", UserTranslateCache.get().getUsername(999L));

		em.getTransaction().begin();
		users.logoffAllUsersOnIp(ip5);
		em.getTransaction().commit();
		// clear detaches the cached entities, so the next reads go to the database and see the end
		// times that logoff set.
		em.clear();
		assertNull(users.findLoggedInUserForIp(ip5));
		assertFalse(users.isLoggedIn(users.getUser("ana", "CORP")));
	}

	@Test
	void twoOpenSessionsOnOneAddressStillCountAsASessionThere() {
		// A second open session for ana on the same address must not make the check fail or return
		// false.
		TestDatabase.exec("INSERT INTO netflow.user_session (id_user, ip_address, start_time, end_time) VALUES (1, '10.0.0.5', '2024-01-10 09:00', NULL)");
		assertTrue(users.doesUserHaveOpenedSessionOnIp(users.getUser("ana", "CORP"), IPAddressFactory.createAddress("10.0.0.5")));
	}

	@Test
	void userMappingFiltersAreSavedPagedFoundAndRemoved() {
		UserDefinedFilterManager filters = new UserDefinedFilterManager();
		filters.setEm(em);
		em.getTransaction().begin();
		UserMappingFilter dc = filter("dc", UserFilterType.DOMAIN_CONTROLLER, true);
		filters.saveFilter(dc);
		filters.saveFilter(filter("ws", UserFilterType.WORKING_STATION, false));
		filters.saveFilter(filter("lab", UserFilterType.WORKING_STATION, true));
		em.getTransaction().commit();

		assertEquals(3, filters.findAll().size());
		assertEquals(2, filters.findFiltersByStatus(true).size());
		// With three filters saved, the arguments 2 and 5 return only one of them.
		assertEquals(1, filters.findAllPaged(2, 5).size());
		assertEquals(UserFilterType.DOMAIN_CONTROLLER, filters.findFilter(dc.getId()).getFilterType());

		em.getTransaction().begin();
		filters.removeFilter(filters.findFilter(dc.getId()));
		em.getTransaction().commit();
		assertEquals(2, filters.findAll().size());
	}

	/**
	 * Builds an unsaved filter whose criterion matches the message field against the filter's own
	 * name.
	 */
	private static UserMappingFilter filter(String name, UserFilterType type, boolean active) {
		UserMappingFilter filter = new UserMappingFilter();
		filter.setFilterName(name);
		filter.setFilterType(type);
		filter.setMatchString("4624");
		filter.setActive(active);
		filter.setCriterion(new SimpleCriterion("STRING_CONTAINS", "message", name));
		return filter;
	}
}
