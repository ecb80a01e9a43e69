/*
 * Static JPA metamodel for the G2 entity, adding no attributes of its own.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterDeviceConversationG2.class)
public class ExporterDeviceConversationG2_ extends ExporterDeviceConversation_ {

}
