/*
 * Declares the typed criteria-query attribute for PropertyRegex's regex string, filled in by the
 * JPA provider.
 */
package rs.zendenix.icmynet.model.core.property;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for entity {@link PropertyRegex}.
 *
 */
@StaticMetamodel(PropertyRegex.class)
public class PropertyRegex_ extends Property_ {

	public static volatile SingularAttribute<PropertyRegex, String> regex;
}
