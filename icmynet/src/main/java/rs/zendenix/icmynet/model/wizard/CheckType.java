/*
 * Declares eleven constants naming wizard checks; they carry no fields or methods.
 */
package rs.zendenix.icmynet.model.wizard;

public enum CheckType {
    NF_TRAFFIC_CHECK,
    SYSLOG_RECEIVED_CHECK,
    SYSTEM_PATTERN_CHANGED_CHECK,
    SUBNET_EXISTS_CHECK,
    END_USER_EXISTS_CHECK,
    NETFLOW_ALARM_CHECK,
    EMAIL_SETTINGS_CHECK,
    SNMP_POLICY_CHECK,
    DATABASE_SIZE_CONF_CHECK,
    DEFAULT_CREDENTIALS_CHECK,
    USER_ADDED_CHECK,
}
