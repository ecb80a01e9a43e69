/*
 * JPA criteria metamodel for the third-grain entity; every attribute comes from the parent.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingTotalG3.class)
public class UserMappingTotalG3_ extends UserMappingTotal_ {
}
