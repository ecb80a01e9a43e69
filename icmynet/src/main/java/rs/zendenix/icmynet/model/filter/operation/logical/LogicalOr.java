/*
 * Combines criteria with OR over a property map, a string, or an object read through a value
 * provider. An empty list yields true, and the first true criterion returns true at once.
 * Otherwise the result is false.
 */
package rs.zendenix.icmynet.model.filter.operation.logical;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class LogicalOr extends LogicalOperation {

    public LogicalOr() {
        super(LogicalOp.OR);
    }

    @Override
    public boolean execute(Map<String, Property> map, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = false;

        for (Criterion c : criterions) {
            try {
                // The try sits inside the loop, so a criterion that throws
                // IllegalArgumentException counts as false and the remaining criteria are still
                // tried; for throwing, false, true the result is true.
                result |= c.eval(map);
            } catch (IllegalArgumentException e) {

            }

            if (result) {
                return true;
            }
        }

        // This line is reached only when every criterion was false or threw, so it always returns
        // false.
        return result;
    }

    @Override
    public boolean execute(String value, Criterion... criterions) {

        if (criterions.length == 0) {
            return true;
        }
        boolean result = false;

        for (Criterion c : criterions) {
            try {
                result |= c.eval(value);
            } catch (IllegalArgumentException e) {

            }

            if (result) {
                return true;
            }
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

        for (Criterion c : criterions) {
            try {
                result |= c.eval(object, provider);
            } catch (IllegalArgumentException e) {

            }

            if (result) {
                return true;
            }
        }

        return result;
    }
}
