package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * Declares nothing; queries on PatternSubnetASG3 use the attributes inherited from
 * PatternSubnetAS_.
 */
@StaticMetamodel(PatternSubnetASG3.class)
public class PatternSubnetASG3_ extends PatternSubnetAS_ {
}
