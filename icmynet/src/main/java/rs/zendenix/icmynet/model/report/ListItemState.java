package rs.zendenix.icmynet.model.report;

/**
 * Internal state of report list items (e.g. sections).
 */
public enum ListItemState {

	/**
	 * Report.addSection sets ATTACHED; Report.putSectionByRef branches on these.
	 */
	NEW_INSTANCE,

	ATTACHED,

	PERSISTED;
}
