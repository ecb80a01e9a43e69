package rs.zendenix.icmynet.manager.mib;

import java.util.List;

import javax.persistence.EntityManager;

/**
 * The EntityManager setter here is setEM, not setEm as in MibManager.
 */
public interface NewParseManager {
	/**
	 * Sets the {@link EntityManager} instance for this parse manager.
	 * 
	 * @param em
	 */
	public abstract void setEM(EntityManager em);
	
	
	
	public abstract List<String> getDependencyHierarchy(String moduleFolder, String rootModuleName);
	
	/**
	 * Returns a {@link List} of dependency modules of a MIB module
	 * 
	 * @param mibFolder
	 * @param rootModuleName
	 * @return
	 */
	public abstract List<String> getModuleDependencies (String mibFolder, String rootModuleName);
	
	/**
	 * Returns a {@link List} of missing dependencies 
	 * @param moduleFolder
	 * @param rootModuleName
	 * @return
	 */
	public abstract List<String> getMissingDependencies(String moduleFolder, String rootModuleName);
	
	/**
	 * Checks if a particular module is loaded into the memory. 
	 * If so, it is highly likely that it is loaded into the local database as well.<br/>
	 * Thus, we do not need to execute further search on MIB files
	 * 
	 * @param moduleName The name of the module to check if it's loaded
	 * @return <code>true</code> if the module is loaded, <em>false</em> otherwise
	 */
	public abstract boolean isModuleLoaded (String moduleName);
	
	/**
	 * The boolean is the only direct outcome of a parse. getParseMessage is the other output this
	 * interface exposes.
	 */
	public abstract boolean parse(String mibFolder, String mibName, boolean overwrite);
	
	public abstract String getParseMessage();
}
