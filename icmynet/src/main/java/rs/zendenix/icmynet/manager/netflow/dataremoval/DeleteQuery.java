/*
 * Deletes the rows of one exporter from one mapped table through a fixed call order: from checks
 * the class and lets the subclass prepare its statement, whereExporterAddressIs binds the address,
 * and execute runs it and returns the affected row count.
 */
package rs.zendenix.icmynet.manager.netflow.dataremoval;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.CommonEntity;

public abstract class DeleteQuery {
    protected EntityManager em;

    public DeleteQuery(EntityManager em) {
        this.em = em;
    }

    public DeleteQuery from(Class<? extends CommonEntity> tableToDelete) {
        verifyClass(tableToDelete);
        fromImpl(tableToDelete);
        return this;
    }

    public abstract void fromImpl(Class<? extends CommonEntity> tableToDelete);

    public abstract DeleteQuery whereExporterAddressIs(IPAddress exporterAddress);

    public abstract int execute();

    protected void verifyClass(Class<? extends CommonEntity> tableToDelete) {
        // Both @Entity and @Table are required; the native subclass reads schema and table name
        // from @Table.
        if(tableToDelete.getAnnotation(Entity.class) == null || tableToDelete.getAnnotation(Table.class) == null) {
            throw new IllegalArgumentException(tableToDelete.getName() + " must be anotated with " + Entity.class.getName());
        }
    }
}
