package rs.zendenix.icmynet.utility.server;

import org.apache.commons.lang.time.DurationFormatUtils;

public class DefaultDurationFormat {

	/** A duration in milliseconds as H:mm:ss.SSS */
	public static String toString(long millis) {
		return DurationFormatUtils.formatDuration(millis, "H:mm:ss.SSS");
	}
}
