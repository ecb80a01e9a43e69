/*
 * Maps a subnet row in netflow_conf.subnet, with an id, address, name, description and an optional
 * parent SubnetSet, and implements OpenJPA's PersistenceCapable contract. The public getters and
 * setters call static pc* helpers. With no StateManager attached, these helpers touch the field
 * directly; otherwise they tell the StateManager about each read and write. The StateManager reads
 * and writes fields by index through pcProvideField and pcReplaceField, whose indexes follow the
 * pcFieldNames order registered in the static block. Equality and hashing cover id, address,
 * description and name but leave out the parent set.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.CascadeType;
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
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.utility.CommonDisplayItem;

/**
 * NetFlow Subnet.
 * 
 * Subnet configuration model.
 * 
 */
@Entity
@Table(schema = "netflow_conf", name = "subnet")
@NamedQueries({
		// Both getTopSubnets and getSubnetsNotInSets select subnets whose set is null, sorted by
		// name; getSubnetByIPAddress matches the address as a whole value through the :address
		// parameter.
		@NamedQuery(name = "Subnet.getAllSubnets", query = "select s from Subnet s order by s.subnetName"),
		@NamedQuery(name = "Subnet.getTopSubnets", query = "select s from Subnet s where s.set is null order by s.subnetName"),
		@NamedQuery(name = "Subnet.getSubnetsNotInSets", query = "select s from Subnet s where s.set is null order by s.subnetName"),
		@NamedQuery(name = "Subnet.getTotalSubnetSize", query = "select count (s) from Subnet s"),
		@NamedQuery(name = "Subnet.getSubnetByIPAddress", query = "select s from Subnet s where s.subnetAddress = :address") })
public class Subnet implements Serializable, CommonDisplayItem, CoreEntity, PersistenceCapable {

	/**
	 * Serial ID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Subnet ID.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Subnet address
	 */
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "address")
	private IPAddress subnetAddress;

	/**
	 * Subnet name
	 */
	@Column(name = "name")
	private String subnetName;

	/**
	 * Subnet description.
	 */
	@Column(name = "description")
	private String subnetDescription;

	/**
	 * Parent subnet set.
	 */
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
	@JoinColumn(name = "id_set")
	private SubnetSet set;

	/**
	 * Default constructor.
	 */
	public Subnet() {
		super();
	}

	/**
	 * Get subnet id.
	 * 
	 * @return id
	 */
	@Override
	public Long getId() {
		// Reads go through pcGetid rather than the field so an attached StateManager is told
		// before the value is used; the other accessors below follow the same pattern.
		return pcGetid(this);
	}

	/**
	 * Set subnet id.
	 * 
	 * @param id
	 */
	@Override
	public void setId(Long id) {
		pcSetid(this, id);
	}

	/**
	 * Get subnet address.
	 * 
	 * @return address
	 */
	public IPAddress getSubnetAddress() {
		return pcGetsubnetAddress(this);
	}

	/**
	 * Set subnet address.
	 * 
	 * @param subnetAddress
	 */
	public void setSubnetAddress(IPAddress subnetAddress) {
		pcSetsubnetAddress(this, subnetAddress);
	}

	/**
	 * Get subnet name.
	 * 
	 * @return name
	 */
	public String getSubnetName() {
		return pcGetsubnetName(this);
	}

	/**
	 * Set subnet name.
	 * 
	 * @param subnetName
	 */
	public void setSubnetName(String subnetName) {
		pcSetsubnetName(this, subnetName);
	}

	/**
	 * Get subnet description.
	 * 
	 * @return description
	 */
	public String getSubnetDescription() {
		return pcGetsubnetDescription(this);
	}

	/**
	 * Set subnet description.
	 * 
	 * @param subnetDescription
	 */
	public void setSubnetDescription(String subnetDescription) {
		pcSetsubnetDescription(this, subnetDescription);
	}

	/**
	 * Get subnet parent set.
	 * 
	 * @return set
	 */
	public SubnetSet getSubnetSet() {
		return pcGetset(this);
	}

	/**
	 * Set subnet parent set.
	 * 
	 * @param set
	 */
	public void setSubnetSet(SubnetSet set) {
		pcSetset(this, set);
	}

	/**
	 * Get string representation of item.
	 */
	@Override
	public String toString() {

		// Returns the bare name, so a subnet with no name prints as null.
		return pcGetsubnetName(this);
	}

	/**
	 * Get display text of item.
	 */
	@Override
	public String getDisplayText() {

		return pcGetsubnetName(this);
	}

	/**
	 * Get diplay name of item.
	 */
	public String getDiplayName() {
		// A null address or name is rendered by string concatenation as the text "null", for
		// example "null [null]" for a fresh instance.
		return pcGetsubnetAddress(this) + " [" + pcGetsubnetName(this) + "]";
	}

	/**
	 * Display icon URI.
	 */
	@Override
	public String getDisplayIconSafeUri() {
		return null;
	}

	/**
	 * Clone object
	 */
	@Override
	public Subnet clone() {

		// The copy starts with no StateManager, so its setters write fields directly and it is not
		// attached to any persistence context.
		Subnet clone = new Subnet();
		clone.setId(this.getId());
		clone.setSubnetName(this.getSubnetName() == null ? null : new String(
				this.getSubnetName()));
		clone.setSubnetDescription(this.getSubnetDescription() == null ? null
				: new String(this.getSubnetDescription()));
		// The address is rebuilt from its toString form through IPAddressFactory rather than
		// shared with the source object.
		clone.setSubnetAddress(this.getSubnetAddress() == null ? null
				: IPAddressFactory.createAddress(this.getSubnetAddress()
						.toString()));
		// Both branches of this conditional yield the same reference, so the clone shares the
		// parent SubnetSet object with the original.
		clone.setSubnetSet(this.getSubnetSet() == null ? null : this
				.getSubnetSet());

		return clone;
	}

	/**
	 * Hash Code
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the usual 31-multiplier mix over id, address, description and name in that order;
		// with all four null the result is 1·31⁴ = 923521.
		result = prime * result + ((pcGetid(this) == null) ? 0 : pcGetid(this).hashCode());
		result = prime
				* result
				+ ((pcGetsubnetAddress(this) == null) ? 0 : pcGetsubnetAddress(this).hashCode());
		result = prime
				* result
				+ ((pcGetsubnetDescription(this) == null) ? 0 : pcGetsubnetDescription(this)
						.hashCode());
		result = prime * result
				+ ((pcGetsubnetName(this) == null) ? 0 : pcGetsubnetName(this).hashCode());
		return result;
	}

	/**
	 * Object equality
	 */
	@Override
	public boolean equals(Object obj) {

		if (this == obj) {
			return true;
		}

		// The instanceof check also rejects null.
		if (!(obj instanceof Subnet)) {
			return false;
		}

		final Subnet other = (Subnet) obj;

		// Fields are compared null-safely in the same order and over the same four fields as
		// hashCode, so equal objects hash alike; the parent set is not compared.
		if (pcGetid(this) == null) {
			if (pcGetid(other) != null) {
				return false;
			}
		} else if (!pcGetid(this).equals(pcGetid(other))) {
			return false;
		}

		if (pcGetsubnetAddress(this) == null) {
			if (pcGetsubnetAddress(other) != null) {
				return false;
			}
		} else if (!pcGetsubnetAddress(this).equals(pcGetsubnetAddress(other))) {
			return false;
		}

		if (pcGetsubnetDescription(this) == null) {
			if (pcGetsubnetDescription(other) != null) {
				return false;
			}
		} else if (!pcGetsubnetDescription(this).equals(pcGetsubnetDescription(other))) {
			return false;
		}

		if (pcGetsubnetName(this) == null) {
			if (pcGetsubnetName(other) != null) {
				return false;
			}
		} else if (!pcGetsubnetName(this).equals(pcGetsubnetName(other))) {
			return false;
		}

		return true;
	}

	/* enhanced methods */
	public int pcGetEnhancementContractVersion() {

		return 1674154;
	}

	// Turns a failed class lookup into a NoClassDefFoundError, so a missing class surfaces as an
	// Error rather than a checked exception.
	static Class classForName(String name) {

		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Nulls every managed field, including the id, so a new instance can be filled entirely by the
	// StateManager.
	protected void pcClearFields() {

		id = null;
		set = null;
		subnetAddress = null;
		subnetDescription = null;
		subnetName = null;
	}

	// Obj must be a LongId, because pcCopyKeyFieldsFromObjectId casts it; any other type throws
	// ClassCastException. When flag is true the fields are cleared before the key is copied in.
	public PersistenceCapable pcNewInstance(StateManager sm, Object obj,
			boolean flag) {

		Subnet subnet = new Subnet();
		if (flag)
			subnet.pcClearFields();
		subnet.pcStateManager = sm;
		subnet.pcCopyKeyFieldsFromObjectId(obj);

		return subnet;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean flag) {

		Subnet subnet = new Subnet();
		if (flag)
			subnet.pcClearFields();
		subnet.pcStateManager = sm;

		return subnet;
	}

	// This count must match the length of pcFieldNames and the highest switch case plus one in the
	// index-based methods below.
	protected static int pcGetManagedFieldCount() {

		return 5;
	}

	// Absolute index minus pcInheritedFieldCount gives the local slot in pcFieldNames order. With
	// no inherited fields, index 2 selects subnetAddress, and the StateManager supplies the new
	// value. Indexes outside 0–4 throw IllegalArgumentException.
	public void pcReplaceField(int index) {

		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
		case 0:
			id = (Long) pcStateManager.replaceObjectField(this, index);
			return;
		case 1:
			set = (SubnetSet) pcStateManager.replaceObjectField(this, index);
			return;
		case 2:
			subnetAddress = (IPAddress) pcStateManager.replaceObjectField(this,
					index);
			return;
		case 3:
			subnetDescription = pcStateManager.replaceStringField(this, index);
			return;
		case 4:
			subnetName = pcStateManager.replaceStringField(this, index);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] indices) {

		for (int i = 0; i < indices.length; i++)
			pcReplaceField(indices[i]);
	}

	// This is the reverse of pcReplaceField: it hands the current field value to the StateManager,
	// using the same index mapping.
	public void pcProvideField(int index) {

		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
		case 0:
			pcStateManager.providedObjectField(this, index, id);
			return;
		case 1:
			pcStateManager.providedObjectField(this, index, set);
			return;
		case 2:
			pcStateManager.providedObjectField(this, index, subnetAddress);
			return;
		case 3:
			pcStateManager
					.providedStringField(this, index, subnetDescription);
			return;
		case 4:
			pcStateManager.providedStringField(this, index, subnetName);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] indices) {

		for (int i = 0; i < indices.length; i++)
			pcProvideField(indices[i]);
	}

	// Copies the raw field from another instance, with no StateManager notification.
	protected void pcCopyField(Subnet subnet, int index) {

		int i = index - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i) {
		case 0:
			id = subnet.id;
			return;
		case 1:
			set = subnet.set;
			return;
		case 2:
			subnetAddress = subnet.subnetAddress;
			return;
		case 3:
			subnetDescription = subnet.subnetDescription;
			return;
		case 4:
			subnetName = subnet.subnetName;
			return;
		}
		throw new IllegalArgumentException();
	}

	// Both instances must share the same StateManager, and that manager must be non-null;
	// otherwise IllegalArgumentException or IllegalStateException is thrown before any field is
	// copied.
	public void pcCopyFields(Object obj, int[] indices) {

		Subnet fresh = (Subnet) obj;
		if (fresh.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		StateManager sm = pcStateManager;
		if (sm == null)
			throw new IllegalStateException();
		for (int i = 0; i < indices.length; i++)
			pcCopyField(fresh, indices[i]);
	}

	// The pc status queries below answer null or false for an instance with no StateManager and
	// otherwise pass the question to the manager.
	public Object pcGetGenericContext() {

		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getGenericContext();
		}
	}

	public Object pcFetchObjectId() {

		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.fetchObjectId();
		}
	}

	public boolean pcIsDeleted() {

		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isDeleted();
		}
	}

	public boolean pcIsDirty() {

		if (pcStateManager == null) {
			return false;
		} else {
			StateManager sm = pcStateManager;
			// RedefinitionHelper.dirtyCheck runs before isDirty so that the manager's dirty flag
			// is current when it is read.
			RedefinitionHelper.dirtyCheck(sm);
			return sm.isDirty();
		}
	}

	public boolean pcIsNew() {

		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isNew();
		}
	}

	public boolean pcIsPersistent() {

		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isPersistent();
		}
	}

	public boolean pcIsTransactional() {

		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.isTransactional();
		}
	}

	public boolean pcSerializing() {

		if (pcStateManager == null) {
			return false;
		} else {
			return pcStateManager.serializing();
		}
	}

	public void pcDirty(String fieldName) {

		if (pcStateManager == null) {
			return;
		} else {
			pcStateManager.dirty(fieldName);
			return;
		}
	}

	public StateManager pcGetStateManager() {

		return pcStateManager;
	}

	public Object pcGetVersion() {

		if (pcStateManager == null) {
			return null;
		} else {
			return pcStateManager.getVersion();
		}
	}

	// An existing manager decides what takes its place, and its return value becomes the new
	// manager; only an unmanaged instance adopts sm directly.
	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException {

		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object obj) {

		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {

		throw new InternalException();
	}

	// Stores the LongId's value as a boxed Long in the id slot, index 0 plus the inherited count,
	// through the consumer rather than into the field.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object obj) {

		LongId longId = (LongId) obj;
		consumer.storeObjectField(0 + pcInheritedFieldCount, new Long(longId
				.getId()));
	}

	public void pcCopyKeyFieldsFromObjectId(Object obj) {

		LongId longId = (LongId) obj;
		id = new Long(longId.getId());
	}

	// The string form of the key goes to LongId; the Subnet Class object is looked up once and
	// cached in subnetClass.
	public Object pcNewObjectIdInstance(Object obj) {

		return new LongId(
				subnetClass != null ? subnetClass
						: (subnetClass = classForName("rs.zendenix.icmynet.model.netflow.structure.Subnet")),
				(String) obj);
	}

	@Override
	public Object pcNewObjectIdInstance() {

		return new LongId(
				subnetClass != null ? subnetClass
						: (subnetClass = classForName("rs.zendenix.icmynet.model.netflow.structure.Subnet")),
				id);
	}

	// Getters skip the StateManager when none is attached. Otherwise accessingField runs first, so
	// the manager can load the field before the raw value is returned.
	private static final Long pcGetid(Subnet subnet) {

		if (subnet.pcStateManager == null)
			return subnet.id;
		int i = pcInheritedFieldCount + 0;
		subnet.pcStateManager.accessingField(i);
		return subnet.id;
	}

	// With a manager attached the field is not assigned here; the old and new values are passed to
	// settingObjectField together with the absolute field index.
	private static final void pcSetid(Subnet subnet, Long id) {

		if (subnet.pcStateManager == null) {
			subnet.id = id;
			return;
		} else {
			subnet.pcStateManager.settingObjectField(subnet, pcInheritedFieldCount
					+ 0, ((Object) (subnet.id)), ((Object) (id)), 0);
			return;
		}
	}

	private static final SubnetSet pcGetset(Subnet subnet) {

		if (subnet.pcStateManager == null)
			return subnet.set;
		int i = pcInheritedFieldCount + 1;
		subnet.pcStateManager.accessingField(i);
		return subnet.set;
	}

	private static final void pcSetset(Subnet subnet, SubnetSet set) {

		if (subnet.pcStateManager == null) {
			subnet.set = set;
			return;
		} else {
			subnet.pcStateManager.settingObjectField(subnet, pcInheritedFieldCount
					+ 1, ((Object) (subnet.set)), ((Object) (set)), 0);
			return;
		}
	}

	private static final IPAddress pcGetsubnetAddress(Subnet subnet) {

		if (subnet.pcStateManager == null)
			return subnet.subnetAddress;
		int i = pcInheritedFieldCount + 2;
		subnet.pcStateManager.accessingField(i);
		return subnet.subnetAddress;
	}

	private static final void pcSetsubnetAddress(Subnet subnet,
			IPAddress subnetAddress) {

		if (subnet.pcStateManager == null) {
			subnet.subnetAddress = subnetAddress;
			return;
		} else {
			subnet.pcStateManager.settingObjectField(subnet,
					pcInheritedFieldCount + 2,
					((Object) (subnet.subnetAddress)),
					((Object) (subnetAddress)), 0);
			return;
		}
	}

	private static final String pcGetsubnetDescription(Subnet subnet) {

		if (subnet.pcStateManager == null)
			return subnet.subnetDescription;
		int i = pcInheritedFieldCount + 3;
		subnet.pcStateManager.accessingField(i);
		return subnet.subnetDescription;
	}

	private static final void pcSetsubnetDescription(Subnet subnet,
			String subnetDescription) {

		if (subnet.pcStateManager == null) {
			subnet.subnetDescription = subnetDescription;
			return;
		} else {
			// String fields use settingStringField instead of the object variant, matching the
			// string replace and provide calls above.
			subnet.pcStateManager.settingStringField(subnet,
					pcInheritedFieldCount + 3, subnet.subnetDescription,
					subnetDescription, 0);
			return;
		}
	}

	private static final String pcGetsubnetName(Subnet subnet) {

		if (subnet.pcStateManager == null)
			return subnet.subnetName;
		int i = pcInheritedFieldCount + 4;
		subnet.pcStateManager.accessingField(i);
		return subnet.subnetName;
	}

	private static final void pcSetsubnetName(Subnet subnet, String subnetName) {

		if (subnet.pcStateManager == null) {
			subnet.subnetName = subnetName;
			return;
		} else {
			subnet.pcStateManager.settingStringField(subnet,
					pcInheritedFieldCount + 4, subnet.subnetName, subnetName, 0);
			return;
		}
	}

	// A manager's answer wins. Without one, a stored detached state other than DESERIALIZED counts
	// as detached, and so does a non-null id. Because pcisDetachedStateDefinitive returns false,
	// any remaining case returns null, meaning undetermined.
	public Boolean pcIsDetached() {

		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null
				&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
			return Boolean.TRUE;
		if (id != null)
			return Boolean.TRUE;
		if (!pcisDetachedStateDefinitive())
			return null;
		if (pcGetDetachedState() == null)
			return Boolean.FALSE;
		else
			return null;
	}

	private boolean pcisDetachedStateDefinitive() {

		return false;
	}

	public Object pcGetDetachedState() {

		return pcDetachedState;
	}

	public void pcSetDetachedState(Object state) {

		pcDetachedState = state;
	}

	// pcSerializing is read before the default write. When the manager reports it is serializing,
	// the detached state is cleared after the write.
	private void writeObject(ObjectOutputStream oos) throws IOException {

		boolean serializing = pcSerializing();
		oos.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);
	}

	private void readObject(ObjectInputStream ois) throws IOException,
			ClassNotFoundException {

		// The marker is set before the default read. Since pcDetachedState is transient, it is the
		// only detached state a deserialized copy carries, and pcIsDetached treats it specially.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		ois.defaultReadObject();
	}

	private static int pcInheritedFieldCount = 0;
	// This order fixes the field indexes used throughout: id 0, set 1, subnetAddress 2,
	// subnetDescription 3, subnetName 4. The entries in pcFieldTypes and pcFieldFlags must stay
	// aligned with it.
	private static String pcFieldNames[] = { "id", "set", "subnetAddress",
			"subnetDescription", "subnetName" };
	// These expressions fill the class caches declared further down. Those declarations have no
	// initializers, so the values set here survive the rest of static initialization.
	private static Class pcFieldTypes[] = {
			Subnet.longClass != null ? Subnet.longClass : (Subnet.longClass = classForName("java.lang.Long")),
			Subnet.subnetSetClass != null ? Subnet.subnetSetClass : (Subnet.subnetSetClass = classForName("rs.zendenix.icmynet.model.netflow.structure.SubnetSet")),
			Subnet.ipAddressClass != null ? Subnet.ipAddressClass : (Subnet.ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress")),
			Subnet.stringClass != null ? Subnet.stringClass : (Subnet.stringClass = classForName("java.lang.String")),
			Subnet.stringClass != null ? Subnet.stringClass : (Subnet.stringClass = classForName("java.lang.String")) };
	private static byte pcFieldFlags[] = { 26, 26, 26, 26, 26 };
	private static Class pcPCSuperclass;
	// This field is transient, so a serialized copy arrives without a StateManager and its
	// accessors touch fields directly.
	protected transient StateManager pcStateManager;

	static Class longClass;
	static Class subnetSetClass;
	static Class ipAddressClass;
	static Class stringClass;
	static Class subnetClass;
	private transient Object pcDetachedState;

	static {
		// Registers the field metadata and a prototype instance with PCRegistry as the class
		// loads. The block comes after the static field initializers, so the arrays it passes are
		// already filled.
		PCRegistry.register(
				subnetClass != null ? subnetClass : (subnetClass = classForName("rs.zendenix.icmynet.model.netflow.structure.Subnet")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Subnet", new Subnet());
	}
}
