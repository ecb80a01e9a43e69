/*
 * Maps each constant to a short tag made of a two-letter prefix and a two-letter suffix joined by
 * an underscore; for example, EXPORTER_INTERFACE_QOS maps to ei_qs. The 28 constants cover four
 * prefixes, ed, ei, ps and um, each paired with the same seven suffixes: as, co, ho, pr, qs, se
 * and to.
 */
package rs.zendenix.icmynet.elastic;

public enum ElasticIndicesTag {
	EXPORTER_DEVICE_AS("ed_as"),
	EXPORTER_DEVICE_CONVERSATION("ed_co"),
	EXPORTER_DEVICE_HOST("ed_ho"),
	EXPORTER_DEVICE_PROTOCOL("ed_pr"),
	EXPORTER_DEVICE_QOS("ed_qs"),
	EXPORTER_DEVICE_SERVICE("ed_se"),
	EXPORTER_DEVICE_TOTAL("ed_to"),
	EXPORTER_INTERFACE_AS("ei_as"),
	EXPORTER_INTERFACE_CONVERSATION("ei_co"),
	EXPORTER_INTERFACE_HOST("ei_ho"),
	EXPORTER_INTERFACE_PROTOCOL("ei_pr"),
	EXPORTER_INTERFACE_QOS("ei_qs"),
	EXPORTER_INTERFACE_SERVICE("ei_se"),
	EXPORTER_INTERFACE_TOTAL("ei_to"),
	PATTERN_SUBNET_AS("ps_as"),
	PATTERN_SUBNET_CONVERSATION("ps_co"),
	PATTERN_SUBNET_HOST("ps_ho"),
	PATTERN_SUBNET_PROTOCOL("ps_pr"),
	PATTERN_SUBNET_QOS("ps_qs"),
	PATTERN_SUBNET_SERVICE("ps_se"),
	PATTERN_SUBNET_TOTAL("ps_to"),
	USER_MAPPING_AS("um_as"),
	USER_MAPPING_CONVERSATION("um_co"),
	USER_MAPPING_HOST("um_ho"),
	USER_MAPPING_PROTOCOL("um_pr"),
	USER_MAPPING_QOS("um_qs"),
	USER_MAPPING_SERVICE("um_se"),
	USER_MAPPING_TOTAL("um_to"),
	;
	private String tagName;

	ElasticIndicesTag(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}
	
}
