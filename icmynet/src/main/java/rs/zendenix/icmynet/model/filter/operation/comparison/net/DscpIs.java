/*
 * Matches a field's DSCP value against either a class name or a literal value, under the tag
 * DSCP_IS. The constructor registers the standard class names (CS, AF and EF) with their numeric
 * codepoints in the inherited mappings. Every execute overload funnels into the String overload,
 * which looks up params[0] there. Unlike the address comparisons, the provider overload expects
 * the field value as a String.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.net;

import java.util.List;
import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.operation.comparison.MappedComparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class DscpIs extends MappedComparison<Integer> {

    public static final String TAG = "DSCP_IS";

    public static DscpIs get() {
        return (DscpIs) Comparison.getComparison(TAG);
    }

    public DscpIs() {
        super(TAG);

        // DSCP values
        setValueMappings("CS0", 0);
        setValueMappings("CS1", 8);
        setValueMappings("AF11", 10);
        setValueMappings("AF12", 12);
        setValueMappings("AF13", 14);
        setValueMappings("CS2", 16);
        setValueMappings("AF21", 18);
        setValueMappings("AF22", 20);
        setValueMappings("AF23", 22);
        setValueMappings("CS3", 24);
        setValueMappings("AF31", 26);
        setValueMappings("AF32", 28);
        setValueMappings("AF33", 30);
        setValueMappings("CS4", 32);
        setValueMappings("AF41", 34);
        setValueMappings("AF42", 36);
        setValueMappings("AF43", 38);
        setValueMappings("CS5", 40);
        setValueMappings("EF", 46);
        setValueMappings("CS6", 48);
        setValueMappings("CS7", 56);
    }

    @Override
    public boolean execute(Map<String, Property> properties, String field_name, String... params) {
        String subject = (String) properties.get(field_name).getValue();
        return execute(subject, params[0]);
    }

    @Override
    public boolean execute(String subject, String... params) {
        // A registered name selects its list of numbers. For param "EF" and subject "46", the
        // subject parses to 46 and the check passes.
        List<Integer> mapped_values = mappings.get(params[0]);
        if (mapped_values == null) {
            // Parameters that are not registered fall back to exact text equality, so param "46"
            // matches subject "46" but not "046".
            return subject.equals(params[0]);
        }
        try {
            return mapped_values.contains(Integer.parseInt(subject));
        } catch (NumberFormatException ex) {
            // A non-numeric subject such as "ef" cannot match a named class, and the method
            // returns false instead of throwing.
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
