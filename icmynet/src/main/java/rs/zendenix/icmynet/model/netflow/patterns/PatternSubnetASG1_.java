/*
 * Static metamodel for PatternSubnetASG1; it declares no attributes and only inherits them from
 * PatternSubnetAS_.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetASG1.class)
public class PatternSubnetASG1_ extends PatternSubnetAS_ {
}
