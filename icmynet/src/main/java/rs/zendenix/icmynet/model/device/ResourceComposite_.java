/*
 * JPA static metamodel for ResourceComposite. At startup the persistence provider fills these
 * static fields so that Criteria queries can refer to entity attributes through typed constants
 * instead of strings.
 */
package rs.zendenix.icmynet.model.device;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.typology.ResourceCompositeType;

@StaticMetamodel(ResourceComposite.class)
public class ResourceComposite_ {

    /**
     * Each field's name and type must match the entity field of the same name, or the provider
     * leaves it unset.
     */
    public static volatile SingularAttribute<ResourceComposite, Long> id;
    public static volatile SingularAttribute<ResourceComposite, Boolean> hidden;
    public static volatile SingularAttribute<ResourceComposite, Double> value;
    public static volatile SingularAttribute<ResourceComposite, Monitor> monitor;
    public static volatile SingularAttribute<ResourceComposite, ResourceCompositeType> resourceCompositeType;

}
