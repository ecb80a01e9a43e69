/*
 * JPA static metamodel for ExporterDeviceQoSG3; all attributes are inherited.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceQoSG3.class)
public class ExporterDeviceQoSG3_ extends ExporterDeviceQoS_ {

}
