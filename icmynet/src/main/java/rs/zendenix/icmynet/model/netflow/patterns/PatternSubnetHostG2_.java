package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * @see PatternSubnetHostG2
 * 
 */
@StaticMetamodel(PatternSubnetHostG2.class)
public class PatternSubnetHostG2_ extends PatternSubnetHost_ {
}
