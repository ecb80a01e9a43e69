package rs.zendenix.icmynet.manager.mib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.mib.MIBModule;
import rs.zendenix.icmynet.model.mib.MIBModuleImport;
import rs.zendenix.icmynet.model.mib.MIBObjectType;
import rs.zendenix.icmynet.model.mib.MIBTextualConvention;

/**
 * Interface for managing SNMP MIB information
 *
 */
public interface MibManager {
	/**
	 * Sets the {@link EntityManager} to use when doing persistence 
	 * activities.
	 * 
	 * <p>
	 * NOTE: this method should NOT be called when running inside a 
	 * JEE container, as the EntityManager is injected there.
	 * </p>
	 * 
	 * @param em
	 */
	void setEm(EntityManager em);
	/**
	 * Searches for a {@link MIBElement} from the database by its
	 * name and OID.
	 * 
	 * @param elementName
	 * @param elementOid
	 * @return
	 */
	public MIBElement getElement(String elementName, String elementOid);
	
	/**
	 * Searches for a {@link MIBElement} from the database by its
	 * OID.
	 * 
	 * @param elementOid
	 * @return
	 */
	public MIBElement getElement(String elementOid);
	
	/**
	 * Finds the number of children 
	 * 
	 * @param elementName
	 * @param elementOid
	 * @return
	 */
	public int getElementChildCount(String elementName, String elementOid);
	
	/**
	 * Returns a list of {@link MIBObjectType} children for
	 * a MIBElement contained in the MIB database.
	 * 
	 * @param tableObjectTypeName
	 * @param tableObjectTypeOid
	 * @return
	 */
	public List<MIBObjectType> getTableColumns (
			String tableObjectTypeName,
			String tableObjectTypeOid); 
	
	/**
	 * Returns a list of {@link MIBElement} children for 
	 * a MIBElement contained in the MIB database.
	 * 
	 * @param elementName The name of the {@link MIBElement} for which the children
	 * should be retrieved
	 * @param elementOid The OID of the {@link MIBElement} for which the chidren 
	 * should be retrieved
	 * @return
	 */
	public List<MIBElement> getElementChildren (
			String elementName, 
			String elementOid); 
	
	/**
	 * Retrieves a mapping of {@link MIBElement}-{@link Long} 
	 * pairs that represent the children of a MIBElement, and their
	 * respective child counts
	 * 
	 * @param elementName
	 * @param elementOid
	 * @return
	 */
	public HashMap<MIBElement, Long> getElementChildrenWithChildCount (
			String elementName, 
			String elementOid); 
	
	/**
	 *  A quick & dirty search implementation to filter and return results from the MIB database.
	 * 
	 * @param searchString
	 * @return
	 */
	public List<MIBElement> getSearchResults (String searchString); 
	
	/**
	 * 
	 * @param tcName
	 * @return
	 */
	public MIBTextualConvention getTextualConvention (String tcName); 
	
	/**
	 * 
	 * @return
	 */
	public List<MIBTextualConvention> getTextualConventions ();     
	
	/**
	 * In MibManagerImpl this uses a single-result query. An unknown name throws NoResultException
	 * rather than returning null, unlike getElement.
	 */
	public MIBModule getModule(String moduleName); 
	
	/**
	 * In MibManagerImpl this returns a new list sorted by the module's natural ordering. Callers
	 * may modify it without touching the query result.
	 */
	public List<MIBModule> getModules(); 
	
	/**
	 * In MibManagerImpl this returns a new list of the module's import records, sorted by their
	 * natural ordering.
	 */
	public List<MIBModuleImport> getImportsForModule (MIBModule module); 
	
	/**
	 * Removes a {@link MIBModule} from the DB (dependencies are checked during 
	 * removal).<br/>
	 * If successful, returns <strong>null</strong>. Otherwise, a {@link List} 
	 * of names of the modules that depend on this module is returned.<br/> 
	 * {@link MIBElement} objects that belong to no other module are removed
	 * as well.
	 * 
	 * @param id The id of the {@link MIBModule} that is to be removed
	 * @param mibDirectory Path to the MIB storage directory, for removing the MIB file
	 * @return Either <strong><em>null</em></strong>, or a {@link List} of modules that are dependent
	 * on that module
	 */
	public List<String> removeModule (Long id, String mibDirectory);
	
	/**
	 * 
	 * @param oid
	 * @return
	 */
	public MIBElement findClosestParent (String oid);

	/**
	 * <p>
	 * Finds a 'grandparent' for a given object identifier.
	 * </p>
	 * 
	 * @param oid The object identifier to find the 'grandparent'
	 * for. 
	 * @return The found 'grandparent'
	 */
	public abstract MIBElement findGrandparent(String oid);
	
	/**
	 * <p>
	 * Finds 'grandparents' for several given object identifiers.
	 * </p>
	 * 
	 * <p>
	 * The behavior of this method is the same as that of 
	 * {@link #findGrandparent(String)}, just for more OIDs. 
	 * </p>
	 * 
	 * @param oids A {@link List} of OID names to find the 'grandparent'
	 * for
	 * @return The found 'grandparent' MIB elements
	 */
	public abstract Map<String, MIBElement> findGrandparent(List<String> oids);
	
	/**
	 * Finds table columns that are associated with several tables,
	 * batch edition.
	 * 
	 * @param tableOids A {@link List} of OIDs for which to find the table columns
	 * @return A map of {@link MIBElement}-{@link List} pairs (the key
	 * {@link MIBElement} representing the table, and the list of 
	 * {@link MIBElement} representing the table columns
	 */
	public abstract Map<MIBElement, List<MIBElement>> findTableColumns(List<String> tableOids);
	
	/**
	 * Finds matching elements either by their (partial) OID, or their name. </br>
	 * Returned {@link List} will not contain more than
	 * <strong><code>maxRecords</code></strong> number of records. 
	 * 
	 * @param criteria The (partial) OID, or (partial) name of the {@link MIBElement} to search for
	 * @param maxRecords Maximum number of matching elements to return
	 * @return
	 */
	public List<MIBElement> findByPartialOidOrName (String criteria, int maxRecords);
	
	/**
	 * 
	 * @param elementOid
	 * @param rootOid
	 * @return
	 */
	public MIBElement findParentElementForOid (String elementOid, String rootOid); 
	
	/**
	 * 
	 * @param syntax
	 * @param value
	 * @return
	 */
	public String getTextConventionForIntegerValue(String syntax, String value);
	
	/**
	 * 
	 * @param syntax
	 * @return
	 */
	public String getTextConventionInteger(String syntax);
}
