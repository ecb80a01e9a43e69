/*
 * Inequality built by negating StringEqualsCI. Each overload creates a new instance, forwards its
 * arguments unchanged, and inverts the result. The comparison is therefore case-insensitive, and
 * exceptions such as a missing filter value pass straight through.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringNotEqual extends Comparison
{
    public static final String TAG = "STRING_NOT_EQUAL";

	public StringNotEqual()
	{
		super(TAG);
	}
	
	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}

	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		// Example: "Router" with value "router" counts as equal under equalsIgnoreCase, so this
		// returns false.
		return !(new StringEqualsCI().execute(entityProperties, column, filterValues));
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return !(new StringEqualsCI().execute(value, filterValues));
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		return !(new StringEqualsCI().execute(object, valueProvider, column, filterValues));
	}

	@Override
	public String getDisplayName()
	{
		return "string not equal";
	}
	
	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
