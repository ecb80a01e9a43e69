/*
 * Multiplies the values of the given expressions from left to right, so operands 2, 3 and 4 give
 * 24.0; with no operands the result is 0.0, not 1.0.
 */
package rs.zendenix.icmynet.model.expression.operation;

import rs.zendenix.icmynet.model.expression.Expression;
import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;

public class ArithmeticMultiply extends ArithmeticOperation {
	
	public ArithmeticMultiply() {
		super(ArithmeticOp.MULTIPLY);
	}

	@Override
	public <T> Double execute(T object, AbstractExpressionValueProvider<T> valueProvider, Expression... expressions) {
		if (expressions.length > 0) {
			Double result = expressions[0].calculate(object, valueProvider);
			// Only the second and later operands are evaluated inside this try; an
			// IllegalArgumentException there discards the partial product and returns 0.0.
			try {
				for (int i=1; i<expressions.length; i++) {
					result = result * expressions[i].calculate(object, valueProvider);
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
