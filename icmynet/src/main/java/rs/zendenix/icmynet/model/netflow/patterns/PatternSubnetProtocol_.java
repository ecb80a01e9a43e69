/*
 * Criteria-query metamodel for PatternSubnetProtocol, with one static attribute per mapped
 * property, each typed with that property's Java type. The JPA provider assigns these fields when
 * the persistence unit starts; until then they are null, as static fields without initializers.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

@StaticMetamodel(PatternSubnetProtocol.class)
public class PatternSubnetProtocol_ {

	/**
	 * The subclass metamodels add nothing, and Path.get accepts an attribute declared on a
	 * supertype, so these attributes also serve queries rooted at the G1, G2 and G3 entities.
	 */
	public static volatile SingularAttribute<PatternSubnetProtocol, Long> bytesIn;
	public static volatile SingularAttribute<PatternSubnetProtocol, Long> bytesOut;
	public static volatile SingularAttribute<PatternSubnetProtocol, Long> flowsIn;
	public static volatile SingularAttribute<PatternSubnetProtocol, Long> flowsOut;
	public static volatile SingularAttribute<PatternSubnetProtocol, Long> id;
	public static volatile SingularAttribute<PatternSubnetProtocol, Long> packetsIn;
	public static volatile SingularAttribute<PatternSubnetProtocol, Long> packetsOut;
	/**
	 * pattern, set and subnet refer to other entities and can therefore be used as join targets in
	 * criteria queries.
	 */
	public static volatile SingularAttribute<PatternSubnetProtocol, Pattern> pattern;
	public static volatile SingularAttribute<PatternSubnetProtocol, Integer> protocolNumber;
	public static volatile SingularAttribute<PatternSubnetProtocol, SubnetSet> set;
	public static volatile SingularAttribute<PatternSubnetProtocol, Subnet> subnet;
	/**
	 * time is typed as java.util.Date, so criteria comparisons on it take Date values.
	 */
	public static volatile SingularAttribute<PatternSubnetProtocol, Date> time;

}
