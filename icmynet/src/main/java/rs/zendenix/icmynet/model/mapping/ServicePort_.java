/*
 * Static JPA metamodel for ServicePort, giving typed port and service attributes for criteria
 * queries, filled in by the provider.
 */
package rs.zendenix.icmynet.model.mapping;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ServicePort.class)
public class ServicePort_ {

	public static volatile SingularAttribute<ServicePort, Integer>					port;

	public static volatile SingularAttribute<ServicePort, ServiceInfo>					service;

}
