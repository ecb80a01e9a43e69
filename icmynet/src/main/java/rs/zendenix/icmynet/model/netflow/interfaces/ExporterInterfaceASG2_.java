/*
 * Criteria-query metamodel for the g2 entity, inheriting every attribute.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceASG2.class)
public class ExporterInterfaceASG2_ extends ExporterInterfaceAS_ {

}
