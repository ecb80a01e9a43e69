/*
 * Static JPA metamodel for EndUserCounterConfiguration; the provider populates userId for
 * type-safe criteria queries on the user_id column.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(EndUserCounterConfiguration.class)
public class EndUserCounterConfiguration_ extends CounterConfiguration_ {
	public static volatile SingularAttribute<EndUserCounterConfiguration, Long> userId;

}
