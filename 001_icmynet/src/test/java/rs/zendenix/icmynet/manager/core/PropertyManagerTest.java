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
import rs.zendenix.icmynet.model.core.property.PropertyRegex;
import rs.zendenix.icmynet.model.core.property.ValueType;

class PropertyManagerTest {

	@BeforeAll
	static void resetDatabase() {
		TestDatabase.reset();
	}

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
				named(new PropertyExpression(), "ratio", ValueType.EXPRESSION, "a / b"));
		List<Long> ids = new ArrayList<>();
		em.getTransaction().begin();
		for (Property p : properties)
			ids.add(manager.storeProperty(p).getId());
		em.getTransaction().commit();
		em.clear();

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
}
