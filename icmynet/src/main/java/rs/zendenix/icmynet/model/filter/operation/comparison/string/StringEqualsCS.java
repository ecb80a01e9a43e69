/*
 * Exact, case-sensitive string equality. Each execute overload gets a subject string and passes
 * it, with the first filter value, to a NullSafeComparator whose action calls Object.equals. The
 * map overload casts to String, the provider overload calls toString, and the plain overload uses
 * the given string.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringEqualsCS extends Comparison
{
    public static final String TAG = "STRING_EQUALS_CASE_SENSITIVE";

	public StringEqualsCS()
	{
		super(TAG);
	}

	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}

	/**
	 * equals is called on the subject, so the subject must be non-null when this action runs.
	 * Example: "Router" with value "router" gives false.
	 */
	private NullSafeComparator comparator = new NullSafeComparator(new NullSafeComparator.CompareAction()
	{
		@Override
		public boolean compare(Object subject, Object value)
		{
			return subject.equals(value);
		}
	});
	
	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		String subject = (String)entityProperties.get(column).getValue();
		// filterValues needs at least one element; a non-String property value fails the cast.
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return comparator.compare(value, filterValues[0]);
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		// toString converts non-string provider values, for example a number 5 becomes "5" before
		// comparison; a null value throws NullPointerException here.
		String subject = valueProvider.getValue(object, column).toString();
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public String getDisplayName()
	{
		return "string equals case sensitive";
	}

	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
