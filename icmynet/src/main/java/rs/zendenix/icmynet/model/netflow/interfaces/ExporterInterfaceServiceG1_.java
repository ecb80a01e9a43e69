/*
 * JPA static metamodel for ExporterInterfaceServiceG1; adds nothing beyond inherited attributes.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ExporterInterfaceServiceG1.class)
public class ExporterInterfaceServiceG1_
		extends
        ExporterInterfaceService_ {

}
