/*
 * Static JPA metamodel for MIBModuleImport, whose typed attributes the provider fills at startup
 * so criteria queries can refer to the entity's fields by their Java names without strings.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel (MIBModuleImport.class)
public class MIBModuleImport_ {

	 public static volatile SingularAttribute<MIBModuleImport, Long> id;
	 public static volatile  SingularAttribute<MIBModuleImport, MIBModule> import_from_module;
	 public static volatile SingularAttribute<MIBModuleImport, String> imports;
	 public static volatile SingularAttribute<MIBModuleImport, MIBModule> owner_module;
}
