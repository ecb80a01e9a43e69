/*
 * Abstract JPA entity that is the base of a tree of filter expressions, all stored in the single
 * table filter.expression and told apart by the dtype discriminator column. Each node may point to
 * an owner node and carries an ordering value that places it among its owner's children.
 * Subclasses decide whether they are composite and how to compute a Double for a resource, reading
 * the resource's fields through a value provider. The named queries load either the top-level
 * composite trees or any nodes by id.
 */
package rs.zendenix.icmynet.model.expression;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;

/**
 * The persistent class for the expression database table.
 * 
 */
@Entity
@Table(schema = "filter", name = "expression")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "dtype", discriminatorType = DiscriminatorType.STRING)
@NamedQueries({
		// Only rows whose exact type is CompositeExpression and that have no owner are returned,
		// so nested nodes and other expression types at the top level are left out.
		@NamedQuery(name = "Expression.findAll", query = "SELECT e FROM Expression e WHERE TYPE(e) = CompositeExpression AND e.owner IS NULL"),
		@NamedQuery(name = "Expression.findByIds", query = "SELECT e FROM Expression e WHERE e.idExpression IN :ids") })
public abstract class Expression implements Serializable, CoreEntity {
	private static final long serialVersionUID = 1L;

	public static final String EXPRESSION_SIMPLE = "SimpleExpression";
	public static final String EXPRESSION_COMPOSITE = "CompositeExpression";

	// The database identity column assigns the value, so it stays null until the entity is
	// persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_expression")
	protected Long idExpression;

	// A null owner marks a top-level node, which the findAll query relies on.
	@ManyToOne
	@JoinColumn(name = "owner_id")
	protected Expression owner;

	// Position among the owner's children; RegexExpression always sets its single child to 0.
	@Column(name = "ordering")
	protected Integer ordering;

	public Expression() {
	}

	/**
	 * 
	 * Defines whether operation on expression is simple or composite
	 * 
	 * @return <code>true</code> if expression is composite
	 */
	public abstract boolean isComposite();

	/**
	 * 
	 * Custom algorithm for evaluating final properties resource from current
	 * expression type
	 * 
	 * @param provider
	 *            custom value provider
	 * @return evaluated value
	 */
	public abstract <T> Double calculate(T resource,
			AbstractExpressionValueProvider<T> provider);

	// Maps CoreEntity's generic id onto the idExpression column.
	@Override
	public Long getId() {
		return idExpression;
	}

	@Override
	public void setId(Long id) {
		idExpression = id;
	}

	public Expression getOwner() {
		return owner;
	}

	public void setOwner(Expression owner) {
		this.owner = owner;
	}

	public Integer getOrdering() {
		return ordering;
	}

	public void setOrdering(Integer ordering) {
		this.ordering = ordering;
	}
}
