/*
 * JPA Criteria metamodel for ExporterDeviceProtocolG2; it inherits every attribute from
 * ExporterDeviceProtocol_.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceProtocolG2.class)
public class ExporterDeviceProtocolG2_ extends ExporterDeviceProtocol_{

}
