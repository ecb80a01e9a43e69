package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * The Query Type metamodel.
 */
@StaticMetamodel(value = ExporterInterfaceQoSG2.class)
public class ExporterInterfaceQoSG2_
                      extends ExporterInterfaceQoS_
{


}
