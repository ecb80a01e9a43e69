/*
 * Persisted counter configuration stored under the ALL_USERS discriminator that tracks children
 * and accepts only CHILDREN counters; its named query selects all rows of this subtype.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity
@DiscriminatorValue(value = "ALL_USERS")
@NamedQueries({
	@NamedQuery(
			name = "AllEndUsersCounterConfiguration.getInstance",
			query = "SELECT c FROM AllEndUsersCounterConfiguration c")
})
public class AllEndUsersCounterConfiguration extends CounterConfiguration {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 591725146594633808L;

	public AllEndUsersCounterConfiguration() {

		super();

		// Fixes the type at construction so each new instance reports ALL_USERS.
		setType(ConfigurationType.ALL_USERS);
	}

	@Override
	public String toString() {

		return "ALL_USERS cfg: " + getValue();
	}

	@Override
	public boolean doesTrackChildren() {

		return true;
	}

	@Override
	public boolean isApplicable(CounterType type) {

		// Any counter type other than CHILDREN, including null, yields false.
		return type == CounterType.CHILDREN;
	}

	@Override
	public String getChildrenDisplayName() {

		return "End Users";
	}

}
