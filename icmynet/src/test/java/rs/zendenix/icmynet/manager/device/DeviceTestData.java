/*
 * Seeds the shared test database with one small device graph, which the device, monitor and type
 * tests read back through their managers. It first resets the database, then inserts rows in
 * foreign-key order: vendors and policies, devices and their type links, properties, resource
 * categories and types, subdevices with addresses, resources, and finally a monitor with its
 * resources and composite. Callers must run load before opening an EntityManager so the entities
 * they find match these rows.
 */
package rs.zendenix.icmynet.manager.device;

import rs.zendenix.icmynet.TestDatabase;

/**
 * Test rows over the seeded types: exporter "router1" (10.0.0.1, Cisco, policy 1, tag "core") with
 * interfaces 1 and 2, a CPU monitor with two resources and a composite; "switch2" (10.0.0.2) with
 * interface 1; "spare" in the inventory (no address).
 */
final class DeviceTestData {

	/**
	 * Holds only the static loader, so no instance is ever created.
	 */
	private DeviceTestData() {
	}

	/**
	 * Not idempotent on its own; the reset that follows is what lets each test class call it
	 * again.
	 */
	static void load() {
		// Clears earlier data so the hand-picked ids below (1, 2, 3) cannot collide with rows left
		// by other test classes.
		TestDatabase.reset();
		// Runs the whole fixture as one multi-statement script. Subdevice 2's address has a NULL
		// date and subdevice 3's is dated, which is what the exporter lookup tests rely on.
		// Resource type cpu5 has ordering 1 and cpu1 has ordering 2, so ordered reads list cpu5
		// first. The closing setval calls move each sequence to 100, so later rows that the
		// managers insert get ids above the fixed ones instead of reusing 1 to 3.
		TestDatabase.exec("INSERT INTO typology.vendor_type (id_vendor_type, oid, name, ind_system) VALUES (1, '9', 'Cisco', true), (2, '2636', 'Juniper', true);"
				+ "INSERT INTO policy.policy_snmp (id_policy_snmp, name, port, retries, timeout, max_bulk_repetitions, community, privileges, snmp_version) VALUES (1, 'public v2', 161, 2, 1500, 10, 'public', 'READ', 'SNMPv2c'), (2, 'private v1', 161, 1, 1000, 0, 'private', 'READ_WRITE', 'SNMPv1');"
				+ "INSERT INTO policy.policy_console (id_policy_console, name, username, console_protocol) VALUES (1, 'ssh admin', 'admin', 'SSH'), (2, 'telnet', 'oper', 'TELNET');"
				+ "INSERT INTO device.device (id_device, name, description, ip_address, id_vendor_type, date_created, id_primary_policy) VALUES"
				+ " (1, 'router1', 'core router', '10.0.0.1', 1, '2024-01-01', 1), (2, 'switch2', 'access switch', '10.0.0.2', NULL, '2024-02-01', NULL), (3, 'spare', NULL, NULL, NULL, NULL, NULL);"
				+ "INSERT INTO typology.device_device_type VALUES (1, 1), (1, 2), (2, 1);"
				+ "INSERT INTO policy.device_policy_snmp VALUES (1, 1);"
				+ "INSERT INTO device.tag (id_tag, name) VALUES (1, 'core'), (2, 'edge');"
				+ "INSERT INTO device.device_tag VALUES (1, 1);"
				+ "INSERT INTO typology.device_type_property (id_device_type_property, id_device_type, name, id_value_type, ordering) VALUES (1, 1, 'Location', 1, 1);"
				+ "INSERT INTO device.device_property (id_device, id_device_type_property, value, date_last_change) VALUES (1, 1, 'Belgrade', '2024-01-01');"
				+ "INSERT INTO typology.resource_category (id_resource_category, id_subdevice_category, name, unit) VALUES (1, 1, 'Description', NULL), (2, NULL, 'CPU load', '%'), (3, NULL, 'Load', '%');"
				+ "INSERT INTO typology.monitor_type (id_monitor_type, id_device_type, name, type, period, timeout, enabled, ordering, charted) VALUES (1, 1, 'CPU', 'SNMP', 300, 5, true, 1, true);"
				+ "INSERT INTO typology.resource_type (id_resource_type, id_subdevice_type, id_monitor_type, id_resource_category, discriminator, name, oid_prefix, id_value_type, ordering) VALUES"
				+ " (1, 1, NULL, 1, 'DEVICE_SUBDEVICE_IDENT', 'ifDescr', '1.3.6.1.2.1.2.2.1.2', 1, 1), (2, NULL, 1, 2, 'MONITOR_TYPE', 'cpu1', '1.3.6.1.4.1.9.2.1.57', 2, 2), (3, NULL, 1, 2, 'MONITOR_TYPE', 'cpu5', '1.3.6.1.4.1.9.2.1.58', 2, 1);"
				+ "INSERT INTO typology.resource_composite_type (id_resource_composite_type, id_monitor_type, id_resource_category, ordering, hidden) VALUES (1, 1, 3, 1, false);"
				+ "INSERT INTO device.subdevice (id_subdevice, id_device, id_subdevice_type, name, description, index, netflow_interface) VALUES"
				+ " (1, 1, 1, 'Gi0/1', 'uplink', '1', true), (2, 1, 1, 'Gi0/2', 'lan', '2', false), (3, 2, 1, 'Fa0/1', 'port_1', '1', false);"
				+ "INSERT INTO device.subdevice_ip_address VALUES (1, '10.0.0.1/24', '2024-01-01'), (2, '192.168.1.1/24', NULL), (3, '172.16.0.1/16', '2024-02-01');"
				+ "INSERT INTO device.resource (id_subdevice, id_resource_type, discriminator, oid, value, hidden) VALUES (1, 1, 'SYSTEM', '1.3.6.1.2.1.2.2.1.2.1', 'GigabitEthernet0/1', false);"
				+ "INSERT INTO device.resource (id_subdevice, discriminator, name, unit, value, hidden) VALUES (1, 'USER', 'temperature', 'C', '40', false);"
				+ "INSERT INTO device.monitor (id_monitor, id_monitor_type, id_device, enabled, charted, dirty) VALUES (1, 1, 1, true, true, false);"
				+ "INSERT INTO device.resource (id_monitor, id_resource_type, discriminator, oid, value, hidden) VALUES (1, 2, 'SYSTEM', '1.3.6.1.4.1.9.2.1.57.0', '12', false), (1, 3, 'SYSTEM', '1.3.6.1.4.1.9.2.1.58.0', '10', false);"
				+ "INSERT INTO device.resource_composite (id_monitor, id_resource_composite_type, value, hidden) VALUES (1, 1, 11.0, false);"
				+ "INSERT INTO device.monitor_group (id_monitor_group, name) VALUES (1, 'core');"
				+ "SELECT setval('device.device_id_device_seq', 100), setval('device.subdevice_id_subdevice_seq', 100), setval('device.monitor_id_monitor_seq', 100),"
				+ " setval('device.tag_id_tag_seq', 100), setval('policy.policy_snmp_id_policy_snmp_seq', 100), setval('policy.policy_console_id_policy_console_seq', 100),"
				+ " setval('typology.resource_type_id_resource_type_seq', 100), setval('typology.monitor_type_id_monitor_type_seq', 100), setval('typology.vendor_type_id_vendor_type_seq', 100),"
				+ " setval('device.monitor_group_id_monitor_group_seq', 100), setval('typology.resource_category_id_resource_category_seq', 100);");
	}
}
