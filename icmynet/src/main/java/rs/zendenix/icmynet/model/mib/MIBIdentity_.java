/*
 * Static JPA metamodel for MIBIdentity. It extends MIBElement_, so typed Criteria queries reach
 * the inherited attributes as well as contact_info, last_updated and organization.
 */
package rs.zendenix.icmynet.model.mib;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = MIBIdentity.class)
public class MIBIdentity_ extends MIBElement_
{
   public static volatile SingularAttribute<MIBIdentity, String> contact_info;
   public static volatile SingularAttribute<MIBIdentity, Date> last_updated;
   public static volatile SingularAttribute<MIBIdentity, String> organization;
}
