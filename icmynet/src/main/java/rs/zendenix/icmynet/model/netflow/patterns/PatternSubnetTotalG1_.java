/*
 * JPA metamodel for the G1 entity; every attribute is inherited from PatternSubnetTotal_.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetTotalG1.class)
public class PatternSubnetTotalG1_ extends PatternSubnetTotal_ {

}
