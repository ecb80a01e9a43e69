/*
 * Looks up and maintains the typology of device types, subdevice types and categories, resource
 * types and categories, monitor types, value types and vendor types. It does this through the
 * inherited EntityManager em, mostly with named queries, plus two native SQL queries and Criteria
 * API queries for paged vendor searches. Lookups by name either take the first element of a list
 * query or use getSingleResult, where NoResultException usually becomes null. Before a type is
 * removed, or a resource type is dropped during an edit, private is...Used helpers query for
 * entities that still refer to it and throw EntityInUseException instead. Editing a subdevice type
 * first builds readable difference messages against the stored version, then removes dropped
 * resource types, flushes and merges.
 */
package rs.zendenix.icmynet.manager.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.TypeUtils;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.DeviceProperty;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.exception.EntityInUseException;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.DeviceTypeProperty;
import rs.zendenix.icmynet.model.typology.MonitorType;
import rs.zendenix.icmynet.model.typology.ResourceCategory;
import rs.zendenix.icmynet.model.typology.ResourceClass;
import rs.zendenix.icmynet.model.typology.ResourceCompositeType;
import rs.zendenix.icmynet.model.typology.ResourceType;
import rs.zendenix.icmynet.model.typology.SubdeviceCategory;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.model.typology.ValueType;
import rs.zendenix.icmynet.model.typology.VendorType;
import rs.zendenix.icmynet.model.typology.VendorType_;

public class TypeManagerImpl extends AbstractManager implements
		TypeManager {

	/**
	 * Used only by findAllVendorTypesOnNetwork to log a failed query before it falls back to an
	 * empty list.
	 */
	private static final Logger logger = LogManager.getLogger(TypeManagerImpl.class);

	@Override
	public List<DeviceType> findDeviceTypesByName(String name) {
		return em.createNamedQuery("DeviceType.findDeviceTypeByName", DeviceType.class)
				.setParameter("name", name)
				.getResultList();
	}

	@Override
	public DeviceType findFirstDeviceTypeByName(String name) {
		// Null and empty results both yield null; otherwise the first row is returned in whatever
		// order the named query produces, so duplicate names resolve to that first row.
		List<DeviceType> found = findDeviceTypesByName(name);
		if (found == null || found.size() <= 0) {
			return null;
		} else {
			return found.get(0);
		}
	}

	@Override
	public List<SubdeviceType> findAllSubdeviceTypes(boolean withoutInternal) {
		// When withoutInternal is false, all three parameters are bound to null instead of the
		// TypeUtils subdevice types; how null is treated depends on the named query.
		return em.createNamedQuery("SubdeviceType.findAll", SubdeviceType.class)
				.setParameter("internalSubdeviceType1", withoutInternal ? TypeUtils.qosPolicyTypeSubdeviceType : null)
				.setParameter("internalSubdeviceType2", withoutInternal ? TypeUtils.qosClassMapsSubdeviceType : null)
				.setParameter("internalSubdeviceType3", withoutInternal ? TypeUtils.qosStatementSubdeviceType : null)
				.getResultList();
	}

	@Override
	public List<SubdeviceType> findSubdeviceTypeForDeviceType(DeviceType deviceType) {
		// A null device type short-circuits to a new mutable empty list without running a query.
		if (deviceType == null) {
			return new ArrayList<>();
		} else {
			return em.createNamedQuery("SubdeviceType.findByDeviceType", SubdeviceType.class)
					.setParameter("deviceType", deviceType)
					.getResultList();
		}
	}

	@Override
	public SubdeviceType findSubdeviceTypeForDeviceTypeAndSubdeviceCategory(DeviceType deviceType,
			SubdeviceCategory subdeviceCategory) {
		try {
			// The untyped named query needs the cast; only NoResultException is caught, so
			// NonUniqueResultException reaches the caller.
			return (SubdeviceType)em.createNamedQuery("SubdeviceType.findByDeviceTypeAndSubdeviceCategory")
					.setParameter("deviceType", deviceType)
					.setParameter("subdeviceCategory", subdeviceCategory)
					.getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
	}

	@Override
	public List<SubdeviceCategory> findSubdeviceCategoriesByName(String name) {
		return em.createNamedQuery("SubdeviceCategory.findSubdeviceCategoryByName", SubdeviceCategory.class)
				.setParameter("name", name)
				.getResultList();
	}

	@Override
	public SubdeviceCategory findFirstSubdeviceCategoryByName(String name) {
		// Same first-match rule as findFirstDeviceTypeByName: null for no match, otherwise the
		// first row of the list query.
		List<SubdeviceCategory> found = findSubdeviceCategoriesByName(name);
		if (found == null || found.size() <= 0) {
			return null;
		} else {
			return found.get(0);
		}
	}

	@Override
	public List<SubdeviceCategory> findAllSubdeviceCategories() {
		return em.createNamedQuery("SubdeviceCategory.findAllSubdeviceCategories", SubdeviceCategory.class)
				.getResultList();
	}

	@Override
	public List<SubdeviceCategory> findAllSubdeviceCategoriesWithoutInternal() {
		// The excluded categories are read from the TypeUtils static subdevice types at call time,
		// so those static fields must be set before this runs.
		return em.createNamedQuery("SubdeviceCategory.findAllSubdeviceCategoriesWithoutInternal", SubdeviceCategory.class)
				.setParameter("internalCategory1", TypeUtils.qosPolicyTypeSubdeviceType.getSubdeviceCategory())
				.setParameter("internalCategory2", TypeUtils.qosClassMapsSubdeviceType.getSubdeviceCategory())
				.setParameter("internalCategory3", TypeUtils.qosStatementSubdeviceType.getSubdeviceCategory())
				.getResultList();
	}

	@Override
	public List<DeviceType> findDeviceTypesForParent(DeviceType deviceType) {
		// A null argument leaves attachedDeviceType null, so the query runs with a null parent
		// instead of returning early.
		DeviceType attachedDeviceType = null;
		if (deviceType != null) {
			// Re-reads the entity by id so the query parameter is the instance managed by em
			// rather than the caller's copy.
			attachedDeviceType = em.find(DeviceType.class, deviceType.getId());
		}
		return em.createNamedQuery("DeviceType.findDeviceTypesForParent", DeviceType.class)
				.setParameter("parent", attachedDeviceType)
				.getResultList();
	}

	@Override
	public List<MonitorType> findMonitorTypeForDeviceType(DeviceType deviceType) {
		if (deviceType == null) {
			return new ArrayList<>();
		} else {
			return em.createNamedQuery("MonitorType.findByDeviceType", MonitorType.class)
					.setParameter("deviceType", deviceType)
					.getResultList();
		}
	}

	@Override
	public List<MonitorType> findMonitorTypeForDeviceTypes(List<DeviceType> deviceTypes) {
		// deviceTypes is dereferenced directly, so callers must pass a list; an empty list returns
		// early without running an IN query on an empty collection.
		if (deviceTypes.isEmpty()) {
			return new ArrayList<>();
		} else {
			return em.createNamedQuery("MonitorType.findByDeviceTypes", MonitorType.class)
					.setParameter("deviceTypes", deviceTypes)
					.getResultList();
		}
	}

	@Override
	public List<MonitorType> findMonitorTypeForSubdeviceType(SubdeviceType subdeviceType) {
		if (subdeviceType == null) {
			return new ArrayList<>();
		} else {
			return em.createNamedQuery("MonitorType.findBySubdeviceType", MonitorType.class)
					.setParameter("subdeviceType", subdeviceType)
					.getResultList();
		}
	}

	@Override
	public ResourceCategory findFirstResourceCategoryByName(String resourceName) {
		// Resolves a resource category by name with the same first-match rule as the other
		// findFirst methods, but it queries inline instead of through a list helper.
		List<ResourceCategory> foundResourceTypes = em.createNamedQuery("ResourceCategory.findTypeByName", ResourceCategory.class)
				.setParameter("name", resourceName)
				.getResultList();
		if (foundResourceTypes == null || foundResourceTypes.size() <= 0) {
			return null;
		} else {
			return foundResourceTypes.get(0);
		}
	}

	@Override
	public ResourceType findResourceTypeForDeviceTypeAndResourceCategory(String deviceTypeName, String resourceCategoryName)
			throws NonUniqueResultException {
		try {
			// Both names are resolved with first-match helpers; an unknown name makes the matching
			// parameter null, and the query result then decides between null and a single
			// ResourceType.
			DeviceType deviceType = findFirstDeviceTypeByName(deviceTypeName);
			ResourceCategory resourceCategory = findFirstResourceCategoryByName(resourceCategoryName);
			// NoResultException becomes null, while NonUniqueResultException is declared and
			// propagates when several resource types match.
			return em.createNamedQuery("ResourceType.findForDeviceTypeAndResourceCategory", ResourceType.class)
					.setParameter("deviceType", deviceType)
					.setParameter("resourceCategory", resourceCategory)
					.getSingleResult();
		} catch (NoResultException nrex) {
			return null;
		}
	}

	@Override
	public ResourceType findResourceTypeForSubdeviceTypeAndResourceCategory(String subdeviceCategoryName, String resourceCategoryName)
			throws NonUniqueResultException {
		try {
			// Same scheme as the device-type variant, keyed by subdevice category name rather than
			// by subdevice type.
			SubdeviceCategory subdeviceCategory = findFirstSubdeviceCategoryByName(subdeviceCategoryName);
			ResourceCategory resourceCategory = findFirstResourceCategoryByName(resourceCategoryName);
			return em.createNamedQuery("ResourceType.findForSubdeviceCategoryAndResourceCategory", ResourceType.class)
					.setParameter("subdeviceCategory", subdeviceCategory)
					.setParameter("resourceCategory", resourceCategory)
					.getSingleResult();
		} catch (NoResultException nrex) {
			return null;
		}
	}

	@Override
	public List<DeviceType> getAllDeviceTypes(boolean withoutInternal) {
		// Only two internal device types are excluded here, and both are bound to null when
		// withoutInternal is false.
		return em.createNamedQuery("DeviceType.findAllDeviceTypes", DeviceType.class)
				.setParameter("internalDeviceType1", withoutInternal ? TypeUtils.exporterDeviceType : null)
				.setParameter("internalDeviceType2", withoutInternal ? TypeUtils.qosDeviceType : null)
				.getResultList();
	}
	
	@Override
	public List<DeviceType> getAllDeviceTypesWithCriterionTests() {
		return em.createNamedQuery("DeviceType.findAllDeviceTypesWithTest", DeviceType.class)
				.getResultList();
	}

	@Override
	public List<ResourceType> findResourceTypesForDeviceType(String deviceTypeName) {
		// The String overload resolves the name to the first matching device type and delegates,
		// so an unknown name queries with a null device type.
		DeviceType deviceType = findFirstDeviceTypeByName(deviceTypeName);
		return findResourceTypesForDeviceType(deviceType);
	}

	@Override
	public List<ResourceType> findResourceTypesForDeviceType(DeviceType deviceType) {
		return em.createNamedQuery("ResourceType.findForDeviceType", ResourceType.class)
				.setParameter("deviceType", deviceType)
				.getResultList();
	}

	@Override
	public List<ResourceType> findResourceTypesForSubdeviceCategory(String subdeviceCategoryName) {
		// An unknown category name binds null, and the named query's handling of null decides the
		// result.
		SubdeviceCategory subdeviceCategory = findFirstSubdeviceCategoryByName(subdeviceCategoryName);
		return em.createNamedQuery("ResourceType.findForSubdeviceCategory", ResourceType.class)
				.setParameter("subdeviceCategory", subdeviceCategory)
				.getResultList();
	}


	@Override
	public List<ResourceCategory> findAllResourceCategories() {
		return em.createNamedQuery("ResourceCategory.findAll", ResourceCategory.class)
				.getResultList();
	}

	@Override
	public List<ResourceCategory> findResourceCategoriesForSubdeviceCategoryHavingResourceType(SubdeviceCategory subdeviceCategory) {
		// Returns null rather than an empty list for a missing or unsaved category, so callers
		// must check for null.
		if(subdeviceCategory == null || subdeviceCategory.getId() == null) {
			return null;
		}
		return em.createNamedQuery("ResourceCategory.findResourceCategoriesForSubdeviceCategoryHavingResourceType", ResourceCategory.class)
				.setParameter("subdeviceCategory", subdeviceCategory)
				.getResultList();
	}
	
	@Override
	public List<ResourceCategory> findResourceCategoriesForParentSubdeviceCategories(Long idSubdeviceCategory, String idDeviceTypeInList) {
		
		// Builds a recursive native query: the seed rows are resource types of subdevice types in
		// category ?2, each row carrying its device type's id_parent, and each recursive step
		// climbs to that parent device type's subdevice type of the same category.
		StringBuffer queryStr = new StringBuffer();
		queryStr.append("with recursive search_parent_SDTs(id_resource_type, id_subdevice_category, id_parent) as (\n");
		queryStr.append("   select rt.id_resource_type, sdt.id_subdevice_category, dt.id_parent\n");
		queryStr.append("   from typology.device_type dt\n");
		queryStr.append("   inner join typology.subdevice_type sdt on sdt.id_device_type = dt.id_device_type\n");
		queryStr.append("   left outer join typology.resource_type rt on rt.id_subdevice_type = sdt.id_subdevice_type\n");
		// The placeholder is numbered 2 and is bound below with setParameter(2, ...); the
		// numbering must stay in step with that call.
		queryStr.append("   where sdt.id_subdevice_category = ?2\n");
		// The optional list restricts only the seed rows to the given device types; ancestors
		// reached by recursion are not filtered by it.
		if(idDeviceTypeInList != null && !idDeviceTypeInList.isEmpty()) {
			queryStr.append("and dt.id_device_type in (");
			// Ids are parsed as numbers so the list cannot inject SQL
			String separator = "";
			// Each comma-separated token is trimmed and parsed, so "3, 7" produces "in (3,7)"; a
			// non-numeric token throws NumberFormatException before any query runs.
			for (String idDeviceType : idDeviceTypeInList.split(",")) {
				queryStr.append(separator);
				queryStr.append(Long.parseLong(idDeviceType.trim()));
				separator = ",";
			}
			queryStr.append(")");
		}
		queryStr.append("   union all\n");
		queryStr.append("   select rt.id_resource_type, sdt.id_subdevice_category, dt.id_parent\n");
		queryStr.append("   from typology.device_type dt\n");
		queryStr.append("   inner join typology.subdevice_type sdt on sdt.id_device_type = dt.id_device_type\n");
		// The outer join lets subdevice types without resource types still take part in the climb,
		// contributing a null id_resource_type that the final IN clause never matches.
		queryStr.append("   left outer join typology.resource_type rt on rt.id_subdevice_type = sdt.id_subdevice_type,\n");
		queryStr.append("   search_parent_SDTs spSDT\n");
		// A parent device type is added only when it has a parent of its own, so the climb stops
		// before a device type whose id_parent is null.
		queryStr.append("   where dt.id_device_type = spSDT.id_parent and sdt.id_subdevice_category = spSDT.id_subdevice_category and dt.id_parent is not null\n");
		queryStr.append(")\n");
		// distinct over the category columns and rt.ordering can return the same category more
		// than once when its resource types carry different ordering values; results are sorted by
		// that ordering.
		queryStr.append("select distinct(rc.*), rt.ordering \n");
		queryStr.append("from typology.resource_category rc\n");
		queryStr.append("inner join typology.resource_type rt on rc.id_resource_category = rt.id_resource_category\n");
		queryStr.append("where rt.id_resource_type in (\n");
		queryStr.append("   select id_resource_type from search_parent_SDTs\n");
		queryStr.append(")\n");
		queryStr.append("order by rt.ordering");
		
		return em.createNativeQuery(queryStr.toString(), ResourceCategory.class)
				.setParameter(2, idSubdeviceCategory)
				.getResultList();
	}

	@Override
	public List<ResourceCategory> findResourceCategoriesForSubdeviceCategory(SubdeviceCategory subdeviceCategory) {
		return em.createNamedQuery("ResourceCategory.findResourceCategoriesForSubdeviceCategory", ResourceCategory.class)
				.setParameter("subdeviceCategory", subdeviceCategory)
				.getResultList();
	}

	@Override
	public SubdeviceType findSubdeviceTypeForDeviceTypeAndSubdeviceCategory(String deviceTypeName, String subdeviceCategoryName) {
		try {
			// Unlike the first-match helpers, each lookup here uses getSingleResult, so an
			// ambiguous device type or category name throws NonUniqueResultException while a
			// missing one returns null.
			DeviceType foundDeviceType = em.createNamedQuery("DeviceType.findDeviceTypeByName", DeviceType.class)
					.setParameter("name", deviceTypeName)
					.getSingleResult();
			SubdeviceCategory foundSubdeviceCategory = em.createNamedQuery("SubdeviceCategory.findSubdeviceCategoryByName", SubdeviceCategory.class)
					.setParameter("name", subdeviceCategoryName)
					.getSingleResult();
			SubdeviceType foundSubdeviceType = em.createNamedQuery("SubdeviceType.findByDeviceTypeAndSubdeviceCategory", SubdeviceType.class)
					.setParameter("deviceType", foundDeviceType)
					.setParameter("subdeviceCategory", foundSubdeviceCategory)
					.getSingleResult();
			return foundSubdeviceType;
		} catch (NoResultException e) {
			// No result, no data in database
			return null;
		}
	}

	@Override
	public List<ResourceCategory> findResourceCategoriesForDeviceType() {
		return em.createNamedQuery("ResourceCategory.findResourceCategoriesForDeviceType", ResourceCategory.class)
				.getResultList();
	}

	@Override
	public List<SubdeviceType> findSubdeviceTypesForSubdeviceCategory(SubdeviceCategory subdeviceCategory) {
		return em.createNamedQuery("SubdeviceType.findForSubdeviceCategory", SubdeviceType.class)
				.setParameter("subdeviceCategory", subdeviceCategory)
				.getResultList();
	}

	@Override
	public List<ResourceType> findResourceTypesForResourceCategory(ResourceCategory resourceCategory) {
		return em.createNamedQuery("ResourceType.findForResourceCategory", ResourceType.class)
				.setParameter("resourceCategory", resourceCategory)
				.getResultList();
	}

	@Override
	public List<ResourceType> findResourceTypesForResourceCategories(List<ResourceCategory> resourceCategoryList) {
		// Binds the whole list as a collection-valued parameter; unlike
		// findMonitorTypeForDeviceTypes, there is no early return for an empty list.
		return em.createNamedQuery("ResourceType.findForResourceCategories", ResourceType.class)
				.setParameter("resourceCategoryList", resourceCategoryList)
				.getResultList();
	}

	@Override
	public List<ValueType> findAllValueTypes() {
		return em.createNamedQuery("ValueType.findAll", ValueType.class)
				.getResultList();
	}

	@Override
	public List<ValueType> findValueTypesForResources() {
		return em.createNamedQuery("ValueType.findForResources", ValueType.class)
				.getResultList();
	}

	@Override
	public List<ValueType> findValueTypesForProperties() {
		return em.createNamedQuery("ValueType.findForProperties", ValueType.class)
				.getResultList();
	}

	@Override
	public ValueType findValueTypeById(Long id) {
		// em.find returns null for an unknown id.
		return em.find(ValueType.class, id);
	}

	@Override
	public SubdeviceType findSubdeviceTypeById(Long id) {
		return em.find(SubdeviceType.class, id);
	}

	@Override
	public boolean isResourceTypeUsed(ResourceType resourceType) {
		// The untyped named query yields a raw list; any non-empty result means at least one
		// Resource refers to the resource type.
		List<Resource> resourceList = em.createNamedQuery("Resource.findForResourceType")
				.setParameter("resourceType", resourceType)
				.getResultList();
		return resourceList != null && !resourceList.isEmpty();
	}

	@Override
	public boolean isResourceCompositeTypeUsed(ResourceCompositeType resourceCompositeType) {
		// The result is held in a List<Resource>, but only its emptiness is checked, so the
		// element type never matters here.
		List<Resource> resourceCompositeList = em.createNamedQuery("ResourceComposite.findForResourceCompositeType")
				.setParameter("resourceCompositeType", resourceCompositeType)
				.getResultList();
		return resourceCompositeList != null && !resourceCompositeList.isEmpty();
	}

	@Override
	public boolean isDeviceTypePropertyUsed(DeviceTypeProperty deviceTypeProperty) {
		// Same query as findDevicePropertiesForDeviceTypeProperty; here only whether any
		// DeviceProperty exists is used.
		List<DeviceProperty> devicePropertyList = em.createNamedQuery("DeviceProperty.findAllDevicePropertiesForDeviceTypeProperty")
				.setParameter("propertyType", deviceTypeProperty)
				.getResultList();
		return devicePropertyList != null && !devicePropertyList.isEmpty();
	}

	@Override
	public List<DeviceProperty> findDevicePropertiesForDeviceTypeProperty(DeviceTypeProperty deviceTypeProperty) {
		return em.createNamedQuery("DeviceProperty.findAllDevicePropertiesForDeviceTypeProperty")
				.setParameter("propertyType", deviceTypeProperty)
				.getResultList();
	}
	
	/**
	 * Reports whether any Subdevice refers to the subdevice type; used by both removeSubdeviceType
	 * and removeDeviceType.
	 */
	private boolean isSubdeviceTypeUsed(SubdeviceType subdeviceType) {
		List<Subdevice> subdeviceList = em.createNamedQuery("Subdevice.findSubdeviceForSubdevicetype")
				.setParameter("subdeviceType", subdeviceType)
				.getResultList();
		return subdeviceList != null && !subdeviceList.isEmpty();
	}
	
	/**
	 * A device type counts as used when a Device has it as type or when another DeviceType names
	 * it as parent, so a device type with child types cannot be removed.
	 */
	private boolean isDeviceTypeUsed(DeviceType deviceType) {
		List<Device> deviceList = em.createNamedQuery("Device.findDevicesByType")
				.setParameter("type", deviceType)
				.getResultList();
		List<DeviceType> childDeviceTypesList = em.createNamedQuery("DeviceType.findDeviceTypesForParent")
				.setParameter("parent", deviceType)
				.getResultList();
		return (deviceList != null && !deviceList.isEmpty()) || (childDeviceTypesList != null && !childDeviceTypesList.isEmpty());
	}
	
	/**
	 * Reports whether any Monitor refers to the monitor type; removeMonitorType uses it before
	 * deleting.
	 */
	private boolean isMonitorTypeUsed(MonitorType monitorType) {
		List<Monitor> monitorList = em.createNamedQuery("Monitor.findMonitorForMonitorType")
				.setParameter("monitorType", monitorType)
				.getResultList();
		return monitorList != null && !monitorList.isEmpty();
	}

	@Override
	public SubdeviceType addSubdeviceType(SubdeviceType subdeviceType) {
		if (em == null) {
			throw new IllegalArgumentException("Cannot save device type, EntityManager must be assigned");
		}
		// Store subdevice type and resource types, handle properties relation 1:N situation
		// Add subdevice type and resource list
		List<ResourceType> resourceTypes = new ArrayList<>(subdeviceType.getResourceTypes());
		subdeviceType.setResourceTypes(null);
		// The subdevice type is stored without its resource type list, and the returned instance
		// is used from here on.
		SubdeviceType storedSubdeviceType = storeEntity(subdeviceType);
		storedSubdeviceType.setResourceTypes(null);
		// Add resource types
		for (ResourceType resourceType : resourceTypes) {
			resourceType.setSubdeviceType(storedSubdeviceType);
			resourceType.setDiscriminator(ResourceClass.DEVICE_SUBDEVICE_IDENT);
		}
		// A second storeEntity call saves the stored subdevice type again after its resource types
		// point at it.
		storeEntity(storedSubdeviceType);
		return storedSubdeviceType;
	}

	@Override
	public List<String> editSubdeviceType(SubdeviceType subdeviceType) throws EntityInUseException {
		if (em == null) {
			throw new IllegalArgumentException("Cannot save device type, EntityManager must be assigned");
		}
		// Stays null for a subdevice type without an id, so a new subdevice type yields null
		// rather than a diff list.
		List<String> diffMessages = null;
		SubdeviceType oldSubdeviceType = null;
		if (subdeviceType.getId() != null) {
			oldSubdeviceType = em.find(SubdeviceType.class, subdeviceType.getId());
			// The diff is taken before any removal or merge, comparing the stored state with the
			// incoming one.
			diffMessages = getSubdeviceTypeDiff(oldSubdeviceType, subdeviceType);
		}
		// Update subdevice type and resource types, handle properties relation 1:N situation
		// Remove existing resource types
		List<ResourceType> resourceTypes = new ArrayList<>(subdeviceType.getResourceTypes());
		subdeviceType.setResourceTypes(null);
		// Remove resource types not present in new set
		if (oldSubdeviceType != null) {
			// Resource types are checked and passed to em.remove one by one in list order, so an
			// earlier one may already be handed to em.remove when a later one throws
			// EntityInUseException.
			for (ResourceType resourceType : oldSubdeviceType.getResourceTypes()) {
				// Membership uses ResourceType.equals against the incoming list copied above.
				if (!resourceTypes.contains(resourceType)) {
					if (isResourceTypeUsed(resourceType)) {
						// Throw exception
						throw new EntityInUseException("Cannot remove resource type, it's used");
					}
					em.remove(resourceType);
				}
			}
			// Pushes the removals to the database before the merge below.
			em.flush();
		}
		// Add subdevice type and resource list
		SubdeviceType storedSubdeviceType = em.merge(subdeviceType);
		storedSubdeviceType.setResourceTypes(null);
		// Add resource types
		for (ResourceType resourceType : resourceTypes) {
			resourceType.setSubdeviceType(storedSubdeviceType);
			resourceType.setDiscriminator(ResourceClass.DEVICE_SUBDEVICE_IDENT);
		}
		em.merge(storedSubdeviceType);
		return diffMessages;
	}

	/**
	 * Builds one message per changed aspect: the OID enumerator, deleted, added and edited
	 * resource types, or the single entry "No changes".
	 */
	private List<String> getSubdeviceTypeDiff(SubdeviceType oldSubdeviceType, SubdeviceType newSubdeviceType) {
		List<String> diffList = new ArrayList<>();
		// OID
		if (oldSubdeviceType.getOidEnumerator() != null && newSubdeviceType.getOidEnumerator() == null) {
			diffList.add("- Subdevice type OID deleted");
		} else if (oldSubdeviceType.getOidEnumerator() == null && newSubdeviceType.getOidEnumerator() != null) {
			diffList.add("- Subdevice type OID added");
		} else if (oldSubdeviceType.getOidEnumerator() != null && newSubdeviceType.getOidEnumerator() != null) {
			if (!oldSubdeviceType.getOidEnumerator().equals(newSubdeviceType.getOidEnumerator())) {
				diffList.add("- Subdevice type OID changed");
			}
		}
		// Resource types
		StringBuffer deletedRTs = new StringBuffer();
		// Deleted
		for (ResourceType rt : oldSubdeviceType.getResourceTypes()) {
			if (!newSubdeviceType.getResourceTypes().contains(rt)) {
				deletedRTs.append(rt.getName());
				deletedRTs.append(", ");
			}
		}
		if (deletedRTs.length() > 0) {
			// Removes the trailing ", " that follows every appended name.
			diffList.add("- Deleted resource types: " + deletedRTs.substring(0, deletedRTs.length() - 2));
		}
		StringBuffer addedRTs = new StringBuffer();
		// Added
		for (ResourceType rt : newSubdeviceType.getResourceTypes()) {
			if (!oldSubdeviceType.getResourceTypes().contains(rt)) {
				addedRTs.append(rt.getName());
				addedRTs.append(", ");
			}
		}
		if (addedRTs.length() > 0) {
			diffList.add("- Added resource types: " + addedRTs.substring(0, addedRTs.length() - 2));
		}
		// Edited
		StringBuffer editedRTs = new StringBuffer();
		// Pairs old and new resource types that are equal and asks getResourceTypeDiff for field
		// changes, giving entries such as B[OID to: x]; an edit is detected only when equals
		// matches two entries whose fields differ.
		for (ResourceType newRt : newSubdeviceType.getResourceTypes()) {
			for (ResourceType oldRt : oldSubdeviceType.getResourceTypes()) {
				if (newRt.equals(oldRt)) {
					String diff = getResourceTypeDiff(oldRt, newRt);
					if (diff != null) {
						editedRTs.append(newRt.getName());
						editedRTs.append("[");
						editedRTs.append(diff);
						editedRTs.append("], ");
					}
				}
			}
		}
		if (editedRTs.length() > 0) {
			diffList.add("- Edited resource types: " + editedRTs.substring(0, editedRTs.length() - 2));
		}
		
		if (diffList.isEmpty()) {
			diffList.add("No changes");
		}
		return diffList;
	}

	/**
	 * Returns a comma-joined list of changed fields, or null when nothing differs, and the caller
	 * treats null as no edit.
	 */
	private String getResourceTypeDiff(ResourceType oldResourceType, ResourceType newResourceType) {
		StringBuffer sb = new StringBuffer();
		// Name
		if (!oldResourceType.getName().equals(newResourceType.getName())) {
			sb.append("name to: ");
			sb.append(newResourceType.getName());
			sb.append(", ");
		}
		// OID
		if (!oldResourceType.getOidPrefix().equals(newResourceType.getOidPrefix())) {
			sb.append("OID to: ");
			sb.append(newResourceType.getOidPrefix());
			sb.append(", ");
		}
		// Value type
		if (oldResourceType.getValueType() != null && !oldResourceType.getValueType().equals(newResourceType.getValueType())) {
			sb.append("value type to: ");
			sb.append(newResourceType.getValueType());
			sb.append(", ");
		}
		// Name provider
		if (oldResourceType.isIndName() != newResourceType.isIndName()) {
			sb.append("name provider to: ");
			sb.append(newResourceType.isIndName());
			sb.append(", ");
		}
		// Description provider
		if (oldResourceType.isIndDescription() != newResourceType.isIndDescription()) {
			sb.append("description provider to: ");
			sb.append(newResourceType.isIndDescription());
			sb.append(", ");
		}
		
		if (sb.length() > 0) {
			// Drops the final ", " separator; for example, "name to: X, " becomes "name to: X".
			return sb.substring(0, sb.length() - 2);
		} else {
			return null;
		}
	}

	@Override
	public void removeDeviceType(DeviceType deviceType) throws EntityInUseException {
		if (em == null) {
			throw new IllegalArgumentException("Cannot save device type, EntityManager must be assigned");
		}
		// Checks run in order: the device type itself, then its subdevice types, then its resource
		// types. The first one in use throws, and nothing is deleted.
		if (isDeviceTypeUsed(deviceType)) {
			// Throw exception
			throw new EntityInUseException("Cannot remove device type, device type is in use");
		}
		
		// Check for subdevice types used
		for (SubdeviceType subdeviceType : deviceType.getSubdeviceTypes()) {
			if (isSubdeviceTypeUsed(subdeviceType)) {
				// Throw exception
				throw new EntityInUseException("Cannot remove device type, child subdevice type is in use");
			}
		}
		// Check for resource types used
		for (ResourceType resourceType : deviceType.getResourceTypes()) {
			if (isResourceTypeUsed(resourceType)) {
				// Throw exception
				throw new EntityInUseException("Cannot remove device type, child resource type is in use");
			}
		}
		
		
		// Delete device type, cascade will do rest
		deleteEntity(deviceType);
	}

	@Override
	public void removeSubdeviceType(SubdeviceType subdeviceType) throws EntityInUseException {
		if (em == null) {
			throw new IllegalArgumentException("Cannot save subdevice type, EntityManager must be assigned");
		}
		if (isSubdeviceTypeUsed(subdeviceType)) {
			// Throw exception
			throw new EntityInUseException("Cannot remove subdevice type, subdevice type is in use");
		}
		// Check for resource types used
		if (subdeviceType.getResourceTypes() != null) {
			for (ResourceType resourceType : subdeviceType.getResourceTypes()) {
				if (isResourceTypeUsed(resourceType)) {
					// Throw exception
					throw new EntityInUseException("Cannot remove subdevice type, child resource type is in use");
				}
			}
		}
		
		// Delete subdevice type, cascade will do rest
		deleteEntity(subdeviceType);
	}

	@Override
	public void removeMonitorType(MonitorType monitorType) throws EntityInUseException {
		if (em == null) {
			throw new IllegalArgumentException("Cannot save monitor type, EntityManager must be assigned");
		}
		if (isMonitorTypeUsed(monitorType)) {
			// Throw exception
			throw new EntityInUseException("Cannot remove monitor type, monitor type is in use");
		}
		// Check for resource types used
		if (monitorType.getResourceTypes() != null) {
			for (ResourceType resourceType : monitorType.getResourceTypes()) {
				if (isResourceTypeUsed(resourceType)) {
					// Throw exception
					throw new EntityInUseException("Cannot remove monitor type, child resource type is in use");
				}
			}
		}
		
		// Delete monitor type, cascade will do rest
		deleteEntity(monitorType);
	}

	@Override
	public List<DeviceTypeProperty> findAllDeviceTypeProperties() {
		return em.createNamedQuery("DeviceTypeProperty.findAll", DeviceTypeProperty.class)
				.getResultList();
	}

	@Override
	public List<DeviceTypeProperty> findAllDeviceTypePropertiesForDeviceType(Long idDeviceType) {
		// Filters by the device type's id rather than by an entity instance.
		return em.createNamedQuery("DeviceTypeProperty.findAllDeviceTypePropertiesForDeviceType", DeviceTypeProperty.class)
				.setParameter("idDeviceType", idDeviceType).getResultList();
	}
	
	@Override
	public SubdeviceType getInterfaceSubdeviceType() {
		// Returns the shared static value from TypeUtils, so every caller receives the same
		// instance.
		return TypeUtils.interfaceSubdeviceType;
	}
	
	@Override
	public DeviceType getExporterDeviceType() {
		return TypeUtils.exporterDeviceType;
	}

	@Override
	public List<VendorType> findAllVendorTypesOnNetwork() {
		// Any exception from this query is logged, and an empty immutable list is returned, so
		// callers cannot tell a failure from an empty result.
		try {
			return em.createNamedQuery("VendorType.findAllVendorTypesOnNetwork", VendorType.class)
					.getResultList();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return Collections.emptyList();
		}
	}

	@Override
	public List<VendorType> findAllVendorTypes() {
		return em.createNamedQuery("VendorType.findAllVendorTypes", VendorType.class)
				.getResultList();
	}

	@Override
	public VendorType findVendorTypeByOid(String oid) {
		// A null OID returns null without querying; a missing match also returns null, while
		// several matches throw NonUniqueResultException.
		if (oid == null) {
			return null;
		}
		
		try {
			return em.createNamedQuery("VendorType.findVendorTypeByOid", VendorType.class)
					.setParameter("oid", oid)
					.getSingleResult();
		} catch (NoResultException nre) {
			return null;
		}
	}

	@Override
	public VendorType findVendorTypeByName(String name) {
		// Same pattern as findVendorTypeByOid, keyed by name.
		if (name == null) {
			return null;
		}
		
		try {
			return em.createNamedQuery("VendorType.findVendorTypeByName", VendorType.class)
					.setParameter("name", name)
					.getSingleResult(); 
		} catch (NoResultException nre) {
			return null;
		}
	}

	/**
	 * Filters, sorts and pages vendor types; findVendorsCountBy applies the same filters, so its
	 * count matches the total behind these pages.
	 */
	@Override
	public List<VendorType> findVendorsBy(String name, String oid, int offset, int pageSize, String orderBy, String direction) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		
		CriteriaQuery<VendorType> cq = cb.createQuery(VendorType.class);
		Root<VendorType> from = cq.from(VendorType.class);
		List<Predicate> predicates = new ArrayList<Predicate>();
		// A null or empty name adds no filter; otherwise the match is a case-insensitive
		// substring, so "ab" matches "xABy".
		if (name != null && !name.isEmpty()) {
			predicates.add(cb.like(cb.lower(from.get(VendorType_.name)), "%" + name.toLowerCase() + "%"));
		}
		// Only a null OID is skipped, so an empty string becomes "%%". The OID passes through the
		// database function text so that LIKE can match against it as a string.
		if (oid != null) {
			predicates.add(cb.like(cb.function("text", String.class, from.get(VendorType_.oid)), "%" + oid + "%"));
		}
		// The predicates in the array are combined with AND; an empty array means no filter.
		cq.where(predicates.toArray(new Predicate[predicates.size()]));
		// order
		if ("name".equals(orderBy)) {
			// Any direction other than "ASCENDING", including null, sorts descending.
			if ("ASCENDING".equals(direction)) {
				cq.orderBy(cb.asc(from.get(VendorType_.name)));
			} else {
				cq.orderBy(cb.desc(from.get(VendorType_.name)));
			}
		} else if ("oid".equals(orderBy)) {
			if ("ASCENDING".equals(direction)) {
				cq.orderBy(cb.asc(from.get(VendorType_.oid)));
			} else {
				cq.orderBy(cb.desc(from.get(VendorType_.oid)));
			}
		} else {
			// Default
			cq.orderBy(cb.desc(from.get(VendorType_.indSystem)), cb.asc(from.get(VendorType_.oid)));
		}
		TypedQuery<VendorType> q = em.createQuery(cq);
		// offset is zero-based: with offset 20 and pageSize 10, rows 21 to 30 of the sorted result
		// are returned.
		q.setFirstResult(offset);
		q.setMaxResults(pageSize);
		List<VendorType> result = q.getResultList();
		return result;
	}

	@Override
	public Long findVendorsCountBy(String name, String oid) {
		CriteriaBuilder cb = em.getCriteriaBuilder();
		
		CriteriaQuery<Long> cq = cb.createQuery(Long.class);
		Root<VendorType> from = cq.from(VendorType.class);
		List<Predicate> predicates = new ArrayList<Predicate>();
		if (name != null && !name.isEmpty()) {
			predicates.add(cb.like(cb.lower(from.get(VendorType_.name)), "%" + name.toLowerCase() + "%"));
		}
		if (oid != null) {
			predicates.add(cb.like(cb.function("text", String.class, from.get(VendorType_.oid)), "%" + oid + "%"));
		}
		// Counts matching rows instead of selecting entities; the where clause mirrors
		// findVendorsBy.
		cq.select(cb.count(from));
		cq.where(predicates.toArray(new Predicate[predicates.size()]));
		TypedQuery<Long> q = em.createQuery(cq);
		return q.getSingleResult();
	}

	@Override
	public List<MonitorType> findAllMonitorTypes() {
		return em.createNamedQuery("MonitorType.findAll", MonitorType.class)
				.getResultList();
	}

	@Override
	public MonitorType findMonitorTypeByName(String name) {
		// Unlike the vendor lookups, NoResultException is not caught here, so an unknown name
		// reaches the caller as an exception.
		return em.createNamedQuery("MonitorType.findByName", MonitorType.class)
				.setParameter("name", name)
				.getSingleResult();
	}
	
	@Override
	public MonitorType findMonitorTypeByMonitorId(Long monitorId) {
		// Resolves the monitor type through the monitor table with a native query; the single
		// positional ? is bound as parameter 1, and an unknown monitor id throws
		// NoResultException.
		StringBuilder queryStr = new StringBuilder();
		queryStr.append("SELECT mt.* FROM typology.monitor_type mt ");
		queryStr.append("INNER JOIN device.monitor m ");
		queryStr.append("ON mt.id_monitor_type = m.id_monitor_type ");
		queryStr.append("WHERE m.id_monitor = ?");
		
		return (MonitorType) em.createNativeQuery(queryStr.toString(), MonitorType.class)
				.setParameter(1, monitorId)
				.getSingleResult();
	}	
	
	
}
