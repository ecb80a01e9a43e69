/*
 * Static JPA metamodel for MIBNotificationType, exposing its objects column to typed criteria
 * queries.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBNotificationType.class)
public class MIBNotificationType_ extends MIBElement_ {
	public static volatile SingularAttribute<MIBNotificationType, String> objects;
}
