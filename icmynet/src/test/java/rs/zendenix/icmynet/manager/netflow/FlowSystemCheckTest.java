/*
 * Each test starts from a reset database holding three traffic tables dated by their suffix, one
 * per grain g1, g2 and g3. The g1 table holds 500 rows, and two netflow performance rows are
 * added. Every test gets its own EntityManager, which is closed afterwards. The first test checks
 * database performance, database size and archive space; the second checks which grain is read for
 * a given day.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;
import rs.zendenix.icmynet.model.netflow.ArchiveStatus;
import rs.zendenix.icmynet.model.netflow.DatabaseStatus;
import rs.zendenix.icmynet.model.netflow.TrafficGrain;

class FlowSystemCheckTest {

	private EntityManager em;

	@BeforeEach
	void setUp() {
		TestDatabase.reset();
		// INCLUDING DEFAULTS copies the column defaults, so the 500-row insert that sets only time
		// fills the other columns from them and gives that table a non-zero size.
		TestDatabase.exec("CREATE TABLE netflow.exporter_device_total_g1_20240108 (LIKE netflow.exporter_device_total_g1 INCLUDING DEFAULTS);"
				+ "CREATE TABLE netflow.exporter_device_total_g2_20231204 (LIKE netflow.exporter_device_total_g2);"
				+ "CREATE TABLE netflow.exporter_device_total_g3_20230102 (LIKE netflow.exporter_device_total_g3);"
				+ "INSERT INTO netflow.exporter_device_total_g1_20240108 (time) SELECT now() FROM generate_series(1, 500);"
				+ "INSERT INTO netflow.performance (time, write) VALUES ('2024-01-10 10:00', 250000), ('2024-01-11 10:00', 1000)");
		em = TestDatabase.em();
	}

	@AfterEach
	void tearDown() {
		em.close();
	}

	@Test
	void archiveDatabaseAndPerformanceChecks() throws Exception {
		FlowSystemCheckManager checks = new FlowSystemCheckManagerImpl().setEm(em);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// The first one-day window holds the write of 250000 and is critical; the next holds only
		// 1000 and is not.
		assertTrue(checks.isDatabasePerformanceCritical(day.parse("2024-01-10"), day.parse("2024-01-11")));
		assertFalse(checks.isDatabasePerformanceCritical(day.parse("2024-01-11"), day.parse("2024-01-12")));

		em.getTransaction().begin();
		DatabaseStatus database = checks.getDatabaseStatus();
		em.getTransaction().commit();
		// There is one size entry per dated table, keyed by its date suffix.
		assertEquals(3, database.getPerWeekDatabaseSize().size());
		assertTrue(database.getPerWeekDatabaseSize().get("20240108") > 0);
		// 49 equals DATABASE_MIN_WEEKS, asserted as 52 below, less the three dated tables.
		assertEquals(49.0, database.getWeeksNeeded());

		Path archive = Files.createTempDirectory("archive");
		try {
			Files.write(archive.resolve("flows-1"), new byte[2048]);
			// Two files of 2048 bytes, one of them nested in a subfolder.
			Files.createDirectory(archive.resolve("day2"));
			Files.write(archive.resolve("day2").resolve("flows-2"), new byte[2048]);
			SystemPropertiesManagerImpl properties = new SystemPropertiesManagerImpl();
			properties.setEm(em);
			em.getTransaction().begin();
			// The folder is stored with a trailing slash.
			properties.setSystemProperty("netflow", "SERVICE_ARCHIVE_FOLDER", archive.toString() + "/");
			ArchiveStatus status = checks.getArchiveStatus();
			em.getTransaction().commit();
			// The days needed are 30 less 2/288, that is 1/288 for each of the two files, so the
			// nested file is counted too.
			assertEquals(30 - 2 / 288.0, status.getDaysNeeded(), 1e-9);
			assertTrue(status.getDaysAvailable() > 0);
			// The test never set these two properties, yet both hold values after the check.
			assertEquals(2048, properties.getIntegerProperty("netflow", "SERVICE_MIN_FREE_SPACE_MB"));
			assertEquals(52, properties.getIntegerProperty("netflow", "DATABASE_MIN_WEEKS"));
		} finally {
			// Walking in reverse order deletes children before their parents, so the folder is
			// gone before the final check.
			Files.walk(archive).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		// The folder no longer exists, and the form with explicit arguments then throws
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> checks.getArchiveStatus(archive.toString(), 1, 1));
	}

	@Test
	void grainToReadFollowsTheOldestDatedTables() throws Exception {
		TrafficGrainManager grains = new TrafficGrainManager();
		grains.setEm(em);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// A day after the g1 table's date reads grain ONE_ONE; a day before it but after the g2
		// table's date reads grain TWO.
		assertEquals(TrafficGrain.ONE_ONE, grains.getGrainToRead(day.parse("2024-01-20")));
		assertEquals(TrafficGrain.TWO, grains.getGrainToRead(day.parse("2024-01-01")));
		// Days before the g3 table's date, even years earlier, still read grain THREE.
		assertEquals(TrafficGrain.THREE, grains.getGrainToRead(day.parse("2023-06-01")));
		assertEquals(TrafficGrain.THREE, grains.getGrainToRead(day.parse("2020-01-01")));
	}
}
