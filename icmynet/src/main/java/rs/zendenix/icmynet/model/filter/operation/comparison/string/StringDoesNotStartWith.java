/*
 * Inverts the starts-with comparison for all three input forms: a property map with a column, a
 * plain value, or an object read through a value provider. Value lookup and prefix matching are
 * left to StringStartsWith.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * A new delegate is built on each call; its exceptions, such as a missing filter value, propagate
 * unchanged.
 */
public class StringDoesNotStartWith extends Comparison
{
    public static final String TAG = "STRING_DOES_NOT_START_WITH";

	public static Comparison get()
	{
		// Fetches the comparison registered under TAG through Comparison.getComparison instead of
		// constructing a new instance.
		return Comparison.getComparison(TAG);
	}
	
	public StringDoesNotStartWith()
	{
		super(TAG);
	}
	
	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		// Because the result is negated, any input that StringStartsWith rejects counts as a match
		// here.
		return !(new StringStartsWith().execute(entityProperties, column, filterValues));
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return !(new StringStartsWith().execute(value, filterValues));
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		return !(new StringStartsWith().execute(object, valueProvider, column, filterValues));
	}

	@Override
	public String getDisplayName()
	{
		return "string does not start with";
	}
	
	@Override
	public int getNumberOfRequiredParameters()
	{
		// One filter value, the prefix, is required, and it is handed unchanged to
		// StringStartsWith.
		return 1;
	}
}
