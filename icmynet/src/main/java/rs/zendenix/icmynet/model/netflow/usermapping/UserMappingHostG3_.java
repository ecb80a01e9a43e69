/*
 * Static JPA metamodel for UserMappingHostG3, inheriting every attribute from UserMappingHost_.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = UserMappingHostG3.class)
public class UserMappingHostG3_ extends UserMappingHost_ {}
