package rs.zendenix.icmynet.manager.device;

import static org.junit.jupiter.api.Assertions.*;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;

class DeviceComponentSearchManagerTest {

	@BeforeAll
	static void setUp() {
		DeviceTestData.load();
		// a second address on interface Gi0/2, so it matches the search term twice
		TestDatabase.exec("INSERT INTO device.subdevice_ip_address VALUES (2, '192.168.2.1/24', NULL)");
	}

	@Test
	void searchesDevicesAndSubdevices() {
		EntityManager em = TestDatabase.em();
		DeviceComponentSearchManager sm = new DeviceComponentSearchManager();
		sm.setEm(em);
		assertEquals("router1", sm.deviceSearch("ROUT").get(0).getName());
		assertEquals(2, sm.deviceSearch("10.0.0").size());
		assertEquals(2, sm.subdeviceSearch("0/1").size());
		// "_" is matched literally, not as any character
		assertTrue(sm.subdeviceSearch("0_1").isEmpty());
		// one row per subdevice, although Gi0/2 has two addresses starting with 192.168
		assertEquals(1, sm.subdeviceSearch("192.168").size());
		assertThrows(IllegalArgumentException.class, () -> sm.deviceSearch(" "));
		em.close();
	}
}
