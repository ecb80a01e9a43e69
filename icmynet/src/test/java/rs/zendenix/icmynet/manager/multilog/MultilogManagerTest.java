/*
 * Seeds PostgreSQL once with syslog messages, syslog and trap performance rows, and three traps
 * with their variables. Each test then opens a fresh EntityManager through inTransaction and
 * drives MultilogManagerImpl through it. The seed is not reset between tests, so the read tests
 * rely on those rows. The alarm and flow tests add their own rows and span several transactions to
 * see what survived a commit; the flow test deletes its row again. The last test uses no database
 * and checks host name lookups through LocalAddressManager.
 */
package rs.zendenix.icmynet.manager.multilog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.filter.CompositeCriterion;
import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;
import rs.zendenix.icmynet.model.flow.Flow;
import rs.zendenix.icmynet.model.flow.FlowField;
import rs.zendenix.icmynet.model.login.User;
import rs.zendenix.icmynet.model.multilog.EventLogAlarmPeriodType;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;
import rs.zendenix.icmynet.model.multilog.EventlogAlarmType;
import rs.zendenix.icmynet.model.multilog.SnmpTrapMessage;
import rs.zendenix.icmynet.model.multilog.SyslogMessage;
import rs.zendenix.icmynet.model.multilog.TrapPerformance;

/** Syslog checks, traps, performance, eventlog alarms and flows in PostgreSQL; the host name cache. */
class MultilogManagerTest {

	/**
	 * One-hour window that holds every seeded syslog and trap row, 10:01 to 10:05, and leaves out
	 * the 12:00 trap performance row.
	 */
	static final Date START = Timestamp.valueOf("2001-03-04 10:00:00"), END = Timestamp.valueOf("2001-03-04 11:00:00");
	static final IPAddress EXP1 = IPAddressFactory.createAddress("10.0.0.1");

	@BeforeAll
	static void seed() {
		// The seed runs once for the whole class after the reset, and exact counts asserted later,
		// such as three traps, count only these rows.
		TestDatabase.reset();
		TestDatabase.exec("INSERT INTO multilog.syslog_message (time, exporter, severity, facility, message) VALUES "
				+ "('2001-03-04 10:01', '10.0.0.1', 3, 16, 'Interface Gi0/1 link down'), ('2001-03-04 10:02', '10.0.0.1', 3, 16, 'Interface Gi0/2 link up'),"
				+ "('2001-03-04 10:03', '10.0.1.7', 5, 4, 'user admin logged in');"
				+ "INSERT INTO multilog.syslog_performance (time, taken, dropped, obfuscated, filtered) VALUES ('2001-03-04 10:05', 1500, 3, 100, 200);"
				+ "INSERT INTO multilog.trap_performance (time, taken, dropped) VALUES ('2001-03-04 10:05', 30, 1), ('2001-03-04 12:00', 9, 0);"
				+ "INSERT INTO multilog.trap_message (id, time, exporter, trap_oid, message) VALUES "
				+ "(1, '2001-03-04 10:01', '10.0.0.1', '.1.3.6.1.6.3.1.1.5.3', 'linkDown ifIndex=2'), (2, '2001-03-04 10:02', '10.0.0.2', '.1.3.6.1.6.3.1.1.5.4', 'linkUp ifIndex=2'),"
				+ "(3, '2001-03-04 10:03', '10.0.0.1', '.1.3.6.1.4.1.9.0.1', 'cisco reload');"
				+ "INSERT INTO multilog.trap_variable (id_trap_message, oid, value) VALUES "
				+ "(1, '.1.3.6.1.2.1.2.2.1.1.2', '2'), (2, '.1.3.6.1.2.1.2.2.1.1.2', '2'), (3, '.1.3.6.1.4.1.9.2.1', 'reload')");
	}

	/**
	 * Runs work on a new EntityManager inside one transaction and commits it; if work throws, the
	 * still active transaction is rolled back in finally, and the manager is closed either way.
	 */
	static void inTransaction(Consumer<EntityManager> work) {
		EntityManager em = TestDatabase.em();
		try {
			em.getTransaction().begin();
			work.accept(em);
			em.getTransaction().commit();
		} finally {
			if (em.getTransaction().isActive())
				em.getTransaction().rollback();
			em.close();
		}
	}

	/**
	 * setEm returns the manager itself, so each call wraps the given EntityManager in a new
	 * MultilogManagerImpl.
	 */
	static MultilogManager manager(EntityManager em) {
		return new MultilogManagerImpl().setEm(em);
	}

	@Test
	void syslogChecksAndPerformance() {
		inTransaction(em -> {
			MultilogManager mm = manager(em);
			assertTrue(mm.syslogMessageExists());
			// Only the 10:01 message from EXP1 matches the pattern; the 10:02 one says link up.
			SyslogMessage down = mm.getSyslogMessageByRegex(START, END, EXP1, "link (down|dead)");
			assertEquals("Interface Gi0/1 link down", down.getMessage());
			assertEquals(EXP1, down.getExporterAddress());
			// The /24 prefix makes the address stand for a whole subnet, which contains the
			// exporter of the user admin message; the same pattern limited to EXP1 finds nothing
			// and yields null.
			assertEquals("user admin logged in", mm.getSyslogMessageByRegex(START, END, IPAddressFactory.createAddress("10.0.1.0/24"), "^user").getMessage());
			assertNull(mm.getSyslogMessageByRegex(START, END, EXP1, "^user"));
			assertTrue(mm.hasReceivedSyslogFromExporter(START, END, EXP1));
			assertFalse(mm.hasReceivedSyslogFromExporter(START, END, IPAddressFactory.createAddress("10.0.0.9")));
			// The subnet form takes the range's first and last address; the user admin exporter
			// lies in the first range, while no row falls in the second.
			assertTrue(mm.hasReceivedSyslogFromSubnet(START, END, IPAddressFactory.createAddress("10.0.1.0"), IPAddressFactory.createAddress("10.0.1.255")));
			assertFalse(mm.hasReceivedSyslogFromSubnet(START, END, IPAddressFactory.createAddress("10.0.2.0"), IPAddressFactory.createAddress("10.0.2.255")));
			assertEquals(1400L, mm.getSyslogPerformance(START, END).get(0).getStored());
		});
	}

	@Test
	void trapsWithFiltersPagingCountSizeAndPerformance() {
		// ANALYZE refreshes PostgreSQL's statistics for trap_message right after the seed, before
		// the count and size are read.
		TestDatabase.exec("ANALYZE multilog.trap_message");
		inTransaction(em -> {
			MultilogManager mm = manager(em);
			// The last two arguments act as offset and limit: offset 0 returns both EXP1 traps
			// newest first, so cisco reload at 10:03 precedes linkDown at 10:01.
			List<SnmpTrapMessage> fromExp1 = mm.getSnmpTrapMessages(START, END, new IPAddress[] { EXP1 }, null, null, 0, 10);
			assertEquals(2, fromExp1.size());
			assertEquals("cisco reload", fromExp1.get(0).getMessage());
			// Each variable binding is rendered as oid = value followed by a br tag.
			assertEquals(".1.3.6.1.4.1.9.2.1 = reload<br/>", fromExp1.get(0).getVariableBindingString());
			// The OID prefix keeps traps 1 and 2, and LINK matches both regardless of case; newest
			// first that is linkUp then linkDown, and offset 1 leaves only linkDown.
			List<SnmpTrapMessage> linkTraps = mm.getSnmpTrapMessages(START, END, null, ".1.3.6.1.6.3.1.1.5", "LINK", 1, 10);
			assertEquals(1, linkTraps.size());
			assertEquals("linkDown ifIndex=2", linkTraps.get(0).getMessage());
			// ifindex matches ifIndex in the two link traps, again ignoring case.
			assertEquals(2, mm.getSnmpTrapMessagesNoPaging(START, END, null, null, "ifindex").size());
			assertTrue(mm.trapMessageExists());
			assertEquals(3L, mm.getSnmpTrapMessageCount());
			assertTrue(mm.getSnmpTrapMessageSize() > 0);
			// Only the 10:05 performance row lies in the window, so the result is [30]; the 12:00
			// row with 9 is excluded.
			assertEquals(List.of(30L), mm.getSnmpTrapPerformance(START, END).stream().map(TrapPerformance::getTaken).toList());
		});
	}

	@Test
	void eventlogAlarmDefinitions() {
		// A lambda can only capture effectively final locals, so the ids saved in the first
		// transaction reach the later ones through this array.
		Long[] ids = new Long[2];
		inTransaction(em -> {
			User user = new User();
			user.setUsername("operator");
			em.persist(user);
			MultilogManager mm = manager(em);
			ids[0] = mm.saveOrUpdateAlarm(alarm("Link flaps", EventlogAlarmType.SYSLOG, List.of(user))).getId();
			// The trap alarm gets no users, while the syslog alarm is linked to the user persisted
			// just above in the same transaction.
			ids[1] = mm.saveOrUpdateAlarm(alarm("Cold starts", EventlogAlarmType.SNMP_TRAP, List.of())).getId();
		});
		inTransaction(em -> {
			MultilogManager mm = manager(em);
			// Cold starts is listed first although Link flaps was saved first; the paged call with
			// 1 and 5 then starts at the second alarm.
			assertEquals(List.of("Cold starts", "Link flaps"), mm.findAllEventlogAlarms().stream().map(EventlogAlarm::getName).toList());
			assertEquals("Link flaps", mm.findAllEventlogAlarmsPaged(1, 5).get(0).getName());
			List<EventlogAlarm> syslog = mm.findEventlogAlarmsForType(EventlogAlarmType.SYSLOG);
			assertEquals("operator", syslog.get(0).getUsers().get(0).getUsername());
			assertEquals(LogicalOp.OR, ((CompositeCriterion) syslog.get(0).getCriterion()).getOp());
			// A new alarm object carrying the saved id acts as an update. It renames the alarm,
			// clears its users and reuses the stored criterion instead of the new one that alarm
			// builds.
			EventlogAlarm changed = alarm("Link flaps (core)", EventlogAlarmType.SYSLOG, List.of());
			changed.setId(ids[0]);
			changed.setCriterion(syslog.get(0).getCriterion());
			mm.saveOrUpdateAlarm(changed);
			mm.removeAlarm(ids[1]);
			// Removing an id that is already gone throws EntityNotFoundException.
			assertThrows(EntityNotFoundException.class, () -> mm.removeAlarm(ids[1]));
		});
		inTransaction(em -> {
			// A new transaction sees only committed state: one alarm left, renamed and without
			// users.
			List<EventlogAlarm> left = manager(em).findAllEventlogAlarms();
			assertEquals(1, left.size());
			assertEquals("Link flaps (core)", left.get(0).getName());
			assertTrue(left.get(0).getUsers().isEmpty());
		});
	}

	/**
	 * Builds an unsaved alarm whose criterion is an OR composite named after the alarm and whose
	 * message is the name plus " detected".
	 */
	static EventlogAlarm alarm(String name, EventlogAlarmType type, List<User> users) {
		EventlogAlarm alarm = new EventlogAlarm();
		alarm.setName(name);
		alarm.setMessage(name + " detected");
		alarm.setLevel(3);
		alarm.setAlarmType(type);
		alarm.setCriterion(new CompositeCriterion(name, LogicalOp.OR));
		alarm.setPeriodType(EventLogAlarmPeriodType.PER_MINUTE);
		alarm.setMessageCountLimit(5);
		alarm.setTimeLimit(2);
		// List.of gives an unmodifiable list, so the users are copied into an ArrayList the entity
		// can change.
		alarm.setUsers(new java.util.ArrayList<>(users));
		return alarm;
	}

	@Test
	void flowExtraFieldsAreSerializedAndRestored() {
		inTransaction(em -> {
			Flow flow = new Flow();
			flow.setSrcAddr(IPAddressFactory.createAddress("192.168.1.10"));
			flow.setDstAddr(IPAddressFactory.createAddress("8.8.8.8"));
			flow.setExpAddr(EXP1);
			flow.setSrcPort(53124);
			flow.setDstPort(53);
			flow.setProtocol(17);
			// The values read big-endian: 0, 0, 5, 220 gives 5 × 256 + 220 = 1500 through
			// getIntegerFor, and 0, 3 gives 3 through getShortFor.
			flow.addField(new FlowField((short) 1, new byte[] { 0, 0, 5, (byte) 220 }));
			flow.addField(new FlowField((short) 10, new byte[] { 0, 3 }));
			flow.addField(new FlowField((short) 90, new byte[200]));
			em.persist(flow);
		});
		inTransaction(em -> {
			// getSingleResult fails unless exactly one flow exists; that holds because this test
			// deletes its flow at the end.
			Flow flow = em.createNamedQuery("FLOW.getAll", Flow.class).getSingleResult();
			assertEquals(IPAddressFactory.createAddress("8.8.8.8"), flow.getDstAddr());
			assertEquals(1500, flow.getIntegerFor((short) 1));
			assertEquals((short) 3, flow.getShortFor((short) 10));
			// Field 2 was never added, so the long getter returns null.
			assertNull(flow.getLongFor((short) 2));
			assertEquals(200, flow.getField((short) 90).getLength());
			// The delete leaves the shared database without flows, and executeUpdate reports the
			// single row removed.
			assertEquals(1, em.createNamedQuery("FLOW.deleteAll").executeUpdate());
		});
	}

	@Test
	void hostNamesAndAddressesAreCached() {
		// No database is involved here; names are resolved through the system resolver.
		LocalAddressManager lam = LocalAddressManager.get();
		IPAddress localhost = lam.getIPAddress("localhost");
		assertEquals(IPAddressFactory.createAddress("127.0.0.1"), localhost);
		// peek returns the name recorded by the lookup just made.
		assertEquals("localhost", lam.peek(localhost));
		assertEquals("localhost", lam.getHostname(localhost));
		assertEquals(IPAddressFactory.createAddress("10.1.2.3"), lam.getIPAddress("10.1.2.3"));
		assertEquals(IPAddressFactory.createAddress("0.0.0.1"), lam.getIPAddress("no-such-host.invalid"));
		// peek on an address that was never looked up returns its dotted text.
		assertEquals("10.9.9.9", lam.peek(IPAddressFactory.createAddress("10.9.9.9")));
	}
}
