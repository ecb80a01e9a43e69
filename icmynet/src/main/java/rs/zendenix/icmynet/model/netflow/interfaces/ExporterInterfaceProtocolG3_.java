/*
 * Static metamodel for the g3 entity, adding no attributes beyond its parent's.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceProtocolG3.class)
public class ExporterInterfaceProtocolG3_ extends ExporterInterfaceProtocol_ {

}
