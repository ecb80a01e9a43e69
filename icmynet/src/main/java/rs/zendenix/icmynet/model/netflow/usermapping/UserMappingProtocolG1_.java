/*
 * Static metamodel for UserMappingProtocolG1, exposing only attributes inherited from
 * UserMappingProtocol_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingProtocolG1.class)
public class UserMappingProtocolG1_ extends UserMappingProtocol_ {

}
