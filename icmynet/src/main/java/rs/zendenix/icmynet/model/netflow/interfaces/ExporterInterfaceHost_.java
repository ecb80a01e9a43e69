/*
 * Lists the typed attributes of ExporterInterfaceHost for JPA criteria queries, and the G1 to G3
 * metamodels inherit them all. Under the JPA metamodel rules the provider assigns these static
 * fields, so they stay null until the persistence unit has been initialized.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(ExporterInterfaceHost.class)
public class ExporterInterfaceHost_ {
	/**
	 * Alongside this Long key, the non-counter attributes give the exporter and host as IPAddress,
	 * the interface number as Integer and a Date.
	 */
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> id;
	public static volatile SingularAttribute<ExporterInterfaceHost, IPAddress> exporterAddress;
	public static volatile SingularAttribute<ExporterInterfaceHost, IPAddress> hostAddress;
	public static volatile SingularAttribute<ExporterInterfaceHost, Integer> interfaceNumber;
	public static volatile SingularAttribute<ExporterInterfaceHost, Date> time;
	/**
	 * The twelve Long counters cover flows, packets and bytes for each pairing of the Out/In and
	 * Src/Dst suffixes: 3 × 2 × 2 = 12.
	 */
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> flowsOutSrc;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> packetsOutSrc;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> bytesOutSrc;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> flowsOutDst;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> packetsOutDst;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> bytesOutDst;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> flowsInSrc;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> packetsInSrc;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> bytesInSrc;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> flowsInDst;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> packetsInDst;
	public static volatile SingularAttribute<ExporterInterfaceHost, Long> bytesInDst;
}
