/*
 * Criteria-query metamodel for the G1 entity; it adds no attributes beyond its parent.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceHostG1.class)
public class ExporterDeviceHostG1_ extends ExporterDeviceHost_ {

}
