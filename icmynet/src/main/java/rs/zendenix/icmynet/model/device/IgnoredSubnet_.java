/*
 * JPA static metamodel for IgnoredSubnet; the persistence provider fills these attribute fields so
 * Criteria queries can refer to the id and address without string names.
 */
package rs.zendenix.icmynet.model.device;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(IgnoredSubnet.class)
public class IgnoredSubnet_{

    public static volatile SingularAttribute<IgnoredSubnet, Long> idIgnoredSubnet;
    public static volatile SingularAttribute<IgnoredSubnet, IPAddress> ipAddress;
}
