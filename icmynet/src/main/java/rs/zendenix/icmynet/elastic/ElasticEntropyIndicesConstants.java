/*
 * Holds the naming data for each kind of stored record: an index template name and version, a
 * wildcard index pattern, the prefix that pattern is built from, and a table that turns an
 * incoming column header into a stored field name. Each enum constant is created once when the
 * class loads and keeps its own private table. Callers pick a constant, then read its naming
 * strings through the getters or pass headers one at a time to getCellMappedFieldName. A header
 * missing from that constant's table maps to null. The two nested enums have constant names that
 * match the "IPversion" and "exportedBy" header keys of the raw-data table.
 */
package rs.zendenix.icmynet.elastic;

import java.util.HashMap;
import java.util.Map;

/**
 * The only way to read a constant's table is getCellMappedFieldName, so the put calls below are
 * the complete header translation for each constant. Supporting a new header means adding a put to
 * every constant that should accept it.
 */
public enum ElasticEntropyIndicesConstants {
    /**
     * ENTROPY keys have the shape "<group>_<metric>" and values the shape "<metric>[<group>]", so
     * "SA_flowCount" becomes "flows[SA]". Unlike the later metric tables, src and dst counters
     * keep their names here: "SA_srcB" maps to "srcB[SA]". The table is an anonymous HashMap
     * subclass whose instance initializer runs the puts when the constant is built.
     */
    ENTROPY("entropy", 1, "entropy_*", "entropy_", new HashMap<String, String>() {{
        // time, tenant_id and traffic_class_id map to themselves in the first four constants. A
        // header whose stored name is identical still needs an entry, because a missing key makes
        // the lookup return null.
        put("time", "time");
        put("tenant_id", "tenant_id");
        put("traffic_class_id", "traffic_class_id");
        // Each single-dimension group has 16 entries. The first eight are the other three
        // dimensions, then flowCount, then the four byte and packet counters. The second eight are
        // the same metrics in E form. Here the other dimensions of SA are DA, sp and dp, so
        // "SA_DA" maps to "DA[SA]".
        put("SA_DA", "DA[SA]");
        put("SA_sp", "sp[SA]");
        put("SA_dp", "dp[SA]");
        put("SA_flowCount", "flows[SA]");
        put("SA_srcB", "srcB[SA]");
        put("SA_srcP", "srcP[SA]");
        put("SA_dstB", "dstB[SA]");
        put("SA_dstP", "dstP[SA]");
        // E forms drop the "D(...)" wrapper and add an "E_" prefix, so "SA_E(D(DA))" maps to
        // "E_DA[SA]" and "SA_E(flowCount)" maps to "E_flows[SA]". Keys are compared character for
        // character, so the capital "SrcB" inside E(...) is a different key from the lower-case
        // "srcB" of the plain counter above.
        put("SA_E(D(DA))", "E_DA[SA]");
        put("SA_E(D(sp))", "E_sp[SA]");
        put("SA_E(D(dp))", "E_dp[SA]");
        put("SA_E(flowCount)", "E_flows[SA]");
        put("SA_E(SrcB)", "E_srcB[SA]");
        put("SA_E(SrcP)", "E_srcP[SA]");
        put("SA_E(DstB)", "E_dstB[SA]");
        put("SA_E(DstP)", "E_dstP[SA]");
        // The DA group mirrors the SA group, with SA now one of the other dimensions: "DA_SA" maps
        // to "SA[DA]" and "DA_E(D(SA))" maps to "E_SA[DA]".
        put("DA_SA", "SA[DA]");
        put("DA_sp", "sp[DA]");
        put("DA_dp", "dp[DA]");
        put("DA_flowCount", "flows[DA]");
        put("DA_srcB", "srcB[DA]");
        put("DA_srcP", "srcP[DA]");
        put("DA_dstB", "dstB[DA]");
        put("DA_dstP", "dstP[DA]");
        put("DA_E(D(SA))", "E_SA[DA]");
        put("DA_E(D(sp))", "E_sp[DA]");
        put("DA_E(D(dp))", "E_dp[DA]");
        put("DA_E(flowCount)", "E_flows[DA]");
        put("DA_E(SrcB)", "E_srcB[DA]");
        put("DA_E(SrcP)", "E_srcP[DA]");
        put("DA_E(DstB)", "E_dstB[DA]");
        put("DA_E(DstP)", "E_dstP[DA]");
        // In the sp group the other dimensions are SA, DA and dp. For example, "sp_dp" maps to
        // "dp[sp]".
        put("sp_SA", "SA[sp]");
        put("sp_DA", "DA[sp]");
        put("sp_dp", "dp[sp]");
        put("sp_flowCount", "flows[sp]");
        put("sp_srcB", "srcB[sp]");
        put("sp_srcP", "srcP[sp]");
        put("sp_dstB", "dstB[sp]");
        put("sp_dstP", "dstP[sp]");
        put("sp_E(D(SA))", "E_SA[sp]");
        put("sp_E(D(DA))", "E_DA[sp]");
        put("sp_E(D(dp))", "E_dp[sp]");
        put("sp_E(flowCount)", "E_flows[sp]");
        put("sp_E(SrcB)", "E_srcB[sp]");
        put("sp_E(SrcP)", "E_srcP[sp]");
        put("sp_E(DstB)", "E_dstB[sp]");
        put("sp_E(DstP)", "E_dstP[sp]");
        // In the dp group the other dimensions are SA, DA and sp. For example, "dp_E(D(sp))" maps
        // to "E_sp[dp]".
        put("dp_SA", "SA[dp]");
        put("dp_DA", "DA[dp]");
        put("dp_sp", "sp[dp]");
        put("dp_flowCount", "flows[dp]");
        put("dp_srcB", "srcB[dp]");
        put("dp_srcP", "srcP[dp]");
        put("dp_dstB", "dstB[dp]");
        put("dp_dstP", "dstP[dp]");
        put("dp_E(D(SA))", "E_SA[dp]");
        put("dp_E(D(DA))", "E_DA[dp]");
        put("dp_E(D(sp))", "E_sp[dp]");
        put("dp_E(flowCount)", "E_flows[dp]");
        put("dp_E(SrcB)", "E_srcB[dp]");
        put("dp_E(SrcP)", "E_srcP[dp]");
        put("dp_E(DstB)", "E_dstB[dp]");
        put("dp_E(DstP)", "E_dstP[dp]");
        // Pair groups join two dimensions with a hyphen in both the key and the value. They list
        // only the two dimensions outside the pair, giving 14 entries per pair. SA-DA therefore
        // has sp and dp entries but none for SA or DA: "SA-DA_sp" maps to "sp[SA-DA]".
        put("SA-DA_sp", "sp[SA-DA]");
        put("SA-DA_dp", "dp[SA-DA]");
        put("SA-DA_flowCount", "flows[SA-DA]");
        put("SA-DA_srcB", "srcB[SA-DA]");
        put("SA-DA_srcP", "srcP[SA-DA]");
        put("SA-DA_dstB", "dstB[SA-DA]");
        put("SA-DA_dstP", "dstP[SA-DA]");
        put("SA-DA_E(D(sp))", "E_sp[SA-DA]");
        put("SA-DA_E(D(dp))", "E_dp[SA-DA]");
        put("SA-DA_E(flowCount)", "E_flows[SA-DA]");
        put("SA-DA_E(SrcB)", "E_srcB[SA-DA]");
        put("SA-DA_E(SrcP)", "E_srcP[SA-DA]");
        put("SA-DA_E(DstB)", "E_dstB[SA-DA]");
        put("SA-DA_E(DstP)", "E_dstP[SA-DA]");
        // The SA-sp pair leaves DA and dp as the other dimensions. For example, "SA-sp_DA" maps to
        // "DA[SA-sp]".
        put("SA-sp_DA", "DA[SA-sp]");
        put("SA-sp_dp", "dp[SA-sp]");
        put("SA-sp_flowCount", "flows[SA-sp]");
        put("SA-sp_srcB", "srcB[SA-sp]");
        put("SA-sp_srcP", "srcP[SA-sp]");
        put("SA-sp_dstB", "dstB[SA-sp]");
        put("SA-sp_dstP", "dstP[SA-sp]");
        put("SA-sp_E(D(DA))", "E_DA[SA-sp]");
        put("SA-sp_E(D(dp))", "E_dp[SA-sp]");
        put("SA-sp_E(flowCount)", "E_flows[SA-sp]");
        put("SA-sp_E(SrcB)", "E_srcB[SA-sp]");
        put("SA-sp_E(SrcP)", "E_srcP[SA-sp]");
        put("SA-sp_E(DstB)", "E_dstB[SA-sp]");
        put("SA-sp_E(DstP)", "E_dstP[SA-sp]");
        // The SA-dp pair leaves DA and sp. For example, "SA-dp_E(D(sp))" maps to "E_sp[SA-dp]".
        put("SA-dp_DA", "DA[SA-dp]");
        put("SA-dp_sp", "sp[SA-dp]");
        put("SA-dp_flowCount", "flows[SA-dp]");
        put("SA-dp_srcB", "srcB[SA-dp]");
        put("SA-dp_srcP", "srcP[SA-dp]");
        put("SA-dp_dstB", "dstB[SA-dp]");
        put("SA-dp_dstP", "dstP[SA-dp]");
        put("SA-dp_E(D(DA))", "E_DA[SA-dp]");
        put("SA-dp_E(D(sp))", "E_sp[SA-dp]");
        put("SA-dp_E(flowCount)", "E_flows[SA-dp]");
        put("SA-dp_E(SrcB)", "E_srcB[SA-dp]");
        put("SA-dp_E(SrcP)", "E_srcP[SA-dp]");
        put("SA-dp_E(DstB)", "E_dstB[SA-dp]");
        put("SA-dp_E(DstP)", "E_dstP[SA-dp]");
        // The DA-sp pair leaves SA and dp. For example, "DA-sp_E(D(SA))" maps to "E_SA[DA-sp]".
        put("DA-sp_SA", "SA[DA-sp]");
        put("DA-sp_dp", "dp[DA-sp]");
        put("DA-sp_flowCount", "flows[DA-sp]");
        put("DA-sp_srcB", "srcB[DA-sp]");
        put("DA-sp_srcP", "srcP[DA-sp]");
        put("DA-sp_dstB", "dstB[DA-sp]");
        put("DA-sp_dstP", "dstP[DA-sp]");
        put("DA-sp_E(D(SA))", "E_SA[DA-sp]");
        put("DA-sp_E(D(dp))", "E_dp[DA-sp]");
        put("DA-sp_E(flowCount)", "E_flows[DA-sp]");
        put("DA-sp_E(SrcB)", "E_srcB[DA-sp]");
        put("DA-sp_E(SrcP)", "E_srcP[DA-sp]");
        put("DA-sp_E(DstB)", "E_dstB[DA-sp]");
        put("DA-sp_E(DstP)", "E_dstP[DA-sp]");
        // The DA-dp pair leaves SA and sp. For example, "DA-dp_sp" maps to "sp[DA-dp]".
        put("DA-dp_SA", "SA[DA-dp]");
        put("DA-dp_sp", "sp[DA-dp]");
        put("DA-dp_flowCount", "flows[DA-dp]");
        put("DA-dp_srcB", "srcB[DA-dp]");
        put("DA-dp_srcP", "srcP[DA-dp]");
        put("DA-dp_dstB", "dstB[DA-dp]");
        put("DA-dp_dstP", "dstP[DA-dp]");
        put("DA-dp_E(D(SA))", "E_SA[DA-dp]");
        put("DA-dp_E(D(sp))", "E_sp[DA-dp]");
        put("DA-dp_E(flowCount)", "E_flows[DA-dp]");
        put("DA-dp_E(SrcB)", "E_srcB[DA-dp]");
        put("DA-dp_E(SrcP)", "E_srcP[DA-dp]");
        put("DA-dp_E(DstB)", "E_dstB[DA-dp]");
        put("DA-dp_E(DstP)", "E_dstP[DA-dp]");
        put("DA-sp_SA", "SA[DA-sp]");
        put("DA-sp_dp", "dp[DA-sp]");
        put("DA-sp_flowCount", "flows[DA-sp]");
        put("DA-sp_srcB", "srcB[DA-sp]");
        put("DA-sp_srcP", "srcP[DA-sp]");
        put("DA-sp_dstB", "dstB[DA-sp]");
        put("DA-sp_dstP", "dstP[DA-sp]");
        put("DA-sp_E(D(SA))", "E_SA[DA-sp]");
        put("DA-sp_E(D(dp))", "E_dp[DA-sp]");
        put("DA-sp_E(flowCount)", "E_flows[DA-sp]");
        put("DA-sp_E(SrcB)", "E_srcB[DA-sp]");
        put("DA-sp_E(SrcP)", "E_srcP[DA-sp]");
        put("DA-sp_E(DstB)", "E_dstB[DA-sp]");
        put("DA-sp_E(DstP)", "E_dstP[DA-sp]");
        // The sp-dp pair leaves SA and DA: "sp-dp_flowCount" maps to "flows[sp-dp]". Pair order is
        // fixed by the keys, so a header written as "dp-sp_SA" has no entry and maps to null.
        put("sp-dp_SA", "SA[sp-dp]");
        put("sp-dp_DA", "DA[sp-dp]");
        put("sp-dp_flowCount", "flows[sp-dp]");
        put("sp-dp_srcB", "srcB[sp-dp]");
        put("sp-dp_srcP", "srcP[sp-dp]");
        put("sp-dp_dstB", "dstB[sp-dp]");
        put("sp-dp_dstP", "dstP[sp-dp]");
        put("sp-dp_E(D(SA))", "E_SA[sp-dp]");
        put("sp-dp_E(D(DA))", "E_DA[sp-dp]");
        put("sp-dp_E(flowCount)", "E_flows[sp-dp]");
        put("sp-dp_E(SrcB)", "E_srcB[sp-dp]");
        put("sp-dp_E(SrcP)", "E_srcP[sp-dp]");
        put("sp-dp_E(DstB)", "E_dstB[sp-dp]");
        put("sp-dp_E(DstP)", "E_dstP[sp-dp]");
    }}),
    /**
     * AGGREGATED_DATA accepts the same keys as ENTROPY, including the lower-case plain counters.
     * It renames counters in the value, turning src into init and dst into resp: "SA_srcB" maps to
     * "initB[SA]" here, where ENTROPY gives "srcB[SA]".
     */
    AGGREGATED_DATA("anomaly_agg_data", 1, "anomaly_agg_data_*", "anomaly_agg_data_", new HashMap<String, String>() {{
        put("time", "time");
        put("tenant_id", "tenant_id");
        put("traffic_class_id", "traffic_class_id");
        put("SA_DA", "DA[SA]");
        put("SA_sp", "sp[SA]");
        put("SA_dp", "dp[SA]");
        put("SA_flowCount", "flows[SA]");
        // The renaming covers all four counters. For example, "SA_dstP" maps to "respP[SA]".
        put("SA_srcB", "initB[SA]");
        put("SA_srcP", "initP[SA]");
        put("SA_dstB", "respB[SA]");
        put("SA_dstP", "respP[SA]");
        put("SA_E(D(DA))", "E_DA[SA]");
        put("SA_E(D(sp))", "E_sp[SA]");
        put("SA_E(D(dp))", "E_dp[SA]");
        put("SA_E(flowCount)", "E_flows[SA]");
        // E forms are renamed the same way: "SA_E(SrcB)" maps to "E_initB[SA]", while ENTROPY
        // gives "E_srcB[SA]".
        put("SA_E(SrcB)", "E_initB[SA]");
        put("SA_E(SrcP)", "E_initP[SA]");
        put("SA_E(DstB)", "E_respB[SA]");
        put("SA_E(DstP)", "E_respP[SA]");
        put("DA_SA", "SA[DA]");
        put("DA_sp", "sp[DA]");
        put("DA_dp", "dp[DA]");
        put("DA_flowCount", "flows[DA]");
        put("DA_srcB", "initB[DA]");
        put("DA_srcP", "initP[DA]");
        put("DA_dstB", "respB[DA]");
        put("DA_dstP", "respP[DA]");
        put("DA_E(D(SA))", "E_SA[DA]");
        put("DA_E(D(sp))", "E_sp[DA]");
        put("DA_E(D(dp))", "E_dp[DA]");
        put("DA_E(flowCount)", "E_flows[DA]");
        put("DA_E(SrcB)", "E_initB[DA]");
        put("DA_E(SrcP)", "E_initP[DA]");
        put("DA_E(DstB)", "E_respB[DA]");
        put("DA_E(DstP)", "E_respP[DA]");
        put("sp_SA", "SA[sp]");
        put("sp_DA", "DA[sp]");
        put("sp_dp", "dp[sp]");
        put("sp_flowCount", "flows[sp]");
        put("sp_srcB", "initB[sp]");
        put("sp_srcP", "initP[sp]");
        put("sp_dstB", "respB[sp]");
        put("sp_dstP", "respP[sp]");
        put("sp_E(D(SA))", "E_SA[sp]");
        put("sp_E(D(DA))", "E_DA[sp]");
        put("sp_E(D(dp))", "E_dp[sp]");
        put("sp_E(flowCount)", "E_flows[sp]");
        put("sp_E(SrcB)", "E_initB[sp]");
        put("sp_E(SrcP)", "E_initP[sp]");
        put("sp_E(DstB)", "E_respB[sp]");
        put("sp_E(DstP)", "E_respP[sp]");
        put("dp_SA", "SA[dp]");
        put("dp_DA", "DA[dp]");
        put("dp_sp", "sp[dp]");
        put("dp_flowCount", "flows[dp]");
        put("dp_srcB", "initB[dp]");
        put("dp_srcP", "initP[dp]");
        put("dp_dstB", "respB[dp]");
        put("dp_dstP", "respP[dp]");
        put("dp_E(D(SA))", "E_SA[dp]");
        put("dp_E(D(DA))", "E_DA[dp]");
        put("dp_E(D(sp))", "E_sp[dp]");
        put("dp_E(flowCount)", "E_flows[dp]");
        put("dp_E(SrcB)", "E_initB[dp]");
        put("dp_E(SrcP)", "E_initP[dp]");
        put("dp_E(DstB)", "E_respB[dp]");
        put("dp_E(DstP)", "E_respP[dp]");
        put("SA-DA_sp", "sp[SA-DA]");
        put("SA-DA_dp", "dp[SA-DA]");
        put("SA-DA_flowCount", "flows[SA-DA]");
        put("SA-DA_srcB", "initB[SA-DA]");
        put("SA-DA_srcP", "initP[SA-DA]");
        put("SA-DA_dstB", "respB[SA-DA]");
        put("SA-DA_dstP", "respP[SA-DA]");
        put("SA-DA_E(D(sp))", "E_sp[SA-DA]");
        put("SA-DA_E(D(dp))", "E_dp[SA-DA]");
        put("SA-DA_E(flowCount)", "E_flows[SA-DA]");
        put("SA-DA_E(SrcB)", "E_initB[SA-DA]");
        put("SA-DA_E(SrcP)", "E_initP[SA-DA]");
        put("SA-DA_E(DstB)", "E_respB[SA-DA]");
        put("SA-DA_E(DstP)", "E_respP[SA-DA]");
        put("SA-sp_DA", "DA[SA-sp]");
        put("SA-sp_dp", "dp[SA-sp]");
        put("SA-sp_flowCount", "flows[SA-sp]");
        put("SA-sp_srcB", "initB[SA-sp]");
        put("SA-sp_srcP", "initP[SA-sp]");
        put("SA-sp_dstB", "respB[SA-sp]");
        put("SA-sp_dstP", "respP[SA-sp]");
        put("SA-sp_E(D(DA))", "E_DA[SA-sp]");
        put("SA-sp_E(D(dp))", "E_dp[SA-sp]");
        put("SA-sp_E(flowCount)", "E_flows[SA-sp]");
        put("SA-sp_E(SrcB)", "E_initB[SA-sp]");
        put("SA-sp_E(SrcP)", "E_initP[SA-sp]");
        put("SA-sp_E(DstB)", "E_respB[SA-sp]");
        put("SA-sp_E(DstP)", "E_respP[SA-sp]");
        put("SA-dp_DA", "DA[SA-dp]");
        put("SA-dp_sp", "sp[SA-dp]");
        put("SA-dp_flowCount", "flows[SA-dp]");
        put("SA-dp_srcB", "initB[SA-dp]");
        put("SA-dp_srcP", "initP[SA-dp]");
        put("SA-dp_dstB", "respB[SA-dp]");
        put("SA-dp_dstP", "respP[SA-dp]");
        put("SA-dp_E(D(DA))", "E_DA[SA-dp]");
        put("SA-dp_E(D(sp))", "E_sp[SA-dp]");
        put("SA-dp_E(flowCount)", "E_flows[SA-dp]");
        put("SA-dp_E(SrcB)", "E_initB[SA-dp]");
        put("SA-dp_E(SrcP)", "E_initP[SA-dp]");
        put("SA-dp_E(DstB)", "E_respB[SA-dp]");
        put("SA-dp_E(DstP)", "E_respP[SA-dp]");
        put("DA-sp_SA", "SA[DA-sp]");
        put("DA-sp_dp", "dp[DA-sp]");
        put("DA-sp_flowCount", "flows[DA-sp]");
        put("DA-sp_srcB", "initB[DA-sp]");
        put("DA-sp_srcP", "initP[DA-sp]");
        put("DA-sp_dstB", "respB[DA-sp]");
        put("DA-sp_dstP", "respP[DA-sp]");
        put("DA-sp_E(D(SA))", "E_SA[DA-sp]");
        put("DA-sp_E(D(dp))", "E_dp[DA-sp]");
        put("DA-sp_E(flowCount)", "E_flows[DA-sp]");
        put("DA-sp_E(SrcB)", "E_initB[DA-sp]");
        put("DA-sp_E(SrcP)", "E_initP[DA-sp]");
        put("DA-sp_E(DstB)", "E_respB[DA-sp]");
        put("DA-sp_E(DstP)", "E_respP[DA-sp]");
        put("DA-dp_SA", "SA[DA-dp]");
        put("DA-dp_sp", "sp[DA-dp]");
        put("DA-dp_flowCount", "flows[DA-dp]");
        put("DA-dp_srcB", "initB[DA-dp]");
        put("DA-dp_srcP", "initP[DA-dp]");
        put("DA-dp_dstB", "respB[DA-dp]");
        put("DA-dp_dstP", "respP[DA-dp]");
        put("DA-dp_E(D(SA))", "E_SA[DA-dp]");
        put("DA-dp_E(D(sp))", "E_sp[DA-dp]");
        put("DA-dp_E(flowCount)", "E_flows[DA-dp]");
        put("DA-dp_E(SrcB)", "E_initB[DA-dp]");
        put("DA-dp_E(SrcP)", "E_initP[DA-dp]");
        put("DA-dp_E(DstB)", "E_respB[DA-dp]");
        put("DA-dp_E(DstP)", "E_respP[DA-dp]");
        put("DA-sp_SA", "SA[DA-sp]");
        put("DA-sp_dp", "dp[DA-sp]");
        put("DA-sp_flowCount", "flows[DA-sp]");
        put("DA-sp_srcB", "initB[DA-sp]");
        put("DA-sp_srcP", "initP[DA-sp]");
        put("DA-sp_dstB", "respB[DA-sp]");
        put("DA-sp_dstP", "respP[DA-sp]");
        put("DA-sp_E(D(SA))", "E_SA[DA-sp]");
        put("DA-sp_E(D(dp))", "E_dp[DA-sp]");
        put("DA-sp_E(flowCount)", "E_flows[DA-sp]");
        put("DA-sp_E(SrcB)", "E_initB[DA-sp]");
        put("DA-sp_E(SrcP)", "E_initP[DA-sp]");
        put("DA-sp_E(DstB)", "E_respB[DA-sp]");
        put("DA-sp_E(DstP)", "E_respP[DA-sp]");
        put("sp-dp_SA", "SA[sp-dp]");
        put("sp-dp_DA", "DA[sp-dp]");
        put("sp-dp_flowCount", "flows[sp-dp]");
        put("sp-dp_srcB", "initB[sp-dp]");
        put("sp-dp_srcP", "initP[sp-dp]");
        put("sp-dp_dstB", "respB[sp-dp]");
        put("sp-dp_dstP", "respP[sp-dp]");
        put("sp-dp_E(D(SA))", "E_SA[sp-dp]");
        put("sp-dp_E(D(DA))", "E_DA[sp-dp]");
        put("sp-dp_E(flowCount)", "E_flows[sp-dp]");
        put("sp-dp_E(SrcB)", "E_initB[sp-dp]");
        put("sp-dp_E(SrcP)", "E_initP[sp-dp]");
        put("sp-dp_E(DstB)", "E_respB[sp-dp]");
        put("sp-dp_E(DstP)", "E_respP[sp-dp]");
    }}),
    /**
     * RAW_DATA is a flat table for single records with no group or metric pattern. Its template
     * version is 4, where every other constant has 1. Keys mix upper-case headers with underscores
     * and camelCase headers, for example "IPV4_SRC_ADDR" maps to "initIP".
     */
    RAW_DATA("raw_data", 4, "raw_data_*", "raw_data_", new HashMap<String, String>() {{
        put("time", "time");
        put("tenant_id", "tenant_id");
        put("traffic_class_id", "traffic_class_id");
        // The time-span headers map to camelCase names: FLOW_START_MILLIS to startTime,
        // FLOW_END_MILLIS to endTime, DURATION to duration.
        put("FLOW_START_MILLIS", "startTime");
        put("FLOW_END_MILLIS", "endTime");
        put("DURATION", "duration");
        // Address, port, AS, next-hop, DSCP, flag, packet and byte headers follow the src to init
        // and dst to resp renaming used by the aggregated tables. For example, "L4_DST_PORT" maps
        // to "respPort".
        put("IPV4_SRC_ADDR", "initIP");
        put("L4_SRC_PORT", "initPort");
        put("IPV4_DST_ADDR", "respIP");
        put("L4_DST_PORT", "respPort");
        put("PROTOCOL", "protocol");
        put("SRC_AS", "initAS");
        put("DST_AS", "respAS");
        put("SRC_NEXT_HOP", "initNextHop");
        put("DST_NEXT_HOP", "respNextHop");
        put("SRC_DSCP", "initDSCP");
        put("DST_DSCP", "respDSCP");
        put("SRC_FLAGS", "initFlags");
        put("DST_FLAGS", "respFlags");
        put("SRC_PKTS", "initPackets");
        put("SRC_BYTES", "initBytes");
        // This camelCase header sits among the upper-case SRC counters and maps to initFlows. Its
        // counterpart "respondingFlowsNum" maps to respFlows.
        put("initiatingFlowsNum", "initFlows");
        put("DST_PKTS", "respPackets");
        put("DST_BYTES", "respBytes");
        put("respondingFlowsNum", "respFlows");
        // The key contains a hyphen and a space. The incoming header must match it exactly, space
        // included, to map to "exporter".
        put("src-dst IPV4_EXP_ADDR", "exporter");
        put("SRC_INTERFACE_IN", "initInterfaceIn");
        put("SRC_INTERFACE_OUT", "initInterfaceOut");
        put("DST_INTERFACE_IN", "respInterfaceIn");
        put("DST_INTERFACE_OUT", "respInterfaceOut");
        // "IPversion" maps to itself and "exportedBy" maps to "exportProtocol". Both keys share
        // their names with the nested enums at the end of this type.
        put("IPversion", "IPversion");
        put("exportedBy", "exportProtocol");
    }}),
    /**
     * ANOMALY_METRICS produces the same renamed values as AGGREGATED_DATA, but its plain counter
     * keys are capitalised: "SA_SrcB" maps to "initB[SA]". The lower-case "SA_srcB" that
     * AGGREGATED_DATA accepts maps to null here. The E-form keys are identical in both tables.
     */
    ANOMALY_METRICS("anomaly_metrics", 1, "anomaly_metrics_*", "anomaly_metrics_", new HashMap<String, String>() {{
        put("time", "time");
        put("tenant_id", "tenant_id");
        put("traffic_class_id", "traffic_class_id");
        put("SA_DA", "DA[SA]");
        put("SA_sp", "sp[SA]");
        put("SA_dp", "dp[SA]");
        put("SA_flowCount", "flows[SA]");
        put("SA_SrcB", "initB[SA]");
        put("SA_SrcP", "initP[SA]");
        put("SA_DstB", "respB[SA]");
        put("SA_DstP", "respP[SA]");
        put("SA_E(D(DA))", "E_DA[SA]");
        put("SA_E(D(sp))", "E_sp[SA]");
        put("SA_E(D(dp))", "E_dp[SA]");
        put("SA_E(flowCount)", "E_flows[SA]");
        put("SA_E(SrcB)", "E_initB[SA]");
        put("SA_E(SrcP)", "E_initP[SA]");
        put("SA_E(DstB)", "E_respB[SA]");
        put("SA_E(DstP)", "E_respP[SA]");
        put("DA_SA", "SA[DA]");
        put("DA_sp", "sp[DA]");
        put("DA_dp", "dp[DA]");
        put("DA_flowCount", "flows[DA]");
        put("DA_SrcB", "initB[DA]");
        put("DA_SrcP", "initP[DA]");
        put("DA_DstB", "respB[DA]");
        put("DA_DstP", "respP[DA]");
        put("DA_E(D(SA))", "E_SA[DA]");
        put("DA_E(D(sp))", "E_sp[DA]");
        put("DA_E(D(dp))", "E_dp[DA]");
        put("DA_E(flowCount)", "E_flows[DA]");
        put("DA_E(SrcB)", "E_initB[DA]");
        put("DA_E(SrcP)", "E_initP[DA]");
        put("DA_E(DstB)", "E_respB[DA]");
        put("DA_E(DstP)", "E_respP[DA]");
        put("sp_SA", "SA[sp]");
        put("sp_DA", "DA[sp]");
        put("sp_dp", "dp[sp]");
        put("sp_flowCount", "flows[sp]");
        put("sp_SrcB", "initB[sp]");
        put("sp_SrcP", "initP[sp]");
        put("sp_DstB", "respB[sp]");
        put("sp_DstP", "respP[sp]");
        put("sp_E(D(SA))", "E_SA[sp]");
        put("sp_E(D(DA))", "E_DA[sp]");
        put("sp_E(D(dp))", "E_dp[sp]");
        put("sp_E(flowCount)", "E_flows[sp]");
        put("sp_E(SrcB)", "E_initB[sp]");
        put("sp_E(SrcP)", "E_initP[sp]");
        put("sp_E(DstB)", "E_respB[sp]");
        put("sp_E(DstP)", "E_respP[sp]");
        put("dp_SA", "SA[dp]");
        put("dp_DA", "DA[dp]");
        put("dp_sp", "sp[dp]");
        put("dp_flowCount", "flows[dp]");
        put("dp_SrcB", "initB[dp]");
        put("dp_SrcP", "initP[dp]");
        put("dp_DstB", "respB[dp]");
        put("dp_DstP", "respP[dp]");
        put("dp_E(D(SA))", "E_SA[dp]");
        put("dp_E(D(DA))", "E_DA[dp]");
        put("dp_E(D(sp))", "E_sp[dp]");
        put("dp_E(flowCount)", "E_flows[dp]");
        put("dp_E(SrcB)", "E_initB[dp]");
        put("dp_E(SrcP)", "E_initP[dp]");
        put("dp_E(DstB)", "E_respB[dp]");
        put("dp_E(DstP)", "E_respP[dp]");
        put("SA-DA_sp", "sp[SA-DA]");
        put("SA-DA_dp", "dp[SA-DA]");
        put("SA-DA_flowCount", "flows[SA-DA]");
        put("SA-DA_SrcB", "initB[SA-DA]");
        put("SA-DA_SrcP", "initP[SA-DA]");
        put("SA-DA_DstB", "respB[SA-DA]");
        put("SA-DA_DstP", "respP[SA-DA]");
        put("SA-DA_E(D(sp))", "E_sp[SA-DA]");
        put("SA-DA_E(D(dp))", "E_dp[SA-DA]");
        put("SA-DA_E(flowCount)", "E_flows[SA-DA]");
        put("SA-DA_E(SrcB)", "E_initB[SA-DA]");
        put("SA-DA_E(SrcP)", "E_initP[SA-DA]");
        put("SA-DA_E(DstB)", "E_respB[SA-DA]");
        put("SA-DA_E(DstP)", "E_respP[SA-DA]");
        put("SA-sp_DA", "DA[SA-sp]");
        put("SA-sp_dp", "dp[SA-sp]");
        put("SA-sp_flowCount", "flows[SA-sp]");
        put("SA-sp_SrcB", "initB[SA-sp]");
        put("SA-sp_SrcP", "initP[SA-sp]");
        put("SA-sp_DstB", "respB[SA-sp]");
        put("SA-sp_DstP", "respP[SA-sp]");
        put("SA-sp_E(D(DA))", "E_DA[SA-sp]");
        put("SA-sp_E(D(dp))", "E_dp[SA-sp]");
        put("SA-sp_E(flowCount)", "E_flows[SA-sp]");
        put("SA-sp_E(SrcB)", "E_initB[SA-sp]");
        put("SA-sp_E(SrcP)", "E_initP[SA-sp]");
        put("SA-sp_E(DstB)", "E_respB[SA-sp]");
        put("SA-sp_E(DstP)", "E_respP[SA-sp]");
        put("SA-dp_DA", "DA[SA-dp]");
        put("SA-dp_sp", "sp[SA-dp]");
        put("SA-dp_flowCount", "flows[SA-dp]");
        put("SA-dp_SrcB", "initB[SA-dp]");
        put("SA-dp_SrcP", "initP[SA-dp]");
        put("SA-dp_DstB", "respB[SA-dp]");
        put("SA-dp_DstP", "respP[SA-dp]");
        put("SA-dp_E(D(DA))", "E_DA[SA-dp]");
        put("SA-dp_E(D(sp))", "E_sp[SA-dp]");
        put("SA-dp_E(flowCount)", "E_flows[SA-dp]");
        put("SA-dp_E(SrcB)", "E_initB[SA-dp]");
        put("SA-dp_E(SrcP)", "E_initP[SA-dp]");
        put("SA-dp_E(DstB)", "E_respB[SA-dp]");
        put("SA-dp_E(DstP)", "E_respP[SA-dp]");
        put("DA-sp_SA", "SA[DA-sp]");
        put("DA-sp_dp", "dp[DA-sp]");
        put("DA-sp_flowCount", "flows[DA-sp]");
        put("DA-sp_SrcB", "initB[DA-sp]");
        put("DA-sp_SrcP", "initP[DA-sp]");
        put("DA-sp_DstB", "respB[DA-sp]");
        put("DA-sp_DstP", "respP[DA-sp]");
        put("DA-sp_E(D(SA))", "E_SA[DA-sp]");
        put("DA-sp_E(D(dp))", "E_dp[DA-sp]");
        put("DA-sp_E(flowCount)", "E_flows[DA-sp]");
        put("DA-sp_E(SrcB)", "E_initB[DA-sp]");
        put("DA-sp_E(SrcP)", "E_initP[DA-sp]");
        put("DA-sp_E(DstB)", "E_respB[DA-sp]");
        put("DA-sp_E(DstP)", "E_respP[DA-sp]");
        put("DA-dp_SA", "SA[DA-dp]");
        put("DA-dp_sp", "sp[DA-dp]");
        put("DA-dp_flowCount", "flows[DA-dp]");
        put("DA-dp_SrcB", "initB[DA-dp]");
        put("DA-dp_SrcP", "initP[DA-dp]");
        put("DA-dp_DstB", "respB[DA-dp]");
        put("DA-dp_DstP", "respP[DA-dp]");
        put("DA-dp_E(D(SA))", "E_SA[DA-dp]");
        put("DA-dp_E(D(sp))", "E_sp[DA-dp]");
        put("DA-dp_E(flowCount)", "E_flows[DA-dp]");
        put("DA-dp_E(SrcB)", "E_initB[DA-dp]");
        put("DA-dp_E(SrcP)", "E_initP[DA-dp]");
        put("DA-dp_E(DstB)", "E_respB[DA-dp]");
        put("DA-dp_E(DstP)", "E_respP[DA-dp]");
        put("DA-sp_SA", "SA[DA-sp]");
        put("DA-sp_dp", "dp[DA-sp]");
        put("DA-sp_flowCount", "flows[DA-sp]");
        put("DA-sp_SrcB", "initB[DA-sp]");
        put("DA-sp_SrcP", "initP[DA-sp]");
        put("DA-sp_DstB", "respB[DA-sp]");
        put("DA-sp_DstP", "respP[DA-sp]");
        put("DA-sp_E(D(SA))", "E_SA[DA-sp]");
        put("DA-sp_E(D(dp))", "E_dp[DA-sp]");
        put("DA-sp_E(flowCount)", "E_flows[DA-sp]");
        put("DA-sp_E(SrcB)", "E_initB[DA-sp]");
        put("DA-sp_E(SrcP)", "E_initP[DA-sp]");
        put("DA-sp_E(DstB)", "E_respB[DA-sp]");
        put("DA-sp_E(DstP)", "E_respP[DA-sp]");
        put("sp-dp_SA", "SA[sp-dp]");
        put("sp-dp_DA", "DA[sp-dp]");
        put("sp-dp_flowCount", "flows[sp-dp]");
        put("sp-dp_SrcB", "initB[sp-dp]");
        put("sp-dp_SrcP", "initP[sp-dp]");
        put("sp-dp_DstB", "respB[sp-dp]");
        put("sp-dp_DstP", "respP[sp-dp]");
        put("sp-dp_E(D(SA))", "E_SA[sp-dp]");
        put("sp-dp_E(D(DA))", "E_DA[sp-dp]");
        put("sp-dp_E(flowCount)", "E_flows[sp-dp]");
        put("sp-dp_E(SrcB)", "E_initB[sp-dp]");
        put("sp-dp_E(SrcP)", "E_initP[sp-dp]");
        put("sp-dp_E(DstB)", "E_respB[sp-dp]");
        put("sp-dp_E(DstP)", "E_respP[sp-dp]");
    }}),
    /**
     * This table and the next are identity tables, with every key mapping to itself. A lookup
     * therefore only separates listed headers from unlisted ones, which map to null. Neither table
     * has a tenant_id or traffic_class_id entry.
     */
    SYSLOG_MESSAGE("syslog_message", 1, "syslog_message_*", "syslog_message_", new HashMap<String, String>() {{
        put("id", "id");
        put("time", "time");
        put("exporter", "exporter");
        put("severity", "severity");
        put("facility", "facility");
        put("message", "message");
    }}),
    /**
     * This table has four identity entries: time, severity, exporter and count.
     */
    SEVERITY_EXPORTER_COUNTER("severity_exporter_counter", 1, "severity_exporter_counter_*", "severity_exporter_counter_", new HashMap<String, String>() {{
        put("time", "time");
        put("severity", "severity");
        put("exporter", "exporter");
        put("count", "count");
    }});

    /**
     * In every constant the template name equals indexPrefix without its trailing underscore, for
     * example "raw_data" and "raw_data_".
     */
    private String templateName;
    /**
     * Stored boxed as an Integer: 4 for RAW_DATA and 1 for each other constant.
     */
    private Integer templateVersion;
    /**
     * Holds a wildcard pattern, which in each constant is indexPrefix followed by "*". Any name
     * starting with the prefix, such as "raw_data_x", matches "raw_data_*".
     */
    private String indexName;
    private String indexPrefix;
    /**
     * The header-to-field table. No getter returns it, so outside code reads it only through
     * single-key lookups.
     */
    private Map<String, String> mappings;

    /**
     * Enum constructors are implicitly private, so they run once per constant during class
     * initialisation. The map reference is stored without a copy, and since each map is built
     * inline in the constant declaration, no other code holds it.
     */
    ElasticEntropyIndicesConstants(String templateName, Integer templateVersion, String indexName, String indexPrefix, Map<String, String> mappings) {
        this.templateName = templateName;
        this.templateVersion = templateVersion;
        this.indexName = indexName;
        this.indexPrefix = indexPrefix;
        this.mappings = mappings;
    }


    /**
     * This getter and the three below it return the stored values unchanged. Nothing in this type
     * joins the prefix with a suffix to build a concrete index name.
     */
    public String getTemplateName() {
        return templateName;
    }

    public Integer getTemplateVersion() { return templateVersion; }

    public String getIndexName() { return indexName; }

    public String getIndexPrefix() { return indexPrefix; }

    /**
     * Uses a plain HashMap.get, so matching is exact and case-sensitive, and an absent key gives
     * null. For example, RAW_DATA.getCellMappedFieldName("PROTOCOL") returns "protocol", but
     * ENTROPY.getCellMappedFieldName("PROTOCOL") returns null because only RAW_DATA's table has
     * that key.
     */
    public String getCellMappedFieldName(String cellHeader) { return mappings.get(cellHeader); }

    /**
     * Has two constants, IPv4 and IPv6. The enum's name matches the "IPversion" key in RAW_DATA's
     * table, and nothing in this type refers to it.
     */
    public enum IPversion {
        IPv4, IPv6
    }


    /**
     * The constants netflow and sflow are lower case, so name() returns exactly those strings. The
     * enum's name matches the "exportedBy" key, which RAW_DATA maps to the field exportProtocol.
     */
    public enum exportedBy {
        netflow, sflow
    }
}
