/*
 * Static JPA metamodel for the G2 entity, inheriting every attribute from
 * UserMappingConversation_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingConversationG2.class)
public class UserMappingConversationG2_ extends UserMappingConversation_ {

}
