/*
 * Adds the values of the given expressions from left to right, so operands 2, 3 and 4 give 9.0.
 */
package rs.zendenix.icmynet.model.expression.operation;

import rs.zendenix.icmynet.model.expression.Expression;
import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;

public class ArithmeticAdd extends ArithmeticOperation {
	
	public ArithmeticAdd() {
		super(ArithmeticOp.ADD);
	}

	@Override
	public <T> Double execute(T object, AbstractExpressionValueProvider<T> valueProvider, Expression... expressions) {
		// No operands yields 0.0. An IllegalArgumentException from the second or a later operand
		// also turns the result into 0.0, while one from the first operand is not caught here.
		if (expressions.length > 0) {
			Double result = expressions[0].calculate(object, valueProvider);
			try {
				for (int i=1; i<expressions.length; i++) {
					result += expressions[i].calculate(object, valueProvider);
				}
			} catch (IllegalArgumentException e) {
				// izuzetak - operacija nije uspesno izvrsena
				return 0d;
			}
			return result;
		} else {
			return 0d;
		}
	}
}
