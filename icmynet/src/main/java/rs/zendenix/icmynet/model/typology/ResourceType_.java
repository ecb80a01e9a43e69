/*
 * JPA static metamodel for ResourceType. The persistence provider assigns each static
 * SingularAttribute when the persistence unit starts, which lets Criteria queries name
 * ResourceType's single-valued attributes with compile-time types instead of strings.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ResourceType.class)
public class ResourceType_ {
	/**
	 * Each field stays null until the provider fills in the metamodel, and volatile makes that
	 * assignment visible to other threads that read it.
	 */
	public static volatile SingularAttribute<ResourceType, DeviceType> deviceType;
	public static volatile SingularAttribute<ResourceType, ResourceClass> discriminator;
	public static volatile SingularAttribute<ResourceType, Boolean> hidden;
	public static volatile SingularAttribute<ResourceType, Long> id;
	public static volatile SingularAttribute<ResourceType, Boolean> indActive;
	public static volatile SingularAttribute<ResourceType, Boolean> indDescription;
	public static volatile SingularAttribute<ResourceType, Boolean> indName;
	public static volatile SingularAttribute<ResourceType, Boolean> indSystem;
	public static volatile SingularAttribute<ResourceType, MonitorType> monitorType;
	public static volatile SingularAttribute<ResourceType, String> name;
	public static volatile SingularAttribute<ResourceType, String> oidPrefix;
	public static volatile SingularAttribute<ResourceType, Integer> ordering;
	public static volatile SingularAttribute<ResourceType, ResourceCategory> resourceCategory;
	public static volatile SingularAttribute<ResourceType, SubdeviceType> subdeviceType;
	public static volatile SingularAttribute<ResourceType, ValueType> valueType;
}
