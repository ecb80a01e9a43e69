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
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG0;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG0;
import rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG1;

class DatasetManagerTest {

	@BeforeAll
	static void loadRows() {
		NmsFixture.load();
	}

	private static <T extends DatasetResource> T sample(T row, long id, long time, double value) {
		row.setIdResource(id);
		row.setTime(new Date(time));
		row.setValue(value);
		return row;
	}

	@Test
	void readsLatestValuesAndDeletesTheMonitorsDatasets() {
		long now = System.currentTimeMillis();
		EntityManager em = TestDatabase.em();
		em.getTransaction().begin();
		Monitor monitor = em.find(Monitor.class, 1L);
		monitor.setLastExecutionTime(new Date(now - 5_000));
		em.persist(sample(new DatasetResourceG0(), 1, now - 10_000, 12.5));
		em.persist(sample(new DatasetResourceG0(), 2, now - 10_000, 2.0));
		em.persist(sample(new DatasetResourceG0(), 1, now - 3_600_000, 99.0));
		em.persist(sample(new DatasetResourceG1(), 1, now - 10_000, 12.0));
		DatasetResourceCompositeG0 composite = new DatasetResourceCompositeG0();
		composite.setIdResourceComposite(1L);
		composite.setTime(new Date(now - 10_000));
		composite.setValue(23.0);
		em.persist(composite);
		em.getTransaction().commit();
		em.clear();

		DatasetManager manager = new DatasetManager();
		manager.setEm(em);
		monitor = em.find(Monitor.class, 1L);
		List<DatasetResource> latest = manager.getLatestResourceValuesForMonitor(monitor);
		assertEquals(2, latest.size());
		assertEquals(12.5, latest.get(0).getValue());
		assertEquals(2L, latest.get(1).getIdResource());
		List<DatasetResourceComposite> composites = manager.getLatestResourceCompositeValuesForMonitor(monitor);
		assertEquals(1, composites.size());
		assertEquals(23.0, composites.get(0).getValue());

		em.getTransaction().begin();
		assertEquals(5L, new DeleteDatasetHelper(em, monitor).deleteResourceDatasets());
		em.getTransaction().commit();
		assertEquals(0L, em.createQuery("SELECT COUNT(d) FROM DatasetResourceG0 d").getSingleResult());
		em.close();
	}
}
