/*
 * Holds a serializable snapshot of archive capacity: days of data needed against days the free
 * space can hold, free megabytes, a full flag and a minimum day count. Values arrive through the
 * constructor or setters, and the read side derives a critical flag, a size projection and
 * readable day counts.
 */
package rs.zendenix.icmynet.model.netflow;

import java.io.Serializable;

/**
 * archive status model
 */
public class ArchiveStatus implements Serializable
{
	private static final long serialVersionUID = 1L;

	private double daysNeeded = 0;

	private double daysAvailable = 0;

	private double availableSpaceInMegabytes = 0;

	private boolean archiveFull = false;

	private int minDaysInArchive = 0;

	public ArchiveStatus()
	{}

	public ArchiveStatus(
	        double daysNeeded, double daysAvailable, double availableSpaceInMegabytes,
	        boolean archiveFull, int minDaysInArchive)
	{
		this.daysNeeded = daysNeeded;
		this.daysAvailable = daysAvailable;
		this.availableSpaceInMegabytes = availableSpaceInMegabytes;
		this.archiveFull = archiveFull;
		this.minDaysInArchive = minDaysInArchive;
	}

	public double getDaysNeeded()
	{
		return daysNeeded;
	}

	public void setDaysNeeded(double daysNeeded)
	{
		this.daysNeeded = daysNeeded;
	}

	public double getDaysAvailable()
	{
		return daysAvailable;
	}

	public void setDaysAvailable(double daysAvailable)
	{
		this.daysAvailable = daysAvailable;
	}

	public boolean isArchiveFull()
	{
		return archiveFull;
	}

	public double getAvailableSpaceInMegabytes()
	{
		return availableSpaceInMegabytes;
	}

	public void setAvailableSpaceInMegabytes(double availableSpaceInMegabytes)
	{
		this.availableSpaceInMegabytes = availableSpaceInMegabytes;
	}

	public void setArchiveFull(boolean archiveFull)
	{
		this.archiveFull = archiveFull;
	}

	public boolean isArchiveSpaceCritical()
	{
		// Critical when the free space covers fewer days than required, e.g. 4.5 available against
		// 7 needed.
		return daysAvailable < daysNeeded;
	}

	public double getArchiveFileSizeInGigabytesForSpecifiedDays(double dayCount)
	{
		// Scales the megabytes per available day to dayCount, then converts to gigabytes: 2048 MB
		// over 4 days, asked for 8 days, gives 512 * 8 / 1024 = 4.0.
		return (availableSpaceInMegabytes / daysAvailable * dayCount) / 1024;
	}

	public int getMinDaysInArchive()
	{
		return minDaysInArchive;
	}

	public String getDaysAvailableAsString()
	{
		return getDaysAsString(daysAvailable);
	}

	public String getDaysNeededAsString()
	{
		return getDaysAsString(daysNeeded);
	}

	private String getDaysAsString(double daysValue)
	{
		String result = "";

		// The value is rounded first, but the branch tests the raw value: 0.9 gives "less than a
		// day", 1.4 rounds to "one more day", 2.6 to "3 days", and NaN returns the empty string.
		long days = Math.round(daysValue);

		if (daysValue < 1)
		{
			result = "less than a day";
		}
		else
		{
			if (days == 1)
			{
				result = "one more day";
			}
			else if (days > 1)
			{
				result = days + " days";
			}
		}

		return result;
	}

}
