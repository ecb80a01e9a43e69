/*
 * JPA Criteria metamodel for ExporterDeviceProtocolG3; it inherits every attribute from
 * ExporterDeviceProtocol_.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceProtocolG3.class)
public class ExporterDeviceProtocolG3_ extends ExporterDeviceProtocol_{

}
