/*
 * JPA static metamodel for SubnetSetCounterConfiguration. The attribute is named subnetset after
 * the field, not after the getSubnetSet accessor.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

@StaticMetamodel(SubnetSetCounterConfiguration.class)
public class SubnetSetCounterConfiguration_ extends CounterConfiguration_
{
	public static volatile SingularAttribute<SubnetSetCounterConfiguration, SubnetSet> subnetset;
}
