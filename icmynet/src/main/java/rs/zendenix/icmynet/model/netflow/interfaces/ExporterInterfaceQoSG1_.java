package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * The Query Type metamodel.
 */
@StaticMetamodel(value = ExporterInterfaceQoSG1.class)
public class ExporterInterfaceQoSG1_
                      extends ExporterInterfaceQoS_
{


}
