/*
 * Holds the JPA static metamodel for PatternSubnetService, with one typed SingularAttribute per
 * persistent attribute for type-checked Criteria queries. The JPA provider assigns these static
 * fields when the persistence unit initializes, so they are null before then, and volatile makes
 * the assignment visible across threads. The G1, G2 and G3 metamodel classes extend this one, so
 * the same attributes apply to each of their tables.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

@StaticMetamodel(PatternSubnetService.class)
public class PatternSubnetService_ {

	/**
	 * The flow, byte and packet counters are split by In/Out and by Src/Dst, and all are typed
	 * Long.
	 */
	public static volatile SingularAttribute<PatternSubnetService, Long> flowsInSrc;
	public static volatile SingularAttribute<PatternSubnetService, Long> bytesOutSrc;
	public static volatile SingularAttribute<PatternSubnetService, Long> packetsInDst;
	public static volatile SingularAttribute<PatternSubnetService, Long> packetsOutSrc;
	public static volatile SingularAttribute<PatternSubnetService, Date> time;
	/**
	 * pattern, subnet and set are single-valued references typed by their structure entity
	 * classes, so queries can join through them.
	 */
	public static volatile SingularAttribute<PatternSubnetService, Pattern> pattern;
	public static volatile SingularAttribute<PatternSubnetService, Long> bytesInDst;
	public static volatile SingularAttribute<PatternSubnetService, Long> flowsInDst;
	public static volatile SingularAttribute<PatternSubnetService, Subnet> subnet;
	public static volatile SingularAttribute<PatternSubnetService, Long> bytesInSrc;
	public static volatile SingularAttribute<PatternSubnetService, Integer> portNumber;
	public static volatile SingularAttribute<PatternSubnetService, Long> packetsOutDst;
	public static volatile SingularAttribute<PatternSubnetService, Long> id;
	public static volatile SingularAttribute<PatternSubnetService, Long> flowsOutSrc;
	public static volatile SingularAttribute<PatternSubnetService, Long> packetsInSrc;
	public static volatile SingularAttribute<PatternSubnetService, Long> bytesOutDst;
	public static volatile SingularAttribute<PatternSubnetService, Long> flowsOutDst;
	public static volatile SingularAttribute<PatternSubnetService, SubnetSet> set;

}
