/*
 * Checks the AS, DSCP, protocol and service managers, and the matching singleton caches, against
 * dictionary rows already present in the reset test database plus one inserted AS and one alarm
 * row. All managers share one EntityManager. Each cache is cleared or refreshed before use so that
 * it reloads from this database.
 */
package rs.zendenix.icmynet.manager.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.mapping.cache.DSCPCache;
import rs.zendenix.icmynet.manager.mapping.cache.EventlogAlarmCache;
import rs.zendenix.icmynet.manager.mapping.cache.ProtocolCache;
import rs.zendenix.icmynet.manager.mapping.cache.ServiceCache;
import rs.zendenix.icmynet.model.mapping.AsInfo;
import rs.zendenix.icmynet.model.mapping.ProtocolInfo;

class MappingDictionaryTest {

	@BeforeAll
	static void setUp() {
		// The database is reset once for the class's single test.
		TestDatabase.reset();
	}

	@Test
	void dictionariesAndCachesResolveNumbersAndNames() {
		EntityManager em = TestDatabase.em();
		try {
			// Each dictionary manager gets the same EntityManager, so the AS inserted below is
			// visible to them all.
			AsManager as = new AsManager();
			as.setEm(em);
			DscpManager dscp = new DscpManager();
			dscp.setEm(em);
			ProtocolManager protocols = new ProtocolManager();
			protocols.setEm(em);
			ServiceManager services = new ServiceManager();
			services.setEm(em);

			em.getTransaction().begin();
			AsInfo info = new AsInfo();
			info.setAsNumber(65010L);
			info.setAsName("Campus");
			info.setAsDescription("Campus network");
			// The insert runs in an explicit transaction that is committed before the lookups.
			as.insert(info);
			em.getTransaction().commit();

			// Name lookup ignores case, since "CAMPUS" finds "Campus", and returns a list.
			assertEquals("Campus network", as.getAsByName("CAMPUS").get(0).getAsDescription());
			assertEquals("Campus", as.getAsByNumber(65010L).getAsName());
			// The three entries are the one inserted above plus two already in the database.
			assertEquals(3, as.getAllAsInfos().size());
			assertEquals("EF", dscp.getDscpByNumber(184).getDscpName());
			// The lower-case name "ef" finds the entry whose number is 184.
			assertEquals(184, dscp.getDscpByName("ef").get(0).getDscpNumber());
			assertEquals("TCP", protocols.getProtocolByNumber(6).getProtocolName());
			assertEquals("HTTP", services.getServiceByPort(8080).getServiceName());
			// HTTP is found by port 8080 and carries two ports.
			assertEquals(2, services.getServiceByName("http").getServicePorts().size());
			// A port with no service gives null.
			assertNull(services.getServiceByPort(9999));

			// Caches are process-wide singletons, so they are cleared first to drop anything
			// loaded from another test's database.
			ProtocolCache.getInstance().clearCache();
			assertEquals("UDP", ProtocolCache.getInstance().getName(17));
			assertEquals("Transmission Control Protocol", ProtocolCache.getInstance().getDescription(6));
			// An unknown protocol number yields a placeholder carrying ProtocolInfo.DEFAULT_NAME,
			// not null.
			assertEquals(ProtocolInfo.DEFAULT_NAME, ProtocolCache.getInstance().getProtocol(250).getProtocolName());
			DSCPCache.getInstance().refreshCache();
			assertEquals("AF41", DSCPCache.getInstance().getDscpOrUnknown(136).getDscpName());
			ServiceCache.getInstance().readFromDB();
			assertEquals("Secure shell", ServiceCache.getInstance().getDescription(22));
			// Only a lower bound is asserted, so extra seeded services do not break the test.
			assertTrue(ServiceCache.getInstance().getValues().size() >= 5);
			// a lookup right after clearCache reloads instead of failing
			ServiceCache.getInstance().clearCache();
			assertEquals("Secure shell", ServiceCache.getInstance().getDescription(22));
			// The alarm row is written with plain SQL into the multilog_conf schema; clearing the
			// cache afterwards makes it visible to the next lookup.
			TestDatabase.exec("INSERT INTO multilog_conf.alarm (id, name, level) VALUES (41, 'auth failures', 2)");
			EventlogAlarmCache.getInstance().clearCache();
			assertEquals("auth failures", EventlogAlarmCache.getInstance().getEventLogAlarm(41).getName());
		} finally {
			// The EntityManager is closed in finally; nothing here rolls back, and the AS insert
			// stays committed.
			em.close();
		}
	}
}
