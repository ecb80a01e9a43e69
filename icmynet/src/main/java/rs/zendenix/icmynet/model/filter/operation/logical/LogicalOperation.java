package rs.zendenix.icmynet.model.filter.operation.logical;

import java.util.HashMap;
import java.util.Map;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * Base of the logical combinators. Subclasses keep no state beyond op, and one instance per
 * LogicalOp is registered and obtained through getOperation.
 */
public abstract class LogicalOperation {

    /**
     * Only the static initializer below writes to this map.
     */
    private static Map<LogicalOp, LogicalOperation> operations = new HashMap<LogicalOp, LogicalOperation>();

    private LogicalOp op;

    static {
        operations.put(LogicalOp.AND, new LogicalAnd());
        operations.put(LogicalOp.OR, new LogicalOr());
        operations.put(LogicalOp.NAND, new LogicalNand());
        operations.put(LogicalOp.NOR, new LogicalNor());
        operations.put(LogicalOp.XOR, new LogicalXor());
    }

    public LogicalOperation(LogicalOp op) {
        this.op = op;
    }

    public LogicalOp getOp() {
        return op;
    }

    /**
     * Executes logical operation on provided criterions.
     * @param map            properties order by their names.
     * @param criterions     one or more criterions for which threshold filer needs to be test on.
     * @return <b>true</b> if operation is <b>true</b> on provided criterions.
     */
    abstract public boolean execute(Map<String, Property> map, Criterion... criterions);

    /**
     * Executes logical operation on provided criterions and single value which is subject of testing.
     * @param value          subject which will be evaluated by given criterions.
     * @param criterions     criterions based on which value will be tested for logical operation.
     * @return <b>true</b> if operation is <b>true</b> on provided criterions.
     */
    abstract public boolean execute(String value, Criterion... criterions);

    /**
     * Executes logical operation on provided criterions and an object whose values are read through a provider.
     * @param object         object which is subject of testing.
     * @param provider       provider used to read values from the object.
     * @param criterions     one or more criterions for which threshold filer needs to be test on.
     * @return <b>true</b> if operation is <b>true</b> on provided criterions.
     */
    abstract public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, Criterion... criterions);

    /**
     * Returns null for a null op or for an op without a registered instance.
     */
    public static LogicalOperation getOperation(LogicalOp op) {
        return operations.get(op);
    }
}
