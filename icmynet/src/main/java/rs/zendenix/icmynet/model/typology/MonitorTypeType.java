/*
 * Monitor kinds, whose toString gives capitalised display names.
 */
package rs.zendenix.icmynet.model.typology;

public enum MonitorTypeType {
	SNMP, SCRIPT;
	
	public String toString() {
		switch(this) {
			case SNMP: return "Snmp";
			// The default branch covers SCRIPT and any constant added later.
			default: return "Script";
		}
	}
}
