/*
 * Defines the JPA entity for a device type: a node in a tree of types linked through parent and
 * children, which owns ordered lists of subdevice types, resource types, properties and monitor
 * types, plus an optional test criterion. The add and set helpers keep both sides of each
 * bidirectional link in step, so callers should use them rather than edit the lists directly.
 * Every read or write of a persistent field goes through a static pcGet or pcSet accessor. When an
 * OpenJPA StateManager is attached, that accessor tells it about the access or change, which
 * drives lazy loading and dirty tracking; when none is attached, it touches the raw field. The
 * parent lists marked transient are filled by callers and live only in memory. Loading the class
 * registers its field metadata with PCRegistry in a static initializer.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.filter.CompositeCriterion;

/**
 * findAllDeviceTypes leaves out the two instances bound as parameters and sorts by name.
 * findAllDeviceTypesWithTest uses an inner join, so types without a test are not returned.
 * findDeviceTypesForParent returns only direct children, not deeper descendants.
 */
@Entity
@Table(name = "device_type", schema = "typology")
@NamedQueries({@NamedQuery(name = "DeviceType.findAllDeviceTypes", query = "SELECT d FROM DeviceType d " +
		    "where d <> :internalDeviceType1 AND d <> :internalDeviceType2 order by d.name"),
		@NamedQuery(name = "DeviceType.findAllDeviceTypesWithTest", query = "SELECT d FROM DeviceType d JOIN d.test t"),
		@NamedQuery(name = "DeviceType.findDeviceTypeByName", query = "SELECT d FROM DeviceType d WHERE d.name = :name"),
		@NamedQuery(name = "DeviceType.findDeviceTypesForParent", query = "SELECT d FROM DeviceType d WHERE d.parent = :parent")
})
@EntityListeners(DeviceTypeListener.class)
public class DeviceType implements Serializable, CoreEntity, ResourceTypeInterface, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	// These are fixed primary-key values. Of the three, only NETFLOW_EXPORTER_TYPE is read in this
	// class, by isExporter.
	public static final Long NETWORK_DEVICE_TYPE = 1L;
	public static final Long NETFLOW_EXPORTER_TYPE = 2L;

	public static final Long QOS_DEVICE_TYPE = 20L;

	// With IDENTITY generation the id stays null until the row is inserted. Until then, equals and
	// hashCode fall back to the name.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_device_type")
	private Long idDeviceType;

	// This is the owning side of the self-reference, because children is mapped by parent. Only
	// the value held here is written to the id_parent column.
	@ManyToOne
	@JoinColumn(name = "id_parent", referencedColumnName = "id_device_type")
	private DeviceType parent;

	// This is the inverse side. Changing this list alone is not persisted, so use setParent or
	// addChild, which also update parent.
	@OneToMany(mappedBy = "parent")
	private List<DeviceType> children;

	// The name is unique in the table. equals and hashCode use it as identity whenever an id is
	// missing.
	@Column(unique = true)
	private String name;

	private String description;

	@Column(name = "ind_system")
	private Boolean indSystem;

	@Column(name = "ind_active")
	private Boolean indActive;

	// With cascade ALL, every persist, merge or remove of this device type is applied to its test
	// as well.
	@OneToOne(cascade = CascadeType.ALL, optional = true)
	@JoinColumn(name = "id_test", referencedColumnName = "id")
	private CompositeCriterion test;

	// Because of orphanRemoval, an element dropped from this list is deleted when the context
	// flushes. This list starts as null, unlike resourceTypes and properties, so readers must
	// check for null.
	@OneToMany(mappedBy = "deviceType", orphanRemoval = true, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@OrderBy(value = "ordering")
	private List<SubdeviceType> subdeviceTypes;

	// This starts as an empty list, but pcClearFields and pcNewInstance with a true flag reset it
	// to null. The add and remove helpers therefore still guard against null.
	@OneToMany(mappedBy = "deviceType", orphanRemoval = true, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@OrderBy(value = "ordering")
	private List<ResourceType> resourceTypes = new ArrayList<>();

	@OneToMany(mappedBy = "deviceType", orphanRemoval = true, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@OrderBy(value = "ordering")
	private List<DeviceTypeProperty> properties = new ArrayList<>();

	@OneToMany(mappedBy = "deviceType", orphanRemoval = true, cascade = { CascadeType.MERGE, CascadeType.PERSIST })
	@OrderBy(value = "ordering")
	private List<MonitorType> monitorTypes;

	// Transient for devices

	@Transient
	private List<SubdeviceType> parentSubdeviceTypes;
	
	// These fields are absent from pcFieldNames, so the state manager never tracks them. They are
	// read and written directly and are empty again after the entity is reloaded.
	@Transient
	private List<ResourceType> parentResourceTypes;
	
	@Transient
	private List<DeviceTypeProperty> parentProperties;
	
	@Transient
	private List<MonitorType> parentMonitorTypes;

	// Going through pcGetidDeviceType lets a managed instance load the field before it is
	// returned.
	public Long getIdDeviceType() {
		return pcGetidDeviceType(this);
	}

	public void setIdDeviceType(Long idDeviceType) {
		pcSetidDeviceType(this, idDeviceType);
	}

	public DeviceType getParent() {
		return pcGetparent(this);
	}

	// First detaches this type from the old parent's children list. It then sets the owning field
	// and lets the new parent add this type. For example, moving X from A to B removes X from
	// A.children, sets X.parent to B, and B.addChild(X) appends X. The recursion stops there
	// because X.getParent() already returns B. Passing null just detaches X.
	public void setParent(DeviceType parent) {
		if (pcGetparent(this) != null && pcGetparent(this).getChildren().contains(this)) {
			pcGetparent(this).getChildren().remove(this);
		}
		pcSetparent(this, parent);
		if (parent != null) {
			parent.addChild(this);
		}
	}

	// Creates the list on first use and skips duplicates through contains. It calls setParent only
	// when the child does not yet point here. That call re-enters addChild, which then finds the
	// child already listed and its parent already set, so the two methods cannot loop.
	public void addChild(DeviceType child) {
		if (pcGetchildren(this) == null) {
			pcSetchildren(this, new ArrayList<DeviceType>());
		}
		if (!pcGetchildren(this).contains(child)) {
			pcGetchildren(this).add(child);
		}
		if (child.getParent() != this) {
			child.setParent(this);
		}
	}

	public List<DeviceType> getChildren() {
		return pcGetchildren(this);
	}

	// Replaces the whole list without touching the parent field of any element, so the two sides
	// can disagree afterwards.
	public void setChildren(List<DeviceType> children) {
		pcSetchildren(this, children);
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

	// Exposed through ResourceTypeInterface.
	@Override
	public Boolean getIndSystem() {
		return pcGetindSystem(this);
	}

	public void setIndSystem(Boolean indSystem) {
		pcSetindSystem(this, indSystem);
	}

	public Boolean getIndActive() {
		return pcGetindActive(this);
	}

	public void setIndActive(Boolean indActive) {
		pcSetindActive(this, indActive);
	}

	// Returns the name, which is null for a type whose name has not been set.
	@Override
	public String toString() {
		return getName();
	}

	// Gives CoreEntity access to the same idDeviceType field, with the same state-manager calls as
	// getIdDeviceType.
	@Override
	public Long getId() {
		return pcGetidDeviceType(this);
	}

	@Override
	public void setId(Long id) {
		pcSetidDeviceType(this, id);
	}

	public CompositeCriterion getTest() {
		return pcGettest(this);
	}

	public void setTest(CompositeCriterion test) {
		pcSettest(this, test);
	}
	
	public List<SubdeviceType> getSubdeviceTypes() {
		return pcGetsubdeviceTypes(this);
	}

	public void setSubdeviceTypes(List<SubdeviceType> subdeviceTypes) {
		pcSetsubdeviceTypes(this, subdeviceTypes);
	}

	// The list is created lazily and duplicates are skipped through contains. The back-reference
	// is assigned only when it does not already equal this type. That keeps a repeated call from
	// marking the subdevice type dirty.
	public void addSubdeviceType(SubdeviceType subdeviceType) {
		if (pcGetsubdeviceTypes(this) == null) {
			pcSetsubdeviceTypes(this, new ArrayList<SubdeviceType>());
		}
		if (!pcGetsubdeviceTypes(this).contains(subdeviceType)) {
			pcGetsubdeviceTypes(this).add(subdeviceType);
		}

		if (!this.equals(subdeviceType.getDeviceType())) {
			subdeviceType.setDeviceType(this);
		}
	}

	@Override
	public List<ResourceType> getResourceTypes() {
		return pcGetresourceTypes(this);
	}

	public void setResourceTypes(List<ResourceType> resourceTypes) {
		pcSetresourceTypes(this, resourceTypes);
	}

	// Follows the same pattern as addSubdeviceType: the list is created lazily, a duplicate is
	// ignored, and the back-reference is set only when it differs.
	public void addResourceType(ResourceType resourceType) {
		if (pcGetresourceTypes(this) == null) {
			pcSetresourceTypes(this, new ArrayList<ResourceType>());
		}
		if (!pcGetresourceTypes(this).contains(resourceType)) {
			pcGetresourceTypes(this).add(resourceType);
		}

		if (!this.equals(resourceType.getDeviceType())) {
			resourceType.setDeviceType(this);
		}
	}
	
	// Only removes the element from this list and leaves the element's own deviceType reference as
	// it is. Through orphanRemoval, the element is deleted at flush. A null or empty list makes
	// this a no-op.
	public void removeResourceType(ResourceType resourceType) {
		if (pcGetresourceTypes(this) != null && !pcGetresourceTypes(this).isEmpty()) {
			if (pcGetresourceTypes(this).contains(resourceType)) {
				pcGetresourceTypes(this).remove(resourceType);
			}
		}
	}
	
	// Device types have no composite resource types, so this always returns the immutable shared
	// empty list. Adding to it throws.
	@Override
	public List<ResourceCompositeType> getResourceCompositeTypes() {
		return Collections.emptyList();
	}

	public List<DeviceTypeProperty> getProperties() {
		return pcGetproperties(this);
	}

	public void setProperties(List<DeviceTypeProperty> properties) {
		pcSetproperties(this, properties);
	}

	// Follows the same lazy-list, no-duplicate and back-reference pattern as addResourceType.
	public void addProperty(DeviceTypeProperty deviceTypeProperty) {
		if (pcGetproperties(this) == null) {
			pcSetproperties(this, new ArrayList<DeviceTypeProperty>());
		}
		if (!pcGetproperties(this).contains(deviceTypeProperty)) {
			pcGetproperties(this).add(deviceTypeProperty);
		}

		if (!this.equals(deviceTypeProperty.getDeviceType())) {
			deviceTypeProperty.setDeviceType(this);
		}
	}

	// Removes the property from this list only. orphanRemoval deletes it at flush, and the
	// property's deviceType field is left unchanged.
	public void removeProperty(DeviceTypeProperty deviceTypeProperty) {
		if (pcGetproperties(this) != null && !pcGetproperties(this).isEmpty()) {
			if (pcGetproperties(this).contains(deviceTypeProperty)) {
				pcGetproperties(this).remove(deviceTypeProperty);
			}
		}
	}
	
	// Transient for device

	public List<SubdeviceType> getParentSubdeviceTypes() {
		// This is a plain field read with no state-manager call, because the field is not
		// persistent.
		return parentSubdeviceTypes;
	}

	public void setParentSubdeviceTypes(List<SubdeviceType> parentSubdeviceTypes) {
		this.parentSubdeviceTypes = parentSubdeviceTypes;
	}

	@Override
	public List<ResourceType> getParentResourceTypes() {
		return parentResourceTypes;
	}

	public void setParentResourceTypes(List<ResourceType> parentResourceTypes) {
		this.parentResourceTypes = parentResourceTypes;
	}

	public List<DeviceTypeProperty> getParentProperties() {
		return parentProperties;
	}

	public void setParentProperties(List<DeviceTypeProperty> parentProperties) {
		this.parentProperties = parentProperties;
	}

	public List<MonitorType> getParentMonitorTypes() {
		return parentMonitorTypes;
	}

	public void setParentMonitorTypes(List<MonitorType> parentMonitorTypes) {
		this.parentMonitorTypes = parentMonitorTypes;
	}

	// Keeps only the subdevice types with no parent, that is, the roots of the subdevice tree, in
	// the list's ordering order. Requires subdeviceTypes to be non-null, because getSubdeviceTypes
	// can return null.
	public List<SubdeviceType> getFirstOrderSubdeviceTypes() {
		List<SubdeviceType> foSubdeviceTypes = new ArrayList<>();
		for (SubdeviceType st : getSubdeviceTypes()) {
			if (st.getParent() == null) {
				foSubdeviceTypes.add(st);
			}
		}
		return foSubdeviceTypes;
	}
	
	// Hashes by id once one is assigned, otherwise by name. An instance used as a hash key before
	// insert therefore changes its hash when the id is set.
	@Override
	public int hashCode() {
		if (pcGetidDeviceType(this) != null)
			return pcGetidDeviceType(this).hashCode();
		return pcGetname(this).hashCode();
	}

	// Ids decide equality only when both sides have one. Otherwise the names are compared. For
	// example, a saved type with id 5 named Router equals an unsaved type named Router. Two
	// unsaved types with null names are not equal, because the name branch is skipped and the
	// method returns false.
	@Override
	public boolean equals(Object object) {
		if (object == null)
			return false;
		if (this == object)
			return true;
		if (!(object instanceof DeviceType))
			return false;
		DeviceType other = (DeviceType) object;
		// Compares the int values of the two Long ids rather than the Long objects themselves.
		if (this.getId() != null && other.getId() != null) {
			return this.getId().intValue() == other.getId().intValue();
		} else if (pcGetname(this) != null) {
			return pcGetname(this).equals(pcGetname(other));
		}
		return false;
	}

	// Walks up the parent chain, prepending each ancestor's name. For a type whose parent is C,
	// whose parent is B, whose parent is the root A, the string grows as "C > ", then "B > C > ",
	// then "A > B > C > ". The trailing three characters are then cut, giving "A > B > C". The
	// type's own name is not included, and a root type yields an empty string.
	public String getParentBreadcrumb() {
		String parentBreadcrumb = "";
		DeviceType dt = pcGetparent(this);
		while (dt != null) {
			parentBreadcrumb = dt.getName() + " > " + parentBreadcrumb;
			dt = dt.getParent();
		}
		return (parentBreadcrumb.length() == 0) ? parentBreadcrumb
				: parentBreadcrumb.substring(0, parentBreadcrumb.length() - 3);
	}
	
	// Long.equals returns false for a null argument, so an unsaved type is never an exporter.
	public boolean isExporter() {
		return NETFLOW_EXPORTER_TYPE.equals(pcGetidDeviceType(this));
	}

	public List<MonitorType> getMonitorTypes() {
		return pcGetmonitorTypes(this);
	}

	public void setMonitorTypes(List<MonitorType> monitorTypes) {
		pcSetmonitorTypes(this, monitorTypes);
	}

	// Follows the same lazy-list, no-duplicate and back-reference pattern as the other add
	// methods. monitorTypes starts as null, so the first call creates the list.
	public void addMonitorType(MonitorType monitorType) {
		if (pcGetmonitorTypes(this) == null) {
			pcSetmonitorTypes(this, new ArrayList<MonitorType>());
		}
		if (!pcGetmonitorTypes(this).contains(monitorType)) {
			pcGetmonitorTypes(this).add(monitorType);
		}

		if (!this.equals(monitorType.getDeviceType())) {
			monitorType.setDeviceType(this);
		}
	}

	// OpenJPA enhancement: managed field metadata and state manager plumbing

	private static int pcInheritedFieldCount = 0;
	// A field's position in this array is its field number, used in every switch and in every
	// pcGet or pcSet accessor. Entries are in alphabetical order. Their order must match
	// pcFieldTypes, pcFieldFlags, pcGetManagedFieldCount and all the case labels.
	private static String[] pcFieldNames = { "children", "description", "idDeviceType", "indActive", "indSystem", "monitorTypes", "name", "parent", "properties", "resourceTypes", "subdeviceTypes", "test" };
	// Each entry resolves its Class once and caches it in one of the static Class fields below, so
	// repeated types reuse the same lookup.
	private static Class[] pcFieldTypes = new Class[] { (DeviceType.listClass != null) ? DeviceType.listClass : (DeviceType.listClass = classForName("java.util.List")), (DeviceType.stringClass != null) ? DeviceType.stringClass : (DeviceType.stringClass = classForName("java.lang.String")), (DeviceType.longClass != null) ? DeviceType.longClass : (DeviceType.longClass = classForName("java.lang.Long")), (DeviceType.booleanClass != null) ? DeviceType.booleanClass : (DeviceType.booleanClass = classForName("java.lang.Boolean")), (DeviceType.booleanClass != null) ? DeviceType.booleanClass : (DeviceType.booleanClass = classForName("java.lang.Boolean")), (DeviceType.listClass != null) ? DeviceType.listClass : (DeviceType.listClass = classForName("java.util.List")), (DeviceType.stringClass != null) ? DeviceType.stringClass : (DeviceType.stringClass = classForName("java.lang.String")), (DeviceType.deviceTypeClass != null) ? DeviceType.deviceTypeClass : (DeviceType.deviceTypeClass = classForName("rs.zendenix.icmynet.model.typology.DeviceType")), (DeviceType.listClass != null) ? DeviceType.listClass : (DeviceType.listClass = classForName("java.util.List")), (DeviceType.listClass != null) ? DeviceType.listClass : (DeviceType.listClass = classForName("java.util.List")), (DeviceType.listClass != null) ? DeviceType.listClass : (DeviceType.listClass = classForName("java.util.List")), (DeviceType.compositeCriterionClass != null) ? DeviceType.compositeCriterionClass : (DeviceType.compositeCriterionClass = classForName("rs.zendenix.icmynet.model.filter.CompositeCriterion")) };
	// Holds one flag per field, in the same order as pcFieldNames.
	private static byte[] pcFieldFlags = { 5, 26, 26, 26, 26, 5, 26, 26, 5, 5, 5, 26 };
	// This is null because there is no persistent superclass, which is also why
	// pcInheritedFieldCount is 0.
	private static Class pcPCSuperclass = null;
	// This is null while the instance is unmanaged, for example when it is new or has just been
	// deserialized. In that state every accessor reads or writes the field directly.
	protected transient StateManager pcStateManager;
	// These cache the Class objects resolved by classForName. They are filled lazily by whichever
	// expression needs them first.
	static Class listClass;
	static Class stringClass;
	static Class longClass;
	static Class booleanClass;
	static Class deviceTypeClass;
	static Class compositeCriterionClass;
	static {
		// deviceTypeClass is resolved here first so that registration does not depend on the array
		// initializers having filled it. A fresh instance is registered together with the metadata
		// under the alias DeviceType.
		if (DeviceType.deviceTypeClass == null) {
			DeviceType.deviceTypeClass = classForName("rs.zendenix.icmynet.model.typology.DeviceType");
		}
		PCRegistry.register(DeviceType.deviceTypeClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DeviceType", new DeviceType());
	}
	// This Java field is transient, so it is never written out. readObject sets it to DESERIALIZED
	// instead.
	private transient Object pcDetachedState;

	// Reports the enhancement contract version that OpenJPA checks.
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	
	// Turns the checked ClassNotFoundException into an Error, so the static initializers and field
	// initializers can call this without a throws clause.
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Sets all twelve persistent fields to null, including the lists that the field initializers
	// created.
	protected void pcClearFields() {
		children = null;
		description = null;
		idDeviceType = null;
		indActive = null;
		indSystem = null;
		monitorTypes = null;
		name = null;
		parent = null;
		properties = null;
		resourceTypes = null;
		subdeviceTypes = null;
		test = null;
	}
	
	// When b is true, the fields are cleared before the state manager is attached. The key is then
	// copied from o, which must be a LongId or the cast fails.
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object o, final boolean b) {
		final DeviceType instance = new DeviceType();
		if (b) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		instance.pcCopyKeyFieldsFromObjectId(o);
		return (PersistenceCapable)instance;
	}
	
	// Behaves like the overload above but leaves the key field unset.
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean b) {
		final DeviceType instance = new DeviceType();
		if (b) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		return (PersistenceCapable)instance;
	}
	
	// Must stay equal to the length of pcFieldNames and the number of switch cases.
	protected static int pcGetManagedFieldCount() {
		return 12;
	}
	
	// n is an absolute field number, and subtracting the inherited count gives the local index.
	// For example, n = 6 gives case 6, which stores the state manager's value into name. The value
	// is assigned straight to the field, so the setters and their link-keeping logic are bypassed.
	public void pcReplaceField(final int n) {
		final int n2 = n - DeviceType.pcInheritedFieldCount;
		if (n2 < 0) {
			throw new IllegalArgumentException();
		}
		switch (n2) {
			case 0: {
				this.children = (List) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 1: {
				this.description = this.pcStateManager.replaceStringField(this, n);
				break;
			}
			case 2: {
				this.idDeviceType = (Long) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 3: {
				this.indActive = (Boolean) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 4: {
				this.indSystem = (Boolean) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 5: {
				this.monitorTypes = (List) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 6: {
				this.name = this.pcStateManager.replaceStringField(this, n);
				break;
			}
			case 7: {
				this.parent = (DeviceType) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 8: {
				this.properties = (List) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 9: {
				this.resourceTypes = (List) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 10: {
				this.subdeviceTypes = (List) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			case 11: {
				this.test = (CompositeCriterion) this.pcStateManager.replaceObjectField(this, n);
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}
	
	// Replaces the fields one at a time, in the order given by the array.
	public void pcReplaceFields(final int[] array) {
		for (int i = 0; i < array.length; ++i) {
			this.pcReplaceField(array[i]);
		}
	}
	
	// Passes the raw current value of field n to the state manager, without the accessingField
	// call that the getters make.
	public void pcProvideField(final int n) {
		final int n2 = n - DeviceType.pcInheritedFieldCount;
		if (n2 < 0) {
			throw new IllegalArgumentException();
		}
		switch (n2) {
			case 0: {
				this.pcStateManager.providedObjectField(this, n, this.children);
				break;
			}
			case 1: {
				this.pcStateManager.providedStringField(this, n, this.description);
				break;
			}
			case 2: {
				this.pcStateManager.providedObjectField(this, n, this.idDeviceType);
				break;
			}
			case 3: {
				this.pcStateManager.providedObjectField(this, n, this.indActive);
				break;
			}
			case 4: {
				this.pcStateManager.providedObjectField(this, n, this.indSystem);
				break;
			}
			case 5: {
				this.pcStateManager.providedObjectField(this, n, this.monitorTypes);
				break;
			}
			case 6: {
				this.pcStateManager.providedStringField(this, n, this.name);
				break;
			}
			case 7: {
				this.pcStateManager.providedObjectField(this, n, this.parent);
				break;
			}
			case 8: {
				this.pcStateManager.providedObjectField(this, n, this.properties);
				break;
			}
			case 9: {
				this.pcStateManager.providedObjectField(this, n, this.resourceTypes);
				break;
			}
			case 10: {
				this.pcStateManager.providedObjectField(this, n, this.subdeviceTypes);
				break;
			}
			case 11: {
				this.pcStateManager.providedObjectField(this, n, this.test);
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}
	
	public void pcProvideFields(final int[] array) {
		for (int i = 0; i < array.length; ++i) {
			this.pcProvideField(array[i]);
		}
	}
	
	// Copies references only, so both instances end up sharing the same list objects.
	protected void pcCopyField(final DeviceType deviceType, final int n) {
		final int n2 = n - DeviceType.pcInheritedFieldCount;
		if (n2 < 0) {
			throw new IllegalArgumentException();
		}
		switch (n2) {
			case 0: {
				this.children = deviceType.children;
				break;
			}
			case 1: {
				this.description = deviceType.description;
				break;
			}
			case 2: {
				this.idDeviceType = deviceType.idDeviceType;
				break;
			}
			case 3: {
				this.indActive = deviceType.indActive;
				break;
			}
			case 4: {
				this.indSystem = deviceType.indSystem;
				break;
			}
			case 5: {
				this.monitorTypes = deviceType.monitorTypes;
				break;
			}
			case 6: {
				this.name = deviceType.name;
				break;
			}
			case 7: {
				this.parent = deviceType.parent;
				break;
			}
			case 8: {
				this.properties = deviceType.properties;
				break;
			}
			case 9: {
				this.resourceTypes = deviceType.resourceTypes;
				break;
			}
			case 10: {
				this.subdeviceTypes = deviceType.subdeviceTypes;
				break;
			}
			case 11: {
				this.test = deviceType.test;
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}
	
	// Both instances must share one state manager, and that manager must not be null. Otherwise
	// nothing is copied and an exception is thrown.
	public void pcCopyFields(final Object o, final int[] array) {
		final DeviceType deviceType = (DeviceType)o;
		if (deviceType.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < array.length; ++i) {
			this.pcCopyField(deviceType, array[i]);
		}
	}
	
	public Object pcGetGenericContext() {
		return (this.pcStateManager == null) ? null : this.pcStateManager.getGenericContext();
	}
	
	public Object pcFetchObjectId() {
		return (this.pcStateManager == null) ? null : this.pcStateManager.fetchObjectId();
	}
	
	public boolean pcIsDeleted() {
		return this.pcStateManager != null && this.pcStateManager.isDeleted();
	}
	
	// RedefinitionHelper.dirtyCheck runs first so the state manager can detect changes before the
	// flag is read.
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		final StateManager pcStateManager = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}
	
	public boolean pcIsNew() {
		return this.pcStateManager != null && this.pcStateManager.isNew();
	}
	
	public boolean pcIsPersistent() {
		return this.pcStateManager != null && this.pcStateManager.isPersistent();
	}
	
	public boolean pcIsTransactional() {
		return this.pcStateManager != null && this.pcStateManager.isTransactional();
	}
	
	public boolean pcSerializing() {
		return this.pcStateManager != null && this.pcStateManager.serializing();
	}
	
	// An unmanaged instance has no state to mark, so the call is ignored.
	public void pcDirty(final String s) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(s);
	}
	
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}
	
	public Object pcGetVersion() {
		return (this.pcStateManager == null) ? null : this.pcStateManager.getVersion();
	}
	
	// When a manager is already attached, it chooses what replaces it. Only an unmanaged instance
	// takes the argument directly.
	public void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}
	
	// Both overloads always throw. The object id is instead built by pcNewObjectIdInstance from
	// idDeviceType.
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fieldSupplier, final Object o) {
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsToObjectId(final Object o) {
		throw new InternalException();
	}
	
	// Field number 2 is idDeviceType. The value is unwrapped from the LongId and handed to the
	// consumer as a Long.
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fieldConsumer, final Object o) {
		final LongId longId = (LongId)o;
		fieldConsumer.storeObjectField(2 + DeviceType.pcInheritedFieldCount, new Long(longId.getId()));
	}
	
	// Writes the key directly, without notifying the state manager. It is used while pcNewInstance
	// is still setting up the instance.
	public void pcCopyKeyFieldsFromObjectId(final Object o) {
		final LongId longId = (LongId)o;
		this.idDeviceType = new Long(longId.getId());
	}
	
	// Builds the id from its string form.
	public Object pcNewObjectIdInstance(final Object o) {
		return new LongId((DeviceType.deviceTypeClass != null) ? DeviceType.deviceTypeClass : (DeviceType.deviceTypeClass = classForName("rs.zendenix.icmynet.model.typology.DeviceType")), (String)o);
	}
	
	// Wraps the current id value, read directly from the field, in a LongId for this class.
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId((DeviceType.deviceTypeClass != null) ? DeviceType.deviceTypeClass : (DeviceType.deviceTypeClass = classForName("rs.zendenix.icmynet.model.typology.DeviceType")), this.idDeviceType);
	}
	// Calling accessingField before returning lets the state manager load the field lazily when it
	// has not been fetched yet.
	private static final List pcGetchildren(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.children;
		}
		final int n = 0 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.children;
	}
	// When managed, the state manager receives both the old and the new value and performs the
	// assignment itself, which records the change for the next flush.
	private static final void pcSetchildren(final DeviceType deviceType, final List children) {
		if (deviceType.pcStateManager == null) {
			deviceType.children = children;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 0 + DeviceType.pcInheritedFieldCount, deviceType.children, children, 0);
		}
	}
	private static final String pcGetdescription(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.description;
		}
		final int n = 1 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.description;
	}
	private static final void pcSetdescription(final DeviceType deviceType, final String description) {
		if (deviceType.pcStateManager == null) {
			deviceType.description = description;
		}
		else {
			deviceType.pcStateManager.settingStringField(deviceType, 1 + DeviceType.pcInheritedFieldCount, deviceType.description, description, 0);
		}
	}
	// Uses field number 2, which must match the position of idDeviceType in pcFieldNames.
	private static final Long pcGetidDeviceType(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.idDeviceType;
		}
		final int n = 2 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.idDeviceType;
	}
	private static final void pcSetidDeviceType(final DeviceType deviceType, final Long idDeviceType) {
		if (deviceType.pcStateManager == null) {
			deviceType.idDeviceType = idDeviceType;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 2 + DeviceType.pcInheritedFieldCount, deviceType.idDeviceType, idDeviceType, 0);
		}
	}
	private static final Boolean pcGetindActive(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.indActive;
		}
		final int n = 3 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.indActive;
	}
	private static final void pcSetindActive(final DeviceType deviceType, final Boolean indActive) {
		if (deviceType.pcStateManager == null) {
			deviceType.indActive = indActive;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 3 + DeviceType.pcInheritedFieldCount, deviceType.indActive, indActive, 0);
		}
	}
	private static final Boolean pcGetindSystem(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.indSystem;
		}
		final int n = 4 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.indSystem;
	}
	private static final void pcSetindSystem(final DeviceType deviceType, final Boolean indSystem) {
		if (deviceType.pcStateManager == null) {
			deviceType.indSystem = indSystem;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 4 + DeviceType.pcInheritedFieldCount, deviceType.indSystem, indSystem, 0);
		}
	}
	private static final List pcGetmonitorTypes(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.monitorTypes;
		}
		final int n = 5 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.monitorTypes;
	}
	private static final void pcSetmonitorTypes(final DeviceType deviceType, final List monitorTypes) {
		if (deviceType.pcStateManager == null) {
			deviceType.monitorTypes = monitorTypes;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 5 + DeviceType.pcInheritedFieldCount, deviceType.monitorTypes, monitorTypes, 0);
		}
	}
	// Uses field number 6 (name). hashCode and equals call this directly instead of getName.
	private static final String pcGetname(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.name;
		}
		final int n = 6 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.name;
	}
	private static final void pcSetname(final DeviceType deviceType, final String name) {
		if (deviceType.pcStateManager == null) {
			deviceType.name = name;
		}
		else {
			deviceType.pcStateManager.settingStringField(deviceType, 6 + DeviceType.pcInheritedFieldCount, deviceType.name, name, 0);
		}
	}
	// Uses field number 7 (parent). setParent and getParentBreadcrumb read through this, so a
	// lazily loaded parent is fetched on demand.
	private static final DeviceType pcGetparent(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.parent;
		}
		final int n = 7 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.parent;
	}
	private static final void pcSetparent(final DeviceType deviceType, final DeviceType parent) {
		if (deviceType.pcStateManager == null) {
			deviceType.parent = parent;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 7 + DeviceType.pcInheritedFieldCount, deviceType.parent, parent, 0);
		}
	}
	private static final List pcGetproperties(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.properties;
		}
		final int n = 8 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.properties;
	}
	private static final void pcSetproperties(final DeviceType deviceType, final List properties) {
		if (deviceType.pcStateManager == null) {
			deviceType.properties = properties;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 8 + DeviceType.pcInheritedFieldCount, deviceType.properties, properties, 0);
		}
	}
	private static final List pcGetresourceTypes(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.resourceTypes;
		}
		final int n = 9 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.resourceTypes;
	}
	private static final void pcSetresourceTypes(final DeviceType deviceType, final List resourceTypes) {
		if (deviceType.pcStateManager == null) {
			deviceType.resourceTypes = resourceTypes;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 9 + DeviceType.pcInheritedFieldCount, deviceType.resourceTypes, resourceTypes, 0);
		}
	}
	private static final List pcGetsubdeviceTypes(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.subdeviceTypes;
		}
		final int n = 10 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.subdeviceTypes;
	}
	private static final void pcSetsubdeviceTypes(final DeviceType deviceType, final List subdeviceTypes) {
		if (deviceType.pcStateManager == null) {
			deviceType.subdeviceTypes = subdeviceTypes;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 10 + DeviceType.pcInheritedFieldCount, deviceType.subdeviceTypes, subdeviceTypes, 0);
		}
	}
	// Uses field number 11, the last index.
	private static final CompositeCriterion pcGettest(final DeviceType deviceType) {
		if (deviceType.pcStateManager == null) {
			return deviceType.test;
		}
		final int n = 11 + DeviceType.pcInheritedFieldCount;
		deviceType.pcStateManager.accessingField(n);
		return deviceType.test;
	}
	private static final void pcSettest(final DeviceType deviceType, final CompositeCriterion test) {
		if (deviceType.pcStateManager == null) {
			deviceType.test = test;
		}
		else {
			deviceType.pcStateManager.settingObjectField(deviceType, 11 + DeviceType.pcInheritedFieldCount, deviceType.test, test, 0);
		}
	}
	// A managed instance defers to its state manager. An unmanaged one counts as detached if it
	// holds real detached state or already has an id. Otherwise the answer is null, meaning
	// unknown.
	public Boolean pcIsDetached() {
		if(pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		} else if(pcGetDetachedState() != null &&
				pcGetDetachedState()
				!= PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		} else if((this.idDeviceType != null)) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive returns false, so every call that reaches this point returns
		// null.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		if(pcGetDetachedState() == null) {			
			return Boolean.FALSE;
		}
		return null;
	}
	
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}
	
	public void pcSetDetachedState(final Object detachedState) {
		this.pcDetachedState = detachedState;
	}
	
	// Reads the serializing flag before writing, because that status is only meaningful while the
	// default write runs. Afterwards, if serializing was true, the detached state is cleared.
	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
		boolean serializing = pcSerializing();
		objectOutputStream.defaultWriteObject();
		if(serializing) {
			pcSetDetachedState(null);
		}
	}
	
	// Marks the instance as DESERIALIZED before the fields are read. pcIsDetached then ignores
	// that marker and decides from idDeviceType alone.
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		ois.defaultReadObject();
	}
}
