/*
 * Static JPA metamodel for DomainCounterConfiguration; the provider fills in domain so criteria
 * queries can reference that attribute type-safely.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(DomainCounterConfiguration.class)
public class DomainCounterConfiguration_ extends CounterConfiguration_ {
	public static volatile SingularAttribute<DomainCounterConfiguration, String> domain;	
}
