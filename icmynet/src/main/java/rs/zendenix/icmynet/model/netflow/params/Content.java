/*
 * Lists the three traffic measures a flow query can count, each with a display name, a per-second
 * unit and symbols for rate and volume. FieldSelectors uses the display name, lowercased or as
 * declared, as the first part of every field name it builds.
 */
package rs.zendenix.icmynet.model.netflow.params;

public enum Content {

	BYTES("Bytes", "bits/s", "bps", "B"),
	PACKETS("Packets", "packets/s", "pps", "P"),
	FLOWS("Flows", "flows/s", "fps", "F");

	private String value;
	private String unitThroughput;
	private String symbolThroughput;
	private String symbolVolume;

	Content() {}

	Content(String value, String unitThroughput, String symbolThroughput, String symbolVolume) {
		this.value = value;
		this.unitThroughput = unitThroughput;
		this.symbolThroughput = symbolThroughput;
		this.symbolVolume = symbolVolume;
	}

	/**
	 * Appears as "Bytes" in descriptive labels and, lowercased to "bytes", as the prefix of field
	 * names.
	 */
	public String getFieldValue() {
		return value;
	}

	public String asUnitThroughput() {
		return unitThroughput;
	}

	public String asThroughputSymbol() {
		return symbolThroughput;
	}

	public String asVolumeSymbol() {
		return symbolVolume;
	}

	public boolean isBytes() {
		return BYTES.equals(this);
	}

	public boolean isPackets() {
		return PACKETS.equals(this);
	}

	public boolean isFlows() {
		return FLOWS.equals(this);
	}
}
