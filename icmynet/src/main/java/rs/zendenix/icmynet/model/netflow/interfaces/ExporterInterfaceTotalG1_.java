/*
 * JPA static metamodel for the g1 entity; it inherits every attribute from
 * ExporterInterfaceTotal_.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceTotalG1.class)
public class ExporterInterfaceTotalG1_ extends ExporterInterfaceTotal_ {
		
}
