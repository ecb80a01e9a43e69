/*
 * JPA metamodel for the G2 entity; every attribute is inherited from PatternSubnetTotal_.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetTotalG2.class)
public class PatternSubnetTotalG2_ extends PatternSubnetTotal_ {

}
