package rs.zendenix.icmynet.model.netflow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Traffic grain.
 */
public enum TrafficGrain
{
	/**
	 * Aggregate grain with resolution of 1 minute. Kept 3 weeks.
	 */
	ONE_ONE("g1", 1, 3),
	/**
	 * Aggregate grain with resolution of 5 minutes. Kept 3 weeks.
	 */
	ONE_FIVE("g1", 5, 3),
	/**
	 * Aggregate grain with resolution of 30 minutes. Kept 14 weeks.
	 */
	TWO("g2", 30, 2 * 7),
	/**
	 * Aggregate grain with resolution of three hours. Kept one year.
	 */
	THREE("g3", 3 * 60, 52);

	/**
	 * Grain name
	 */
	private String name;
	/**
	 * Aggregation period in minutes
	 */
	private int periodInMinutes;
	/**
	 * Number of weeks to keep data for the grain
	 */
	private int keepInWeeks;
	/**
	 * List of grains ordered from 1_1 to 3
	 */
	private static final List<TrafficGrain> orderedGrains;
	/**
	 * Keeps the order fine to coarse independent of declaration order; the list cannot be
	 * modified.
	 */
	static
	{
		List<TrafficGrain> tmp = new ArrayList<TrafficGrain>();
		tmp.add(TrafficGrain.ONE_ONE);
		tmp.add(TrafficGrain.ONE_FIVE);
		tmp.add(TrafficGrain.TWO);
		tmp.add(TrafficGrain.THREE);
		orderedGrains = Collections.unmodifiableList(tmp);
	}

	private TrafficGrain(String name, int periodInMinutes, int keepInWeeks)
	{
		this.name = name;
		this.periodInMinutes = periodInMinutes;
		this.keepInWeeks = keepInWeeks;
	}

	public String getName()
	{
		return name;
	}

	public int periodInMinutes()
	{
		return periodInMinutes;
	}

	/**
	 * Cast to long before multiplying. Example: THREE gives 180 * 60 * 1000 = 10,800,000.
	 */
	public long periodInMillis()
	{
		return (long) periodInMinutes * 60 * 1000;
	}

	public int keepInWeeks()
	{
		return keepInWeeks;
	}

	/**
	 * The long cast matters here: 14 weeks is 8,467,200,000 ms, beyond int range. 52 weeks is
	 * 31,449,600,000.
	 */
	public long keepInMillis()
	{
		return (long) keepInWeeks * 7 * 24 * 60 * 60 * 1000;
	}

	/**
	 * ONE_ONE and ONE_FIVE share "g1", so "g1" always returns ONE_ONE. An unknown name returns
	 * null.
	 */
	public static TrafficGrain getGrain(String name)
	{
		for (TrafficGrain g : values())
		{
			if (g.name.equals(name))
			{
				return g;
			}
		}
		return null;
	}

	/**
	 * Get list of TrafficGrain-s listed from 1/1 to g3 (will be in increasing order)
	 *
	 * @return list of TrafficGrain-s
	 */
	public static List<TrafficGrain> orderedValues()
	{
		return orderedGrains;
	}

};
