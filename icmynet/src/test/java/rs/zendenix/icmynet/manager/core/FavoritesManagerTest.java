/*
 * Checks FavoritesManager against the test database. Plain SQL seeds one user, two devices and two
 * subdevices, and the manager stores four favourites in one transaction. The test then checks
 * lookups by node and by ancestor, and that a favourite is pruned once its subdevice row is
 * deleted behind the manager's back. It ends with the delete methods. The test and the manager
 * share one EntityManager passed through setEm, so the test opens and commits the transaction
 * around each group of writes.
 */
package rs.zendenix.icmynet.manager.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.model.common.Favorite;
import rs.zendenix.icmynet.model.common.FavoriteElement;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Subdevice;

class FavoritesManagerTest {

	@Test
	void storesListsAndRemovesFavorites() {
		// The reset comes before the inserts so that the fixed ids 10, 11, 20 and 21 cannot
		// collide with rows left by earlier tests.
		TestDatabase.reset();
		TestDatabase.exec("INSERT INTO users.principal (id_role, dtype) VALUES (1, 'User');"
				+ "INSERT INTO users.\"user\" (id_role, username) VALUES (1, 'admin');"
				+ "INSERT INTO device.device (id_device, name, ip_address) VALUES (10, 'core-1', '10.0.0.1'), (11, 'edge-1', '10.0.0.2');"
				+ "INSERT INTO device.subdevice (id_subdevice, id_device, name) VALUES (20, 10, 'eth0'), (21, 10, 'eth1');");
		EntityManager em = TestDatabase.em();
		FavoritesManager manager = new FavoritesManager();
		manager.setEm(em);
		try {
			Device core = em.find(Device.class, 10L);
			em.getTransaction().begin();
			Favorite device = new Favorite();
			device.setObject(core);
			device.getProperties().put("tab", "graphs");
			// The empty note is stored on purpose; a later check expects it to come back as an
			// empty string rather than be dropped.
			device.getProperties().put("note", "");
			// The favourite is filed under the module name and user id 1, which is the id_role
			// seeded above.
			manager.insert(device, "nms", 1L);
			for (long id : new long[] { 20, 21 }) {
				Favorite component = new Favorite();
				component.setObject(em.find(Subdevice.class, id));
				// Both subdevice favourites name core as their ancestor, so an ancestor lookup on
				// core should return them.
				component.setAncestorObject(core);
				manager.insert(component, "nms", 1L);
			}
			Favorite other = new Favorite();
			other.setObject(em.find(Device.class, 11L));
			// Stored under a different module, so it must not appear in the "nms" list checked
			// below.
			manager.insert(other, "netflow", 1L);
			em.getTransaction().commit();

			// Core is the direct object of one favourite (the device favourite) and the ancestor
			// of two (eth0 and eth1).
			assertEquals(1, manager.findByFavoriteObject(core).size());
			assertEquals(2, manager.findByAncestorFavoriteObject(core).size());

			// A favourite whose node is gone is dropped from the list and from the table.
			TestDatabase.exec("DELETE FROM device.subdevice WHERE id_subdevice = 21");
			// Clearing the context makes the next read go to the database, so the manager sees
			// that subdevice 21 is gone.
			em.clear();
			em.getTransaction().begin();
			List<Favorite> nms = manager.getFavoritesByUserPerModule(1L, "nms");
			em.getTransaction().commit();
			// Three "nms" favourites were stored and the one for eth1 was pruned, leaving 2, with
			// the device first and eth0 second.
			assertEquals(2, nms.size());
			assertEquals("graphs", nms.get(0).getProperties().get("tab"));
			assertEquals("", nms.get(0).getProperties().get("note"));
			assertEquals("core-1", ((Device) nms.get(0).getObject()).getName());
			assertEquals("eth0", ((Subdevice) nms.get(1).getObject()).getName());
			// The table held 4 element rows (three "nms" and one "netflow"), and pruning removed
			// one, so 3 remain.
			assertEquals(4 - 1, em.createNamedQuery("FavoriteElement.findAll", FavoriteElement.class).getResultList().size());

			// The inherited storeEntity sees the manager's entity manager (used on device merge).
			FavoriteElement fe = manager.findByFavoriteObject(core).get(0);
			fe.setAdditionalProperties("tab=alarms");
			em.getTransaction().begin();
			manager.storeEntity(fe);
			// Only the eth0 favourite still has core as its ancestor, so the delete reports 1.
			assertEquals(1, manager.deleteByAncestorFavoriteObject(core));
			assertTrue(manager.delete(nms.get(0)));
			// This removes the "netflow" favourite of device 11 by its node.
			assertEquals(1, manager.deleteByFavoriteObject(em.find(Device.class, 11L)));
			em.getTransaction().commit();
			assertTrue(manager.getFavoritesByUserPerModule(1L, "nms").isEmpty());
			assertNull(em.find(FavoriteElement.class, fe.getId()));
		} finally {
			// If an assertion failed mid-transaction, the open transaction is rolled back before
			// the EntityManager is closed.
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
		}
	}
}
