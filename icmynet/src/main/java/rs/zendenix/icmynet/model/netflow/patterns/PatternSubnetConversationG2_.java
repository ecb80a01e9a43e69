/*
 * JPA static metamodel for the g2 entity, inheriting every attribute handle.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetConversationG2.class)
public class PatternSubnetConversationG2_ extends PatternSubnetConversation_ {
}
