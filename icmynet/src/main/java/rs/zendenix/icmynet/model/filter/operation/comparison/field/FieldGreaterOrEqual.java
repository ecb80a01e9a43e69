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
public class FieldGreaterOrEqual extends Comparison {
    /** TAG for Comparison class */
    public static final String TAG = "FIELD_GREATER_OR_EQUAL";
    /** Null-safe comparator for the two field values as numbers */
    public NullSafeComparator C = new NullSafeComparator(new NullSafeComparator.CompareAction() {
        @Override
        public boolean compare(Object o1, Object o2) {
            // Equal values pass: with both fields at 3 this is true, while FieldGreater gives
            // false.
            return AbstractNumberComparison.compareNumbers((Number) o1, (Number) o2) >= 0;
        }
    });

    public FieldGreaterOrEqual() { super(TAG); }

    /**
     * Get method is for {@link Comparison} parent abstract class.
     * It takes care of returning singleton instances of it's subclasses.
     *
     * @return FieldGreaterOrEqual singleton instance
     */
    public static Comparison get() { return Comparison.getComparison(TAG); }

    @Override
    public boolean execute(Map<String, Property> properties, String property, String... consts) {
        Object subject1 = properties.get(property).getValue();
        Object subject2 = properties.get(consts[0]).getValue();

        // The second value is passed as its string form, so that field must be non-null.
        // numbers[0] stands for the first field; swapping the pair would test less-or-equal
        // instead.
        Number[] numbers = AbstractNumberComparison.convertNumbersToSameType(subject1, subject2.toString());

        return C.compare(numbers[0], numbers[1]);
    }

    @Override
    public boolean execute(String subject, String... consts) {
        // There is no second field to read from a bare string subject.
        throw new UnsupportedOperationException();
    }

    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K parameterKey, String... consts) {
        Object subject1 = valueProvider.getValue(object, parameterKey);
        // consts[0] holds a field name and is cast unchecked to K, so the provider must accept
        // String keys.
        Object subject2 = valueProvider.getValue(object, (K) consts[0]);

        Number[] numbers = AbstractNumberComparison.convertNumbersToSameType(subject1, subject2.toString());

        return C.compare(numbers[0], numbers[1]);
    }

    @Override
    public String getDisplayName() {
        return "field greater or equal";
    }

    @Override
    public int getNumberOfRequiredParameters() { return 1; }

    @Override
    public boolean isFieldComparison() {
        return true;
    }
}
