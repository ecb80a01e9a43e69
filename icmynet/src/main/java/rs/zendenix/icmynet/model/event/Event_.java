/*
 * JPA static metamodel for the Event entity. Each public static field names one persistent
 * attribute and its Java type, for type-safe Criteria queries. The persistence provider assigns
 * these fields when the persistence unit starts, so they are null before that. Being volatile, the
 * assigned values are visible to every thread.
 */
package rs.zendenix.icmynet.model.event;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

@StaticMetamodel(Event.class)
public class Event_
{
	public static volatile SingularAttribute<Event, String> activatorCondition;
	public static volatile SingularAttribute<Event, String> activatorDescription;
	public static volatile SingularAttribute<Event, String> category;
	public static volatile SingularAttribute<Event, Long> count;
	public static volatile SingularAttribute<Event, Date> endTime;
	public static volatile SingularAttribute<Event, Long> id;
	public static volatile SingularAttribute<Event, Integer> level;
	public static volatile SingularAttribute<Event, ModuleIdentificator> module;
	public static volatile SingularAttribute<Event, Boolean> notification;
	public static volatile SingularAttribute<Event, String> sourceDescription;
	public static volatile SingularAttribute<Event, IPAddress> sourceIP;
	public static volatile SingularAttribute<Event, String> startMessage;
	public static volatile SingularAttribute<Event, Date> startTime;
	public static volatile SingularAttribute<Event, String> triggeringValues;
	/**
	 * Queries should refer to this field itself rather than retype its name, because some of its
	 * letters only look like Latin ones.
	 */
	public static volatile SingularAttribute<Event, String> еndМessage;
}
