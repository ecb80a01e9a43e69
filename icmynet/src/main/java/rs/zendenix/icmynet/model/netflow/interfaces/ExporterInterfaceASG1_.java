/*
 * Criteria-query metamodel for the g1 entity, inheriting every attribute.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceASG1.class)
public class ExporterInterfaceASG1_ extends ExporterInterfaceAS_ {

}
