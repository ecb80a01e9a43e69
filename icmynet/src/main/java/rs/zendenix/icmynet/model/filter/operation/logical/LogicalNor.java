/*
 * Combines criteria with NOR: the result is true only when no criterion is true, and an empty list
 * also yields true. Each overload returns false as soon as one criterion is true, so later
 * criteria are skipped.
 */
package rs.zendenix.icmynet.model.filter.operation.logical;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class LogicalNor extends LogicalOperation {

    public LogicalNor() {
        super(LogicalOp.NOR);
    }

    @Override
    public boolean execute(Map<String, Property> map, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = false;

        try {
            for (Criterion c : criterions) {
                result |= c.eval(map);

                if (result) {
                    return false;
                }
            }
        } catch (IllegalArgumentException e) {
            // Only the map overload catches IllegalArgumentException and maps it to false; in the
            // string and provider overloads the exception reaches the caller.
            return false;
        }

        // Reaching this line means every criterion was false, so it always returns true.
        return !result;
    }

    @Override
    public boolean execute(String value, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = false;

        for (Criterion c : criterions) {
            // For criteria false, true, false the loop returns false on the second one.
            result |= c.eval(value);

            if (result) {
                return false;
            }
        }

        return !result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }

        boolean result = false;

        for (Criterion c : criterions) {
            result |= c.eval(object, provider);

            if (result) {
                return false;
            }
        }

        return ! result;
    }
}
