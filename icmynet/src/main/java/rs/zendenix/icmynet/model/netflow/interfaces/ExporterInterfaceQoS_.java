package rs.zendenix.icmynet.model.netflow.interfaces;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.TosInfo;

/**
 * The Query Type metamodel.
 */
@StaticMetamodel(value = ExporterInterfaceQoS.class)
public class ExporterInterfaceQoS_
{
	/**
	 * Bytes that came from TOS value (from this interface)
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Long> bytesIn;

	/**
	 * Bytes that were set to TOS value (on this interface)
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Long> bytesOut;

	/**
	 * Exporter address
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, IPAddress> exporterAddress;

	/**
	 * Number of flows that came from TOS value (from this interface)
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Long> flowsIn;

	/**
	 * Number of flows that were set to TOS value (on this interface)
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Long> flowsOut;

	/**
	 * Unique ID
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Long> id;

	/**
	 * Interface number
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Integer> interfaceNumber;

	/**
	 * Packets that came from TOS value (from this interface)
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Long> packetsIn;

	/**
	 * Packets that were set to TOS value (on this interface)
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Long> packetsOut;

	/**
	 * Time of entry
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Date> time;

	/**
	 * TOS info
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, TosInfo> tos;

	/**
	 * TOS number
	 */
	public static volatile SingularAttribute<ExporterInterfaceQoS, Integer> tosNumber;

}
