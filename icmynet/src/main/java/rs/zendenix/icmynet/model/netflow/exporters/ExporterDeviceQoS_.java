/*
 * JPA static metamodel of ExporterDeviceQoS, offering typed attribute handles for criteria
 * queries. The persistence provider assigns these volatile static fields when it initializes, so
 * they are null before then.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.TosInfo;

@StaticMetamodel(ExporterDeviceQoS.class)
public class ExporterDeviceQoS_ {
	public static volatile SingularAttribute<ExporterDeviceQoS, Long> id;
	public static volatile SingularAttribute<ExporterDeviceQoS, Date> time;	
	public static volatile SingularAttribute<ExporterDeviceQoS, Long> bytes;
	public static volatile SingularAttribute<ExporterDeviceQoS, Long> packets;
	public static volatile SingularAttribute<ExporterDeviceQoS, Long> flows;
	/**
	 * The ToS is exposed twice: tosNumber as an Integer and tos as a TosInfo.
	 */
	public static volatile SingularAttribute<ExporterDeviceQoS, Integer> tosNumber;
	public static volatile SingularAttribute<ExporterDeviceQoS, IPAddress> exporterAddress;
	public static volatile SingularAttribute<ExporterDeviceQoS, TosInfo> tos;
}
