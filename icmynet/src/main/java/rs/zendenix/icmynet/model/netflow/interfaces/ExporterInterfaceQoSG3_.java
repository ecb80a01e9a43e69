package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.metamodel.StaticMetamodel;

/**
 * The Query Type metamodel.
 */
@StaticMetamodel(value = ExporterInterfaceQoSG3.class)
public class ExporterInterfaceQoSG3_
                      extends ExporterInterfaceQoS_
{


}
