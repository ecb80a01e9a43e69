/*
 * Matches a field's protocol against params[0] under the tag PROTOCOL_IS, using the inherited
 * mappings from a parameter key to a list of integers. The property-map and provider overloads
 * both read the field as a String and delegate to the String overload, whose logic matches that of
 * PortIs and DscpIs.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.net;

import java.util.List;
import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.operation.comparison.MappedComparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class ProtocolIs extends MappedComparison<Integer> {

    public static final String TAG = "PROTOCOL_IS";

    public static ProtocolIs get() {
        return (ProtocolIs) Comparison.getComparison(TAG);
    }

    public ProtocolIs() {
        super(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> properties, String field_name, String... params) {
        String subject = (String) properties.get(field_name).getValue();
        return execute(subject, params[0]);
    }

    @Override
    public boolean execute(String subject, String... params) {
        // If params[0] is a key, the subject must parse as an int found in that list; otherwise it
        // must equal params[0] character for character.
        List<Integer> mapped_values = mappings.get(params[0]);
        if (mapped_values == null) {
            return subject.equals(params[0]);
        }
        try {
            return mapped_values.contains(Integer.parseInt(subject));
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, K field_name, String... params) {
        String subject = (String) provider.getValue(object, field_name);
        return execute(subject, params[0]);
    }

    @Override
    public String getDisplayName() {
        return "is";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }
}
