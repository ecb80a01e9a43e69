/*
 * Tests the event manager's save, find, query, batch and delete paths, plus per-severity
 * statistics, on an empty event table. Each test resets the database and injects a fresh
 * EntityManager into the shared manager instance. Most tests build the same four events from
 * saveSample: two open NMS events, one closed NMS event and one open NetFlow event, each timed in
 * whole hours before a common "now". The assertions follow from those start and end times, levels
 * and source strings.
 */
package rs.zendenix.icmynet.manager.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.core.CoreManagerProvider;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;
import rs.zendenix.icmynet.utility.SeverityLevel;
import rs.zendenix.icmynet.utility.shared.EventStatistics;

class EventManagerTest {

	/**
	 * One hour in milliseconds, the unit used to place each event's start and end before "now".
	 */
	private static final long HOUR = 3600_000L;

	private EntityManager em;
	private EventManagerImpl manager;

	@BeforeEach
	void setUp() {
		// Runs before each test, so every test starts with no events.
		TestDatabase.reset();
		em = TestDatabase.em();
		// The provider hands out a shared manager, so each test must set its own EntityManager
		// again.
		manager = (EventManagerImpl) CoreManagerProvider.cmpInstance.getEventManagerInstance();
		manager.setEm(em);
	}

	@AfterEach
	void tearDown() {
		// Rolls back a transaction left open by a failed assertion, so close() does not run on an
		// active transaction.
		if (em.getTransaction().isActive())
			em.getTransaction().rollback();
		em.close();
	}

	private static Event event(String source, String activator, int level, Date start, Date end) {
		Event e = new Event();
		e.setCategory("ALARM");
		e.setCount(1L);
		e.setActivatorDescription(activator);
		e.setSourceDescription(source);
		e.setSourceIP(IPAddressFactory.createAddress("10.0.0.7"));
		e.setStartTime(start);
		e.setEndTime(end);
		e.setStartMessage("started " + activator);
		e.setLevel(level);
		return e;
	}

	private ModuleIdentificator module(String tag) {
		// Loads the module through this EntityManager so the event refers to a managed instance
		// rather than the shared map entry.
		return em.find(ModuleIdentificator.class, ModuleUtils.moduleMap.get(tag).getId());
	}

	/** Three nms events (two open) and one netflow event, saved through both saveEvent forms. */
	private void saveSample(Date now) {
		em.getTransaction().begin();
		// The open events start at 2 h and 1 h ago; the closed one ran from 5 h to 4 h ago.
		manager.saveEvent(event("MONITOR(1)-Device(42)", "cpu", 1, new Date(now.getTime() - 2 * HOUR), null), "nms");
		manager.saveEvent(event("MONITOR(2)-Component(42-3)", "disk", 3, new Date(now.getTime() - HOUR), null), "nms");
		Event closed = event("MONITOR(1)-Device(420)", "cpu", 2, new Date(now.getTime() - 5 * HOUR), new Date(now.getTime() - 4 * HOUR));
		closed.setEndMessage("CPU back to normal");
		manager.saveEvent(closed, "nms");
		Event flow = event("EXPORTER(5)-INTERFACE(5-1)", "volume", 2, new Date(now.getTime() - HOUR), null);
		flow.setModule(module("netflow"));
		// This form uses the module already set on the event instead of a tag.
		manager.saveEvent(flow);
		em.getTransaction().commit();
	}

	@Test
	void savesFindsAndQueriesEvents() {
		Date now = new Date();
		saveSample(now);

		// An unknown module tag is rejected with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> manager.saveEvent(event("x", "y", 1, now, null), "nosuchmodule"));

		List<Event> all = manager.findAllEvents();
		assertEquals(4, all.size());
		Event first = manager.findEventById(all.get(0).getId());
		// The stored address may read back with a /32 suffix, so that suffix is removed before
		// comparing.
		assertEquals("10.0.0.7", first.getSourceIP().toString().replace("/32", ""));

		// Three events have no end time and count as active.
		assertEquals(3, manager.findAllActiveEvents().size());
		assertEquals(2, manager.findAllActiveEventsForModule(module("nms")).size());
		assertEquals(4, manager.findAllEventsForPeriod(new Date(now.getTime() - 6 * HOUR), now).size());
		// The window runs from 90 minutes ago. It catches the two events started 1 h ago and also
		// the open event started 2 h ago, since that one still overlaps the window; the event that
		// ended 4 h ago is left out.
		assertEquals(3, manager.findAllEventsForPeriod(new Date(now.getTime() - 90 * 60_000L), now).size());
		// "MONITOR(1)" is matched as a fragment of the source, so it hits both Device(42) and
		// Device(420).
		assertEquals(2, manager.findAllEventsForPeriodDescribedBy(new Date(now.getTime() - 6 * HOUR), now, "MONITOR(1)").size());
		// A null start does not limit the range, so all three active events are returned.
		assertEquals(3, manager.findAllActiveEventsForPeriod(null, now).size());
		assertEquals(1, manager.findAllActiveEventsDescribedBy("Component(42-3)").size());
		assertEquals(2, manager.findAllEventIDsForModuleDescribedBy("MONITOR(1)", module("nms")).size());

		// Filters, sorting and paging
		EventQueryParameters p = new EventQueryParameters();
		// The end-message filter ignores case, because "back to NORMAL" matches "CPU back to
		// normal".
		p.setFilterByEndMessage("back to NORMAL");
		EventQueryResult r = manager.queryEvents(p);
		assertEquals(1L, r.getTotalEventCount());
		assertEquals("CPU back to normal", r.getEvents().get(0).getEndMessage());

		p = new EventQueryParameters();
		// "nm" matches the nms module by fragment, and levels 1 and 2 drop the level-3 disk event,
		// which leaves cpu and the closed event. The total still reports 2 while result size 1
		// returns only one row.
		p.setFilterByModule("nm");
		p.setFilterByLevel(Arrays.asList(1, 2));
		p.setFilterBySourceIp(IPAddressFactory.createAddress("10.0.0.7"));
		p.setSortByField("endMessage");
		p.setSortDirection(1);
		p.setResultSize(1);
		r = manager.queryEvents(p);
		assertEquals(2L, r.getTotalEventCount());
		assertEquals(1, r.getEvents().size());
		assertEquals("CPU back to normal", r.getEvents().get(0).getEndMessage());

		p = new EventQueryParameters();
		p.setStartTime(new Date(now.getTime() - 6 * HOUR));
		p.setEndTime(now);
		p.setShowOnlyActive(true);
		// The source fragments ignore case, matching the NetFlow event (level 2) and the disk
		// event (level 3). Sorted by level with direction 1, offset 1 skips the level-2 event and
		// leaves "disk".
		p.setFilterBySourceDescriptions(Arrays.asList("exporter(5)", "component("));
		p.setSortByField("level");
		p.setSortDirection(1);
		p.setResultOffset(1);
		r = manager.queryEvents(p);
		assertEquals(2L, r.getTotalEventCount());
		assertEquals(1, r.getEvents().size());
		assertEquals("disk", r.getEvents().get(0).getActivatorDescription());
	}

	@Test
	void batchWritesAndCleansUpEvents() throws Exception {
		Date now = new Date();
		ModuleIdentificator nms = ModuleUtils.moduleMap.get("nms");
		// All four events are open and started 3 h ago, so age alone does not separate them.
		List<Event> batch = Arrays.asList(
				event("MONITOR(1)-Device(7)", "ping", 1, new Date(now.getTime() - 3 * HOUR), null),
				event("MONITOR(1)-Component(7-2)", "ping", 1, new Date(now.getTime() - 3 * HOUR), null),
				event("MONITOR(3)-Device(8)", "snmp", 2, new Date(now.getTime() - 3 * HOUR), null),
				event("MONITOR(4)-Device(9)", "temp", 2, new Date(now.getTime() - 3 * HOUR), null));
		try (Connection c = TestDatabase.connection()) {
			// After the batch insert the generated ids are written back into the list objects, in
			// increasing order.
			manager.batchInsertEventList(c, nms.getId(), batch, true);
			assertTrue(batch.get(0).getId() < batch.get(3).getId());

			Event closed = batch.get(2);
			closed.setEndTime(new Date(now.getTime() - 2 * HOUR));
			closed.setEndMessage("answered");
			manager.batchUpdateEventList(c, nms.getId(), Arrays.asList(closed));
			try (Statement st = c.createStatement();
					ResultSet rs = st.executeQuery("SELECT message_end, host(source_ip) FROM event_alarm_action.event WHERE id_event = " + closed.getId())) {
				assertTrue(rs.next());
				assertEquals("answered", rs.getString(1));
				assertEquals("10.0.0.7", rs.getString(2));
			}
		}

		em.getTransaction().begin();
		ModuleIdentificator module = module("nms");
		// Only the event closed 2 h ago ended before the cutoff of 1 h ago; the open events are
		// kept.
		assertEquals(1, manager.deleteEventsBefore(now.getTime() - HOUR, module));
		manager.deleteAllEventsForDevice(7, module);
		// These two calls remove Device(7) and Component(7-2), which leaves Device(9) as the only
		// event.
		manager.deleteAllEventsForSubdevice(7, 2, module);
		em.getTransaction().commit();
		List<Event> left = manager.findAllEvents();
		assertEquals(1, left.size());
		assertEquals("MONITOR(4)-Device(9)", left.get(0).getSourceDescription());

		// Matches on the activator "temp" and sets an end time. Clearing the context makes the
		// next find read the updated row.
		manager.deactivateAllActiveEventsForEventName("temp", module);
		em.clear();
		assertNotNull(manager.findEventById(left.get(0).getId()).getEndTime());

		em.getTransaction().begin();
		// The pattern is a SQL LIKE pattern: "%Device(1)%" matches none of the events left, and
		// "%Device(9)%" matches one.
		assertEquals(0, manager.deleteEvents("%Device(1)%", module, 10));
		assertEquals(1, manager.deleteEvents("%Device(9)%", module, 10));
		em.getTransaction().commit();
		assertTrue(manager.findAllEvents().isEmpty());

		saveSample(now);
		em.getTransaction().begin();
		// The three NMS sample events begin with "MONITOR(", so only the NetFlow event is left.
		assertEquals(3, manager.deleteEvents("MONITOR(%", module));
		em.getTransaction().commit();
		assertEquals(1, manager.findAllEvents().size());
	}

	@Test
	void countsOpenEventsPerSeverity() {
		Date now = new Date();
		saveSample(now);
		EventStatisticsManager statistics = new EventStatisticsManager();
		statistics.setEm(em);

		// The open events have levels 1, 3 and 2, and each asserted severity counts one; the
		// closed event is not counted.
		EventStatistics all = statistics.getEventsStatistics(now);
		assertEquals(1, all.getCount(SeverityLevel.CRITICAL));
		assertEquals(1, all.getCount(SeverityLevel.MAJOR));
		assertEquals(1, all.getCount(SeverityLevel.MINOR));

		// Keeping only the MONITOR(1)- and MONITOR(2)- prefixes drops the level-2 NetFlow event,
		// so MAJOR falls to zero.
		EventStatistics nms = statistics.getEventsStatistics(now, "MONITOR(1)-", "MONITOR(2)-");
		assertEquals(1, nms.getCount(SeverityLevel.CRITICAL));
		assertEquals(0, nms.getCount(SeverityLevel.MAJOR));
		assertEquals(1, nms.getCount(SeverityLevel.MINOR));
	}
}
