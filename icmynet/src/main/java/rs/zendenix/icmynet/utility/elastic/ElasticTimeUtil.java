package rs.zendenix.icmynet.utility.elastic;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

/**
 * Date formats of Elasticsearch index names and of the time fields in its documents.
 */
public class ElasticTimeUtil {

	/** Dates as written in requests and index ranges */
	public static DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

	/** UTC times as sent in range queries */
	public static DateTimeFormatter formatterWithZone = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");

	/**
	 * Epoch milliseconds of a bucket key as text: an ISO date-time.
	 */
	public static long getTimeInMilis(String time) {
		return getTimeInMilisEventlog(time);
	}

	/**
	 * Epoch milliseconds of an event log time: an ISO date-time or epoch milliseconds, the
	 * default formats of a date field.
	 */
	public static long getTimeInMilisEventlog(String time) {
		if (time.matches("-?\\d+"))
			return Long.parseLong(time);
		return Instant.from(DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneOffset.UTC).parse(time)).toEpochMilli();
	}
}
