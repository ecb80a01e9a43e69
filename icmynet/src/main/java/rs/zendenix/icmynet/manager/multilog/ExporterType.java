/*
 * Enumerates the two exporter kinds, syslog and SNMP trap.
 */
package rs.zendenix.icmynet.manager.multilog;

public enum ExporterType {
	SYSLOG,
	SNMP_TRAP,
}
