/*
 * Static JPA metamodel for DeviceTypeProperty: the persistence provider fills these fields at
 * startup, and Criteria queries use them to name entity attributes with checked types instead of
 * strings. The transient isParentProperty has no entry.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DeviceTypeProperty.class)
public class DeviceTypeProperty_ {

	public static volatile SingularAttribute<DeviceTypeProperty, DeviceType> deviceType;
	public static volatile SingularAttribute<DeviceTypeProperty, Long> id;
	public static volatile SingularAttribute<DeviceTypeProperty, Boolean> indActive;
	public static volatile SingularAttribute<DeviceTypeProperty, Boolean> indSystem;
	public static volatile SingularAttribute<DeviceTypeProperty, String> name;
	public static volatile SingularAttribute<DeviceTypeProperty, Integer> ordering;
	public static volatile SingularAttribute<DeviceTypeProperty, ValueType> valueType;

}
