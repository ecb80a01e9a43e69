/*
 * Holds the JPA static metamodel of ExporterInterfaceService, with one typed attribute per
 * persistent field for building type-checked criteria queries. These fields start as null and are
 * assigned by the JPA provider when the persistence unit initializes, and volatile makes those
 * assignments visible to other threads. The G1, G2 and G3 metamodel classes extend this one, so
 * queries on any grain use these same attributes.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(ExporterInterfaceService.class)
public class ExporterInterfaceService_ {

	/**
	 * Each field name has to match an attribute of the entity for the provider to fill it in.
	 */
	public static volatile SingularAttribute<ExporterInterfaceService, Long> id;
	public static volatile SingularAttribute<ExporterInterfaceService, Date> time;
	public static volatile SingularAttribute<ExporterInterfaceService, IPAddress> exporterAddress;
	public static volatile SingularAttribute<ExporterInterfaceService, Integer> interfaceNumber;
	public static volatile SingularAttribute<ExporterInterfaceService, Integer> portNumber;
	/**
	 * Twelve Long counters follow, pairing bytes, packets or flows with Out or In and with Src or
	 * Dst.
	 */
	public static volatile SingularAttribute<ExporterInterfaceService, Long> bytesOutSrc;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> packetsOutSrc;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> flowsOutSrc;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> bytesOutDst;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> packetsOutDst;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> flowsOutDst;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> bytesInSrc;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> packetsInSrc;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> flowsInSrc;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> bytesInDst;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> packetsInDst;
	public static volatile SingularAttribute<ExporterInterfaceService, Long> flowsInDst;

}
