/*
 * JPA criteria metamodel for the first-grain entity, adding nothing to the inherited attributes.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingTotalG1.class)
public class UserMappingTotalG1_ extends UserMappingTotal_ {

}
