/*
 * Sets up two devices, with two interfaces and one dated address per interface on the first device
 * only. It checks DeviceManagerImpl's address helpers and ExporterInterfaceCache's lookups of
 * devices and interface names by exporter address, device id and interface index.
 */
package rs.zendenix.icmynet.model.device;

import static org.junit.jupiter.api.Assertions.*;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.device.DeviceManagerImpl;

class ExporterInterfaceCacheTest {

	private static final IPAddress ROUTER = IPAddressFactory.createAddress("10.0.0.1");

	@BeforeAll
	static void setUp() {
		TestDatabase.reset();
		// Device 1 gets two device types and device 2 gets one. Raising the subdevice sequence to
		// 100 keeps later generated ids from clashing with the explicit ids 1 and 2.
		TestDatabase.exec("INSERT INTO device.device (id_device, name, ip_address, date_created) VALUES (1, 'router1', '10.0.0.1', '2024-01-01'), (2, 'switch2', '10.0.0.2', '2024-01-01');"
				+ "INSERT INTO typology.device_device_type VALUES (1, 1), (1, 2), (2, 1);"
				+ "INSERT INTO device.subdevice (id_subdevice, id_device, id_subdevice_type, name, index) VALUES (1, 1, 1, 'Gi0/1', '1'), (2, 1, 1, 'Gi0/2', '2');"
				+ "INSERT INTO device.subdevice_ip_address VALUES (1, '10.0.0.1/24', '2024-01-01'), (2, '10.1.0.1/24', '2024-03-01');"
				+ "SELECT setval('device.subdevice_id_subdevice_seq', 100)");
	}

	@Test
	void resolvesExportersAndInterfaces() {
		EntityManager em = TestDatabase.em();
		DeviceManagerImpl dm = new DeviceManagerImpl();
		dm.setEm(em);
		Device router = dm.findDeviceById(1L);
		// Dropping the prefix length from the CIDR text leaves the plain address.
		assertEquals(IPAddressFactory.createAddress("10.1.0.1"), dm.calculateIpAddresses("10.1.0.1/24"));
		// Router 1 maps both of its interface addresses.
		assertEquals(2, dm.calculateExporterIpAddressesMap(router).size());
		// Only device 1 has interface addresses, so only one exporter appears.
		assertEquals(1, dm.calculateAllExportersDatedIpAddressMap().size());
		assertEquals("router1", dm.findDevicesExporterBySubdeviceAddress(IPAddressFactory.createAddress("10.1.0.1")).get(0).getName());

		ExporterInterfaceCache cache = ExporterInterfaceCache.get();
		// The cache is a shared instance, so it is cleaned to load the rows inserted above.
		cache.cleanCache();
		assertEquals("router1", cache.getDeviceName(ROUTER));
		// Index 2 matches the interface whose index column is '2'.
		assertEquals("Gi0/2", cache.getInterfaceName(IPAddressFactory.createAddress("10.1.0.1"), 2));
		assertEquals("Gi0/1", cache.getInterface(1L, 1).getName());
		// An address that belongs to no device gets a generated name: "Exporter_" followed by the
		// address.
		assertEquals("Exporter_192.0.2.9", cache.getDeviceName(IPAddressFactory.createAddress("192.0.2.9")));
		// The display address is the second interface's address, not the device's own address.
		assertEquals(IPAddressFactory.createAddress("10.1.0.1"), cache.getDisplayAddress(cache.getDevice(1L)));
		assertTrue(cache.isKnownExporterAddress(IPAddressFactory.createAddress("10.1.0.1")));
		// Device 2 has no interface addresses, so its address is not a known exporter.
		assertFalse(cache.isKnownExporterAddress(IPAddressFactory.createAddress("10.0.0.2")));
		em.close();
	}
}
