/*
 * Deletes one exporter's rows with plain JDBC on the connection unwrapped from the EntityManager,
 * addressing the table by the schema and name in its @Table annotation. The exporter address is
 * bound as its string form, and each instance executes once because execute closes the statement.
 */
package rs.zendenix.icmynet.manager.netflow.dataremoval;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.MessageFormat;

import javax.persistence.EntityManager;
import javax.persistence.Table;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.CommonEntity;

public class NativeDeleteQuery extends DeleteQuery {

    private static final String QUERY_TEMPLATE = "DELETE FROM {0}.{1} t WHERE t.exporter = ?";
    private PreparedStatement prepareStatement;

    public NativeDeleteQuery(EntityManager em) {
        super(em);
    }

    @Override
    public void fromImpl(Class<? extends CommonEntity> tableToDelete) {
        try {
            // em.unwrap throws PersistenceException when the JPA provider cannot expose a JDBC
            // Connection.
            Connection connection = em.unwrap(Connection.class);
            prepareStatement = connection.prepareStatement(createQuery(QUERY_TEMPLATE, tableToDelete));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private String createQuery(String queryTemplate, Class<? extends CommonEntity> tableToDelete) {
        Table tableAnnotation = tableToDelete.getAnnotation(Table.class);
        String schemaName = tableAnnotation.schema();
        String tableName = tableAnnotation.name();
        // With schema flows and name traffic_g1 the statement becomes DELETE FROM flows.traffic_g1
        // t WHERE t.exporter = ?.
        return MessageFormat.format(QUERY_TEMPLATE, schemaName, tableName);
    }

    @Override
    public DeleteQuery whereExporterAddressIs(IPAddress exporterAddress) {
        try {
            // The exporter column is compared as text, so the address is bound through its
            // toString form.
            prepareStatement.setObject(1, exporterAddress.toString());
            return this;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int execute() {
        try {
            // Checked SQLExceptions here and in the methods above are rethrown unchecked as
            // RuntimeException.
            return prepareStatement.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                prepareStatement.close();
            } catch (SQLException e) {
                // nothing more can be done with a statement that fails to close
            }
        }
    }
}
