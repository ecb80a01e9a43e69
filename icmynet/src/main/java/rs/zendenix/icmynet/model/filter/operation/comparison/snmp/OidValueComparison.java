package rs.zendenix.icmynet.model.filter.operation.comparison.snmp;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * Wraps another comparison and moves the OID from the parameters into its field slot, so the
 * column argument is ignored.
 */
public class OidValueComparison extends Comparison {
    private Comparison subComparison;

    public OidValueComparison(String tag, Comparison comparison) {
        super(tag);
        this.subComparison = comparison;
    }


    /**
     * Two parameters means OID plus compare value. Any other count forwards only the OID, so a
     * third is dropped and an empty array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public boolean execute(Map<String, Property> entityProperties, String column, String... parameters) {
        // first param is the OID, used as the field of the sub-comparison; the rest is passed on
        if (parameters.length == 2)
            return this.subComparison.execute(entityProperties, parameters[0], parameters[1]);
        else
            return this.subComparison.execute(entityProperties, parameters[0]);
    }

    /**
     * This form has no OID to strip, so filterValues reach the sub-comparison unchanged.
     */
    @Override
    public boolean execute(String value, String... filterValues) {
        return this.subComparison.execute(value, filterValues);
    }

    /**
     * The cast to K is unchecked and does nothing at runtime, so the provider must accept a String
     * key.
     */
    @Override
    public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K type, String... filterValues) {
        // first param is the OID, used as the field of the sub-comparison; the rest is passed on
        if (filterValues.length == 2)
            return this.subComparison.execute(object, valueProvider, (K) filterValues[0], filterValues[1]);
        else
            return this.subComparison.execute(object, valueProvider, (K) filterValues[0]);
    }

    @Override
    public String getDisplayName() {
        return subComparison.getDisplayName();
    }

    @Override
    public int getNumberOfRequiredParameters() {
        return 2;
    }
}
