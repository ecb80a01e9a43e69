/*
 * Static JPA metamodel for Device, filled by the persistence provider so Criteria queries can name
 * its attributes with checked types. The attribute kind follows each field's declaration:
 * deviceTypes and tags are sets, while monitors, properties, policies, resources and subdevices
 * are lists.
 */
package rs.zendenix.icmynet.model.device;

import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.core.policy.SnmpPolicy;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.VendorType;

@StaticMetamodel(Device.class)
public class Device_
{
    public static volatile SetAttribute<Device, DeviceType> deviceTypes;
    public static volatile ListAttribute<Device, Monitor> monitors;
    /**
     * Criteria paths to a device's DeviceProperty values must use the name propertyList.
     */
    public static volatile ListAttribute<Device, DeviceProperty> propertyList;

    public static volatile SingularAttribute<Device, Long> idDevice;
    public static volatile SingularAttribute<Device, IPAddress> ipAddress;
    public static volatile SingularAttribute<Device, String> name;
    public static volatile SingularAttribute<Device, String> description;
    public static volatile SingularAttribute<Device, VendorType> vendorType;
    public static volatile SingularAttribute<Device, Date> dateCreated;
    public static volatile ListAttribute<Device, SnmpPolicy> snmpPolicies;
    public static volatile ListAttribute<Device, Resource> resourceList;
    public static volatile ListAttribute<Device, Subdevice> subdevices;
    /**
     * A single SnmpPolicy held apart from the snmpPolicies list, so it is navigated as a singular
     * path rather than joined as a collection.
     */
    public static volatile SingularAttribute<Device, SnmpPolicy> primaryPolicy;
    public static volatile SetAttribute<Device, Tag> tags;
}
