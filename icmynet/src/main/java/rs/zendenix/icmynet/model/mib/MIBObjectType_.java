/*
 * Static JPA metamodel for MIBObjectType, giving criteria queries typed handles on six String
 * attributes beyond those inherited from MIBElement_. The JPA provider fills these volatile static
 * fields at runtime.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBObjectType.class)
public class MIBObjectType_ extends MIBElement_ {
	public static volatile SingularAttribute<MIBObjectType, String> access;
	public static volatile SingularAttribute<MIBObjectType, String> default_value;
	public static volatile SingularAttribute<MIBObjectType, String> index;
	public static volatile SingularAttribute<MIBObjectType, String> syntax;
	public static volatile SingularAttribute<MIBObjectType, String> syntax_values;
	public static volatile SingularAttribute<MIBObjectType, String> units;
}
