/*
 * Test classes call reset before using the database. It creates the database on the local server
 * when it is missing, drops every non-system schema, replays the sorted SQL files, and only on the
 * first call registers the JDBC URL with EntityManagerProvider. After that, em() hands out entity
 * managers from that shared factory, while connection() and exec() go straight through JDBC as the
 * postgres user.
 */
package rs.zendenix.icmynet;

import java.io.File;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;

/**
 * The test database: rebuilt from the shipped schema and seed files (classpath folder sql/), and
 * handed to the persistence unit through EntityManagerProvider.setUpEmfForTesting. The database
 * name is taken from the system property icmynet.test.db (default icmynet_test).
 */
public final class TestDatabase {

	/**
	 * Overriding the system property lets separate runs use separate databases on the same server.
	 */
	public static final String NAME = System.getProperty("icmynet.test.db", "icmynet_test");
	public static final String SERVER = "jdbc:postgresql://127.0.0.1:5432/";
	/**
	 * stringtype=unspecified makes the PostgreSQL driver send string parameters untyped, so the
	 * server infers their column type.
	 */
	public static final String URL = SERVER + NAME + "?stringtype=unspecified";

	/**
	 * Static and read only inside the synchronized reset, so the factory is set up once per JVM.
	 */
	private static boolean emfReady;

	private TestDatabase() {
	}

	/** Drops every schema and runs the schema and seed files again. */
	public static synchronized void reset() {
		try {
			// The target database must exist before connection() can open URL.
			createIfMissing();
			try (Connection c = connection(); Statement st = c.createStatement()) {
				List<String> schemas = new ArrayList<>();
				// The escaped underscore makes LIKE match the literal prefix pg_, skipping
				// pg_catalog and pg_toast; information_schema is excluded by name.
				try (ResultSet rs = st.executeQuery("SELECT nspname FROM pg_namespace WHERE nspname NOT LIKE 'pg\\_%' AND nspname <> 'information_schema'")) {
					while (rs.next())
						schemas.add(rs.getString(1));
				}
				for (String schema : schemas)
					st.execute("DROP SCHEMA \"" + schema + "\" CASCADE");
				// public was dropped with the other schemas, so it is recreated before the scripts
				// run.
				st.execute("CREATE SCHEMA public");
				// Each file's whole text goes in one execute call, in the name order that sqlFiles
				// returns.
				for (File file : sqlFiles())
					st.execute(Files.readString(file.toPath()));
			}
			// Later resets keep the existing factory, because only the schema under it was
			// rebuilt.
			if (!emfReady) {
				Properties props = new Properties();
				props.put("openjpa.ConnectionURL", URL);
				EntityManagerProvider.empInstance.setUpEmfForTesting(props);
				emfReady = true;
			}
		} catch (Exception e) {
			// The unchecked wrapper lets @BeforeAll methods call reset without declaring
			// exceptions.
			throw new IllegalStateException("Test database reset failed", e);
		}
	}

	public static Connection connection() throws SQLException {
		return DriverManager.getConnection(URL, "postgres", "");
	}

	public static EntityManager em() {
		return EntityManagerProvider.empInstance.getEmf().createEntityManager();
	}

	/** Runs SQL (test rows) on its own connection. */
	public static void exec(String sql) {
		try (Connection c = connection(); Statement st = c.createStatement()) {
			st.execute(sql);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void createIfMissing() throws SQLException {
		// Connects to the maintenance database postgres, since the target may not exist yet.
		try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
				PreparedStatement exists = c.prepareStatement("SELECT 1 FROM pg_database WHERE datname = ?");
				Statement st = c.createStatement()) {
			exists.setString(1, NAME);
			try (ResultSet rs = exists.executeQuery()) {
				if (!rs.next())
					st.execute("CREATE DATABASE \"" + NAME + "\"");
			}
		}
	}

	private static List<File> sqlFiles() throws URISyntaxException {
		// Finds the folder through a known file; this needs the resources as plain files on disk,
		// not packed in a jar.
		File dir = new File(TestDatabase.class.getResource("/sql/01-framework.sql").toURI()).getParentFile();
		File[] files = dir.listFiles((d, name) -> name.endsWith(".sql"));
		// listFiles gives no defined order, so sorting by name fixes the order in which the
		// scripts run.
		Arrays.sort(files);
		return Arrays.asList(files);
	}
}
