/*
 * Wraps any failure while reading entity values, keeping it as the cause.
 */
package rs.zendenix.icmynet.model.netflow;

public class CommonEntityException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CommonEntityException(Exception e)
	{
		super("Unable to get values", e);
	}

}
