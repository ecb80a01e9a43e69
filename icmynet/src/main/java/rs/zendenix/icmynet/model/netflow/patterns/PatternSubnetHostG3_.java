package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * @see PatternSubnetHostG3
 * 
 */
@StaticMetamodel(PatternSubnetHostG3.class)
public class PatternSubnetHostG3_ extends PatternSubnetHost_ {
}
