/*
 * Static JPA metamodel for ExporterInterfaceTotal: the persistence provider sets these static
 * fields when it initializes, and criteria queries then refer to attributes in a type-checked way.
 * The G1, G2 and G3 metamodels extend this class, so the same attribute handles serve queries
 * against all three tables.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel (ExporterInterfaceTotal.class)
public class ExporterInterfaceTotal_ {
	// The fields are volatile so that values the provider writes during initialization are visible
	// to every thread that builds queries.
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> id;
	public static volatile SingularAttribute<ExporterInterfaceTotal, IPAddress> exporterAddress;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Integer> interfaceNumber;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Date> time;
	// The counters come in In/Out and Init/Resp pairs for bytes, packets and flows, and all of
	// them are typed Long.
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> bytesIn;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> bytesOut;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> bytesInit;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> bytesResp;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> packetsIn;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> packetsOut;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> packetsInit;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> packetsResp;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> flowsIn;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> flowsOut;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> flowsInit;
	public static volatile SingularAttribute<ExporterInterfaceTotal, Long> flowsResp;
}
