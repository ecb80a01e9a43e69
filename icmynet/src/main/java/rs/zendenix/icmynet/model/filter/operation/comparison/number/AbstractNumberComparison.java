/*
 * Shared base for numeric comparisons: it turns a subject and string parameters into Number values
 * of one matching type and compares them with compareTo. Subclasses call convertNumbersToSameType,
 * then compare the resulting array. Slot 0 of that array holds the subject, and slots 1 onward
 * hold the parameters in order.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison.number;

import rs.zendenix.icmynet.model.filter.operation.comparison.Comparison;

public abstract class AbstractNumberComparison extends Comparison
{

	protected AbstractNumberComparison( String TAG )
	{
		super( TAG );
	}

	public static int compareNumbers( Number first, Number second )
	{
		return compare( first, second );
	}

	public static Number[] parseNumbers( Object source, String... params )
	{
		return convertNumbersToSameType( source, params );
	}

	protected static int compare( Number first, Number second )
	{
		// Both values must be of the same class. convertNumbersToSameType usually ensures this,
		// but a Float subject with a decimal parameter gives Float against Double and throws here.
		if (first instanceof Comparable && first.getClass().equals( second.getClass() ))
		{
			return ( (Comparable) first ).compareTo( second );
		} else
		{
			throw new UnsupportedOperationException();
		}
	}

	public static Number[] convertNumbersToSameType( Object subject, String... params ) throws IllegalArgumentException
	{
		try
		{
			if (subject instanceof String)
			{
				String subjectAsString = (String) subject;
				// A dot or comma marks a decimal, and the comma is swapped for a dot, so "1,5"
				// parses as 1.5. Any other string parses as Long, and a null subject fails the
				// Number check below.
				if (subjectAsString.contains( "." ) || subjectAsString.contains( "," ))
				{
					subject = Double.parseDouble( subjectAsString.replace( ',', '.' ) );
				} else
				{
					subject = Long.parseLong( subjectAsString );
				}
			} else if (!( subject instanceof Number ))
			{
				throw new IllegalArgumentException();
			}

			Number[] numbers = new Number[params.length + 1];

			boolean paramsContainDecimalPoint = false;
			for (String param : params)
			{
				if (param.contains( "." ) || param.contains( "," ))
				{
					paramsContainDecimalPoint = true;
					break;
				}
			}
			// One decimal on either side makes every value a Double: Integer 5 with parameter
			// "2.5" gives [5.0, 2.5].
			if (( subject instanceof Double ) || paramsContainDecimalPoint)
			{
				numbers[0] = (Number) subject;
				if (subject instanceof Integer)
				{
					numbers[0] = ( (Integer) subject ).doubleValue();
				} else if (subject instanceof Double)
				{
					numbers[0] = (Double) subject;
				} else if (subject instanceof Short)
				{
					numbers[0] = ( (Short) subject ).doubleValue();
				} else if (subject instanceof Long)
				{
					numbers[0] = ( (Long) subject ).doubleValue();
				}
				for (int i = 0; i < params.length; i++)
				{
					numbers[i + 1] = Double.parseDouble( params[i].replace( ',', '.' ) );
				}
			} else
			{
				// Parameters take the subject's own integer type, so a Short subject with "70000"
				// fails parsing.
				if (subject instanceof Long)
				{
					numbers[0] = (Long) subject;
					for (int i = 0; i < params.length; i++)
					{
						numbers[i + 1] = Long.parseLong( params[i] );
					}
				} else if (subject instanceof Short)
				{
					numbers[0] = (Short) subject;
					for (int i = 0; i < params.length; i++)
					{
						numbers[i + 1] = Short.parseShort( params[i] );
					}
				} else if (subject instanceof Integer)
				{
					numbers[0] = (Integer) subject;
					for (int i = 0; i < params.length; i++)
					{
						numbers[i + 1] = Integer.parseInt( params[i] );
					}
				} else
				{
					throw new IllegalArgumentException();
				}
			}

			return numbers;

		}
		catch (NumberFormatException ex)
		{
			// Parse failures reach callers as IllegalArgumentException carrying the parser's
			// message.
			throw new IllegalArgumentException( ex.getMessage() );
		}
	}


	@Override
	public int getNumberOfRequiredParameters()
	{
		return 1;
	}
}
