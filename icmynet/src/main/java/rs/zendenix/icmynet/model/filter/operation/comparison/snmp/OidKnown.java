/*
 * Tests whether a value is present and is not the literal marker "Unknown". Each of the three
 * execute overloads applies this test to a value from a property map entry, a plain string or a
 * value provider. None of them reads a filter value, which matches the zero required parameters.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.snmp;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class OidKnown extends Comparison {
    public static final String TAG = "OID_EXISTS";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public OidKnown() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> entityProperties, String column, String... parameters) {
        Object subject = entityProperties.get(column).getValue();
        // A null subject stops at the first operand and gives false. Because equals is
        // case-sensitive and requires a String, "eth0" gives true, "Unknown" gives false, and
        // "unknown" gives true.
        return subject != null && !"Unknown".equals(subject);
    }

    @Override
    public boolean execute(String value, String... filterValues) {
        return value != null && !"Unknown".equals(value);
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K type, String... filterValues) {
        Object subject = valueProvider.getValue(object, type);
        return subject != null && !"Unknown".equals(subject);
    }

    @Override
    public String getDisplayName() {
        return "exists";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 0;
    }
}
