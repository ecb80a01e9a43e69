/*
 * Typed attribute handles for ExporterDeviceConversation, used to build type-safe JPA Criteria
 * queries. Per the JPA metamodel convention, the provider fills these static fields when the
 * persistence unit initializes, so they read null before then. The G1, G2 and G3 metamodel classes
 * inherit every handle here.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(ExporterDeviceConversation.class)
public class ExporterDeviceConversation_ {
	/**
	 * Address attributes are typed IPAddress, and time is a java.util.Date. Traffic is kept as
	 * separate source and destination counts of bytes, packets and flows.
	 */
	public static volatile SingularAttribute<ExporterDeviceConversation, Long> id;
	public static volatile SingularAttribute<ExporterDeviceConversation, IPAddress> exporterAddress;
	public static volatile SingularAttribute<ExporterDeviceConversation, IPAddress> destinationAddress;
	public static volatile SingularAttribute<ExporterDeviceConversation, Long> bytesSrc;
	public static volatile SingularAttribute<ExporterDeviceConversation, Long> bytesDst;
	public static volatile SingularAttribute<ExporterDeviceConversation, Long> packetsSrc;
	public static volatile SingularAttribute<ExporterDeviceConversation, Long> packetsDst;
	public static volatile SingularAttribute<ExporterDeviceConversation, Long> flowsSrc;
	public static volatile SingularAttribute<ExporterDeviceConversation, Long> flowsDst;
	public static volatile SingularAttribute<ExporterDeviceConversation, Date> time;
	public static volatile SingularAttribute<ExporterDeviceConversation, IPAddress> sourceAddress;
	public static volatile SingularAttribute<ExporterDeviceConversation, Integer> protocolNumber;
	public static volatile SingularAttribute<ExporterDeviceConversation, Integer> portNumber;
	public static volatile SingularAttribute<ExporterDeviceConversation, Boolean> isSourceInitiator;
}
