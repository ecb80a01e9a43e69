package rs.zendenix.icmynet.model.filter.operation.comparison.field;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.AbstractNumberComparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * Comparison that takes the field as one of it's parameters and compares them.
 */
public class FieldGreater extends Comparison {
    /** TAG for Comparison class */
    public static final String TAG = "FIELD_GREATER";

    /** Null-safe comparator for the two field values as numbers */
    public NullSafeComparator C = new NullSafeComparator(new NullSafeComparator.CompareAction() {
        @Override
        public boolean compare(Object o1, Object o2) {
            // o1 is the field named by the property key and o2 the field named by consts[0]. Both
            // must already be Numbers, which is why the execute methods convert them first.
            return AbstractNumberComparison.compareNumbers((Number)o1, (Number)o2) > 0;
        }
    });


    public FieldGreater() { super(TAG); }

    /**
     * Get method is for {@link Comparison} parent abstract class.
     * It takes care of returning singleton instances of it's subclasses.
     *
     * @return FieldGreater singleton instance
     */
    public static Comparison get() { return Comparison.getComparison(TAG); }


    @Override
    public boolean execute(Map<String, Property> properties, String property, String... consts) {
        Object subject1 = properties.get(property).getValue();
        Object subject2 = properties.get(consts[0]).getValue();

        // The second value is passed as its string form, so that field must be non-null.
        // numbers[0] is read as the first field; swapping the two turns greater into less.
        Number[] numbers = AbstractNumberComparison.convertNumbersToSameType(subject1, subject2.toString());

        return C.compare(numbers[0], numbers[1]);
    }

    @Override
    public boolean execute(String subject, String... consts) {
        // Field comparisons need two fields, and a bare string supplies none.
        throw new UnsupportedOperationException();
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K parameterKey, String... consts) {
        Object subject1 = valueProvider.getValue(object, parameterKey);
        // consts[0] is cast unchecked to K, so the provider must take String keys.
        Object subject2 = valueProvider.getValue(object, (K) consts[0]);

        Number[] numbers = AbstractNumberComparison.convertNumbersToSameType(subject1, subject2.toString());

        return C.compare(numbers[0], numbers[1]);
    }

    @Override
    public String getDisplayName() {
        return "field greater";
    }

    @Override
    public int getNumberOfRequiredParameters() { return 1; }

    @Override
    public boolean isFieldComparison() {
        return true;
    }
}
