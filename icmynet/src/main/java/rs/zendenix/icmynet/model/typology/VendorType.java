/*
 * Maps rows of typology.vendor_type to a vendor with a generated id, an oid string, a display name
 * and a system flag. Its named queries list all vendors by name and look one up by oid or by exact
 * name. Another query lists the distinct vendors of devices that have an IP address.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * A device vendor, identified by its SNMP enterprise OID.
 */
@Entity
@Table(name="vendor_type", schema="typology")
@NamedQueries({
		// Results are sorted by name. The on-network query uses DISTINCT because many devices can
		// join to the same vendor row.
		@NamedQuery(name="VendorType.findAllVendorTypes", query="SELECT v FROM VendorType v ORDER BY v.name"),
		@NamedQuery(name="VendorType.findAllVendorTypesOnNetwork", query="SELECT DISTINCT v FROM Device d JOIN d.vendorType v WHERE d.ipAddress IS NOT NULL ORDER BY v.name"),
		@NamedQuery(name="VendorType.findVendorTypeByOid", query="SELECT v FROM VendorType v WHERE v.oid = :oid"),
		@NamedQuery(name="VendorType.findVendorTypeByName", query="SELECT v FROM VendorType v WHERE v.name = :name")
})
public class VendorType implements CoreEntity, Serializable {

	private static final long serialVersionUID = 1L;

	// Filled by the database identity column on insert, so it is null until the entity is flushed.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id_vendor_type")
	private Long id;

	private String oid;

	private String name;

	// Mapped to ind_system. Being a Boolean, it can be null as well as true or false.
	@Column(name="ind_system")
	private Boolean indSystem;

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIndSystem(Boolean indSystem) {
		this.indSystem = indSystem;
	}
}
