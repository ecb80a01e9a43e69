/*
 * Static JPA metamodel for SubdeviceCategory: each field names one persistent attribute so that
 * criteria queries can refer to it with type checks, and the persistence provider fills these
 * fields in when it starts.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SubdeviceCategory.class)
public class SubdeviceCategory_ {
	public static volatile SingularAttribute<SubdeviceCategory, String> description;
	public static volatile SingularAttribute<SubdeviceCategory, Long> id;
	public static volatile SingularAttribute<SubdeviceCategory, Boolean> indSystem;
	public static volatile SingularAttribute<SubdeviceCategory, String> name;
	public static volatile ListAttribute<SubdeviceCategory, ResourceCategory> resourceCategories;
}
