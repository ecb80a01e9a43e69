/*
 * Fixed set of alarm window lengths, each stored in milliseconds with a short label. A lookup maps
 * an aggregation interval given in minutes back to the matching window.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

public enum VolumeAlarmPeriod {
	ONE_MINUTE(60 * 1000L, "1m"),
	FIVE_MINUTES(60 * 1000L * 5, "5m"),
	FIFTEEN_MINUTES(60 * 1000L * 15, "15m"),
	THIRTY_MINUTES(60 * 1000L * 30, "30m"),
	ONE_HOUR(60 * 1000L * 60, "1h"),
	TWO_HOURS(60 * 1000L * 60 * 2, "2h"),
	FOUR_HOURS(60 * 1000L * 60 * 4, "4h"),
	EIGHT_HOURS(60 * 1000L * 60 * 8, "8h");
	
	private long periodInMillis;
	private String displayText;
	
	
	/**
	 * Scans values() in declaration order and returns the first period whose whole-minute length
	 * equals the argument. For example, 15 gives FIFTEEN_MINUTES, while an unlisted count such as
	 * 10 gives null.
	 */
	public static VolumeAlarmPeriod getAlarmPeriodFromAggregationInterval(int aggregationIntervalInMinutes) {
		for (VolumeAlarmPeriod period: values()) {
			if (period.getPeriodInMinutes() == aggregationIntervalInMinutes) {
				return period;
			}
		}
		
		return null;
	}
	
	


	private VolumeAlarmPeriod(long periodInMillis, String displayText) {
		this.periodInMillis = periodInMillis;
		this.displayText = displayText;
	}

	public long getPeriodInMillis() {
		return periodInMillis;
	}
	
	
	public long getPeriodInMinutes() {
		// Integer division by 60,000, so TWO_HOURS gives 7,200,000 / 60,000 = 120.
		return periodInMillis /(60*1000);
	}

	public String getDisplayText() {
		return displayText;
	}
}
