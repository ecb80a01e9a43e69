/*
 * Tests whether a number is greater than or equal to one parameter; NumberLessThan returns the
 * negation of its result.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class NumberGreaterThanOrEqual extends AbstractNumberComparison
{

	public static final String TAG = "NUMBER_GREATER_THAN_OR_EQUAL";

	public NumberGreaterThanOrEqual()
	{
		super( TAG );
	}

	public static Comparison get()
	{
		return Comparison.getComparison( NumberGreaterThanOrEqual.TAG );
	}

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

	/**
	 * The provider supplies the subject, which must be a String or a Number for conversion to
	 * accept it.
	 */
	@Override
	public <K, T> boolean execute( T object, AbstractValueProvider<K, T> provider, K field_name, String... params )
	{
		Object subject = provider.getValue( object, field_name );
		return __execute( subject, params );
	}

	/**
	 * Subject "3" with "3.0" becomes 3.0 against 3.0, so cmp is 0 and the result is true. Subject
	 * 2 with "3" gives a negative cmp and false.
	 */
	private boolean __execute( Object subject, String... params )
	{
		Number numbers[] = convertNumbersToSameType( subject, params );
		int cmp = compareNumbers( numbers[0], numbers[1] );
		return cmp >= 0;
	}

	@Override
	public String getDisplayName()
	{
		return ">=";
	}

}
