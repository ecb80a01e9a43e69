/*
 * Builds Elasticsearch date-histogram intervals in milliseconds by appending the "ms" unit to a
 * count.
 */
package rs.zendenix.icmynet.manager.multilog;

import org.elasticsearch.search.aggregations.bucket.histogram.DateHistogramInterval;

public class DateHistogramIntervalMillis extends DateHistogramInterval {

	public DateHistogramIntervalMillis(String expression) {
		super(expression);
	}
	
	public static final DateHistogramInterval MILLI = new DateHistogramInterval("1ms");
	
	public static DateHistogramInterval millis(int mil) {
		// For example, millis(250) yields the expression "250ms".
		return new DateHistogramInterval(mil + "ms");
	}

}
