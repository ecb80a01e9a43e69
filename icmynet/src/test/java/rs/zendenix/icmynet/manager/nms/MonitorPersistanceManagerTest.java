package rs.zendenix.icmynet.manager.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;

class MonitorPersistanceManagerTest {

	@BeforeAll
	static void resetDatabase() {
		TestDatabase.reset();
	}

	@Test
	void createsTheWeekPartitionsAndReturnsTheirSuffix() throws Exception {
		try (Connection connection = TestDatabase.connection()) {
			MonitorPersistanceManager manager = MonitorPersistanceManager.get(connection);
			String first = manager.getMonitorPersistProperties(MonitorPersistanceManager.getCalendar("20240101").getTime()).getSuffix();
			assertEquals("20240101", first);
			// Ten days later falls in the second week counted from the first partition.
			assertEquals("20240108", manager.getMonitorPersistProperties(MonitorPersistanceManager.getCalendar("20240111").getTime()).getSuffix());
			// A time inside an existing week reuses it.
			assertEquals("20240101", manager.getPartitionSuffix(MonitorPersistanceManager.getCalendar("20240105").getTime()));
			// A time before every week, as after the clock moves back, starts a week of its own.
			assertEquals("20231225", manager.getPartitionSuffix(MonitorPersistanceManager.getCalendar("20231225").getTime()));

			List<String> tables = new ArrayList<>();
			try (ResultSet rs = connection.createStatement().executeQuery(
					"SELECT tablename FROM pg_tables WHERE schemaname = 'nms' AND tablename LIKE '%\\_20240108' ORDER BY 1")) {
				while (rs.next())
					tables.add(rs.getString(1));
			}
			assertEquals(8, tables.size());
			assertTrue(tables.contains("dataset_resourcecomposite_g3_20240108"));
			// Rows written into a child are read through the master.
			connection.createStatement().execute("INSERT INTO nms.dataset_resource_g0_20240108 VALUES (1, '2024-01-09 10:00', 4.5)");
			try (ResultSet rs = connection.createStatement().executeQuery("SELECT value FROM nms.dataset_resource_g0")) {
				assertTrue(rs.next());
				assertEquals(4.5, rs.getDouble(1));
			}
		}
	}
}
