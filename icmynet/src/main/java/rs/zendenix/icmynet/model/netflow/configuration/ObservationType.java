package rs.zendenix.icmynet.model.netflow.configuration;

/**
 * Passed to ConfigurationObserver.configurationUpdate; each provider shown acts only on its own
 * value, such as AGGREGATION_INTERVAL or RAWDATA_TYPE.
 */
public enum ObservationType {

    /**
     * When Pattern Subnet Structure changes
     */
    PATTERN_SUBNET_STRUCTURE,

    /**
     * When Try-Again properties in the table changes
     */
    FLOW_FILTERING,

    /**
     * When ratio changes
     */
    FLOW_SAMPLE_RATIO,

    /**
     * When Main Configuration changes
     */
    COUNTER_CONFIGURATION,

    /**
     * When archiver properties changes
     */
    ARCHIVER_PROPERTIES,

    /**
     * When Service port changes
     */
    SERVICE_PORT,

    /**
     * When Traffic TagsUtil mappings changes
     */
    SERVICE_MAPPINGS,

    /**
     * When one of the Exporter persisted properties changes
     */
    EXPORTER_PERSIST,

    /**
     * Deduplication property changed
     */
    DEDUPLICATION,

    /**
     * End user map data changes
     */
    USER_MAPPING,

    /**
     * User defined filter changes
     */
    USER_DEFINED_FILTER,

    /**
     * Reverse DNS lookup data changes
     */
    REVERSE_DNS_LOOKUP,
    
    /**
     * Aggregation Interval property changes
     */
    AGGREGATION_INTERVAL,
    
    /**
     * Rawdata type property change
     */
    RAWDATA_TYPE;
}
