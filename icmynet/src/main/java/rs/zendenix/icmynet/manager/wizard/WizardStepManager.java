package rs.zendenix.icmynet.manager.wizard;

import java.util.LinkedList;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;
import rs.zendenix.icmynet.model.wizard.Step;

/**
 * The app's manager used in wizard step operations
 *
 */
public class WizardStepManager {

    private static Logger logger = LogManager.getLogger(WizardStepManager.class);

    private EntityManager em;

    /**
     * WizardStepManager constructor
     *
     * @param em EntityManager to fetch data source from
     */
    public WizardStepManager(EntityManager em) {
        this.em = em;
    }

    /**
     * Returns a list of all the wizard steps from data source
     *
     * @return returns a non null list of all the wizard steps
     */
    public List<Step> fetchAll() {
        try {
            // Any query failure is logged and turned into an empty list, so callers cannot tell a
            // failure from having no steps.
            return em.createNamedQuery("Step.getAll", Step.class)
                    .getResultList();
        } catch (Exception e) {
            logger.error("Error fetching wizard steps: ", e);
            return new LinkedList<Step>();
        }
    }

    /**
     * Returns a non null list of all the wizard steps from data source using
     * the selected login modules
     *
     * @return returns a non null list of all the wizard steps
     */
    public List<Step> fetchAllForModules(List<ModuleIdentificator> modules) {
        // A null or empty module list returns an empty list without running the query.
        if (modules == null || modules.isEmpty()) {
            return new LinkedList<Step>();
        }
        try {
            return em.createNamedQuery("Step.getAllForModules", Step.class)
                    .setParameter("modules", modules)
                    .getResultList();
        } catch (Exception e) {
            logger.error("Error fetching wizard steps: ", e);
            return new LinkedList<Step>();
        }
    }

}
