/*
 * Tests DeviceManagerImpl against fixture data that DeviceTestData loads again before each test.
 * The tests cover device, subdevice, resource and policy lookups, and storing and deleting devices
 * in JPA mode and in native-SQL mode. They also cover removing rows in other schemas that refer to
 * a deleted device. Each test builds a new manager on a fresh EntityManager. JPA-mode writes run
 * inside transactions the test opens, while after setUseNativeSql(true) store and delete are
 * called without one. Results are checked through the manager and through direct SQL counts on a
 * separate connection.
 */
package rs.zendenix.icmynet.manager.device;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.DeviceUtils;
import rs.zendenix.icmynet.manager.TypeUtils;
import rs.zendenix.icmynet.manager.device.NativeSqlLoader.DeviceLoadType;
import rs.zendenix.icmynet.model.core.policy.LookingGlassPolicy;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.DeviceProperty;
import rs.zendenix.icmynet.model.device.IgnoredSubnet;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.device.SubdeviceEquals;
import rs.zendenix.icmynet.model.device.Tag;
import rs.zendenix.icmynet.model.typology.DeviceTypeProperty;
import rs.zendenix.icmynet.model.typology.VendorType;

class DeviceManagerImplTest {

	private EntityManager em;
	private DeviceManagerImpl dm;

	@BeforeEach
	void setUp() {
		// The fixture is reloaded before each test because several tests add, rename and delete
		// devices.
		DeviceTestData.load();
		em = TestDatabase.em();
		dm = new DeviceManagerImpl();
		dm.setEm(em);
	}

	/**
	 * Runs the query on its own JDBC connection and returns the first column of the first row as a
	 * long. The tests also use it to read a single id, and DeviceMergeTest imports it statically.
	 */
	static long count(String sql) throws Exception {
		try (Connection c = TestDatabase.connection(); Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getLong(1);
		}
	}

	@Test
	void findsDevicesSubdevicesAndResources() {
		assertEquals("router1", dm.findDeviceById(1L).getName());
		// Only router1 and switch2 are on the network; "spare" is returned by the inventory lookup
		// instead.
		assertEquals(Arrays.asList("router1", "switch2"), dm.findAllDevicesOnNetwork().stream().map(Device::getName).toList());
		assertEquals("spare", dm.findAllDevicesFromInventory().get(0).getName());
		assertEquals("switch2", dm.findDeviceByAddress(IPAddressFactory.createAddress("10.0.0.2")).getName());
		assertEquals("router1", dm.findDevicesBySubdeviceAddress(IPAddressFactory.createAddress("192.168.1.1")).get(0).getName());
		assertEquals(1, dm.findDevicesByDeviceType(TypeUtils.exporterDeviceType).size());
		assertEquals("router1", dm.findDevicesOnNetworkByVendorType(em.find(VendorType.class, 1L)).get(0).getName());
		assertEquals("router1", dm.findExportersOnNetworkByTag(em.find(Tag.class, 1L)).get(0).getName());
		assertEquals("switch2", dm.findDevicesOnNetworkWithoutTag().get(0).getName());
		assertEquals("switch2", dm.getDevicesOnNetwork(null, "10.0.0", "ip", "DESCENDING", 0, 1).get(0).getName());
		// The count uses the same filter as the page query, so it reports both matches even though
		// the page held one.
		assertEquals(2L, dm.getDevicesOnNetworkCount(null, "10.0.0"));

		Device router = dm.findDeviceById(1L);
		// Router1's subdevices come back with indexes "1" then "2".
		assertEquals(Arrays.asList("1", "2"), dm.findSubdevicesForDevice(router).stream().map(Subdevice::getIndex).toList());
		Subdevice uplink = dm.findInterfaceWithSnmpIndex(router, "1");
		assertEquals("Gi0/1", uplink.getName());
		assertEquals(2, dm.findResourcesForSubdevice(uplink).size());
		assertEquals("C", dm.findUserResourcesForSubdevice(uplink).get(0).getUnit());

		// native mode: partial graphs loaded by plain SQL
		dm.setUseNativeSql(true);
		// A BASIC load groups subdevices by type, so router1's two interfaces sit under the
		// interface type, and monitors are left unloaded as null.
		Device basic = dm.findDeviceById(1L, DeviceLoadType.BASIC);
		assertEquals(2, basic.getMapSubdeviceType().get(TypeUtils.interfaceSubdeviceType).size());
		assertNull(basic.getMonitors());
		em.close();
	}

	@Test
	void subdeviceAddressSearchSkipsLongerAddressesSharingItsText() {
		TestDatabase.exec("INSERT INTO device.subdevice_ip_address VALUES (3, '192.168.1.10/24', NULL), (3, '172.16.0.9', NULL)");
		assertEquals(Arrays.asList("router1"), dm.findDevicesBySubdeviceAddress(IPAddressFactory.createAddress("192.168.1.1")).stream().map(Device::getName).toList());
		assertEquals(Arrays.asList("switch2"), dm.findDevicesBySubdeviceAddress(IPAddressFactory.createAddress("172.16.0.9")).stream().map(Device::getName).toList());
		// The named query gets the address followed by "/%" and finds exactly one row.
		assertEquals(1, em.createNamedQuery("Subdevice.findDeviceByExportAddress").setParameter("address", "172.16.0.9/%").getResultList().size());
		em.close();
	}

	@Test
	void storesAndDeletesDevicesInJpaMode() throws Exception {
		em.getTransaction().begin();
		Device device = new Device();
		device.setName("firewall3");
		device.setIpAddress(IPAddressFactory.createAddress("10.0.0.3"));
		// The device gets both the network and the exporter type; the exporter type is removed
		// again before the delete.
		device.addDeviceType(TypeUtils.networkDeviceType);
		device.addDeviceType(TypeUtils.exporterDeviceType);
		device.setVendorType(em.find(VendorType.class, 2L));
		Subdevice port = new Subdevice();
		port.setName("eth0");
		port.setIndex("1");
		port.setSubdeviceType(TypeUtils.interfaceSubdeviceType);
		// The address is stored as a map key with no date attached.
		port.getIpAddressStringMap().put("10.0.0.3/24", null);
		Resource speed = new Resource("1.3.6.1.2.1.2.2.1.5.1", "1000");
		port.addResource(speed);
		device.addSubdevice(port);
		// storeEntity returns the stored device, and the result is kept so the following saves
		// work on that instance.
		device = dm.storeEntity(device);
		DeviceProperty location = new DeviceProperty();
		location.setPropertyType(em.find(DeviceTypeProperty.class, 1L));
		location.setValue("Novi Sad");
		device = dm.saveDeviceWithProperties(device, Collections.singletonList(location));
		// Tag 1 is also on router1, so after this save two network devices carry it.
		device = dm.saveDeviceTags(device, new HashSet<>(Arrays.asList(em.find(Tag.class, 1L), em.find(Tag.class, 2L))));
		em.getTransaction().commit();
		Long id = device.getId();
		// The new device has one address row, reached through its single subdevice.
		assertEquals(1, count("SELECT count(*) FROM device.subdevice_ip_address a JOIN device.subdevice s USING (id_subdevice) WHERE s.id_device = " + id));
		assertEquals(1, count("SELECT count(*) FROM device.device_property WHERE value = 'Novi Sad' AND id_device = " + id));
		assertEquals(2, dm.findDevicesOnNetworkByTag(em.find(Tag.class, 1L)).size());

		// a device delete also removes its NMS alarms, NMS events and favourites
		TestDatabase.exec("INSERT INTO nms_conf.alarm (name, scopetype, scopeid) VALUES ('down', 'DEVICE', '" + id + "'), ('port down', 'COMPONENT', '" + id + "-1'), ('other', 'DEVICE', '1');"
				+ "INSERT INTO event_alarm_action.event (id_cip_sys_module, source_desc, time_start, message_start, level) VALUES (2, 'Device(" + id + ")', now(), 'down', 1), (2, 'Device(1)', now(), 'down', 1);"
				+ "INSERT INTO users.favorite (module, classtype, id_node) VALUES ('nms', 'rs.zendenix.icmynet.model.device.Device', " + id + ")");
		// Clearing the context makes the delete work on a device reloaded from the database.
		em.clear();
		em.getTransaction().begin();
		Device stored = dm.findDeviceById(id);
		stored = dm.removeExporterNature(stored);
		assertFalse(stored.isDeviceTypeExporter());
		// The delete must remove the alarms scoped to the device id and to component "id-1", the
		// event for "Device(id)" and the favourite, leaving the alarm and event that belong to
		// device 1.
		dm.deleteEntity(stored);
		em.getTransaction().commit();
		assertNull(dm.findDeviceById(id));
		assertEquals(1, count("SELECT count(*) FROM nms_conf.alarm"));
		assertEquals(1, count("SELECT count(*) FROM event_alarm_action.event"));
		assertEquals(0, count("SELECT count(*) FROM users.favorite"));
		assertEquals(0, count("SELECT count(*) FROM device.subdevice WHERE id_device = " + id));
		// the tags themselves stay for the other devices
		assertEquals(2, count("SELECT count(*) FROM device.tag"));
		em.close();
	}

	@Test
	void storesAndDeletesDevicesInNativeMode() throws Exception {
		// In native mode the store and delete calls below run without a transaction opened by the
		// test.
		dm.setUseNativeSql(true);
		// A FULL load brings the existing subdevices, so the save below works on the whole device.
		Device device = dm.findDeviceById(2L, DeviceLoadType.FULL);
		Subdevice port = new Subdevice();
		port.setName("Fa0/2");
		port.setIndex("2");
		port.setSubdeviceType(TypeUtils.interfaceSubdeviceType);
		port.getIpAddressStringMap().put("172.16.1.1/16", new Date());
		port.addResource(new Resource("1.3.6.1.2.1.2.2.1.5.2", "100"));
		device.addSubdevice(port);
		Subdevice vlan = new Subdevice();
		vlan.setName("Fa0/2.10");
		vlan.setIndex("10");
		vlan.setSubdeviceType(TypeUtils.interfaceSubdeviceType);
		vlan.getIpAddressStringMap().put("172.16.10.1/24", null);
		// The vlan is attached only through its parent, not added to the device, yet the store
		// still writes it.
		vlan.setParent(port);
		Subdevice policy = new Subdevice();
		policy.setName("policy-in");
		policy.setIndex("7");
		policy.setSubdeviceType(TypeUtils.qosPolicyTypeSubdeviceType);
		policy.getIpAddressStringMap().put("198.51.100.1/32", null);
		device.addSubdevice(policy);
		device.setName("switch2-renamed");
		// The native store returns null but assigns ids to the new subdevices in place, which is
		// how the next lines read them.
		assertNull(dm.storeEntity(device));
		assertNotNull(port.getId());
		// count reads the vlan's id_parent, which must be the port's new id.
		assertEquals(port.getId(), (Long) count("SELECT id_parent FROM device.subdevice WHERE id_subdevice = " + vlan.getId()));
		// a second save replaces the addresses of every subdevice in the tree, child ones included
		dm.storeEntity(device);
		// Each address appears once after the second save, so the addresses were replaced, not
		// added again.
		assertEquals(1, count("SELECT count(*) FROM device.subdevice_ip_address WHERE ip_address = '198.51.100.1/32'"));
		assertEquals(1, count("SELECT count(*) FROM device.subdevice_ip_address WHERE ip_address = '172.16.10.1/24'"));
		assertEquals("switch2-renamed", dm.findDeviceById(2L, DeviceLoadType.MINIMUM).getName());
		// The OR on id_parent counts the vlan as well as the subdevices stored under device 2.
		assertEquals(4, count("SELECT count(*) FROM device.subdevice WHERE id_device = 2 OR id_parent = " + port.getId()));
		// The port's one resource was written once, even though the device was saved twice.
		assertEquals(1, count("SELECT count(*) FROM device.resource WHERE id_subdevice = " + port.getId()));

		TestDatabase.exec("INSERT INTO nms_conf.alarm (name, scopetype, scopeid) VALUES ('down', 'DEVICE', '2');"
				+ "INSERT INTO event_alarm_action.event (id_cip_sys_module, source_desc, time_start, message_start, level) VALUES (2, 'Component(2-" + port.getId() + ")', now(), 'down', 1)");
		dm.deleteEntity(device);
		assertNull(dm.findDeviceById(2L, DeviceLoadType.MINIMUM));
		assertEquals(0, count("SELECT count(*) FROM nms_conf.alarm") + count("SELECT count(*) FROM event_alarm_action.event"));
		// The native delete removed the port's resource and the child vlan as well as the device.
		assertEquals(0, count("SELECT count(*) FROM device.resource WHERE id_subdevice = " + port.getId()) + count("SELECT count(*) FROM device.subdevice WHERE id_subdevice = " + vlan.getId()));
		em.close();
	}

	@Test
	void nativeSubdeviceStoreInsertsANewResourceOnce() throws Exception {
		dm.setUseNativeSql(true);
		// Router1's subdevice with index "2" has id 2, which the count below filters on.
		Subdevice lan = dm.findDeviceById(1L, DeviceLoadType.FULL).getSubdevices().stream().filter(s -> "2".equals(s.getIndex())).findFirst().get();
		lan.addResource(new Resource("1.3.6.1.2.1.2.2.1.5.2", "100"));
		dm.storeEntity(lan);
		// Storing the subdevice writes the new resource exactly once.
		assertEquals(1, count("SELECT count(*) FROM device.resource WHERE id_subdevice = 2"));
		em.close();
	}

	@Test
	void nativeSubdeviceMergeReplacesAChildHoldingItsIndex() throws Exception {
		// Row 10 is a child of subdevice 1 with index "5", and an alarm is scoped to component
		// "1-5".
		TestDatabase.exec("INSERT INTO device.subdevice (id_subdevice, id_parent, id_subdevice_type, name, index) VALUES (10, 1, 20, 'policy-in', '5');"
				+ "INSERT INTO nms_conf.alarm (name, scopetype, scopeid) VALUES ('drops', 'COMPONENT', '1-5')");
		dm.setUseNativeSql(true);
		Device router = dm.findDeviceById(1L, DeviceLoadType.FULL);
		Subdevice target = router.getSubdevices().stream().filter(s -> "1".equals(s.getIndex())).findFirst().get();
		Subdevice source = new Subdevice();
		source.setIndex("1");
		source.setName("Gi0/1");
		Subdevice child = new Subdevice();
		child.setIndex("5");
		child.setName("policy-out");
		child.setSubdeviceType(TypeUtils.qosPolicyTypeSubdeviceType);
		child.setParent(source);
		// The source interface has a child that also has index "5" but a new name, so the merge
		// should take it in place of the stored child.
		dm.mergeSubdevice(source, target, DiscoveryType.BASIC);
		dm.storeEntity(target);
		assertEquals(1, count("SELECT count(*) FROM device.subdevice WHERE id_parent = 1 AND name = 'policy-out'"));
		// The stored child row 10 is gone and its component alarm was removed with it.
		assertEquals(0, count("SELECT count(*) FROM device.subdevice WHERE id_subdevice = 10") + count("SELECT count(*) FROM nms_conf.alarm"));
		em.close();
	}

	@Test
	void policiesAndIgnoredSubnets() throws Exception {
		assertEquals(2, dm.findAllPolicies().size());
		// "PUB" matches "public v2" regardless of case, and name sorting puts it first.
		assertEquals("public v2", dm.getPolicies("PUB", "name", "ASCENDING", 0, 10).get(0).getName());
		assertEquals(2L, dm.getPoliciesCount());

		em.getTransaction().begin();
		Device router = dm.findDeviceById(1L);
		dm.assignLGPolicyToDevice(em.find(LookingGlassPolicy.class, 1L), router);
		dm.assignLGPolicyToDevice(em.find(LookingGlassPolicy.class, 2L), router);
		em.getTransaction().commit();
		// Two policies were assigned one after the other, and the lookup returns the one named
		// "telnet".
		assertEquals("telnet", dm.findLGPolicyForDevice(router).getName());

		em.getTransaction().begin();
		IgnoredSubnet ignored = dm.addIgnoredSubnet(new IgnoredSubnet(IPAddressFactory.createAddress("10.0.0.0/24")));
		em.getTransaction().commit();
		// An IgnoredSubnet created with no address makes the add throw.
		assertThrows(Exception.class, () -> dm.addIgnoredSubnet(new IgnoredSubnet()));
		// refreshIgnoredSubnets loads the static ignoredSubnets list from the database, so it must
		// run after the commit.
		DeviceUtils.refreshIgnoredSubnets();
		assertEquals(1, DeviceUtils.ignoredSubnets.size());
		// an address in an ignored subnet no longer links two interfaces
		Subdevice same = new Subdevice();
		same.setSubdeviceType(TypeUtils.interfaceSubdeviceType);
		same.setIndex("1");
		same.setName("Gi0/1");
		same.setDescription("uplink");
		same.getIpAddressStringMap().put("10.0.0.1/24", null);
		assertEquals(SubdeviceEquals.WEAK, DeviceUtils.areCandidatesSubdevices(dm.findInterfaceWithSnmpIndex(router, "1"), same));
		em.getTransaction().begin();
		dm.removeIgnoredSubnet(ignored);
		em.getTransaction().commit();
		assertTrue(dm.findAllIgnoredSubnets().isEmpty());
		// The static list is refreshed again so the removed subnet does not carry over into later
		// tests.
		DeviceUtils.refreshIgnoredSubnets();
		em.close();
	}
}
