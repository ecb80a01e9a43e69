/*
 * Static metamodel for UserMappingASG2 with no attributes beyond those inherited from
 * UserMappingAS_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingASG2.class)
public class UserMappingASG2_ extends UserMappingAS_ {

}
