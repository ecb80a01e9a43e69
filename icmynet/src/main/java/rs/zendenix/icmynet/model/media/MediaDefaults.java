package rs.zendenix.icmynet.model.media;

/**
 * These are compile-time constants, so classes that use them must be recompiled when a value
 * changes.
 */
public interface MediaDefaults {
	/** Netflow export UDP port */
	int SOCKET_PORT = 2055;
	/** Netflow exporters default interval */
	int EXPORTER_INTERVAL = 60;
	final static public int REFRESH_INTERVAL = 3;
	/** Interval for conversations deletion */
	int CLEANUP_INTERVAL = 30;
	/** Interval period for conversations deletion (in days) */
	int DAYS_TO_KEEP = 30;
	/** Data volume for conversations deletion (in gigabytes) */
	double GB_TO_KEEP = 8.0;
	/** Netflow maximum allowed exporters */
	int MAX_EXPORTERS = 1;
}
