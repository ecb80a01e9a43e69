/*
 * Base for the four arithmetic operations and a registry with one shared instance per
 * ArithmeticOp, built once by the static initializer. Callers fetch an operation with getOperation
 * and call execute with the target object, a value provider and the operand expressions, which
 * each subclass folds from left to right.
 */
package rs.zendenix.icmynet.model.expression.operation;

import java.util.HashMap;
import java.util.Map;

import rs.zendenix.icmynet.model.expression.Expression;
import rs.zendenix.icmynet.model.expression.provider.AbstractExpressionValueProvider;

public abstract class ArithmeticOperation {
	
	private static Map<ArithmeticOp, ArithmeticOperation> operations;	
	
	static {
		operations = new HashMap<>();
		operations.put(ArithmeticOp.ADD, new ArithmeticAdd());
		operations.put(ArithmeticOp.SUBTRACT, new ArithmeticSubtract());
		operations.put(ArithmeticOp.MULTIPLY, new ArithmeticMultiply());
		operations.put(ArithmeticOp.DIVIDE, new ArithmeticDivide());
	}
	
	public static ArithmeticOperation getOperation(ArithmeticOp arithmeticOp) {
		// Returns null for an op with no registered instance, including a null argument.
		return operations.get(arithmeticOp);
	}

	public ArithmeticOperation(ArithmeticOp op) {
		this.op = op;
	}
	private ArithmeticOp op;
	
	public String getTag() {
		return op.name();
	}
	
	public ArithmeticOp getOp() {
		return op;
	}

	public abstract <T> Double execute(T object, AbstractExpressionValueProvider<T> valueProvider, Expression... expressions);
}
