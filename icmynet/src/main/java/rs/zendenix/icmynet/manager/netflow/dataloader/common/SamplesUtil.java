/*
 * Does the time arithmetic behind the traffic aggregates. It turns a grain period and a query
 * window into an expected number of samples and into divisors that convert bytes to bits per
 * second. The window start is floored to a grain boundary and measured up to the extended end.
 * When the grain's next aggregation time falls in the last interval, one fewer sample is expected,
 * since that interval is counted as not yet aggregated.
 */
package rs.zendenix.icmynet.manager.netflow.dataloader.common;

import java.time.temporal.ChronoUnit;
import java.util.Date;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.utility.server.CalendarUtil;

public class SamplesUtil {

    private static final int BITS_IN_BYTE = 8;
    private static final int ONE_MINUTE_IN_SECONDS = 60;

    public static long calculateExpectedNumberOfSamples(TrafficGrain grain, Date timeStart, Date endTime,
                                                        Date extendedEndTime,
                                                        Date invocationTime) {
        // For example, with a 5-minute grain, a start of 10:02 floors to 10:00, and an extended
        // end of 11:05 gives 65 / 5 = 13 samples. Integer division drops any partial period.
        Date extendedStartTime = CalendarUtil.floor(timeStart, grain.periodInMillis());

        long timeframeLen = extendedEndTime.getTime() - extendedStartTime.getTime();
        long expectedNumberOfSamples = timeframeLen / grain.periodInMillis();

        if (isLastTimeframe(endTime, extendedEndTime, invocationTime, grain)) {
            return expectedNumberOfSamples - 1;
        } else {
            return expectedNumberOfSamples;
        }
    }

    // true if the next aggregation time falls into the last timeframe
    public static boolean isLastTimeframe(Date endTime, Date extendedEndTime, Date invocationTime, TrafficGrain grain) {
        Date nextAggregationTime = CalendarUtil.ceil(invocationTime, grain.periodInMillis());
        // Both bounds are inclusive. For example, with end 11:00, extended end 11:05 and
        // invocation 11:02, the ceiling is 11:05, which equals the extended end, so the result is
        // true.
        return (nextAggregationTime.after(endTime) && nextAggregationTime.before(extendedEndTime)) || nextAggregationTime.equals(extendedEndTime) || nextAggregationTime.equals(endTime);
    }

    public static double getByteThroughputDivisor(TrafficGrain grain) {
        double grainLengthInSeconds = getGrainLengthInSeconds(grain);
        // Dividing a byte count by seconds / 8 equals bytes times eight over seconds, which is
        // bits per second.
        return grainLengthInSeconds / BITS_IN_BYTE;
    }

    public static double getGrainLengthInSeconds(TrafficGrain grain) {
        return grain.periodInMinutes() * (double) ONE_MINUTE_IN_SECONDS;
    }

    public static double getByteThroughputDivisorForTimeframe(TrafficGrain grain, Date timeStart, Date endTime,
                                                              Date extendedEndTime,
                                                              Date invocationTime) {
        long expectedNumberOfSamples = calculateExpectedNumberOfSamples(grain, timeStart, endTime,
                extendedEndTime,
                invocationTime);
        // Scaling the grain length by the expected sample count spreads the total bytes over the
        // whole window rather than over one interval.
        return (getGrainLengthInSeconds(grain) * expectedNumberOfSamples) / BITS_IN_BYTE;
    }

    public static Date extendEndTime(Date timeEnd, TrafficGrain grain) {
        // Adds exactly one grain period, read in minutes here while the other methods use
        // periodInMillis.
        return Date.from(timeEnd.toInstant().plus(grain.periodInMinutes(), ChronoUnit.MINUTES));
    }
}
