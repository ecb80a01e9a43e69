/*
 * Static JPA metamodel for PatternSubnetAS, giving criteria queries typed references to its id,
 * pattern, time, subnet, set and AS number, plus twelve Long counters. The counters cover packets,
 * bytes and flows, each split by in or out and by source or destination. The persistence provider
 * fills these volatile static fields at runtime, so they stay null until the persistence unit
 * initialises.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

@StaticMetamodel(PatternSubnetAS.class)
public class PatternSubnetAS_ {
    public static volatile SingularAttribute<PatternSubnetAS, Long> id;
    public static volatile SingularAttribute<PatternSubnetAS, Pattern> pattern;
    public static volatile SingularAttribute<PatternSubnetAS, Date> time;
    public static volatile SingularAttribute<PatternSubnetAS, Subnet> subnet;
    public static volatile SingularAttribute<PatternSubnetAS, SubnetSet> set;
    public static volatile SingularAttribute<PatternSubnetAS, Integer> asNumber;
    /**
     * The counter names follow one scheme, metric then direction then endpoint; packetsOutSrc, for
     * example, pairs outbound with source.
     */
    public static volatile SingularAttribute<PatternSubnetAS, Long> packetsOutSrc;
    public static volatile SingularAttribute<PatternSubnetAS, Long> packetsOutDst;
    public static volatile SingularAttribute<PatternSubnetAS, Long> packetsInSrc;
    public static volatile SingularAttribute<PatternSubnetAS, Long> packetsInDst;
    public static volatile SingularAttribute<PatternSubnetAS, Long> bytesOutSrc;
    public static volatile SingularAttribute<PatternSubnetAS, Long> bytesOutDst;
    public static volatile SingularAttribute<PatternSubnetAS, Long> bytesInSrc;
    public static volatile SingularAttribute<PatternSubnetAS, Long> bytesInDst;
    public static volatile SingularAttribute<PatternSubnetAS, Long> flowsOutSrc;
    public static volatile SingularAttribute<PatternSubnetAS, Long> flowsOutDst;
    public static volatile SingularAttribute<PatternSubnetAS, Long> flowsInSrc;
    public static volatile SingularAttribute<PatternSubnetAS, Long> flowsInDst;
}
