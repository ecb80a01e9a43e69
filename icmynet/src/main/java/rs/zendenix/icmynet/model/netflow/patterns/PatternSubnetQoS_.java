/*
 * Holds the JPA static metamodel of PatternSubnetQoS: the persistence provider fills these static
 * fields when the persistence unit starts, and Criteria queries use them to name entity attributes
 * with checked types. The grain-specific metamodel classes extend this one, so they share these
 * attributes.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

/**
 * Meta data model for jpa query API.
 *
 */
@StaticMetamodel(PatternSubnetQoS.class)
public class PatternSubnetQoS_ {
	
	public static volatile SingularAttribute<PatternSubnetQoS, Long> id;
	public static volatile SingularAttribute<PatternSubnetQoS, Date> time;
	/**
	 * Byte, flow and packet counters come in in/out pairs, each typed Long.
	 */
	public static volatile SingularAttribute<PatternSubnetQoS, Long> bytesIn;
	public static volatile SingularAttribute<PatternSubnetQoS, Long> bytesOut;
	public static volatile SingularAttribute<PatternSubnetQoS, Long> flowsIn;
	public static volatile SingularAttribute<PatternSubnetQoS, Long> flowsOut;
	public static volatile SingularAttribute<PatternSubnetQoS, Long> packetsIn;
	public static volatile SingularAttribute<PatternSubnetQoS, Long> packetsOut;
	public static volatile SingularAttribute<PatternSubnetQoS, Integer> tosNumber;
	/**
	 * Criteria joins through these reach the related Pattern, Subnet and SubnetSet entities.
	 */
	public static volatile SingularAttribute<PatternSubnetQoS, Pattern> pattern;
	public static volatile SingularAttribute<PatternSubnetQoS, Subnet> subnet;
	public static volatile SingularAttribute<PatternSubnetQoS, SubnetSet> set;

}
