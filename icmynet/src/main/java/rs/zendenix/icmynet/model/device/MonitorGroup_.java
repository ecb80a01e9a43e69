/*
 * JPA static metamodel for MonitorGroup, exposing its id and name attributes for type-safe
 * Criteria queries.
 */
package rs.zendenix.icmynet.model.device;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MonitorGroup.class)
public class MonitorGroup_ {

    public static volatile SingularAttribute<MonitorGroup, Long> idMonitorGroup;
    public static volatile SingularAttribute<MonitorGroup, String> name;
    
}
