/*
 * Implements less-than-or-equal as the negation of NumberGreaterThan, handing each execute form to
 * a new instance of it.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class NumberLessThanOrEqual extends AbstractNumberComparison
{

	public static final String TAG = "NUMBER_LESS_THAN_OR_EQUAL";

	public NumberLessThanOrEqual()
	{
		super( TAG );
	}

	public static Comparison get()
	{
		return Comparison.getComparison( NumberLessThanOrEqual.TAG );
	}

	/**
	 * Exceptions from the delegate propagate rather than being negated. Subject 5 with "5" makes
	 * the delegate's comparison 0, so the delegate returns false and this returns true.
	 */
	@Override
	public boolean execute( Map<String, Property> map, String field_name, String... params )
	{
		return !new NumberGreaterThan().execute( map, field_name, params );
	}

	@Override
	public boolean execute( String subject, String... params )
	{
		return !new NumberGreaterThan().execute( subject, params );
	}

	@Override
	public <K, T> boolean execute( T object, AbstractValueProvider<K, T> provider, K field_name, String... params )
	{
		return !new NumberGreaterThan().execute( object, provider, field_name, params );
	}

	@Override
	public String getDisplayName()
	{
		return "<=";
	}
}
