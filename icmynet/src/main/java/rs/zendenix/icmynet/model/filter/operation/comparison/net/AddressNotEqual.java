/*
 * Inverts AddressEquals under its own tag, ADDRESS_NOT_EQUAL. Each overload builds a fresh
 * AddressEquals and negates its result, so parsing, use of parameters and any exceptions all
 * follow that class.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.net;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class AddressNotEqual extends Comparison {

    public static final String TAG = "ADDRESS_NOT_EQUAL";

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    public AddressNotEqual() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> properties, String field_name, String... params) {
        return !new AddressEquals().execute(properties, field_name, params);
    }

    @Override
    public boolean execute(String subject, String... params) {
        return !new AddressEquals().execute(subject, params);
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, K field_name, String... params) {
        // When the provider returns null, AddressEquals answers false, so this overload answers
        // true.
        return !new AddressEquals().execute(object, provider, field_name, params);
    }

    @Override
    public String getDisplayName() {
        return "address not equal";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }
}
