/*
 * Exercises the netflow alarm manager against a freshly reset test database. Each test starts from
 * four alarm definitions saved through the manager in one transaction, plus five raw event rows
 * inserted with SQL, so every count asserted below comes from that data. Lookups by scope, object
 * type, name and message are checked. Renaming an alarm is then expected to close the events that
 * carry its old name, and removing one is expected to take its criterion with it. The native-SQL
 * summaries are checked per level and per node, and a separate test covers how the table wrapper
 * copies interface rows.
 */
package rs.zendenix.icmynet.manager.netflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.event.EventManagerImpl;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsDTO;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.AlarmsTableWrapperDTO;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType;
import rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType;
import rs.zendenix.icmynet.model.netflow.alarm.dto.AllInterfacesAlarmsTableDTO;
import rs.zendenix.icmynet.model.netflow.alarm.dto.HostAlarmsTableDTO;

class NetflowAlarmTest {

	/**
	 * Shared by the manager and by the raw JPQL and native queries in the tests; opened after the
	 * reset and closed after each test.
	 */
	private EntityManager em;
	/**
	 * Manager under test, wired to em through setEm before any call is made on it.
	 */
	private NetflowAlarmManagerImpl alarms;

	@BeforeEach
	void setUp() {
		// Reset comes first so each test sees the same starting data and the counts below hold.
		TestDatabase.reset();
		em = TestDatabase.em();
		alarms = new NetflowAlarmManagerImpl();
		alarms.setEm(em);
		// The four saves share one transaction, committed before the events are inserted with
		// plain SQL.
		em.getTransaction().begin();
		// These are the two EXPORTER alarms on scope id 5, one HOST volume alarm and one TOTAL
		// throughput alarm. With uplink and lab this gives 4 alarms, 2 with the volume flag and 2
		// without, which the lookup test counts.
		alarms.saveOrUpdateAlarm(alarm("edge hosts", 2, NetflowAlarmScopeType.EXPORTER, "5", NetflowAlarmObjectType.HOST, true));
		alarms.saveOrUpdateAlarm(alarm("edge total", 1, NetflowAlarmScopeType.EXPORTER, "5", NetflowAlarmObjectType.TOTAL, false));
		alarms.saveOrUpdateAlarm(alarm("uplink", 3, NetflowAlarmScopeType.INTERFACE, "5-3", NetflowAlarmObjectType.TOTAL, false));
		// The SUBNET alarm has a composite scope id "12-7", which the scope-part lookup matches by
		// its prefix "12-" and the EndsWith lookup by its suffix "7".
		NetflowAlarm lab = alarm("lab", 3, NetflowAlarmScopeType.SUBNET, "12-7", NetflowAlarmObjectType.HOST, true);
		// Only this alarm has a criterion, so once it is removed the Criterion count is expected
		// to drop to zero.
		lab.setCriterion(new SimpleCriterion("NUMBER_GREATER_THAN", "bytes", "100"));
		alarms.saveOrUpdateAlarm(lab);
		em.getTransaction().commit();
		TestDatabase.exec("INSERT INTO event_alarm_action.event (id_cip_sys_module, time_start, time_end, message_start, level, activator_desc, activator_cond, source_desc) VALUES "
				+ "(1, now(), NULL, 'm', 2, 'edge hosts', 'bytes > 10', 'EXPORTER(5)-HOST(10.0.0.9)'),"
				+ "(1, now(), NULL, 'm', 2, 'edge hosts', 'bytes > 10', 'EXPORTER(5)-HOST(10.0.0.8)'),"
				+ "(1, now(), NULL, 'm', 1, 'edge total', 'bytes > 99', 'EXPORTER(5)-TOTAL'),"
				+ "(1, now(), NULL, 'm', 3, 'uplink', 'bytes > 50', 'INTERFACE(5-3)-TOTAL'),"
				+ "(1, now() - interval '1 hour', now(), 'm', 3, 'uplink', 'bytes > 50', 'INTERFACE(5-4)-TOTAL')");
	}

	@AfterEach
	void tearDown() {
		// Only closes the entity manager; the next setUp resets the database instead of this
		// method cleaning up.
		em.close();
	}

	/**
	 * Builds an unsaved alarm whose message is the name plus " exceeded", which the lookup of
	 * "uplink" with "uplink exceeded" relies on.
	 */
	static NetflowAlarm alarm(String name, int level, NetflowAlarmScopeType scope, String scopeId,
			NetflowAlarmObjectType object, boolean volume) {
		NetflowAlarm alarm = new NetflowAlarm();
		alarm.setName(name);
		alarm.setMessage(name + " exceeded");
		alarm.setLevel(level);
		alarm.setScopeType(scope);
		alarm.setScopeId(scopeId);
		alarm.setObjectType(object);
		alarm.setVolumeAlarm(volume);
		return alarm;
	}

	@Test
	void anAlarmWithoutCriterionIsCloned() {
		// A clone of an alarm that has no criterion is expected to equal the original, so the
		// comparison has to cope with the criterion being absent.
		NetflowAlarm plain = alarm("plain", 1, NetflowAlarmScopeType.EXPORTER, "5", NetflowAlarmObjectType.TOTAL, false);
		assertEquals(plain, plain.clone());
	}

	@Test
	void alarmDefinitionsAreFoundByScopeNameAndTypeAndTheirEventsClosed() {
		assertEquals(4, alarms.getAllAlarms().size());
		assertEquals(2, alarms.getVolumeAlarms().size());
		assertEquals(2, alarms.getThroughputAlarms().size());
		// Only the two EXPORTER alarms use scope id 5; uplink's "5-3" belongs to an INTERFACE
		// scope and is not counted.
		assertEquals(2, alarms.getAlarmsForScope(NetflowAlarmScopeType.EXPORTER, "5").size());
		assertEquals("edge hosts", alarms.getAlarmsForScopeAndObject(NetflowAlarmScopeType.EXPORTER, "5",
				NetflowAlarmObjectType.HOST).get(0).getName());
		assertEquals("lab", alarms.getAlarmsForScopeTypeAndScopePart(NetflowAlarmScopeType.SUBNET, "12-").get(0).getName());
		// Restricted to the SUBNET type, the EndsWith matcher finds "12-7" by its trailing "7", so
		// exactly one alarm matches.
		assertEquals(1, alarms.getAlarmsForScopeIdOrAnyScopeIdAndScopeTypeList(List.of(NetflowAlarmScopeType.SUBNET), "7",
				new NetflowAlarmManagerImpl.EndsWith(), false).size());
		assertEquals(3, alarms.getAlarmForNameAndMessage("uplink", "uplink exceeded").getLevel());
		assertTrue(alarms.findAlarmByName("edge total").isPresent());
		assertFalse(alarms.findAlarmByName("none").isPresent());

		EventManagerImpl events = new EventManagerImpl();
		events.setEm(em);
		em.getTransaction().begin();
		NetflowAlarm renamed = alarms.findAlarmByName("edge hosts").get();
		// Detaching before renaming means the new name is not flushed on its own; it reaches the
		// database only through persistAlarmAndOptionallyTerminateEvents.
		em.detach(renamed);
		renamed.setName("edge hosts v2");
		// Saving under a new name is expected to end the open events that still carry the old
		// activator_desc.
		alarms.persistAlarmAndOptionallyTerminateEvents(renamed, events);
		alarms.removeAlarm(alarms.findAlarmByName("lab").get().getId());
		em.getTransaction().commit();
		// Both 'edge hosts' events were open in setUp, so a count of 2 closed ones means each was
		// ended by the rename.
		assertEquals(2L, em.createNativeQuery("SELECT count(*) FROM event_alarm_action.event WHERE activator_desc = 'edge hosts' AND time_end IS NOT NULL").getSingleResult());
		// The rename kept four alarms and removing lab leaves 3.
		assertEquals(3, alarms.getAllAlarms().size());
		// lab held the only criterion, so none is left.
		assertEquals(0L, em.createQuery("select count(c) from Criterion c").getSingleResult());
	}

	@Test
	void activeAlarmsAreCountedPerLevelAndTabledPerNode() {
		// Scope id 5 with the "exporters" filter counts events per level; {1=1, 2=2, 3=1} matches
		// the four open events from setUp, and the closed one adds nothing.
		Map<Integer, Integer> perLevel = alarms.getAllAlarmsNativeSql("5", null, "exporters", null, null, null).stream()
				.collect(Collectors.toMap(AlarmsDTO::getLevel, AlarmsDTO::getCount));
		assertEquals(Map.of(1, 1, 2, 2, 3, 1), perLevel);
		// The "allUsers" filter matches none of the inserted events, so the list is empty.
		assertTrue(alarms.getAllAlarmsNativeSql(null, null, "allUsers", null, null, null).isEmpty());

		// For exporter 5 at host level, the total row takes level 1 from the 'edge total' event
		// and the specific rows are the two HOST events.
		AlarmsTableWrapperDTO table = alarms.getTableAlarmsNativeSql("5", "", "exporters", "host", null, null, null, null);
		assertEquals(1, table.getTotal().getLevel());
		// Hosts are sorted before comparing, so the order in which rows come back does not matter.
		assertEquals(List.of("10.0.0.8", "10.0.0.9"), table.getSpecific().stream()
				.map(a -> ((HostAlarmsTableDTO) a).getHost().toString()).sorted().collect(Collectors.toList()));

		AlarmsTableWrapperDTO exporters = alarms.getTableAlarmsNativeSql(null, null, "allExportersAndInterfaces", "allExporters", null, null, null, null);
		assertEquals(1, exporters.getSpecific().size());

		// All open events sit under exporter 5, so the dashboard is expected to give the same
		// per-level counts as the query above.
		Map<Integer, Integer> dashboard = alarms.getAllDashboardAlarms().stream()
				.collect(Collectors.toMap(AlarmsDTO::getLevel, AlarmsDTO::getCount));
		assertEquals(Map.of(1, 1, 2, 2, 3, 1), dashboard);
	}

	@Test
	void interfaceRowsAreCopiedWhenAllAlarmsAreKept() {
		// The argument is the tail of a source descriptor; the copy's exporter id 5 and SNMP
		// interface 3 are expected to come from its "5-3" part.
		AllInterfacesAlarmsTableDTO a = new AllInterfacesAlarmsTableDTO("5-3)-TOTAL");
		a.setLevel(2);
		a.setActivatorCond("bytes > 1");
		a.setIsActive(true);
		// With no total rows and the keep-all flag true, the single interface row comes back as a
		// copy whose all-alarms list has one entry.
		List<AlarmsTableDTO> rows = new AlarmsTableWrapperDTO().filterAlarms(List.of(), List.of(a), true).getSpecific();
		AllInterfacesAlarmsTableDTO copy = (AllInterfacesAlarmsTableDTO) rows.get(0);
		assertEquals(5L, copy.getExporterId());
		assertEquals(3L, copy.getInterfaceSNMP());
		assertEquals(1, copy.getAllAlarms().size());
	}
}
