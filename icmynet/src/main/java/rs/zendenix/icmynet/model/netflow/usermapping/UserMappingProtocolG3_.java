/*
 * Static metamodel for UserMappingProtocolG3, inheriting all attributes from UserMappingProtocol_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingProtocolG3.class)
public class UserMappingProtocolG3_ extends UserMappingProtocol_ {

}
