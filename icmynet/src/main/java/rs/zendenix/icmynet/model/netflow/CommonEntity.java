/*
 * Base for timed traffic records with an end time, a duration in minutes and a series key. It
 * derives the start time and reads named long properties by reflection to get a volume total or a
 * per-second rate.
 */
package rs.zendenix.icmynet.model.netflow;

import java.util.Date;
import java.util.HashMap;

public abstract class CommonEntity
{

	/**
	 * Maps a field to its getter name. It is static and shared across threads, so it is guarded by
	 * synchronized.
	 */
	static public HashMap<String, String> methods = new HashMap<String, String>();

	abstract public Date getTime();

	abstract public int getDuration();

	abstract public Object getSeriesId();

	public Date getStartTime()
	{
		return new Date(getTime().getTime() - getDuration() * 60 * 1000);
	}

	/*
	 * This is actually: (volume * normalizer) / (durationInMinutes * 60)
	 */
	public double getThroughput(int normalizer, String... properties)
	        throws CommonEntityException
	{
		try
		{
			double duration = getDuration() * 60.0;
			double value = getVolume(properties) * normalizer;

			// For example, volume 6000, normalizer 8 and 5 minutes give 48000 / 300 = 160.
			return value / duration;
		}
		catch (Exception e)
		{
			throw new CommonEntityException(e);
		}
	}

	public long getVolume(String... aggregate) throws CommonEntityException
	{
		try
		{
			long volume = 0;

			for (String field : aggregate)
			{
				String getter;

				synchronized (methods)
				{
					getter = methods.get(field);

					if (getter == null)
					{
						getter = "get" + field;
						methods.put(field, getter);
					}
				}

				// Each getter must be public, take no arguments and return a Long. Any failure is
				// wrapped in CommonEntityException.
				volume += (Long) getClass().getMethod(getter).invoke(this);
			}

			return volume;
		}
		catch (Exception e)
		{
			throw new CommonEntityException(e);
		}
	}

}
