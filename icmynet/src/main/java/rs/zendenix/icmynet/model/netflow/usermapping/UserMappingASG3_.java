/*
 * Static metamodel for UserMappingASG3 with no attributes beyond those inherited from
 * UserMappingAS_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingASG3.class)
public class UserMappingASG3_ extends UserMappingAS_ {

}
