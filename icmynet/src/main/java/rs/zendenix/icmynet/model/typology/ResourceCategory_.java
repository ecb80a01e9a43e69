/*
 * Static JPA metamodel for ResourceCategory, whose static volatile fields the persistence provider
 * fills at startup so Criteria queries can reference attributes with type checking; owner is the
 * single-valued link to SubdeviceCategory.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ResourceCategory.class)
public class ResourceCategory_ {

    public static volatile SingularAttribute<ResourceCategory, String> description;
    public static volatile SingularAttribute<ResourceCategory, SubdeviceCategory> owner;
    public static volatile SingularAttribute<ResourceCategory, Long> id;
    public static volatile SingularAttribute<ResourceCategory, Boolean> indSystem;
    public static volatile SingularAttribute<ResourceCategory, String> name;
    public static volatile SingularAttribute<ResourceCategory, String> unit;

}
