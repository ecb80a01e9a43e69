/*
 * Static metamodel for UserMappingASG1 with no attributes beyond those inherited from
 * UserMappingAS_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingASG1.class)
public class UserMappingASG1_ extends UserMappingAS_ {

}
