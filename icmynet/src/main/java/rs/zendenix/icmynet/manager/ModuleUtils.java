/*
 * Loads the module identificators returned by a named query once, when the class is first
 * initialised, and keeps them in a public static map keyed by tag for later lookups.
 */
package rs.zendenix.icmynet.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

/**
 * 
 * Utility class with cached module identificators.
 *
 */
public class ModuleUtils {
	
	public static Map<String, ModuleIdentificator> moduleMap = new HashMap<String, ModuleIdentificator>();
	
	static {
		
		EntityManager initEm = null;
		
		try {
			
			initEm = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			
			List<ModuleIdentificator> moduleList = initEm.createNamedQuery(
					"ModuleIdentificator.getAllModuleIdentificators", ModuleIdentificator.class).getResultList();
			
			moduleList = JpaUtils.removeProxiesFor(moduleList);
			
			for (ModuleIdentificator module : moduleList) {
				// If two modules share a tag, the later one in the list replaces the earlier one.
				moduleMap.put(module.getTag(), module);
			}
			
		}catch (Exception e) {
			// The error is only printed, so class loading still succeeds and the map stays empty
			// or partly filled.
			e.printStackTrace();
		}
		finally {
			
			if(initEm != null)
				initEm.close();
		}
		
	}

}
