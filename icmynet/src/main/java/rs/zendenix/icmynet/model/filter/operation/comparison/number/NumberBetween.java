/*
 * Checks that a number lies within an inclusive range given as two parameters, low then high. Each
 * of the three execute forms fetches the subject and passes it to __execute.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class NumberBetween extends AbstractNumberComparison
{

	public static final String TAG = "NUMBER_BETWEEN";

	public NumberBetween()
	{
		super( TAG );
	}

	public static Comparison get()
	{
		return Comparison.getComparison( NumberBetween.TAG );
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

	@Override
	public <K, T> boolean execute( T object, AbstractValueProvider<K, T> provider, K field_name, String... params )
	{
		Object subject = provider.getValue( object, field_name );
		return __execute( subject, params );
	}

	/**
	 * With subject 10 and parameters "1","10", the low comparison gives 1 and the high gives 0, so
	 * the result is true. A low bound above the high bound never matches.
	 */
	private boolean __execute( Object subject, String... params )
	{
		Number numbers[] = convertNumbersToSameType( subject, params );
		int cmp_low = compareNumbers( numbers[0], numbers[1] );
		int cmp_high = compareNumbers( numbers[0], numbers[2] );
		return cmp_low >= 0 && cmp_high <= 0;
	}

	@Override
	public String getDisplayName()
	{
		return "number between";
	}

	/**
	 * Two parameters are read, overriding the base default of one.
	 */
	@Override
	public int getNumberOfRequiredParameters()
	{
		return 2;
	}
}
