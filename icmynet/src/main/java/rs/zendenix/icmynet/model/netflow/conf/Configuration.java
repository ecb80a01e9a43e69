package rs.zendenix.icmynet.model.netflow.conf;

import java.io.Serializable;

import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * Base interface
 *
 */
public interface Configuration extends Serializable, CoreEntity {

	/**
	 * Get name
	 *
	 * @return
	 */
	String getName();

	/**
	 * @return the type
	 */
	public ConfigurationType getType();

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(ConfigurationType type);

	/**
	 * Whether this configuration accepts counters of the given type.
	 */
	public boolean isApplicable(CounterType type);

	/**
	 * When true, getChildrenDisplayName supplies the UI label for the tracked children.
	 */
	public boolean doesTrackChildren();

	public String getChildrenDisplayName();
}
