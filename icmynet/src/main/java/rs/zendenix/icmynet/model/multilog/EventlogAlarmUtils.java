/*
 * Builds source-description text that ties an eventlog alarm id to an exporter address, either for
 * a known exporter or with % standing in for the exporter.
 */
package rs.zendenix.icmynet.model.multilog;

import rs.zendenix.icmynet.common.address.IPAddress;

public class EventlogAlarmUtils {
    
    /**
     * The alarm is checked before the exporter, so when both are null the exception names the
     * alarm; for alarm id 5 the result is "SYSLOG(5)-EXPORTER(" plus the exporter's string form
     * and ")".
     */
    public static String getAlarmSourceDescription(EventlogAlarm alarm, IPAddress exporter) {
        StringBuilder sb = new StringBuilder();
        sb.append("SYSLOG(");
        if (alarm != null) {
            sb.append(alarm.getId() + ")-EXPORTER(");
            if (exporter != null) {
                sb.append(exporter + ")");
            } else {
                throw new IllegalArgumentException("IPAdress should not be null.");
            }
        } else {
            throw new IllegalArgumentException("EventlogAlarm should not be null.");
        }
        return sb.toString();
    }
    
    /**
     * Uses the same prefix as getAlarmSourceDescription, with a literal % where the exporter text
     * would go.
     */
    public static String getAlarmSrcDescForAlarmId(long alarmId) {
        return "SYSLOG(" + alarmId + ")-EXPORTER(%)";
    }
}
