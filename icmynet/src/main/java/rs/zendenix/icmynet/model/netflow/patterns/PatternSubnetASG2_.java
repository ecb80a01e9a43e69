/*
 * Static metamodel for PatternSubnetASG2, relying entirely on attributes inherited from
 * PatternSubnetAS_.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetASG2.class)
public class PatternSubnetASG2_ extends PatternSubnetAS_ {
}
