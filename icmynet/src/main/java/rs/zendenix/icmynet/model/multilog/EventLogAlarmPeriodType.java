package rs.zendenix.icmynet.model.multilog;

/**
 * This enum represents the period types for Eventlog-type alarms. The time limit
 * value in Eventlog Alarm entity is multiplied by the period type duration value
 * in order to determine the period for the alarm message count calculation.
 *
 */

public enum EventLogAlarmPeriodType {
    
    /**
     * Durations are milliseconds. INSTANT uses 1, so its time limit is taken directly as
     * milliseconds. For example, PER_MINUTE with a time limit of 5 gives 5 × 60000 = 300000 ms.
     */
    INSTANT("Each message", 1, 1),
    PER_SECOND("seconds", 10, 1000),
    PER_MINUTE("minutes", 100, 1000 * 60),
    PER_HOUR("hours", 1000, 1000 * 60 * 60);

    private String displayText;
    private int defaultCount;
    /**
     * Multiplied by the time limit as an int before the result is widened, so the product must
     * stay within int range.
     */
    private int duration;
    
    private EventLogAlarmPeriodType(String displayText, int defaultCount, int duration) {
        this.displayText = displayText;
        this.defaultCount = defaultCount;
        this.duration = duration;
    }
    
    /**
     * @return {@link String} description of type
     */
    public String getDisplayText() {
        return displayText;
    }

    /**
     * @return {@link Integer} default value message count limit for the period
     */
    public int getDefaultCount() {
        return defaultCount;
    }

    /**
     * @return the duration (period) value to convert the time limit to
     */
    public int getDuration() {
        return duration;
    }
}
