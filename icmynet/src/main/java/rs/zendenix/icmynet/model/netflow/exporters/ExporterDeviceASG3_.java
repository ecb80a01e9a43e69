/*
 * JPA metamodel for ExporterDeviceASG3; all attributes come from ExporterDeviceAS_.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceASG3.class)
public class ExporterDeviceASG3_ extends ExporterDeviceAS_ {
    
}
