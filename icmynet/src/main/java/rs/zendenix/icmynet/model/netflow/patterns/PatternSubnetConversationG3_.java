/*
 * JPA static metamodel for the g3 entity, inheriting every attribute handle.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetConversationG3.class)
public class PatternSubnetConversationG3_ extends PatternSubnetConversation_ {
}
