package rs.zendenix.icmynet.model.flow;

import java.io.Serializable;

/**
 * One typed field of a flow record: the field type and its raw bytes in network order, as the
 * exporter sent them. FlowSerializer writes the type, a one-byte length and the bytes.
 */
public class FlowField implements Serializable {

	private static final long serialVersionUID = 1L;

	private short type;
	private byte[] value;

	public FlowField(short type, byte[] value) {
		this.type = type;
		this.value = value;
	}

	public Short getType() {
		return type;
	}

	public int getLength() {
		return value == null ? 0 : value.length;
	}

	public byte[] getValue() {
		return value;
	}

	public Short getValueAsShort() {
		return value == null ? null : Short.valueOf((short) toLong());
	}

	public Integer getValueAsInt() {
		return value == null ? null : Integer.valueOf((int) toLong());
	}

	public Long getValueAsLong() {
		return value == null ? null : Long.valueOf(toLong());
	}

	// Big-endian, unsigned bytes.
	private long toLong() {
		long result = 0;
		for (byte b : value) {
			result = (result << 8) | (b & 0xff);
		}
		return result;
	}
}
