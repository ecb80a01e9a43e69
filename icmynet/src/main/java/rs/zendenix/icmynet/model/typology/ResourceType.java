/*
 * Maps a row of the typology resource_type table to a JPA entity and offers named queries that
 * select resource types by device type, subdevice category, resource category or a list of
 * categories. Each resource type has an owner, which is a device type, a subdevice type or a
 * monitor type. The discriminator records which kind of owner it is. The owner setters set the
 * discriminator, clear the other two owners and register this object with the new owner. getOwner,
 * equals and toString all read the discriminator to decide which owner field counts.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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

/**
 * The persistent class for the resource_type database table.
 */
@Entity
@Table(name = "resource_type", schema = "typology")
@NamedQueries({
		// The subdevice-category queries reach the category through the subdeviceType path, so a
		// row only matches when its subdevice type is set.
		@NamedQuery(name = "ResourceType.findAll", query = "SELECT r FROM ResourceType r"),
		@NamedQuery(name = "ResourceType.findForDeviceType", query = "SELECT r FROM ResourceType r WHERE r.deviceType = :deviceType"),
		@NamedQuery(name = "ResourceType.findForSubdeviceCategory", query = "SELECT r FROM ResourceType r WHERE r.subdeviceType.subdeviceCategory = :subdeviceCategory"),
		@NamedQuery(name = "ResourceType.findForDeviceTypeAndResourceCategory", query = "SELECT r FROM ResourceType r WHERE r.deviceType = :deviceType and r.resourceCategory = :resourceCategory"),
		@NamedQuery(name = "ResourceType.findForSubdeviceCategoryAndResourceCategory", query = "SELECT r FROM ResourceType r WHERE r.subdeviceType.subdeviceCategory = :subdeviceCategory and r.resourceCategory = :resourceCategory"),
		@NamedQuery(name = "ResourceType.findForResourceCategory", query = "SELECT r FROM ResourceType r WHERE r.resourceCategory = :resourceCategory"),
		@NamedQuery(name = "ResourceType.findForResourceCategories", query = "SELECT r FROM ResourceType r WHERE r.resourceCategory IN :resourceCategoryList") })
public class ResourceType implements Serializable, CoreEntity, ResourceTypeCommon {
	private static final long serialVersionUID = 1L;

	// The database identity column assigns the id, so it stays null until the row is inserted, and
	// equals falls back to comparing attributes while it is null.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_resource_type")
	private Long id;

	// bi-directional many-to-one association to SubdeviceType
	@ManyToOne
	@JoinColumn(name = "id_subdevice_type")
	private SubdeviceType subdeviceType;

	// bi-directional many-to-one association to DeviceType
	@ManyToOne
	@JoinColumn(name = "id_device_type")
	private DeviceType deviceType;

	@ManyToOne
	@JoinColumn(name = "id_monitor_type")
	private MonitorType monitorType;

	// Persisting or merging a resource type also persists or merges its category, and the column
	// must not be null.
	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinColumn(name = "id_resource_category", nullable = false)
	private ResourceCategory resourceCategory;

	// The enum is stored by its constant name. The owner setters keep it in step, and getOwner,
	// equals and toString branch on it.
	@Enumerated(EnumType.STRING)
	@Column(name = "discriminator")
	private ResourceClass discriminator;

	private String name;

	// The setter normalises this value, and getExpressionStr also exposes it.
	@Column(name = "oid_prefix")
	private String oidPrefix;

	@Column(name = "ind_name")
	private boolean indName;

	@Column(name = "ind_description")
	private boolean indDescription;

	@ManyToOne
	@JoinColumn(name = "id_value_type")
	private ValueType valueType;

	@Column(name = "ordering")
	private Integer ordering;

	// These wrapper flags and hidden can be null, unlike the primitive indName and indDescription.
	@Column(name = "ind_system")
	private Boolean indSystem;

	@Column(name = "ind_active")
	private Boolean indActive;

	@Column(name = "hidden")
	private Boolean hidden;

	// This flag is not persisted, but the copy constructor carries it over.
	@Transient
	private boolean isParentResourceType;

	public ResourceType() {
	}

	public ResourceType(Integer ordering) {
		this.ordering = ordering;
	}

	// Copies every field except id, so the copy counts as unsaved and equals compares it by owner
	// and category. Owner references are assigned directly rather than through the setters, so the
	// copy is not added to the owner's collection.
	public ResourceType(ResourceType resourceType) {
		this.deviceType = resourceType.deviceType;
		this.discriminator = resourceType.discriminator;
		this.indDescription = resourceType.indDescription;
		this.indName = resourceType.indName;
		this.name = resourceType.name;
		this.oidPrefix = resourceType.oidPrefix;
		this.ordering = resourceType.ordering;
		this.resourceCategory = resourceType.resourceCategory;
		this.subdeviceType = resourceType.subdeviceType;
		this.monitorType = resourceType.monitorType;
		this.valueType = resourceType.valueType;
		this.isParentResourceType = resourceType.isParentResourceType;
		this.indSystem = resourceType.getIndSystem();
		this.indActive = resourceType.getIndActive();
		this.hidden = resourceType.isHidden();
	}

	public SubdeviceType getSubdeviceType() {
		return subdeviceType;
	}

	// A non-null value makes this a subdevice-owned type and registers it with the owner. Null
	// only clears the field and leaves the discriminator and the other owners unchanged.
	// setDeviceType and setMonitorType follow the same pattern for their own kind.
	public void setSubdeviceType(SubdeviceType subdeviceType) {
		this.subdeviceType = subdeviceType;

		if (subdeviceType != null) {
			this.discriminator = ResourceClass.DEVICE_SUBDEVICE_IDENT;
			this.deviceType = null;
			this.monitorType = null;
			subdeviceType.addResourceType(this);
		}
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;

		if (deviceType != null) {
			this.discriminator = ResourceClass.DEVICE_TYPE;
			this.subdeviceType = null;
			this.monitorType = null;
			deviceType.addResourceType(this);
		}
	}

	public ResourceCategory getResourceCategory() {
		return this.resourceCategory;
	}

	public void setResourceCategory(ResourceCategory resourceCategory) {
		this.resourceCategory = resourceCategory;
	}

	public ResourceClass getDiscriminator() {
		return discriminator;
	}

	public void setDiscriminator(ResourceClass discriminator) {
		this.discriminator = discriminator;
	}

	@Override
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOidPrefix() {
		return this.oidPrefix;
	}

	// When the current monitor type is a SCRIPT, the stored value is a single space whatever is
	// passed in, so setMonitorType has to come first. Otherwise a leading dot is added, for
	// example "2.1" becomes ".2.1", and null or empty input stores null.
	public void setOidPrefix(String oidPrefix) {
		if (monitorType != null && monitorType.getType() != null && monitorType.getType().equals(MonitorTypeType.SCRIPT)) {
			this.oidPrefix = " ";
		} else {
			if (oidPrefix != null && !oidPrefix.isEmpty()) {
				if (!oidPrefix.startsWith(".")) {
					oidPrefix = "." + oidPrefix;
				}
				this.oidPrefix = oidPrefix;
			} else {
				this.oidPrefix = null;
			}
		}
	}

	// Returns the same flag as isIndName, boxed.
	public Boolean isNameProvider() {
		return this.indName;
	}

	public Boolean isDescriptionProvider() {
		return this.indDescription;
	}

	public ValueType getValueType() {
		return valueType;
	}

	public void setValueType(ValueType valueType) {
		this.valueType = valueType;
	}

	public boolean isIndName() {
		return indName;
	}

	public void setIndName(boolean indName) {
		this.indName = indName;
	}

	public boolean isIndDescription() {
		return indDescription;
	}

	public void setIndDescription(boolean indDescription) {
		this.indDescription = indDescription;
	}

	public Integer getOrdering() {
		return ordering;
	}

	public void setOrdering(Integer ordering) {
		this.ordering = ordering;
	}

	@Override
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

	@Override
	public String toString() {
		// The owner part comes from getOwner, so it depends on the discriminator.
		return "ResourceType [" + this.name + "; owner:" + getOwner() + "]";
	}

	@Override
	public boolean isParentResourceType() {
		return isParentResourceType;
	}

	public void setParentResourceType(boolean isParentResourceType) {
		this.isParentResourceType = isParentResourceType;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	// Chooses the owner field by discriminator. Any value other than the subdevice or monitor
	// kinds falls through to deviceType.
	public CoreEntity getOwner() {
		switch (discriminator) {
			case DEVICE_SUBDEVICE_IDENT:
				return subdeviceType;

			case MONITOR_TYPE:
				return monitorType;

			case DEVICE_TYPE:
			default:
				return deviceType;
		}
	}

	// komparison ide prvo preko IDa pa preko atributa.

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null) {
			return false;
		}
		// When both ids are set, the two objects are equal exactly when their ids match. Otherwise
		// only this object's discriminator is checked, and its owner and category are compared.
		// For example, two unsaved types with the same device type and category are equal. If this
		// side lacks an owner or a category, the result is false.
		if (obj instanceof ResourceType) {
			ResourceType resourceTypeObj = (ResourceType) obj;
			if (this.getId() != null && resourceTypeObj.getId() != null) {
				return this.getId().intValue() == resourceTypeObj.getId().intValue();
			} else {
				if (ResourceClass.DEVICE_TYPE.equals(this.discriminator)) {
					if (this.deviceType != null && this.resourceCategory != null) {
						return this.deviceType.equals(resourceTypeObj.deviceType) && this.resourceCategory.equals(resourceTypeObj.resourceCategory);
					}
				} else if (ResourceClass.DEVICE_SUBDEVICE_IDENT.equals(this.discriminator)) {
					if (this.subdeviceType != null && this.resourceCategory != null) {
						return this.subdeviceType.equals(resourceTypeObj.subdeviceType) && this.resourceCategory.equals(resourceTypeObj.resourceCategory);
					}
				} else if (ResourceClass.MONITOR_TYPE.equals(this.discriminator)) {
					if (this.monitorType != null && this.resourceCategory != null) {
						return this.monitorType.equals(resourceTypeObj.monitorType) && this.resourceCategory.equals(resourceTypeObj.resourceCategory);
					}
				}
			}
		}
		return false;
	}

	// equals may match on id or on attributes, and both can change after insert, so a
	// constant hash is the only value that stays consistent with it.
	@Override
	public int hashCode() {
		return ResourceType.class.hashCode();
	}

	public MonitorType getMonitorType() {
		return monitorType;
	}

	public void setMonitorType(MonitorType monitorType) {
		this.monitorType = monitorType;

		if (monitorType != null) {
			this.discriminator = ResourceClass.MONITOR_TYPE;
			this.deviceType = null;
			this.subdeviceType = null;
			monitorType.addResourceType(this);
		}
	}

	@Override
	public String getDefinedAt() {
		// Checks device, subdevice and monitor in that order without consulting the discriminator,
		// and returns null when none is set.
		return ((deviceType != null) ? deviceType.toString() : (subdeviceType != null) ? subdeviceType.toString() : (monitorType != null) ? monitorType.toString() : null);
	}

	@Override
	public String getUnit() {
		// Delegates to the category, so the category must be set before this is called.
		return this.resourceCategory.getUnit();
	}

	@Override
	public String getExpressionStr() {
		// Returns the normalised oidPrefix, which is a single space for script monitor types.
		return this.oidPrefix;
	}

	@Override
	public Boolean isHidden() {
		// May return null until setHidden is called, because setHidden takes a primitive.
		return hidden;
	}

	@Override
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
}
