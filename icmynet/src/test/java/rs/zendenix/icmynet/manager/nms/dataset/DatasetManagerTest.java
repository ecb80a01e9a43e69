/*
 * Checks that DatasetManager returns a monitor's newest resource and composite samples, and that
 * DeleteDatasetHelper removes the monitor's dataset rows. The monitor's last execution time is set
 * to five seconds ago. Samples ten seconds and one hour old are then written directly by SQL into
 * the g0, g1 and composite g0 tables.
 */
package rs.zendenix.icmynet.manager.nms.dataset;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.nms.NmsFixture;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResource;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite;

class DatasetManagerTest {

	@BeforeAll
	static void loadRows() {
		NmsFixture.load();
	}

	@Test
	void readsLatestValuesAndDeletesTheMonitorsDatasets() {
		long now = System.currentTimeMillis();
		EntityManager em = TestDatabase.em();
		em.getTransaction().begin();
		Monitor monitor = em.find(Monitor.class, 1L);
		// Sets the last execution time to five seconds before now, just after the ten-second-old
		// samples inserted below.
		monitor.setLastExecutionTime(new Date(now - 5_000));
		em.getTransaction().commit();
		// These rows bypass the EntityManager, so em.clear() below drops any cached state before
		// the manager reads.
		TestDatabase.exec("INSERT INTO nms.dataset_resource_g0 VALUES (1, localtimestamp - interval '10 seconds', 12.5),"
				+ " (2, localtimestamp - interval '10 seconds', 2.0), (1, localtimestamp - interval '1 hour', 99.0);"
				+ "INSERT INTO nms.dataset_resource_g1 VALUES (1, localtimestamp - interval '10 seconds', 12.0, 12.0);"
				+ "INSERT INTO nms.dataset_resourcecomposite_g0 VALUES (1, localtimestamp - interval '10 seconds', 23.0)");
		em.clear();

		DatasetManager manager = new DatasetManager();
		manager.setEm(em);
		monitor = em.find(Monitor.class, 1L);
		List<DatasetResource> latest = manager.getLatestResourceValuesForMonitor(monitor);
		// Two results, one per resource: for resource 1 the ten-second-old 12.5 is chosen rather
		// than the hour-old 99.0.
		assertEquals(2, latest.size());
		assertEquals(12.5, latest.get(0).getValue());
		assertEquals(2L, latest.get(1).getIdResource());
		List<DatasetResourceComposite> composites = manager.getLatestResourceCompositeValuesForMonitor(monitor);
		assertEquals(1, composites.size());
		assertEquals(23.0, composites.get(0).getValue());

		em.getTransaction().begin();
		// The 5 equals every row inserted above: three g0 rows, one g1 row and one composite row.
		assertEquals(5L, new DeleteDatasetHelper(em, monitor).deleteResourceDatasets());
		em.getTransaction().commit();
		// The count query confirms that the g0 table is empty after the commit.
		assertEquals(0L, em.createQuery("SELECT COUNT(d) FROM DatasetResourceG0 d").getSingleResult());
		em.close();
	}
}
