/*
 * JPA static metamodel for UserMappingQoSG3; adds no attributes beyond those inherited from
 * UserMappingQoS_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingQoSG3.class)
public class UserMappingQoSG3_ extends UserMappingQoS_ {
}
