/*
 * Static JPA metamodel for MIBComplianceModuleObject; the persistence provider fills these
 * attribute fields so criteria queries can refer to the entity's attributes with type checks.
 * Attribute names follow the entity's field names, such as minimum_access, not its getter names.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBComplianceModuleObject.class)
public class MIBComplianceModuleObject_
{
	public static volatile SingularAttribute<MIBComplianceModuleObject, Long> id;
	public static volatile SingularAttribute<MIBComplianceModuleObject, String> description;
	public static volatile SingularAttribute<MIBComplianceModuleObject, String> minimum_access;
	public static volatile SingularAttribute<MIBComplianceModuleObject, String> syntax;
	public static volatile SingularAttribute<MIBComplianceModuleObject, String> write_syntax;
	public static volatile SingularAttribute<MIBComplianceModuleObject, MIBComplianceModule> module;
	public static volatile SingularAttribute<MIBComplianceModuleObject, String> name;
}
