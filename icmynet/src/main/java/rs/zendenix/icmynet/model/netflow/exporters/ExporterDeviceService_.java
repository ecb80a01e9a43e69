/*
 * Static metamodel of the ExporterDeviceService entity, giving typed handles to its ten attributes
 * for Criteria API queries; the G1, G2 and G3 metamodels extend it, so the same handles serve
 * queries on those subclasses.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(ExporterDeviceService.class)
public class ExporterDeviceService_ {
	/**
	 * The JPA provider assigns these fields when the persistence unit starts, so they are null
	 * before then; volatile makes that assignment visible to other threads.
	 */
	public static volatile SingularAttribute<ExporterDeviceService, Long> packetsDst;
	public static volatile SingularAttribute<ExporterDeviceService, Long> bytesDst;
	public static volatile SingularAttribute<ExporterDeviceService, Date> time;
	public static volatile SingularAttribute<ExporterDeviceService, Long> packetsSrc;
	public static volatile SingularAttribute<ExporterDeviceService, Long> bytesSrc;
	public static volatile SingularAttribute<ExporterDeviceService, IPAddress> exporterAddress;
	public static volatile SingularAttribute<ExporterDeviceService, Long> flowsDst;
	public static volatile SingularAttribute<ExporterDeviceService, Long> id;
	public static volatile SingularAttribute<ExporterDeviceService, Long> flowsSrc;
	public static volatile SingularAttribute<ExporterDeviceService, Integer> portNumber;
}
