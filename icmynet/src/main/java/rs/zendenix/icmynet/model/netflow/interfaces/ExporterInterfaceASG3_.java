/*
 * Criteria-query metamodel for the g3 entity, inheriting every attribute.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceASG3.class)
public class ExporterInterfaceASG3_ extends ExporterInterfaceAS_ {

}
