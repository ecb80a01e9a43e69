/*
 * JPA static metamodel for SimpleExpression; the persistence provider fills these attributes so
 * criteria queries can name fieldName and fieldValue type-safely.
 */
package rs.zendenix.icmynet.model.expression;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SimpleExpression.class)

public class SimpleExpression_ extends Expression_ {
	
	public static volatile SingularAttribute<SimpleExpression, String> fieldName;
	public static volatile SingularAttribute<SimpleExpression, String> fieldValue;

}
