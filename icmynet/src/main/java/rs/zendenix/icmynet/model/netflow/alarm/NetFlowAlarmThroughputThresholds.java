/*
 * Labels for throughput threshold types. Each constant pairs a per-second unit (bits, packets or
 * flows) with a qualifier: total, src/dst, in/out, download/upload, or in/out combined with
 * src/dst. getDisplayName returns the label, while name() still gives the constant name.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

public enum  NetFlowAlarmThroughputThresholds
{

    BITS_TOTAL("bits/s total"),
    PACKETS_TOTAL("packets/s total"),
    FLOWS_TOTAL("flows/s total"),

    BITS_SRC("bits/s src"),
    BITS_DST("bits/s dst"),

    PACKETS_SRC("packets/s src"),
    PACKETS_DST("packets/s dst"),

    FLOWS_SRC("flows/s src"),
    FLOWS_DST("flows/s dst"),

    BITS_IN("bits/s in"),
    BITS_OUT("bits/s out"),
    
    PACKETS_IN("packets/s in"),
    PACKETS_OUT("packets/s out"),
    
    FLOWS_IN("flows/s in"),
    FLOWS_OUT("flows/s out"),
    
    BITS_DOWNLOAD("bits/s download"),
    BITS_UPLOAD("bits/s upload"),
    
    PACKETS_DOWNLOAD("packets/s download"),
    PACKETS_UPLOAD("packets/s upload"),
    
    FLOWS_DOWNLOAD("flows/s download"),
    FLOWS_UPLOAD("flows/s upload"),

    /**
     * From here on, direction and endpoint are combined, e.g. "bits/s in src"; the packets and
     * flows groups follow the same order.
     */
    BITS_IN_SRC("bits/s in src"),
    BITS_IN_DST("bits/s in dst"),

    BITS_OUT_SRC("bits/s out src"),
    BITS_OUT_DST("bits/s out dst"),

    PACKETS_IN_SRC("packets/s in src"),
    PACKETS_IN_DST("packets/s in dst"),
    PACKETS_OUT_SRC("packets/s out src"),
    PACKETS_OUT_DST("packets/s out dst"),

    FLOWS_IN_SRC("flows/s in src"),
    FLOWS_IN_DST("flows/s in dst"),
    FLOWS_OUT_SRC("flows/s out src"),
    FLOWS_OUT_DST("flows/s out dst");

    private String displayName;
    NetFlowAlarmThroughputThresholds(String displayName)
    {
        this.displayName = displayName;
    }
    public String getDisplayName()
    {
        return displayName;
    }
}
