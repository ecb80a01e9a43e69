package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link UserMappingServiceG1}.
 *
 */
@StaticMetamodel(UserMappingServiceG1.class)
public class UserMappingServiceG1_ extends UserMappingService_ {
}
