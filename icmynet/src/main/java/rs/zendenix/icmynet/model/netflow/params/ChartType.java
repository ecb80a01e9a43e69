package rs.zendenix.icmynet.model.netflow.params;

/**
 * What a report chart measures; a report stores its choice by name in its chartType attribute.
 */
public enum ChartType {
    THROUGHPUT,
    VOLUME;
}
