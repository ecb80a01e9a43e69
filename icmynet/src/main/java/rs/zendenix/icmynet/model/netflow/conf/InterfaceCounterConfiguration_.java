/*
 * Static metamodel for type-safe criteria queries, whose number attribute is filled in by the JPA
 * provider when it starts.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(InterfaceCounterConfiguration.class)
public class InterfaceCounterConfiguration_ extends ExporterCounterConfiguration_ {

	public static volatile SingularAttribute<InterfaceCounterConfiguration, Integer> number;
}
