/*
 * Checks MultiMessageAlarmEvent, which counts the messages added for one alarm and exporter. Its
 * check returns an Event when the count within the alarm's time window reaches the message limit,
 * returns an Event with an end time when the alarm ends, and returns null otherwise. The tests
 * cover ending by time, a 600-hour window, and an event closed in the database after which the
 * tracker uses the alarm's changed limit.
 */
package rs.zendenix.icmynet.model.multilog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.event.EventManager;
import rs.zendenix.icmynet.manager.event.EventManagerImpl;
import rs.zendenix.icmynet.manager.multilog.MultilogManagerImpl;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.filter.CompositeCriterion;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;

/** Count-over-time tracking of one eventlog alarm and exporter. */
class MultiMessageAlarmEventTest {

	static final IPAddress EXPORTER = IPAddressFactory.createAddress("10.0.0.1");

	@BeforeAll
	static void reset() {
		TestDatabase.reset();
	}

	/**
	 * Shared alarm: a one-second window (PER_SECOND with a time limit of 1) and the given message
	 * count limit.
	 */
	static EventlogAlarm alarm(int limit) {
		EventlogAlarm alarm = new EventlogAlarm();
		alarm.setName("Link flaps");
		alarm.setMessage("Link flapping");
		alarm.setLevel(4);
		alarm.setAlarmType(EventlogAlarmType.SYSLOG);
		alarm.setCriterion(new CompositeCriterion("flaps", LogicalOp.AND, new SimpleCriterion("StringContains", "message", "link")));
		alarm.setPeriodType(EventLogAlarmPeriodType.PER_SECOND);
		alarm.setTimeLimit(1);
		alarm.setMessageCountLimit(limit);
		return alarm;
	}

	static void add(MultiMessageAlarmEvent tracker, int count) {
		for (int i = 0; i < count; i++) {
			SyslogMessage message = new SyslogMessage();
			message.setTime(new Date());
			tracker.add(message);
		}
	}

	@Test
	void eventOnActivationAndOnDeactivation() throws Exception {
		MultiMessageAlarmEvent tracker = new MultiMessageAlarmEvent("k1", alarm(2), EXPORTER);
		add(tracker, 1);
		assertNull(tracker.check());
		add(tracker, 1);
		Event started = tracker.check();
		assertTrue(tracker.isActive());
		assertEquals("Link flapping", started.getStartMessage());
		assertEquals("SYSLOG(null)-EXPORTER(10.0.0.1)", started.getSourceDescription());
		assertEquals("eventlog", started.getModule().getTag());
		add(tracker, 1);
		// 1100 ms outlasts the one-second window, so all three messages fall out of it and the
		// count drops below two, which ends the alarm.
		Thread.sleep(1100);
		Event ended = tracker.check();
		assertNotNull(ended.getEndTime());
		// Three is the two messages that started the alarm plus the one added while it was active.
		assertEquals("Total messages received while active: 3", ended.getEndMessage());
		assertTrue(tracker.isEmpty());
	}

	@Test
	void aWindowOfSixHundredHoursKeepsItsMessages() {
		EventlogAlarm alarm = alarm(2);
		alarm.setPeriodType(EventLogAlarmPeriodType.PER_HOUR);
		// 600 hours come to 2,160,000,000 ms, which is above the int maximum of 2,147,483,647; the
		// two fresh messages must still count toward the limit.
		alarm.setTimeLimit(600);
		MultiMessageAlarmEvent tracker = new MultiMessageAlarmEvent("k3", alarm, EXPORTER);
		add(tracker, 2);
		assertNotNull(tracker.check());
	}

	@Test
	void anEventEndedElsewhereReloadsTheChangedThreshold() {
		TestDatabase.exec("ALTER SEQUENCE multilog_conf.alarm_id_seq RESTART WITH 1000");
		EntityManager em = TestDatabase.em();
		em.getTransaction().begin();
		EventlogAlarm stored = new MultilogManagerImpl().setEm(em).saveOrUpdateAlarm(alarm(2));
		em.getTransaction().commit();
		// The tracker gets stored.clone(), while the higher limit is set only on stored and then
		// committed; the later check for 4 on the tracker's alarm tests that the tracker picks up
		// this change.
		MultiMessageAlarmEvent tracker = new MultiMessageAlarmEvent("k2", stored.clone(), EXPORTER);
		add(tracker, 2);
		Event started = tracker.check();

		EventManager events = new EventManagerImpl();
		events.setEm(em);
		em.getTransaction().begin();
		events.saveEvent(started, "eventlog");
		started.setEndTime(new Date());
		stored.setMessageCountLimit(4);
		em.getTransaction().commit();
		em.close();

		assertNotNull(tracker.check().getEndTime());
		assertEquals(4, tracker.getAlarm().getMessageCountLimit());
		add(tracker, 3);
		// Under the reloaded limit of four, these three messages raise no event.
		assertNull(tracker.check());
	}
}
