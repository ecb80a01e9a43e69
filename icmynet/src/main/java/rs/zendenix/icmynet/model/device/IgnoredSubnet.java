/*
 * JPA entity for one row of device.ignored_subnet, holding a database-generated id and a unique IP
 * address that OpenJPA maps through a custom field strategy.
 */
package rs.zendenix.icmynet.model.device;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.Strategy;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * The persistent class for the ignored_subnet database table.
 */
@Entity
@Table(schema = "device", name="ignored_subnet")
@NamedQueries({
@NamedQuery(name="IgnoredSubnet.findAll", query="SELECT i FROM IgnoredSubnet i"),
})
public class IgnoredSubnet implements Serializable, CoreEntity {

	private static final long serialVersionUID = 1L;

	// The database identity column assigns the id on insert, so it stays null until the entity is
	// persisted and flushed.
	@Id
	@Column(name="id_ignored_subnet")
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idIgnoredSubnet;

	// @Persistent with @Strategy makes OpenJPA store this non-standard type through the named
	// strategy class; unique=true makes a second row with the same address fail on insert.
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name="ip_address", unique=true)
	private IPAddress ipAddress;

	// JPA requires this no-argument constructor to build instances when loading rows.
	public IgnoredSubnet() {
	}

	public IgnoredSubnet(IPAddress ipAddress) {
		this.ipAddress = ipAddress;
	}

	@Override
	public Long getId() {
		return idIgnoredSubnet;
	}

	@Override
	public void setId(Long id) {
		this.idIgnoredSubnet = id;
	}

	public IPAddress getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(IPAddress ipAddress) {
		this.ipAddress = ipAddress;
	}
	
}
