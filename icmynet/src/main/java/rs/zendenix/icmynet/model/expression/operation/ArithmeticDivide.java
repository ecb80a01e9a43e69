/*
 * Divides the first expression's value by each following one in turn, so operands 12, 3 and 2 give
 * 2.0; no operands gives 0.0.
 */
package rs.zendenix.icmynet.model.expression.operation;

import rs.zendenix.icmynet.model.expression.Expression;
import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;

public class ArithmeticDivide extends ArithmeticOperation {
	
	public ArithmeticDivide() {
		super(ArithmeticOp.DIVIDE);
	}

	@Override
	public <T> Double execute(T object, AbstractExpressionValueProvider<T> valueProvider, Expression... expressions) {
		if (expressions.length > 0) {
			Double result = expressions[0].calculate(object, valueProvider);
			try {
				for (int i=1; i<expressions.length; i++) {
					// This is plain double division, so a zero divisor gives Infinity or NaN
					// rather than an exception and is not turned into 0.0 by the catch below.
					result = result / expressions[i].calculate(object, valueProvider);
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
