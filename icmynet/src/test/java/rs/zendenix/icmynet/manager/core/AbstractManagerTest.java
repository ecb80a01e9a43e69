/*
 * Runs AbstractManager's store, find and delete on Usergroup rows with one entity manager,
 * clearing it after each commit so the following reads come from the database, and checks a
 * criteria query built with QueryExecutorBuilder.
 */
package rs.zendenix.icmynet.manager.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.common.QueryExecutorBuilder;
import rs.zendenix.icmynet.model.login.Usergroup;
import rs.zendenix.icmynet.model.login.Usergroup_;

class AbstractManagerTest {

	@BeforeAll
	static void resetDatabase() {
		TestDatabase.reset();
	}

	@Test
	void storesFindsQueriesAndDeletes() {
		EntityManager em = TestDatabase.em();
		AbstractManager manager = new AbstractManager();
		manager.setEm(em);

		em.getTransaction().begin();
		// The returned instance carries the id used for the lookups below.
		Usergroup ops = manager.storeEntity(new Usergroup("ops", null));
		manager.storeEntity(new Usergroup("admins", null));
		em.getTransaction().commit();
		// Detaching everything makes findEntity load from the database rather than return the
		// cached instance.
		em.clear();

		assertEquals("ops", manager.findEntity(Usergroup.class, ops.getId()).getName());
		List<String> names = QueryExecutorBuilder.begin(Usergroup.class, String.class).setEm(em)
				.selectSingleColumn(ctx -> ctx.getRoot().get(Usergroup_.name))
				.orderBySingle(ctx -> ctx.getBuilder().asc(ctx.getRoot().get(Usergroup_.name)))
				.build().getResultList();
		// Ascending order by name puts admins before ops.
		assertEquals(List.of("admins", "ops"), names);

		em.getTransaction().begin();
		manager.deleteEntity(ops);
		em.getTransaction().commit();
		em.clear();
		assertNull(manager.findEntity(Usergroup.class, ops.getId()));
		// A Usergroup that was never stored cannot be deleted and raises IllegalArgumentException,
		// with no transaction open.
		assertThrows(IllegalArgumentException.class, () -> manager.deleteEntity(new Usergroup("new", null)));
		em.close();
	}
}
