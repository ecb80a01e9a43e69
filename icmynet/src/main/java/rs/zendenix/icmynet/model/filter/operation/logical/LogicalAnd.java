/*
 * Combines criteria with AND, evaluating each one against a property map, a single string, or an
 * object read through a value provider. Every overload returns true when there are no criteria and
 * stops at the first false criterion. It also turns an IllegalArgumentException from any criterion
 * into false.
 */
package rs.zendenix.icmynet.model.filter.operation.logical;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class LogicalAnd extends LogicalOperation {

    public LogicalAnd() {
        super(LogicalOp.AND);
    }

    @Override
    public boolean execute(Map<String, Property> map, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = true;

        try {
            for (Criterion c : criterions) {
                // result is always true when this line runs, so it takes this criterion's outcome;
                // for criteria true, false, true the loop returns false on the second and never
                // evaluates the third.
                result &= c.eval(map);

                if (!result) {
                    return false;
                }
            }
        } catch (IllegalArgumentException e) {
            return false;
        }

        return true;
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

                if (!result) {
                    return false;
                }
            }
        } catch (IllegalArgumentException e) {
            // A criterion that throws makes the whole conjunction false, even when earlier
            // criteria passed.
            return false;
        }

        return true;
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

                if (!result) {
                    return false;
                }
            }
        } catch (IllegalArgumentException e) {
            return false;
        }

        return true;
    }
}
