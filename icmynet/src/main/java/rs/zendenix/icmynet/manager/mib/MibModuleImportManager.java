package rs.zendenix.icmynet.manager.mib;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import rs.zendenix.icmynet.model.common.Pair;

/**
 * Dependency resolution and loading of MIB modules from a MIB directory given as a path string.
 * Results locate the files as URLs.
 */
public interface MibModuleImportManager {
	/**
	 * Collects the names of the MIB modules that the given modules
	 * depend on.
	 * 
	 * @param mibFolder Path to the local MIB directory on the disk
	 * @param mibTempFolder Path to the second MIB directory, searched the same way
	 * @param modulesToLoad Set of module names to be loaded
	 * @return A {@link Set} of module names
	 */
	public abstract Set<String> getDependencyHierarchyForMultipleModules(
			String mibFolder,
			String mibTempFolder, 
			Set<String> modulesToLoad);
	
	
	/**
	 * Checks if a particular module is loaded into the memory. 
	 * If so, it is highly likely that it is loaded into the local database as well.<br/>
	 * Thus, we do not need to execute further search on MIB files
	 * 
	 * @param moduleName The name of the module to check if it's loaded
	 * @return <code>true</code> if the module is loaded, <em>false</em> otherwise
	 */
	public boolean isModuleLoaded (String moduleName);
	
	/**
	 * The module name set and the two MIB directory parameters mirror those of
	 * getDependencyHierarchyForMultipleModules.
	 */
	public abstract Map<String, Pair<String, String>> getMibModuleVersionConflicts(Set<String> modules, 
			String mibDirectory, String mibTempDirectory);
	
	/**
	 * Loads a list of MIB modules from the connectedModules set.
	 * 
	 * @param connectedModules A set of module names to be loaded into memory
	 * @param urlsForModules Map of module name -> URL of the module's MIB file
	 */
	public abstract boolean loadModules(Set<String> connectedModules, Map<String, URL> urlsForModules);

	/**
	 * Returns a map of module name -> URL for the given list of modules by searching the specified <em>mibDirectory</em><br/>
	 * 
	 * @param mibDirectory Path to the directory where the MIB files are located
	 * @param modules List of module names
	 * @return A map of module name -> URL
	 * @throws MalformedURLException
	 */
	public abstract Map<String, URL> getUrlsForModules(String mibDirectory, Iterable<String> modules) throws MalformedURLException;

	/**
	 * Returns an URL for the given module by searching the specified <em>mibDirectory</em>
	 * 
	 * @param mibDirectory Path to the directory where the MIB files are located
	 * @param module Name of the module
	 * @return URL of the module or null
	 * @throws MalformedURLException
	 */
	public abstract URL getUrlForModule(String mibDirectory, String module) throws MalformedURLException;
}
