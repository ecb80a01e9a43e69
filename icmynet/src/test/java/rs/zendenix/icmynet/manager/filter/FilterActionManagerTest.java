/*
 * Tests the filter action manager on per-service rule sets. It covers saving rules in order,
 * reloading, swapping two rules, removing one, and building traffic classes from the NetFlow
 * rules. It also checks which saves are refused. The database is reset once for the class, so the
 * two tests keep apart only by working on different services, NetFlow and syslog.
 */
package rs.zendenix.icmynet.manager.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.errors.ReadableException;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.filter.actions.FilterAction;
import rs.zendenix.icmynet.model.filter.actions.FilterActionSet;

class FilterActionManagerTest {

	@BeforeAll
	static void resetDatabase() {
		TestDatabase.reset();
	}

	private static FilterAction action(String name, String host, int ordering) {
		// Every test rule accepts on an exact host match, so two rules with the same host count as
		// the same condition.
		FilterAction action = new FilterAction("", FilterAction.ACCEPT, new SimpleCriterion("STRING_EQUALS", "host", host));
		action.setName(name);
		action.setOrdering(ordering);
		return action;
	}

	private static FilterAction save(FilterActionManager manager, EntityManager em, FilterActionSet set, FilterAction action)
			throws ReadableException {
		em.getTransaction().begin();
		// The finally block rolls back when commit is not reached, so a refused save leaves the
		// EntityManager ready for the next call.
		try {
			FilterAction saved = manager.save(set, action);
			em.getTransaction().commit();
			return saved;
		} finally {
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
		}
	}

	@Test
	void keepsRuleSetsAndTrafficClasses() throws Exception {
		EntityManager em = TestDatabase.em();
		FilterActionManager manager = new FilterActionManagerImpl(em);

		FilterActionSet set = manager.findByServiceName(FilterActionSet.SERVICE_NETFLOW);
		// The NetFlow set exists with a stored id even on a freshly reset database.
		assertTrue(set.getId() > 0);
		FilterAction first = save(manager, em, set, action("klasa Web", "web", 1));
		FilterAction second = save(manager, em, set, action("klasa Mail", "mail", 2));
		save(manager, em, set, action("other", "dns", 3));

		// Clearing the context makes the set and its rules reload from the database, in stored
		// order.
		em.clear();
		set = manager.findByServiceName(FilterActionSet.SERVICE_NETFLOW);
		assertEquals(3, set.getActions().size());
		assertEquals("klasa Web", set.getActions().get(0).getName());
		assertEquals("klasa Web", manager.findById(first.getId()).getName());

		em.getTransaction().begin();
		FilterActionSet swapped = manager.swapActions(set.getActions().get(0), set.getActions().get(1));
		em.getTransaction().commit();
		// The swap exchanges the two rules' positions, and the set it returns lists them in the
		// new order.
		assertEquals(List.of("klasa Mail", "klasa Web", "other"), swapped.getActions().stream().map(FilterAction::getName).toList());

		em.getTransaction().begin();
		manager.remove(manager.findById(second.getId()));
		em.getTransaction().commit();
		em.clear();
		assertEquals(2, manager.findByServiceName(FilterActionSet.SERVICE_NETFLOW).getActions().size());

		TrafficPartitioningClassesManager classes = TrafficPartitioningClassesManager.get();
		// With "klasa Mail" removed, the classes are "klasa Web" plus a final "Others" entry; the
		// rule named "other" is not its own class.
		assertEquals(List.of("klasa Web", "Others"), classes.getTrafficClassNames());
		assertEquals("klasa Web", classes.getTrafficClasses().get(0).getActions().get(0).getName());
		em.close();
	}

	@Test
	void refusesReservedDuplicateAndEqualRules() throws Exception {
		EntityManager em = TestDatabase.em();
		FilterActionManager manager = new FilterActionManagerImpl(em);
		FilterActionSet set = manager.findByServiceName(FilterActionSet.SERVICE_SYSLOG);
		save(manager, em, set, action("drop debug", "debug", 1));
		FilterActionSet owner = set;

		// These three saves are refused: the reserved name "default", a repeat of the name "drop
		// debug", and a new name with the same host condition as an existing rule.
		assertThrows(ReadableException.class, () -> save(manager, em, owner, action("default", "x", 2)));
		assertThrows(ReadableException.class, () -> save(manager, em, owner, action("drop debug", "x", 2)));
		assertThrows(ReadableException.class, () -> save(manager, em, owner, action("drop again", "debug", 2)));
		em.clear();
		// Only the first rule survives the refused saves.
		assertEquals(1, manager.findByServiceName(FilterActionSet.SERVICE_SYSLOG).getActions().size());
		em.close();
	}
}
