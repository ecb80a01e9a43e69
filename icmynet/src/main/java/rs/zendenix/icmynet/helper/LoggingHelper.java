package rs.zendenix.icmynet.helper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class LoggingHelper {

	/**
	 * printStackTrace also prints the chain of causes, so the returned string holds the full trace
	 * text.
	 */
	public static String getStackTraceAsString(Throwable throwable) {
		OutputStream outputErrorStream = new ByteArrayOutputStream();
        PrintStream printStream = new PrintStream(outputErrorStream);
        throwable.printStackTrace(printStream);
        // The flush pushes anything buffered in the PrintStream into the byte buffer before it is
        // read.
        printStream.flush();

        String exceptionDescription = outputErrorStream.toString();
        return exceptionDescription;
	}

}
