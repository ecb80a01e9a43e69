/*
 * Checked exception raised when a parameter combination yields no data, with a default or custom
 * message.
 */
package rs.zendenix.icmynet.model.elastic.exception;

public class NoDataGenericException extends Exception{

	private static final long serialVersionUID = 1L;

	public NoDataGenericException() {
		super("No data for this combination of parameters!");
	}
	
	public NoDataGenericException(String string) {
		super(string);
	}
}
