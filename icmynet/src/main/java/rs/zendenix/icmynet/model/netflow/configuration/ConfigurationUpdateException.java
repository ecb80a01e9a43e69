/*
 * Checked exception an observer may throw from configurationUpdate. Besides the message, it
 * records the observer class and the observation type being handled, which callers read back
 * through the two getters.
 */
package rs.zendenix.icmynet.model.netflow.configuration;

public class ConfigurationUpdateException extends Exception {

	private static final long serialVersionUID = -3685479375400040005L;

	private Class<? extends ConfigurationObserver> sourceClass;

	private ObservationType observationType;

	public ConfigurationUpdateException(String message, Class<? extends ConfigurationObserver> type,
			ObservationType observationType) {
		super(message);
		sourceClass = type;
		this.observationType = observationType;
	}

	/**
	 * Returns the observer class, not the observation type.
	 */
	public Class<? extends ConfigurationObserver> getType() {
		return sourceClass;
	}

	public ObservationType getObservationType() {
		return observationType;
	}
}
