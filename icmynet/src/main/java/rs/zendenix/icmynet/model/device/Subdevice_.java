/*
 * JPA static metamodel for Subdevice. The provider fills these constants so Criteria queries can
 * navigate the entity type-safely. Scalar fields use SingularAttribute, collection fields use
 * ListAttribute and the address map uses MapAttribute.
 */
package rs.zendenix.icmynet.model.device;

import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.MapAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.typology.SubdeviceType;

@StaticMetamodel(Subdevice.class)
public class Subdevice_ {

    public static volatile SingularAttribute<Subdevice, String> index;
    /**
     * Together, parent and children let a Criteria query walk the Subdevice tree in either
     * direction.
     */
    public static volatile SingularAttribute<Subdevice, Subdevice> parent;
    public static volatile SingularAttribute<Subdevice, Date> markedTime;
    public static volatile SingularAttribute<Subdevice, Long> id;
    public static volatile SingularAttribute<Subdevice, String> name;
    public static volatile SingularAttribute<Subdevice, String> description;
    /**
     * ListAttribute entries must be joined, not read through get, in Criteria queries.
     */
    public static volatile ListAttribute<Subdevice, Subdevice> children;
    public static volatile SingularAttribute<Subdevice, Device> device;
    public static volatile SingularAttribute<Subdevice, SubdeviceType> subdeviceType;
    public static volatile ListAttribute<Subdevice, Resource> resourceList;
    public static volatile SingularAttribute<Subdevice, Boolean> netflowInterface;
    public static volatile ListAttribute<Subdevice, Monitor> monitors;
    /**
     * Maps String keys to Date values; queries reach them through a map join.
     */
    public static volatile MapAttribute<Subdevice, String, Date> ipAddressStringMap;
    public static volatile SingularAttribute<Subdevice, Boolean> useSNMP;

}
