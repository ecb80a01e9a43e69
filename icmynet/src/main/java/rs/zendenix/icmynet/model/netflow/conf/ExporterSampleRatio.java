/*
 * Maps one row of netflow_conf.sample_ratio, which holds a device's byte, packet and flow sampling
 * ratios. The named queries fetch all rows, or fetch or delete the rows of one device. After each
 * load, persist or update, ExporterSampleRatioListener fills the transient exporterIpAddresses
 * set. equals, hashCode and clone ignore that set. isMultiplyByOne reports whether every ratio is
 * 1.
 */
package rs.zendenix.icmynet.model.netflow.conf;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.device.Device;

@Entity
@Table(schema="netflow_conf", name="sample_ratio")
@NamedQueries({
	// The two device queries bind :device to a Device entity; the delete is a bulk JPQL statement,
	// so it runs no entity callbacks and does not change instances already loaded.
	@NamedQuery(name="ExporterSampleRatio.getAll", 
			query= "SELECT r FROM ExporterSampleRatio r"),
	@NamedQuery(name="ExporterSampleRatio.getForExporter", 
			query= "SELECT r FROM ExporterSampleRatio r WHERE r.device = :device"),
	@NamedQuery(name="ExporterSampleRatio.deleteSampleRatioForDevice", 
			query= "DELETE FROM ExporterSampleRatio r WHERE r.device = :device")
})
@EntityListeners({
	ExporterSampleRatioListener.class
})
public class ExporterSampleRatio implements Serializable, CoreEntity, Cloneable {

	private static final long serialVersionUID = 1L;
	
	// Identity generation leaves id null until the row is inserted, so equals and hashCode of a
	// new instance change once it is persisted.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;
	
	// The join uses id_device on both the ratio table and the device table.
	@OneToOne
	@JoinColumn(name="id_device", referencedColumnName="id_device")
	private Device device;
	
	@Column(name="byte_ratio", nullable=false)
	private Integer bytesRatio;
	
	@Column(name="pack_ratio", nullable=false)
	private Integer packetsRatio;
	
	@Column(name="flow_ratio", nullable=false)
	private Integer flowsRatio;
	
	// Not a column; the listener fills it from the device's exporter addresses, and toString
	// leaves it out.
	@Transient
	private Set<IPAddress> exporterIpAddresses;

	@Override
	public Long getId() {
		return id;
	}
	@Override
	public void setId(Long id) {
		this.id = id;
	}
	
	public Device getDevice() {
		return device;
	}
	public void setDevice(Device device) {
		this.device = device;
	}
	
	public Integer getBytesRatio() {
		return bytesRatio;
	}
	public void setBytesRatio(Integer bytesRatio) {
		this.bytesRatio = bytesRatio;
	}
	
	public Integer getPacketsRatio() {
		return packetsRatio;
	}
	public void setPacketsRatio(Integer packetsRatio) {
		this.packetsRatio = packetsRatio;
	}
	
	public Integer getFlowsRatio() {
		return flowsRatio;
	}
	public void setFlowsRatio(Integer flowsRatio) {
		this.flowsRatio = flowsRatio;
	}
	
	public Set<IPAddress> getExporterIpAddresses() {
		return exporterIpAddresses;
	}
	public void setExporterIpAddresses(Set<IPAddress> exporterIpAddresses) {
		this.exporterIpAddresses = exporterIpAddresses;
	}
	// Copies id and the three ratios, but the new object shares the same Device reference, since
	// the ternary returns it either way, and its exporterIpAddresses stay null.
	@Override
	public ExporterSampleRatio clone() {
		
		ExporterSampleRatio clone = new ExporterSampleRatio();
		
		clone.setId(this.getId());
		
		clone.setDevice(this.getDevice() == null ? null : this.getDevice());
		clone.setBytesRatio(this.getBytesRatio() == null ? 
				null : new Integer(this.getBytesRatio()));
		clone.setPacketsRatio(this.getPacketsRatio() == null ?
				null : new Integer(this.getPacketsRatio()));
		clone.setFlowsRatio(this.getFlowsRatio() == null ?
				null : new Integer(this.getFlowsRatio()));
		
		return clone;
	}
	// A null argument fails instanceof and returns false; otherwise id, device and the three
	// ratios must all match through fieldEquals.
	@Override
	public boolean equals(Object o) {
		
		if (!(o instanceof ExporterSampleRatio)) {
			return false;
		}
		
		ExporterSampleRatio c = (ExporterSampleRatio)o;
		
		if (!fieldEquals(this.getId(), c.getId())) {
			return false;
		}
		if (!fieldEquals(this.getDevice(), c.getDevice())) {
			return false;
		}
		if (!fieldEquals(this.getBytesRatio(), c.getBytesRatio())) {
			return false;
		}
		if (!fieldEquals(this.getPacketsRatio(), c.getPacketsRatio())) {
			return false;
		}
		if (!fieldEquals(this.getFlowsRatio(), c.getFlowsRatio())) {
			return false;
		}

		// all fields are equal
		return true;
	}
	
	// Hashes the same five values that equals compares, so equal objects get equal hashes.
	@Override
	public int hashCode() {
		return Objects.hash(getId(), getDevice(), getBytesRatio(), getPacketsRatio(), getFlowsRatio());
	}
	
	// Null-safe match: two nulls are equal, and a single null is not.
	private boolean fieldEquals(Object a, Object b) {
		
		if (a == null) {
			return b == null;
		}
		
		return a.equals(b);
	}
	
	// Each ratio is unboxed, so a null ratio throws NullPointerException; ratios 1, 1, 1 give true
	// and 1, 1, 10 give false.
	public boolean isMultiplyByOne() {
		
		return (this.getBytesRatio() == 1 &&
				this.getPacketsRatio() == 1 &&
				this.getFlowsRatio() == 1
		);
	}
	// Prints only the device's name, or null when there is no device.
	@Override
	public String toString() {
		return "ExporterSampleRatio [id: " + id 
				+ ", exporter: " + (device == null ? null : device.getName())
				+ ", bytesRatio: " + bytesRatio 
				+ ", packetsRatio: " + packetsRatio
				+ ", flowsRatio: " + flowsRatio + "]";
	}
}
