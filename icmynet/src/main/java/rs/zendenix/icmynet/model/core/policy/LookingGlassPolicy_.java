/*
 * JPA static metamodel for LookingGlassPolicy, with one field per persistent attribute for
 * type-checked Criteria queries. The persistence provider sets these fields at startup, and they
 * are null before then.
 */
package rs.zendenix.icmynet.model.core.policy;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(LookingGlassPolicy.class)
public class LookingGlassPolicy_
{
   public static volatile SingularAttribute<LookingGlassPolicy, Long> id;
   public static volatile SingularAttribute<LookingGlassPolicy, String> name;
   public static volatile SingularAttribute<LookingGlassPolicy, String> sshKey;
   public static volatile SingularAttribute<LookingGlassPolicy, String> username;
   public static volatile SingularAttribute<LookingGlassPolicy, String> password;
   public static volatile SingularAttribute<LookingGlassPolicy, LookingGlassProtocol> lookingGlassProtocol;
}
