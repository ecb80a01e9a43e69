/*
 * Turns numeric syslog facility codes (0–23) and severity codes (0–7) into display labels. Both
 * sets of labels share one static map, with each severity code stored after the 24 facility
 * entries.
 */
package rs.zendenix.icmynet.model.multilog;

import java.util.HashMap;

public class MultilogUtils {
    
    /**
     * Number of severity levels, matching the 0–7 range that getSeverity accepts.
     */
    public static final int SEVERITY_NUM = 8; //Severity type numbers in RFC documentation: http://tools.ietf.org/html/rfc5424
    public static final int FAICILITY_NUM = 24;
    /**
     * Keys 0–23 hold facility labels and keys 24–31 hold severity labels; the map is filled only
     * in the static block below.
     */
    private static HashMap<Integer, String> map = new HashMap<>();

    static {
        map.put(0, "0 - Kernel");
        map.put(1, "1 - User-Level");
        map.put(2, "2 - Mail System");
        map.put(3, "3 - System Daemons");
        map.put(4, "4 - Security/Authorization");
        map.put(5, "5 - Syslogd-Internall");
        map.put(6, "6 - Line Printer Subsystem");
        map.put(7, "7 - Network News Subsystem");
        map.put(8, "8 - UUCP Subsystem");
        map.put(9, "9 - Clock Daemon");
        map.put(10, "10 - Security/Authorization");
        map.put(11, "11 - FTP Daemon");
        map.put(12, "12 - NTP Subsystem");
        map.put(13, "13 - Log Audit");
        map.put(14, "14 - Log Alert");
        map.put(15, "15 - Clock Daemon");
        map.put(16, "16 - Local Use 0");
        map.put(17, "17 - Local Use 1");
        map.put(18, "18 - Local Use 2");
        map.put(19, "19 - Local Use 3");
        map.put(20, "20 - Local Use 4");
        map.put(21, "21 - Local Use 5");
        map.put(22, "22 - Local Use 6");
        map.put(23, "23 - Local Use 7");
        map.put(24, "0 - Emergency");
        map.put(25, "1 - Alert");
        map.put(26, "2 - Critical");
        map.put(27, "3 - Error");
        map.put(28, "4 - Warning");
        map.put(29, "5 - Notice");
        map.put(30, "6 - Informational");
        map.put(31, "7 - Debug");
    }

    /**
     * Codes outside 0–23 return null; a null key fails when it is unboxed for the range check. For
     * example, 16 gives "16 - Local Use 0".
     */
    public static String getFacility(Integer key) {
        if (key < 0 || key > 23) {
            return null;
        }
        return map.get(key);
    }

    /**
     * The code is shifted by FAICILITY_NUM before lookup, so severity 3 reads key 27 and gives "3
     * - Error"; codes outside 0–7 return null.
     */
    public static String getSeverity(Integer key) {
        if (key < 0 || key > 7) {
            return null;
        }
        return map.get(key + FAICILITY_NUM);
    }
}
