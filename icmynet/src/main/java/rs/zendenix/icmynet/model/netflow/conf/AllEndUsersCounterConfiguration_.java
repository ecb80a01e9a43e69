/*
 * JPA static metamodel for AllEndUsersCounterConfiguration, inheriting all attributes from the
 * parent metamodel.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(AllEndUsersCounterConfiguration.class)
public class AllEndUsersCounterConfiguration_ extends CounterConfiguration_ {
}
