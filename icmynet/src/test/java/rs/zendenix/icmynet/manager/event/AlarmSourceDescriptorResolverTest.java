/*
 * Checks that one alarm source descriptor resolves NMS, NetFlow and eventlog source strings into
 * readable scope and object texts under three strategies. The test adds an interface and a subnet
 * to the NMS fixture, saves a syslog alarm, and then reloads the process-wide caches from this
 * database so they see the new rows. Each event carries only a module and a source string such as
 * MONITOR(1)-Device(1). The resolver pulls the ids out of that string, looks them up, and formats
 * the result according to the strategy currently set.
 */
package rs.zendenix.icmynet.manager.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

import rs.zendenix.icmynet.TestDatabase;
import rs.zendenix.icmynet.manager.ModuleUtils;
import rs.zendenix.icmynet.manager.event.resolver.AlarmSourceDescriptorResolver;
import rs.zendenix.icmynet.manager.event.resolver.EmailScopeResolutionStrategy;
import rs.zendenix.icmynet.manager.event.resolver.TableScopeResolutionStrategy;
import rs.zendenix.icmynet.manager.event.resolver.VerboseScopeResolutionStrategy;
import rs.zendenix.icmynet.manager.mapping.cache.ASCache;
import rs.zendenix.icmynet.manager.mapping.cache.EventlogAlarmCache;
import rs.zendenix.icmynet.manager.mapping.cache.PatternCache;
import rs.zendenix.icmynet.manager.mapping.cache.ProtocolCache;
import rs.zendenix.icmynet.manager.mapping.cache.ServiceCache;
import rs.zendenix.icmynet.manager.mapping.cache.SubnetCache;
import rs.zendenix.icmynet.manager.multilog.MultilogManagerImpl;
import rs.zendenix.icmynet.manager.nms.NmsFixture;
import rs.zendenix.icmynet.model.device.ExporterInterfaceCache;
import rs.zendenix.icmynet.model.event.Event;
import rs.zendenix.icmynet.model.filter.CompositeCriterion;
import rs.zendenix.icmynet.model.filter.SimpleCriterion;
import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;
import rs.zendenix.icmynet.model.multilog.EventLogAlarmPeriodType;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;
import rs.zendenix.icmynet.model.multilog.EventlogAlarmType;

class AlarmSourceDescriptorResolverTest {

	/**
	 * Uses the module entry looked up by tag, because the resolver picks its parsing rules from
	 * the event's module.
	 */
	private static Event event(String tag, String source) {
		Event event = new Event();
		event.setModule(ModuleUtils.moduleMap.get(tag));
		event.setSourceDescription(source);
		return event;
	}

	@Test
	void resolvesNetflowNmsAndEventlogDescriptions() {
		// monitor 1 ("Ping") on device 1 ("r1"), plus interface 5 of r1 and subnet 7 of pattern 1
		NmsFixture.load();
		// Interface 5 has index '1' on device 1, which is the pair that INTERFACE(1-1) below
		// refers to.
		TestDatabase.exec("INSERT INTO device.subdevice (id_subdevice, id_device, id_subdevice_type, name, description, index) VALUES (5, 1, 1, 'Gi0/1', 'uplink', '1');"
				+ "INSERT INTO netflow_conf.subnet (id, address, name) VALUES (7, '192.168.1.0/24', 'lan')");
		EntityManager em = TestDatabase.em();
		EventlogAlarm alarm = new EventlogAlarm();
		alarm.setName("Link flaps");
		alarm.setMessage("Link flapping");
		alarm.setLevel(4);
		alarm.setAlarmType(EventlogAlarmType.SYSLOG);
		alarm.setCriterion(new CompositeCriterion("flaps", LogicalOp.AND, new SimpleCriterion("STRING_CONTAINS", "message", "link")));
		alarm.setPeriodType(EventLogAlarmPeriodType.PER_MINUTE);
		alarm.setTimeLimit(5);
		alarm.setMessageCountLimit(10);
		em.getTransaction().begin();
		// The alarm's generated id is later placed inside the SYSLOG(...) source, so it must be
		// committed before the caches load.
		long alarmId = new MultilogManagerImpl().setEm(em).saveOrUpdateAlarm(alarm).getId();
		em.getTransaction().commit();
		em.close();
		// process-wide caches: load them from this database
		ExporterInterfaceCache.get().cleanCache();
		PatternCache.getInstance().clearCache();
		SubnetCache.getInstance().clearCache();
		ProtocolCache.getInstance().clearCache();
		ServiceCache.getInstance().readFromDB();
		EventlogAlarmCache.getInstance().clearCache();
		ASCache.getInstance().clearAndReload();

		Event device = event("nms", "MONITOR(1)-Device(1)");
		// Component(1-5) names device 1 and subdevice 5, which resolves to "r1::Gi0/1".
		Event component = event("nms", "MONITOR(1)-Component(1-5)");
		Event intf = event("netflow", "INTERFACE(1-1)-PROTOCOL(6)");
		// SUBNET(7-1) is subnet 7 ("lan") in pattern 1, resolved as "All Traffic::lan".
		Event subnet = event("netflow", "SUBNET(7-1)-SERVICE(80)");
		Event as = event("netflow", "EXPORTER(1)-AS(64512)");
		Event syslog = event("eventlog", "SYSLOG(" + alarmId + ")-EXPORTER(10.0.0.1)");

		// The table strategy gives short forms, such as the raw scope keyword and
		// "device::interface" names.
		AlarmSourceDescriptorResolver resolver = new AlarmSourceDescriptorResolver(new TableScopeResolutionStrategy());
		assertEquals("MONITOR", resolver.resolveScopeType(device));
		assertEquals("Ping", resolver.resolveScopeId(device));
		assertEquals("Device", resolver.resolveObjectType(device));
		assertEquals("r1", resolver.resolveObjectId(device));
		assertEquals("r1::Gi0/1", resolver.resolveObjectId(component));
		assertEquals("uplink", resolver.resolveObjectDescription(component));
		// an NMS object without an id resolves to nothing instead of throwing
		assertEquals("", resolver.resolveObjectId(event("nms", "MONITOR(1)-Device")));
		assertEquals("r1::Gi0/1", resolver.resolveScopeId(intf));
		assertEquals("TCP [6]", resolver.resolveObjectId(intf));
		assertEquals("All Traffic::lan", resolver.resolveScopeId(subnet));
		assertTrue(resolver.resolveObjectId(subnet).contains("HTTP"));
		// AS 64512 has no name of its own, so the resolver builds the label from its number.
		assertEquals("PRIVATE-64512 [64512]", resolver.resolveObjectId(as));
		assertEquals("EXPORTER", resolver.resolveScopeType(syslog));
		assertEquals("10.0.0.1", resolver.resolveScopeId(syslog));

		// Switching strategy on the same resolver changes only the formatting; the parsed ids stay
		// the same.
		resolver.setStrategy(new VerboseScopeResolutionStrategy());
		assertEquals("Interface", resolver.resolveScopeType(intf));
		assertEquals("r1::Gi0/1 [uplink]", resolver.resolveScopeId(intf));
		assertEquals("lan\" in Traffic Pattern \"All Traffic", resolver.resolveScopeId(subnet));
		assertTrue(resolver.resolveObjectId(syslog).contains("name: Link flaps"));

		resolver.setStrategy(new EmailScopeResolutionStrategy());
		// The email form joins device and interface with a backslash instead of "::".
		assertEquals("r1\\Gi0/1", resolver.resolveObjectId(component));
		// The resource lines come from the NMS fixture's values for monitor 1, each followed by a
		// <br> break.
		assertEquals("RTT: 12.5 ms<br>Loss: 2 %<br>Quality: 23.0 <br>", resolver.resolveMonitorResources(device));
		// The text is assembled from the alarm saved above: its criterion, its message count limit
		// of 10 and its 5-minute limit.
		assertEquals("Syslog alarm with activator condition  <br>flaps( message string contains \"link\" )<br>Alarm threshold is 10 messages in 5 minutes",
				resolver.resolveObjectId(syslog));
	}
}
