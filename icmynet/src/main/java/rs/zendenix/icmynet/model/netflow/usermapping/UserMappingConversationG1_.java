/*
 * Static JPA metamodel for the G1 entity, inheriting every attribute from
 * UserMappingConversation_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingConversationG1.class)
public class UserMappingConversationG1_ extends UserMappingConversation_ {

}
