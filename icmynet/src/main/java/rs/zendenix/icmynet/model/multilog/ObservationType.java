package rs.zendenix.icmynet.model.multilog;

/**
 * Enum which represents the observation types which are known to the
 * Event Observer, and through which the start parameters are communicated.
 *
 */
public enum ObservationType {
    /** requested Multilog server syslog port */
    SYSLOG_PORT,
    /** used to remove a multilog from the Event Observer */
    SYSLOG_CLEANUP,    
    /** used by Event Observer to indicate that a filter needs to be changed */
    SYSLOG_FILTER,
    /** requested Multilog server trap/inform port */
    TRAP_PORT,
    /** used to remove a multilog from the Event Observer */
    TRAP_CLEANUP,    
    /** used by Event Observer to indicate that a filter needs to be changed */
    TRAP_FILTER;
    
}
