/*
 * Copies MIB files from the /mibs classpath folder into a new temporary directory, each under its
 * module name, for the MIB tests.
 */
package rs.zendenix.icmynet.manager.mib;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** Copies the standard MIB test files (named by module) into a fresh folder. */
final class MibTestFiles {

	/**
	 * IF-MIB, which imports from the other five, comes last, and tests that load these one by one
	 * follow this order.
	 */
	static final String[] ALL = { "SNMPv2-SMI", "SNMPv2-TC", "SNMPv2-CONF", "SNMPv2-MIB", "IANAifType-MIB", "IF-MIB" };

	private MibTestFiles() {
	}

	static File copy(String... modules) throws IOException, URISyntaxException {
		// A new directory per call keeps one test's edits and deletions away from the others; the
		// directory is not removed afterwards.
		Path dir = Files.createTempDirectory("mibs");
		for (String m : modules)
			Files.copy(Path.of(MibTestFiles.class.getResource("/mibs/" + m).toURI()), dir.resolve(m), StandardCopyOption.REPLACE_EXISTING);
		return dir.toFile();
	}
}
