/*
 * JPA static metamodel for SubnetCounterConfiguration; it adds the subnet attribute to the
 * inherited ones for type-safe criteria queries.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.netflow.structure.Subnet;

@StaticMetamodel(SubnetCounterConfiguration.class)
public class SubnetCounterConfiguration_ extends CounterConfiguration_
{
	public static volatile SingularAttribute<SubnetCounterConfiguration, Subnet> subnet;
}
