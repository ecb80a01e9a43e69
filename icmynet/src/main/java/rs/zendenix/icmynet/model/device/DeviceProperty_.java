/*
 * Static JPA metamodel for DeviceProperty: the persistence provider fills each volatile attribute
 * when the persistence unit initializes, giving Criteria queries type-checked handles to the five
 * persistent fields.
 */
package rs.zendenix.icmynet.model.device;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.typology.DeviceTypeProperty;

@StaticMetamodel(DeviceProperty.class)
public class DeviceProperty_
{
    public static volatile SingularAttribute<DeviceProperty, Date> dateLastChange;
    public static volatile SingularAttribute<DeviceProperty, Device> device;
    public static volatile SingularAttribute<DeviceProperty, Long> id;
    public static volatile SingularAttribute<DeviceProperty, DeviceTypeProperty> propertyType;
    public static volatile SingularAttribute<DeviceProperty, String> value;

}
