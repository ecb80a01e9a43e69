/*
 * Static JPA metamodel for PatternSubnetServiceG1; it inherits all its attributes from
 * PatternSubnetService_.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetServiceG1.class)
public class PatternSubnetServiceG1_ extends PatternSubnetService_ {

}
