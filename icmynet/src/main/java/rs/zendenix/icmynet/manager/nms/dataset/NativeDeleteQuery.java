/*
 * Deletes one resource's rows from a dataset table with plain JDBC on the connection unwrapped
 * from the entity manager. It creates a view of the table filtered by the resource id, deletes
 * from the view, then drops the view. from fills the view template with the schema and table from
 * @Table and the id column implied by the table name. whereResourceIdIs adds the id, and execute
 * runs the three statements. Each instance is good for a single delete.
 */
package rs.zendenix.icmynet.manager.nms.dataset;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.Table;

public class NativeDeleteQuery extends DeleteQuery {

	/**
	 * MessageFormat fills {0} to {3} and leaves %s for String.format, giving for example "CREATE
	 * VIEW v<timestamp> AS SELECT * FROM s.dataset_resource_g0 WHERE id_resource = 42;".
	 */
	private static final String QUERY_TEMPLATE = "CREATE VIEW {0} AS SELECT * FROM {1}.{2} WHERE {3} = %s;";

	private static final String DELETE_QUERY = "DELETE FROM {0}";

	private static final String DROP_VIEW = "DROP VIEW {0}";

	private static final String RESOURCE_ID = "id_resource";
	private static final String RESOURCE_COMPOSITE_ID = "id_resource_composite";

	private static final String RESOURCE_DATASET_TABLE = "dataset_resource_";
	private static final String RESOURCECOMPOSITE_DATASET_TABLE = "dataset_resourcecomposite_";

	private Statement queryStatement;
	private Statement deleteStatement;
	private Statement dropView;

	private String statementString;

	/**
	 * Set once per instance, so create, delete and drop all use the same view name.
	 */
	private Long timestamp = new Date().getTime();

	public NativeDeleteQuery(EntityManager em) {
		super(em);
	}

	@Override
	public void fromImpl(Class<?> tableToDelete) {
		try {
			Connection connection = em.unwrap(Connection.class);
			queryStatement = connection.createStatement();
			deleteStatement = connection.createStatement();
			dropView = connection.createStatement();
			statementString = createQuery(QUERY_TEMPLATE, tableToDelete);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	private String createQuery(String queryTemplate, Class<?> tableToDelete) {
		Table tableAnnotation = tableToDelete.getAnnotation(Table.class);
		String schemaName = tableAnnotation.schema();
		String tableName = tableAnnotation.name();
		String resourceId = "";

		// A composite name such as dataset_resourcecomposite_g0 does not match the first prefix,
		// because "c" follows "dataset_resource" instead of "_". A name matching neither prefix
		// raises a RuntimeException.
		if (tableName.matches(RESOURCE_DATASET_TABLE + ".*")) {
			resourceId = RESOURCE_ID;
		} else if (tableName.matches(RESOURCECOMPOSITE_DATASET_TABLE + ".*")) {
			resourceId = RESOURCE_COMPOSITE_ID;
		} else
			throw new RuntimeException(new RuntimeException("Table doesn't exist"));

		return MessageFormat.format(queryTemplate, createViewName(), schemaName, tableName, resourceId);
	}

	@Override
	public DeleteQuery whereResourceIdIs(long resourceId) {
		statementString = String.format(statementString, Long.toString(resourceId));
		return this;
	}

	@Override
	public int execute() {
		try {
			int count = 0;
			// Create, delete and drop must run in this order; the returned count comes from the
			// DELETE run through the view.
			queryStatement.execute(statementString);
			count = deleteStatement.executeUpdate(MessageFormat.format(DELETE_QUERY, createViewName()));
			dropView.execute(MessageFormat.format(DROP_VIEW, createViewName()));
			return count;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			// All three statements are closed even when a statement fails; the connection is not
			// closed here.
			closeStatement(queryStatement);
			closeStatement(deleteStatement);
			closeStatement(dropView);
		}
	}

	private static void closeStatement(Statement statement) {
		if (statement == null) {
			return;
		}
		try {
			statement.close();
		} catch (SQLException e) {
			// nothing more can be done with a statement that fails to close
		}
	}

	private String createViewName() {
		String viewName = "v" + timestamp.toString();
		return viewName.replace(",", "_");
	}

}
