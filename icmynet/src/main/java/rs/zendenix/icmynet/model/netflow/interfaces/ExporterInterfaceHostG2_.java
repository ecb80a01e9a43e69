/*
 * Gives ExporterInterfaceHostG2 criteria queries every inherited ExporterInterfaceHost_ attribute,
 * adding none.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceHostG2.class)
public class ExporterInterfaceHostG2_  extends ExporterInterfaceHost_ {

}
