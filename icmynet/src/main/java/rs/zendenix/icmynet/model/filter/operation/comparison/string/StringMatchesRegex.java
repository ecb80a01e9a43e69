/*
 * Regular-expression test. Each execute overload gets a subject string and passes it, with the
 * first filter value as the pattern, to a NullSafeComparator whose action calls String.matches.
 * The map overload casts to String, the provider overload calls toString, and the plain overload
 * uses the string directly.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringMatchesRegex extends Comparison
{
    public static final String TAG = "STRING_MATCHES_REGEX";

	public StringMatchesRegex()
	{
		super(TAG);
	}

	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}
	
	/**
	 * String.matches compiles the pattern on every call and requires the whole subject to match.
	 * Example: "eth0" with "eth\\d+" gives true, but with "eth" gives false. An invalid pattern
	 * throws PatternSyntaxException.
	 */
	private NullSafeComparator comparator = new NullSafeComparator(new NullSafeComparator.CompareAction()
	{
		@Override
		public boolean compare(Object subject, Object value)
		{
			return ((String)subject).matches((String)value);
		}
	});
	
	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		String subject = (String)entityProperties.get(column).getValue();
		// At least one filter value is required, because filterValues[0] is the pattern.
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return comparator.compare(value, filterValues[0]);
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		// A null provider value throws NullPointerException at toString.
		String subject = valueProvider.getValue(object, column).toString();
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public String getDisplayName()
	{
		return "string matches regex";
	}
	
	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
