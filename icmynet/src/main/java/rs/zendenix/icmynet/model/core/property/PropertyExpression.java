/*
 * A persistent property whose value is a string expression, stored in the property_expression
 * table of the core schema. The generic getValue/setValue and the typed accessors share the
 * expression field, so they always agree.
 */
package rs.zendenix.icmynet.model.core.property;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="property_expression", schema = "core")
public class PropertyExpression extends Property {

	private static final long serialVersionUID = 1L;

	private String expression;

	public String getExpression() {
		return expression;
	}


	public void setExpression(String expression) {
		this.expression = expression;
	}


	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.model.core.property.Property#getValue()
	 */
	@Override
	public String getValue() {
		return expression;
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.model.core.property.Property#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(Object value) {
		// A value that is not a String fails this cast with ClassCastException.
		this.expression =  (String) value;
	}


	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.model.core.property.Property#equals(rs.zendenix.icmynet.model.core.property.Property)
	 */
	@Override
	public boolean equals(Property p){
		if(p instanceof PropertyExpression){
			PropertyExpression that = (PropertyExpression) p;
			// A null expression on either side makes the two unequal, so even two null expressions
			// never match.
			if (this.expression == null || that.expression == null) return false;
			return this.expression.equals(that.expression);
		}
		return false;
	}



}
