/*
 * Enumerates collector and internal database performance metrics, each carrying a display label, a
 * throughput unit and a volume unit that the three getters return as given. The isX methods each
 * compare this constant with one fixed constant; COUNTERS and EMAIL have no such method.
 */
package rs.zendenix.icmynet.model.netflow.params;

/**
 * Enumeration contains different types of collector component and internal DB performance
 * metrics.
 */
public enum SystemContent {
	PACKETS("Number of packets", "packets/s", "pps"),
	FLOWS("Number of flows", "flows/s", "fps"),
	COUNTERS("Counters number", "counters", ""),
	NODES("Nodes number", "nodes", ""),
	WRITES("DB write time", "seconds", "s"),
	ALARMS("Alarm check time", "seconds", "s"),
	AGGREGATE("DB aggregation time", "seconds", "s"),
	EMAIL("Email sending time", "seconds", "s"),
	HEAP("Heap memory usage", "bytes", "B");

	/**
	 * Human-readable label returned by getFieldValue, e.g. "Heap memory usage" for HEAP.
	 */
	private String value;
	private String unitThroughput;
	private String unitVolume;

	private SystemContent(String value, String unitThroughput, String unitVolume) {
		this.value = value;
		this.unitThroughput = unitThroughput;
		this.unitVolume = unitVolume;
	}

	public String getFieldValue() {
		return value;
	}

	public String asUnitThroughput() {
		return unitThroughput;
	}

	public String asUnitVolume() {
		return unitVolume;
	}

	/**
	 * equals on an enum constant behaves as identity, so this is true only for PACKETS itself.
	 */
	public boolean isPackets() {
		return PACKETS.equals(this);
	}

	public boolean isFlows() {
		return FLOWS.equals(this);
	}

	public boolean isNodes() {
		return NODES.equals(this);
	}

	public boolean isWrites() {
		return WRITES.equals(this);
	}

	public boolean isAlarms() {
		return ALARMS.equals(this);
	}

	public boolean isAggregate() {
		return AGGREGATE.equals(this);
	}

	public boolean isHeap() {
		return HEAP.equals(this);
	}
}
