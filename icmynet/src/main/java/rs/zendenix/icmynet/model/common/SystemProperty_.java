/*
 * Static JPA metamodel for SystemProperty; the provider fills these four attributes so that
 * criteria queries can refer to fields in a type-safe way.
 */
package rs.zendenix.icmynet.model.common;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SystemProperty.class)
public class SystemProperty_ {
	public static volatile SingularAttribute<SystemProperty, String> name;
	public static volatile SingularAttribute<SystemProperty, String> tag;
	public static volatile SingularAttribute<SystemProperty, PropertyType> type;
	public static volatile SingularAttribute<SystemProperty, String> value;
}
