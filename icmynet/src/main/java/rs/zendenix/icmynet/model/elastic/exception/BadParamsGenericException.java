/*
 * Checked exception for invalid request parameters, with a default message or a caller-supplied
 * one.
 */
package rs.zendenix.icmynet.model.elastic.exception;

public class BadParamsGenericException extends Exception{

	private static final long serialVersionUID = 1L;

	public BadParamsGenericException() {
		super("Bad Params Exception!");
	}
	
	public BadParamsGenericException(String message) {
		super(message);
	}

}
