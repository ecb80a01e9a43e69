/*
 * Static JPA metamodel for ExporterInterfaceAS, giving Criteria queries typed references to its 18
 * singular attributes. The g1, g2 and g3 metamodels extend it, so the same references serve
 * queries on each table. The JPA provider fills these volatile fields when the persistence unit
 * starts, and they stay null before then.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.util.Date;

import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.AsInfo;

@StaticMetamodel(ExporterInterfaceAS.class)
public class ExporterInterfaceAS_ {
	/**
	 * The related AsInfo entity; asNumber below holds the bare integer number.
	 */
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, AsInfo> as;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Integer> asNumber;
	/**
	 * Twelve Long counters follow, one for each combination of bytes, flows or packets with in or
	 * out and Src or Dst.
	 */
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> bytesInDst;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> bytesInSrc;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> bytesOutDst;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> bytesOutSrc;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, IPAddress> exporterAddress;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> flowsInDst;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> flowsInSrc;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> flowsOutDst;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> flowsOutSrc;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> id;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Integer> interfaceNumber;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> packetsInDst;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> packetsInSrc;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> packetsOutDst;
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Long> packetsOutSrc;
	/**
	 * The timestamp attribute, usable for range predicates in Criteria queries.
	 */
	public static volatile javax.persistence.metamodel.SingularAttribute<ExporterInterfaceAS, Date> time;
}
