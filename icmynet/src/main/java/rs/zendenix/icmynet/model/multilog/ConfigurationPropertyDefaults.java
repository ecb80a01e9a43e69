package rs.zendenix.icmynet.model.multilog;

/**
 * Enum to define default values for configuration.
 *
 */
public enum ConfigurationPropertyDefaults {
    /** Cleanup interval in percent of total log database volume */
    SYSLOG_CLEANUP_INTERVAL(10),
    /** number of days to keep syslog log entries */
    SYSLOG_DAYS_TO_KEEP(60),
    /** Maximum size of eventlog database volume in GB */
    SYSLOG_DATABASE_SIZE(1),
    /** Eventlog server port for incoming syslog packets */
    SYSLOG_PORT(33514),
    /** IP address of external database */
    REMOTE_IP(""),
    /** Port number of external database */
    REMOTE_PORT(""),
    /** Username to access external database */
    REMOTE_USERNAME(""),
    /** Password to access external database */
    REMOTE_PASSWORD(""),
    /** Default severity of system alarms sent from eventlog */
    SYSLOG_DEFAULT_SEV(3),
    /** Cleanup interval in percent of total log database volume */
    TRAP_CLEANUP_INTERVAL(10),
    /** number of days to keep trap/inform log entries */
    TRAP_DAYS_TO_KEEP(60),
    /** Maximum size of eventlog database volume in GB */
    TRAP_DATABASE_SIZE(1),
    /** Eventlog server port for incoming SNMP Traps and Informs */
    TRAP_PORT(33162);

    /**
     * Numeric defaults are stored as boxed Integer.
     */
    ConfigurationPropertyDefaults(int initValue) {
        this.value = (Object) initValue;
    }
    /**
     * Used for the external database settings, whose defaults are empty strings.
     */
    ConfigurationPropertyDefaults(String initValue) {
        this.value = (Object) initValue;
    }
    private Object value;
    /**
     * Returns Integer for the numeric constants and String for the REMOTE_* ones, so callers must
     * cast according to the constant.
     */
    public Object getValue() {
        return value;
    }
}
