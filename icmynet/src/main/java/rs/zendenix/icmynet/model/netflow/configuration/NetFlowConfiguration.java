package rs.zendenix.icmynet.model.netflow.configuration;

/**
 * A netflow system property: its stored name (tag "netflow") and the default used when it is absent.
 */
public class NetFlowConfiguration<T> {

	private final String name;
	private final T defaultValue;

	public NetFlowConfiguration(String name, T defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public T getDefaultValue() {
		return defaultValue;
	}
}
