/*
 * JPA static metamodel of the base entity's persisted attributes, which the G1 to G3 metamodels
 * inherit so that typed criteria queries work on each table. The persistence provider fills these
 * static fields when it initialises; until then they are null.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(ExporterDeviceHost.class)
public class ExporterDeviceHost_ {

	public static volatile SingularAttribute<ExporterDeviceHost, Date> time;
	public static volatile SingularAttribute<ExporterDeviceHost, IPAddress> exporterAddress;

	/**
	 * The byte, packet and flow counters each come as a source and destination pair.
	 */
	public static volatile SingularAttribute<ExporterDeviceHost, Long> bytesSrc;
	public static volatile SingularAttribute<ExporterDeviceHost, Long> bytesDst;

	public static volatile SingularAttribute<ExporterDeviceHost, Long> id;

	public static volatile SingularAttribute<ExporterDeviceHost, Long> packetsSrc;
	public static volatile SingularAttribute<ExporterDeviceHost, Long> packetsDst;

	public static volatile SingularAttribute<ExporterDeviceHost, Long> flowsSrc;
	public static volatile SingularAttribute<ExporterDeviceHost, Long> flowsDst;

	public static volatile SingularAttribute<ExporterDeviceHost, IPAddress> hostAddress;

}
