/*
 * Declares the service contract for the type catalog: lookups, edits and removals of device types,
 * subdevice types and categories, resource types and categories, value types, vendor types,
 * monitor types and device type properties. It extends IAbstractManager and re-declares its
 * generic store, delete and find methods with the same signatures. Several lookups come in pairs,
 * one taking entities and one taking names or ids. The edit and removal methods declare
 * EntityInUseException, so callers must handle that checked outcome.
 */
package rs.zendenix.icmynet.manager.device;

import java.util.List;

import javax.persistence.NonUniqueResultException;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.device.DeviceProperty;
import rs.zendenix.icmynet.model.exception.EntityInUseException;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.DeviceTypeProperty;
import rs.zendenix.icmynet.model.typology.MonitorType;
import rs.zendenix.icmynet.model.typology.ResourceCategory;
import rs.zendenix.icmynet.model.typology.ResourceCompositeType;
import rs.zendenix.icmynet.model.typology.ResourceType;
import rs.zendenix.icmynet.model.typology.SubdeviceCategory;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.model.typology.ValueType;
import rs.zendenix.icmynet.model.typology.VendorType;

public interface TypeManager extends IAbstractManager {

    /**
     * Generic in E, so the caller gets back the same entity type it passed in without a cast.
     */
    @Override
    <E extends CoreEntity> E storeEntity(E entity);

    @Override
    void deleteEntity(CoreEntity entity);

    /**
     * The class token tells the lookup which entity type to load for the id, and it also types the
     * returned value.
     */
    @Override
    <E extends CoreEntity> E findEntity(Class<E> clazz, Long id);

    List<DeviceType> findDeviceTypesByName(String name);

    DeviceType findFirstDeviceTypeByName(String name);

    /**
     * The withoutInternal flag is passed straight to the implementation; getAllDeviceTypes takes
     * the same flag.
     */
    List<SubdeviceType> findAllSubdeviceTypes(boolean withoutInternal);

    List<SubdeviceType> findSubdeviceTypeForDeviceType(DeviceType deviceType);

    /**
     * Entity-keyed form; a String-keyed overload further down takes the device type name and the
     * subdevice category name instead.
     */
    SubdeviceType findSubdeviceTypeForDeviceTypeAndSubdeviceCategory(DeviceType deviceType, SubdeviceCategory subdeviceCategory);

    List<SubdeviceCategory> findSubdeviceCategoriesByName(String name);

    SubdeviceCategory findFirstSubdeviceCategoryByName(String name);

    List<SubdeviceCategory> findAllSubdeviceCategories();

    List<SubdeviceCategory> findAllSubdeviceCategoriesWithoutInternal();

    List<DeviceType> findDeviceTypesForParent(DeviceType parent);

    ResourceCategory findFirstResourceCategoryByName(String name);

    /**
     * Declares the unchecked JPA NonUniqueResultException, which callers should expect when the
     * two names match more than one row.
     */
    ResourceType findResourceTypeForDeviceTypeAndResourceCategory(String deviceTypeName, String resourceCategoryName) throws NonUniqueResultException;

    /**
     * Same contract as the device type variant above, keyed by subdevice category name instead.
     */
    ResourceType findResourceTypeForSubdeviceTypeAndResourceCategory(String subdeviceCategoryName, String resourceCategoryName) throws NonUniqueResultException;

    List<DeviceType> getAllDeviceTypes(boolean withoutInternal);

    List<DeviceType> getAllDeviceTypesWithCriterionTests();

    /**
     * Overloaded with a DeviceType-taking variant on the next declaration; callers holding only a
     * name use this one.
     */
    List<ResourceType> findResourceTypesForDeviceType(String deviceTypeName);

    List<ResourceType> findResourceTypesForDeviceType(DeviceType deviceType);

    List<ResourceType> findResourceTypesForSubdeviceCategory(String subdeviceCategoryName);

    List<ResourceCategory> findAllResourceCategories();

    List<ResourceCategory> findResourceCategoriesForSubdeviceCategoryHavingResourceType(SubdeviceCategory subdeviceCategory);

    /**
     * Mixes a numeric category id with idDeviceTypeInList passed as a single String, unlike the
     * entity-typed lookups around it.
     */
    List<ResourceCategory> findResourceCategoriesForParentSubdeviceCategories(Long idSubdeviceCategory, String idDeviceTypeInList);

    List<ResourceCategory> findResourceCategoriesForSubdeviceCategory(SubdeviceCategory subdeviceCategory);

    SubdeviceType findSubdeviceTypeForDeviceTypeAndSubdeviceCategory(String deviceTypeName, String subdeviceCategoryName);

    List<ResourceCategory> findResourceCategoriesForDeviceType();

    List<SubdeviceType> findSubdeviceTypesForSubdeviceCategory(SubdeviceCategory subdeviceCategory);

    List<ResourceType> findResourceTypesForResourceCategory(ResourceCategory resourceCategory);

    List<ResourceType> findResourceTypesForResourceCategories(List<ResourceCategory> resourceCategories);

    List<ValueType> findAllValueTypes();

    List<ValueType> findValueTypesForResources();

    List<ValueType> findValueTypesForProperties();

    ValueType findValueTypeById(Long id);

    /**
     * Returns a yes/no answer for a DeviceTypeProperty, while
     * findDevicePropertiesForDeviceTypeProperty returns DeviceProperty rows for the same argument.
     */
    boolean isDeviceTypePropertyUsed(DeviceTypeProperty deviceTypeProperty);

    List<DeviceProperty> findDevicePropertiesForDeviceTypeProperty(DeviceTypeProperty deviceTypeProperty);

    SubdeviceType addSubdeviceType(SubdeviceType subdeviceType);

    /**
     * Returns a list of strings and also declares EntityInUseException, so a caller must handle
     * both the returned list and the checked failure.
     */
    List<String> editSubdeviceType(SubdeviceType subdeviceType) throws EntityInUseException;

    /**
     * Each remove method declares the checked EntityInUseException, so callers must catch or
     * rethrow it.
     */
    void removeDeviceType(DeviceType deviceType) throws EntityInUseException;

    void removeSubdeviceType(SubdeviceType subdeviceType) throws EntityInUseException;

    void removeMonitorType(MonitorType monitorType) throws EntityInUseException;

    List<DeviceTypeProperty> findAllDeviceTypeProperties();

    List<DeviceTypeProperty> findAllDeviceTypePropertiesForDeviceType(Long deviceTypeId);

    SubdeviceType getInterfaceSubdeviceType();

    DeviceType getExporterDeviceType();

    List<VendorType> findAllVendorTypes();

    List<VendorType> findAllVendorTypesOnNetwork();

    VendorType findVendorTypeByName(String name);

    VendorType findVendorTypeByOid(String enterpriseId);

    /**
     * first and max are int paging arguments, and orderBy and orderDirection are passed as plain
     * strings.
     */
    List<VendorType> findVendorsBy(String name, String oid, int first, int max, String orderBy, String orderDirection);

    /**
     * Takes the same name and oid filters as findVendorsBy, without paging or ordering, and
     * returns the count as a Long.
     */
    Long findVendorsCountBy(String name, String oid);

    List<MonitorType> findAllMonitorTypes();

    List<MonitorType> findMonitorTypeForDeviceType(DeviceType deviceType);

    /**
     * List form of findMonitorTypeForDeviceType, taking several device types in one call.
     */
    List<MonitorType> findMonitorTypeForDeviceTypes(List<DeviceType> deviceTypes);

    List<MonitorType> findMonitorTypeForSubdeviceType(SubdeviceType subdeviceType);

    MonitorType findMonitorTypeByName(String name);

    MonitorType findMonitorTypeByMonitorId(Long monitorId);

    SubdeviceType findSubdeviceTypeById(Long id);

    boolean isResourceTypeUsed(ResourceType resourceType);

    boolean isResourceCompositeTypeUsed(ResourceCompositeType resourceCompositeType);
}
