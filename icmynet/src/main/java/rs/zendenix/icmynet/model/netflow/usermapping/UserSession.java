/*
 * Maps one row of netflow.user_session, which links an end user to an IP address with start and
 * end timestamps; a null end time marks the session as still open. The two named queries rely on
 * that rule: one finds the open session for an IP, username and domain, and the other stamps the
 * current time as the end of every open session on an IP.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.Strategy;

import rs.zendenix.icmynet.common.address.IPAddress;

/**
 * A logon of an end user on an IP address. An open session has no end time.
 */
@Entity
@Table(schema = "netflow", name = "user_session")
@NamedQueries({
		// closeAllSessionsForIp is a JPQL bulk UPDATE, so under standard JPA it goes straight to
		// the database and does not change UserSession instances already loaded in a persistence
		// context.
		@NamedQuery(name = "UserSession.getOpenedSession", query = "SELECT s FROM UserSession s WHERE s.ipAddress = :ip AND s.endUser.username = :username AND s.endUser.domain = :domain AND s.endTime IS NULL"),
		@NamedQuery(name = "UserSession.closeAllSessionsForIp", query = "UPDATE UserSession s SET s.endTime = CURRENT_TIMESTAMP WHERE s.ipAddress = :ip AND s.endTime IS NULL") })
public class UserSession implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "id_user")
	private EndUser endUser;

	// IPAddress is not a JPA basic type, so @Persistent together with the named OpenJPA strategy
	// class maps it to and from the ip_address column.
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "ip_address")
	private IPAddress ipAddress;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "start_time")
	private Date startTime;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "end_time")
	private Date endTime;

	public void setEndUser(EndUser endUser) {
		this.endUser = endUser;
	}

	public IPAddress getIpAddress() {
		return ipAddress;
	}
}
