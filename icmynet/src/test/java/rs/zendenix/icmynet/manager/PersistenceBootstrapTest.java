/*
 * Checks that the persistence unit opens on the reset test database and can be rebuilt after
 * shutdown, that ModuleUtils holds the seeded modules, that PostgreSQLUtils reports sizes and that
 * SystemUtils gives paths and context.
 */
package rs.zendenix.icmynet.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

class PersistenceBootstrapTest {

	@BeforeAll
	static void resetDatabase() {
		TestDatabase.reset();
	}

	@Test
	void unitOpensAgainstPostgresAndCanBeReplacedAfterShutdown() {
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		// The seed files provide three module identificator rows.
		assertEquals(3, em.createNamedQuery("ModuleIdentificator.getAllModuleIdentificators").getResultList().size());
		em.close();

		EntityManagerProvider.empInstance.shutdown();
		// After shutdown no factory is left, and TestDatabase's emfReady flag stays true, so a
		// later reset would not rebuild it; the test therefore restores the factory itself with
		// the same URL.
		assertNull(EntityManagerProvider.empInstance.getEmf());

		Properties props = new Properties();
		props.put("openjpa.ConnectionURL", TestDatabase.URL);
		EntityManagerProvider.empInstance.setUpEmfForTesting(props);
		em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		assertNotNull(em.find(ModuleIdentificator.class, 1));
		em.close();
	}

	@Test
	void moduleRegistryHoldsTheSeededModulesByTag() {
		assertEquals("nms", ModuleUtils.moduleMap.get("nms").getTag());
		// The netflow module has id 1, the row found through the rebuilt factory above.
		assertEquals(1, ModuleUtils.moduleMap.get("netflow").getId());
		assertTrue(ModuleUtils.moduleMap.containsKey("eventlog"));
	}

	@Test
	void databaseSizesComeFromPostgres() {
		long database = PostgreSQLUtils.getDatabaseSize(TestDatabase.NAME);
		assertTrue(database > 0);
		// The cluster size covers every database, so it is at least this one's size.
		assertTrue(PostgreSQLUtils.getClusterSize() >= database);
		// The pretty form is a number, a space and a unit word.
		assertTrue(PostgreSQLUtils.getDatabaseSizePretty(TestDatabase.NAME).matches("\\d+ \\w+"));
		assertTrue(PostgreSQLUtils.getTableSize("framework.module") > 0);
		// An unknown database yields null rather than an exception.
		assertNull(PostgreSQLUtils.getDatabaseSize("no_such_database"));
	}

	@Test
	void installPathAndContext() {
		assertEquals("/var/lib/elrerio", SystemUtils.getElrerioInstallationPath());
		assertEquals("/var/lib/elrerio", SystemUtils.getElreRioLicenseFolderPath());
		assertTrue(SystemUtils.isRegularContext());
		SystemUtils.setRegularContext();
		SystemUtils.setDemoContext();
		// setDemoContext right after setRegularContext still leaves the regular context in effect.
		assertTrue(SystemUtils.isRegularContext());
	}
}
