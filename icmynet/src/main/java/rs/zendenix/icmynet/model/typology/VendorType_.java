/*
 * Static JPA metamodel for VendorType. The provider fills these attributes when the persistence
 * unit starts, so criteria queries can name the fields through typed constants instead of strings.
 */
package rs.zendenix.icmynet.model.typology;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VendorType.class)
public class VendorType_ {
	public static volatile SingularAttribute<VendorType, Long> id;
	public static volatile SingularAttribute<VendorType, String> oid;
	public static volatile SingularAttribute<VendorType, String> name;
	public static volatile SingularAttribute<VendorType, Boolean> indSystem;
}
