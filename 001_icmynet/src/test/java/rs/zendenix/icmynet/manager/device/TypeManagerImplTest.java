package rs.zendenix.icmynet.manager.device;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.TypeUtils;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.model.typology.VendorType;

class TypeManagerImplTest {

	@BeforeAll
	static void setUp() {
		TestDatabase.reset();
		TestDatabase.exec("INSERT INTO typology.vendor_type (oid, name, ind_system) VALUES ('9', 'Cisco', true), ('2636', 'Juniper', true)");
	}

	@Test
	void looksUpTypesAndVendors() {
		EntityManager em = TestDatabase.em();
		TypeManagerImpl tm = new TypeManagerImpl();
		tm.setEm(em);
		assertEquals("NetFlow exporter", TypeUtils.exporterDeviceType.getName());
		assertEquals(4, tm.findAllSubdeviceTypes(false).size());
		assertEquals(1, tm.findAllSubdeviceTypes(true).size());
		assertEquals(1, tm.getAllDeviceTypes(true).size());
		assertEquals(7, tm.findAllValueTypes().size());
		List<VendorType> vendors = tm.findVendorsBy("cis", null, 0, 10, "name", "ASCENDING");
		assertEquals("9", vendors.get(0).getOid());
		assertEquals(2L, tm.findVendorsCountBy(null, ""));
		assertEquals("Juniper", tm.findVendorTypeByOid("2636").getName());
		SubdeviceType iface = tm.findSubdeviceTypeForDeviceTypeAndSubdeviceCategory(em.find(DeviceType.class, 1L), TypeUtils.interfaceSubdeviceType.getSubdeviceCategory());
		assertEquals(1L, iface.getId());
		em.close();
	}
}
