/*
 * Static JPA metamodel for MIBComplianceModule: the provider fills these typed attributes (id,
 * parent compliance, mandatory groups, name) for use in criteria queries.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBComplianceModule.class)
public class MIBComplianceModule_
{
	public static volatile SingularAttribute<MIBComplianceModule, Long> id;
	public static volatile SingularAttribute<MIBComplianceModule, MIBCompliance> compliance;
	public static volatile SingularAttribute<MIBComplianceModule, String> mandatory_groups;
	public static volatile SingularAttribute<MIBComplianceModule, String> name;
}
