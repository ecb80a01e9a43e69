/*
 * Checked exception that carries an optional message and adds nothing else.
 */
package rs.zendenix.icmynet.manager.errors;

public class ReadableException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReadableException() {
	}
	
	public ReadableException(String message){
		super(message);
	}

}
