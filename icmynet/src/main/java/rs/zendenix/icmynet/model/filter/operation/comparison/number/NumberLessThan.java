/*
 * Implements less-than as the negation of NumberGreaterThanOrEqual, handing each execute form to a
 * new instance of it.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class NumberLessThan extends AbstractNumberComparison
{

	public static final String TAG = "NUMBER_LESS_THAN";

	public static Comparison get()
	{
		return Comparison.getComparison( NumberLessThan.TAG );
	}

	public NumberLessThan()
	{
		super( TAG );
	}

	/**
	 * Negation affects only the boolean, so conversion or comparison errors from the delegate
	 * still propagate as exceptions. Subject 3 with "5" makes the delegate return false, so this
	 * returns true.
	 */
	@Override
	public boolean execute( Map<String, Property> map, String field_name, String... params )
	{
		return !new NumberGreaterThanOrEqual().execute( map, field_name, params );
	}

	@Override
	public boolean execute( String subject, String... params )
	{
		return !new NumberGreaterThanOrEqual().execute( subject, params );
	}

	@Override
	public <K, T> boolean execute( T object, AbstractValueProvider<K, T> provider, K field_name, String... params )
	{
		return !new NumberGreaterThanOrEqual().execute( object, provider, field_name, params );
	}

	@Override
	public String getDisplayName()
	{
		return "<";
	}
}
