/*
 * Static JPA metamodel for DeviceType, filled by the persistence provider at startup so that
 * Criteria queries can name DeviceType attributes with checked types.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.filter.CompositeCriterion;

@StaticMetamodel(DeviceType.class)
public class DeviceType_ {

	/**
	 * Collection mappings are ListAttributes, which queries use for joins, such as from a type to
	 * its properties. Parent and children both point at DeviceType, so a query can walk the type
	 * tree either way.
	 */
	public static volatile ListAttribute<DeviceType, DeviceType> children;
	public static volatile SingularAttribute<DeviceType, String> description;
	public static volatile SingularAttribute<DeviceType, Long> idDeviceType;
	public static volatile SingularAttribute<DeviceType, Boolean> indActive;
	public static volatile SingularAttribute<DeviceType, Boolean> indSystem;
	public static volatile ListAttribute<DeviceType, MonitorType> monitorTypes;
	public static volatile SingularAttribute<DeviceType, String> name;
	public static volatile SingularAttribute<DeviceType, DeviceType> parent;
	public static volatile ListAttribute<DeviceType, DeviceTypeProperty> properties;
	public static volatile ListAttribute<DeviceType, ResourceType> resourceTypes;
	public static volatile ListAttribute<DeviceType, SubdeviceType> subdeviceTypes;
	public static volatile SingularAttribute<DeviceType, CompositeCriterion> test;

}
