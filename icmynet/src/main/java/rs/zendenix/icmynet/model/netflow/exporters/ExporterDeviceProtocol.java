/*
 * Defines the abstract persistent record of traffic totals (bytes, packets, flows) that one
 * exporter address reported for one protocol number at one timestamp, and implements OpenJPA's
 * PersistenceCapable contract by hand. Public getters and setters never touch fields directly;
 * they go through static pcGet/pcSet helpers, which read or write plainly when no StateManager is
 * attached and otherwise report each access or change to it. The state manager then moves values
 * in and out through pcReplaceField, pcProvideField and pcCopyField, all keyed by one shared field
 * index order. Detached state and Java serialization hooks decide how pcIsDetached answers once an
 * instance leaves its persistence context.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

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
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.ProtocolInfo;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * Mapped superclass with table-per-class inheritance, so each concrete subclass gets its own table
 * holding these columns.
 */
@MappedSuperclass
@Inheritance (strategy=InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterDeviceProtocol extends CommonEntity implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;
	
	
	// Accessors delegate to the pc helpers so an attached state manager sees every read and write;
	// assigning the fields directly would bypass loading and dirty tracking.
	public Long getId() {
		return pcGetid(this);
	}

	public void setId(Long id) {
		pcSetid(this, id);
	}

	@Override
	public Date getTime() {
		return pcGettime(this);
	}

	public void setTime(Date time) {
		pcSettime(this, time);
	}

	public IPAddress getExporterAddress() {
		return pcGetexporterAddress(this);
	}

	public void setExporterAddress(IPAddress exporterAddress) {
		pcSetexporterAddress(this, exporterAddress);
	}

	public Integer getProtocolNumber() {
		return pcGetprotocolNumber(this);
	}

	public void setProtocolNumber(Integer protocol) {
		pcSetprotocolNumber(this, protocol);
	}

	public Long getBytes() {
		return pcGetbytes(this);
	}

	public void setBytes(Long bytes) {
		pcSetbytes(this, bytes);
	}

	public Long getPackets() {
		return pcGetpackets(this);
	}

	public void setPackets(Long packets) {
		pcSetpackets(this, packets);
	}

	public Long getFlows() {
		return pcGetflows(this);
	}

	public void setFlows(Long flows) {
		pcSetflows(this, flows);
	}

	// The joined ProtocolInfo and protocolNumber are two views of the same "protocol" column: one
	// is the raw integer, the other the row it joins to.
	public ProtocolInfo getProtocol() {
		return pcGetprotocol(this);
	}

	public void setProtocol(ProtocolInfo protocol) {
		pcSetprotocol(this, protocol);
	}
	
	// Series are keyed by protocol number, so rows for the same protocol fall into one series
	// whatever their exporter or time.
	@Override
	public Object getSeriesId() {
		return pcGetprotocolNumber(this);
	}

	// Identity generation means the database assigns id on insert; pcIsDetached treats a non-null
	// id as proof the row was once persisted.
	@Id
	@GeneratedValue (strategy=GenerationType.IDENTITY) 
	private Long id;
	
	@Temporal (value=TemporalType.TIMESTAMP)
	private Date time;
	
	// Address values are converted to and from the "exporter" column by the named field strategy
	// class rather than by default mapping.
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column (name="exporter")
	private IPAddress exporterAddress;
		
	@Column (name="protocol")
	private Integer protocolNumber;
	
	// MapsTo links this byte count to the BYTES_TOTAL volume threshold used by the alarm model.
	@Column (name="byte")
	@MapsTo (target = NetFlowAlarmVolumeThresholds.BYTES_TOTAL)
	private Long bytes;
	
	@Column (name="pack")
	private Long packets;
	
	@Column (name="flow")
	private Long flows;

	@OneToOne
	@JoinColumn (name="protocol")
	private ProtocolInfo protocol;


	// OpenJPA enhancement: field metadata, state manager and detached state
	private static int pcInheritedFieldCount;
	// Field names in alphabetical order; this position is the field index used by every switch and
	// pc helper below, e.g. "protocolNumber" is index 6 and "time" is index 7, so adding a field
	// means updating every table and switch in step.
	private static String[] pcFieldNames = new String[] { "bytes", "exporterAddress", "flows", "id",
		"packets", "protocol", "protocolNumber", "time" };
	// Types in the same order as pcFieldNames; each entry loads its Class once through class$ and
	// caches it in the matching static field, so the four Long entries share longClass.
	private static Class[] pcFieldTypes = new Class[] {
		(ExporterDeviceProtocol.longClass != null) ? ExporterDeviceProtocol.longClass
		: (ExporterDeviceProtocol.longClass = ExporterDeviceProtocol.class$("java.lang.Long")),
		(ExporterDeviceProtocol.ipAddressClass != null) ? ExporterDeviceProtocol.ipAddressClass
		: (ExporterDeviceProtocol.ipAddressClass = ExporterDeviceProtocol.class$("rs.zendenix.icmynet.common.address.IPAddress")),
		(ExporterDeviceProtocol.longClass != null) ? ExporterDeviceProtocol.longClass
		: (ExporterDeviceProtocol.longClass = ExporterDeviceProtocol.class$("java.lang.Long")),
		(ExporterDeviceProtocol.longClass != null) ? ExporterDeviceProtocol.longClass
		: (ExporterDeviceProtocol.longClass = ExporterDeviceProtocol.class$("java.lang.Long")),
		(ExporterDeviceProtocol.longClass != null) ? ExporterDeviceProtocol.longClass
		: (ExporterDeviceProtocol.longClass = ExporterDeviceProtocol.class$("java.lang.Long")),
		(ExporterDeviceProtocol.protocolInfoClass != null) ? ExporterDeviceProtocol.protocolInfoClass
		: (ExporterDeviceProtocol.protocolInfoClass = ExporterDeviceProtocol.class$("rs.zendenix.icmynet.model.mapping.ProtocolInfo")),
		(ExporterDeviceProtocol.integerClass != null) ? ExporterDeviceProtocol.integerClass
		: (ExporterDeviceProtocol.integerClass = ExporterDeviceProtocol.class$("java.lang.Integer")),
		(ExporterDeviceProtocol.dateClass != null) ? ExporterDeviceProtocol.dateClass
		: (ExporterDeviceProtocol.dateClass = ExporterDeviceProtocol.class$("java.util.Date")) };
	// One flag byte per managed field, again in pcFieldNames order.
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26, 26, 26, 26, 26 };
	// Never assigned here, so it is registered as null: no persistent superclass fields come
	// before these eight.
	private static Class pcPCSuperclass;
	// Null while the instance is unmanaged; every pc helper tests it to choose between plain field
	// access and a call into the state manager.
	protected transient StateManager pcStateManager;
	// Class caches filled lazily; they have no initializers, so the values stored while building
	// pcFieldTypes are kept rather than reset to null.
	static Class longClass;
	static Class ipAddressClass;
	static Class protocolInfoClass;
	static Class integerClass;
	static Class dateClass;
	static Class exporterDeviceProtocolClass;
	// Transient so it is not written by default serialization; readObject sets it after
	// deserializing.
	private transient Object pcDetachedState;

	static {
		// Registers the class, field metadata and alias with OpenJPA when the class is first
		// loaded, so the runtime can map it without reflecting over the fields.
		PCRegistry.register((ExporterDeviceProtocol.exporterDeviceProtocolClass
			!= null) ? ExporterDeviceProtocol.exporterDeviceProtocolClass
			: (ExporterDeviceProtocol.exporterDeviceProtocolClass = ExporterDeviceProtocol
			.class$("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceProtocol")), ExporterDeviceProtocol.pcFieldNames, ExporterDeviceProtocol.pcFieldTypes, ExporterDeviceProtocol.pcFieldFlags, ExporterDeviceProtocol.pcPCSuperclass, "ExporterDeviceProtocol", null);
	}

	// Constant the runtime compares against the contract version it expects.
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	// Turns a missing class into NoClassDefFoundError so the static initializers can load classes
	// by name without declaring a checked exception.
	static Class class$(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	// Resets every managed field to null, in the same order as pcFieldNames.
	protected void pcClearFields() {
		this.bytes = null;
		this.exporterAddress = null;
		this.flows = null;
		this.id = null;
		this.packets = null;
		this.protocol = null;
		this.protocolNumber = null;
		this.time = null;
	}

	// The class is abstract, so it cannot supply new instances; a concrete subclass must provide
	// these factories.
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		throw new UserException();
	}


	// Eight matches the lengths of pcFieldNames, pcFieldTypes and pcFieldFlags.
	protected static int pcGetManagedFieldCount() {
		return 8;
	}

	// Pulls a new value for one field from the state manager. The absolute index is shifted by the
	// inherited count, which stays 0 here, so index 5 lands on case 5 and sets protocol; negative
	// or out-of-range indices throw.
	public void pcReplaceField(final int index) {
		final int i = index - ExporterDeviceProtocol.pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: {
				this.bytes = (Long)this.pcStateManager.replaceObjectField(this, index);
				break;
			}
			case 1: {
				this.exporterAddress = (IPAddress)this.pcStateManager.replaceObjectField(this, index);
				break;
			}
			case 2: {
				this.flows = (Long)this.pcStateManager.replaceObjectField(this, index);
				break;
			}
			case 3: {
				this.id = (Long)this.pcStateManager.replaceObjectField(this, index);
				break;
			}
			case 4: {
				this.packets = (Long)this.pcStateManager.replaceObjectField(this, index);
				break;
			}
			case 5: {
				this.protocol = (ProtocolInfo)this.pcStateManager.replaceObjectField(this, index);
				break;
			}
			case 6: {
				this.protocolNumber = (Integer)this.pcStateManager.replaceObjectField(this, index);
				break;
			}
			case 7: {
				this.time = (Date)this.pcStateManager.replaceObjectField(this, index);
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}

	// Replaces each listed field in array order; an invalid index throws partway, leaving earlier
	// fields already replaced.
	public void pcReplaceFields(final int[] indices) {
		for (int i = 0; i < indices.length; ++i) {
			this.pcReplaceField(indices[i]);
		}
	}

	// Reverse of pcReplaceField: hands the current value of one field to the state manager, using
	// the same index mapping and range checks.
	public void pcProvideField(final int index) {
		final int i = index - ExporterDeviceProtocol.pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: {
				this.pcStateManager.providedObjectField(this, index, this.bytes);
				break;
			}
			case 1: {
				this.pcStateManager.providedObjectField(this, index, (Object)this.exporterAddress);
				break;
			}
			case 2: {
				this.pcStateManager.providedObjectField(this, index, this.flows);
				break;
			}
			case 3: {
				this.pcStateManager.providedObjectField(this, index, this.id);
				break;
			}
			case 4: {
				this.pcStateManager.providedObjectField(this, index, this.packets);
				break;
			}
			case 5: {
				this.pcStateManager.providedObjectField(this, index, (Object)this.protocol);
				break;
			}
			case 6: {
				this.pcStateManager.providedObjectField(this, index, (Object)this.protocolNumber);
				break;
			}
			case 7: {
				this.pcStateManager.providedObjectField(this, index, (Object)this.time);
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}

	public void pcProvideFields(final int[] indices) {
		for (int i = 0; i < indices.length; ++i) {
			this.pcProvideField(indices[i]);
		}
	}

	// Copies one field straight from another instance of this class without notifying the state
	// manager; index meaning is the same as in pcReplaceField.
	protected void pcCopyField(final ExporterDeviceProtocol fromObject, final int index) {
		final int i = index - ExporterDeviceProtocol.pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
			case 0: {
				this.bytes = fromObject.bytes;
				break;
			}
			case 1: {
				this.exporterAddress = fromObject.exporterAddress;
				break;
			}
			case 2: {
				this.flows = fromObject.flows;
				break;
			}
			case 3: {
				this.id = fromObject.id;
				break;
			}
			case 4: {
				this.packets = fromObject.packets;
				break;
			}
			case 5: {
				this.protocol = fromObject.protocol;
				break;
			}
			case 6: {
				this.protocolNumber = fromObject.protocolNumber;
				break;
			}
			case 7: {
				this.time = fromObject.time;
				break;
			}
			default: {
				throw new IllegalArgumentException();
			}
		}
	}

	// Both instances must be managed by the same non-null state manager, otherwise a copy could
	// mix state across contexts; a fromObject of another type fails on the cast first.
	public void pcCopyFields(final Object fromObject, final int[] indices) {
		final ExporterDeviceProtocol sm = (ExporterDeviceProtocol)fromObject;
		if (sm.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; ++i) {
			this.pcCopyField(sm, indices[i]);
		}
	}

	public Object pcGetGenericContext() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isDeleted();
	}

	// With no state manager the object is never dirty. Otherwise dirtyCheck runs first so changes
	// not yet reported through the setters can be noticed before isDirty answers.
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		final StateManager copy = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(copy);
		return copy.isDirty();
	}

	public boolean pcIsNew() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.serializing();
	}

	public void pcDirty(final String str) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(str);
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getVersion();
	}

	// A state manager already in place decides what replaces it, and may return itself; only an
	// unmanaged instance takes sm directly.
	public void pcReplaceStateManager(final StateManager sm) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		}
		else {
			this.pcStateManager = sm;
		}
	}

	// Only the id-to-instance direction is supported here; these two throw if called.
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier fs, final Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(final Object oid) {
		throw new InternalException();
	}

	// Reads the long out of a LongId and stores it through the consumer at field index 3, which is
	// id; any other id type fails on the cast.
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fc, final Object oid) {
		final LongId o = (LongId)oid;
		fc.storeObjectField(3 + ExporterDeviceProtocol.pcInheritedFieldCount, new Long(o.getId()));
	}

	// Same as above but writes id directly, bypassing the state manager.
	public void pcCopyKeyFieldsFromObjectId(final Object oid) {
		final LongId o = (LongId)oid;
		this.id = new Long(o.getId());
	}

	// Ids are owned by this abstract class, so subclass rows share one LongId space keyed on this
	// class.
	public Class pcGetIDOwningClass() {
		return (ExporterDeviceProtocol.exporterDeviceProtocolClass != null) ? ExporterDeviceProtocol.exporterDeviceProtocolClass
			: (ExporterDeviceProtocol.exporterDeviceProtocolClass = ExporterDeviceProtocol
			.class$("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceProtocol"));
	}

	// Builds a LongId from a string form of the key; a non-String argument fails on the cast.
	public Object pcNewObjectIdInstance(final Object o) {
		return new LongId(this.pcGetIDOwningClass(), (String)o);
	}

	public Object pcNewObjectIdInstance() {
		// Builds a LongId from the current id field, which is null for an instance not yet
		// inserted.
		return new LongId(this.pcGetIDOwningClass(), this.id);
	}

	// Getter pattern used for all eight fields: with no state manager return the field; otherwise
	// report the access first so a lazily loaded value is fetched before it is returned.
	private static final Long pcGetbytes(final ExporterDeviceProtocol objectToAccess) {
		if (objectToAccess.pcStateManager == null) {
			return objectToAccess.bytes;
		}
		final int i = ExporterDeviceProtocol.pcInheritedFieldCount + 0;
		objectToAccess.pcStateManager.accessingField(i);
		return objectToAccess.bytes;
	}

	// Setter pattern used for all eight fields: unmanaged instances are assigned directly. Managed
	// ones pass the old and new values to the state manager, which records the change and writes
	// the value back through pcReplaceField.
	private static final void pcSetbytes(final ExporterDeviceProtocol objectToAccess, final Long value) {
		if (objectToAccess.pcStateManager == null) {
			objectToAccess.bytes = value;
			return;
		}
		objectToAccess.pcStateManager.settingObjectField(objectToAccess, ExporterDeviceProtocol.pcInheritedFieldCount + 0, objectToAccess.bytes, value, 0);
	}

	private static final IPAddress pcGetexporterAddress(final ExporterDeviceProtocol objectToAccess) {
		if (objectToAccess.pcStateManager == null) {
			return objectToAccess.exporterAddress;
		}
		final int i = ExporterDeviceProtocol.pcInheritedFieldCount + 1;
		objectToAccess.pcStateManager.accessingField(i);
		return objectToAccess.exporterAddress;
	}

	private static final void pcSetexporterAddress(final ExporterDeviceProtocol objectToAccess, final IPAddress value) {
		if (objectToAccess.pcStateManager == null) {
			objectToAccess.exporterAddress = value;
			return;
		}
		objectToAccess.pcStateManager.settingObjectField(objectToAccess, ExporterDeviceProtocol.pcInheritedFieldCount + 1, objectToAccess.exporterAddress, value, 0);
	}

	private static final Long pcGetflows(final ExporterDeviceProtocol objectToAccess) {
		if (objectToAccess.pcStateManager == null) {
			return objectToAccess.flows;
		}
		final int i = ExporterDeviceProtocol.pcInheritedFieldCount + 2;
		objectToAccess.pcStateManager.accessingField(i);
		return objectToAccess.flows;
	}

	private static final void pcSetflows(final ExporterDeviceProtocol objectToAccess, final Long value) {
		if (objectToAccess.pcStateManager == null) {
			objectToAccess.flows = value;
			return;
		}
		objectToAccess.pcStateManager.settingObjectField(objectToAccess, ExporterDeviceProtocol.pcInheritedFieldCount + 2, objectToAccess.flows, value, 0);
	}

	// Index 3 in pcFieldNames, so this reports access to id.
	private static final Long pcGetid(final ExporterDeviceProtocol objectToAccess) {
		if (objectToAccess.pcStateManager == null) {
			return objectToAccess.id;
		}
		final int i = ExporterDeviceProtocol.pcInheritedFieldCount + 3;
		objectToAccess.pcStateManager.accessingField(i);
		return objectToAccess.id;
	}

	private static final void pcSetid(final ExporterDeviceProtocol objectToAccess, final Long value) {
		if (objectToAccess.pcStateManager == null) {
			objectToAccess.id = value;
			return;
		}
		objectToAccess.pcStateManager.settingObjectField(objectToAccess, ExporterDeviceProtocol.pcInheritedFieldCount + 3, objectToAccess.id, value, 0);
	}

	private static final Long pcGetpackets(final ExporterDeviceProtocol objectToAccess) {
		if (objectToAccess.pcStateManager == null) {
			return objectToAccess.packets;
		}
		final int i = ExporterDeviceProtocol.pcInheritedFieldCount + 4;
		objectToAccess.pcStateManager.accessingField(i);
		return objectToAccess.packets;
	}

	private static final void pcSetpackets(final ExporterDeviceProtocol objectToAccess, final Long value) {
		if (objectToAccess.pcStateManager == null) {
			objectToAccess.packets = value;
			return;
		}
		objectToAccess.pcStateManager.settingObjectField(objectToAccess, ExporterDeviceProtocol.pcInheritedFieldCount + 4, objectToAccess.packets, value, 0);
	}

	private static final ProtocolInfo pcGetprotocol(final ExporterDeviceProtocol objectToAccess) {
		if (objectToAccess.pcStateManager == null) {
			return objectToAccess.protocol;
		}
		final int i = ExporterDeviceProtocol.pcInheritedFieldCount + 5;
		objectToAccess.pcStateManager.accessingField(i);
		return objectToAccess.protocol;
	}

	private static final void pcSetprotocol(final ExporterDeviceProtocol objectToAccess, final ProtocolInfo value) {
		if (objectToAccess.pcStateManager == null) {
			objectToAccess.protocol = value;
			return;
		}
		objectToAccess.pcStateManager.settingObjectField(objectToAccess, ExporterDeviceProtocol.pcInheritedFieldCount + 5, objectToAccess.protocol, value, 0);
	}

	// Index 6, the field also returned by getSeriesId.
	private static final Integer pcGetprotocolNumber(final ExporterDeviceProtocol objectToAccess) {
		if (objectToAccess.pcStateManager == null) {
			return objectToAccess.protocolNumber;
		}
		final int i = ExporterDeviceProtocol.pcInheritedFieldCount + 6;
		objectToAccess.pcStateManager.accessingField(i);
		return objectToAccess.protocolNumber;
	}

	private static final void pcSetprotocolNumber(final ExporterDeviceProtocol objectToAccess, final Integer value) {
		if (objectToAccess.pcStateManager == null) {
			objectToAccess.protocolNumber = value;
			return;
		}
		objectToAccess.pcStateManager.settingObjectField(objectToAccess, ExporterDeviceProtocol.pcInheritedFieldCount + 6, objectToAccess.protocolNumber, value, 0);
	}

	private static final Date pcGettime(final ExporterDeviceProtocol objectToAccess) {
		if (objectToAccess.pcStateManager == null) {
			return objectToAccess.time;
		}
		final int i = ExporterDeviceProtocol.pcInheritedFieldCount + 7;
		objectToAccess.pcStateManager.accessingField(i);
		return objectToAccess.time;
	}

	private static final void pcSettime(final ExporterDeviceProtocol objectToAccess, final Date value) {
		if (objectToAccess.pcStateManager == null) {
			objectToAccess.time = value;
			return;
		}
		objectToAccess.pcStateManager.settingObjectField(objectToAccess, ExporterDeviceProtocol.pcInheritedFieldCount + 7, objectToAccess.time, value, 0);
	}

	// A state manager answers directly. Otherwise: detached state other than the DESERIALIZED
	// marker means detached; a non-null id means detached; then, since pcisDetachedStateDefinitive
	// always returns false, the answer is null (unknown). For example a freshly deserialized
	// object with id 42 returns TRUE, and one with a null id returns null.
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (this.id != null) {
			return Boolean.TRUE;
		}
		if (!this.pcisDetachedStateDefinitive()) {
			return null;
		}
		// Not reachable while pcisDetachedStateDefinitive returns false.
		if (this.pcGetDetachedState() == null) {
			return Boolean.FALSE;
		}
		return null;
	}

	// Fixed false, so pcIsDetached never reports FALSE for an unmanaged object.
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(final Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	// Whether the state manager is serializing is read before writing the fields, because that
	// state may change during the write.
	private void writeObject(final ObjectOutputStream oos) throws IOException {
		final boolean isPc = this.pcSerializing();
		oos.defaultWriteObject();
		if (isPc) {
			// After a write made under the state manager, the detached state is cleared again.
			this.pcSetDetachedState(null);
		}
	}

	// Marks the copy as deserialized before reading fields so pcIsDetached falls back to the id
	// test rather than treating the marker itself as detached state.
	private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		ois.defaultReadObject();
	}
}
