package rs.zendenix.icmynet.model.multilog;

/**
 * toString returns the display text, not the constant name. Where a stable identifier is needed,
 * use name(), as MultiMessageAlarmEvent does for the event category.
 */
public enum EventlogAlarmType {
    SYSLOG("Syslog"),
    SNMP_TRAP("SNMP Trap");

    private String type;

    private EventlogAlarmType(String type) {
        this.type = type;
    }
    
    /**
     * Get string value representing type
     * @return type
     */
    public String toString() {
        return type;
    }
}
