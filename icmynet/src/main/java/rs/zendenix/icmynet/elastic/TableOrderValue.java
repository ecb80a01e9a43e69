/*
 * Maps sort choices to order strings. The DESC variants reuse the plain key, so AVG and AVG_DESC
 * both give avg, and upload and download keys use the ul_ and dl_ prefixes.
 */
package rs.zendenix.icmynet.elastic;

public enum TableOrderValue {
    AVG("avg"),
    MAX("max"),
    AVG_DESC("avg"),
    MAX_DESC("max"),
    SUM_DESC("sum"),
    TOTAL_DESC("total"),
    IN_AVG("in_avg"),
    IN_MAX("in_max"),
    IN_SUM("in_sum"),
    OUT_AVG("out_avg"),
    OUT_MAX("out_max"),
    OUT_SUM("out_sum"),
    SRC_AVG("src_avg"),
    SRC_MAX("src_max"),
    SRC_SUM("src_sum"),
    DST_AVG("dst_avg"),
    DST_MAX("dst_max"),
    DST_SUM("dst_sum"),
    INI_AVG("ini_avg"),
    INI_MAX("ini_max"),
    INI_SUM("ini_sum"),
    RES_AVG("res_avg"),
    RES_MAX("res_max"),
    RES_SUM("res_sum"),
    UPLOAD_AVG("ul_avg"),
    UPLOAD_MAX("ul_max"),
    UPLOAD_SUM("ul_sum"),
    DOWNLOAD_AVG("dl_avg"),
    DOWNLOAD_MAX("dl_max"),
    DOWNLOAD_SUM("dl_sum"),
    TOTAL_AVG("total_avg"),
    TOTAL_MAX("total_max"),
    TOTAL_SUM("total_sum");

    private String order;

    TableOrderValue(String indexName) {
        this.order = indexName;
    }
    /**
     * Looks up by constant name, not by order string: "AVG_DESC" returns AVG_DESC, while "avg" or
     * any unknown name returns null.
     */
    public static TableOrderValue getEnumVal(String name) {
        for (TableOrderValue order : values()) {
            if (order.name().equals(name)) return order;
        }
        return null;
    }

    public String order() {
        return this.order;
    }
}
