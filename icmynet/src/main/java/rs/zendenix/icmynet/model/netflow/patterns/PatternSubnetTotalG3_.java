/*
 * JPA metamodel for the G3 entity; every attribute is inherited from PatternSubnetTotal_.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PatternSubnetTotalG3.class)
public class PatternSubnetTotalG3_ extends PatternSubnetTotal_ {

}
