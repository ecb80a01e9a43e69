package rs.zendenix.icmynet.model.netflow.configuration;

/**
 * The providers here ignore observation types other than their own.
 */
public interface ConfigurationObserver {

	/**
	 * Implementation of this method should do task(s) when the configuration set gets updated
	 *
	 * @param type type of event
	 * @throws ConfigurationUpdateException throws when problems on updating occurs
	 */
	void configurationUpdate(ObservationType type) throws ConfigurationUpdateException;
}
