/*
 * JPA metamodel for ExporterDeviceTotalG3, adding no attributes beyond ExporterDeviceTotal_.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceTotalG3.class)
public class ExporterDeviceTotalG3_ extends ExporterDeviceTotal_ {
	
}
