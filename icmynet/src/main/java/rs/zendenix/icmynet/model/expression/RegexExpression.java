/*
 * Expression that reads one field of a resource as a string and turns it into a Double by applying
 * a stored regex through RegexValueExtractor. It owns exactly one SimpleExpression child, which
 * supplies the field name and value passed to the provider.
 */
package rs.zendenix.icmynet.model.expression;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToOne;

import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;
import rs.zendenix.icmynet.model.expression.provider.cast.StringCastFunction;
import rs.zendenix.icmynet.model.expression.regex.RegexValueExtractor;

@Entity
public class RegexExpression extends Expression {
	private static final long serialVersionUID = 1L;

	@Column(name = "regex")
	private String regexValue = "";

	/**
	 * The link is held in the child's owner_id column, so the child's owner must point here;
	 * orphan removal deletes a replaced child.
	 */
	@OneToOne(mappedBy="owner", fetch = FetchType.EAGER, cascade = { CascadeType.ALL }, orphanRemoval=true)
	private SimpleExpression expression = null;

	public RegexExpression() {
	}

	public String getRegexValue() {
		return regexValue;
	}

	public void setRegexValue(String regexValue) {
		this.regexValue = regexValue;
	}

	public SimpleExpression getExpression() {
		return expression;
	}

	/**
	 * Passing null throws a NullPointerException before anything is assigned.
	 */
	public void setExpression(SimpleExpression expression) {
		expression.setOwner(this);
		expression.setOrdering(0);
		this.expression = expression;
	}

	@Override
	public boolean isComposite() {
		return true;
	}

	/**
	 * Requires a child set through setExpression; otherwise the null child causes a
	 * NullPointerException.
	 */
	@Override
	public <T> Double calculate(T object, AbstractExpressionValueProvider<T> provider) {
		String resourceValue = provider.getValue(object, expression.getFieldName(),
				expression.getFieldValue(), new StringCastFunction());

		return new RegexValueExtractor().extract(regexValue, resourceValue);
	}

	@Override
	public String toString() {
		return regexValue;
	}

}
