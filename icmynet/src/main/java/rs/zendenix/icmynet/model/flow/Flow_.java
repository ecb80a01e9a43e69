package rs.zendenix.icmynet.model.flow;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

/**
 * Static metadata model class - describes {@link Flow}
 */
@StaticMetamodel(Flow.class)
public class Flow_ {
	/** Entity unique ID */
	public static volatile SingularAttribute<Flow, Long> id;

	/** flow start time (absolute) */
	public static volatile SingularAttribute<Flow, Long> flowStart;

	/** flow end time (absolute) */
	public static volatile SingularAttribute<Flow, Long> flowEnd;

	/** exporter address */
	public static volatile SingularAttribute<Flow, IPAddress> expAddr;

	/** protocol */
	public static volatile SingularAttribute<Flow, Integer> protocol;

	/** source port */
	public static volatile SingularAttribute<Flow, Integer> srcPort;

	/** destination port */
	public static volatile SingularAttribute<Flow, Integer> dstPort;

	/** source address */
	public static volatile SingularAttribute<Flow, IPAddress> srcAddr;

	/** destination address */
	public static volatile SingularAttribute<Flow, IPAddress> dstAddr;

	/** flow fields that are stored as bytes (memory map is not persisted) */
	public static volatile SingularAttribute<Flow, byte[]> fields;
}
