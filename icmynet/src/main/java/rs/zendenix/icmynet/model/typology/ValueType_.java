/*
 * JPA static metamodel for ValueType, whose static attributes the persistence provider fills in so
 * that criteria queries can refer to its fields by type.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ValueType.class)
public class ValueType_ {
    public static volatile SingularAttribute<ValueType, Long> idValueType;
    public static volatile SingularAttribute<ValueType, Boolean> indEvid;
    public static volatile SingularAttribute<ValueType, Boolean> indResource;
    public static volatile SingularAttribute<ValueType, String> name;

}
