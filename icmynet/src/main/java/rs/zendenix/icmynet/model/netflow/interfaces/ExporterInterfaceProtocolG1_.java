/*
 * Static metamodel for the g1 entity, adding no attributes beyond its parent's.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceProtocolG1.class)
public class ExporterInterfaceProtocolG1_ extends ExporterInterfaceProtocol_ {

}
