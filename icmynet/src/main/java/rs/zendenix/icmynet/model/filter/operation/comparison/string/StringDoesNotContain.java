/*
 * Negation of the case-sensitive substring test. Each overload creates a fresh StringContains,
 * passes it the same arguments unchanged, and inverts the result. Matching therefore stays
 * case-sensitive, and exceptions such as a missing filter value propagate unchanged.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringDoesNotContain extends Comparison {
    public static final String TAG = "STRING_DOES_NOT_CONTAIN";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public StringDoesNotContain() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues) {
        // Whatever StringContains returns for a null subject or filter value is also inverted
        // here. Example: "eth0" with "eth" gives false.
        return !new StringContains().execute(entityProperties, column, filterValues);
    }

    @Override
    public boolean execute(String value, String... filterValues) {
        return !new StringContains().execute(value, filterValues);
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
        return !new StringContains().execute(object, valueProvider, column, filterValues);
    }

    @Override
    public String getDisplayName() {
        return "string does not contain";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }
}
