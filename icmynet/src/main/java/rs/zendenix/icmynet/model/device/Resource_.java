/*
 * JPA static metamodel for Resource. The persistence provider populates these typed attribute
 * constants for Criteria queries. Each one is named after an entity field and carries its Java
 * type, so a query on value compares Strings while a query on snmpValue compares Longs.
 */
package rs.zendenix.icmynet.model.device;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.typology.ResourceType;

@StaticMetamodel(Resource.class)
public class Resource_ {

    public static volatile SingularAttribute<Resource, String> value;
    public static volatile SingularAttribute<Resource, Long> snmpValue;
    public static volatile SingularAttribute<Resource, Date> dateLastChange;
    public static volatile SingularAttribute<Resource, String> oid;
    public static volatile SingularAttribute<Resource, Long> id;
    public static volatile SingularAttribute<Resource, Boolean> hidden;
    /**
     * A Resource can point to a device, a subdevice and a monitor, each through its own attribute.
     */
    public static volatile SingularAttribute<Resource, Device> device;
    public static volatile SingularAttribute<Resource, Subdevice> subdevice;
    public static volatile SingularAttribute<Resource, Monitor> monitor;
    public static volatile SingularAttribute<Resource, ResourceType> resourceType;

}
