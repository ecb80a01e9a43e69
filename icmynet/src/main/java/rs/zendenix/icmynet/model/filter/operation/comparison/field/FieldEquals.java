package rs.zendenix.icmynet.model.filter.operation.comparison.field;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * Comparison that takes the field as one of it's parameters and compares them.
 */
public class FieldEquals extends Comparison {
    /** TAG for Comparison class */
    public static final String TAG = "FIELD_EQUALS";
    /** Null-safe comparator for the two field values */
    public NullSafeComparator C = new NullSafeComparator(new NullSafeComparator.CompareAction() {
        @Override
        public boolean compare(Object o1, Object o2) {
            // Values are matched by their string forms, so Integer 5 and Long 5 are equal, and so
            // are "5" and 5, but 5 and 5.0 differ.
            return o1.toString().equals(o2.toString());
        }
    });

    public FieldEquals() { super(TAG); }

    /**
     * Get method is for {@link Comparison} parent abstract class.
     * It takes care of returning singleton instances of it's subclasses.
     *
     * @return FieldEquals singleton instance
     */
    public static Comparison get() { return Comparison.getComparison(TAG); }

    @Override
    public boolean execute(Map<String, Property> properties, String property, String... consts) {
        Object subject = properties.get(property).getValue();
        Object value = properties.get(consts[0]).getValue();
        return C.compare(subject, value);
    }

    @Override
    public boolean execute(String subject, String... consts) {
        // A bare string subject has no second field to look up.
        throw new UnsupportedOperationException();
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K parameterKey, String... consts) {
        Object subject = valueProvider.getValue(object, parameterKey);
        // This cast is unchecked, so this path expects K to accept a String field name.
        Object value = valueProvider.getValue(object, (K) consts[0]);
        return C.compare(subject, value);
    }


    @Override
    public String getDisplayName() {
        return "field equals";
    }

    @Override
    public int getNumberOfRequiredParameters() { return 1; }

    @Override
    public boolean isFieldComparison() {
        return true;
    }
}
