package rs.zendenix.icmynet.model.media;

/**
 * Readable types for media event threshold options.
 * 
 */
public enum MediaThresholdFieldKeys {
	/**
	 * Declaration order sets ordinal() and values() order; add new constants at the end.
	 */
	PKTS_LOST, PKTS_DROPPED, PKTS_LOST_RATE, JITTER
}
