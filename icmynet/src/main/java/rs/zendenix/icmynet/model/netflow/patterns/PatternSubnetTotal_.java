/*
 * Typed JPA metamodel handles for the eleven PatternSubnetTotal attributes, shared through
 * inheritance by the G1, G2 and G3 metamodel classes for use in criteria queries.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

@StaticMetamodel(PatternSubnetTotal.class)
public class PatternSubnetTotal_ {

	/**
	 * The persistence provider assigns these static fields when it initializes the metamodel, and
	 * they are null before then. Each name must match a PatternSubnetTotal attribute.
	 */
	public static volatile SingularAttribute<PatternSubnetTotal, Long> id;
	public static volatile SingularAttribute<PatternSubnetTotal, SubnetSet> set;
	public static volatile SingularAttribute<PatternSubnetTotal, Subnet> subnet;
	public static volatile SingularAttribute<PatternSubnetTotal, Date> time;
	public static volatile SingularAttribute<PatternSubnetTotal, Pattern> pattern;
	public static volatile SingularAttribute<PatternSubnetTotal, Long> flowsIn;
	public static volatile SingularAttribute<PatternSubnetTotal, Long> packetsIn;
	public static volatile SingularAttribute<PatternSubnetTotal, Long> bytesIn;
	public static volatile SingularAttribute<PatternSubnetTotal, Long> flowsOut;
	public static volatile SingularAttribute<PatternSubnetTotal, Long> packetsOut;
	public static volatile SingularAttribute<PatternSubnetTotal, Long> bytesOut;
}
