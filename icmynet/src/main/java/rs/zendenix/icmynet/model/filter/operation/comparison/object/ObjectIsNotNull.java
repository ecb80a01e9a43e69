/*
 * A null check used as a filter comparison. Each of the three execute overloads reads its value
 * from a different source: a property map entry, a plain string, or a value provider. It returns
 * true when that value is non-null and ignores every filter value, which matches the zero required
 * parameters.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.object;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class ObjectIsNotNull extends Comparison {
    public static final String TAG = "IS_NOT_NULL";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public ObjectIsNotNull() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> entityProperties, String column, String... parameters) {
        // The column must be a key in the map; for a missing key Map.get returns null, and the
        // getValue call then throws NullPointerException instead of returning false.
        Object subject = entityProperties.get(column).getValue();
        return subject != null;
    }

    @Override
    public boolean execute(String value, String... filterValues) {
        return value != null;
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K type, String... filterValues) {
        Object subject = valueProvider.getValue(object, type);
        return subject != null;
    }

    @Override
    public String getDisplayName() {
        return "is not null";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 0;
    }
}
