/*
 * Stores one OID and value pair of a received trap as a row of multilog.trap_variable. Each pair
 * points to its owning trap message. Both parts are kept as strings, and toString joins them for
 * display.
 */
package rs.zendenix.icmynet.model.multilog;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One variable binding (OID and value) of a received SNMP trap.
 */
@Entity
@Table(schema = "multilog", name = "trap_variable")
public class VarBinding implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Joins on id_trap_message, so each binding belongs to exactly one trap message. There is no
	 * setter here, so the owner cannot be changed through this class.
	 */
	@ManyToOne
	@JoinColumn(name = "id_trap_message")
	private SnmpTrapMessage owner;

	@Column(name = "oid")
	private String oid;

	/**
	 * Keeps the value as text, whatever its SNMP type.
	 */
	@Column(name = "value")
	private String value;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return oid + " = " + value;
	}
}
