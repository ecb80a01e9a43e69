package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * @see PatternSubnetHostG1
 * 
 */
@StaticMetamodel(PatternSubnetHostG1.class)
public class PatternSubnetHostG1_ extends PatternSubnetHost_ {
}
