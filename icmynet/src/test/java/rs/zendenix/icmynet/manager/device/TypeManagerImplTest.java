/*
 * Covers the type manager's lookups, its edits of subdevice types, and its removal rules on top of
 * the shared fixture. Because the data is loaded once for the whole class, the tests change rows
 * that later tests may read. Edits are made on proxy-free detached copies, and each write runs
 * inside a transaction that the test opens. When a type is still referenced, the operation throws
 * EntityInUseException, and the test rolls back and clears the context.
 */
package rs.zendenix.icmynet.manager.device;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.JpaUtils;
import rs.zendenix.icmynet.manager.TypeUtils;
import rs.zendenix.icmynet.model.exception.EntityInUseException;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.MonitorType;
import rs.zendenix.icmynet.model.typology.ResourceCategory;
import rs.zendenix.icmynet.model.typology.ResourceType;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.model.typology.ValueType;

class TypeManagerImplTest {

	@BeforeAll
	static void setUp() {
		DeviceTestData.load();
	}

	@Test
	void looksUpTypesAndVendors() {
		EntityManager em = TestDatabase.em();
		TypeManagerImpl tm = new TypeManagerImpl();
		tm.setEm(em);
		assertTrue(TypeUtils.exporterDeviceType.isExporter());
		assertEquals(4, tm.findAllSubdeviceTypes(false).size());
		assertEquals(1, tm.findAllSubdeviceTypes(true).size());
		assertEquals(1, tm.getAllDeviceTypes(true).size());
		// Only category 1 ("Description") has subdevice category 1 as its parent.
		assertEquals(Arrays.asList("Description"), tm.findResourceCategoriesForParentSubdeviceCategories(1L, "1").stream().map(ResourceCategory::getName).toList());
		// Resource types come back ordered: cpu5 has ordering 1 and cpu1 has ordering 2, so cpu1
		// is at index 1.
		assertEquals("cpu1", tm.findMonitorTypeByMonitorId(1L).getResourceTypes().get(1).getName());
		assertEquals(4, tm.findValueTypesForProperties().size());
		// The lowercase fragment "cis" finds the capitalized vendor name, so the filter ignores
		// case.
		assertEquals("Cisco", tm.findVendorsBy("cis", null, 0, 10, "name", "ASCENDING").get(0).getName());
		// A null filter and an empty filter both count the fixture's two vendors.
		assertEquals(2L, tm.findVendorsCountBy(null, ""));
		assertEquals("Juniper", tm.findVendorTypeByOid("2636").getName());
		// Only router1 has a vendor type, so just one vendor is in use on the network.
		assertEquals(1, tm.findAllVendorTypesOnNetwork().size());
		em.close();
	}

	@Test
	void editsAddsAndRemovesTypes() throws Exception {
		EntityManager em = TestDatabase.em();
		TypeManagerImpl tm = new TypeManagerImpl();
		tm.setEm(em);
		em.getTransaction().begin();
		// a detached copy with its resource types, as an editor hands it back
		tm.findSubdeviceTypeById(1L).getResourceTypes();
		SubdeviceType edited = JpaUtils.removeProxiesFor(tm.findSubdeviceTypeById(1L));
		edited.setOidEnumerator("1.3.6.1.2.1.31.1.1.1.1");
		ResourceType speed = new ResourceType();
		speed.setName("ifSpeed");
		speed.setOidPrefix("1.3.6.1.2.1.2.2.1.5");
		speed.setResourceCategory(em.find(ResourceCategory.class, 3L));
		speed.setValueType(em.find(ValueType.class, 3L));
		speed.setSubdeviceType(edited);
		// The edit compares the copy with the stored type and reports one line per change: the new
		// enumerator OID and the added ifSpeed.
		assertEquals(Arrays.asList("- Subdevice type OID changed", "- Added resource types: ifSpeed"), tm.editSubdeviceType(edited));
		em.getTransaction().commit();
		// The fixture puts no resource type in category 3, so the newly persisted ifSpeed is the
		// first one.
		assertEquals("ifSpeed", tm.findResourceTypesForResourceCategory(em.find(ResourceCategory.class, 3L)).get(0).getName());

		// ifDescr is used by a resource of interface Gi0/1
		SubdeviceType withoutIfDescr = JpaUtils.removeProxiesFor(tm.findSubdeviceTypeById(1L));
		// Dropping ifDescr from the copy must fail, because the SYSTEM resource on Gi0/1 refers to
		// it.
		withoutIfDescr.getResourceTypes().removeIf(rt -> "ifDescr".equals(rt.getName()));
		em.getTransaction().begin();
		assertThrows(EntityInUseException.class, () -> tm.editSubdeviceType(withoutIfDescr));
		em.getTransaction().rollback();
		// The rollback leaves stale entities in the context; clearing it makes the next reads come
		// from the database.
		em.clear();

		em.getTransaction().begin();
		SubdeviceType added = new SubdeviceType();
		added.setDeviceType(em.find(DeviceType.class, 1L));
		added.setSubdeviceCategory(TypeUtils.qosPolicyTypeSubdeviceType.getSubdeviceCategory());
		added.setResourceTypes(new ArrayList<>());
		// The returned instance is kept because it is what gets removed later.
		added = tm.addSubdeviceType(added);
		em.getTransaction().commit();
		assertEquals(2, tm.findSubdeviceTypeForDeviceType(em.find(DeviceType.class, 1L)).size());

		em.getTransaction().begin();
		tm.removeSubdeviceType(added);
		// Monitor type 1 is still used by monitor 1, and device type 1 by the fixture devices, so
		// both removals must throw.
		assertThrows(EntityInUseException.class, () -> tm.removeMonitorType(em.find(MonitorType.class, 1L)));
		assertThrows(EntityInUseException.class, () -> tm.removeDeviceType(em.find(DeviceType.class, 1L)));
		tm.removeDeviceType(em.find(DeviceType.class, 20L));
		em.getTransaction().commit();
		assertEquals(2, tm.getAllDeviceTypes(false).size());
		List<SubdeviceType> left = tm.findAllSubdeviceTypes(false);
		assertEquals(1, left.size());
		em.close();
	}

	@Test
	void addMonitorTypeStoresTheDeviceAndSubdeviceTypeLinks() {
		EntityManager em = TestDatabase.em();
		TypeManagerImpl tm = new TypeManagerImpl();
		tm.setEm(em);
		em.getTransaction().begin();
		// Both new types are linked only through the parent's addMonitorType, which checks that
		// the link columns reach the database on commit.
		MonitorType memory = new MonitorType(2);
		memory.setName("Memory");
		em.find(DeviceType.class, 1L).addMonitorType(memory);
		MonitorType traffic = new MonitorType(1);
		traffic.setName("Traffic");
		em.find(SubdeviceType.class, 1L).addMonitorType(traffic);
		em.getTransaction().commit();
		// Clears the context so the finder queries below read the committed rows, not cached
		// objects.
		em.clear();
		// CPU comes before Memory, which shows the device-type finder returns results in a fixed
		// order.
		assertEquals(Arrays.asList("CPU", "Memory"), tm.findMonitorTypeForDeviceType(em.find(DeviceType.class, 1L)).stream().map(MonitorType::getName).toList());
		assertEquals(Arrays.asList("Traffic"), tm.findMonitorTypeForSubdeviceType(em.find(SubdeviceType.class, 1L)).stream().map(MonitorType::getName).toList());
		em.getTransaction().begin();
		// Removes both types again, because the class-wide fixture is not reloaded between tests.
		em.remove(em.find(MonitorType.class, memory.getId()));
		em.remove(em.find(MonitorType.class, traffic.getId()));
		em.getTransaction().commit();
		em.close();
	}

	@Test
	void monitorTypeBreadcrumbEndsWithTheDeviceType() {
		EntityManager em = TestDatabase.em();
		assertEquals("Network device", em.find(MonitorType.class, 1L).getParentBreadcrumb());
		em.close();
	}
}
