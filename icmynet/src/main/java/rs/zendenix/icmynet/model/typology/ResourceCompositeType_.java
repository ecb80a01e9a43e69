/*
 * Holds the JPA static metamodel for ResourceCompositeType. The persistence provider fills these
 * static attributes when it starts, which lets criteria queries refer to fields through typed
 * attributes instead of string names.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.expression.Expression;

@StaticMetamodel(ResourceCompositeType.class)
public class ResourceCompositeType_ {

    /**
     * There is one attribute per persistent field, named exactly as the entity field, so renaming
     * a field needs a matching change here.
     */
    public static volatile SingularAttribute<ResourceCompositeType, Expression> expression;
    public static volatile SingularAttribute<ResourceCompositeType, Boolean> hidden;
    public static volatile SingularAttribute<ResourceCompositeType, Long> idResourceCompositeType;
    public static volatile SingularAttribute<ResourceCompositeType, Boolean> indActive;
    public static volatile SingularAttribute<ResourceCompositeType, Boolean> indSystem;
    public static volatile SingularAttribute<ResourceCompositeType, MonitorType> monitorType;
    public static volatile SingularAttribute<ResourceCompositeType, Integer> ordering;
    public static volatile SingularAttribute<ResourceCompositeType, ResourceCategory> resourceCategory;

}
