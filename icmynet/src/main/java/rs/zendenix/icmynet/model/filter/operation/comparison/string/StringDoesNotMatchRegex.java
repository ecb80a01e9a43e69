/*
 * Negation of the regular-expression test. Each overload creates a fresh StringMatchesRegex,
 * forwards its arguments unchanged, and inverts the result. The whole-string matching rule and any
 * exception from an invalid pattern are carried over as they are.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringDoesNotMatchRegex extends Comparison
{
    public static final String TAG = "STRING_DOES_NOT_MATCH_REGEX";

	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}
	
	public StringDoesNotMatchRegex()
	{
		super(TAG);
	}
	
	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		// Example: "eth0" with pattern "eth" fails the whole-string match, so this returns true.
		return !(new StringMatchesRegex().execute(entityProperties, column, filterValues));
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return !(new StringMatchesRegex().execute(value, filterValues));
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		return !(new StringMatchesRegex().execute(object, valueProvider, column, filterValues));
	}

	@Override
	public String getDisplayName()
	{
		return "string does not match regex";
	}
	
	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
