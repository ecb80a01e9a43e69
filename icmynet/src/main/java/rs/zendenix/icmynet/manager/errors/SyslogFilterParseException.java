/*
 * Checked exception whose constructors each pass their arguments straight to Exception, so
 * message, cause, suppression and stack-trace settings behave as in the standard class.
 */
package rs.zendenix.icmynet.manager.errors;

public class SyslogFilterParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public SyslogFilterParseException() {
		super();
	}

	public SyslogFilterParseException(String message, Throwable cause, boolean enableSuppression,
			boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

	public SyslogFilterParseException(String message, Throwable cause) {
		super(message, cause);
	}

	public SyslogFilterParseException(String message) {
		super(message);
	}

	public SyslogFilterParseException(Throwable cause) {
		super(cause);
	}
	

}
