/*
 * JPA static metamodel for ExporterDeviceQoSG2; all attributes are inherited.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceQoSG2.class)
public class ExporterDeviceQoSG2_ extends ExporterDeviceQoS_ {

}
