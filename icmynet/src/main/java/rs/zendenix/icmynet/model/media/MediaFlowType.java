/*
 * Pairs each flow record field name with its numeric type ID. A static map from ID to ordinal lets
 * getTypeName turn an ID back into a name, returning "UNK" when no constant matches. getType goes
 * from a name to an ID.
 */
package rs.zendenix.icmynet.model.media;

import java.util.HashMap;

/**
 * Flow record field type IDs.
 */
@SuppressWarnings("static-access")
public enum MediaFlowType {
	IPV4_SRC_ADDR			(8),
	IPV4_DST_ADDR			(12),
	L4_SRC_PORT				(7),
	L4_DST_PORT				(11),
	IP_PROTOCOL				(4),
	INPUT_SNMP				(10),
	OUTPUT_SNMP				(14),
	MIN_TTL					(52),
	MAX_TTL					(53),
	IP_TTL					(192),
	FORWARDING_STATUS		(89),
	CNTR_BYTES				(1),
	CNTR_PKTS				(2),
	CNTR_MEDIA_BYTES		(37004),
	CNTR_MEDIA_PKTS			(37007),
	CNTR_PKTS_DROPPED		(37000),
	RATE_BYTES				(37003),
	RATE_MEDIA_BYTES		(37006),
	RATE_MEDIA_PKTS			(37009),
	RATE_VAR_MEDIA_PKTS		(37010),
	RTP_SSRC				(37022),
	RTP_JITTER				(37023),
	RTP_JITTER_MIN			(37024),
	RTP_JITTER_MAX			(37025),
	TRANS_RTT				(37016),
	TRANS_PKTS_EXPECT		(37014),
	TRANS_PKTS_LOST			(37019),
	TRANS_PKTS_LOSS_EVENTS	(37017),
	TRANS_PKTS_LOST_RATE	(37021),
	MEDIA_EVENT_ERROR		(37011),
	MEDIA_EVENT_MONITOR		(37012),
	IP_DSCP					(195),
	MON_INT_START_TIME		(37013)
	;

	short type;
	static HashMap<Short, Integer> map;

	static {
		// Runs after all constants exist; a repeated ID would overwrite the earlier entry.
		map = new HashMap<Short, Integer>();
		for (int i = 0; i < values().length; i++) {
			map.put(values()[i].type(), values()[i].ordinal());
		}
	}

	private MediaFlowType(int type) {
		// Keeps the low 16 bits as a short, so 37004 is stored as 37004 - 65536 = -28532; lookups
		// must pass that same short value.
		this.type = (short) (0xFFFF & type);
	}

	public short type() {
		return type;
	}

	@Override
	public String toString() {
		return name();
	}
	
	public static String getTypeName(short type) {
		Integer fn = map.get(type);
		if (fn == null)
			return "UNK";
		return values()[fn].name();
	}
	
	public static short getType(String name) {
		// valueOf throws IllegalArgumentException for an unknown name.
		return valueOf(name).type();
	}
}
