/*
 * Each inTransaction block uses a new entity manager and commits, so every later block reads from
 * the database what earlier blocks stored, not from a shared persistence context. Property types
 * follow the Java type of the first stored value, and the tests check both typed reads and the
 * errors raised on type mismatches and on removing absent entries.
 */
package rs.zendenix.icmynet.manager.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.function.Consumer;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;

class SettingsTest {

	@BeforeAll
	static void resetDatabase() {
		TestDatabase.reset();
	}

	/**
	 * The transaction commits only if work returns normally; if work or commit throws, finally
	 * rolls back and closes the manager before the failure propagates.
	 */
	private static void inTransaction(Consumer<EntityManager> work) {
		EntityManager em = TestDatabase.em();
		try {
			em.getTransaction().begin();
			work.accept(em);
			em.getTransaction().commit();
		} finally {
			// The transaction is still active only when commit was not reached.
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
		}
	}

	@Test
	void systemPropertiesAreTypedPerModule() {
		inTransaction(em -> {
			SystemPropertiesManager manager = new SystemPropertiesManagerImpl();
			manager.setEm(em);
			// Integer, Boolean and Double arguments store the properties as integer, boolean and
			// double types.
			manager.setSystemProperty("netflow", "AGGREGATION_INTERVAL", 5);
			manager.setSystemProperty("netflow", "WHOIS_LOOKUP", true);
			manager.setSystemProperty("nms", "RATIO", 0.5);
		});
		inTransaction(em -> {
			SystemPropertiesManager manager = new SystemPropertiesManagerImpl();
			manager.setEm(em);
			assertEquals(5, manager.getIntegerProperty("netflow", "AGGREGATION_INTERVAL"));
			assertEquals(0.5, manager.getDoubleProperty("nms", "RATIO"));
			// Exactly the two netflow rows stored above are found; RATIO belongs to nms.
			assertEquals(2, manager.getPropertiesForModule("netflow").size());
			assertThrows(IllegalArgumentException.class, () -> manager.getTextProperty("netflow", "AGGREGATION_INTERVAL"));
			// A property first stored as boolean rejects a text value.
			assertThrows(IllegalArgumentException.class, () -> manager.setSystemProperty("netflow", "WHOIS_LOOKUP", "yes"));
			// Overwriting with a value of the same type is allowed.
			manager.setSystemProperty("netflow", "AGGREGATION_INTERVAL", 1);
			manager.removeSystemProperty("netflow", "WHOIS_LOOKUP");
		});
		inTransaction(em -> {
			SystemPropertiesManager manager = new SystemPropertiesManagerImpl();
			manager.setEm(em);
			assertEquals(1, manager.getIntegerProperty("netflow", "AGGREGATION_INTERVAL"));
			// A removed property reads as null; removing it a second time throws.
			assertNull(manager.getBooleanProperty("netflow", "WHOIS_LOOKUP"));
			assertThrows(IllegalArgumentException.class, () -> manager.removeSystemProperty("netflow", "WHOIS_LOOKUP"));
		});
	}

	@Test
	void userPropertiesArePerUser() {
		inTransaction(em -> {
			UserPropertiesManager manager = new UserPropertiesManagerImpl();
			manager.setEm(em);
			// Properties are keyed by module, user and name, so ana and bob each keep their own
			// PAGE_SIZE.
			manager.setUserProperty("netflow", "ana", "PAGE_SIZE", 50);
			manager.setUserProperty("netflow", "ana", "THEME", "dark");
			manager.setUserProperty("netflow", "bob", "PAGE_SIZE", 20);
		});
		inTransaction(em -> {
			UserPropertiesManager manager = new UserPropertiesManagerImpl();
			manager.setEm(em);
			assertEquals(50, manager.getIntegerProperty("netflow", "ana", "PAGE_SIZE"));
			assertEquals("dark", manager.getTextProperty("netflow", "ana", "THEME"));
			// A value stored as text cannot be read as boolean.
			assertThrows(IllegalArgumentException.class, () -> manager.getBooleanProperty("netflow", "ana", "THEME"));
			// Removes only ana's properties; bob's PAGE_SIZE stays, as the next block checks.
			manager.removeAllPropertiesForUser("ana");
		});
		inTransaction(em -> {
			UserPropertiesManager manager = new UserPropertiesManagerImpl();
			manager.setEm(em);
			assertNull(manager.getProperty("netflow", "ana", "PAGE_SIZE"));
			assertEquals(20, manager.getIntegerProperty("netflow", "bob", "PAGE_SIZE"));
			manager.removeUserProperty("netflow", "bob", "PAGE_SIZE");
			// A removal is visible to a read inside the same transaction.
			assertNull(manager.getProperty("netflow", "bob", "PAGE_SIZE"));
		});
	}
}
