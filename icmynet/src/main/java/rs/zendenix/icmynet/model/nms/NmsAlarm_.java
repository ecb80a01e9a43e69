/*
 * Defines the JPA static metamodel for NmsAlarm: typed attribute handles that criteria queries use
 * instead of string field names. The persistence provider fills these static fields at startup, so
 * they stay null before that.
 */
package rs.zendenix.icmynet.model.nms;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.login.User;
import rs.zendenix.icmynet.model.typology.MonitorType;

@StaticMetamodel(NmsAlarm.class)
public class NmsAlarm_ {

	public static volatile SingularAttribute<NmsAlarm, Long> id;
	public static volatile SingularAttribute<NmsAlarm, Integer> level;
	public static volatile SingularAttribute<NmsAlarm, String> name;
	public static volatile SingularAttribute<NmsAlarm, String> message;
	public static volatile SingularAttribute<NmsAlarm, NmsAlarmScopeType> scopeType;
	public static volatile SingularAttribute<NmsAlarm, String> scopeId;
	public static volatile SingularAttribute<NmsAlarm, MonitorType> monitorType;
	public static volatile SingularAttribute<NmsAlarm, Criterion> criterion;
	/**
	 * This is a ListAttribute rather than a SingularAttribute, so criteria queries reach the
	 * alarm's users through a collection join.
	 */
	public static volatile ListAttribute<NmsAlarm, User> users;

}
