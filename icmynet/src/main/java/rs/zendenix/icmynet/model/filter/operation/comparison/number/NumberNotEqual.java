/*
 * Implements inequality as the negation of NumberEquals, handing each execute form to a new
 * instance of it.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

public class NumberNotEqual extends AbstractNumberComparison
{

	public static final String TAG = "NUMBER_NOT_EQUAL";

	public static Comparison get()
	{
		return Comparison.getComparison( NumberNotEqual.TAG );
	}

	public NumberNotEqual()
	{
		super( TAG );
	}

	/**
	 * Values are compared after type alignment, so subject 5 and "5.0" count as equal and give
	 * false here. Parse errors still throw rather than returning true.
	 */
	@Override
	public boolean execute( Map<String, Property> map, String field_name, String... params )
	{
		return !new NumberEquals().execute( map, field_name, params );
	}

	@Override
	public boolean execute( String subject, String... params )
	{
		return !new NumberEquals().execute( subject, params );
	}

	@Override
	public <K, T> boolean execute( T object, AbstractValueProvider<K, T> provider, K field_name, String... params )
	{
		return !new NumberEquals().execute( object, provider, field_name, params );
	}

	@Override
	public String getDisplayName()
	{
		return "!=";
	}
}
