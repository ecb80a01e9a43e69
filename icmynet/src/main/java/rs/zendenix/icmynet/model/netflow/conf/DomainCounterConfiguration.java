/*
 * Persists a counter configuration keyed by a domain string as the DOMAIN subtype of
 * CounterConfiguration. Both constructors leave the type set to DOMAIN. The named query finds
 * configurations by exact domain match. This subtype tracks children and applies only to CHILDREN
 * counters.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity
@DiscriminatorValue(value = "DOMAIN")
@NamedQueries(value = {
		@NamedQuery(name = "DomainCounterConfiguration.findCounterByDomain", query = "SELECT c FROM DomainCounterConfiguration c WHERE c.domain = :domain")
})
public class DomainCounterConfiguration extends CounterConfiguration {

	private static final long serialVersionUID = 7460251945685997135L;

	@Column(name = "domain")
    private String domain;

    public DomainCounterConfiguration() {
        super();
        this.setType(ConfigurationType.DOMAIN);
    }

    public DomainCounterConfiguration(String domain) {
        // Chains to the no-argument constructor so the DOMAIN type is set before the domain is
        // assigned.
        this();
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "DOMAIN '" + domain + "' cfg: " + getValue();
    }

    @Override
    public boolean doesTrackChildren() {
        return true;
    }

    @Override
    public boolean isApplicable(CounterType type) {
        return type == CounterType.CHILDREN;
    }

    @Override
    public String getChildrenDisplayName() {
        return "End Users";
    }

}
