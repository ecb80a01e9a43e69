/*
 * Leaf expression stored as a JPA entity that holds one field name and one literal value as
 * strings, both defaulting to empty. calculate does no lookup or conversion itself. It hands the
 * target object, both strings and a new DoubleCastFunction to the given value provider and returns
 * whatever Double the provider yields.
 */
package rs.zendenix.icmynet.model.expression;

import javax.persistence.Column;
import javax.persistence.Entity;

import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;
import rs.zendenix.icmynet.model.expression.provider.cast.DoubleCastFunction;
import rs.zendenix.icmynet.model.filter.Validateable;

/**
 * Jednostavni izraz
 */
@Entity
public class SimpleExpression extends Expression implements Validateable {
	public SimpleExpression() {
		super();
	}
	
	private static final long serialVersionUID = 1L;
	@Column(name="field_name")	
	private String fieldName = "";
	
	@Column(name="field_value")	
	private String fieldValue = "";
		
	/**
	 * Ime polja
	 * @return
	 */
	@Override
	public String getFieldName() {
		return fieldName;
	}
	/**
	 * Ime polja
	 * @param fieldName
	 */
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	/**
	 * Vrednost polja
	 * @return
	 */
	public String getFieldValue() {
		return fieldValue;
	}
	/**
	 * Vrednost polja
	 * @param fieldValue
	 */
	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
	@Override
	public boolean isComposite() {
		//default
		return false;
	}
	
	@Override
	public <T> Double calculate(T object, AbstractExpressionValueProvider<T> valueHandler) {
		return valueHandler.getValue(object, fieldName, fieldValue, new DoubleCastFunction());			
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(fieldName).append(" ");
		// A null value is left out. Field "price" with value "10" prints price "10", but with a
		// null value it prints price followed by a trailing space.
		if (fieldValue != null) {
			builder.append("\"").append(fieldValue).append("\"");			
		}
		return builder.toString();
	}

}
