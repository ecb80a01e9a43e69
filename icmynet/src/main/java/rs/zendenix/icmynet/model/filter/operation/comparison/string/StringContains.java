/*
 * Case-sensitive substring test. Each execute overload gets a subject string and passes it,
 * together with the first filter value, to a NullSafeComparator whose action calls
 * String.contains. The map overload casts the property value to String, the provider overload
 * calls toString, and the plain overload uses the string as given. Only filterValues[0] is used.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.string;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.NullSafeComparator;
import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class StringContains extends Comparison
{
    public static final String TAG = "STRING_CONTAINS";

	public StringContains()
	{
		super(TAG);
	}

	public static Comparison get()
	{
		return Comparison.getComparison(TAG);
	}
	
	/**
	 * Example: subject "GigabitEthernet0/1" with value "Ethernet" gives true, while value
	 * "ethernet" gives false because contains compares case-sensitively.
	 */
	private NullSafeComparator comparator = new NullSafeComparator(new NullSafeComparator.CompareAction()
	{
		@Override
		public boolean compare(Object subject, Object value)
		{
			return ((String)subject).contains((String)value);
		}
	});

	@Override
	public boolean execute(Map<String, Property> entityProperties, String column, String... filterValues)
	{
		String subject = (String)entityProperties.get(column).getValue();
		// filterValues needs at least one element; an empty array makes [0] throw
		// ArrayIndexOutOfBoundsException.
		return comparator.compare(subject, filterValues[0]);
	}

	@Override
	public boolean execute(String value, String...filterValues)
	{
		return comparator.compare(value, filterValues[0]);
	}

	@Override
	public <K, T> boolean execute(T object, AbstractValueProvider<K, T> valueProvider, K column, String... filterValues) {
		// toString is called directly, so a null provider value throws NullPointerException before
		// the comparator is reached.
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
