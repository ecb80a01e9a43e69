/*
 * Loads all module identificators through a named query into a static map keyed by tag. init()
 * must run before moduleMap is read, and each call replaces the map.
 */
package rs.zendenix.icmynet.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

public class LoginUtils {

	// module identificators keyed by their tag, filled by init()
	public static Map<String, ModuleIdentificator> moduleMap;
	
	public static void init() {
		
		// The map is created before the query, so a failed load leaves it empty rather than null.
		moduleMap = new HashMap<String, ModuleIdentificator>();
		
		EntityManager initEm = null;
		try {
			
			initEm = EntityManagerProvider.empInstance.getEmf().createEntityManager();
			List<ModuleIdentificator> moduleList = initEm.createNamedQuery(
			        "ModuleIdentificator.getAllModuleIdentificators", ModuleIdentificator.class).getResultList();
			
			moduleList = JpaUtils.removeProxiesFor(moduleList);
		
			// A duplicate tag keeps the module listed last.
			for (ModuleIdentificator module : moduleList)
				moduleMap.put(module.getTag(), module);
		}
		catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			if (initEm != null)
				initEm.close();
		}
	}
}
