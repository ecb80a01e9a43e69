package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * Meta data model for jpa query api.
 *
 */
@StaticMetamodel(PatternSubnetQoSG1.class)
public class PatternSubnetQoSG1_ extends PatternSubnetQoS_ {

}
