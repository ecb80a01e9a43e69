/*
 * Static JPA metamodel for MIBComplianceModuleGroup. The JPA provider fills its four attribute
 * fields, so criteria queries can name the entity's attributes with checked types.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBComplianceModuleGroup.class)
public class MIBComplianceModuleGroup_ {

	public static volatile SingularAttribute<MIBComplianceModuleGroup, String> compliance_group;
	public static volatile SingularAttribute<MIBComplianceModuleGroup, String> description;
	public static volatile SingularAttribute<MIBComplianceModuleGroup, Long> id;
	public static volatile SingularAttribute<MIBComplianceModuleGroup, MIBComplianceModule> module;

}
