package rs.zendenix.icmynet.model.expression.operation;

/**
 * Keys of the ArithmeticOperation registry; stored by name in filter.expression.operation.
 */
public enum ArithmeticOp {

	ADD,
	SUBTRACT,
	MULTIPLY,
	DIVIDE
}
