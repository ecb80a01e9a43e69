/*
 * Typed JPA static metamodel for ExporterDeviceAS, shared through inheritance by the G1, G2 and G3
 * metamodels. The persistence provider fills these static fields at startup, and criteria queries
 * use them to reference entity attributes in a type-checked way, without string names.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.AsInfo;

@StaticMetamodel(ExporterDeviceAS.class)
public class ExporterDeviceAS_ {

	public static volatile SingularAttribute<ExporterDeviceAS,Long> id;
	/**
	 * AS mapping object; asNumber below holds the AS number as an Integer.
	 */
	public static volatile SingularAttribute<ExporterDeviceAS, AsInfo> as;
    public static volatile SingularAttribute<ExporterDeviceAS, Date> time;
    /**
     * Traffic counters come in source and destination pairs for bytes, flows and packets.
     */
    public static volatile SingularAttribute<ExporterDeviceAS, Long> bytesSrc;
    public static volatile SingularAttribute<ExporterDeviceAS, Long> bytesDst;
    public static volatile SingularAttribute<ExporterDeviceAS, Long> flowsSrc;
    public static volatile SingularAttribute<ExporterDeviceAS, Long> flowsDst;
    public static volatile SingularAttribute<ExporterDeviceAS, Integer> asNumber;
    public static volatile SingularAttribute<ExporterDeviceAS, Long> packetsSrc;
    public static volatile SingularAttribute<ExporterDeviceAS, Long> packetsDst;
    /**
     * Exporter address, typed with the application's IPAddress class.
     */
    public static volatile SingularAttribute<ExporterDeviceAS, IPAddress> exporterAddress;
    
}
