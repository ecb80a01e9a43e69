/*
 * JPA entity for one domain and username pair in the netflow.user table, with a generated numeric
 * id and a list of UserSession rows tied to it. The named queries list domains and users, find IP
 * addresses a user held during a time window, and find users with a session that has no end time
 * yet. Equality and hashing use the username and domain rather than the id. Sessions should be
 * attached through addSession so that both sides of the link are set.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.utility.CommonDisplayItem;

/**
 * Identifies a user (Domain\Username pair). Pairs [user,domain] are matched
 * with IP addresses through the UserSession model class.
 * 
 */
@Entity
@Table(schema = "netflow", name = "user")
@NamedQueries({
		@NamedQuery(name = "EndUser.getAllDomains", query = "select distinct u.domain from EndUser u"),
		@NamedQuery(name = "EndUser.getAllUsernamesForDomain", query = "select distinct u.username from EndUser u where u.domain = :domain"),
		@NamedQuery(name = "EndUser.findAllEndUsersForDomain", query = "select u from EndUser u where u.domain = :domain ORDER BY u.username ASC"),
		@NamedQuery(name = "EndUser.findActiveIpAddressesForUserAndInterval", query = "SELECT DISTINCT s.ipAddress FROM EndUser u JOIN u.sessions s where u.username = :username AND u.domain = :domain AND ((s.startTime between :timewindowBeg and :timewindowEnd) OR (s.endTime between :timewindowBeg and :timewindowEnd) OR (s.startTime <= :timewindowBeg AND s.endTime >= :timewindowEnd) OR (s.startTime <= :timewindowBeg AND s.endTime IS NULL)) ORDER BY s.startTime DESC"),
		@NamedQuery(name = "EndUser.findAllIpAddressesInTimewindow", query = "SELECT DISTINCT s.ipAddress FROM EndUser u JOIN u.sessions s where u.userId = :id AND ((s.startTime between :timewindowBeg and :timewindowEnd) OR (s.endTime between :timewindowBeg and :timewindowEnd) OR (s.startTime <= :timewindowBeg AND s.endTime >= :timewindowEnd) OR (s.startTime <= :timewindowBeg AND s.endTime IS NULL)) ORDER BY s.startTime DESC"),
		@NamedQuery(name = "EndUser.getUser", query = "select u from EndUser u where u.username = :username AND u.domain = :domain"),
		@NamedQuery(name = "EndUser.findLoggedInUserForIp", query = "SELECT u FROM EndUser u JOIN u.sessions s WHERE s.ipAddress = :ip AND s.endTime IS NULL"),
		@NamedQuery(name = "EndUser.isLoggedOnIp", query = "SELECT u FROM EndUser u JOIN u.sessions s WHERE u.username = :username AND u.domain = :domain AND s.ipAddress = :ip AND s.endTime IS NULL"),
		@NamedQuery(name = "EndUser.isLoggedIn", query = "SELECT s FROM EndUser u JOIN u.sessions s WHERE u = :user AND s.endTime IS NULL"),
		@NamedQuery(name = "EndUser.getAllLoggedInUsers", query = "SELECT u FROM EndUser u JOIN u.sessions s WHERE s.endTime IS NULL"),
		@NamedQuery(name = "EndUser.getAllUsers", query = "SELECT u FROM EndUser u"),
		@NamedQuery(name = "EndUser.getAllUserIdsForDomain", query = "select distinct u.userId from EndUser u where u.domain = :domain"),
		@NamedQuery(name = "EndUser.getAllUsersCount", query = "select count(e) from EndUser e"), })
public class EndUser implements Serializable, CommonDisplayItem, CoreEntity {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Long userId;

	@Column
	private String username;

	@Column
	private String domain;

	// UserSession owns the foreign key through its endUser field. All operations cascade to
	// sessions, and a session removed from this list is deleted as an orphan.
	@OneToMany(cascade = { CascadeType.ALL }, mappedBy = "endUser", orphanRemoval = true)
	private List<UserSession> sessions;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	// Creates the list on first access, so callers can add to the returned list directly and never
	// receive null.
	public List<UserSession> getSessions() {
		if (sessions == null)
			sessions = new ArrayList<UserSession>();
		return sessions;
	}

	public void setSessions(List<UserSession> sessions) {
		this.sessions = sessions;
	}

	public void addSession(UserSession session) {
		if (session == null) {
			return;
		}

		if (sessions == null) {
			sessions = new ArrayList<UserSession>();
		}

		// Duplicates are skipped according to UserSession's equals. Setting the back reference
		// matters because the relation is stored from the session side, so a session placed only
		// in this list would not be linked to this user.
		if (!sessions.contains(session)) {
			sessions.add(session);
			session.setEndUser(this);
		}
	}

	@Override
	public int hashCode() {
		// Without both username and domain, the hash falls back to object identity.
		if (username != null && domain != null)
			return 31 * username.hashCode() + domain.hashCode();
		return super.hashCode();
	}

	// Two users are equal only when both username and domain match and are non-null on this
	// object. Equal users therefore always hash from the same two strings.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof EndUser) {
			EndUser eu = (EndUser) obj;
			return (this.username != null && this.username.equals(eu
					.getUsername()))
					&& (this.domain != null && this.domain.equals(eu
							.getDomain()));
		}
		return false;
	}

	// getId and setId read and write the same userId field as getUserId and setUserId.
	@Override
	public Long getId() {
		return userId;
	}

	@Override
	public void setId(Long id) {
		this.userId = id;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EndUser [");
		builder.append(domain);
		builder.append("\\");
		builder.append(username);
		builder.append("]");
		return builder.toString();
	}

	// Users have no display icon.
	@Override
	public String getDisplayIconSafeUri() {
		return null;
	}

	@Override
	public String getDisplayText() {
		return domain + "\\" + username;
	}

}
