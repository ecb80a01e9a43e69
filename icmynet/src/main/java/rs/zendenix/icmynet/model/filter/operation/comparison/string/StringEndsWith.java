/*
 * Case-sensitive suffix test. Each execute overload gets a subject string and passes it, with the
 * first filter value, to a NullSafeComparator whose action calls String.endsWith. The map overload
 * casts the property value to String, the provider overload calls toString, and the plain overload
 * uses the string directly.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringEndsWith extends Comparison
{
    public static final String TAG = "STRING_ENDS_WITH";

    public StringEndsWith()
	{
		super(TAG);
	}

	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}
	
	/**
	 * Example: "ge-0/0/1" with value "/1" gives true, while "Port" with value "PORT" gives false,
	 * because endsWith is case-sensitive.
	 */
	private NullSafeComparator comparator = new NullSafeComparator(new NullSafeComparator.CompareAction()
	{
		@Override
		public boolean compare(Object subject, Object value)
		{
			return ((String)subject).endsWith((String)value);
		}
	});
	
	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		String subject = (String)entityProperties.get(column).getValue();
		// filterValues must contain at least one element, and the property value must be a String
		// or the cast throws ClassCastException.
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return comparator.compare(value, filterValues[0]);
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		// A null provider value throws NullPointerException at toString instead of reaching the
		// comparator.
		String subject = valueProvider.getValue(object, column).toString();
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public String getDisplayName()
	{
		return "string ends with";
	}
	
	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
