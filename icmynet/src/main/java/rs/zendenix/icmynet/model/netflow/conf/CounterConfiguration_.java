/*
 * JPA static metamodel for CounterConfiguration, giving criteria queries typed handles to its
 * persisted id, name, type and value; the transient tracking map has none.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(CounterConfiguration.class)
public class CounterConfiguration_ {
    public static volatile SingularAttribute<CounterConfiguration, Long> id;
    public static volatile SingularAttribute<CounterConfiguration, String> name;
    public static volatile SingularAttribute<CounterConfiguration, ConfigurationType> type;
    public static volatile SingularAttribute<CounterConfiguration, String> value;
}
