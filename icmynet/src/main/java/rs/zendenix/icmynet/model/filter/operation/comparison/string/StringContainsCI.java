/*
 * Case-insensitive substring test. It has the same structure as the case-sensitive version, but
 * its NullSafeComparator action lowercases both strings before calling contains. The map overload
 * casts the property value to String, the provider overload calls toString, and the plain overload
 * uses the string as given. Only the first filter value is read.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringContainsCI extends Comparison
{
    public static final String TAG = "STRING_CONTAINS_CI";

	public StringContainsCI()
	{
		super(TAG);
	}

	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}
	
	private NullSafeComparator comparator = new NullSafeComparator(new NullSafeComparator.CompareAction()
	{
		@Override
		public boolean compare(Object subject, Object value)
		{
			// Both sides are lowercased with the default locale. Example: "Router-01" and "ROUTER"
			// become "router-01" and "router", so the result is true.
			return ((String)subject).toLowerCase().contains(((String)value).toLowerCase());
		}
	});
	
	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		String subject = (String)entityProperties.get(column).getValue();
		// At least one filter value is required; a property value that is not a String fails the
		// cast with ClassCastException.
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
		return "string contains";
	}
	
	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
