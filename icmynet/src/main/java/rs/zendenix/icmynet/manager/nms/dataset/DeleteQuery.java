/*
 * Defines a fluent delete to be called as from, then whereResourceIdIs, then execute. from checks
 * the class before handing it to the subclass's fromImpl.
 */
package rs.zendenix.icmynet.manager.nms.dataset;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Table;

public abstract class DeleteQuery {

	protected EntityManager em;

	public DeleteQuery(EntityManager em) {
		this.em = em;
	}

	public DeleteQuery from(Class<?> tableToDelete) {
		verifyClass(tableToDelete);
		fromImpl(tableToDelete);
		return this;
	}

	public abstract void fromImpl(Class<?> tableToDelete);

	public abstract DeleteQuery whereResourceIdIs(long resourceId);

	public abstract int execute();

	protected void verifyClass(Class<?> tableToDelete) {

		// Returns only when both @Entity and @Table are present; if either is missing it throws
		// IllegalArgumentException.
		if (!(tableToDelete.getAnnotation(Entity.class) == null || tableToDelete.getAnnotation(Table.class) == null)) {
			return;
		}

		throw new IllegalArgumentException(tableToDelete.getName() + " must be anotated with " + Entity.class.getName());

	}

}
