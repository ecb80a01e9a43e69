/*
 * JPA static metamodel for ExporterInterfaceServiceG2; adds nothing beyond inherited attributes.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceServiceG2.class)
public class ExporterInterfaceServiceG2_
		extends
        ExporterInterfaceService_ {

}
