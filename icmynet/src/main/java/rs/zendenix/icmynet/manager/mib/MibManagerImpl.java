package rs.zendenix.icmynet.manager.mib;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.mib.MIBModule;
import rs.zendenix.icmynet.model.mib.MIBModuleImport;
import rs.zendenix.icmynet.model.mib.MIBObjectType;
import rs.zendenix.icmynet.model.mib.MIBTextualConvention;

/**
 * JPA-backed MibManager. Inside a container the EntityManager is injected; anywhere else setEm
 * must be called first, because every method uses em.
 */
public class MibManagerImpl implements MibManager {
	/**
	 * Matches only a whole syntax string listing at least one named number, e.g. "INTEGER { up(1),
	 * down(2) }".
	 */
	private static final Pattern patternTextualConventionIntegerArray= Pattern.compile("INTEGER\\s*\\{\\s*\\S+\\s*\\(\\s*\\d+\\s*\\)(?:\\s*,\\s*\\S+\\s*\\(\\s*\\d+\\s*\\))*\\s*\\}");
	/**
	 * Finds one item: group 1 is the label and group 2 the digits, so "down(2)" gives "down" and
	 * "2". The label stops at a brace or comma, so "INTEGER{true(1), false(2)}" gives "true".
	 */
	private static final Pattern patternTextualConventionIntegerItem= Pattern.compile("([^\\s{,(]+)\\s*\\(\\s*(\\d+)\\s*\\)");
	
	@PersistenceContext(unitName = "icmynet")
	private EntityManager em;
	
	@Override
	public void setEm(EntityManager em) {
		this.em = em;
	}

	@Override
	public MIBElement getElement(String mibElementName, String oid) {
		// Returns null when nothing matches. More than one match still throws
		// NonUniqueResultException.
		MIBElement result = null;
		
		try {
			result = em.createNamedQuery(
					"MIBElement.findByOIDAndName", MIBElement.class)
					.setParameter("oid", oid).setParameter("name", mibElementName).getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
		
		return result;
	}
	
	@Override
	public MIBElement getElement(String oid) {
		MIBElement result = null;
		
		try {
			result = em.createNamedQuery(
					"MIBElement.findByOID", MIBElement.class)
					.setParameter("oid", oid).getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
		
		return result;
	}
	
	/**
	 * <p>
	 * Searches the database for elements matching any of the prefixes
	 * of the given OID.
	 * </p>
	 *
	 * <p>
	 * Will <em>not</em> throw an {@link javax.persistence.NoResultException}
	 * </p>
	 * 
	 * @param oid The OID to search for
	 * @return A {@link List} of matching {@link MIBElement}s (this list
	 * may be empty if no results are found). 
	 */
	public List<MIBElement> findClosestMatch(String oid) {
		// Builds every prefix of the OID: "1.3.6" gives ["1", "1.3", "1.3.6"]. Empty components
		// are not added but still add a dot, so ".1.3" gives [".1", ".1.3"].
		String[] parts = oid.split("\\.");
		List<String> oid_list = new java.util.ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		
		for (String p : parts) {
			sb.append(p);
			
			if (!p.isEmpty()) {
				oid_list.add(sb.toString());
			}
			
			sb.append('.');
		}
		
		return em.createNamedQuery("MIBElement.findClosestMatch", MIBElement.class)
				.setParameter("oids", oid_list)
				.getResultList();
	}
	
	@Override
	public MIBElement findGrandparent(String oid) {
		// Single-result query: throws NoResultException when nothing matches, and
		// NonUniqueResultException on several matches.
		return em.createNamedQuery("MIBElement.findClosestMatch", MIBElement.class)
				.setParameter("oids", oid).getSingleResult();
	}
	
	@Override
	public Map<String, MIBElement> findGrandparent(List<String> oids){
		List<MIBElement> mibs = em.createNamedQuery("MIBElement.findClosestMatch", MIBElement.class)
				.setParameter("oids", oids).getResultList();
		// Keys are the OIDs of the matched elements, not the requested strings. OIDs that matched
		// nothing are absent from the map.
		Map<String, MIBElement> grandParents = new HashMap<String, MIBElement>(mibs.size());
		
		for(MIBElement mib : mibs) {
			// Every matched element must have a parent, otherwise this throws
			// NullPointerException.
			grandParents.put(mib.getOid(), mib.getParent().getParent());
		}
		
		return grandParents;
	}

	@Override
	public int getElementChildCount(String mibElementName, String oid) {
		// getSingleResult throws NoResultException for an unknown name and OID.
		MIBElement element = 
				em.createNamedQuery("MIBElement.findByOIDAndName", MIBElement.class)
				.setParameter("oid", oid)
				.setParameter("name", mibElementName)
				.getSingleResult();
		
		if (element == null) {
			return 0;
		} else {
			List<MIBElement> childrenList = 
					em.createNamedQuery("MIBElement.findElementChildren", MIBElement.class)
					.setParameter("element", element).getResultList();
			if (childrenList == null || childrenList.size() == 0) {
				return 0;
			} else {
				return childrenList.size();
			}
		}
	}

	
	/**
	 * Only a MIBObjectType whose syntax starts with "SEQUENCE OF" counts as a table. Its first
	 * child is taken as the row header, and the header's children are the columns. Anything else
	 * returns null.
	 */
	@Override
	public List<MIBObjectType> getTableColumns(String mibTableName, String tableOid) {
		List<MIBElement> elements = null;
		MIBElement element = 
				em.createNamedQuery("MIBElement.findByOIDAndName", MIBElement.class)
				.setParameter("oid", tableOid).setParameter("name", mibTableName).getSingleResult();
		
		if (element == null) {
			return null;
		} else if (element instanceof MIBObjectType) {
			String syntax = ((MIBObjectType)element).getSyntax();
			
			if (syntax.startsWith("SEQUENCE OF")) {
				// get(0) throws IndexOutOfBoundsException if the table has no children.
				MIBElement header = 
						em.createNamedQuery("MIBElement.findElementChildren", MIBElement.class)
						.setParameter("element", element).getResultList().get(0);
				
				elements = 
						em.createNamedQuery("MIBElement.findElementChildren", MIBElement.class)
						.setParameter("element", header).getResultList();
			}
		}	
		
		if (elements != null) {
			ArrayList<MIBObjectType> columns = new ArrayList<MIBObjectType>();
			
			for (MIBElement el : elements) {
				try {
					MIBObjectType column = (MIBObjectType) el;
					columns.add(column);
				} catch (ClassCastException e) {
					// All or nothing: a single child that is not a MIBObjectType leaves an empty
					// list.
					columns.clear();
					break;
				}
			}
			
			Collections.sort(columns);
			
			return columns;
		} else {
			return null;
		}
		
	}

	@Override
	public Map<MIBElement, List<MIBElement>> findTableColumns(List<String> tableOids) {
		Map<MIBElement, List<MIBElement>> tableColumns = new HashMap<MIBElement, List<MIBElement>>();
		// Empty input returns an empty map without running any query.
		if(tableOids.isEmpty()) return tableColumns;
		
		List<MIBElement> headers = em.createNamedQuery("MIBElement.findTableHeaders", MIBElement.class).setParameter("tables", tableOids).getResultList();
		final String OBJECTTYPE_SYNTAX = "SEQUENCE OF";
		
		// Keeps only headers whose parent is a "SEQUENCE OF" object type; children of other
		// headers are never fetched.
		List<MIBElement> validHeaders = new ArrayList<MIBElement>(tableOids.size());
		for(MIBElement m : headers) {
			MIBElement table = m.getParent();
			
			if (table instanceof MIBObjectType) {
				String syntax = ((MIBObjectType)table).getSyntax();
				
				if(syntax.startsWith(OBJECTTYPE_SYNTAX)) validHeaders.add(m);
			}
		}
		
		List<MIBElement> childrenList = em.createNamedQuery("MIBElement.findManyElementChildren", MIBElement.class).
				setParameter("headers", validHeaders).getResultList();
		
		// assign each child to the table whose header OID it starts with
		for(MIBElement child : childrenList) {
			// The map is keyed by the table (the header's parent). A child belongs to the header
			// whose OID plus a dot it starts with. Tables with no matched children are left out.
			for(MIBElement h : validHeaders) {
				if(child.getOid().startsWith(h.getOid() + ".")) {
					List<MIBElement> foundChildren = tableColumns.get(h.getParent());
					if(foundChildren == null) {
						tableColumns.put(h.getParent(), foundChildren = new ArrayList<MIBElement>());
					}
					
					foundChildren.add(child);
				}
			}
		}
		
		return tableColumns;
	}
	
	@Override
	public List<MIBElement> getElementChildren(String mibElementName, String oid) {
		// Throws NoResultException for an unknown name and OID. The children come back as a new,
		// sorted list.
		MIBElement element = 
				(MIBElement) em.createNamedQuery("MIBElement.findByOIDAndName").setParameter("oid", oid).setParameter("name", mibElementName).getSingleResult();
		
		if (element == null) {
			return null;
		} else {
			List<MIBElement> childrenList = 
					em.createNamedQuery("MIBElement.findElementChildren", MIBElement.class)
					.setParameter("element", element).getResultList();
			ArrayList<MIBElement> result = new ArrayList<MIBElement>(childrenList);
			Collections.sort(result);
			return result;
		}
	}
	
	@Override
	public HashMap<MIBElement, Long> getElementChildrenWithChildCount(String mibElementName, String oid) {
		HashMap<MIBElement, Long> result = new HashMap<MIBElement, Long>();
		MIBElement element = null;
		
		try {
			element = em.createNamedQuery(
					"MIBElement.findByOIDAndName", MIBElement.class)
					.setParameter("oid", oid).setParameter("name", mibElementName)
					.getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
		
		List<MIBElement> childrenList = 
				em.createNamedQuery("MIBElement.findElementChildren", MIBElement.class)
				.setParameter("element", element).getResultList();
		if (childrenList == null || childrenList.size() == 0) {
			return result;
		} else {
			for (MIBElement aChild : childrenList) {
				try {
					long childCount = 
							em.createNamedQuery("MIBElement.findElementChildCount", Long.class)
							.setParameter("element", aChild).getSingleResult();
					result.put(aChild, childCount);
				} catch (NoResultException e) {
					// no big deal
				}
			}
			return result;
		}
	}
	
	@Override
	public List<MIBElement> getSearchResults(String content) {
		return em.createNamedQuery(
				"MIBElement.search", MIBElement.class)
				.setParameter("oid", content)
				.setParameter("name", content).getResultList();
		
	}
	
	@Override
	public MIBTextualConvention getTextualConvention(String name) {
		// Strips only one trailing space, so "name  " is looked up as "name ". If several
		// conventions share the name, the first one is returned.
		if (name.endsWith(" ")) {
			name = name.substring(0, name.length()-1);
		}
		List<MIBTextualConvention> tcList = em.createNamedQuery("MIBTextualConvention.findByName", MIBTextualConvention.class)
				.setParameter("name", name).getResultList();
		
		if (tcList == null || tcList.size() == 0) {
			return null;
		} else return tcList.get(0);
	}
	
	@Override
	public List<MIBTextualConvention> getTextualConventions() {
		List<MIBTextualConvention> conventions = 
				em.createNamedQuery("MIBTextualConvention.findAll", MIBTextualConvention.class)
				.getResultList();
		ArrayList<MIBTextualConvention> result = new ArrayList<MIBTextualConvention>(conventions);
		Collections.sort(result);
		return result;
	}

	@Override
	public MIBModule getModule(String name) {
		// Throws NoResultException when no module has this name.
		return em.createNamedQuery("MIBModule.findByName", MIBModule.class).
					setParameter("name", name).getSingleResult();
	}
	
	@Override
	public List<MIBModule> getModules() {
		List<MIBModule> modules = 
				em.createNamedQuery("MIBModule.findAll", MIBModule.class)
				.getResultList();
		ArrayList<MIBModule> result = new ArrayList<MIBModule>(modules);
		Collections.sort(result);
		return result;
	}
	
	@Override
	public List<MIBModuleImport> getImportsForModule(MIBModule module) {
		List<MIBModuleImport> imports = 
				em.createNamedQuery("MIBModuleImport.findForModule", MIBModuleImport.class)
				.setParameter("module", module)
				.getResultList();
		ArrayList<MIBModuleImport> result = new ArrayList<MIBModuleImport>(imports);
		Collections.sort(result);
		return result;
	}

	@Override
	public List<String> removeModule(Long id, String folder) {
		// The id must exist. em.find returns null for an unknown id, and the next step then fails.
		MIBModule module = em.find(MIBModule.class, id);
		
		// first check dependencies, if the module is being referenced by
		// any other module. If so, return the module names that are 
		// dependent on this module
		List<MIBModuleImport> referencedFor = 
				em.createNamedQuery("MIBModuleImport.findImportsForModule", MIBModuleImport.class)
				.setParameter("module", module)
				.getResultList();
		// The module is deleted only when no import record refers to it. Otherwise nothing is
		// changed and the importing module names are returned.
		if (referencedFor == null || referencedFor.size() == 0) {
			String moduleName = module.getName();
			
			// no dependencies, detach all the MIBElements owned by this module
			// and remove those that belong to no other module
			List<MIBElement> elementsForModule = 
					em.createNamedQuery("MIBElement.findByModule", MIBElement.class)
					.setParameter("module", module).getResultList();
			for (MIBElement mibElement : elementsForModule) {
				// The module must be taken out of each element's set before the size check. That
				// way, elements shared with other modules survive and only orphans are removed.
				mibElement.getModules().remove(module);
				
				if (mibElement.getModules().size() == 0) {
					em.remove(mibElement);
				}
			}
			
			// the module's own imports and textual conventions refer to it
			for (MIBModuleImport ownImport : getImportsForModule(module)) {
				em.remove(ownImport);
			}
			for (MIBTextualConvention convention : em.createNamedQuery("MIBTextualConvention.findByModule", MIBTextualConvention.class)
					.setParameter("module", module).getResultList()) {
				em.remove(convention);
			}
			
			// remove the module itself
			em.remove(module);
			
			// and finally delete the MIB file, if it exists on the disk
			File remove = new File(folder + File.separator + moduleName);
			
			// The file name is the bare module name. The delete result is ignored, so a missing
			// file is not an error and the database removal stands either way.
			remove.delete();
			
			return null;
		} else {
			// The HashSet drops a module that imports this one more than once. Sorting gives a
			// stable order.
			HashSet<String> dependentModules = new HashSet<String>();
			for (MIBModuleImport singleImport : referencedFor) {
				dependentModules.add(singleImport.getOwner().getName());
			}
			List<String> dependent = new ArrayList<String>(dependentModules);
			Collections.sort(dependent);
			
			return dependent;
		}
	}
	
	/**
	 * Searches the database for the {@link MIBElement}
	 * object whose OID property is the closest match to the
	 * <code>oid</code> parameter. <br/> 
	 * If a match is not found, the last component of the OID is
	 * cut off and the search is repeated, as long as the OID
	 * still contains a dot. If nothing is found at all, the
	 * root element is returned.
	 * 
	 * @param oid The OID tree path to search for
	 * 
	 * @return Either the closest {@link MIBElement}, or the 
	 * root element.
	 */
	@Override
	public MIBElement findClosestParent(String oid) {
		String tempOid = oid;
		
		do {
			List<MIBElement> resultList = em.createNamedQuery("MIBElement.findByOID", MIBElement.class).setParameter("oid", tempOid).getResultList();
			if (resultList != null && resultList.size() > 0) {
				return resultList.get(0);
			} else {
				int cutIndex = tempOid.lastIndexOf(".");
				
				if (cutIndex < 0) {
					tempOid = "";
				} else {
					tempOid = tempOid.substring(0, cutIndex);
				}
			}
		} while (tempOid.contains(".") && !tempOid.equals(""));
		
		// nothing matched, fall back to the root element
			return em.createNamedQuery("MIBElement.findByOIDAndName", MIBElement.class).setParameter("oid", "").setParameter("name", "root").getSingleResult();
	}

	@Override
	public List<MIBElement> findByPartialOidOrName(String criteria, int maxRecords) {
		// The criteria is lower-cased and wrapped in % wildcards. A null or empty criteria becomes
		// "%%", a LIKE pattern that matches any value.
		String c = "%" + ((criteria != null && !criteria.isEmpty()) ? criteria.toLowerCase() : "") + "%";
		return em.createNamedQuery("MIBElement.searchByName", MIBElement.class)
				.setParameter("criteria", c)
				.setMaxResults(maxRecords)
				.getResultList();
	}
	
	@Override
	public MIBElement findParentElementForOid(String elementOid, String rootOid) {
		// The prefix test is on text only.
		if(!elementOid.startsWith(rootOid)) return null;
		
		// Query the DB to get the element
		MIBElement mibElement = getElement(elementOid);
		
		if(mibElement == null) return null;
		
		// Query the DB to get the children of the element OID
		Map<MIBElement, Long> elementsMap = getElementChildrenWithChildCount(elementOid);
		
		// Sort the children
		sortMibElements(mibElement.getChildren(), elementsMap);
		
		// Split the given OID into separate parts
		String[] oidComponents = elementOid.split("\\.");
		
		MIBElement parent = mibElement;
		// Climbs at most (components - 2) levels: "1.3.6.1.2" allows three steps. It stops early
		// at rootOid, after sorting the root's children.
		for(int i=0; i<oidComponents.length - 2; i++) {
			if(parent.getOid().equals(rootOid)) {
				// We have reached the root
				sortMibElements(parent.getChildren(), elementsMap);
				break;
			}

			parent = parent.getParent();
			
			if(parent != null) {
				// Counts are reloaded for each parent, because sortMibElements needs a count for
				// every child it sorts.
				elementsMap = getElementChildrenWithChildCount(parent.getOid());
				
				// Sort the siblings of OID
				sortMibElements(parent.getChildren(), elementsMap);
			}
		}
		
		return parent;
	}
	
	@Override
	public String getTextConventionForIntegerValue(String syntax, String value) {
		
		// The whole syntax must be an integer enumeration, or null is returned. The value is
		// compared as text: with "INTEGER { up(1), down(2) }", "2" gives "down" but "02" gives
		// null.
		if(patternTextualConventionIntegerArray.matcher(syntax).matches()){
			Matcher M = patternTextualConventionIntegerItem.matcher(syntax);
			
			while(M.find()){
				if(M.group(2).equals(value)){
					return M.group(1);
				}
			}
		}
		
		return null;
	}
	
	@Override
	public String getTextConventionInteger(String syntax) {
		StringBuffer buff = new StringBuffer();
		
		// For "INTEGER { up(1), down(2) }" this returns "up(1), down(2)". Any other syntax gives
		// an empty string.
		if(patternTextualConventionIntegerArray.matcher(syntax).matches()){
			Matcher M = patternTextualConventionIntegerItem.matcher(syntax);
			
			while(M.find()){
				if(buff.length() > 0 ){
					buff.append(", ");
				}
				buff.append(M.group());
			}
		}
		
		return buff.toString();
	}
	
	/**
	 * Private OID-only variant used by findParentElementForOid. Children whose count query gives
	 * no result are left out.
	 */
	private Map<MIBElement, Long> getElementChildrenWithChildCount(String oid) {
		Map<MIBElement, Long> result = new HashMap<MIBElement, Long>();
		MIBElement element = null;
		
		try {
			element = getElement(oid);
		} catch (NoResultException nre) {
			return null;
		}
		
		List<MIBElement> childrenList = 
				em.createNamedQuery("MIBElement.findElementChildren", MIBElement.class).setParameter("element", element).getResultList();
		
		if (childrenList == null || childrenList.size() == 0) {
			return result;
		} else {
			for (MIBElement aChild : childrenList) {
				try {
					long childCount = 
							em.createNamedQuery("MIBElement.findElementChildCount", Long.class).setParameter("element", aChild).getSingleResult();
					result.put(aChild, childCount);
				} catch (NoResultException e) {
					// no big deal
				}
			}
			
			return result;
		}
	}
	
	private void sortMibElements(List<MIBElement> elements, Map<MIBElement, Long> elementsMap) {
		for (MIBElement element : elements) {
			// Every element must have an entry in elementsMap, otherwise longValue() throws
			// NullPointerException.
			element.setChildCount(elementsMap.get(element).longValue());
		}
		
		// Sort the elements based on their position - the last number in the OID string
		Collections.sort(elements, new Comparator<MIBElement>() {
			@Override
			public int compare(MIBElement o1, MIBElement o2) {
				// Compares numerically, so "1.3.10" sorts after "1.3.9", unlike a string
				// comparison.
				int n1 = getLastNumberFromOid(o1.getOid());
				int n2 = getLastNumberFromOid(o2.getOid());
				
				return (n1 < n2 ? -1 : (n1 > n2  ? 1 : 0));
			}
		});
	}
	
	private int getLastNumberFromOid(String oid) {
		String[] oidComponents = oid.split("\\.");
		
		// The last OID component must parse as an int, otherwise this throws
		// NumberFormatException.
		return Integer.parseInt(oidComponents[oidComponents.length - 1]);
	}
}
