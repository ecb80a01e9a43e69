/*
 * Negation of the suffix test. Each overload creates a new StringEndsWith, forwards the same
 * arguments, and inverts the boolean it returns. The check stays case-sensitive, and errors from
 * the wrapped comparison pass through.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringDoesNotEndWith extends Comparison
{
    public static final String TAG = "STRING_DOES_NOT_END_WITH";

	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}

	public StringDoesNotEndWith()
	{
		super(TAG);
	}
	
	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		// Example: "ge-0/0/1" with filter value "/1" makes StringEndsWith return true, so this
		// returns false.
		return !(new StringEndsWith().execute(entityProperties, column, filterValues));
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return !(new StringEndsWith().execute(value, filterValues));
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		return  !(new StringEndsWith().execute(object, valueProvider, column, filterValues));
	}

	@Override
	public String getDisplayName()
	{
		return "string does not end with";
	}
	
	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
