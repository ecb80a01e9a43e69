/*
 * Case-insensitive equality registered under TAG "STRING_EQUALS". Each execute overload obtains a
 * subject string and passes it, with the first filter value, to a NullSafeComparator whose action
 * calls equalsIgnoreCase. The map overload casts to String, the provider overload calls toString,
 * and the plain overload uses the string as given.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringEqualsCI extends Comparison
{
    public static final String TAG = "STRING_EQUALS";

	public StringEqualsCI()
	{
		super(TAG);
	}

	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}
	
	/**
	 * Example: "Router" with value "ROUTER" gives true. StringNotEqual inverts this result, so
	 * both share this case-insensitive rule.
	 */
	private NullSafeComparator comparator = new NullSafeComparator(new NullSafeComparator.CompareAction()
	{
		@Override
		public boolean compare(Object subject, Object value)
		{
			return ((String)subject).equalsIgnoreCase((String)value);
		}
	});
	
	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		String subject = (String)entityProperties.get(column).getValue();
		// Requires at least one filter value and a String-typed property; otherwise indexing or
		// the cast throws.
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return comparator.compare(value, filterValues[0]);
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		// The provider value must be non-null, because toString is called on it directly.
		String subject = valueProvider.getValue(object, column).toString();
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public String getDisplayName()
	{
		return "string equals";
	}
	
	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
