/*
 * JPA entity for one property defined on a device type, stored in typology.device_type_property
 * and linked many-to-one to a DeviceType and a ValueType. Rows are loaded through the two named
 * queries: either all of them, or those for one device type id sorted by name. Setting the device
 * type also hands the property to that type's addProperty, so one call sets the link from both
 * sides. Once both objects have ids, equality compares the ids; otherwise it compares device type
 * plus name.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.Serializable;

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
import javax.persistence.Transient;

import rs.zendenix.icmynet.model.common.CoreEntity;

@Entity
@Table(name = "device_type_property", schema = "typology")
@NamedQueries({
	@NamedQuery(name = "DeviceTypeProperty.findAll", query = "SELECT d FROM DeviceTypeProperty d"),
	@NamedQuery(name = "DeviceTypeProperty.findAllDeviceTypePropertiesForDeviceType", query = "SELECT d FROM DeviceTypeProperty d where d.deviceType.idDeviceType = :idDeviceType order by d.name")
	})
public class DeviceTypeProperty implements Serializable, CoreEntity {
	
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_device_type_property")
	private Long id;		
	
	@ManyToOne
	@JoinColumn(name = "id_device_type")
	private DeviceType deviceType;	
	
	private String name;
	
	@ManyToOne
	@JoinColumn(name = "id_value_type")
	private ValueType valueType;
	
	@Column(name = "ordering")
	private Integer ordering;
	
	@Column(name = "ind_system")
	private Boolean indSystem;
	
	@Column(name = "ind_active")
	private Boolean indActive;
	
	// Not persisted, so it lives only in memory and is false on every freshly loaded row until
	// set.
	@Transient
	private boolean isParentProperty;

	public DeviceTypeProperty() {
		super();
	}
	
	// Shallow copy: deviceType and valueType are the same objects as in the source. Unlike
	// setDeviceType it does not call addProperty, so the copy is not registered on the device
	// type. Because the id is copied too, the copy equals the source.
	public DeviceTypeProperty(DeviceTypeProperty clone) {
		super();
		
		this.id = clone.id;
		this.deviceType = clone.deviceType;
		this.name = clone.name;
		this.ordering = clone.ordering;
		this.valueType = clone.valueType;
		this.indSystem = clone.indSystem;
		this.indActive = clone.indActive;
		this.isParentProperty = clone.isParentProperty;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long idDeviceTypeProperty) {
		this.id = idDeviceTypeProperty;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
		// Null clears the link on this side only; a non-null type receives this property through
		// addProperty.
		if (deviceType != null) {
			deviceType.addProperty(this);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ValueType getValueType() {
		return valueType;
	}

	public void setValueType(ValueType valueType) {
		this.valueType = valueType;
	}
	
	public Integer getOrdering() {
		return ordering;
	}

	public void setOrdering(Integer ordering) {
		this.ordering = ordering;
	}

	public Boolean getIndSystem() {
		return indSystem;
	}

	public void setIndSystem(Boolean indSystem) {
		this.indSystem = indSystem;
	}

	public Boolean getIndActive() {
		return indActive;
	}

	public void setIndActive(Boolean indActive) {
		this.indActive = indActive;
	}
	
	public boolean isParentProperty() {
		return isParentProperty;
	}

	public void setParentProperty(boolean isParentProperty) {
		this.isParentProperty = isParentProperty;
	}

	public String toString() {
		return "DeviceTypeProperty [" + name + "]";
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		if (obj == null)
			return false;

		if (obj instanceof DeviceTypeProperty) {
			DeviceTypeProperty other = (DeviceTypeProperty) obj;

			// Ids decide only when both sides have one. If either lacks an id, the check falls
			// back to device type and name, e.g. an unsaved property with the same type and name
			// as a saved one compares equal.
			if (getId() != null && other.getId() != null) {
				return getId().intValue() == other.getId().intValue();
			} else if (deviceType != null && name != null) {
				return deviceType.equals(other.getDeviceType()) && name.equals(other.getName());
			}
		}

		// Also reached when this object has no id and a null device type or name, so such an
		// object equals only itself.
		return false;
	}
}
