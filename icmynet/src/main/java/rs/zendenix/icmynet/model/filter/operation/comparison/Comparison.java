/*
 * Keeps a process-wide registry of comparison operations keyed by tag string and defines the
 * contract each operation implements. A static initializer registers one instance of each built-in
 * operation when the class first loads. Lookups go through getComparison, which can also build and
 * register a wrapping comparison for tags prefixed with "OID:". Subclasses supply the tag, a
 * display name, a parameter count and three execute forms: one tests a property map, one a plain
 * string, one a value read through a provider. Equality between comparisons depends on the tag
 * alone.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.field.FieldEquals;
import rs.zendenix.icmynet.model.filter.operation.comparison.field.FieldGreater;
import rs.zendenix.icmynet.model.filter.operation.comparison.field.FieldGreaterOrEqual;
import rs.zendenix.icmynet.model.filter.operation.comparison.field.FieldLess;
import rs.zendenix.icmynet.model.filter.operation.comparison.field.FieldLessOrEqual;
import rs.zendenix.icmynet.model.filter.operation.comparison.field.FieldNotEqual;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.AddressEquals;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.AddressInRange;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.AddressInSubnet;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.AddressNotEqual;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.DscpIs;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.PortIs;
import rs.zendenix.icmynet.model.filter.operation.comparison.net.ProtocolIs;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.NumberBetween;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.NumberEquals;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.NumberGreaterThan;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.NumberGreaterThanOrEqual;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.NumberLessThan;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.NumberLessThanOrEqual;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.NumberMaskedEquals;
import rs.zendenix.icmynet.model.filter.operation.comparison.number.NumberNotEqual;
import rs.zendenix.icmynet.model.filter.operation.comparison.object.ObjectIsNotNull;
import rs.zendenix.icmynet.model.filter.operation.comparison.object.ObjectIsNull;
import rs.zendenix.icmynet.model.filter.operation.comparison.snmp.OidValueComparison;
import rs.zendenix.icmynet.model.filter.operation.comparison.snmp.OidValueExists;
import rs.zendenix.icmynet.model.filter.operation.comparison.snmp.OidValueNotExists;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringContains;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringContainsCI;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringDoesNotContain;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringDoesNotEndWith;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringDoesNotMatchRegex;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringDoesNotStartWith;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringEndsWith;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringEqualsCI;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringEqualsCS;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringMatchesRegex;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringNotEqual;
import rs.zendenix.icmynet.model.filter.operation.comparison.string.StringStartsWith;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public abstract class Comparison {

    /**
     * Static and shared by every caller. A later registration whose TAG already exists replaces
     * the earlier entry.
     */
    private static HashMap<String, Comparison> operations = new HashMap<>();

    /**
     * Runs once when the class loads, so the built-ins are present before any static method here
     * returns. If two built-ins shared a TAG, the one registered later in this block would win.
     */
    static
    {
        registerComparison(new NumberBetween());
        registerComparison(new NumberEquals());
        registerComparison(new NumberNotEqual());
        registerComparison(new NumberGreaterThan());
        registerComparison(new NumberGreaterThanOrEqual());
        registerComparison(new NumberLessThan());
        registerComparison(new NumberLessThanOrEqual());
        registerComparison(new NumberMaskedEquals());

        registerComparison(new FieldNotEqual());
        registerComparison(new FieldEquals());
        registerComparison(new FieldGreater());
        registerComparison(new FieldGreaterOrEqual());
        registerComparison(new FieldLess());
        registerComparison(new FieldLessOrEqual());

        registerComparison(new ObjectIsNull());
        registerComparison(new ObjectIsNotNull());

        registerComparison(new StringContains());
        registerComparison(new StringContainsCI());
        registerComparison(new StringDoesNotContain());
        registerComparison(new StringEndsWith());
        registerComparison(new StringDoesNotEndWith());
        registerComparison(new StringStartsWith());
        registerComparison(new StringDoesNotStartWith());

        registerComparison(new StringEqualsCS());
        registerComparison(new StringEqualsCI());
        registerComparison(new StringNotEqual());
        registerComparison(new StringMatchesRegex());
        registerComparison(new StringDoesNotMatchRegex());

        registerComparison(new AddressEquals());
        registerComparison(new AddressNotEqual());
        registerComparison(new AddressInSubnet());
        registerComparison(new AddressInRange());

        registerComparison(new PortIs());
        registerComparison(new DscpIs());
        registerComparison(new ProtocolIs());

        registerComparison(new OidValueExists());
        registerComparison(new OidValueNotExists());
    }


    /**
     * Returns null when the tag is neither registered nor a resolvable "OID:" form.
     */
    public static Comparison getComparison(String operation_id)
    {
        Comparison cmp = operations.get(operation_id);
        // A null operation_id misses the map and then throws NullPointerException at this
        // startsWith call.
        if(cmp == null && operation_id.startsWith("OID:"))
        {
            // Drops the four characters of "OID:". For example, "OID:NUMBER_EQUALS" recursively
            // looks up "NUMBER_EQUALS", and each call peels one level of nested prefixes.
            String subcmp_id = operation_id.substring(4);
            cmp = Comparison.getComparison(subcmp_id);
            if(cmp != null)
            {
                OidValueComparison oidCmp = new OidValueComparison(operation_id, cmp);
                // The wrapper is put into the registry under its own TAG before it is returned, so
                // the registry grows with each distinct prefixed tag that resolves.
                registerComparison(oidCmp);
                return oidCmp;
            }
        }

        return cmp;
    }

    public static Collection<Comparison> comparisons()
    {
        // Returns a live view of the registry values, not a copy: later registrations appear in
        // it, and registering while iterating can throw ConcurrentModificationException.
        return operations.values();
    }

    public static void registerComparison(Comparison comparison)
    {
        // Reads TAG from the given instance, so the instance must already be constructed. put
        // silently replaces any entry with the same tag.
        operations.put(comparison.TAG,comparison);
    }

    /**
     * Final and set once by a constructor; it is both the registry key and the basis for equals.
     */
    public final String TAG;
    public boolean isFieldComparison() {return false;}

    public Comparison(String TAG) {
        this.TAG = TAG;
    }
    /**
     * The no-argument constructor assigns the tag "STRING_EQUALS". A subclass that uses it
     * therefore registers under that key and replaces whatever was registered there before.
     */
    public Comparison() { this.TAG = "STRING_EQUALS"; }

    public String getTag()
    {
        return TAG;
    }


    /**
     * Implementations test the property stored at propKey in the map against the given values.
     */
    public abstract boolean execute(Map<String, Property> properties, String propKey, String... values);

    public abstract boolean execute(String value, String... args);

    /**
     * Implementations obtain the value for valueKey from target through the provider and then test
     * it against values.
     */
    public abstract <K,T> boolean execute(T target, AbstractValueProvider<K,T> provider, K valueKey, String... values);



    public abstract String getDisplayName();
    public abstract int getNumberOfRequiredParameters();

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;

        if(o instanceof Comparison)
        {
            // Two instances are equal whenever their TAG strings match, even if they are of
            // different subclasses.
            return TAG.equals(((Comparison)o).TAG);
        }

        return false;
    }
}
