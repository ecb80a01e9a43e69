/*
 * Criteria metamodel for PatternSubnetProtocolG3, with no attributes beyond
 * PatternSubnetProtocol_.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetProtocolG3.class)
public class PatternSubnetProtocolG3_ extends PatternSubnetProtocol_ {
}
