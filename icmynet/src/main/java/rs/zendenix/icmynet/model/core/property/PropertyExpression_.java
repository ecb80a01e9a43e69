/*
 * JPA static metamodel for PropertyExpression, exposing its expression attribute to type-checked
 * criteria queries.
 */
package rs.zendenix.icmynet.model.core.property;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PropertyExpression.class)
public class PropertyExpression_ extends Property_ {

	public static volatile SingularAttribute<PropertyExpression, String> expression;
}
