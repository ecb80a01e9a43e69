/*
 * Tests how DeviceManagerImpl merges a device found by discovery into a stored one. The tests
 * cover the match checks in DeviceUtils, JPA and native-SQL merges, and monitor merges. They also
 * check that the exporter interface cache is updated and that references to a deleted source
 * device move to the target. Each test reloads the fixture and starts with a new manager and
 * EntityManager. JPA merges run inside transactions the test opens, and native merges run without
 * one. Results are checked through the manager and with the row counts from DeviceManagerImplTest.
 */
package rs.zendenix.icmynet.manager.device;

import static org.junit.jupiter.api.Assertions.*;
import static rs.zendenix.icmynet.manager.device.DeviceManagerImplTest.count;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.DeviceUtils;
import rs.zendenix.icmynet.manager.TypeUtils;
import rs.zendenix.icmynet.manager.device.NativeSqlLoader.DeviceLoadType;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.ExporterInterfaceCache;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.SubdeviceEquals;
import rs.zendenix.icmynet.model.typology.ResourceType;

class DeviceMergeTest {

	private EntityManager em;
	private DeviceManagerImpl dm;

	@BeforeEach
	void setUp() {
		DeviceTestData.load();
		em = TestDatabase.em();
		dm = new DeviceManagerImpl();
		dm.setEm(em);
	}

	/** What discovery finds at 10.0.0.1: interface 1 as stored, interface 2 gone, a new interface 3. */
	private static Device discovered() {
		Device device = new Device();
		device.setName("router1.lab");
		device.setDescription("core router v2");
		device.setIpAddress(IPAddressFactory.createAddress("10.0.0.99"));
		device.addDeviceType(TypeUtils.networkDeviceType);
		device.addDeviceType(TypeUtils.exporterDeviceType);
		device.addSubdevice(port("1", "Gi0/1", "uplink", "10.0.0.1/24"));
		device.addSubdevice(port("3", "Gi0/3", "wan", "192.0.2.1/30"));
		return device;
	}

	/**
	 * Builds an interface subdevice with one address whose date is null.
	 */
	private static Subdevice port(String index, String name, String description, String address) {
		Subdevice port = new Subdevice();
		port.setIndex(index);
		port.setName(name);
		port.setDescription(description);
		port.setSubdeviceType(TypeUtils.interfaceSubdeviceType);
		port.getIpAddressStringMap().put(address, null);
		return port;
	}

	@Test
	void mergesDiscoveredDeviceIntoStoredOne() throws Exception {
		Device source = discovered();
		Device stored = dm.findDeviceById(1L);
		// one strongly matching interface makes a candidate; the other name makes it no same device
		assertTrue(DeviceUtils.areCandidates(source, stored));
		assertFalse(DeviceUtils.areSameDevices(source, stored));
		// Interface 1 matches the stored interface 1 strongly, while the new interface 3 has
		// nothing in common with stored interface 2.
		assertEquals(SubdeviceEquals.STRONG, DeviceUtils.areCandidatesSubdevices(source.getSubdevices().get(0), stored.getSubdevices().get(0)));
		assertEquals(SubdeviceEquals.NONE, DeviceUtils.areCandidatesSubdevices(source.getSubdevices().get(1), stored.getSubdevices().get(1)));

		// the exporter cache holds the stored device before the merge and the merged one after it
		ExporterInterfaceCache.get().cleanCache();
		// Looking up interface 1 fills the cache from the stored device, so the lookup after the
		// merge shows whether the cache was refreshed.
		ExporterInterfaceCache.get().getInterfaceName(IPAddressFactory.createAddress("10.0.0.1"), 1);
		em.getTransaction().begin();
		DeviceMergeResult result = dm.mergeDevices(source, stored);
		em.getTransaction().commit();
		assertFalse(result.getMergeDescription().isEmpty());
		// The cache now resolves interface 3, which exists only in the discovered device.
		assertEquals("Gi0/3", ExporterInterfaceCache.get().getInterfaceName(IPAddressFactory.createAddress("10.0.0.1"), 3));
		em.clear();
		Device merged = dm.findDeviceById(1L);
		assertEquals("router1.lab", merged.getName());
		// Three interfaces remain: 1 merged, 2 kept but marked, and 3 added.
		assertEquals(3, merged.getSubdevices().size());
		// the stored interface 2 is marked as missing, interface 1 keeps its export date
		assertNotNull(dm.findInterfaceWithSnmpIndex(merged, "2").getMarkedTime());
		assertNotNull(dm.findInterfaceWithSnmpIndex(merged, "1").getIpAddressStringMap().get("10.0.0.1/24"));
		// The merged interface 1 is flagged as a netflow interface.
		assertTrue(dm.findInterfaceWithSnmpIndex(merged, "1").getNetflowInterface());
		assertEquals("Gi0/3", dm.findInterfaceWithSnmpIndex(merged, "3").getName());
		em.close();
	}

	@Test
	void fullMergeInNativeMode() throws Exception {
		dm.setUseNativeSql(true);
		// The full merge takes the name and description from the discovered device and writes them
		// without a test transaction.
		DeviceMergeResult result = dm.fullMergeDevices(discovered(), dm.findDeviceById(1L, DeviceLoadType.BASIC));
		assertEquals("router1.lab", result.getMergedDevice().getName());
		assertEquals("core router v2", dm.findDeviceById(1L, DeviceLoadType.MINIMUM).getDescription());
		assertEquals(3, count("SELECT count(*) FROM device.subdevice WHERE id_device = 1"));
		// Of the three interfaces, only the vanished interface 2 has a marked time.
		assertEquals(1, count("SELECT count(*) FROM device.subdevice WHERE id_device = 1 AND marked_time IS NOT NULL"));

		// a basic merge drops the network and exporter types before taking the discovered ones
		Device qos = new Device();
		qos.setName("router1");
		qos.setIpAddress(IPAddressFactory.createAddress("10.0.0.1"));
		qos.addDeviceType(TypeUtils.qosDeviceType);
		qos.addDeviceType(TypeUtils.exporterDeviceType);
		dm.mergeDevices(qos, dm.findDeviceById(1L, DeviceLoadType.BASIC));
		// Type id 1 is gone and the device keeps 2 types, the discovered QoS and exporter types.
		assertEquals(0, count("SELECT count(*) FROM typology.device_device_type WHERE id_device = 1 AND id_device_type = 1"));
		assertEquals(2, count("SELECT count(*) FROM typology.device_device_type WHERE id_device = 1"));
		em.close();
	}

	@Test
	void mergesDiscoveredMonitorIntoStoredOne() throws Exception {
		// The target is router1's first monitor, and the source copies its monitor type so the two
		// are merged.
		Monitor target = dm.findDeviceById(1L).getMonitors().get(0);
		Monitor source = new Monitor();
		source.setMonitorType(target.getMonitorType());
		source.setCharted(false);
		// The only source resource is hidden and has resource type 2.
		Resource cpu1 = new Resource("1.3.6.1.4.1.9.2.1.57.0", null);
		cpu1.setHidden(true);
		cpu1.setResourceType(em.find(ResourceType.class, 2L));
		source.addResource(cpu1);
		em.getTransaction().begin();
		dm.mergeMonitor(source, target);
		em.getTransaction().commit();
		assertEquals(1, count("SELECT count(*) FROM device.resource WHERE id_monitor = 1 AND hidden"));
		assertEquals(0, count("SELECT count(*) FROM device.resource WHERE id_monitor = 1 AND NOT hidden"));
		// After the merge, monitor 1 holds only a hidden resource and is no longer charted, as in
		// the source.
		assertEquals(0, count("SELECT count(*) FROM device.monitor WHERE charted"));
		em.close();
	}

	@Test
	void persistentSourceIsDeletedAndItsReferencesMoveToTheTarget() throws Exception {
		// Alarms, events and a favourite refer to device 2 or its interface "2-1"; the event for
		// "20-1" is there to check that only exact references are rewritten.
		TestDatabase.exec("INSERT INTO netflow_conf.alarm (name, scopetype, scopeid) VALUES ('exporter', 'EXPORTER', '2'), ('interface', 'INTERFACE', '2-1');"
				+ "INSERT INTO event_alarm_action.event (id_cip_sys_module, source_desc, time_start, message_start, level) VALUES"
				+ " (1, 'INTERFACE(2-1)', now(), 'high', 1), (1, 'INTERFACE(20-1)', now(), 'high', 1), (1, 'EXPORTER(2)', now(), 'high', 1);"
				+ "INSERT INTO users.favorite (module, classtype, id_node) VALUES ('netflow', 'rs.zendenix.icmynet.model.device.Device', 2)");
		em.getTransaction().begin();
		// Device 2 is a stored device used as the merge source, so it is deleted and its
		// references move to device 1.
		dm.mergeDevices(dm.findDeviceById(2L), dm.findDeviceById(1L));
		em.getTransaction().commit();
		assertNull(dm.findDeviceById(2L));
		// The exporter alarm scope changes from "2" to "1", and the interface scope changes from
		// "2-1" to "1-1".
		assertEquals(1, count("SELECT count(*) FROM netflow_conf.alarm WHERE scopetype = 'EXPORTER' AND scopeid = '1'"));
		assertEquals(1, count("SELECT count(*) FROM netflow_conf.alarm WHERE scopeid = '1-1'"));
		assertEquals(1, count("SELECT count(*) FROM event_alarm_action.event WHERE source_desc = 'INTERFACE(1-1)'"));
		assertEquals(1, count("SELECT count(*) FROM event_alarm_action.event WHERE source_desc = 'EXPORTER(1)'"));
		// an event of device 20 is not taken over by device 2's merge
		assertEquals(1, count("SELECT count(*) FROM event_alarm_action.event WHERE source_desc = 'INTERFACE(20-1)'"));
		// The favourite that pointed at device 2 now points at device 1.
		assertEquals(1, count("SELECT count(*) FROM users.favorite WHERE id_node = 1"));
		em.close();
	}
}
