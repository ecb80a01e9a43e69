/*
 * Tests whether a string subject begins with the first parameter, as the comparison registered
 * under TAG. The execute overloads differ only in where the subject comes from: a property map,
 * the argument itself, or a value provider. Each one then hands the subject and params[0] to the
 * shared comparator.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringStartsWith extends Comparison {

    public static final String TAG = "STRING_STARTS_WITH";

    /**
     * The action casts both arguments to String and calls startsWith, so "eth0" against "eth" is
     * true, while "eth" against "eth0" is false.
     */
    private NullSafeComparator comparator = new NullSafeComparator(new NullSafeComparator.CompareAction() {

        @Override
        public boolean compare(Object o1, Object o2) {
            return ((String) o1).startsWith((String) o2);
        }
    });

    public StringStartsWith() {
        super(TAG);
    }

    public static Comparison get() {
        return Comparison.getComparison(TAG);
    }

    @Override
    public boolean execute(Map<String, Property> map, String field_name, String... params) {
        // The field must be present in the map, or get returns null and getValue throws a
        // NullPointerException.
        String subject = (String) map.get(field_name).getValue();
        return comparator.compare(subject, params[0]);
    }

    @Override
    public boolean execute(String subject, String... params) {
        return comparator.compare(subject, params[0]);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> provider, K field_name, String... params) {
        // toString lets non-string values be compared by their text, so an Integer 443 tested
        // against "44" is true; a null value throws here.
        String subject = provider.getValue(object, field_name).toString();
        return comparator.compare(subject, params[0]);
    }

    @Override
    public String getDisplayName() {
        return "string starts with";
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 1;
    }
}
