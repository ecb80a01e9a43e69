/*
 * JPA static metamodel for the EventlogAlarm entity: the persistence provider fills these static
 * attributes so Criteria API queries can name EventlogAlarm fields with checked types instead of
 * strings.
 */
package rs.zendenix.icmynet.model.multilog;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.login.User;

/**
 * Each field name here must match a persistent attribute of EventlogAlarm, or the provider cannot
 * bind it.
 */
@StaticMetamodel(EventlogAlarm.class)
public class EventlogAlarm_ {

	/**
	 * The fields are volatile and stay null until the provider initializes the metamodel.
	 */
	public static volatile SingularAttribute<EventlogAlarm, EventlogAlarmType> alarmType;
	public static volatile SingularAttribute<EventlogAlarm, Criterion> criterion;
	public static volatile SingularAttribute<EventlogAlarm, Long> id;
	public static volatile SingularAttribute<EventlogAlarm, Integer> level;
	public static volatile SingularAttribute<EventlogAlarm, String> message;
	public static volatile SingularAttribute<EventlogAlarm, Integer> messageCountLimit;
	public static volatile SingularAttribute<EventlogAlarm, String> name;
	public static volatile SingularAttribute<EventlogAlarm, EventLogAlarmPeriodType> periodType;
	public static volatile SingularAttribute<EventlogAlarm, Integer> timeLimit;
	/**
	 * users is a collection attribute, so Criteria queries reach its User elements through a join
	 * rather than a plain path.
	 */
	public static volatile ListAttribute<EventlogAlarm, User> users;

}
