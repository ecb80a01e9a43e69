/*
 * Checks the native-SQL loader that builds whole device graphs and the monitor lists used for
 * polling. Beyond the shared fixture, setup adds a script monitor type with period 60 and a
 * disabled monitor on switch2. The tests then confirm that loads by period skip disabled monitors,
 * while loads by id or address still return them.
 */
package rs.zendenix.icmynet.manager.device;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.UserResource;
import rs.zendenix.icmynet.model.typology.MonitorTypeType;

class NativeSqlLoaderTest {

	@BeforeAll
	static void setUp() {
		DeviceTestData.load();
		// The monitor row gives no id, so its sequence, set to 100 by the fixture, supplies one.
		TestDatabase.exec("INSERT INTO typology.monitor_type (id_monitor_type, id_device_type, name, type, period, timeout, enabled) VALUES (2, 1, 'Ping', 'SCRIPT', 60, 5, true);"
				+ "INSERT INTO device.monitor (id_monitor_type, id_device, enabled) VALUES (2, 2, false)");
	}

	@Test
	void loadsDeviceGraphsAndMonitorsForPollers() {
		EntityManager em = TestDatabase.em();
		NativeSqlLoader loader = new NativeSqlLoader();
		loader.SetEm(em);

		// Periods 60 and 300 cover both monitor types, but only router1's CPU monitor is enabled,
		// so one monitor comes back.
		List<Monitor> monitors = loader.loadEnabledMonitorByPeriod(Arrays.asList(60, 300));
		assertEquals(1, monitors.size());
		Monitor monitor = monitors.get(0);
		assertEquals("10.0.0.1", monitor.getDevice().getIpAddress().toString());
		// The community comes from policy 1, router1's primary policy, which shows the loader
		// joins the policy into the device.
		assertEquals("public", monitor.getDevice().getPrimaryPolicy().getCommunity());
		assertEquals(2, monitor.getResources().size());
		// Two resources and one composite match the rows inserted for monitor 1.
		assertEquals(1, monitor.getResourceComposites().size());

		Device full = loader.loadDeviceById(1L);
		assertEquals("Cisco", full.getVendorType().getName());
		// router1 is linked to device types 1 and 2.
		assertEquals(2, full.getDeviceTypes().size());
		assertEquals("Belgrade", full.getPropertyList().get(0).getValue());
		assertEquals(2, full.getSubdevices().size());
		assertEquals(1, full.getMonitors().size());
		// Interface Gi0/1 has index "1", and the USER row named temperature hangs off it.
		Subdevice uplink = full.getSubdevices().stream().filter(s -> "1".equals(s.getIndex())).findFirst().get();
		assertTrue(uplink.getResourceList().stream().anyMatch(r -> r instanceof UserResource && "temperature".equals(r.getName())));
		// 1500 is the timeout column of policy 1, carried through as milliseconds.
		assertEquals(1500, full.getPrimaryPolicy().getTimeoutMilliseconds());

		// switch2's monitor is disabled yet still loaded by id, and its type reads back as SCRIPT.
		assertEquals(MonitorTypeType.SCRIPT, loader.loadDeviceById(2L).getMonitors().get(0).getMonitorType().getType());
		Device minimum = loader.loadDeviceByAddress(IPAddressFactory.createAddress("10.0.0.2"));
		assertEquals("switch2", minimum.getName());
		// Although switch2 owns interface Fa0/1, the load by address returns the device without
		// subdevices.
		assertTrue(minimum.getSubdevices().isEmpty());
		assertEquals(2, loader.getDevicesForMerge().size());
		assertEquals("switch2", loader.loadExporterByInterfaceAddress(IPAddressFactory.createAddress("172.16.0.1")).get(0).getName());
		// the undated address 192.168.1.1 names no exporter
		assertTrue(loader.loadExporterByInterfaceAddress(IPAddressFactory.createAddress("192.168.1.1")).isEmpty());
		em.close();
	}

	@Test
	void loadsADeviceWithoutAddressById() {
		EntityManager em = TestDatabase.em();
		NativeSqlLoader loader = new NativeSqlLoader();
		loader.SetEm(em);
		// The spare device has a NULL address, so this checks that loading by id tolerates a
		// missing IP.
		Device spare = loader.loadDeviceById(3L);
		assertEquals("spare", spare.getName());
		assertNull(spare.getIpAddress());
		em.close();
	}
}
