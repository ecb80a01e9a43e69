/*
 * Labels for byte-volume threshold types, using the same qualifiers as the throughput thresholds
 * but with no per-second unit.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

public enum  NetFlowAlarmVolumeThresholds
{
    /**
     * Unlike the other labels, this one has no "bytes" prefix.
     */
    BYTES_TOTAL("total"),

    BYTES_SRC("bytes src"),
    BYTES_DST("bytes dst"),
    
    BYTES_IN("bytes in"),
    BYTES_OUT("bytes out"),
    
    BYTES_DOWNLOAD("bytes download"),
    BYTES_UPLOAD("bytes upload"),

    BYTES_IN_SRC("bytes in src"),
    BYTES_IN_DST("bytes in dst"),

    BYTES_OUT_SRC("bytes out src"),
    BYTES_OUT_DST("bytes out dst")

    ;

    private String displayName;
    NetFlowAlarmVolumeThresholds(String displayName)
    {
        this.displayName = displayName;
    }
    public String getDisplayName()
    {
        return displayName;
    }
}
