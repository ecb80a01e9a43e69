/*
 * JPA metamodel for ExporterDeviceASG1; all attributes come from ExporterDeviceAS_.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceASG1.class)
public class ExporterDeviceASG1_ extends ExporterDeviceAS_ {

   
}
