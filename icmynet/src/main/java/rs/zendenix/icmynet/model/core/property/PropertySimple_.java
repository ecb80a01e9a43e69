/*
 * Declares the typed criteria-query attribute for PropertySimple's value string, filled in by the
 * JPA provider.
 */
package rs.zendenix.icmynet.model.core.property;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for entity {@link PropertySimple}.
 *  
 */
@StaticMetamodel(PropertySimple.class)
public class PropertySimple_ extends Property_ {

	public static volatile SingularAttribute<PropertySimple, String> value;
}
