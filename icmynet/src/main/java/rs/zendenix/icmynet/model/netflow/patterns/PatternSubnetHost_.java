/*
 * Type-safe JPA metamodel for PatternSubnetHost. The provider fills these static attributes, and
 * Criteria queries use them to name columns without string literals. The G1, G2 and G3 metamodels
 * extend this class, so queries on any grain table reuse these attributes, which are typed on the
 * common superclass.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

/**
 * @see PatternSubnetHost
 * 
 */
@StaticMetamodel(PatternSubnetHost.class)
public class PatternSubnetHost_ {

	/**
	 * Byte, flow and packet counters are all Long attributes; each comes in in/out and src/dst
	 * variants, giving twelve counters in total.
	 */
	public static volatile SingularAttribute<PatternSubnetHost, Long> bytesInDst;

	public static volatile SingularAttribute<PatternSubnetHost, Long> bytesInSrc;

	public static volatile SingularAttribute<PatternSubnetHost, Long> bytesOutDst;

	public static volatile SingularAttribute<PatternSubnetHost, Long> bytesOutSrc;

	public static volatile SingularAttribute<PatternSubnetHost, Long> flowsInDst;

	public static volatile SingularAttribute<PatternSubnetHost, Long> flowsInSrc;

	public static volatile SingularAttribute<PatternSubnetHost, Long> flowsOutDst;

	public static volatile SingularAttribute<PatternSubnetHost, Long> flowsOutSrc;

	/**
	 * Host address attribute, typed as the project's IPAddress rather than a plain string.
	 */
	public static volatile SingularAttribute<PatternSubnetHost, IPAddress> hostAddress;

	/**
	 * Long identifier attribute.
	 */
	public static volatile SingularAttribute<PatternSubnetHost, Long> id;

	public static volatile SingularAttribute<PatternSubnetHost, Long> packetsInDst;

	public static volatile SingularAttribute<PatternSubnetHost, Long> packetsInSrc;

	public static volatile SingularAttribute<PatternSubnetHost, Long> packetsOutDst;

	public static volatile SingularAttribute<PatternSubnetHost, Long> packetsOutSrc;

	/**
	 * Links to Pattern, SubnetSet and Subnet are single-valued attributes; the time attribute is a
	 * java.util.Date.
	 */
	public static volatile SingularAttribute<PatternSubnetHost, Pattern> pattern;

	public static volatile SingularAttribute<PatternSubnetHost, SubnetSet> set;

	public static volatile SingularAttribute<PatternSubnetHost, Subnet> subnet;

	public static volatile SingularAttribute<PatternSubnetHost, Date> time;
}
