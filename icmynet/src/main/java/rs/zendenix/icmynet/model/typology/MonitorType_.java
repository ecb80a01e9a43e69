/*
 * Static JPA metamodel for MonitorType, giving typed attribute handles for Criteria API queries.
 * The persistence provider assigns these static volatile fields when the persistence unit starts,
 * so they are null before that. The collection mappings alarms, resourceTypes and
 * resourceCompositeTypes are ListAttribute, and the rest are SingularAttribute.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.nms.NmsAlarm;

@StaticMetamodel(MonitorType.class)
public class MonitorType_ {

    public static volatile ListAttribute<MonitorType, NmsAlarm> alarms;
    public static volatile SingularAttribute<MonitorType, Boolean> charted;
    public static volatile SingularAttribute<MonitorType, String> description;
    public static volatile SingularAttribute<MonitorType, Boolean> highlighted;
    public static volatile SingularAttribute<MonitorType, ScriptMonitorTypeOptions> scriptMonitorTypeOptions;
    public static volatile ListAttribute<MonitorType, ResourceType> resourceTypes;
    /**
     * The identifier attribute is named idMonitorType rather than id, so criteria code must refer
     * to it by this name.
     */
    public static volatile SingularAttribute<MonitorType, Long> idMonitorType;
    public static volatile SingularAttribute<MonitorType, Integer> period;
    public static volatile SingularAttribute<MonitorType, DeviceType> deviceType;
    public static volatile SingularAttribute<MonitorType, Integer> ordering;
    public static volatile SingularAttribute<MonitorType, String> name;
    public static volatile SingularAttribute<MonitorType, Integer> timeout;
    public static volatile SingularAttribute<MonitorType, SubdeviceType> subdeviceType;
    public static volatile ListAttribute<MonitorType, ResourceCompositeType> resourceCompositeTypes;
    public static volatile SingularAttribute<MonitorType, MonitorTypeType> type;
    public static volatile SingularAttribute<MonitorType, Boolean> enabled;

}
