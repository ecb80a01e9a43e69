package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import java.util.Map;

import rs.zendenix.icmynet.model.filter.Property;
import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;
import rs.zendenix.icmynet.model.filter.provider.AbstractValueProvider;

/**
 * True when every bit set in the mask, params[0], is also set in the subject.
 */
public class NumberMaskedEquals extends AbstractNumberComparison
{

	public static final String TAG = "NUMBER_MASKED_EQUALS";

	public NumberMaskedEquals()
	{
		super( TAG );
	}

	public static Comparison get()
	{
		return Comparison.getComparison( NumberMaskedEquals.TAG );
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

	private boolean __execute( Object subject, String... params )
	{
		Number numbers[] = convertNumbersToSameType( subject, params );
		// The mask is read as a long, and decimal values truncate: "6.9" gives 6. A mask of
		// 0 always matches.
		long mask = numbers[1].longValue();
		// Mask 6 matches 7 (7 & 6 = 6) but not 5. A negative mask has the sign bit set, so -1
		// needs all 64 bits set.
		return ( numbers[0].longValue() & mask ) == mask;
	}

	@Override
	public String getDisplayName()
	{
		return "bitmask";
	}
}
