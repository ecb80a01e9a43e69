package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * Meta data model for jpa query api.
 *
 */
@StaticMetamodel(PatternSubnetQoSG3.class)
public class PatternSubnetQoSG3_ extends PatternSubnetQoS_ {

}
