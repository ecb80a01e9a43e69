/*
 * JPA static metamodel for FilterAction, giving Criteria queries typed references to its
 * persistent attributes, which the persistence provider assigns when it starts.
 */
package rs.zendenix.icmynet.model.filter.actions;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.filter.Criterion;

@StaticMetamodel (FilterAction.class)
public class FilterAction_ {

    public static volatile SingularAttribute<FilterAction, String> action;
    public static volatile SingularAttribute<FilterAction, Criterion> criterion;
    public static volatile SingularAttribute<FilterAction, String> description;
    public static volatile SingularAttribute<FilterAction, Boolean> disabled;
    public static volatile SingularAttribute<FilterAction, Long> id;
    public static volatile SingularAttribute<FilterAction, String> name;
    public static volatile SingularAttribute<FilterAction, Integer> ordering;
    // This is the attribute that FilterActionSet.actions names in mappedBy; ordering above is the
    // field its @OrderBy sorts on.
    public static volatile SingularAttribute<FilterAction, FilterActionSet> owner;
}
