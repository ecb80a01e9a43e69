/*
 * Contract for one wizard check, run against an EntityManager and tagged with its CheckType.
 */
package rs.zendenix.icmynet.manager.wizard;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.wizard.CheckType;

public interface StepChecker {
    public boolean check(EntityManager em) throws Exception;

    public CheckType getType();
}
