/*
 * Formats with a new SimpleDateFormat built from the enum pattern on each call.
 */
package rs.zendenix.icmynet.utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static String formatDate(DateFormat format, Date date) {
		return new SimpleDateFormat(format.getPattern()).format(date);
	}
}
