/*
 * JPA static metamodel for CompositeExpression. It inherits Expression_'s attributes and adds the
 * ordered child list and the operator for Criteria queries. The provider assigns these fields at
 * startup.
 */
package rs.zendenix.icmynet.model.expression;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.expression.operation.ArithmeticOp;

@StaticMetamodel(CompositeExpression.class)
public class CompositeExpression_ extends Expression_
{
	public static volatile ListAttribute<CompositeExpression, Expression> expressions;
	public static volatile SingularAttribute<CompositeExpression, ArithmeticOp> operation;
}
