package rs.zendenix.icmynet.model.core.property;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 *  Static metamodel for superclass {@link Property} for all classes which extend it.
 *  
 */
@StaticMetamodel(Property.class)
public class Property_ {

	public static volatile SingularAttribute<Property, Long> id;
	public static volatile SingularAttribute<Property, String> name;
	public static volatile SingularAttribute<Property, String> description;
	public static volatile SingularAttribute<Property, ValueType> valueType;
	public static volatile SingularAttribute<Property, String> unit;
}
