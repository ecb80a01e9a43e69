/*
 * JPA static metamodel for the NetflowAlarm entity. The persistence provider fills these static
 * attributes at startup, which lets Criteria API queries refer to entity attributes in a
 * type-checked way instead of by string name. Field names and types must match the entity's
 * attributes.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.login.User;

@StaticMetamodel(NetflowAlarm.class)
public class NetflowAlarm_
{
    public static volatile SingularAttribute<NetflowAlarm, Long> id;
    public static volatile SingularAttribute<NetflowAlarm, String> name;
    public static volatile SingularAttribute<NetflowAlarm, String> message;
    public static volatile SingularAttribute<NetflowAlarm, Criterion> criterion;
    public static volatile SingularAttribute<NetflowAlarm, String> scopeId;
    public static volatile SingularAttribute<NetflowAlarm, NetflowAlarmScopeType> scopeType;
    public static volatile SingularAttribute<NetflowAlarm, Integer> level;
    public static volatile SingularAttribute<NetflowAlarm, NetflowAlarmObjectType> objectType;
    public static volatile SingularAttribute<NetflowAlarm, String> includedObjectIds;
    public static volatile SingularAttribute<NetflowAlarm, String> excludedObjectIds;
    public static volatile SingularAttribute<NetflowAlarm, VolumeAlarmPeriod> alarmPeriod;
    /**
     * users is a ListAttribute because it maps a collection, so Criteria queries join through it
     * rather than reading it as a single value.
     */
    public static volatile ListAttribute<NetflowAlarm, User> users;
    public static volatile SingularAttribute<NetflowAlarm, Boolean> volumeAlarm;
}
