/*
 * Gives ExporterInterfaceHostG3 criteria queries every inherited ExporterInterfaceHost_ attribute,
 * adding none.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceHostG3.class)
public class ExporterInterfaceHostG3_ extends ExporterInterfaceHost_ {

}
