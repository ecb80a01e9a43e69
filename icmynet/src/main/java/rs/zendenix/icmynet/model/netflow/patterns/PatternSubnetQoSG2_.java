package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * Meta data model for jpa query api.
 *
 */
@StaticMetamodel(PatternSubnetQoSG2.class)
public class PatternSubnetQoSG2_ extends PatternSubnetQoS_ {
	
}
