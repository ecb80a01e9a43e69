/*
 * Gives ExporterInterfaceHostG1 criteria queries every inherited ExporterInterfaceHost_ attribute,
 * adding none.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceHostG1.class)
public class ExporterInterfaceHostG1_ extends ExporterInterfaceHost_ {

}
