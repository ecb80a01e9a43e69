/*
 * Subtracts each following expression's value from the first one in turn, so operands 10, 3 and 2
 * give 5.0; a single operand is returned unchanged.
 */
package rs.zendenix.icmynet.model.expression.operation;

import rs.zendenix.icmynet.model.expression.Expression;
import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;

public class ArithmeticSubtract extends ArithmeticOperation {
	
	public ArithmeticSubtract() {
		super(ArithmeticOp.SUBTRACT);
	}

	@Override
	public <T> Double execute(T object, AbstractExpressionValueProvider<T> valueProvider, Expression... expressions) {
		// No operands yields 0.0, as does an IllegalArgumentException raised while evaluating the
		// second or a later operand.
		if (expressions.length > 0) {
			Double result = expressions[0].calculate(object, valueProvider);
			try {
				for (int i=1; i<expressions.length; i++) {
					result -= expressions[i].calculate(object, valueProvider);
				}
			} catch (IllegalArgumentException e) {
				// izuzetak - operaciju nije moguce korektno izvrsiti
				return 0d;
			}
			return result;
		} else {
			return 0d;
		}
	}
}
