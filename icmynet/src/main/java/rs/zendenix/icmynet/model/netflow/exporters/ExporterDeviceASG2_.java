/*
 * JPA metamodel for ExporterDeviceASG2; all attributes come from ExporterDeviceAS_.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceASG2.class)
public class ExporterDeviceASG2_ extends ExporterDeviceAS_ {

	
}
