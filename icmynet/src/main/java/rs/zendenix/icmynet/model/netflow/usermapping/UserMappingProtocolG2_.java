/*
 * Static metamodel for UserMappingProtocolG2, with only the attributes inherited from
 * UserMappingProtocol_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingProtocolG2.class)
public class UserMappingProtocolG2_ extends UserMappingProtocol_ {

}
