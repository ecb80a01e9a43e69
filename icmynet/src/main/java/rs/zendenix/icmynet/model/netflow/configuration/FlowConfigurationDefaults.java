/*
 * Declares the netflow settings as typed constants, each pairing the property key used in the
 * system properties store with its default value. The providers shown pass a constant's name to
 * the property lookup, and the type parameter fixes the Java type of the default. Fields of an
 * interface are implicitly public, static and final, so the modifiers written on them change
 * nothing.
 */
package rs.zendenix.icmynet.model.netflow.configuration;

public interface FlowConfigurationDefaults {

	static final NetFlowConfiguration<Integer> SOCKET_PORT = new NetFlowConfiguration<Integer>("SOCKET_PORT",
			2055);

	static final NetFlowConfiguration<Integer> SOCKET_TIMEOUT = new NetFlowConfiguration<Integer>("SOCKET_TIMEOUT",
			5);

	static final NetFlowConfiguration<Integer> S_FLOW_SOCKET_PORT = new NetFlowConfiguration<Integer>(
			"S_FLOW_SOCKET_PORT", 6343);

	static final NetFlowConfiguration<Integer> S_FLOW_SOCKET_TIMEOUT = new NetFlowConfiguration<Integer>(
			"S_FLOW_SOCKET_TIMEOUT", 5);
	
	static final NetFlowConfiguration<Integer> END_USER_COLLECTION_PORT = new NetFlowConfiguration<Integer>(
			"END_USER_COLLECTION_PORT", 33515);
	
	static final NetFlowConfiguration<Integer> END_USER_COLLECTION_PORT_TIMEOUT = new NetFlowConfiguration<Integer>(
			"END_USER_COLLECTION_PORT_TIMEOUT", 5);

	static final NetFlowConfiguration<Integer> ARCHIVE_MIN_DAYS = new NetFlowConfiguration<Integer>("ARCHIVE_MIN_DAYS",
			30);

	/**
	 * The field name and the key differ here: the lookup key is "SERVICE_MIN_FREE_SPACE_MB", not
	 * "MIN_FREE_SPACE". The three folder constants below likewise use SERVICE_-prefixed keys.
	 */
	static final NetFlowConfiguration<Integer> MIN_FREE_SPACE = new NetFlowConfiguration<Integer>(
			"SERVICE_MIN_FREE_SPACE_MB", 2048);

	static final NetFlowConfiguration<Integer> DATABASE_MIN_WEEKS = new NetFlowConfiguration<Integer>(
			"DATABASE_MIN_WEEKS", 52);

	static final NetFlowConfiguration<Double> DATABASE_SIZE_GB = new NetFlowConfiguration<Double>("DATABASE_SIZE_GB",
			100.0);

	/**
	 * In an interface the explicit public modifier is redundant, so this constant is no more
	 * visible than the others.
	 */
	public static final NetFlowConfiguration<Boolean> DEDUPLICATION = new NetFlowConfiguration<>("DEDUPLICATION",
			Boolean.TRUE);

	/**
	 * The key spells "TMP" although the field says TEMP. Use the key string when searching the
	 * store.
	 */
	static final NetFlowConfiguration<String> TEMP_FOLDER = new NetFlowConfiguration<String>("SERVICE_TMP_FOLDER",
			"/var/lib/elrerio/flow/temp");

	static final NetFlowConfiguration<String> ARCHIVE_FOLDER = new NetFlowConfiguration<String>("SERVICE_ARCHIVE_FOLDER",
			"/var/lib/elrerio/flow/archive");

	static final NetFlowConfiguration<String> LEGACY_FOLDER = new NetFlowConfiguration<String>("SERVICE_LEGACY_FOLDER",
			"/var/lib/elrerio/flow/legacy");

	static final NetFlowConfiguration<Boolean> WHOIS_LOOKUP = new NetFlowConfiguration<>("WHOIS_LOOKUP", Boolean.TRUE);

	static final NetFlowConfiguration<Boolean> SHOULD_LOOKUP = new NetFlowConfiguration<>("SHOULD_LOOKUP", Boolean.TRUE);

	static final NetFlowConfiguration<Boolean> REVERSE_DNS_LOOKUP = new NetFlowConfiguration<>("REVERSE_DNS_LOOKUP",
			Boolean.TRUE);

	static final NetFlowConfiguration<Boolean> ELASTICSEARCH = new NetFlowConfiguration<>("ELASTICSEARCH",
			Boolean.FALSE);

	static final NetFlowConfiguration<Double> ELASTIC_MAX_SIZE_GB = new NetFlowConfiguration<>("ELASTIC_MAX_SIZE_GB",
			100.0);

	static final NetFlowConfiguration<Integer> ELASTIC_MAX_SIZE_DAYS = new NetFlowConfiguration<>(
			"ELASTIC_MAX_SIZE_DAYS", 365);

	static final NetFlowConfiguration<Double> ELASTIC_MAX_SIZE_GB_RAW = new NetFlowConfiguration<>(
			"ELASTIC_MAX_SIZE_GB_RAW", 1000.0);

	static final NetFlowConfiguration<Boolean> CLEAN_POSTGRES_DATA = new NetFlowConfiguration<>("CLEAN_POSTGRES_DATA",
			Boolean.FALSE);

	static final NetFlowConfiguration<Integer> ELASTIC_MAX_SIZE_DAYS_RAW = new NetFlowConfiguration<>(
			"ELASTIC_MAX_SIZE_DAYS_RAW", 365);

	/**
	 * AggregationIntervalConfigurationProvider reads this key, but when the property is missing it
	 * persists the literal 5 under the literal key "AGGREGATION_INTERVAL". Changing this default
	 * therefore does not change what that provider stores.
	 */
	static final NetFlowConfiguration<Integer> AGGREGATION_INTERVAL = new NetFlowConfiguration<>("AGGREGATION_INTERVAL",
			5);
	
	/**
	 * RawdataTypeConfigurationProvider hard-codes "elasticsearch" both for its in-memory fallback
	 * and for the value it persists, independent of this default.
	 */
	static final NetFlowConfiguration<String> RAWDATA_TYPE = new NetFlowConfiguration<>("RAWDATA_TYPE",
			"elasticsearch");	

	static final NetFlowConfiguration<Integer> ELASTIC_DISK_RAW = new NetFlowConfiguration<>("ELASTIC_DISK_RAW",
			80);
	
	/**
	 * Counts that pair with the unit strings below: 4 with "days" for the sum window and 6 with
	 * "hours" for the aggregated window.
	 */
	static final NetFlowConfiguration<Integer> MAXIMUM_TIME_WINDOW_SUM = new NetFlowConfiguration<>("MAXIMUM_TIME_WINDOW_SUM",
			4);
	
	static final NetFlowConfiguration<Integer> MAXIMUM_TIME_WINDOW_AGG = new NetFlowConfiguration<>("MAXIMUM_TIME_WINDOW_AGG",
			6);
	
	static final NetFlowConfiguration<String> TIME_WINDOW_SUM_UNIT = new NetFlowConfiguration<>("TIME_WINDOW_SUM_UNIT",
			"days");
	
	static final NetFlowConfiguration<String> TIME_WINDOW_AGG_UNIT = new NetFlowConfiguration<>("TIME_WINDOW_AGG_UNIT",
			"hours");
	
	/**
	 * The remote endpoint settings, ports included, are typed String, unlike the Integer socket
	 * ports above.
	 */
	static final NetFlowConfiguration<String> REMOTE_IP = new NetFlowConfiguration<>("REMOTE_IP",
			"");
	
	static final NetFlowConfiguration<String> REMOTE_PORT = new NetFlowConfiguration<>("REMOTE_PORT",
			"");
	
	static final NetFlowConfiguration<String> REMOTE_USERNAME = new NetFlowConfiguration<>("REMOTE_USERNAME",
			"");
	
	static final NetFlowConfiguration<String> REMOTE_PASSWORD = new NetFlowConfiguration<>("REMOTE_PASSWORD",
			"");
	
	static final NetFlowConfiguration<String> REMOTE_NFA_IP = new NetFlowConfiguration<>("REMOTE_NFA_IP",
			"");
	
	static final NetFlowConfiguration<String> REMOTE_NFA_PORT = new NetFlowConfiguration<>("REMOTE_NFA_PORT",
			"");
	
	static final NetFlowConfiguration<String> REMOTE_NFA_USERNAME = new NetFlowConfiguration<>("REMOTE_NFA_USERNAME",
			"");
	
	static final NetFlowConfiguration<String> REMOTE_NFA_PASSWORD = new NetFlowConfiguration<>("REMOTE_NFA_PASSWORD",
			"");
}
