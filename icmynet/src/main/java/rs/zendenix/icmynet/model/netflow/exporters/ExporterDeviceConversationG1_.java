/*
 * Static JPA metamodel for the G1 entity, adding no attributes of its own.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceConversationG1.class)
public class ExporterDeviceConversationG1_ extends ExporterDeviceConversation_ {

}
