/*
 * Criteria metamodel for PatternSubnetProtocolG1, adding no attributes of its own.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetProtocolG1.class)
public class PatternSubnetProtocolG1_ extends PatternSubnetProtocol_ {
}
