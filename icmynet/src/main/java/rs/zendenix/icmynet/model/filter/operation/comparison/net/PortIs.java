/*
 * Matches a field's port under the tag PORT_IS. The parameter is either a key of the inherited
 * mappings, which names a list of integer ports, or a literal value. The property-map and provider
 * overloads both read the field as a String and hand it, together with params[0], to the String
 * overload.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.net;

import java.util.List;
import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.operation.comparison.MappedComparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class PortIs extends MappedComparison<Integer> {

    public static final String TAG = "PORT_IS";

    public static PortIs get() {
        return (PortIs) Comparison.getComparison(TAG);
    }

    public PortIs() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> properties, String field_name, String... params) {
        String subject = (String) properties.get(field_name).getValue();
        return execute(subject, params[0]);
    }

    @Override
    public boolean execute(String subject, String... params) {
        List<Integer> mapped_values = mappings.get(params[0]);
        if (mapped_values == null) {
            // When params[0] has no mapping, the test is exact string equality: param "80" matches
            // subject "80" but not " 80".
            return subject.equals(params[0]);
        }
        try {
            return mapped_values.contains(Integer.parseInt(subject));
        } catch (NumberFormatException ex) {
            // When params[0] is mapped, a subject that is not a decimal integer yields false.
            return false;
        }
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, K field_name, String... params) {
        String subject = (String) provider.getValue(object, field_name);
        return execute(subject, params[0]);
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }

    @Override
    public String getDisplayName() {
        return "port is";
    }
}
