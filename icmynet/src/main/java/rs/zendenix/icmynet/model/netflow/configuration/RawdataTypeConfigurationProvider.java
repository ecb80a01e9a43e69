/*
 * Keeps the raw data type in a public static String, read lazily from the netflow system
 * properties and refreshed when a RAWDATA_TYPE observation arrives. Null also serves as the "not
 * yet loaded" marker, so getRawdataType performs the first read. Each call to readConfiguration
 * opens and closes its own EntityManager.
 */
package rs.zendenix.icmynet.model.netflow.configuration;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManager;
import rs.zendenix.icmynet.manager.common.SystemPropertiesManagerImpl;

public class RawdataTypeConfigurationProvider implements ConfigurationObserver {
	public static String rawdataType = null;
	private static Logger logger = LogManager.getLogger(RawdataTypeConfigurationProvider.class);
	private static RawdataTypeConfigurationProvider instance = null;

	public static RawdataTypeConfigurationProvider getInstance() {
		if (instance == null) {
			instance = new RawdataTypeConfigurationProvider();
		}

		return instance;
	}

	@Override
	public void configurationUpdate(ObservationType type) throws ConfigurationUpdateException {
		if (type == ObservationType.RAWDATA_TYPE) {
			// Just run the read-configuration logic.
			readConfiguration();
			logger.info("Rawdata Type property updated to: " + rawdataType);
		}
	}

	public void readConfiguration() {
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		SystemPropertiesManager sm = new SystemPropertiesManagerImpl();
		try {
			sm.setEm(em);
			Object obj = sm.getTextProperty("netflow", FlowConfigurationDefaults.RAWDATA_TYPE.getName());
			rawdataType = (String) obj;
			// A stored null falls back to "elasticsearch" in memory only; unlike the
			// NullPointerException branch below, nothing is written to the store.
			if (rawdataType == null)
				rawdataType = "elasticsearch";
		} catch (NullPointerException err) {
			// Property does not exist in the DB, so we need to set the default value.
			em.getTransaction().begin();
			sm.setSystemProperty("netflow", "RAWDATA_TYPE", "elasticsearch");
			em.getTransaction().commit();

			// Set it to the default also in the runtime.
			rawdataType = "elasticsearch";

			logger.info("RAWDATA_TYPE property set to elasticsearch (default value)");
			return;
		} catch (Exception e) {
			logger.error(e);
		} finally {
			em.close();
		}
	}

	public String getRawdataType() {
		// Only the generic-exception path leaves the field null. After such a failure, every call
		// retries the read instead of caching a value, whereas the aggregation provider stops
		// retrying after its first attempt.
		if (rawdataType == null)
			readConfiguration();
		return rawdataType;
	}
}
