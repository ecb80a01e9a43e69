/*
 * Static metamodel for ExporterDeviceServiceG2, adding no attributes beyond the base metamodel.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceServiceG2.class)
public class ExporterDeviceServiceG2_ extends ExporterDeviceService_ {

}
