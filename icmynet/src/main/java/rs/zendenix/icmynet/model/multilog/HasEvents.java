package rs.zendenix.icmynet.model.multilog;

/**
 * Receives per-level event ids collected in an AlarmSummary.
 */
public interface HasEvents {
	
	/**
	 * Set events in this object
	 * @param summary
	 */
	public void setEvents(AlarmSummary summary);

}
