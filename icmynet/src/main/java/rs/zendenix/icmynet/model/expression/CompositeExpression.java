/*
 * Persistent arithmetic expression node that combines an ordered list of child expressions under
 * one operator, which defaults to addition. addExpression links each child back to this node and
 * gives it its list index, so JPA keeps the children in order. calculate passes all the children
 * as an array, along with the caller's context and value provider, to the ArithmeticOperation
 * chosen for the operator. toString renders the node in infix form.
 */
package rs.zendenix.icmynet.model.expression;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.OrderColumn;

import rs.zendenix.icmynet.model.expression.operation.ArithmeticOp;
import rs.zendenix.icmynet.model.expression.operation.ArithmeticOperation;
import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;

@Entity
public class CompositeExpression extends Expression
{
	private static final long serialVersionUID = 1L;

	@Enumerated ( EnumType.STRING )
	@Column ( name = "operation" )
	private ArithmeticOp operation = ArithmeticOp.ADD;

	/**
	 * The child's owner field holds the link, so a child must have setOwner called on it to be
	 * stored under this node. With orphanRemoval, a child taken out of this list is deleted.
	 */
	@OneToMany ( mappedBy = "owner", fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true )
	@OrderColumn ( name = "ordering" )
	private List<Expression> expressions = new ArrayList<Expression>();

	public ArithmeticOp getOp()
	{
		return operation;
	}

	public void setOp( ArithmeticOp operation )
	{
		this.operation = operation;
	}

	public List<Expression> getExpressions()
	{
		return expressions;
	}

	public int getExpressionCount()
	{
		return expressions.size();
	}

	/**
	 * Add expression to arithmetic expression.
	 * Order in which expressions are added is important !!!
	 *
	 * @param expr - added expression
	 * @return true
	 */
	public boolean addExpression( Expression expr )
	{
		expr.setOwner( this );
		// The index is the list size before the add, so the first child gets 0 and the second gets
		// 1.
		expr.setOrdering( expressions.size() );
		return expressions.add( expr );
	}

	/**
	 * Remove expression from arithmetic expression.
	 * After remove order not changes
	 *
	 * @param expr - removed expression
	 * @return true if the expression was removed
	 */
	public boolean removeExpression( Expression expr )
	{
		// Later children keep their ordering values. If the first of three children is removed,
		// the other two keep 1 and 2.
		return expressions.remove( expr );
	}

	@Override
	public boolean isComposite()
	{
		return true;
	}

	@Override
	public <T> Double calculate( T context, AbstractExpressionValueProvider<T> provider )
	{
		ArithmeticOperation op = ArithmeticOperation.getOperation( this.operation );
		return op.execute( context, provider, expressions.toArray( new Expression[expressions.size()] ) );
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( "(" );
		int pos = 0;
		if ( this.expressions != null )
		{
			for ( Expression expr : expressions )
			{
				// The operator text goes before every child except the first. Two children
				// therefore give "( a OP b )".
				if ( pos > 0 ) sb.append( this.getOp().toString() );
				sb.append( " " );
				sb.append( expr.toString() );
				sb.append( " " );
				pos++;
			}
		}
		sb.append( ")" );
		return sb.toString();
	}
}
