/*
 * Persists one monitored value of a device or subdevice as a JPA entity in a single shared table,
 * where the discriminator column marks rows of this class as SYSTEM. Readings enter through
 * setValueFromSnmp: integer types are parsed into snmpValue, and counter types go to
 * setCounterValues, which turns the change since the previous reading into a per-second rate kept
 * as the text value. setValueFromSnmp stamps dateLastChange with the execution time at its end.
 * The counter rate uses the previous snmpValue and dateLastChange, so readings must be applied in
 * time order.
 */
package rs.zendenix.icmynet.model.device;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.typology.ResourceType;
import rs.zendenix.icmynet.model.typology.ValueType;

/**
 * The persistent class for the resource database table.
 * 
 */
@Entity
@Table(schema = "device", name = "resource")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "discriminator", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue(value = "SYSTEM")
@NamedQueries({
		@NamedQuery(name = "Resource.findAll", query = "SELECT r FROM Resource r"),
		@NamedQuery(name = "Resource.findForSubdevice", query = "SELECT r FROM Resource r where r.subdevice = :subdevice"),
		@NamedQuery(name = "Resource.findForResourceType", query = "SELECT r FROM Resource r where r.resourceType = :resourceType"), })
public class Resource implements Serializable, CoreEntity, ResourceCommon {
	private static final long serialVersionUID = 1L;
	
	// SYSTEM matches this class's DiscriminatorValue; USER is the other value the discriminator
	// column can hold.
	public static final String DISCRIMINATOR_SYSTEM = "SYSTEM";
	public static final String DISCRIMINATOR_USER = "USER";

	@Id
	@Column(name = "id_resource")
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@JoinColumn(name = "id_device")
	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	private Device device;

	@JoinColumn(name = "id_subdevice")
	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	private Subdevice subdevice;

	@JoinColumn(name = "id_monitor")
	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	private Monitor monitor;
	
	@JoinColumn(name = "id_resource_type")
	@ManyToOne
	private ResourceType resourceType;

	@Column(name = "oid")
	private String oid;

	@Column(name = "value")
	private String value;

	@Column(name = "snmp_value")
	private Long snmpValue;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "date_last_change")
	private Date dateLastChange;

	@Column(name = "hidden")
	private Boolean hidden;

	public Resource() {
		hidden = false;
	}

	// Unlike the no-argument constructor, this leaves hidden null, so isHidden returns null for
	// objects built here.
	public Resource(String oid, String value) {
		this.oid = oid;
		this.value = value;
	}

	public Device getDevice() {
		return this.device;
	}

	public void setDevice(Device device) {
		this.device = device;
		// Also registers this resource on the device, so both sides of the link agree in memory;
		// passing null clears only this side.
		if (device != null)
			device.addResource(this);
	}

	public Subdevice getSubdevice() {
		return this.subdevice;
	}

	public void setSubdevice(Subdevice subdevice) {
		this.subdevice = subdevice;
		if (subdevice != null)
			subdevice.addResource(this);
	}
	
	public Monitor getMonitor() {
		return this.monitor;
	}

	public void setMonitor(Monitor monitor) {
		this.monitor = monitor;
	}

	public ResourceType getResourceType() {
		return resourceType;
	}

	public void setResourceType(ResourceType resourceType) {
		this.resourceType = resourceType;
	}

	public String getOid() {
		return this.oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	// For counter types this returns the computed rate, because setCounterValues overwrites value.
	public String getDisplayValue() {
		return this.value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueFromSnmp(String receivedValue, Date executionTime) {
		// The raw text is stored first; for counter types setCounterValues then replaces it with a
		// rate, or with null on the first reading.
		setValue(receivedValue);

		if (receivedValue != null && this.resourceType != null) {
			Long valueTypeId = Long.valueOf(this.resourceType.getValueType().getId());

			if (valueTypeId.equals(ValueType.INT32) || valueTypeId.equals(ValueType.INT64)) {
				try {
					// A non-numeric reading for an integer type clears snmpValue instead of
					// failing, while value keeps the raw text.
					snmpValue = Long.parseLong(receivedValue);
				} catch (Exception e) {
					this.snmpValue = null;
				}
			} else if (valueTypeId.equals(ValueType.COUNTER) || valueTypeId.equals(ValueType.COUNTER64)) {
				setCounterValues(receivedValue, executionTime);
			}

		} else {
			// A null reading or a missing type clears snmpValue, so the next counter reading is
			// treated as a first reading.
			this.snmpValue = null;
		}

		// Must run after setCounterValues, which needs the previous time to measure the interval.
		this.setDateLastChange(executionTime);
	}

	public Long getSnmpValue() {
		return snmpValue;
	}

	public void setSnmpValue(Long snmpValue) {
		this.snmpValue = snmpValue;
	}

	public Date getDateLastChange() {
		return dateLastChange;
	}

	public void setDateLastChange(Date dateLastChange) {
		this.dateLastChange = dateLastChange;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof Resource) {
			Resource item = (Resource) obj;
			// Ids decide only when both sides are saved; otherwise two unsaved resources match by
			// device and type, or by subdevice and type, and a resource with no type matches
			// nothing but itself.
			if (id != null && item.id != null) {
				return id.equals(item.id);
			}
			if (resourceType != null) {
				if (device != null) {
					return device.equals(item.device) && resourceType.equals(item.resourceType);
				}
				if (subdevice != null) {
					return subdevice.equals(item.subdevice) && resourceType.equals(item.resourceType);
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Constant, because equality can match by id or by related entities and the id is
		// assigned only on save.
		return 31;
	}

	@Override
	public String toString() {
		return "Resource [resourceType=" + this.resourceType + ", oid=" + oid + ", value=" + value + "]";
	}

	@Override
	public String getName() {
		// resourceType must be set before calling, as must it for getMapKeyName, getTypeName and
		// getTypeUnit.
		return this.resourceType.getName();
	}

	@Override
	public String getMapKeyName() {
		// A type named Traffic gives the key RESOURCE_Traffic.
		return "RESOURCE_" + this.getName();
	}

	@Override
	public Boolean isHidden() {
		return hidden;
	}

	@Override
	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	private void setCounterValues(String receivedValue, Date executionTime) {
		try {
			Double diff = null;
			// A non-numeric reading lands in the catch, which clears snmpValue and keeps value as
			// the raw text.
			Long currentSnmpValue = Long.parseLong(receivedValue);
			
			if (snmpValue != null && dateLastChange != null) {
				// Example: previous 1000 at t, current 6000 five seconds later gives diff 5000 and
				// a rate of 5000 / 5000 ms * 1000 = 1000.0 per second.
				diff = (double) (currentSnmpValue - snmpValue);

				// Ako je zbog overflow-a novo izmereno manje od prethodnog
				// poslatog, uzima se samo nova vrednost
				if (currentSnmpValue < snmpValue) {
					// A smaller reading means the counter restarted, so the new reading alone is
					// taken as the change since the last one.
					diff = Double.valueOf(currentSnmpValue);
				}
				// Racunanje protoka = promena vrednosti po sekundi
				Double bps = (diff / ((executionTime.getTime() - dateLastChange.getTime())) * 1000);
				
				// If both readings share the same time, the double division by zero yields
				// Infinity or NaN rather than an exception.
				setValue(String.valueOf(bps));
			} else {
				// With no earlier reading there is no interval, so no rate can be given yet.
				value = null;
			}
			// Kept as the baseline for the next reading.
			snmpValue = currentSnmpValue;
		} catch (Exception e) {
			this.snmpValue = null;
		}
	}

	@Override
	public String getTypeName() {
		return getResourceType().getName();
	}

	@Override
	public String getTypeUnit() {
		return getResourceType().getUnit();
	}
	
	@Override
	public double getDoubleValue() throws NumberFormatException {
		// Throws NumberFormatException for non-numeric text and NullPointerException when value is
		// null.
		return Double.parseDouble(value);
	}
}
