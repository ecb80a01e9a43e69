/*
 * Maps a row of typology.subdevice_type to an entity that pairs a device type with a subdevice
 * category, forms a parent/child tree of subdevice types and holds ordered lists of resource types
 * and monitor types. Public accessors never touch persistent fields directly: they go through
 * static pcGet/pcSet helpers, which report each read and write to OpenJPA when a StateManager is
 * attached and otherwise act on the plain field. setDeviceType, setParent and the add methods keep
 * both ends of a bidirectional link in step. The rest implements OpenJPA's PersistenceCapable
 * contract, where the eleven persistent fields get indexes 0 to 10 in the alphabetical order of
 * pcFieldNames, and every switch, helper and registration uses those same indexes.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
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

/**
 * Tip subuređaja.
 */
@Entity
@EntityListeners(SubdeviceTypeListener.class)
@Table(name = "subdevice_type", schema = "typology")
@NamedQueries({
		// findAll must be given three subdevice types as parameters and leaves them out of the
		// result; the last two queries return rows in no set order.
		@NamedQuery(name = "SubdeviceType.findAll", query = "SELECT d FROM SubdeviceType d WHERE d <> :internalSubdeviceType1 AND d <> :internalSubdeviceType2 AND d <> :internalSubdeviceType3 order by d.subdeviceCategory.name"),
		@NamedQuery(name = "SubdeviceType.findByDeviceType", query="SELECT d FROM SubdeviceType d WHERE d.deviceType = :deviceType order by d.subdeviceCategory.name"),	
		@NamedQuery(name = "SubdeviceType.findByDeviceTypeAndSubdeviceCategory", query="SELECT d FROM SubdeviceType d WHERE d.deviceType = :deviceType AND d.subdeviceCategory = :subdeviceCategory"),
		@NamedQuery(name = "SubdeviceType.findForSubdeviceCategory", query="SELECT d FROM SubdeviceType d WHERE d.subdeviceCategory = :subdeviceCategory")
})
public class SubdeviceType implements Serializable, CoreEntity, ResourceTypeInterface, PersistenceCapable {
	private static final long serialVersionUID = 1L;
	
	public static final Long INTERFACE_TYPE = 1L;
	public static final Long NETFLOW_INTERFACE_TYPE = 2L;
	
	// These ids, together with INTERFACE_TYPE, are compared against the database id in isQos and
	// isInterface, so they only work if the rows have exactly these identity values.
	public static final Long QOS_POLICY_TYPE = 20L;
	public static final Long QOS_CLASS_MAP_TYPE = 21L;
	public static final Long QOS_STATEMENT_TYPE = 22L;
	
	// The database assigns the id through an identity column, so it stays null until the row is
	// inserted, and equals and hashCode switch branches once it is set.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="id_subdevice_type")
	private Long id;

	@ManyToOne
	@Column(name="id_device_type")
	private DeviceType deviceType;
	
	@ManyToOne(cascade={CascadeType.MERGE, CascadeType.PERSIST})
	@Column(name="id_subdevice_category",nullable=false)
	private SubdeviceCategory subdeviceCategory;
	
	
	// The parent is fetched eagerly, so loading one subdevice type also loads its parent, that
	// parent's parent and so on to the root.
	@ManyToOne(cascade={CascadeType.MERGE, CascadeType.PERSIST},fetch=FetchType.EAGER)
	@JoinColumn(name = "id_parent", referencedColumnName = "id_subdevice_type")
	private SubdeviceType parent;
	
	// With orphanRemoval, removing an entry from this list makes the JPA provider delete that
	// child row on flush instead of only clearing its id_parent; the list is sorted by the
	// ordering column when loaded.
	@OneToMany(mappedBy = "parent",orphanRemoval=true,cascade={CascadeType.MERGE, CascadeType.PERSIST})
	@OrderBy("ordering")
	private List<SubdeviceType> children;
	
	@OneToMany(mappedBy="subdeviceType",orphanRemoval=true,cascade={CascadeType.MERGE, CascadeType.PERSIST})
	@OrderBy("ordering")
	private List<ResourceType> resourceTypes;
	
	@OneToMany(mappedBy = "subdeviceType",orphanRemoval=true,cascade={CascadeType.MERGE, CascadeType.PERSIST})
	@OrderBy("ordering")
	private List<MonitorType> monitorTypes;
	
	@Column(name="ordering")
	private Integer ordering;
	
	@Column(name="oid_enumerator")
	private String oidEnumerator;
	
	@Column(name="ind_system")
	private Boolean indSystem;
	
	@Column(name="ind_active")
	private Boolean indActive;
	
	/** Pomocna polja za uredjivanje profila */
	@Transient
	private List<ResourceType> parentResourceTypes;
	
	// Transient helpers are absent from pcFieldNames, so they are never stored, never tracked for
	// changes and are lost when the entity is reloaded; their getters read the field directly.
	@Transient
	private List<MonitorType> parentMonitorTypes;
	
	/** Da li je na ovom koji se uredjuje u profilu nasledjen od uredjaja */
	@Transient
	private boolean parentSubdeviceType;
	
	// Only resourceTypes is created here; children and monitorTypes stay null until addChild or
	// addMonitorType creates them. pcNewInstance also uses this constructor and may null the list
	// again through pcClearFields.
	public SubdeviceType() {
		super();
		resourceTypes = new ArrayList<ResourceType>();
	}

	// Chains to the no-arg constructor first so the resourceTypes list still exists.
	public SubdeviceType(Integer ordering) {
		this();

		this.ordering = ordering;
	}	
	
	// Copies references, not contents, so the copy shares the children and resourceTypes lists
	// with the source and a change to either list shows in both. id, ordering and monitorTypes are
	// not copied, so the copy has a null id and equals compares it by device type and category.
	public SubdeviceType(SubdeviceType clone) {
		this.deviceType = clone.deviceType;
		this.subdeviceCategory = clone.subdeviceCategory;
		
		this.parent = clone.parent;
		this.children = clone.children;
		this.resourceTypes = clone.resourceTypes;
				
		this.oidEnumerator = clone.oidEnumerator;
		
		this.indSystem = clone.indSystem;
		this.indActive = clone.indActive;
		
		this.parentResourceTypes = clone.parentResourceTypes;	
		this.parentMonitorTypes = clone.parentMonitorTypes;	
		
		this.parentSubdeviceType = clone.parentSubdeviceType;
	}

	public DeviceType getDeviceType() {
		return pcGetdeviceType(this);
	}
	
	// The field is written before the device type is told, so any call from addSubdeviceType back
	// into getDeviceType already sees the new value. Passing null clears the field and does not
	// notify the previous device type.
	public void setDeviceType(DeviceType deviceType) {
		pcSetdeviceType(this, deviceType);
		if (deviceType != null) {
			deviceType.addSubdeviceType(this);
		}
	}
	
	public SubdeviceCategory getSubdeviceCategory() {
		return pcGetsubdeviceCategory(this);
	}

	// Unlike setDeviceType and setParent, this only writes the field and tells the category
	// nothing.
	public void setSubdeviceCategory(SubdeviceCategory subdeviceType) {
		pcSetsubdeviceCategory(this, subdeviceType);
	}

	public SubdeviceType getParent() {
		return pcGetparent(this);
	}

	// Works with addChild as a pair: e.g. b.setParent(a) stores a, then calls a.addChild(b), which
	// adds b if it is missing and then finds b.getParent() == a and stops. Setting the field first
	// is what ends that recursion. Null clears the link without removing this from the old
	// parent's children.
	public void setParent(SubdeviceType parent) {
		pcSetparent(this, parent);
		if (parent != null) {
			parent.addChild(this);
		}
	}

	public List<SubdeviceType> getChildren() {
		return pcGetchildren(this);
	}

	// Replaces the whole list without setting the parent of the new entries, so their parent
	// fields may not match this list.
	public void setChildren(List<SubdeviceType> children) {
		pcSetchildren(this, children);
	}

	// contains uses equals, so a child with no id but the same device type and category as an
	// existing entry is not added again. Its parent is still set to this, and that check uses
	// identity, not equals.
	public void addChild(SubdeviceType child) {
		if(pcGetchildren(this) == null){
			pcSetchildren(this, new ArrayList<SubdeviceType>());
		}	
		if (!pcGetchildren(this).contains(child)) {
			pcGetchildren(this).add(child);
		}
		if(child.getParent() != this){
			child.setParent(this);
		}
	}

	public Integer getOrdering() {
		return pcGetordering(this);
	}

	public void setOrdering(Integer ordering) {
		pcSetordering(this, ordering);
	}

	public String getOidEnumerator() {
		return pcGetoidEnumerator(this);
	}

	// Stores null for null or "", and otherwise makes sure the value starts with one dot. For
	// example "2.5" becomes ".2.5", while ".2.5" is stored unchanged.
	public void setOidEnumerator(String oidEnumerator) {
		if (oidEnumerator == null || oidEnumerator.isEmpty()) {
			pcSetoidEnumerator(this, null);
		} else {
			if (!oidEnumerator.startsWith(".")) {
				oidEnumerator = "." + oidEnumerator;
			}
			
			pcSetoidEnumerator(this, oidEnumerator);
		}
	}

	@Override
	public List<ResourceType> getResourceTypes() {
		return pcGetresourceTypes(this);
	}

	// Like setChildren, this swaps the list without touching the subdevice type held by each
	// entry.
	public void setResourceTypes(List<ResourceType> resources) {
		pcSetresourceTypes(this, resources);
	}
	
	// Creates the list if needed, skips entries equal to one already present, then points the
	// resource type back at this unless it already holds this exact instance.
	public void addResourceType(ResourceType resource) {
		if(pcGetresourceTypes(this) == null){
			pcSetresourceTypes(this, new ArrayList<ResourceType>());
		}	
		if (!pcGetresourceTypes(this).contains(resource)) {
			pcGetresourceTypes(this).add(resource);
		}
		if(resource.getSubdeviceType() != this){
			resource.setSubdeviceType(this);
		}
	}	
	
	// Returns the shared immutable empty list from Collections, so callers that try to add to it
	// get UnsupportedOperationException.
	@Override
	public List<ResourceCompositeType> getResourceCompositeTypes() {
		return Collections.emptyList();
	}	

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

	// Returns the transient helper list as is, which may be null and is not kept when the entity
	// is saved.
	@Override
	public List<ResourceType> getParentResourceTypes() {
		return parentResourceTypes;
	}

	public void setParentResourceTypes(List<ResourceType> parentResourceTypes) {
		this.parentResourceTypes = parentResourceTypes;
	}	
	
	public List<MonitorType> getParentMonitorTypes() {
		return parentMonitorTypes;
	}

	public void setParentMonitorTypes(List<MonitorType> parentMonitorTypes) {
		this.parentMonitorTypes = parentMonitorTypes;
	}

	@Override
	public String toString() {
		// Delegates entirely to the category, so the text is the category's text.
		return getSubdeviceCategory().toString();
	}

	@Override
	public Long getId() {
		return pcGetid(this);
	}

	@Override
	public void setId(Long id) {		
		pcSetid(this, id);
	}

	// Picks the first basis available: the id's hash, for example id 7 gives 7; otherwise 31 times
	// the device type hash plus the category hash; otherwise the identity hash from Object. The
	// value changes once the database assigns an id.
	@Override
	public int hashCode() {
		if (pcGetid(this) != null)
			return pcGetid(this).hashCode();
		else if (pcGetdeviceType(this) != null && pcGetsubdeviceCategory(this) != null) {
			return 31*pcGetdeviceType(this).hashCode() + pcGetsubdeviceCategory(this).hashCode();
		}
		 else
			return super.hashCode();
	}

	// If both ids are set, they are compared as int values. Otherwise, if this object has both a
	// device type and a category, they are compared with the other object's, so an unsaved object
	// can equal a saved one with the same pair. In every other case only the same instance is
	// equal.
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (obj instanceof SubdeviceType) {
			SubdeviceType other = (SubdeviceType) obj;
			if ((getId() != null) && (other.getId() != null)) {
				return getId().intValue() == other.getId().intValue();
			} else if ((pcGetdeviceType(this) != null && pcGetsubdeviceCategory(this) != null)) {
				return pcGetdeviceType(this).equals(pcGetdeviceType(other)) && pcGetsubdeviceCategory(this).equals(pcGetsubdeviceCategory(other));
			}
		}
		return false;
	}
	
	// Walks the device type chain upward and puts each name in front. Example: type "Edge" with
	// parent "Router" gives "Edge > " and then "Router > Edge > ", and removing the last three
	// characters yields "Router > Edge". Without a device type the result is "". The subdevice
	// type's own name is not included.
	public String getParentBreadcrumb() {
		String parentBreadcrumb = "";

		DeviceType dt = pcGetdeviceType(this);
		while (dt != null) {
			parentBreadcrumb = dt.getName() + " > " + parentBreadcrumb;
			dt = dt.getParent();
		}

		return parentBreadcrumb.length() == 0 ? parentBreadcrumb : parentBreadcrumb.substring(0, parentBreadcrumb.length() - 3);
	}

	// Long.equals returns false for a null id, so an unsaved instance is never an interface or a
	// QoS type.
	public boolean isInterface() {
		return SubdeviceType.INTERFACE_TYPE.equals(pcGetid(this));
	}
	
	public boolean isQos() {
		return 	SubdeviceType.QOS_POLICY_TYPE.equals(pcGetid(this)) ||
				SubdeviceType.QOS_CLASS_MAP_TYPE.equals(pcGetid(this)) ||
				SubdeviceType.QOS_STATEMENT_TYPE.equals(pcGetid(this));
	}	
	
	// Transient marker for profile editing; it is not persisted and the clone constructor copies
	// it.
	public boolean isParentSubdeviceType() {
		return parentSubdeviceType;
	}

	public void setParentSubdeviceType(boolean parent) {
		this.parentSubdeviceType = parent;
	}
	
	// setMonitorTypes, like the other list setters, replaces the list and leaves each entry's back
	// reference as it was.
	public List<MonitorType> getMonitorTypes() {
		return pcGetmonitorTypes(this);
	}

	public void setMonitorTypes(List<MonitorType> profileMonitorTypes) {
		pcSetmonitorTypes(this, profileMonitorTypes);
	}
	
	// Like addChild and addResourceType, this also sets the monitor type's reference back to
	// this object, the owning side. Entries equal to one already present are skipped.
	public void addMonitorType(MonitorType monitorType) {
		if(pcGetmonitorTypes(this) == null){
			pcSetmonitorTypes(this, new ArrayList<MonitorType>());
		}
		if (!pcGetmonitorTypes(this).contains(monitorType)) {
			pcGetmonitorTypes(this).add(monitorType);
		}
		if (monitorType.getSubdeviceType() != this) {
			monitorType.setSubdeviceType(this);
		}
	}

	// <editor-fold defaultstate="collapsed" desc="Enhanced with persistence related methods.">

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	

	// Zero because pcPCSuperclass is null, meaning there is no persistent superclass, so each
	// local field index equals the absolute index given to the StateManager.
	private static int  pcInheritedFieldCount =  0;

	// The position of a name is its field index. Adding or renaming a persistent field means
	// updating this array, pcFieldTypes, pcFieldFlags, the count of 11, every switch below and the
	// index constant in the matching pcGet/pcSet pair.
	private static String[] pcFieldNames = 
		new String[] { 
			"children",
			"deviceType",
			"id",
			"indActive",
			"indSystem",
			"monitorTypes",
			"oidEnumerator",
			"ordering",
			"parent",
			"resourceTypes",
			"subdeviceCategory" 
	};
	// Types are listed in the same order as pcFieldNames. This initializer runs before the later
	// static block and fills the cached Class fields declared at the end of the class; those
	// fields have no initializer of their own, so the values set here are not reset.
	private static Class[] pcFieldTypes = new Class[] {
		(SubdeviceType.listClass != null) ? SubdeviceType.listClass : (SubdeviceType.listClass = loadClass("java.util.List")),
		(SubdeviceType.deviceTypeClass != null) ? SubdeviceType.deviceTypeClass : (SubdeviceType.deviceTypeClass = loadClass("rs.zendenix.icmynet.model.typology.DeviceType")),
		(SubdeviceType.longClass != null) ? SubdeviceType.longClass : (SubdeviceType.longClass = loadClass("java.lang.Long")),
		(SubdeviceType.booleanClass != null) ? SubdeviceType.booleanClass : (SubdeviceType.booleanClass = loadClass("java.lang.Boolean")),
		(SubdeviceType.booleanClass != null) ? SubdeviceType.booleanClass : (SubdeviceType.booleanClass = loadClass("java.lang.Boolean")),
		(SubdeviceType.listClass != null) ? SubdeviceType.listClass : (SubdeviceType.listClass = loadClass("java.util.List")),
		(SubdeviceType.stringClass != null) ? SubdeviceType.stringClass : (SubdeviceType.stringClass = loadClass("java.lang.String")),
		(SubdeviceType.integerClass != null) ? SubdeviceType.integerClass : (SubdeviceType.integerClass = loadClass("java.lang.Integer")),
		(SubdeviceType.subdeviceTypeClass != null) ? SubdeviceType.subdeviceTypeClass : (SubdeviceType.subdeviceTypeClass = loadClass("rs.zendenix.icmynet.model.typology.SubdeviceType")),
		(SubdeviceType.listClass != null) ? SubdeviceType.listClass : (SubdeviceType.listClass = loadClass("java.util.List")),
		(SubdeviceType.subdeviceCategoryClass != null) ? SubdeviceType.subdeviceCategoryClass : (SubdeviceType.subdeviceCategoryClass = loadClass("rs.zendenix.icmynet.model.typology.SubdeviceCategory"))
	};
	// One flag per field, in the same order as pcFieldNames, passed unchanged to PCRegistry.
	private static byte[] pcFieldFlags = new byte[] { 
		5,
		26,
		26,
		26,
		26,
		5,
		26,
		26,
		26,
		5,
		26
	};
	private static Class pcPCSuperclass;
	// Null while the object is unmanaged, for example newly constructed or deserialized. Every pc
	// helper checks it first and then falls back to plain field access.
	protected transient StateManager pcStateManager;
	
	// Checks whether the state manager is serializing before the default write, then clears the
	// detached state afterwards; without a state manager pcSerializing is false and nothing is
	// cleared.
	private void writeObject(ObjectOutputStream out) throws IOException {
	    boolean serializing = pcSerializing();
		out.defaultWriteObject();
	  
	    if (serializing) { pcSetDetachedState(null); }
	}
	  
	// The DESERIALIZED marker is set before the fields are read, so pcIsDetached can tell a
	// deserialized copy apart from one that was explicitly detached.
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	// Nulls only the eleven persistent fields, including the list the constructor created; the
	// transient helper fields keep their values.
	protected void pcClearFields() {
		children = null;
		deviceType = null;
		id = null;
		indActive = null;
		indSystem = null;
		monitorTypes = null;
		oidEnumerator = null;
		ordering = null;
		parent = null;
		resourceTypes = null;
		subdeviceCategory = null;
	}
	
	private transient Object pcDetachedState;
	
	public Object pcGetDetachedState() {
		return (pcDetachedState);
	}
	  
	public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	}
	  
	// The oid must be a LongId or the cast in pcCopyKeyFieldsFromObjectId throws
	// ClassCastException; the id is copied after the state manager is attached.
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		SubdeviceType result = new SubdeviceType();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}
	
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		SubdeviceType result = new SubdeviceType();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}
	
	protected static int pcGetManagedFieldCount() {
		return 11;
	}
	
	// Gets the value for the field from the state manager and writes the raw field, bypassing
	// pcSet helpers and the link maintenance in the public setters. An index below zero or above
	// 10 throws IllegalArgumentException, and oidEnumerator uses the String variant.
	public void pcReplaceField(int index) {
		index -= pcInheritedFieldCount;

		if (index < 0) {
			throw new IllegalArgumentException();
		}

		switch (index) {
		case 0:
			this.children = (List) pcStateManager.replaceObjectField(this, 0 + pcInheritedFieldCount);

			return;
		case 1:
			this.deviceType = (DeviceType) pcStateManager.replaceObjectField(this, 1 + pcInheritedFieldCount);

			return;
		case 2:
			this.id = (Long) pcStateManager.replaceObjectField(this, 2 + pcInheritedFieldCount);

			return;
		case 3:
			this.indActive = (Boolean) pcStateManager.replaceObjectField(this, 3 + pcInheritedFieldCount);

			return;
		case 4:
			this.indSystem = (Boolean) pcStateManager.replaceObjectField(this, 4 + pcInheritedFieldCount);

			return;
		case 5:
			this.monitorTypes = (List) pcStateManager.replaceObjectField(this, 5 + pcInheritedFieldCount);

			return;
		case 6:
			this.oidEnumerator = pcStateManager.replaceStringField(this, 6 + pcInheritedFieldCount);

			return;
		case 7:
			this.ordering = (Integer) pcStateManager.replaceObjectField(this, 7 + pcInheritedFieldCount);

			return;
		case 8:
			this.parent = (SubdeviceType) pcStateManager.replaceObjectField(this, 8 + pcInheritedFieldCount);

			return;
		case 9:
			this.resourceTypes = (List) pcStateManager.replaceObjectField(this, 9 + pcInheritedFieldCount);

			return;
		case 10:
			this.subdeviceCategory = (SubdeviceCategory) pcStateManager.replaceObjectField(this, 10 + pcInheritedFieldCount);

			return;
		}

		throw new IllegalArgumentException();
	}
	
	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}
	
	// Works in the opposite direction to pcReplaceField: it hands the current raw value of one
	// field to the state manager and uses the same index mapping.
	public void pcProvideField(int index) {
		index -= pcInheritedFieldCount;

		if (index < 0) {
			throw new IllegalArgumentException();
		}

		switch (index) {
		case 0:
			pcStateManager.providedObjectField(this, 0 + pcInheritedFieldCount, this.children);
			; break;
		case 1:
			pcStateManager.providedObjectField(this, 1 + pcInheritedFieldCount, this.deviceType);
			; break;
		case 2:
			pcStateManager.providedObjectField(this, 2 + pcInheritedFieldCount, this.id);
			; break;
		case 3:
			pcStateManager.providedObjectField(this, 3 + pcInheritedFieldCount, this.indActive);
			; break;
		case 4:
			pcStateManager.providedObjectField(this, 4 + pcInheritedFieldCount, this.indSystem);
			; break;
		case 5:
			pcStateManager.providedObjectField(this, 5 + pcInheritedFieldCount, this.monitorTypes);
			; break;
		case 6:
			pcStateManager.providedStringField(this, 6 + pcInheritedFieldCount, this.oidEnumerator);
			; break;
		case 7:
			pcStateManager.providedObjectField(this, 7 + pcInheritedFieldCount, this.ordering);
			; break;
		case 8:
			pcStateManager.providedObjectField(this, 8 + pcInheritedFieldCount, this.parent);
			; break;
		case 9:
			pcStateManager.providedObjectField(this, 9 + pcInheritedFieldCount, this.resourceTypes);
			; break;
		case 10:
			pcStateManager.providedObjectField(this, 10 + pcInheritedFieldCount, this.subdeviceCategory);
			;
			break;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	public void pcProvideFields(int[] indices) {
	    for (int i = 0; i < indices.length; i++) {
	    	pcProvideField(indices[i]);
	    }
	}
	  
	// Copies references, so list fields end up shared between source and target.
	protected void pcCopyField(SubdeviceType sourceSubdeviceType, int index) {
	    index -= pcInheritedFieldCount;
	    if (index < 0) {
	    	throw new IllegalArgumentException();
	    }

		switch (index) {
		case 0:
			this.children = sourceSubdeviceType.children;

			return;
		case 1:
			this.deviceType = sourceSubdeviceType.deviceType;

			return;
		case 2:
			this.id = sourceSubdeviceType.id;

			return;
		case 3:
			this.indActive = sourceSubdeviceType.indActive;

			return;
		case 4:
			this.indSystem = sourceSubdeviceType.indSystem;

			return;
		case 5:
			this.monitorTypes = sourceSubdeviceType.monitorTypes;

			return;
		case 6:
			this.oidEnumerator = sourceSubdeviceType.oidEnumerator;

			return;
		case 7:
			this.ordering = sourceSubdeviceType.ordering;

			return;
		case 8:
			this.parent = sourceSubdeviceType.parent;

			return;
		case 9:
			this.resourceTypes = sourceSubdeviceType.resourceTypes;

			return;
		case 10:
			this.subdeviceCategory = sourceSubdeviceType.subdeviceCategory;

			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	// The source must share this object's state manager, and that manager must not be null. If
	// both are null, the first check passes and the second throws IllegalStateException.
	public void pcCopyFields(Object obj, int[] indices) {
		SubdeviceType sourceSubdeviceType = (SubdeviceType) obj;
		if (sourceSubdeviceType.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int i = 0; i < indices.length; ++i) {
			pcCopyField(sourceSubdeviceType, indices[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (pcStateManager == null) return null;
		return pcStateManager.getGenericContext();
	}
	
	public Object pcFetchObjectId() {
		if (pcStateManager == null) return null;
		return pcStateManager.fetchObjectId();
	}
	
	public boolean pcIsDeleted() {
		if (pcStateManager == null) return false;
		return pcStateManager.isDeleted();
	}
	
	// RedefinitionHelper.dirtyCheck runs before the state manager is asked, so the dirty flag
	// returned reflects that check.
	public boolean pcIsDirty() {
		if (pcStateManager == null) return false;
		StateManager sm = pcStateManager;
			RedefinitionHelper.dirtyCheck(sm);

		return sm.isDirty();
	}
	  
    public boolean pcIsNew() {
		if (pcStateManager == null) return false;
		return pcStateManager.isNew();
	}
	
	public boolean pcIsPersistent() {
		if (pcStateManager == null) return false;
		return pcStateManager.isPersistent();
	}
	
	public boolean pcIsTransactional() {
		if (pcStateManager == null) return false;
		return pcStateManager.isTransactional();
	}
	
	public boolean pcSerializing() {
	    if (pcStateManager == null) return false;
	    return pcStateManager.serializing();
	}
	
	public void pcDirty(String fieldName) {
	    if (pcStateManager == null) return;
	    pcStateManager.dirty(fieldName);
	}
	  
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}
	
	public Object pcGetVersion() {
		if (pcStateManager == null) return null;
		return pcStateManager.getVersion();
	}
	
	// When a manager is already attached, it decides which manager to keep and returns it;
	// otherwise the new one is simply stored.
	public void pcReplaceStateManager(StateManager newStateManager) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(newStateManager);
		} else {
			pcStateManager = newStateManager;
		}
	}

	
	// Both key-to-object-id copies throw InternalException, so an object id cannot be built from
	// the fields through these methods; pcNewObjectIdInstance reads the id directly.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier,
			Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	// Sends the LongId's value to the consumer under field index 2, the id.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer,
			Object oid) {
		LongId o = (LongId) oid;
	    fieldConsumer.storeObjectField(2 + pcInheritedFieldCount, new java.lang.Long(o.getId()));
		
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId) oid;
		this.id = new java.lang.Long(o.getId());
	}

	// The oid argument is cast to String, so any other type throws ClassCastException.
	public Object pcNewObjectIdInstance(Object oid) {
		return new LongId((SubdeviceType.subdeviceTypeClass != null) ? SubdeviceType.subdeviceTypeClass : (SubdeviceType.subdeviceTypeClass = loadClass("rs.zendenix.icmynet.model.typology.SubdeviceType")), (java.lang.String) oid);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId((SubdeviceType.subdeviceTypeClass != null) ? SubdeviceType.subdeviceTypeClass : (SubdeviceType.subdeviceTypeClass = loadClass("rs.zendenix.icmynet.model.typology.SubdeviceType")), this.id);
	}
	
	static {
		// Registers the metadata arrays and a template instance with PCRegistry when the class
		// loads; it appears after the array initializers, so the arrays are already filled.
		PCRegistry.register((SubdeviceType.subdeviceTypeClass != null) ? SubdeviceType.subdeviceTypeClass : (SubdeviceType.subdeviceTypeClass = loadClass("rs.zendenix.icmynet.model.typology.SubdeviceType")), 
			SubdeviceType.pcFieldNames, 
			SubdeviceType.pcFieldTypes,
			SubdeviceType.pcFieldFlags, 
			SubdeviceType.pcPCSuperclass, 
			"SubdeviceType",
			new SubdeviceType());
	}
	
	static Class listClass;
	static Class deviceTypeClass;
	static Class longClass;
	static Class booleanClass;
	static Class stringClass;
	static Class integerClass;
	static Class subdeviceTypeClass;
	static Class subdeviceCategoryClass;
	
	// Turns a missing class into NoClassDefFoundError so that a failure during static
	// initialization is reported as an Error and not as a checked exception.
	static Class loadClass(String pcClassSignature) {
		try {
			return Class.forName(pcClassSignature);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	// When the object is managed, accessingField runs before the field is read, which lets OpenJPA
	// load a lazy value first. The index passed must match the position of "children" in
	// pcFieldNames.
	private static final List pcGetchildren(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.children; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return o.children;
	}

	// When the object is managed, the field is not written here; the state manager receives the
	// old and new values under field index 0.
	private static final void pcSetchildren(SubdeviceType o, List v) {
		if (o.pcStateManager == null) {
			o.children = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 0, o.children, v, 0);
	}
	
	private static final DeviceType pcGetdeviceType(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.deviceType; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return o.deviceType;
	}

	private static final void pcSetdeviceType(SubdeviceType o, DeviceType v) {
		if (o.pcStateManager == null) {
			o.deviceType = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 1, o.deviceType, v, 0);
	}
	
	private static final Long pcGetid(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.id; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return o.id;
	}

	private static final void pcSetid(SubdeviceType o, Long v) {
		if (o.pcStateManager == null) {
			o.id = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 2, o.id, v, 0);
	}
	
	private static final Boolean pcGetindActive(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.indActive; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return o.indActive;
	}

	private static final void pcSetindActive(SubdeviceType o, Boolean v) {
		if (o.pcStateManager == null) {
			o.indActive = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 3, o.indActive, v, 0);
	}
	
	private static final Boolean pcGetindSystem(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.indSystem; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return o.indSystem;
	}

	private static final void pcSetindSystem(SubdeviceType o, Boolean v) {
		if (o.pcStateManager == null) {
			o.indSystem = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 4, o.indSystem, v, 0);
	}
	
	private static final List pcGetmonitorTypes(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.monitorTypes; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return o.monitorTypes;
	}

	private static final void pcSetmonitorTypes(SubdeviceType o, List v) {
		if (o.pcStateManager == null) {
			o.monitorTypes = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 5, o.monitorTypes, v, 0);
	}
	
	private static final String pcGetoidEnumerator(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.oidEnumerator; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return o.oidEnumerator;
	}

	private static final void pcSetoidEnumerator(SubdeviceType o, String v) {
		if (o.pcStateManager == null) {
			o.oidEnumerator = v;
			return;
		}
		// oidEnumerator is the only String field, so it uses the String-specific setting call,
		// matching replaceStringField and providedStringField above.
		o.pcStateManager.settingStringField(o, pcInheritedFieldCount + 6, o.oidEnumerator, v, 0);
	}
	
	private static final Integer pcGetordering(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.ordering; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return o.ordering;
	}

	private static final void pcSetordering(SubdeviceType o, Integer v) {
		if (o.pcStateManager == null) {
			o.ordering = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 7, o.ordering, v, 0);
	}
	
	private static final SubdeviceType pcGetparent(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.parent; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return o.parent;
	}

	private static final void pcSetparent(SubdeviceType o, SubdeviceType v) {
		if (o.pcStateManager == null) {
			o.parent = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 8, o.parent, v, 0);
	}
	
	private static final List pcGetresourceTypes(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.resourceTypes; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return o.resourceTypes;
	}

	private static final void pcSetresourceTypes(SubdeviceType o, List v) {
		if (o.pcStateManager == null) {
			o.resourceTypes = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 9, o.resourceTypes, v, 0);
	}
	
	private static final SubdeviceCategory pcGetsubdeviceCategory(SubdeviceType o) {
		if (o.pcStateManager == null) 
			return o.subdeviceCategory; 
		o.pcStateManager.accessingField(pcInheritedFieldCount + 10);
		return o.subdeviceCategory;
	}

	private static final void pcSetsubdeviceCategory(SubdeviceType o, SubdeviceCategory v) {
		if (o.pcStateManager == null) {
			o.subdeviceCategory = v;
			return;
		}
		o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 10, o.subdeviceCategory, v, 0);
	}

	// Checks are tried in order: an attached state manager decides; a detached marker other than
	// DESERIALIZED means detached; any non-null id means detached. Because
	// pcisDetachedStateDefinitive returns false, everything else yields null, meaning
	// undetermined. For example, new SubdeviceType() gives null, while a deserialized copy with id
	// 5 gives TRUE.
	public Boolean pcIsDetached() {
		if (pcStateManager != null) return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) return Boolean.TRUE;
		if (this.id != null) return Boolean.TRUE;
		if (!pcisDetachedStateDefinitive()) return null;
		return pcGetDetachedState() == null ? Boolean.FALSE : null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	
	// </editor-fold>

}
