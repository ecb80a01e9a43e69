/*
 * Static metamodel for ExporterDeviceServiceG3, adding no attributes beyond the base metamodel.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceServiceG3.class)
public class ExporterDeviceServiceG3_ extends ExporterDeviceService_ {

}
