/*
 * Lists metric field names in three groups, byte, flow and pack. Each group has the same seventeen
 * variants: total, download, upload, in, out, init, resp, src and dst, and the combinations of src
 * and dst with in and out. For every metric it also builds the names of the matching max and min
 * fields by adding a fixed suffix to the base name.
 */
package rs.zendenix.icmynet.elastic.netflow;

public enum IndexUnits {
	BYTE("byte"),
	BYTE_DOWNLOAD("byte_download"),
	BYTE_DST("byte_dst"),
	BYTE_DST_IN("byte_dst_in"),
	BYTE_DST_OUT("byte_dst_out"),
	BYTE_IN("byte_in"),
	BYTE_IN_DST("byte_in_dst"),
	BYTE_IN_SRC("byte_in_src"),
	BYTE_INIT("byte_init"),
	BYTE_OUT("byte_out"),
	BYTE_OUT_DST("byte_out_dst"),
	BYTE_OUT_SRC("byte_out_src"),
	BYTE_RESP("byte_resp"),
	BYTE_SRC("byte_src"),
	BYTE_SRC_IN("byte_src_in"),
	BYTE_SRC_OUT("byte_src_out"),
	BYTE_UPLOAD("byte_upload"),
	
	FLOW("flow"),
	FLOW_DOWNLOAD("flow_download"),
	FLOW_DST("flow_dst"),
	FLOW_DST_IN("flow_dst_in"),
	FLOW_DST_OUT("flow_dst_out"),
	FLOW_IN("flow_in"),
	FLOW_IN_DST("flow_in_dst"),
	FLOW_IN_SRC("flow_in_src"),
	FLOW_INIT("flow_init"),
	FLOW_OUT("flow_out"),
	FLOW_OUT_DST("flow_out_dst"),
	FLOW_OUT_SRC("flow_out_src"),
	FLOW_RESP("flow_resp"),
	FLOW_SRC("flow_src"),
	FLOW_SRC_IN("flow_src_in"),
	FLOW_SRC_OUT("flow_src_out"),
	FLOW_UPLOAD("flow_upload"),
	
	PACK("pack"),
	PACK_DOWNLOAD("pack_download"),
	PACK_DST("pack_dst"),
	PACK_DST_IN("pack_dst_in"),
	PACK_DST_OUT("pack_dst_out"),
	PACK_IN("pack_in"),
	PACK_IN_DST("pack_in_dst"),
	PACK_IN_SRC("pack_in_src"),
	PACK_INIT("pack_init"),
	PACK_OUT("pack_out"),
	PACK_OUT_DST("pack_out_dst"),
	PACK_OUT_SRC("pack_out_src"),
	PACK_RESP("pack_resp"),
	PACK_SRC("pack_src"),
	PACK_SRC_IN("pack_src_in"),
	PACK_SRC_OUT("pack_src_out"),
	PACK_UPLOAD("pack_upload");
	
	private String fieldName;

	private IndexUnits(String fieldName) {
		this.fieldName = fieldName;
	}
	
	public String getFieldName() {
		return fieldName;
	}
	
	/**
	 * Adds "_max" to the base name, so BYTE_IN gives "byte_in_max"; getMinFieldName does the same
	 * with "_min".
	 */
	public String getMaxFieldName() {
		return fieldName + "_max";
	}
	
	/**
	 * FLOW_SRC_OUT gives "flow_src_out_min".
	 */
	public String getMinFieldName() {
		return fieldName + "_min";
	}

}
