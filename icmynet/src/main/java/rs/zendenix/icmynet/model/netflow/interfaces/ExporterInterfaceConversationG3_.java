/*
 * Static metamodel for the G3 entity; all attributes come from ExporterInterfaceConversation_.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceConversationG3.class)
public class ExporterInterfaceConversationG3_ extends ExporterInterfaceConversation_ {
}
