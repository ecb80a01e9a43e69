/*
 * Names table header columns as bare constants with no strings attached; IN, OUT, UPLOAD and
 * DOWNLOAD groups include MIN, the others do not.
 */
package rs.zendenix.icmynet.elastic;

public enum TableHeaders {
    AVG, MAX, MIN, SUM, TOTAL,
    IN_AVG, IN_MAX, IN_MIN, IN_SUM,
    OUT_AVG, OUT_MAX, OUT_MIN, OUT_SUM,
    SRC_AVG,  SRC_MAX, SRC_SUM,
    DST_AVG,  DST_MAX, DST_SUM,
    INI_AVG,  INI_MAX, INI_SUM,
    RES_AVG,  RES_MAX, RES_SUM,
    UPLOAD_AVG, UPLOAD_MAX, UPLOAD_MIN, UPLOAD_SUM,
    DOWNLOAD_AVG, DOWNLOAD_MAX, DOWNLOAD_MIN, DOWNLOAD_SUM,
    TOTAL_AVG, TOTAL_MAX, TOTAL_SUM
}
