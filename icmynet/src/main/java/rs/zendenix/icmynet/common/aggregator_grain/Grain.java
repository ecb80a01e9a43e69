/*
 * Aggregation grain durations in seconds: one minute and five minutes.
 */
package rs.zendenix.icmynet.common.aggregator_grain;

public class Grain {

	public static final int GRAIN_IN_S_ONE_MINUTE   = 1 * 60;
	public static final int GRAIN_IN_S_FIVE_MINUTES = 5 * 60;
	
}
