/*
 * JPA static metamodel for MIBTextualConvention, whose static attributes the persistence provider
 * fills in at startup. Each attribute names one persistent field for type-safe Criteria queries,
 * for example name with a String value.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBTextualConvention.class)
public class MIBTextualConvention_ {
    public static volatile SingularAttribute<MIBTextualConvention, String> description;
    public static volatile SingularAttribute<MIBTextualConvention, String> display_hint;
    /**
     * Typed Long, the boxed form of the entity's long id.
     */
    public static volatile SingularAttribute<MIBTextualConvention, Long> id;
    public static volatile SingularAttribute<MIBTextualConvention, MIBModule> module;
    public static volatile SingularAttribute<MIBTextualConvention, String> name;
    public static volatile SingularAttribute<MIBTextualConvention, String> reference;
    public static volatile SingularAttribute<MIBTextualConvention, String> status;
    public static volatile SingularAttribute<MIBTextualConvention, String> syntax;

}
