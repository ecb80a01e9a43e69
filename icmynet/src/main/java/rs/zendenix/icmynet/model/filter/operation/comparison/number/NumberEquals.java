/*
 * Tests whether a number equals one parameter. The three execute forms obtain the subject from a
 * property map, a string or a value provider, and each passes it to __execute.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class NumberEquals extends AbstractNumberComparison
{

	public static final String TAG = "NUMBER_EQUALS";

	public static Comparison get()
	{
		return Comparison.getComparison( NumberEquals.TAG );
	}

	public NumberEquals()
	{
		super( TAG );
	}

	/**
	 * The named field must be present in the map, since its value is read without a check.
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
	 * Subject "5" and parameter "5.0" become 5.0 and 5.0 and match. Double.compareTo, however,
	 * treats -0.0 and 0.0 as different.
	 */
	private boolean __execute( Object subject, String... params )
	{
		Number numbers[] = convertNumbersToSameType( subject, params );
		int cmp = compareNumbers( numbers[0], numbers[1] );
		return cmp == 0;
	}

	@Override
	public String getDisplayName()
	{
		return "=";
	}
}
