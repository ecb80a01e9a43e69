package rs.zendenix.icmynet.manager.netflow.dataremoval;

import java.util.List;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.netflow.CommonEntity;

public class DeleteTrafficManager extends AbstractManager {

    /**
     *
     * Deletes flow data for the exporter {@code exporter} from flow tables
     * delegated via {@code tablesToDelete}.
     *
     * @param exporter address of the exporter whose data is removed
     * @param tablesToDelete flow tables in which the data will be removed. Table classes
     *                       must be anotated with {@link javax.persistence.Entity}.
     * @return total number of deleted rows
     */
    public long deleteTrafficForExporter(IPAddress exporter, List<Class<? extends CommonEntity>> tablesToDelete) {
        // An empty table list deletes nothing and returns 0.
        int totalDeletedRowsCnt = 0;
        // Tables are deleted in list order. An exception stops the loop and leaves later tables
        // untouched.
        for(Class<? extends CommonEntity> table : tablesToDelete) {
            totalDeletedRowsCnt += deleteDataInTable(exporter, table);
            em.flush(); //to actualize state of session
        }
        return totalDeletedRowsCnt;
    }

    private int deleteDataInTable(IPAddress exporter, Class<? extends CommonEntity> tableToDelete) {
        // Each table gets a fresh query, since a query holds a statement bound to a single table.
        DeleteQuery query = new NativeDeleteQuery(em);
        int deletedRowsCnt = query
                .from(tableToDelete)
                .whereExporterAddressIs(exporter)
                .execute();

        return deletedRowsCnt;
    }
}
