package rs.zendenix.icmynet.model.multilog;

import java.util.Date;

/**
 * MultiMessageAlarmEvent requires a non-null time and expects messages to arrive in time order.
 */
public interface HasTime {
	/**
	 * Returns timestamp associated with this object
	 * @return timestamp of this object
	 */
	public Date getTime();
}
