/*
 * Holds a serializable snapshot of database capacity: total size in bytes, maximum allowed
 * gigabytes, per-week sizes, average week size, and weeks of data needed against weeks available.
 * Values arrive through the constructor or setters. The read side derives gigabyte size, full and
 * critical flags from the size ratio, a weeks-based critical flag, space projections and readable
 * week counts.
 */
package rs.zendenix.icmynet.model.netflow;

import java.io.Serializable;
import java.util.HashMap;

/**
 * database status model
 * 
 * database space is critical if weeks needed value is higher than weeks available value
 */
public class DatabaseStatus implements Serializable
{
	private static final long serialVersionUID = 1L;

	private double weeksNeeded = 0;

	private double weeksAvailable = 0;

	private long totalDatabaseSize = 0;

	private double maxSpaceInGigabytes = 0;

	/**
	 * Stored as the same reference the caller passes; no copy is made here.
	 */
	private HashMap<String, Long> perWeekDatabaseSize;

	private int minWeeksInDatabase = 0;

	private double avgWeekSize = 0;

	private int databaseInWeeks;

	private double daysFromNextPartitioning;

	public DatabaseStatus()
	{}

	public DatabaseStatus(
	        double weeksNeeded, double weeksAvailable, long totalDatabaseSize, double maxSpaceInGigabytes,
	        HashMap<String, Long> perWeekDatabaseSize, int minWeeksInDatabase, double avgWeekSize,
	        int databaseInWeeks, double daysFromNextPartitioning)
	{
		this.weeksNeeded = weeksNeeded;
		this.weeksAvailable = weeksAvailable;
		this.totalDatabaseSize = totalDatabaseSize;
		this.maxSpaceInGigabytes = maxSpaceInGigabytes;
		this.perWeekDatabaseSize = perWeekDatabaseSize;
		this.minWeeksInDatabase = minWeeksInDatabase;
		this.avgWeekSize = avgWeekSize;
		this.databaseInWeeks = databaseInWeeks;
		this.daysFromNextPartitioning = daysFromNextPartitioning;
	}

	public double getWeeksNeeded()
	{
		return weeksNeeded;
	}

	public void setWeeksNeeded(double weeksNeeded)
	{
		this.weeksNeeded = weeksNeeded;
	}

	public double getWeeksAvailable()
	{
		return weeksAvailable;
	}

	public void setWeeksAvailable(double weeksAvailable)
	{
		this.weeksAvailable = weeksAvailable;
	}

	public boolean isDatabaseFull()
	{
		// Full at 100% of the maximum, critical from 90%: with 10 GB allowed, 9.5 GB gives 0.95,
		// which is critical but not yet full.
		return getDatabaseSizeInGigabytes() / maxSpaceInGigabytes >= 1.0;
	}

	public boolean isDatabaseCritical()
	{
		return getDatabaseSizeInGigabytes() / maxSpaceInGigabytes >= 0.9;
	}

	public long getTotalDatabaseSize()
	{
		return totalDatabaseSize;
	}

	public void setTotalDatabaseSize(long totalDatabaseSize)
	{
		this.totalDatabaseSize = totalDatabaseSize;
	}

	public double getDatabaseSizeInGigabytes()
	{
		// Converts the byte count in binary units: 1073741824 bytes gives 1.0.
		return totalDatabaseSize / 1024.0 / 1024.0 / 1024.0;
	}

	public HashMap<String, Long> getPerWeekDatabaseSize()
	{
		return perWeekDatabaseSize;
	}

	public void setPerWeekDatabaseSize(HashMap<String, Long> perWeekDatabaseSize)
	{
		this.perWeekDatabaseSize = perWeekDatabaseSize;
	}

	public boolean isDatabaseSpaceCritical()
	{
		// Separate from isDatabaseCritical: this one compares retention time, not disk usage.
		return weeksAvailable < weeksNeeded;
	}

	public double getMaxSpaceInGigabytes()
	{
		return maxSpaceInGigabytes;
	}

	public int getMinWeeksInDatabase()
	{
		return minWeeksInDatabase;
	}

	public double getSpaceInGigabytesForWeeks(double weekCount)
	{
		// A linear projection whose result has the unit of avgWeekSize, e.g. 3 weeks at 2.5 gives
		// 7.5.
		return weekCount * avgWeekSize;
	}

	public String getWeeksAvailableAsString()
	{
		return getWeeksAsString(weeksAvailable);
	}

	public String getWeeksNeededAsString()
	{
		return getWeeksAsString(weeksNeeded);
	}

	private String getWeeksAsString(double weeksValue)
	{
		String result = "";

		// Same rounding as in the day version: a raw value under 1 gives "less than a week", 1.4
		// rounds to "one week", and 2.6 to "3 weeks".
		long weeks = Math.round(weeksValue);

		if (weeksValue < 1)
		{
			result = "less than a week";
		}
		else
		{
			if (weeks == 1)
			{
				result = "one week";
			}
			else if (weeks > 1)
			{
				result = weeks + " weeks";
			}
		}

		return result;
	}

	public int getDatabaseInWeeks()
	{
		return databaseInWeeks;
	}

	public double getDaysFromNextPartitioning()
	{
		return daysFromNextPartitioning;
	}

}
