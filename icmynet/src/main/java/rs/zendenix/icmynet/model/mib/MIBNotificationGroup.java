/*
 * JPA entity stored in mib.mib_notification_group that adds a notifications string to the state
 * inherited from MIBElement. The deprecation flags every use of it at compile time.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * This entity represents MIB notification group
 * Deprecated class
 * 
 */
@Deprecated
@Entity
@Table(name = "mib_notification_group", schema = "mib")
public class MIBNotificationGroup extends MIBElement {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as one string in the default notifications column, not as a relation to separate rows.
	 */
	private String notifications;

	public String getNotifications() {
		return notifications;
	}

	public void setNotifications(String notifications) {
		this.notifications = notifications;
	}

}
