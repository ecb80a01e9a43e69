/*
 * Deletes one exporter's rows through a JPQL bulk delete built from the entity's simple class name
 * and bound to the IPAddress object itself.
 */
package rs.zendenix.icmynet.manager.netflow.dataremoval;

import java.text.MessageFormat;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.CommonEntity;

public class JpqlDeleteQuery extends DeleteQuery {

    private static final String TO_DELETE_PARAM_NAME = "toDelete";
    private static final String QUERY_TEMPLATE =
            "DELETE FROM {0} t WHERE t.exporterAddress = :"+TO_DELETE_PARAM_NAME;
    private Query query;

    public JpqlDeleteQuery(EntityManager em) {
        super(em);
    }

    @Override
    public void fromImpl(Class<? extends CommonEntity> tableToDelete) {
        verifyClass(tableToDelete);
        query = em.createQuery(createQueryString(tableToDelete));
    }

    private String createQueryString(Class<? extends CommonEntity> tableToDelete) {
        // For a class FlowRecord this yields DELETE FROM FlowRecord t WHERE t.exporterAddress =
        // :toDelete, so the simple name must match the JPA entity name.
        return MessageFormat.format(QUERY_TEMPLATE, tableToDelete.getSimpleName());
    }

    @Override
    public DeleteQuery whereExporterAddressIs(IPAddress exporterAddress) {
        query.setParameter(TO_DELETE_PARAM_NAME, exporterAddress);
        return this;
    }

    @Override
    public int execute() {
        // JPA requires an active transaction for executeUpdate.
        return query.executeUpdate();
    }
}
