/*
 * JPA static metamodel for Expression, whose attribute fields the persistence provider fills at
 * startup for type-safe criteria queries.
 */
package rs.zendenix.icmynet.model.expression;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Expression.class)
public class Expression_ {
	public static volatile SingularAttribute<Expression, Long> idExpression;
	public static volatile SingularAttribute<Expression, Integer> ordering;
	public static volatile SingularAttribute<Expression, Expression> owner;
}
