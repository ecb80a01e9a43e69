/*
 * Names the kinds of network item a lookup can target, pairing each with the full class name of
 * its model type and the key names that identify one instance. PATTERN_SUBNET needs three keys and
 * the others need one.
 */
package rs.zendenix.icmynet.model.netflow.params;

public enum Element {

	EXPORTER("exporters.ExporterDevice", "exporterAddress"),
	INTERFACE("interfaces.ExporterInterface", "interfaceNumber"),
	PATTERN_SUBNET("patterns.PatternSubnet", "pattern", "subnet", "set"),
	USER("usermapping.UserMapping", "userId");

	private static final String packageBase = "rs.zendenix.icmynet.model.netflow.";

	private String base;
	private String[] keys;

	/**
	 * Stored as a full class name, e.g. EXPORTER gives
	 * "rs.zendenix.icmynet.model.netflow.exporters.ExporterDevice".
	 */
	Element(String classBase, String... keys) {
		this.base = (packageBase + classBase);
		this.keys = keys;
	}

	public String getClassBase() {
		return base;
	}

	public String[] getKeys() {
		return keys;
	}
}
