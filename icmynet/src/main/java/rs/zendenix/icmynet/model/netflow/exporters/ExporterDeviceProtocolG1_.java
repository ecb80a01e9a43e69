/*
 * JPA Criteria metamodel for ExporterDeviceProtocolG1; it inherits every attribute from
 * ExporterDeviceProtocol_.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceProtocolG1.class)
public class ExporterDeviceProtocolG1_ extends ExporterDeviceProtocol_{

}
