/*
 * Type-safe JPA Criteria metamodel for ExporterDeviceProtocol. The persistence provider assigns
 * these static fields at startup, so they stay null until then, and the G1, G2 and G3 metamodels
 * inherit them.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.ProtocolInfo;

@StaticMetamodel(ExporterDeviceProtocol.class)
public class ExporterDeviceProtocol_ {
	/**
	 * Volatile makes the provider's assignment visible to the threads that build queries, and each
	 * attribute name must match the entity's field name.
	 */
	public static volatile SingularAttribute<ExporterDeviceProtocol, Long> bytes;
	public static volatile SingularAttribute<ExporterDeviceProtocol, IPAddress> exporterAddress;
	public static volatile SingularAttribute<ExporterDeviceProtocol, Long> flows;
	public static volatile SingularAttribute<ExporterDeviceProtocol, Long> id;
	public static volatile SingularAttribute<ExporterDeviceProtocol, Long> packets;
	public static volatile SingularAttribute<ExporterDeviceProtocol, ProtocolInfo> protocol;
	public static volatile SingularAttribute<ExporterDeviceProtocol, Integer> protocolNumber;
	public static volatile SingularAttribute<ExporterDeviceProtocol, Date> time;
}
