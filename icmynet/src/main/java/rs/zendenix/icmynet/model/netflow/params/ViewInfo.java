/*
 * Lists the application views as plain constants with no data or behaviour attached.
 */
package rs.zendenix.icmynet.model.netflow.params;

/**
 * Enumeration lists possible application views.
 */
public enum ViewInfo {
	PATTERN_OVERVIEW, EXPORTER_OVERVIEW, RAW_DATA, EXPORTER_VIEW, PATTERN_VIEW, SET_VIEW,
	SYSTEM_OVERVIEW, USER_MAPPING_VIEW, ALL_USERS_OVERVIEW, USER_DOMAIN_OVERVIEW, EXPORTER_TAG_VIEW
}
