/*
 * Reads the whole stream into memory as UTF-8 text; closing the stream stays with the caller.
 */
package rs.zendenix.icmynet.utility.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

	public static String readFile(InputStream input) throws IOException {
		return new String(input.readAllBytes(), StandardCharsets.UTF_8);
	}
}
