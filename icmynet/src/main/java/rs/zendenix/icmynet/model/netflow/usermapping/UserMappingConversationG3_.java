/*
 * Static JPA metamodel for the G3 entity, inheriting every attribute from
 * UserMappingConversation_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingConversationG3.class)
public class UserMappingConversationG3_ extends UserMappingConversation_ {

}
