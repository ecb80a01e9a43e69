/*
 * Static metamodel for ExporterDeviceServiceG1, adding no attributes beyond the base metamodel.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceServiceG1.class)
public class ExporterDeviceServiceG1_ extends ExporterDeviceService_ {

}
