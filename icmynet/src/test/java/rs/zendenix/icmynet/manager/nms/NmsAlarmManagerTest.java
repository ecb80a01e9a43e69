/*
 * Checks the NMS alarm manager against the fixture rows. Three alarms and two open ALARM events
 * are saved, then the scope, monitor-type and name-and-message queries are checked. One alarm is
 * renamed and stored through persistAlarmAndOptionallyTerminateEvents, which must end its open
 * event and leave the other one open. The alarm manager and the event manager share one
 * EntityManager, so every write runs in a transaction begun on it, and em.clear() after each
 * commit makes later reads go to the database. Last, removing a missing id throws, and removing a
 * real id shortens the alarm list.
 */
package rs.zendenix.icmynet.manager.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.core.CoreManagerProvider;
import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.nms.NmsAlarm;
import rs.zendenix.icmynet.model.nms.NmsAlarmScopeType;
import rs.zendenix.icmynet.model.typology.MonitorType;

class NmsAlarmManagerTest {

	@BeforeAll
	static void loadRows() {
		// Runs once for the class, so every step below sees the same monitor type 1 and device 1.
		NmsFixture.load();
	}

	/**
	 * Every alarm built here has level 3 and the same RTT-above-100 criterion. Its message is the
	 * name plus " raised", which the name-and-message lookup below depends on.
	 */
	private static NmsAlarm alarm(String name, NmsAlarmScopeType scopeType, String scopeId, MonitorType type) {
		NmsAlarm alarm = new NmsAlarm();
		alarm.setName(name);
		alarm.setMessage(name + " raised");
		alarm.setLevel(3);
		alarm.setScopeType(scopeType);
		alarm.setScopeId(scopeId);
		alarm.setMonitorType(type);
		alarm.setCriterion(new SimpleCriterion("NUMBER_GREATER_THAN", "RESOURCE_RTT", "100"));
		return alarm;
	}

	/**
	 * The alarm name goes into activatorDescription, which is the field the test reads later to
	 * tell which events are still open.
	 */
	private static Event openEvent(String alarmName) {
		Event e = new Event();
		e.setCategory("ALARM");
		e.setCount(1L);
		e.setActivatorDescription(alarmName);
		e.setSourceDescription("MONITOR(1)-Device(1)");
		e.setStartTime(new Date());
		e.setStartMessage(alarmName + " raised");
		e.setLevel(3);
		return e;
	}

	/**
	 * Sorting makes the assertions independent of the order in which the queries return rows.
	 */
	private static List<String> names(List<NmsAlarm> alarms) {
		return alarms.stream().map(NmsAlarm::getName).sorted().toList();
	}

	@Test
	void keepsAlarmDefinitionsAndClosesEventsOfARenamedAlarm() {
		EntityManager em = TestDatabase.em();
		NmsAlarmManager manager = new NmsAlarmManagerImpl();
		manager.setEm(em);
		// The event manager is wired to the same EntityManager so its writes join the transactions
		// begun on em.
		EventManager events = CoreManagerProvider.cmpInstance.getEventManagerInstance();
		events.setEm(em);

		em.getTransaction().begin();
		MonitorType ping = em.find(MonitorType.class, 1L);
		manager.saveOrUpdateAlarm(alarm("High RTT", NmsAlarmScopeType.DEVICE, "1", ping));
		manager.saveOrUpdateAlarm(alarm("Loss", NmsAlarmScopeType.COMPONENT, "1-3", ping));
		// A null scope id makes an alarm for any device. It is kept so it can be removed at the
		// end.
		NmsAlarm any = manager.saveOrUpdateAlarm(alarm("Any", NmsAlarmScopeType.DEVICE, null, ping));
		events.saveEvent(openEvent("High RTT"), "nms");
		events.saveEvent(openEvent("Loss"), "nms");
		em.getTransaction().commit();
		em.clear();

		assertEquals(List.of("Any", "High RTT", "Loss"), names(manager.getAllAlarms()));
		// Only the alarm scoped to device "1" is returned; the null-scoped "Any" alarm is not.
		assertEquals(List.of("High RTT"), names(manager.getAlarmsForScope(NmsAlarmScopeType.DEVICE, "1")));
		// The partial id "1-" finds the component alarm scoped to "1-3".
		assertEquals(List.of("Loss"), names(manager.getAlarmsForScopeTypeAndScopePart(NmsAlarmScopeType.COMPONENT, "1-")));
		// The first part "1" matches both the device "1" alarm and the component "1-3" alarm, but
		// not the alarm with a null scope.
		assertEquals(List.of("High RTT", "Loss"), names(manager.getAlarmsForScopeFirstPart("1")));
		// Without a scope id, only the DEVICE alarm whose scope id is null comes back.
		assertEquals(List.of("Any"), names(manager.getAllAlarmsForScope(NmsAlarmScopeType.DEVICE)));
		assertEquals(3, manager.getAllAlarmsForMonitorType(em.find(MonitorType.class, 1L)).size());
		assertEquals("Loss", manager.getAlarmForNameAndMessage("Loss", "Loss raised").getName());
		// A name that matches with a different message returns null rather than throwing.
		assertNull(manager.getAlarmForNameAndMessage("Loss", "other"));

		NmsAlarm renamed = manager.getAlarmsForScope(NmsAlarmScopeType.DEVICE, "1").get(0);
		// Clearing detaches the loaded alarm, so the rename reaches the database only through the
		// manager call below and not through dirty checking.
		em.clear();
		renamed.setName("Very high RTT");
		em.getTransaction().begin();
		manager.persistAlarmAndOptionallyTerminateEvents(renamed, events);
		em.getTransaction().commit();
		em.clear();
		List<Event> open = events.findAllActiveEventsForModule(ModuleUtils.moduleMap.get("nms"));
		// The event of the renamed alarm is no longer active, and the "Loss" event is untouched.
		assertEquals(List.of("Loss"), open.stream().map(Event::getActivatorDescription).toList());
		assertEquals(List.of("Very high RTT"), names(manager.getAlarmsForScope(NmsAlarmScopeType.DEVICE, "1")));

		// Id 999 does not exist, and the manager reports that with EntityNotFoundException.
		assertThrows(EntityNotFoundException.class, () -> manager.removeAlarm(999L));
		em.getTransaction().begin();
		manager.removeAlarm(any.getId());
		em.getTransaction().commit();
		// Three alarms minus the removed "Any" alarm leaves two.
		assertEquals(2, manager.getAllAlarms().size());
		em.close();
	}
}
