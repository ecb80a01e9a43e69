/*
 * Static JPA metamodel for MIBIdentityRevision: the provider fills these attributes, so Criteria
 * queries can refer to description, id, identity and revision with type checking instead of string
 * names.
 */
package rs.zendenix.icmynet.model.mib;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = MIBIdentityRevision.class)
public class MIBIdentityRevision_
{
   public static volatile SingularAttribute<MIBIdentityRevision, String> description;
   public static volatile SingularAttribute<MIBIdentityRevision, Long> id;
   public static volatile SingularAttribute<MIBIdentityRevision, MIBIdentity> identity;
   public static volatile SingularAttribute<MIBIdentityRevision, Date> revision;
}
