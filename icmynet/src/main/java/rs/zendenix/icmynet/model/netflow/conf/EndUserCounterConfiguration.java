/*
 * Persists a counter configuration tied to one end-user id as the END_USER subtype of
 * CounterConfiguration. The display text is not stored, so a caller must set it after loading, and
 * getUsername parses it. It accepts every counter type except CHILDREN and tracks no children.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Transient;

@Entity
@DiscriminatorValue(value = "END_USER")
@NamedQueries(value = {
		@NamedQuery(name = "EndUserCounterConfiguration.findCounterByUserId", query = "SELECT c FROM EndUserCounterConfiguration c WHERE c.userId = :userId")
})
public class EndUserCounterConfiguration extends CounterConfiguration {

	private static final long serialVersionUID = 7170524483015311701L;

	@Column(name = "user_id")
    private Long userId;

    // Not persisted, so it is null after a load until a caller sets it.
    @Transient
    private String userDisplayText;

    public EndUserCounterConfiguration() {
        super();
        this.setType(ConfigurationType.END_USER);
    }

    public EndUserCounterConfiguration(Long userId) {
        this();
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserDisplayText() {
        return userDisplayText;
    }

    public void setUserDisplayText(String userDisplayText) {
        this.userDisplayText = userDisplayText;
    }

    @Override
    public String toString() {
        return "END_USER '" + userDisplayText + "' cfg: " + getValue();
    }
    
    // Returns the segment after the first backslash, so CORP\alice gives alice; throws if the text
    // is null or has no backslash.
    public String getUsername() {
    	return userDisplayText.split("\\\\")[1];
    }

    @Override
    public boolean isApplicable(CounterType type) {
        return type != CounterType.CHILDREN;
    }

    @Override
    public boolean doesTrackChildren() {
        return false;
    }    

}
