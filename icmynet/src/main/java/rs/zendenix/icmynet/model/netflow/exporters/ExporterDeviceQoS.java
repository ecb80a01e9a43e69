/*
 * Maps one sample of NetFlow traffic counters (bytes, packets, flows at a timestamp) for one
 * exporter address and one TOS value to a JPA base entity, and implements the OpenJPA
 * PersistenceCapable contract in the class itself. Each public getter and setter calls a private
 * static pcGet/pcSet helper. That helper works on the field directly while no StateManager is
 * attached, and otherwise tells the StateManager about the read or write first. Fields are
 * addressed by their position in the alphabetically ordered pcFieldNames array, offset by
 * pcInheritedFieldCount, and every switch and helper offset below relies on that order. The static
 * block registers names, types and flags with PCRegistry when the class is initialised.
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
import rs.zendenix.icmynet.model.mapping.TosInfo;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * NetFlow-derived QoS data (bytes, packets, flows) by Exporter address by TOS
 * value.
 * Abstract base class for QoS-related entities.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterDeviceQoS extends CommonEntity implements
		Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned identity; it is managed field index 3 and the value wrapped in the LongId
	 * built by pcNewObjectIdInstance and read back by pcCopyKeyFieldsFromObjectId.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Sample timestamp stored with both date and time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	/**
	 * Exporter IP address.
	 */
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "exporter")
	private IPAddress exporterAddress;

	/**
	 * TOS index of current stats.
	 */
	@Column(name = "tos")
	private Integer tosNumber;

	@Column(name = "byte")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_TOTAL)
	private Long bytes;

	@Column(name = "pack")
	private Long packets;

	@Column(name = "flow")
	private Long flows;

	/**
	 * Joined on the same "tos" column that tosNumber maps as a plain Integer, so the TosInfo row
	 * and the raw number come from one stored value.
	 */
	@OneToOne
	@JoinColumn(name = "tos")
	private TosInfo tos;

	/**
	 * Every public accessor delegates to its static pcGet/pcSet helper so an attached StateManager
	 * sees each read and write.
	 */
	public Long getId() {
		return this.pcGetid(this);
	}

	public void setId(Long id) {
		this.pcSetid(this, id);
	}

	/**
	 * Overrides the CommonEntity accessor, so shared code that reads the sample time also goes
	 * through the StateManager-aware helper.
	 */
	@Override
	public Date getTime() {
		return this.pcGettime(this);
	}

	public void setTime(Date time) {
		this.pcSettime(this, time);
	}

	public IPAddress getExporterAddress() {
		return this.pcGetexporterAddress(this);
	}

	public void setExporterAddress(IPAddress exporterAddress) {
		this.pcSetexporterAddress(this, exporterAddress);
	}

	public Integer getTosNumber() {
		return this.pcGettosNumber(this);
	}

	public void setTosNumber(Integer tosNumber) {
		this.pcSettosNumber(this, tosNumber);
	}

	public Long getBytes() {
		return this.pcGetbytes(this);
	}

	public void setBytes(Long bytes) {
		this.pcSetbytes(this, bytes);
	}

	public Long getPackets() {
		return this.pcGetpackets(this);
	}

	public void setPackets(Long packets) {
		this.pcSetpackets(this, packets);
	}

	public Long getFlows() {
		return this.pcGetflows(this);
	}

	public void setFlows(Long flows) {
		this.pcSetflows(this, flows);
	}

	public TosInfo getTos() {
		return this.pcGettos(this);
	}

	public void setTos(TosInfo tos) {
		this.pcSettos(this, tos);
	}

	/**
	 * The series key is the raw TOS number, so rows from different exporters with the same TOS
	 * value share one series id; a null tosNumber gives a null id.
	 */
	@Override
	public Object getSeriesId() {
		return this.pcGettosNumber(this);
	}

	/**
	 * Zero, so each absolute field index equals the local index; for example tosNumber is 0 + 7 =
	 * 7.
	 */
	private static int pcInheritedFieldCount = 0;

	/**
	 * Alphabetical order fixes each field's index; pcFieldTypes, the switch cases and the offsets
	 * in the pcGet/pcSet helpers all follow this order.
	 */
	private static String[] pcFieldNames = new String[] { "bytes",
			"exporterAddress", "flows", "id", "packets", "time", "tos",
			"tosNumber" };

	/**
	 * Types in the same order as pcFieldNames, each resolved once through classForName and cached
	 * in a static Class field, so the four Long entries reuse one lookup.
	 */
	private static Class[] pcFieldTypes = new Class[] {
			(ExporterDeviceQoS.longClass != null ? ExporterDeviceQoS.longClass
					: (ExporterDeviceQoS.longClass = ExporterDeviceQoS
							.classForName("java.lang.Long"))),
			(ExporterDeviceQoS.ipAddressClass != null ? ExporterDeviceQoS.ipAddressClass
					: (ExporterDeviceQoS.ipAddressClass = ExporterDeviceQoS
							.classForName("rs.zendenix.icmynet.common.address.IPAddress"))),
			(ExporterDeviceQoS.longClass != null ? ExporterDeviceQoS.longClass
					: (ExporterDeviceQoS.longClass = ExporterDeviceQoS
							.classForName("java.lang.Long"))),
			(ExporterDeviceQoS.longClass != null ? ExporterDeviceQoS.longClass
					: (ExporterDeviceQoS.longClass = ExporterDeviceQoS
							.classForName("java.lang.Long"))),
			(ExporterDeviceQoS.longClass != null ? ExporterDeviceQoS.longClass
					: (ExporterDeviceQoS.longClass = ExporterDeviceQoS
							.classForName("java.lang.Long"))),
			(ExporterDeviceQoS.dateClass != null ? ExporterDeviceQoS.dateClass
					: (ExporterDeviceQoS.dateClass = ExporterDeviceQoS
							.classForName("java.util.Date"))),
			(ExporterDeviceQoS.tosInfoClass != null ? ExporterDeviceQoS.tosInfoClass
					: (ExporterDeviceQoS.tosInfoClass = ExporterDeviceQoS
							.classForName("rs.zendenix.icmynet.model.mapping.TosInfo"))),
			(ExporterDeviceQoS.integerClass != null ? ExporterDeviceQoS.integerClass
					: (ExporterDeviceQoS.integerClass = ExporterDeviceQoS
							.classForName("java.lang.Integer"))) };

	/**
	 * One flag per managed field, passed unchanged to PCRegistry.
	 */
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26, 26, 26,
			26, 26 };

	/**
	 * Null means no persistence-capable superclass is registered, which is why no field indices
	 * are inherited.
	 */
	private static Class pcPCSuperclass = null;

	/**
	 * Null while the entity is unmanaged, in which case every helper falls back to plain field
	 * access; transient, so it is not serialized.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Lazily filled Class caches shared by pcFieldTypes, the static registration block and
	 * pcGetIDOwningClass.
	 */
	static Class longClass;

	static Class ipAddressClass;

	static Class dateClass;

	static Class tosInfoClass;

	static Class integerClass;

	static Class exporterDeviceQoSClass;

	static {
		// Runs once at class initialisation, handing OpenJPA the field layout and the alias
		// "ExporterDeviceQoS".
		PCRegistry
				.register(
						(ExporterDeviceQoS.exporterDeviceQoSClass != null ? ExporterDeviceQoS.exporterDeviceQoSClass
								: (ExporterDeviceQoS.exporterDeviceQoSClass = ExporterDeviceQoS
										.classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceQoS"))),
						ExporterDeviceQoS.pcFieldNames,
						ExporterDeviceQoS.pcFieldTypes,
						ExporterDeviceQoS.pcFieldFlags,
						ExporterDeviceQoS.pcPCSuperclass, "ExporterDeviceQoS",
						null);
	}

	/**
	 * Fixed value reported to OpenJPA; nothing in this class derives it.
	 */
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the static
	 * initialisers that call it need no checked-exception handling.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Nulls all eight managed fields but leaves the StateManager and the detached state untouched.
	 */
	protected void pcClearFields() {
		this.bytes = null;
		this.exporterAddress = null;
		this.flows = null;
		this.id = null;
		this.packets = null;
		this.time = null;
		this.tos = null;
		this.tosNumber = null;
	}

	/**
	 * Both overloads always throw UserException, since an abstract class has no instance of its
	 * own to create.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
			boolean clear) {
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		throw new UserException();
	}

	/**
	 * Must equal the length of pcFieldNames; adding a field means changing both.
	 */
	protected static int pcGetManagedFieldCount() {
		return 8;
	}

	/**
	 * Subtracts the inherited offset, asks the StateManager for the new value at the absolute
	 * index and casts it into the field; a negative or unknown index throws
	 * IllegalArgumentException. Example: index 5 loads time.
	 */
	public void pcReplaceField(int index) {
		index -= ExporterDeviceQoS.pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (index) {
			case 0:
				this.bytes = (Long) this.pcStateManager.replaceObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index);
				return;
			case 1:
				this.exporterAddress = (IPAddress) this.pcStateManager
						.replaceObjectField(this,
								ExporterDeviceQoS.pcInheritedFieldCount + index);
				return;
			case 2:
				this.flows = (Long) this.pcStateManager.replaceObjectField(
						this, ExporterDeviceQoS.pcInheritedFieldCount + index);
				return;
			case 3:
				this.id = (Long) this.pcStateManager.replaceObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index);
				return;
			case 4:
				this.packets = (Long) this.pcStateManager.replaceObjectField(
						this, ExporterDeviceQoS.pcInheritedFieldCount + index);
				return;
			case 5:
				this.time = (Date) this.pcStateManager.replaceObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index);
				return;
			case 6:
				this.tos = (TosInfo) this.pcStateManager.replaceObjectField(
						this, ExporterDeviceQoS.pcInheritedFieldCount + index);
				return;
			case 7:
				this.tosNumber = (Integer) this.pcStateManager
						.replaceObjectField(this,
								ExporterDeviceQoS.pcInheritedFieldCount + index);
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Replaces the fields in array order; an invalid index throws partway, leaving the earlier
	 * fields already replaced.
	 */
	public void pcReplaceFields(int[] fields) {
		int i = 0;

		for (int size = fields.length; i < size; ++i) {
			this.pcReplaceField(fields[i]);
		}

	}

	/**
	 * Reverse of pcReplaceField: hands the current raw field value to the StateManager without
	 * calling accessingField first.
	 */
	public void pcProvideField(int index) {
		index -= ExporterDeviceQoS.pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (index) {
			case 0:
				this.pcStateManager.providedObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index,
						this.bytes);
				return;
			case 1:
				this.pcStateManager.providedObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index,
						this.exporterAddress);
				return;
			case 2:
				this.pcStateManager.providedObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index,
						this.flows);
				return;
			case 3:
				this.pcStateManager.providedObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index,
						this.id);
				return;
			case 4:
				this.pcStateManager.providedObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index,
						this.packets);
				return;
			case 5:
				this.pcStateManager.providedObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index,
						this.time);
				return;
			case 6:
				this.pcStateManager.providedObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index,
						this.tos);
				return;
			case 7:
				this.pcStateManager.providedObjectField(this,
						ExporterDeviceQoS.pcInheritedFieldCount + index,
						this.tosNumber);
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Provides the listed fields in order; an invalid index aborts the loop after the earlier
	 * fields have been provided.
	 */
	public void pcProvideFields(int[] fields) {
		int i = 0;

		for (int size = fields.length; i < size; ++i) {
			this.pcProvideField(fields[i]);
		}

	}

	/**
	 * Copies raw references from inst, so mutable values such as Date and IPAddress end up shared
	 * by both instances, not cloned.
	 */
	protected void pcCopyField(ExporterDeviceQoS inst, int index) {
		index -= ExporterDeviceQoS.pcInheritedFieldCount;
		if (index < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (index) {
			case 0:
				this.bytes = inst.bytes;
				return;
			case 1:
				this.exporterAddress = inst.exporterAddress;
				return;
			case 2:
				this.flows = inst.flows;
				return;
			case 3:
				this.id = inst.id;
				return;
			case 4:
				this.packets = inst.packets;
				return;
			case 5:
				this.time = inst.time;
				return;
			case 6:
				this.tos = inst.tos;
				return;
			case 7:
				this.tosNumber = inst.tosNumber;
				return;
			default:
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * The mismatch check runs first, so two instances with different managers throw
	 * IllegalArgumentException; two unmanaged instances pass it and then throw
	 * IllegalStateException.
	 */
	public void pcCopyFields(Object fromObj, int[] fields) {
		ExporterDeviceQoS inst = (ExporterDeviceQoS) fromObj;
		if (inst.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		} else if (this.pcStateManager == null) {
			throw new IllegalStateException();
		} else {
			int i = 0;

			for (int size = fields.length; i < size; ++i) {
				this.pcCopyField(inst, fields[i]);
			}

		}
	}

	/**
	 * These status queries return null or false while unmanaged and otherwise delegate to the
	 * StateManager.
	 */
	public Object pcGetGenericContext() {
		return this.pcStateManager == null ? null : this.pcStateManager
				.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return this.pcStateManager == null ? null : this.pcStateManager
				.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return this.pcStateManager == null ? false : this.pcStateManager
				.isDeleted();
	}

	/**
	 * Calls RedefinitionHelper.dirtyCheck on the manager before reading isDirty; an unmanaged
	 * instance always reports clean.
	 */
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager sm = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		return this.pcStateManager == null ? false : this.pcStateManager
				.isNew();
	}

	public boolean pcIsPersistent() {
		return this.pcStateManager == null ? false : this.pcStateManager
				.isPersistent();
	}

	public boolean pcIsTransactional() {
		return this.pcStateManager == null ? false : this.pcStateManager
				.isTransactional();
	}

	public boolean pcSerializing() {
		return this.pcStateManager == null ? false : this.pcStateManager
				.serializing();
	}

	/**
	 * Does nothing while unmanaged, so marking a field dirty before the entity is attached has no
	 * effect.
	 */
	public void pcDirty(String fieldName) {
		if (this.pcStateManager != null) {
			this.pcStateManager.dirty(fieldName);
		}
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		return this.pcStateManager == null ? null : this.pcStateManager
				.getVersion();
	}

	/**
	 * An attached manager chooses its successor through replaceStateManager; only an unmanaged
	 * instance takes sm directly.
	 */
	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		} else {
			this.pcStateManager = sm;
		}
	}

	/**
	 * Both overloads that copy key fields into an object id throw InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	/**
	 * Unwraps the LongId and stores its value as a Long into absolute field 3, the id slot.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
		LongId id = (LongId) oid;
		fc.storeObjectField(
				ExporterDeviceQoS.pcInheritedFieldCount + 3,
				new Long(id.getId()));
	}

	/**
	 * Writes the id field directly, without notifying the StateManager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId id = (LongId) oid;
		this.id = new Long(id.getId());
	}

	/**
	 * Returns ExporterDeviceQoS, cached after the first lookup, as the class recorded in every
	 * LongId built here.
	 */
	public Class pcGetIDOwningClass() {
		return ExporterDeviceQoS.exporterDeviceQoSClass != null ? ExporterDeviceQoS.exporterDeviceQoSClass
				: (ExporterDeviceQoS.exporterDeviceQoSClass = ExporterDeviceQoS
						.classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceQoS"));
	}

	/**
	 * Builds a LongId from a string key; a key that is not a String fails the cast with
	 * ClassCastException.
	 */
	public Object pcNewObjectIdInstance(Object key) {
		return new LongId(this.pcGetIDOwningClass(), (String) key);
	}

	/**
	 * Wraps the current raw id value, read without going through the StateManager.
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(this.pcGetIDOwningClass(), this.id);
	}

	/**
	 * All getter helpers follow this pattern: when managed, accessingField lets the StateManager
	 * act on the field before the raw value is returned. The number added to the offset is the
	 * field's index in pcFieldNames.
	 */
	private static final Long pcGetbytes(ExporterDeviceQoS inst) {
		if (inst.pcStateManager == null) {
			return inst.bytes;
		}
		inst.pcStateManager
				.accessingField(ExporterDeviceQoS.pcInheritedFieldCount + 0);
		return inst.bytes;
	}

	/**
	 * All setter helpers follow this pattern: unmanaged instances assign directly, while managed
	 * ones pass the old and new values to settingObjectField. In the managed case the field
	 * changes only if the StateManager writes it back.
	 */
	private static final void pcSetbytes(ExporterDeviceQoS inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.bytes = val;
		} else {
			inst.pcStateManager.settingObjectField(inst,
					ExporterDeviceQoS.pcInheritedFieldCount + 0, inst.bytes,
					val, 0);
		}
	}

	private static final IPAddress pcGetexporterAddress(ExporterDeviceQoS inst) {
		if (inst.pcStateManager == null) {
			return inst.exporterAddress;
		}
		inst.pcStateManager
				.accessingField(ExporterDeviceQoS.pcInheritedFieldCount + 1);
		return inst.exporterAddress;
	}

	private static final void pcSetexporterAddress(ExporterDeviceQoS inst,
			IPAddress val) {
		if (inst.pcStateManager == null) {
			inst.exporterAddress = val;
		} else {
			inst.pcStateManager.settingObjectField(inst,
					ExporterDeviceQoS.pcInheritedFieldCount + 1,
					inst.exporterAddress, val, 0);
		}
	}

	private static final Long pcGetflows(ExporterDeviceQoS inst) {
		if (inst.pcStateManager == null) {
			return inst.flows;
		}
		inst.pcStateManager
				.accessingField(ExporterDeviceQoS.pcInheritedFieldCount + 2);
		return inst.flows;
	}

	private static final void pcSetflows(ExporterDeviceQoS inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.flows = val;
		} else {
			inst.pcStateManager.settingObjectField(inst,
					ExporterDeviceQoS.pcInheritedFieldCount + 2, inst.flows,
					val, 0);
		}
	}

	/**
	 * Index 3, matching id in pcFieldNames.
	 */
	private static final Long pcGetid(ExporterDeviceQoS inst) {
		if (inst.pcStateManager == null) {
			return inst.id;
		}
		inst.pcStateManager
				.accessingField(ExporterDeviceQoS.pcInheritedFieldCount + 3);
		return inst.id;
	}

	private static final void pcSetid(ExporterDeviceQoS inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.id = val;
		} else {
			inst.pcStateManager.settingObjectField(inst,
					ExporterDeviceQoS.pcInheritedFieldCount + 3, inst.id, val,
					0);
		}
	}

	private static final Long pcGetpackets(ExporterDeviceQoS inst) {
		if (inst.pcStateManager == null) {
			return inst.packets;
		}
		inst.pcStateManager
				.accessingField(ExporterDeviceQoS.pcInheritedFieldCount + 4);
		return inst.packets;
	}

	private static final void pcSetpackets(ExporterDeviceQoS inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.packets = val;
		} else {
			inst.pcStateManager.settingObjectField(inst,
					ExporterDeviceQoS.pcInheritedFieldCount + 4,
					inst.packets, val, 0);
		}
	}

	private static final Date pcGettime(ExporterDeviceQoS inst) {
		if (inst.pcStateManager == null) {
			return inst.time;
		}
		inst.pcStateManager
				.accessingField(ExporterDeviceQoS.pcInheritedFieldCount + 5);
		return inst.time;
	}

	private static final void pcSettime(ExporterDeviceQoS inst, Date val) {
		if (inst.pcStateManager == null) {
			inst.time = val;
		} else {
			inst.pcStateManager.settingObjectField(inst,
					ExporterDeviceQoS.pcInheritedFieldCount + 5, inst.time,
					val, 0);
		}
	}

	private static final TosInfo pcGettos(ExporterDeviceQoS inst) {
		if (inst.pcStateManager == null) {
			return inst.tos;
		}
		inst.pcStateManager
				.accessingField(ExporterDeviceQoS.pcInheritedFieldCount + 6);
		return inst.tos;
	}

	private static final void pcSettos(ExporterDeviceQoS inst, TosInfo val) {
		if (inst.pcStateManager == null) {
			inst.tos = val;
		} else {
			inst.pcStateManager.settingObjectField(inst,
					ExporterDeviceQoS.pcInheritedFieldCount + 6, inst.tos, val,
					0);
		}
	}

	/**
	 * Index 7; getSeriesId reads the TOS number through this helper as well.
	 */
	private static final Integer pcGettosNumber(ExporterDeviceQoS inst) {
		if (inst.pcStateManager == null) {
			return inst.tosNumber;
		}
		inst.pcStateManager
				.accessingField(ExporterDeviceQoS.pcInheritedFieldCount + 7);
		return inst.tosNumber;
	}

	private static final void pcSettosNumber(ExporterDeviceQoS inst,
			Integer val) {
		if (inst.pcStateManager == null) {
			inst.tosNumber = val;
		} else {
			inst.pcStateManager.settingObjectField(inst,
					ExporterDeviceQoS.pcInheritedFieldCount + 7,
					inst.tosNumber, val, 0);
		}
	}

	/**
	 * Checks in order: a managed instance asks its StateManager. An unmanaged one counts as
	 * detached if it holds detached state other than DESERIALIZED, or if its id is non-null.
	 * Otherwise the result is null, because pcisDetachedStateDefinitive returns false. Example: a
	 * new entity whose id was set by hand reports TRUE.
	 */
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			return this.pcStateManager.isDetached() ? Boolean.TRUE
					: Boolean.FALSE;
		} else if (this.pcGetDetachedState() != null
				&& this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		} else if (this.id != null) {
			return Boolean.TRUE;
		} else {
			return !this.pcisDetachedStateDefinitive() ? null
					: (this.pcGetDetachedState() == null ? Boolean.FALSE : null);
		}
	}

	/**
	 * Constant false, so the last branch of pcIsDetached yields null.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object state) {
		this.pcDetachedState = state;
	}

	/**
	 * Reads pcSerializing before writing, then clears the detached state only if the StateManager
	 * reported serializing.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		boolean serializing = this.pcSerializing();
		oos.defaultWriteObject();
		if (serializing) {
			this.pcSetDetachedState((Object) null);
		}

	}

	/**
	 * Marks the instance DESERIALIZED before reading fields, so pcIsDetached treats it as detached
	 * only if the restored id is non-null.
	 */
	private void readObject(ObjectInputStream ois) throws IOException,
			ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		ois.defaultReadObject();
	}

	/**
	 * Detached-state marker read by pcIsDetached; transient, so default serialization skips it.
	 */
	private transient Object pcDetachedState;
}
