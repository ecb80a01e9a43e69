/*
 * Static JPA metamodel for the G3 entity, adding no attributes of its own.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceConversationG3.class)
public class ExporterDeviceConversationG3_ extends ExporterDeviceConversation_ {

}
