package rs.zendenix.icmynet.utility.server;

import java.util.Date;

public class CalendarUtil {

	/** The time rounded down to a multiple of the period */
	public static Date floor(Date time, long periodInMillis) {
		return new Date(time.getTime() - Math.floorMod(time.getTime(), periodInMillis));
	}

	/** The time rounded up to a multiple of the period */
	public static Date ceil(Date time, long periodInMillis) {
		Date floor = floor(time, periodInMillis);
		return floor.equals(time) ? floor : new Date(floor.getTime() + periodInMillis);
	}
}
