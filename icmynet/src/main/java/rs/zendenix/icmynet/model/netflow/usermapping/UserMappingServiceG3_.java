package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link UserMappingServiceG3}.
 *
 */
@StaticMetamodel(UserMappingServiceG3.class)
public class UserMappingServiceG3_ extends UserMappingService_ {
}
