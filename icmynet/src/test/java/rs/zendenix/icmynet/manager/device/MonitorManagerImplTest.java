/*
 * Exercises the monitor manager against the fixture's single CPU monitor on router1. It reads the
 * monitor and its resources, checks the device cache built over the same data, then disables the
 * monitor, assigns it a group, and finally deletes it. The steps depend on each other: the
 * enabled-monitor checks must run before the update, and the delete must come last.
 */
package rs.zendenix.icmynet.manager.device;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.MonitorDeviceCache;
import rs.zendenix.icmynet.model.device.MonitorGroup;

class MonitorManagerImplTest {

	@BeforeAll
	static void setUp() {
		// Runs once for the class, so the one test sees the fixture exactly as loaded.
		DeviceTestData.load();
	}

	@Test
	void findsUpdatesAndDeletesMonitors() {
		EntityManager em = TestDatabase.em();
		MonitorManagerImpl mm = new MonitorManagerImpl();
		// The manager uses whatever EntityManager it is given, so its reads and the test's
		// transactions share one persistence context.
		mm.setEm(em);
		Monitor monitor = mm.findAllMonitorsForDevice(em.find(Device.class, 1L)).get(0);
		assertEquals("CPU", monitor.getMonitorType().getName());
		// Three entries match the monitor's two resources plus its one composite in the fixture.
		assertEquals(3, monitor.getResourceMap().size());
		// The CPU monitor type has period 300, so asking for period 300 finds the single monitor.
		assertEquals(1, mm.findMonitorsByPeriod(Arrays.asList(300), true).size());
		assertEquals(1, mm.findEnabledMonitors().size());
		// visible composites first, then resources by their type's ordering
		assertEquals(Arrays.asList("Load", "cpu5", "cpu1"), mm.getResourcesNameAndUnit(1L).stream().map(p -> p.getFirstValue()).toList());
		// All three of the monitor's resources and its composite row have hidden = false in the
		// fixture, so none are filtered out.
		assertEquals(3, mm.getUnhiddenResourceIds(1L).size());

		// Built after the load, so it reads the fixture's monitor, device and subdevice rows.
		MonitorDeviceCache cache = new MonitorDeviceCache();
		assertEquals("CPU", cache.getMonitorTypeByMonitorId(1L).getName());
		// Counts only the two resource rows of monitor 1; the composite is not included here.
		assertEquals(2, cache.getMonitor(1L).getResources().size());
		assertEquals("router1", cache.getDevice(1L).getName());
		assertEquals("Gi0/2", cache.getSubevice(2L).getName());

		em.getTransaction().begin();
		// A bare Monitor carrying only an id and the changed fields, as a client would send it,
		// rather than the managed entity.
		Monitor change = new Monitor();
		change.setId(1L);
		change.setEnabled(false);
		change.setMonitorGroups(new HashSet<>(Collections.singleton(em.find(MonitorGroup.class, 1L))));
		// The state update stamps a modification date, which must be non-null.
		assertNotNull(mm.updateMonitorState(change).getDateModified());
		assertEquals(1, mm.updateMonitor(change).getMonitorGroups().size());
		em.getTransaction().commit();
		// The earlier result of 1 drops to none once the only monitor is disabled.
		assertTrue(mm.findEnabledMonitors().isEmpty());

		em.getTransaction().begin();
		mm.deleteMonitor(mm.findMonitorById(1L));
		em.getTransaction().commit();
		// The fixture has just one monitor, so deleting it empties the table.
		assertTrue(mm.findAllMonitors().isEmpty());
		em.close();
	}
}
