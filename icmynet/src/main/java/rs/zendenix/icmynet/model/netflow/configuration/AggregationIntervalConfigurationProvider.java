/*
 * Holds the netflow aggregation interval in a static field, loads it lazily from the netflow
 * system properties, and reloads it when an AGGREGATION_INTERVAL observation arrives.
 * getAggregationInterval triggers the first read. Each call to readConfiguration opens and closes
 * its own EntityManager, and it writes the default back to the store when the property is missing.
 */
package rs.zendenix.icmynet.model.netflow.configuration;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;

public class AggregationIntervalConfigurationProvider implements ConfigurationObserver {
	private static boolean init = false;
	/**
	 * Static, so every instance shares this one value, including instances made through the public
	 * constructor; it stays 5 until a read succeeds.
	 */
	private static int AGGREGATION_INTERVAL = 5;
	private static Logger logger = LogManager.getLogger(AggregationIntervalConfigurationProvider.class);
	private static AggregationIntervalConfigurationProvider instance = null;

	public static AggregationIntervalConfigurationProvider getInstance() {
		if (instance == null) {
			instance = new AggregationIntervalConfigurationProvider();
		}
		return instance;
	}

	public AggregationIntervalConfigurationProvider() {
	}

	@Override
	public void configurationUpdate(ObservationType type) throws ConfigurationUpdateException {
		if (type == ObservationType.AGGREGATION_INTERVAL) {
			// Just run the read-configuration logic.
			readConfiguration();
			logger.info("Aggregation Interval property updated to: " + AGGREGATION_INTERVAL);
		}
	}

	public void readConfiguration() {
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		SystemPropertiesManager sm = new SystemPropertiesManagerImpl();
		try {
			sm.setEm(em);
			Object obj = sm.getIntegerProperty("netflow",
					FlowConfigurationDefaults.AGGREGATION_INTERVAL.getName());
			// A null result throws NullPointerException when it is unboxed to int here, which
			// sends control into the branch that writes the default.
			AGGREGATION_INTERVAL = (int) obj;
		} catch (NullPointerException err) {
			// Property does not exist in the DB, so we need to set the default value.
			em.getTransaction().begin();
			sm.setSystemProperty("netflow",
					"AGGREGATION_INTERVAL", 5);
			em.getTransaction().commit();

			// Set it to the default 5 minutes also in the runtime.
			AGGREGATION_INTERVAL = 5;

			logger.info("AGGREGATION_INTERVAL property set to 5 minutes (default value)");
			return;
		} catch (Exception e) {
			logger.error(e);
		} finally {
			em.close();
			// Runs on every path, the early return included, so after any attempt (even one that
			// only logged an error) later getter calls skip reading and return the last value.
			init = true;
		}
	}

	public int getAggregationInterval() {
		if (!init)
			readConfiguration();
		return AGGREGATION_INTERVAL;
	}
}
