/*
 * Checks that PropertyManager stores, finds and deletes each Property subclass: regex, expression,
 * string, integer and an SNMP one. The SNMP property is written with SQL and points at a persisted
 * MIB element. Each property is read back after the context is cleared and compared with the
 * original by subclass, value and equals. Both tests share the database, which is reset only once
 * for the class.
 */
package rs.zendenix.icmynet.manager.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.model.core.property.Property;
import rs.zendenix.icmynet.model.core.property.PropertyExpression;
import rs.zendenix.icmynet.model.core.property.PropertyFactory;
import rs.zendenix.icmynet.model.core.property.PropertyRegex;
import rs.zendenix.icmynet.model.core.property.ValueType;
import rs.zendenix.icmynet.model.mib.MIBElement;

class PropertyManagerTest {

	@BeforeAll
	static void resetDatabase() {
		TestDatabase.reset();
	}

	/**
	 * Sets name, value type and value on the given instance and returns it as its own subclass, so
	 * it fits the typed list below.
	 */
	private static <P extends Property> P named(P property, String name, ValueType type, String value) {
		property.setName(name);
		property.setValueType(type);
		property.setValue(value);
		return property;
	}

	@Test
	void storesFindsAndDeletesEachPropertyKind() {
		EntityManager em = TestDatabase.em();
		PropertyManager manager = CoreManagerProvider.cmpInstance.getPropertyManagerInstance();
		manager.setEm(em);

		List<Property> properties = List.of(
				named(new PropertyRegex(), "rtt", ValueType.REGEX, "time=<VAL> ms"),
				named(new PropertyExpression(), "ratio", ValueType.EXPRESSION, "a / b"),
				PropertyFactory.newStringProperty("community", "public"),
				PropertyFactory.newIntegerProperty("port", 161));
		List<Long> ids = new ArrayList<>();
		em.getTransaction().begin();
		// Ids are added in list order, so ids.get(i) belongs to properties.get(i) in the
		// comparison loop.
		for (Property p : properties)
			ids.add(manager.storeProperty(p).getId());
		MIBElement sysName = new MIBElement();
		sysName.setOid("1.3.6.1.2.1.1.5");
		sysName.setName("sysName");
		// The MIB element is persisted first so that the SNMP row inserted below can reference its
		// generated id.
		em.persist(sysName);
		em.getTransaction().commit();
		// Clearing the context makes every later findProperty read from the database instead of
		// returning the cached objects.
		em.clear();
		// An SNMP property is made only inside its package, so its row is written here.
		TestDatabase.exec("INSERT INTO core.property (id_property, dtype, value_type, name) VALUES (100, 'PropertySnmp', 'OID', 'name');"
				+ "INSERT INTO core.property_snmp VALUES (100, " + sysName.getId() + ")");
		// The SNMP property's value comes from the referenced MIB element's OID, not from its
		// "name" column.
		assertEquals("1.3.6.1.2.1.1.5", manager.findProperty(100L).getValue());
		// The SNMP id goes last, so the loop bounded by properties.size() compares only the four
		// stored objects, while both loops over ids include it.
		ids.add(100L);

		for (int i = 0; i < properties.size(); i++) {
			Property found = manager.findProperty(ids.get(i));
			assertInstanceOf(properties.get(i).getClass(), found);
			assertEquals(properties.get(i).getValue(), found.getValue());
			assertEquals(properties.get(i), found);
		}

		em.getTransaction().begin();
		for (Long id : ids)
			manager.deleteProperty(manager.findProperty(id));
		em.getTransaction().commit();
		em.clear();
		for (Long id : ids)
			assertNull(manager.findProperty(id));
		em.close();
	}

	@Test
	void storesAStringPropertyWithoutValue() {
		EntityManager em = TestDatabase.em();
		PropertyManager manager = CoreManagerProvider.cmpInstance.getPropertyManagerInstance();
		manager.setEm(em);
		// A null value must survive the round trip, and the stored property must still equal the
		// original.
		Property contact = PropertyFactory.newStringProperty("contact", null);
		em.getTransaction().begin();
		Long id = manager.storeProperty(contact).getId();
		em.getTransaction().commit();
		em.clear();
		Property found = manager.findProperty(id);
		assertNull(found.getValue());
		assertEquals(contact, found);
		em.close();
	}
}
