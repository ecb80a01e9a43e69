/*
 * JPA static metamodel for the g2 entity; it inherits every attribute from
 * ExporterInterfaceTotal_.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceTotalG2.class)
public class ExporterInterfaceTotalG2_ extends ExporterInterfaceTotal_ {
		
}
