/*
 * Checked exception, with an optional message, that callers must declare or catch.
 */
package rs.zendenix.icmynet.model.exception;

public class EntityInUseException extends Exception
{
	private static final long serialVersionUID = 1L;

	public EntityInUseException()
	{
		super();
	}

	public EntityInUseException( String message )
	{
		super( message );
	}
}
