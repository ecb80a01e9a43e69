/*
 * JPA static metamodel of ServiceInfo: the persistence provider fills these static fields at
 * startup so Criteria queries can refer to each entity attribute, including the port list, with
 * checked types.
 */
package rs.zendenix.icmynet.model.mapping;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServiceInfo.class)
public class ServiceInfo_ {

    public static volatile SingularAttribute<ServiceInfo, Integer> id;
    public static volatile SingularAttribute<ServiceInfo, String> serviceColor;
    public static volatile SingularAttribute<ServiceInfo, String> serviceDescription;
    public static volatile SingularAttribute<ServiceInfo, String> serviceName;
    public static volatile ListAttribute<ServiceInfo, ServicePort> servicePorts;
    
}
