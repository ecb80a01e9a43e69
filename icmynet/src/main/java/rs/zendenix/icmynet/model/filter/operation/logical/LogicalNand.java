/*
 * Combines criteria with NAND over the same three subject forms as the other logical operations.
 * Unlike AND it has no early exit: every criterion is evaluated and the conjunction is negated
 * only at the end.
 */
package rs.zendenix.icmynet.model.filter.operation.logical;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class LogicalNand extends LogicalOperation {

    public LogicalNand() {
        super(LogicalOp.NAND);
    }

    @Override
    public boolean execute(Map<String, Property> map, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = true;

        try {
            for (Criterion c : criterions) {
                // Example: criteria true, true leave result true and the method returns false;
                // criteria true, false give true.
                result &= c.eval(map);
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from any criterion yields false here, not the negation
            // of a partial result.
            return false;
        }

        return !result;
    }

    @Override
    public boolean execute(String value, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = true;

        try {
            for (Criterion c : criterions) {
                result &= c.eval(value);
            }
        } catch (IllegalArgumentException e) {
            return false;
        }

        return !result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = true;

        try {
            for (Criterion c : criterions) {
                result &= c.eval(object, provider);
            }
        } catch (IllegalArgumentException e) {
            return false;
        }

        return !result;
    }
}
