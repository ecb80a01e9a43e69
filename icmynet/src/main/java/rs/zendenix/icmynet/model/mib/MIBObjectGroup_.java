/*
 * Static JPA metamodel for MIBObjectGroup, exposing its objects attribute to typed criteria
 * queries.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBObjectGroup.class)
public class MIBObjectGroup_ extends MIBElement_ {
	public static volatile SingularAttribute<MIBObjectGroup, String> objects;
}
