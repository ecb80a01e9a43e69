/*
 * Checked exception with a message and an optional cause; callers must catch or declare it.
 */
package rs.zendenix.icmynet.manager.mib;

public class ParseManagerException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public ParseManagerException(String msg) {
		super(msg);
	}

	public ParseManagerException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
