/*
 * Maps a network or inventory device to the device.device table and lets OpenJPA see the reads and
 * writes its public accessors and add methods make on the fourteen persistent fields. Those
 * methods never touch a field directly but go through a static pcGet/pcSet helper per field, which
 * reports the access or change to the attached StateManager by field index, or reads and writes
 * the field plainly when none is attached. The add methods keep both sides of the one-to-many
 * links in step by pointing the child's device back at this instance. The static block registers
 * field names, types and flags with PCRegistry, and the pcReplaceField, pcProvideField and
 * pcCopyField switches move values between instance and manager in the index order of
 * pcFieldNames. The named queries treat a device with a non-null IP address as on the network and
 * one with a null address as inventory.
 */
package rs.zendenix.icmynet.model.device;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.Strategy;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.core.policy.SnmpPolicy;
import rs.zendenix.icmynet.model.typology.DeviceType;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.model.typology.VendorType;
import rs.zendenix.icmynet.utility.CommonDisplayItem;

/**
 * Persisted in schema device, table device, with DeviceListener registered for its JPA lifecycle
 * callbacks.
 */
@Entity
@Table(schema = "device", name = "device")
@NamedQueries({
        // Network queries filter on ipAddress IS NOT NULL and inventory queries on IS NULL; the
        // WithSubdevices variant fetch-joins subdevices, propertyList and resourceList so those
        // three collections come back loaded with the devices.
        @NamedQuery(name = "Device.findAllDevicesOnNetwork", query = "select d from Device d where d.ipAddress is not null order by d.name"),
        @NamedQuery(name = "Device.findAllDevicesOnNetworkWithSubdevices", query = "select d from Device d LEFT JOIN FETCH d.subdevices LEFT JOIN FETCH d.propertyList LEFT JOIN FETCH d.resourceList where d.ipAddress is not null order by d.name"),
        @NamedQuery(name = "Device.findAllDevicesFromInventory", query = "select d from Device d where d.ipAddress is null order by d.name"),
        @NamedQuery(name = "Device.findDevicesByAddress", query = "select d from Device d where d.ipAddress = :address order by d.name"),
        @NamedQuery(name = "Device.findDevicesByDeviceType", query = "select d from Device d where :deviceType member of d.deviceTypes"),
        @NamedQuery(name = "Device.findDevicesByType", query = "select d from Device d where :type member of d.deviceTypes order by d.name"),
        @NamedQuery(name = "Device.findDevicesOnNetworkByVendorType", query = "SELECT d FROM Device d WHERE d.vendorType = :vendorType AND d.ipAddress IS NOT NULL ORDER BY d.name"),
        @NamedQuery(name = "Device.findDevicesByVendorType", query = "SELECT d FROM Device d WHERE d.vendorType = :vendorType ORDER BY d.name"),
        @NamedQuery(name = "Device.findDevicesOnNetworkByDeviceType", query = "select d from Device d where :deviceType member of d.deviceTypes AND d.ipAddress IS NOT NULL"),
        @NamedQuery(name = "Device.findDevicesOnNetworkByTag", query = "select d from Device d where :tag member of d.tags AND d.ipAddress IS NOT NULL"),
        @NamedQuery(name = "Device.findDevicesOnNetworkWithoutTag", query = "select d from Device d where d.tags IS EMPTY AND d.ipAddress IS NOT NULL") })
@EntityListeners(DeviceListener.class)
public class Device implements Serializable, CoreEntity, CommonDisplayItem, SubdeviceOwner, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	// Properties

	// Basic properties

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_device")
	private Long idDevice;

	// Sort key of most named queries: seven of the eleven order by it.
	private String name;

	private String description;

	// Read and written through InetFieldStrategy into a unique column; null is what marks a device
	// as inventory rather than network for the named queries.
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "ip_address", unique = true)
	private IPAddress ipAddress;

	// The subdevice's device field owns this link, so the list alone does not write the foreign
	// key; orphanRemoval deletes a subdevice dropped from the list, and loaded rows are ordered by
	// the subdevice index. The initial empty list is lost when pcClearFields runs, which is why
	// addSubdevice checks for null.
	@OneToMany(mappedBy = "device", orphanRemoval = true, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@OrderBy(value = "index")
	private List<Subdevice> subdevices = new ArrayList<>();

	// Starts null and is created on first addResource; owned by the device field of Resource.
	@OneToMany(mappedBy = "device", orphanRemoval = true, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	private List<Resource> resourceList;

	// Starts null until a load or addProperty fills it; owned by the device field of
	// DeviceProperty.
	@OneToMany(mappedBy = "device", orphanRemoval = true, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@OrderBy("device")
	private List<DeviceProperty> propertyList;

	// Merged and persisted along with the device, so a new VendorType set here is inserted on
	// persist.
	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinColumn(name = "id_vendor_type", referencedColumnName = "id_vendor_type")
	private VendorType vendorType;

	// Through setDateCreated this value can only move earlier; kopirajZaUnos writes it without
	// that check.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "date_created")
	private Date dateCreated;

	// Associations

	@ManyToMany(cascade = CascadeType.MERGE)
	@JoinTable(schema = "typology", name = "device_device_type", joinColumns = @JoinColumn(name = "id_device"), inverseJoinColumns = @JoinColumn(name = "id_device_type"))
	private Set<DeviceType> deviceTypes;

	// Stored in id_primary_policy; setPrimaryPolicy also appends the policy to snmpPolicies when
	// it is not there yet.
	@ManyToOne(cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinColumn(name = "id_primary_policy", referencedColumnName = "id_policy_snmp")
	private SnmpPolicy primaryPolicy;

	// Unidirectional list kept in the device_policy_snmp join table; getFirstPolicy returns
	// whatever sits at index 0.
	@OneToMany(cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@JoinTable(schema = "policy", name = "device_policy_snmp", joinColumns = @JoinColumn(name = "id_device"), inverseJoinColumns = @JoinColumn(name = "id_policy_snmp"))
	private List<SnmpPolicy> snmpPolicies;

	// Loaded lazily, so the first read on a managed device goes through accessingField in
	// pcGetmonitors before the list is available.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "device", orphanRemoval = true, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@OrderBy
	private List<Monitor> monitors;

	// Only REFRESH cascades here, so a Tag must already be persisted before it is linked; the two
	// tag queries read this set.
	@ManyToMany(fetch = FetchType.LAZY, cascade = { CascadeType.REFRESH })
	@JoinTable(schema = "device", name = "device_tag", joinColumns = @JoinColumn(name = "id_device"), inverseJoinColumns = @JoinColumn(name = "id_tag"))
	private Set<Tag> tags;

	// Non-persistent

	@Transient
	private Map<SubdeviceType, List<Subdevice>> mapSubdeviceType = new HashMap<SubdeviceType, List<Subdevice>>();

	// Accessors

	public Long getIdDevice() {
		return pcGetidDevice(this);
	}

	public void setIdDevice(Long idDevice) {
		pcSetidDevice(this, idDevice);
	}

	public String getName() {
		return pcGetname(this);
	}

	public void setName(String name) {
		pcSetname(this, name);
	}

	public String getDescription() {
		return pcGetdescription(this);
	}

	public void setDescription(String description) {
		pcSetdescription(this, description);
	}

	public IPAddress getIpAddress() {
		return pcGetipAddress(this);
	}

	public void setIpAddress(IPAddress ipAddress) {
		pcSetipAddress(this, ipAddress);
	}

	public Date getDateCreated() {
		return pcGetdateCreated(this);
	}

	// Keeps the earliest date seen: null is ignored, the first non-null date is stored, and later
	// calls win only when strictly before the stored one. Example: stored 10:00, passing 09:00
	// replaces it, while 10:00 or 11:00 leaves 10:00.
	public void setDateCreated(Date dateCreated) {
		if (dateCreated != null && ((pcGetdateCreated(this)) == null || dateCreated.before(pcGetdateCreated(this)))) {
			pcSetdateCreated(this, dateCreated);
		}
	}

	@Override
	public List<Subdevice> getSubdevices() {
		return (List<Subdevice>) pcGetsubdevices(this);
	}

	public void setSubdevices(List<Subdevice> subdevices) {
		pcSetsubdevices(this, subdevices);
	}

	// Adds a top-level subdevice to the list and to the transient per-type index, then points its
	// device back here. The null check covers a list cleared by pcClearFields or left null by a
	// load.
	@Override
	public void addSubdevice(Subdevice subdevice) {
		if (pcGetsubdevices(this) == null) {
			pcSetsubdevices(this, new ArrayList<Subdevice>());
		}
		// Only a subdevice without a parent that is not already in the list is added, so a nested
		// subdevice stays out of the device-level list and map; contains relies on Subdevice
		// equality.
		if (subdevice.getParent() == null && !pcGetsubdevices(this).contains(subdevice)) {
			((List<Subdevice>) pcGetsubdevices(this)).add(subdevice);
			// Groups by subdevice type in mapSubdeviceType, creating the bucket on first use;
			// apart from setMapSubdeviceType and kopirajZaUnos replacing the whole map, this is
			// the only place the map gets entries, so subdevices filled in by a load are not in
			// it.
			List<Subdevice> list = mapSubdeviceType.get(subdevice.getSubdeviceType());
			if (list == null) {
				list = new ArrayList<>();
				mapSubdeviceType.put(subdevice.getSubdeviceType(), list);
			}
			list.add(subdevice);
		}
		// Runs whether or not the subdevice was added. equals matches by id, so for two different
		// devices without ids it is false and setDevice is called again. For a subdevice already
		// owned by this same instance, it is skipped.
		if (!equals(subdevice.getDevice())) {
			subdevice.setDevice(this);
		}
	}

	// A null list is ignored; each element passes through addSubdevice and gets the same filtering
	// and back-reference.
	public void addSubdevices(List<Subdevice> subdevices) {
		if (subdevices != null) {
			for (Subdevice subdevice : subdevices) {
				addSubdevice(subdevice);
			}
		}
	}

	public VendorType getVendorType() {
		return pcGetvendorType(this);
	}

	public void setVendorType(VendorType vendorType) {
		pcSetvendorType(this, vendorType);
	}

	// Replaces a null set with an empty HashSet through pcSetdeviceTypes, so on a managed device
	// even a read can report a field change to the StateManager.
	public Set<DeviceType> getDeviceTypes() {
		if (pcGetdeviceTypes(this) == null) {
			pcSetdeviceTypes(this, new HashSet());
		}
		return (Set<DeviceType>) pcGetdeviceTypes(this);
	}

	public void setDeviceTypes(Set<DeviceType> deviceTypes) {
		pcSetdeviceTypes(this, deviceTypes);
	}

	public List<Resource> getResourceList() {
		return (List<Resource>) pcGetresourceList(this);
	}

	public void setResourceList(List<Resource> resourceList) {
		pcSetresourceList(this, resourceList);
	}

	// Creates the list on first use, skips a resource the list already contains by Resource
	// equality, and always ensures the resource points back to this device.
	public void addResource(Resource resource) {
		if (pcGetresourceList(this) == null) {
			pcSetresourceList(this, new ArrayList<Resource>());
		}
		if (!pcGetresourceList(this).contains(resource)) {
			((List<Resource>) pcGetresourceList(this)).add(resource);
		}
		if (!equals(resource.getDevice())) {
			resource.setDevice(this);
		}
	}

	public List<Monitor> getMonitors() {
		return (List<Monitor>) pcGetmonitors(this);
	}

	public void setMonitors(List<Monitor> monitors) {
		pcSetmonitors(this, monitors);
	}

	// Same pattern as addResource for monitors; on a managed device pcGetmonitors triggers the
	// lazy load before contains is checked.
	public void addMonitor(Monitor monitor) {
		if (pcGetmonitors(this) == null) {
			pcSetmonitors(this, new ArrayList<Monitor>());
		}
		if (!pcGetmonitors(this).contains(monitor)) {
			((List<Monitor>) pcGetmonitors(this)).add(monitor);
		}
		if (!equals(monitor.getDevice())) {
			monitor.setDevice(this);
		}
	}

	public List<DeviceProperty> getPropertyList() {
		return (List<DeviceProperty>) pcGetpropertyList(this);
	}

	public void setPropertyList(List<DeviceProperty> propertyList) {
		pcSetpropertyList(this, propertyList);
	}

	// Same pattern as addResource for properties, relying on DeviceProperty equality for the
	// duplicate check.
	public void addProperty(DeviceProperty deviceProperty) {
		if (pcGetpropertyList(this) == null) {
			pcSetpropertyList(this, new ArrayList<DeviceProperty>());
		}
		if (!pcGetpropertyList(this).contains(deviceProperty)) {
			((List<DeviceProperty>) pcGetpropertyList(this)).add(deviceProperty);
		}
		if (!equals(deviceProperty.getDevice())) {
			deviceProperty.setDevice(this);
		}
	}

	// Returns index 0 of snmpPolicies, or null when the list is null or empty, without creating
	// it. The first policy equals the primary one only when setPrimaryPolicy ran on an empty list:
	// with [A] already present, setting primary B gives [A, B] and A here.
	public SnmpPolicy getFirstPolicy() {
		if (pcGetsnmpPolicies(this) != null && !pcGetsnmpPolicies(this).isEmpty()) {
			return ((List<SnmpPolicy>) pcGetsnmpPolicies(this)).get(0);
		}
		return null;
	}

	public SnmpPolicy getPrimaryPolicy() {
		return pcGetprimaryPolicy(this);
	}

	// Sets the primary column first, then appends the policy to the list if it is absent. Passing
	// null clears the primary but leaves the list as it is.
	public void setPrimaryPolicy(SnmpPolicy primaryPolicy) {
		pcSetprimaryPolicy(this, primaryPolicy);
		if (primaryPolicy != null) {
			addSnmpPolicy(primaryPolicy);
		}
	}

	// Replaces a null list with an empty ArrayList before returning, so callers can add to the
	// result directly.
	public List<SnmpPolicy> getSnmpPolicyList() {
		if (pcGetsnmpPolicies(this) == null) {
			pcSetsnmpPolicies(this, new ArrayList<SnmpPolicy>());
		}
		return (List<SnmpPolicy>) pcGetsnmpPolicies(this);
	}

	public void setSnmpPolicyList(List<SnmpPolicy> snmpPolicies) {
		pcSetsnmpPolicies(this, snmpPolicies);
	}

	// No back-reference is set because SnmpPolicy is linked only through the join table;
	// duplicates are dropped by List.contains.
	public void addSnmpPolicy(SnmpPolicy policy) {
		if (pcGetsnmpPolicies(this) == null) {
			pcSetsnmpPolicies(this, new ArrayList<SnmpPolicy>());
		}
		if (!pcGetsnmpPolicies(this).contains(policy)) {
			((List<SnmpPolicy>) pcGetsnmpPolicies(this)).add(policy);
		}
	}

	// General

	@Override
	public String toString() {
		// Null parts print as the text null, for example a device named sw1 without address gives
		// "sw1 [null]".
		return getName() + " [" + getIpAddress() + "]";
	}

	// Same field as getIdDevice, exposed through CoreEntity.
	@Override
	public Long getId() {
		return pcGetidDevice(this);
	}

	@Override
	public void setId(Long id) {
		pcSetidDevice(this, id);
	}

	// Same lazy creation as getDeviceTypes, with the same field-change report on a managed device.
	public Set<Tag> getTags() {
		if (pcGettags(this) == null) {
			pcSettags(this, new HashSet());
		}
		return (Set<Tag>) pcGettags(this);
	}

	public void setTags(Set<Tag> tags) {
		pcSettags(this, tags);
	}

	// Goes through getTags so the set exists; a tag equal to one already present is dropped by the
	// HashSet.
	public void addTag(Tag tag) {
		getTags().add(tag);
	}

	// Creates the set directly rather than through getDeviceTypes; a duplicate by DeviceType
	// equality is dropped by the HashSet.
	public void addDeviceType(DeviceType deviceType) {
		if (pcGetdeviceTypes(this) == null) {
			pcSetdeviceTypes(this, new HashSet());
		}
		((Set<DeviceType>) pcGetdeviceTypes(this)).add(deviceType);
	}

	// Uses the id's hash once an id is set and the identity hash from Object before that, so one
	// instance can return different values before and after its IDENTITY id is assigned.
	@Override
	public int hashCode() {
		if (pcGetidDevice(this) != null) {
			return pcGetidDevice(this).hashCode();
		}
		return super.hashCode();
	}

	// Apart from the same-instance case, two devices are equal only when both ids are non-null and
	// equal; a device without an id equals nothing but itself. instanceof is used, so a subclass
	// instance with the same id also matches.
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (obj instanceof Device) {
			Device d = (Device) obj;
			if (pcGetidDevice(this) != null && pcGetidDevice(d) != null) {
				return pcGetidDevice(this).equals(pcGetidDevice(d));
			}
		}
		return false;
	}

	@Override
	public String getDisplayText() {
		// With an address the text is name [address]; without one it is the name followed by the
		// device type set's toString. Example: name sw1 with an empty set gives "sw1 []", and a
		// null set gives "sw1 null".
		return pcGetipAddress(this) != null ? pcGetname(this) + " [" + pcGetipAddress(this) + "]" : (pcGetname(this) + " " + pcGetdeviceTypes(this));
	}

	// No icon is offered for devices.
	@Override
	public String getDisplayIconSafeUri() {
		return null;
	}

	// True once any assigned DeviceType reports isExporter; the loop stops at the first one.
	public boolean isDeviceTypeExporter() {
		// Reads the field without the lazy creation done in getDeviceTypes. A null or empty set
		// gives false.
		if (pcGetdeviceTypes(this) == null) {
			return false;
		}
		for (DeviceType deviceType : (Set<DeviceType>) pcGetdeviceTypes(this)) {
			if (deviceType.isExporter()) {
				return true;
			}
		}
		return false;
	}

	// Returns the live map, so changes made by the caller affect this device. It is excluded from
	// JPA but not marked transient for Java, so it is written when the object is serialized.
	public Map<SubdeviceType, List<Subdevice>> getMapSubdeviceType() {
		return mapSubdeviceType;
	}

	public void setMapSubdeviceType(Map<SubdeviceType, List<Subdevice>> mapSubdeviceType) {
		this.mapSubdeviceType = mapSubdeviceType;
	}

	// Takes the id as well as everything kopirajZaUnos copies; a null source clears those fields,
	// the id included.
	public void kopiraj(Device device) {
		pcSetidDevice(this, device != null ? device.getIdDevice() : null);
		kopirajZaUnos(device);
	}

	// Copies references, not contents, so both devices then share the same subdevice, resource,
	// property and policy lists, type set and map. vendorType, primaryPolicy, monitors and tags
	// are left untouched. Reading the source through its getters can create empty type and policy
	// collections on it. dateCreated is written directly, skipping the earliest-date rule, and a
	// null source sets every copied field and the map to null.
	public void kopirajZaUnos(Device device) {
		pcSetname(this, device != null ? device.getName() : null);
		pcSetdescription(this, device != null ? device.getDescription() : null);
		pcSetipAddress(this, device != null ? device.getIpAddress() : null);
		pcSetsnmpPolicies(this, device != null ? device.getSnmpPolicyList() : null);
		pcSetsubdevices(this, device != null ? device.getSubdevices() : null);
		pcSetdeviceTypes(this, device != null ? device.getDeviceTypes() : null);
		pcSetresourceList(this, device != null ? device.getResourceList() : null);
		pcSetpropertyList(this, device != null ? device.getPropertyList() : null);
		mapSubdeviceType = device != null ? device.getMapSubdeviceType() : null;
		pcSetdateCreated(this, device != null ? device.getDateCreated() : null);
	}

	// OpenJPA enhancement: field metadata and state manager plumbing

	private static int pcInheritedFieldCount = 0;

	// Cached Class objects filled lazily by the ternaries below, so each name is looked up at most
	// once per field reference.
	static Class vendorTypeClass;
	static Class snmpPolicyClass;
	static Class ipAddressClass;
	static Class longClass;
	static Class setClass;
	static Class stringClass;
	static Class listClass;
	static Class deviceClass;
	static Class dateClass;

	// Alphabetical order; the position of each name is the field index used by every switch,
	// pcGet/pcSet helper and pcCopyKeyFieldsFromObjectId. pcFieldTypes and pcFieldFlags must
	// follow the same order, and adding a field means updating all of them together with
	// pcGetManagedFieldCount and pcClearFields.
	private static String[] pcFieldNames = new String[] { "dateCreated", "description", "deviceTypes", "idDevice", "ipAddress", "monitors", "name",
			"primaryPolicy", "propertyList", "resourceList", "snmpPolicies", "subdevices", "tags", "vendorType" };

	// One declared type per entry of pcFieldNames at the same position, for example index 3
	// idDevice is Long and index 11 subdevices is List.
	private static Class[] pcFieldTypes = new Class[] { (dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date")),
			(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
			(setClass != null) ? setClass : (setClass = classForName("java.util.Set")),
			(longClass != null) ? longClass : (longClass = classForName("java.lang.Long")),
			(ipAddressClass != null) ? ipAddressClass : (ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress")),
			(listClass != null) ? listClass : (listClass = classForName("java.util.List")),
			(stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String")),
			(snmpPolicyClass != null) ? snmpPolicyClass : (snmpPolicyClass = classForName("rs.zendenix.icmynet.model.core.policy.SnmpPolicy")),
			(listClass != null) ? listClass : (listClass = classForName("java.util.List")),
			(listClass != null) ? listClass : (listClass = classForName("java.util.List")),
			(listClass != null) ? listClass : (listClass = classForName("java.util.List")),
			(listClass != null) ? listClass : (listClass = classForName("java.util.List")),
			(setClass != null) ? setClass : (setClass = classForName("java.util.Set")),
			(vendorTypeClass != null) ? vendorTypeClass : (vendorTypeClass = classForName("rs.zendenix.icmynet.model.typology.VendorType")) };

	// One flag byte per field in pcFieldNames order, handed to PCRegistry unchanged.
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 5, 26, 26, 5, 26, 26, 5, 5, 5, 5, 5, 26 };

	// No persistent superclass, and pcInheritedFieldCount is 0, so absolute and relative field
	// indices are the same number throughout.
	private static Class pcPCSuperclass = null;

	// Null while the device is unmanaged, in which case every pcGet/pcSet helper reads or writes
	// the field directly. Being transient, it is never serialized.
	protected transient StateManager pcStateManager;

	// Holds the detached marker; readObject sets it to DESERIALIZED and pcIsDetached consults it
	// when no manager is attached.
	private transient Object pcDetachedState;

	// Registers the field metadata of this class with OpenJPA
	static {
		// Runs once at class initialization, passing the field metadata and a freshly built Device
		// that PCRegistry keeps for the class.
		PCRegistry.register((deviceClass != null) ? deviceClass : (deviceClass = classForName("rs.zendenix.icmynet.model.device.Device")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Device", new Device());
	}

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	// Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can sit in
	// static initializers and field initializers, which may not throw checked exceptions.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Nulls all fourteen persistent fields, including the subdevices list set up by the field
	// initializer; the transient map is left as is.
	protected void pcClearFields() {
		this.dateCreated = null;
		this.description = null;
		this.deviceTypes = null;
		this.idDevice = null;
		this.ipAddress = null;
		this.monitors = null;
		this.name = null;
		this.primaryPolicy = null;
		this.propertyList = null;
		this.resourceList = null;
		this.snmpPolicies = null;
		this.subdevices = null;
		this.tags = null;
		this.vendorType = null;
	}

	// Builds an instance bound to the given manager and copies the LongId key straight into
	// idDevice, bypassing the manager.
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
		Device device = new Device();
		if (clearFields) {
			device.pcClearFields();
		}

		device.pcStateManager = stateManager;
		device.pcCopyKeyFieldsFromObjectId(objectId);
		return device;
	}

	// Like the overload above but leaves idDevice as the constructor set it.
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		Device device = new Device();
		if (clearFields) {
			device.pcClearFields();
		}

		device.pcStateManager = stateManager;
		return device;
	}

	// Must stay equal to the length of pcFieldNames.
	protected static int pcGetManagedFieldCount() {
		return 14;
	}

	// Pulls the manager's value for one field index into the field: string fields use
	// replaceStringField and the rest replaceObjectField with a cast. An index below 0 or above 13
	// throws IllegalArgumentException.
	public void pcReplaceField(int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}

		switch (relativeIndex) {
		case 0:
			this.dateCreated = (Date) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 1:
			this.description = this.pcStateManager.replaceStringField(this, fieldIndex);
			return;
		case 2:
			this.deviceTypes = (Set) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 3:
			this.idDevice = (Long) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 4:
			this.ipAddress = (IPAddress) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 5:
			this.monitors = (List) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 6:
			this.name = this.pcStateManager.replaceStringField(this, fieldIndex);
			return;
		case 7:
			this.primaryPolicy = (SnmpPolicy) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 8:
			this.propertyList = (List) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 9:
			this.resourceList = (List) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 10:
			this.snmpPolicies = (List) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 11:
			this.subdevices = (List) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 12:
			this.tags = (Set) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		case 13:
			this.vendorType = (VendorType) this.pcStateManager.replaceObjectField(this, fieldIndex);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	// Applies pcReplaceField in array order; an invalid index stops the loop partway with earlier
	// fields already replaced.
	public void pcReplaceFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcReplaceField(fieldIndices[i]);
		}

	}

	// Hands the raw field value to the manager without calling accessingField, so no lazy load is
	// triggered; the index range is the same as in pcReplaceField.
	public void pcProvideField(int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}

		switch (relativeIndex) {
		case 0:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.dateCreated);
			return;
		case 1:
			this.pcStateManager.providedStringField(this, fieldIndex, this.description);
			return;
		case 2:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.deviceTypes);
			return;
		case 3:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.idDevice);
			return;
		case 4:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.ipAddress);
			return;
		case 5:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.monitors);
			return;
		case 6:
			this.pcStateManager.providedStringField(this, fieldIndex, this.name);
			return;
		case 7:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.primaryPolicy);
			return;
		case 8:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.propertyList);
			return;
		case 9:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.resourceList);
			return;
		case 10:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.snmpPolicies);
			return;
		case 11:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.subdevices);
			return;
		case 12:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.tags);
			return;
		case 13:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.vendorType);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	// Calls pcProvideField for each index in turn; a bad index throws after the earlier ones were
	// provided.
	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcProvideField(fieldIndices[i]);
		}

	}

	// Copies the field reference from the other instance, so collections end up shared rather than
	// duplicated.
	protected void pcCopyField(Device source, int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		}

		switch (relativeIndex) {
		case 0:
			this.dateCreated = source.dateCreated;
			return;
		case 1:
			this.description = source.description;
			return;
		case 2:
			this.deviceTypes = source.deviceTypes;
			return;
		case 3:
			this.idDevice = source.idDevice;
			return;
		case 4:
			this.ipAddress = source.ipAddress;
			return;
		case 5:
			this.monitors = source.monitors;
			return;
		case 6:
			this.name = source.name;
			return;
		case 7:
			this.primaryPolicy = source.primaryPolicy;
			return;
		case 8:
			this.propertyList = source.propertyList;
			return;
		case 9:
			this.resourceList = source.resourceList;
			return;
		case 10:
			this.snmpPolicies = source.snmpPolicies;
			return;
		case 11:
			this.subdevices = source.subdevices;
			return;
		case 12:
			this.tags = source.tags;
			return;
		case 13:
			this.vendorType = source.vendorType;
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	// Both instances must share one non-null manager: a different manager throws
	// IllegalArgumentException, and since that check runs first, two unmanaged instances pass it
	// and then fail with IllegalStateException. A source that is not a Device fails the cast.
	public void pcCopyFields(Object source, int[] fieldIndices) {
		Device device = (Device) source;
		if (device.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcCopyField(device, fieldIndices[i]);
		}

	}

	// This and the status methods below delegate to the manager and fall back to null or false
	// when the device is unmanaged.
	public Object pcGetGenericContext() {
		return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
	}

	// Lets RedefinitionHelper run its dirty check on the manager before isDirty is asked.
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			StateManager stateManager = this.pcStateManager;
			RedefinitionHelper.dirtyCheck(stateManager);
			return stateManager.isDirty();
		}
	}

	public boolean pcIsNew() {
		return this.pcStateManager == null ? false : this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return this.pcStateManager == null ? false : this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return this.pcStateManager == null ? false : this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		return this.pcStateManager == null ? false : this.pcStateManager.serializing();
	}

	// No effect on an unmanaged device.
	public void pcDirty(String fieldName) {
		if (this.pcStateManager != null) {
			this.pcStateManager.dirty(fieldName);
		}
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
	}

	// An attached manager chooses its own successor through replaceStateManager; only when none is
	// attached is the argument stored as is.
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
		} else {
			this.pcStateManager = stateManager;
		}

	}

	// Copying the key into an object id is not handled by this class; both overloads throw
	// InternalException.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}

	// Index 3 is idDevice in pcFieldNames; the long from LongId is boxed and passed to the
	// consumer. An id of another type fails the cast.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
		LongId id = (LongId) objectId;
		consumer.storeObjectField(3 + pcInheritedFieldCount, new Long(id.getId()));
	}

	// Writes idDevice directly, without notifying any manager.
	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		LongId id = (LongId) objectId;
		this.idDevice = new Long(id.getId());
	}

	// Builds a LongId for Device from a String key; any other key type fails the cast.
	public Object pcNewObjectIdInstance(Object key) {
		return new LongId((deviceClass != null) ? deviceClass : (deviceClass = classForName("rs.zendenix.icmynet.model.device.Device")), (String) key);
	}

	// Builds the LongId from the current idDevice.
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId((deviceClass != null) ? deviceClass : (deviceClass = classForName("rs.zendenix.icmynet.model.device.Device")), this.idDevice);
	}

	// Pattern shared by every getter helper: unmanaged means a plain read, and managed means
	// accessingField runs first so the manager can load the field, as for lazy monitors and tags,
	// before it is returned.
	private static final Date pcGetdateCreated(Device device) {
		if (device.pcStateManager == null) {
			return device.dateCreated;
		} else {
			int fieldIndex = pcInheritedFieldCount + 0;
			device.pcStateManager.accessingField(fieldIndex);
			return device.dateCreated;
		}
	}

	// Pattern shared by every setter helper: when managed, the field is not assigned here; old and
	// new values go to the manager, so the new value reaches the field only when the manager
	// writes it back through pcReplaceField.
	private static final void pcSetdateCreated(Device device, Date value) {
		if (device.pcStateManager == null) {
			device.dateCreated = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 0, device.dateCreated, value, 0);
		}

	}

	private static final String pcGetdescription(Device device) {
		if (device.pcStateManager == null) {
			return device.description;
		} else {
			int fieldIndex = pcInheritedFieldCount + 1;
			device.pcStateManager.accessingField(fieldIndex);
			return device.description;
		}
	}

	private static final void pcSetdescription(Device device, String value) {
		if (device.pcStateManager == null) {
			device.description = value;
		} else {
			device.pcStateManager.settingStringField(device, pcInheritedFieldCount + 1, device.description, value, 0);
		}

	}

	// Index 2; returns the raw Set, which may be null, unlike getDeviceTypes.
	private static final Set pcGetdeviceTypes(Device device) {
		if (device.pcStateManager == null) {
			return device.deviceTypes;
		} else {
			int fieldIndex = pcInheritedFieldCount + 2;
			device.pcStateManager.accessingField(fieldIndex);
			return device.deviceTypes;
		}
	}

	private static final void pcSetdeviceTypes(Device device, Set value) {
		if (device.pcStateManager == null) {
			device.deviceTypes = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 2, device.deviceTypes, value, 0);
		}

	}

	// Index 3; equals and hashCode read the id through here, so on a managed device they also
	// report a field access.
	private static final Long pcGetidDevice(Device device) {
		if (device.pcStateManager == null) {
			return device.idDevice;
		} else {
			int fieldIndex = pcInheritedFieldCount + 3;
			device.pcStateManager.accessingField(fieldIndex);
			return device.idDevice;
		}
	}

	private static final void pcSetidDevice(Device device, Long value) {
		if (device.pcStateManager == null) {
			device.idDevice = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 3, device.idDevice, value, 0);
		}

	}

	private static final IPAddress pcGetipAddress(Device device) {
		if (device.pcStateManager == null) {
			return device.ipAddress;
		} else {
			int fieldIndex = pcInheritedFieldCount + 4;
			device.pcStateManager.accessingField(fieldIndex);
			return device.ipAddress;
		}
	}

	private static final void pcSetipAddress(Device device, IPAddress value) {
		if (device.pcStateManager == null) {
			device.ipAddress = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 4, device.ipAddress, value, 0);
		}

	}

	// Index 5; for the lazy monitors list, accessingField here is where the load happens.
	private static final List pcGetmonitors(Device device) {
		if (device.pcStateManager == null) {
			return device.monitors;
		} else {
			int fieldIndex = pcInheritedFieldCount + 5;
			device.pcStateManager.accessingField(fieldIndex);
			return device.monitors;
		}
	}

	private static final void pcSetmonitors(Device device, List value) {
		if (device.pcStateManager == null) {
			device.monitors = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 5, device.monitors, value, 0);
		}

	}

	private static final String pcGetname(Device device) {
		if (device.pcStateManager == null) {
			return device.name;
		} else {
			int fieldIndex = pcInheritedFieldCount + 6;
			device.pcStateManager.accessingField(fieldIndex);
			return device.name;
		}
	}

	private static final void pcSetname(Device device, String value) {
		if (device.pcStateManager == null) {
			device.name = value;
		} else {
			device.pcStateManager.settingStringField(device, pcInheritedFieldCount + 6, device.name, value, 0);
		}

	}

	private static final SnmpPolicy pcGetprimaryPolicy(Device device) {
		if (device.pcStateManager == null) {
			return device.primaryPolicy;
		} else {
			int fieldIndex = pcInheritedFieldCount + 7;
			device.pcStateManager.accessingField(fieldIndex);
			return device.primaryPolicy;
		}
	}

	private static final void pcSetprimaryPolicy(Device device, SnmpPolicy value) {
		if (device.pcStateManager == null) {
			device.primaryPolicy = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 7, device.primaryPolicy, value, 0);
		}

	}

	private static final List pcGetpropertyList(Device device) {
		if (device.pcStateManager == null) {
			return device.propertyList;
		} else {
			int fieldIndex = pcInheritedFieldCount + 8;
			device.pcStateManager.accessingField(fieldIndex);
			return device.propertyList;
		}
	}

	private static final void pcSetpropertyList(Device device, List value) {
		if (device.pcStateManager == null) {
			device.propertyList = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 8, device.propertyList, value, 0);
		}

	}

	private static final List pcGetresourceList(Device device) {
		if (device.pcStateManager == null) {
			return device.resourceList;
		} else {
			int fieldIndex = pcInheritedFieldCount + 9;
			device.pcStateManager.accessingField(fieldIndex);
			return device.resourceList;
		}
	}

	private static final void pcSetresourceList(Device device, List value) {
		if (device.pcStateManager == null) {
			device.resourceList = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 9, device.resourceList, value, 0);
		}

	}

	// Index 10; getFirstPolicy and addSnmpPolicy call this more than once per invocation,
	// reporting an access each time.
	private static final List pcGetsnmpPolicies(Device device) {
		if (device.pcStateManager == null) {
			return device.snmpPolicies;
		} else {
			int fieldIndex = pcInheritedFieldCount + 10;
			device.pcStateManager.accessingField(fieldIndex);
			return device.snmpPolicies;
		}
	}

	private static final void pcSetsnmpPolicies(Device device, List value) {
		if (device.pcStateManager == null) {
			device.snmpPolicies = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 10, device.snmpPolicies, value, 0);
		}

	}

	private static final List pcGetsubdevices(Device device) {
		if (device.pcStateManager == null) {
			return device.subdevices;
		} else {
			int fieldIndex = pcInheritedFieldCount + 11;
			device.pcStateManager.accessingField(fieldIndex);
			return device.subdevices;
		}
	}

	private static final void pcSetsubdevices(Device device, List value) {
		if (device.pcStateManager == null) {
			device.subdevices = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 11, device.subdevices, value, 0);
		}

	}

	// Index 12; the lazily fetched tag set is loaded by the accessingField call in the managed
	// branch.
	private static final Set pcGettags(Device device) {
		if (device.pcStateManager == null) {
			return device.tags;
		} else {
			int fieldIndex = pcInheritedFieldCount + 12;
			device.pcStateManager.accessingField(fieldIndex);
			return device.tags;
		}
	}

	private static final void pcSettags(Device device, Set value) {
		if (device.pcStateManager == null) {
			device.tags = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 12, device.tags, value, 0);
		}

	}

	private static final VendorType pcGetvendorType(Device device) {
		if (device.pcStateManager == null) {
			return device.vendorType;
		} else {
			int fieldIndex = pcInheritedFieldCount + 13;
			device.pcStateManager.accessingField(fieldIndex);
			return device.vendorType;
		}
	}

	// Index 13, the last entry of pcFieldNames.
	private static final void pcSetvendorType(Device device, VendorType value) {
		if (device.pcStateManager == null) {
			device.vendorType = value;
		} else {
			device.pcStateManager.settingObjectField(device, pcInheritedFieldCount + 13, device.vendorType, value, 0);
		}

	}

	// Managed devices get the manager's answer. Without a manager, a detached state other than
	// DESERIALIZED means TRUE; otherwise a non-null id means TRUE, and with
	// pcisDetachedStateDefinitive returning false, any other case gives null. Example: new
	// Device() without id gives null, and a deserialized device with id 5 gives TRUE.
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		} else if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		} else {
			// An assigned id is taken as the sign that the device was stored before.
			if (this.idDevice != null) {
				return Boolean.TRUE;
			}
			if (!this.pcisDetachedStateDefinitive()) {
				return null;
			}
			return this.pcGetDetachedState() == null ? Boolean.FALSE : null;
		}
	}

	// Fixed at false, so pcIsDetached answers null instead of FALSE when neither detached state
	// nor id settles the question.
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	// Checks whether the manager is serializing before writing, writes the non-transient fields,
	// and only in that case clears the detached state afterwards; the manager and detached state
	// are transient and are not written.
	private void writeObject(ObjectOutputStream stream) throws IOException {
		boolean serializing = this.pcSerializing();
		stream.defaultWriteObject();
		if (serializing) {
			this.pcSetDetachedState((Object) null);
		}
	}

	// Marks the instance DESERIALIZED before the fields are read, so a later pcIsDetached without
	// a manager falls through to the id check.
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}

}
