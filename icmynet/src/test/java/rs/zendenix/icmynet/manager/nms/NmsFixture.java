/*
 * Resets the database and inserts the monitor, resource and composite-expression rows shared by
 * the NMS, dataset and expression tests. Each of those test classes calls load from @BeforeAll, so
 * it starts from the same rows whatever ran before.
 */
package rs.zendenix.icmynet.manager.nms;

import rs.zendenix.icmynet.TestDatabase;

/**
 * Test rows: monitor 1 ("Ping", period 60 s) on device 1 with resources 1 (RTT, "12.5") and
 * 2 (Loss, "2"), and composite resource 1 (Quality = RTT * 2 - Loss, value 23).
 */
public final class NmsFixture {

	/**
	 * Private constructor, so the class is used only through its static method.
	 */
	private NmsFixture() {
	}

	/**
	 * Resetting first removes rows left by other test classes before the inserts run.
	 */
	public static void load() {
		TestDatabase.reset();
		// The statements run in order as one script, and later rows point at earlier ids: monitor
		// type before resource types, expressions before the composite type, device before
		// monitor, monitor before resources. In filter.expression, owner_id and ordering build the
		// tree. Row 1 (SUBTRACT) has no owner and is the root. Row 2 (MULTIPLY) is its child 0,
		// and row 5 (Loss) is its child 1. Rows 3 (RTT) and 4 (scalar 2) are the children of row
		// 2. The tree evaluates to 12.5 * 2 - 2 = 23, which matches the composite value stored
		// here.
		TestDatabase.exec(String.join("\n",
				"INSERT INTO typology.monitor_type (id_monitor_type, id_device_type, name, type, period, timeout, enabled, ordering, charted)",
				"  VALUES (1, 1, 'Ping', 'SCRIPT', 60, 5, true, 1, true);",
				"INSERT INTO typology.resource_category (id_resource_category, name, unit, ind_system) VALUES",
				"  (1, 'RTT', 'ms', true), (2, 'Loss', '%', true), (3, 'Quality', '', true);",
				"INSERT INTO typology.resource_type (id_resource_type, id_monitor_type, id_resource_category, discriminator, name,",
				"  id_value_type, ordering, ind_system, ind_active, hidden) VALUES",
				"  (1, 1, 1, 'MONITOR_TYPE', 'RTT', 1, 1, true, true, false), (2, 1, 2, 'MONITOR_TYPE', 'Loss', 1, 2, true, true, false);",
				"INSERT INTO filter.expression (id_expression, dtype, owner_id, ordering, operation, field_name, field_value) VALUES",
				"  (1, 'CompositeExpression', NULL, NULL, 'SUBTRACT', NULL, NULL),",
				"  (2, 'CompositeExpression', 1, 0, 'MULTIPLY', NULL, NULL),",
				"  (3, 'SimpleExpression', 2, 0, NULL, 'RESOURCE', 'RTT'),",
				"  (4, 'SimpleExpression', 2, 1, NULL, 'SCALAR', '2'),",
				"  (5, 'SimpleExpression', 1, 1, NULL, 'RESOURCE', 'Loss');",
				"INSERT INTO typology.resource_composite_type (id_resource_composite_type, id_monitor_type, id_resource_category,",
				"  id_expression, ordering, ind_system, ind_active, hidden) VALUES (1, 1, 3, 1, 1, true, true, false);",
				"INSERT INTO device.device (id_device, name, ip_address, date_created) VALUES (1, 'r1', '10.0.0.1', now());",
				"INSERT INTO device.monitor (id_monitor, id_monitor_type, id_device, state, enabled, date_created, charted, dirty)",
				"  VALUES (1, 1, 1, 'OK', true, now(), true, false);",
				"INSERT INTO device.resource (id_resource, id_monitor, id_resource_type, discriminator, value, hidden) VALUES",
				"  (1, 1, 1, 'SYSTEM', '12.5', false), (2, 1, 2, 'SYSTEM', '2', false);",
				"INSERT INTO device.resource_composite (id_resource_composite, id_monitor, id_resource_composite_type, value, hidden)",
				"  VALUES (1, 1, 1, 23, false);"));
	}
}
