/*
 * Base class that keeps an EntityManager for subclasses to use.
 */
package rs.zendenix.icmynet.helper;

import javax.persistence.EntityManager;

public abstract class EmHolder {
	protected EntityManager em;
	
	public EmHolder(EntityManager em) {
		this.em = em;
	}
	
}
