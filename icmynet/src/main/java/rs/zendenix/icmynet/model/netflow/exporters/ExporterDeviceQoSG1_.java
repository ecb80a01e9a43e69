/*
 * JPA static metamodel for ExporterDeviceQoSG1; all attributes are inherited.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceQoSG1.class)
public class ExporterDeviceQoSG1_ extends ExporterDeviceQoS_ {

}
