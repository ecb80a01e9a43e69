/*
 * Static JPA metamodel for MIBCompliance; it declares no attributes itself and inherits those of
 * MIBElement_.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBCompliance.class)
public class MIBCompliance_ extends MIBElement_
{
}
