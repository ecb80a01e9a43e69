/*
 * JPA static metamodel for FilterActionSet: the persistence provider fills these typed attribute
 * references so that Criteria queries can name fields without strings.
 */
package rs.zendenix.icmynet.model.filter.actions;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel (FilterActionSet.class)
public class FilterActionSet_ {

    public static volatile ListAttribute<FilterActionSet, FilterAction> actions;
    public static volatile SingularAttribute<FilterActionSet, String> defaultAction;
    public static volatile SingularAttribute<FilterActionSet, Long> id;
    // Named after the field, not after the getter serviceName.
    public static volatile SingularAttribute<FilterActionSet, String> service_name;
}
