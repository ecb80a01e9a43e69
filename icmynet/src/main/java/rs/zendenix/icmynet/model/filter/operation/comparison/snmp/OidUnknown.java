/*
 * Logical complement of the known-value test. It returns true when the value read from a property
 * map entry, a plain string or a value provider is null or is exactly the String "Unknown". No
 * filter values are read.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.snmp;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class OidUnknown extends Comparison {
    public static final String TAG = "OID_NOT_EXISTS";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public OidUnknown() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> entityProperties, String column, String... parameters) {
        Object subject = entityProperties.get(column).getValue();
        // The null check comes first and short-circuits to true, so equals is never reached for
        // null. Only the exact text "Unknown" matches, so "unknown" in lower case gives false.
        return subject == null || "Unknown".equals(subject);
    }

    @Override
    public boolean execute(String value, String... filterValues) {
        return value == null || "Unknown".equals(value);
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K type, String... filterValues) {
        Object subject = valueProvider.getValue(object, type);
        return subject == null || "Unknown".equals(subject);
    }

    @Override
    public String getDisplayName() {
        return "not exists";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 0;
    }
}
