/*
 * Static JPA metamodel for PatternSubnetServiceG3; it inherits all its attributes from
 * PatternSubnetService_.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetServiceG3.class)
public class PatternSubnetServiceG3_ extends PatternSubnetService_ {

}
