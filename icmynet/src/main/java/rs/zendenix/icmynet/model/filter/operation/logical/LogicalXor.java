/*
 * Combines criteria with XOR over a property map, a string, or an object read through a value
 * provider. The result is true when an odd number of criteria are true. Because of that, every
 * criterion is evaluated unless one throws; there is no early exit.
 */
package rs.zendenix.icmynet.model.filter.operation.logical;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class LogicalXor extends LogicalOperation {

    public LogicalXor() {
        super(LogicalOp.XOR);
    }

    @Override
    public boolean execute(Map<String, Property> map, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = false;

        try {
            int i = 0;

            // The first criterion sets result and the rest are XORed in; for true, true, true the
            // value goes true, false, true, so the method returns true.
            for (Criterion c : criterions) {
                if (i == 0) {
                    result = c.eval(map);
                } else {
                    result ^= c.eval(map);
                }
                i++;
            }
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException discards the partial parity and yields false.
            return false;
        }

        return result;
    }

    @Override
    public boolean execute(String value, Criterion... criterions) {

        if (criterions.length == 0) {
            // No criteria gives true, which matches the other logical operations.
            return true;
        }
        boolean result = false;

        try {
            int i = 0;

            for (Criterion c : criterions) {
                if (i == 0) {
                    result = c.eval(value);
                } else {
                    result ^= c.eval(value);
                }
                i++;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }

        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }

        boolean result = false;

        try {
            int i = 0;

            for (Criterion c : criterions) {
                if (i == 0) {
                    result = c.eval(object, provider);
                } else {
                    result ^= c.eval(object, provider);
                }
                i++;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }

        return result;
    }
}
