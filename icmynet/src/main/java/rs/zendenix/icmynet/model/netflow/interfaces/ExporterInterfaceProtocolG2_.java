/*
 * Static metamodel for the g2 entity, adding no attributes beyond its parent's.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceProtocolG2.class)
public class ExporterInterfaceProtocolG2_ extends ExporterInterfaceProtocol_ {

}
