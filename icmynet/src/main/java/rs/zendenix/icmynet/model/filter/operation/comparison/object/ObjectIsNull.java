/*
 * A null test used as a filter comparison, the inverse of the not-null variant. Each of the three
 * execute overloads reads its value from a property map entry, a plain string or a value provider.
 * It returns true only when that value is null, and it never reads a filter value, so zero
 * parameters are required.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.object;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class ObjectIsNull extends Comparison {
    public static final String TAG = "IS_NULL";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public ObjectIsNull() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> entityProperties, String column, String... parameters) {
        // The column must be present in the map; a missing key makes get return null, and the
        // getValue call throws NullPointerException rather than answering true.
        Object subject = entityProperties.get(column).getValue();
        return subject == null;
    }

    @Override
    public boolean execute(String value, String... filterValues) {
        return value == null;
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K type, String... filterValues) {
        Object subject = valueProvider.getValue(object, type);
        return subject == null;
    }

    @Override
    public String getDisplayName() {
        return "is null";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 0;
    }
}
