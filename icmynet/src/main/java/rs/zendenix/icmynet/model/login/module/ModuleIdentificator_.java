/*
 * JPA static metamodel for ModuleIdentificator: the persistence provider fills each field, giving
 * type-safe criteria-query references to the six persistent attributes with their value types.
 */
package rs.zendenix.icmynet.model.login.module;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ModuleIdentificator.class)
public class ModuleIdentificator_ {
	public static volatile SingularAttribute<ModuleIdentificator, String> description;
	public static volatile SingularAttribute<ModuleIdentificator, Integer> id;
	public static volatile SingularAttribute<ModuleIdentificator, String> name;
	public static volatile SingularAttribute<ModuleIdentificator, Integer> order;
	public static volatile SingularAttribute<ModuleIdentificator, String> settingsItem;
	public static volatile SingularAttribute<ModuleIdentificator, String> tag;
}
