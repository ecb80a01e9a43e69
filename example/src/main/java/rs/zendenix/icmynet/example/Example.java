/*
 * A fresh entity manager is handed to the system-properties manager, which writes an integer
 * inside a transaction and reads it back; the module map is printed and the provider shut down
 * last.
 */
package rs.zendenix.icmynet.example;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;

/**
 * Writes and reads a system property, then lists the registered modules.
 */
public class Example {

	public static void main(String[] args) {
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		try {
			SystemPropertiesManager properties = new SystemPropertiesManagerImpl();
			properties.setEm(em);

			em.getTransaction().begin();
			properties.setSystemProperty("netflow", "AGGREGATION_INTERVAL", 5);
			em.getTransaction().commit();

			System.out.println("netflow AGGREGATION_INTERVAL = " + properties.getIntegerProperty("netflow", "AGGREGATION_INTERVAL"));
		} finally {
			// In finally, so a failed write or read still closes the entity manager.
			em.close();
		}

		ModuleUtils.moduleMap.values().forEach(module -> System.out.println("module " + module.getTag() + ": " + module.getName()));
		// Runs after the module map is read.
		EntityManagerProvider.empInstance.shutdown();
	}
}
