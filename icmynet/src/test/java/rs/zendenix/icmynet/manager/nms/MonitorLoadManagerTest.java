/*
 * Tests that MonitorLoadManager picks the storage grain whose sample count over the interval is
 * the fewest above the requested count, and that it reads datasets and max, min, average and last
 * values from that grain's table. The rows are written once, after the weekly partitions covering
 * the day have been created.
 */
package rs.zendenix.icmynet.manager.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;

class MonitorLoadManagerTest {

	private static final long HOUR = 3_600_000L;
	private static Date start;
	private static Date end;

	@BeforeAll
	static void loadSamples() throws Exception {
		NmsFixture.load();
		// The interval is the whole day of 2024-03-10, 24 hours long.
		start = MonitorPersistanceManager.getCalendar("20240310").getTime();
		end = new Date(start.getTime() + 24 * HOUR);
		try (Connection c = TestDatabase.connection()) {
			// The partitions start two days before the interval, so every grain covers it.
			MonitorPersistanceManager.get(c).getPartitionSuffix(new Date(start.getTime() - 48 * HOUR));
			// Resource 1 has values 10 and 20 at hours 1 and 2, with maxima 15 and 25; resource 2
			// has a single row.
			insert(c, "dataset_resource_g1", 1, 1, 10, 15.0);
			insert(c, "dataset_resource_g1", 1, 2, 20, 25.0);
			insert(c, "dataset_resource_g1", 2, 1, 1, 1.0);
			insert(c, "dataset_resourcecomposite_g1", 1, 1, 18, 30.0);
			// The g0 row has no max column, so null selects the three-value insert.
			insert(c, "dataset_resource_g0", 1, 1, 11, null);
		}
	}

	/**
	 * Writes one row at start plus the given hour; the fourth value is bound only when a max is
	 * given, to match tables that have that column.
	 */
	private static void insert(Connection c, String table, long id, int hour, double value, Double max) throws Exception {
		String sql = max == null ? "INSERT INTO nms." + table + " VALUES (?, ?, ?)" : "INSERT INTO nms." + table + " VALUES (?, ?, ?, ?)";
		try (PreparedStatement st = c.prepareStatement(sql)) {
			st.setLong(1, id);
			st.setTimestamp(2, new Timestamp(start.getTime() + hour * HOUR));
			st.setDouble(3, value);
			if (max != null)
				st.setDouble(4, max);
			st.execute();
		}
	}

	@Test
	void readsTheGrainThatBestFitsTheSampleCount() throws Exception {
		EntityManager em = TestDatabase.em();
		MonitorLoadManager manager = new MonitorLoadManager(1, start, end, 100);
		manager.setEm(em);
		// One day: 1440 one-minute samples, 288 of 5 minutes, 48 of 30 minutes; 288 is the fewest above 100.
		assertEquals(MonitorGrain.ONE, manager.getGrainToRead());
		// 300000 ms is the five-minute sample of grain ONE.
		assertEquals(300_000L, manager.getSampleDuration());

		List<Object[]> rows = manager.getResourceDataset(10);
		assertEquals(3, rows.size());
		assertEquals(1, manager.getResourceCompositeDataset(10).size());
		// 25 is the larger stored maximum; the minimum 10, the average 15 = (10 + 20) / 2 and the
		// last value 20 at hour 2 come from the value column.
		assertEquals(25.0, manager.getMaxForResource(1L));
		assertEquals(10.0, manager.getMinForResource(1L));
		assertEquals(15.0, manager.getAvgForResource(1L));
		assertEquals(20.0, manager.getLastForResource(1L));
		assertEquals(30.0, manager.getMaxForResourceComposite(1L));
		assertEquals(18.0, manager.getLastForResourceComposite(1L));

		MonitorLoadManager fine = new MonitorLoadManager(1, start, end, 1000);
		fine.setEm(em);
		// Asking for 1000 samples leaves only the 1440 one-minute samples above the target, so
		// grain ZERO is read, and its only row gives 11.
		assertEquals(MonitorGrain.ZERO, fine.getGrainToRead());
		assertEquals(11.0, fine.getMaxForResource(1L));
		em.close();
	}
}
