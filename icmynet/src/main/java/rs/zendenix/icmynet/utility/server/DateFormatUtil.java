package rs.zendenix.icmynet.utility.server;

import java.util.Date;

import rs.zendenix.icmynet.model.multilog.EventLogAlarmPeriodType;
import rs.zendenix.icmynet.utility.DateFormat;
import rs.zendenix.icmynet.utility.DateUtil;

public class DateFormatUtil {

	public static String formatDate(DateFormat format, Date date) {
		return DateUtil.formatDate(format, date);
	}

	/**
	 * The period of an eventlog alarm as text, such as "5 minutes"; INSTANT gives its display text.
	 */
	public static String formatPeriodType(String periodType, int timeLimit) {
		EventLogAlarmPeriodType type = EventLogAlarmPeriodType.valueOf(periodType);
		if (type == EventLogAlarmPeriodType.INSTANT)
			return type.getDisplayText();
		return timeLimit + " " + type.getDisplayText();
	}
}
