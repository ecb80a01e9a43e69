/*
 * JPA static metamodel for PatternSubnetConversation, giving typed attribute handles for criteria
 * queries. The JPA provider fills these static fields when the persistence unit starts, so they
 * stay null before that. The g1, g2 and g3 metamodels inherit these handles.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(PatternSubnetConversation.class)
public class PatternSubnetConversation_ {
    /**
     * The provider binds each field to the entity attribute of the same name, so renaming one side
     * without the other leaves that field unpopulated.
     */
    public static volatile SingularAttribute<PatternSubnetConversation, Date> time;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> id;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> set;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> subnet;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> pattern;
    /**
     * Criteria comparisons on the two address attributes take IPAddress values, the attributes'
     * Java type.
     */
    public static volatile SingularAttribute<PatternSubnetConversation, IPAddress> sourceAddress;
    public static volatile SingularAttribute<PatternSubnetConversation, IPAddress> destinationAddress;
    public static volatile SingularAttribute<PatternSubnetConversation, Integer> protocolNumber;
    public static volatile SingularAttribute<PatternSubnetConversation, Integer> portNumber;
    public static volatile SingularAttribute<PatternSubnetConversation, Boolean> isSourceInitiator;
    /**
     * Bytes, flows and packets are each split four ways, Dst or Src combined with In or Out,
     * giving twelve Long counters.
     */
    public static volatile SingularAttribute<PatternSubnetConversation, Long> bytesDstIn;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> bytesDstOut;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> bytesSrcIn;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> bytesSrcOut;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> flowsDstIn;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> flowsDstOut;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> flowsSrcIn;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> flowsSrcOut;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> packetsDstIn;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> packetsDstOut;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> packetsSrcIn;
    public static volatile SingularAttribute<PatternSubnetConversation, Long> packetsSrcOut;
}
