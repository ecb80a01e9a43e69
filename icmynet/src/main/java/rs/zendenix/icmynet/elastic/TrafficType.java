/*
 * Lists traffic breakdown modes, each paired with a string such as src/dst or out/in_src that
 * getTrafficType returns.
 */
package rs.zendenix.icmynet.elastic;

public enum TrafficType {
    
    TOTAL("total"),
    INIRES("ini/res"),
    SRCDST("src/dst"),
    SRCDST_OUT("src/dst_out"),
    SRCDST_IN("src/dst_in"),
    OUTIN("out/in"),
    OUTIN_SRC("out/in_src"),
    OUTIN_DST("out/in_dst");

    private String type;

    TrafficType(String trafficType) {
        type = trafficType;
    }

    public String getTrafficType() {
        return type;
    }
}
