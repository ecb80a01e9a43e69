/*
 * Static JPA metamodel of ExporterDeviceTotal, whose volatile attributes the persistence provider
 * sets at startup so Criteria queries can refer to entity fields in a type-safe way; the G1, G2
 * and G3 metamodels inherit these.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(ExporterDeviceTotal.class)
public class ExporterDeviceTotal_ {

	public static volatile SingularAttribute<ExporterDeviceTotal, Long> id;

	/**
	 * Exporter address, time, and the flow, packet and byte totals.
	 */
	public static volatile SingularAttribute<ExporterDeviceTotal, IPAddress>exporterAddress;
	public static volatile SingularAttribute<ExporterDeviceTotal, Date>time;
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>flows;
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>packets;
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>bytes;

	/**
	 * Flow, packet and byte counters with the Init suffix.
	 */
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>flowsInit;
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>packetsInit;
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>bytesInit;
	
	/**
	 * The same three counters with the Resp suffix.
	 */
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>flowsResp;
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>packetsResp;
	public static volatile SingularAttribute<ExporterDeviceTotal, Long>bytesResp;
	
}
