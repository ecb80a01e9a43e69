/*
 * JPA metamodel for ExporterDeviceTotalG2, adding no attributes beyond ExporterDeviceTotal_.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceTotalG2.class)
public class ExporterDeviceTotalG2_ extends ExporterDeviceTotal_ {
	
}
