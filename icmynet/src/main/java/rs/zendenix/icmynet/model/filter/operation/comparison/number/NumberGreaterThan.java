/*
 * Tests whether a number is strictly greater than one parameter, routing each of the three execute
 * forms through __execute.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class NumberGreaterThan extends AbstractNumberComparison
{

	public static final String TAG = "NUMBER_GREATER_THAN";

	public NumberGreaterThan()
	{
		super( TAG );
	}

	public static Comparison get()
	{
		return Comparison.getComparison( NumberGreaterThan.TAG );
	}

	/**
	 * The field must be present in the map, since its value is read without a check.
	 */
	@Override
	public boolean execute( Map<String, Property> map, String field_name, String... params )
	{
		return __execute( map.get( field_name ).getValue(), params );
	}

	@Override
	public boolean execute( String subject, String... params )
	{
		return __execute( subject, params );
	}

	@Override
	public <K, T> boolean execute( T object, AbstractValueProvider<K, T> provider, K field_name, String... params )
	{
		Object subject = provider.getValue( object, field_name );
		return __execute( subject, params );
	}

	/**
	 * Only numbers[1] is compared, yet every parameter is still parsed, so an unparsable extra
	 * parameter still throws. Subject 7 with "7" gives 0 and so false.
	 */
	private boolean __execute( Object subject, String... params )
	{
		Number numbers[] = convertNumbersToSameType( subject, params );
		int cmp = compareNumbers( numbers[0], numbers[1] );
		return cmp > 0;
	}

	@Override
	public String getDisplayName()
	{
		return ">";
	}

}
