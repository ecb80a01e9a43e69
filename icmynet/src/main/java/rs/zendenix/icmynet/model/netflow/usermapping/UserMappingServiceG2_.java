package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link UserMappingServiceG2}.
 *
 */
@StaticMetamodel(UserMappingServiceG2.class)
public class UserMappingServiceG2_ extends UserMappingService_ {
}
