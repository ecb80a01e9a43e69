/*
 * Maps an abstract traffic record onto database columns: an identity key, a timestamp, an exporter
 * IP address, a port number, and source and destination counters for bytes, packets and flows. It
 * also implements OpenJPA's PersistenceCapable contract directly. Each public accessor goes
 * through a static pcGet or pcSet helper. That helper touches the field directly while no
 * StateManager is attached, and otherwise reports the access or change to the attached manager.
 * The manager reads and writes fields by index through pcProvideField and pcReplaceField, using
 * the index order registered with PCRegistry in the static initializer. Custom writeObject and
 * readObject methods keep the detached-state marker consistent across Java serialization.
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
import javax.persistence.MappedSuperclass;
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
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * Under JPA rules a mapped superclass has no table of its own, so its columns are mapped into the
 * table of each entity that extends it; being abstract, it is never instantiated itself.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterDeviceService extends CommonEntity implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled in by the database identity column on insert, so it is null until the row is stored;
	 * pcIsDetached treats a non-null id on an unmanaged instance as detached.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;
	
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;
	
	/**
	 * Stored in the "exporter" column through the named custom field strategy instead of a
	 * standard JPA type mapping, since IPAddress is an application type.
	 */
	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name="exporter")
	private IPAddress exporterAddress;
	
	@Column(name="port")
	private int portNumber;
	
	/**
	 * The MapsTo target links this counter to a constant in NetFlowAlarmVolumeThresholds; only the
	 * two byte counters in this class carry such a link.
	 */
	@Column(name="byte_src")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_SRC)
	private Long bytesSrc;
	
	@Column(name="byte_dst")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_DST)
	private Long bytesDst;
	
	@Column(name="pack_src")
	private Long packetsSrc;
	
	@Column(name="pack_dst")
	private Long packetsDst;
	
	@Column(name="flow_src")
	private Long flowsSrc;
	
	@Column(name="flow_dst")
	private Long flowsDst;
	
	/**
	 * Returns the port number boxed to Integer, so records with equal ports give equal keys
	 * whatever their exporter address. Going through pcGetportNumber lets a managed instance
	 * report the access first.
	 */
	@Override
	public Object getSeriesId() {
		return pcGetportNumber(this);
	}

	/**
	 * Like every accessor below, this delegates to a static pc helper, so a managed instance lets
	 * its state manager load or track the field.
	 */
	public Long getId() {
		return this.pcGetid(this);
	}

	public void setId(Long id) {
		this.pcSetid(this, id);
	}

	/**
	 * Overrides the CommonEntity accessor but still routes through pcGettime so managed loading
	 * applies.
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

	public int getPortNumber() {
		return this.pcGetportNumber(this);
	}

	public void setPortNumber(int portNumber) {
		this.pcSetportNumber(this, portNumber);
	}

	public Long getBytesSrc() {
		return this.pcGetbytesSrc(this);
	}

	public void setBytesSrc(Long bytesSrc) {
		this.pcSetbytesSrc(this, bytesSrc);
	}

	public Long getBytesDst() {
		return this.pcGetbytesDst(this);
	}

	public void setBytesDst(Long bytesDst) {
		this.pcSetbytesDst(this, bytesDst);
	}

	public Long getPacketsSrc() {
		return this.pcGetpacketsSrc(this);
	}

	public void setPacketsSrc(Long packetsSrc) {
		this.pcSetpacketsSrc(this, packetsSrc);
	}

	public Long getPacketsDst() {
		return this.pcGetpacketsDst(this);
	}

	public void setPacketsDst(Long packetsDst) {
		this.pcSetpacketsDst(this, packetsDst);
	}

	public Long getFlowsSrc() {
		return this.pcGetflowsSrc(this);
	}

	public void setFlowsSrc(Long flowsSrc) {
		this.pcSetflowsSrc(this, flowsSrc);
	}

	public Long getFlowsDst() {
		return this.pcGetflowsDst(this);
	}

	public void setFlowsDst(Long flowsDst) {
		this.pcSetflowsDst(this, flowsDst);
	}

	/**
	 * Field names in index order 0 to 9, sorted alphabetically. Each name's position is the index
	 * used by pcReplaceField, pcProvideField, pcCopyField and the pcGet/pcSet helpers, so
	 * reordering this array without changing every switch would mismatch fields.
	 */
	@SuppressWarnings("unused")
	private static String[] pcFieldNames = new String[] { "bytesDst",
			"bytesSrc", "exporterAddress", "flowsDst", "flowsSrc", "id",
			"packetsDst", "packetsSrc", "portNumber", "time" };
	/**
	 * Types parallel to pcFieldNames, with Integer.TYPE at index 8 because portNumber is a
	 * primitive int. Each ternary resolves a Class once and caches it in the static fields
	 * declared further down. Those fields are still null here because they carry no initializer.
	 */
	@SuppressWarnings("unused")
	private static Class[] pcFieldTypes = new Class[] {
			ExporterDeviceService.longClass != null ? ExporterDeviceService.longClass
					: (ExporterDeviceService.longClass = classForName("java.lang.Long")),
			ExporterDeviceService.longClass != null ? ExporterDeviceService.longClass
					: (ExporterDeviceService.longClass = classForName("java.lang.Long")),
			ExporterDeviceService.ipAddressClass != null ? ExporterDeviceService.ipAddressClass
					: (ExporterDeviceService.ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress")),
			ExporterDeviceService.longClass != null ? ExporterDeviceService.longClass
					: (ExporterDeviceService.longClass = classForName("java.lang.Long")),
			ExporterDeviceService.longClass != null ? ExporterDeviceService.longClass
					: (ExporterDeviceService.longClass = classForName("java.lang.Long")),
			ExporterDeviceService.longClass != null ? ExporterDeviceService.longClass
					: (ExporterDeviceService.longClass = classForName("java.lang.Long")),
			ExporterDeviceService.longClass != null ? ExporterDeviceService.longClass
					: (ExporterDeviceService.longClass = classForName("java.lang.Long")),
			ExporterDeviceService.longClass != null ? ExporterDeviceService.longClass
					: (ExporterDeviceService.longClass = classForName("java.lang.Long")),
			Integer.TYPE,
			ExporterDeviceService.dateClass != null ? ExporterDeviceService.dateClass
					: (ExporterDeviceService.dateClass = classForName("java.util.Date")) };
	/**
	 * One flag byte per managed field in the same index order; all ten entries hold the same
	 * value.
	 */
	@SuppressWarnings("unused")
	private static byte[] pcFieldFlags = new byte[] { Byte.valueOf((byte) 26),
			Byte.valueOf((byte) 26), Byte.valueOf((byte) 26),
			Byte.valueOf((byte) 26), Byte.valueOf((byte) 26),
			Byte.valueOf((byte) 26), Byte.valueOf((byte) 26),
			Byte.valueOf((byte) 26), Byte.valueOf((byte) 26),
			Byte.valueOf((byte) 26) };
	/**
	 * Never assigned, so registration passes null as the persistence-capable superclass.
	 */
	private static Class pcPCSuperclass;

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	static {
		// Runs when the class is first initialized; the three arrays above are already built
		// because static initializers execute in textual order.
		PCRegistry.register(
				(ExporterDeviceService.exporterDeviceServiceClass != null ? ExporterDeviceService.exporterDeviceServiceClass
						: (ExporterDeviceService.exporterDeviceServiceClass = ExporterDeviceService.classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceService"))),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"ExporterDeviceService", null);
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so it can be raised
	 * from static initializers and inline ternaries.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Null while the instance is unmanaged; the pc methods check it and fall back to plain field
	 * access or a neutral answer. Being transient, it is not serialized, so a deserialized copy
	 * starts unmanaged.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Lazily filled class cache shared by the pcFieldTypes ternaries, the static block and
	 * pcGetIDOwningClass.
	 */
	@SuppressWarnings("rawtypes")
	static Class longClass;

	@SuppressWarnings("rawtypes")
	static Class ipAddressClass;

	@SuppressWarnings("rawtypes")
	static Class dateClass;

	@SuppressWarnings("rawtypes")
	static Class exporterDeviceServiceClass;
	/**
	 * Zero because no managed fields come from a superclass, so indices 0 to 9 are absolute
	 * wherever this count is added or subtracted. Its initializer runs after the static block,
	 * which does not read it.
	 */
	private static int pcInheritedFieldCount = 0;

	/**
	 * Resets each managed field to its Java default, so portNumber becomes 0 and every other field
	 * becomes null.
	 */
	protected void pcClearFields() {
		this.bytesDst = null;
		this.bytesSrc = null;
		this.exporterAddress = null;
		this.flowsDst = null;
		this.flowsSrc = null;
		this.id = null;
		this.packetsDst = null;
		this.packetsSrc = null;
		this.portNumber = 0;
		this.time = null;
	}

	/**
	 * Because the class is abstract, it cannot build an instance, so both overloads throw
	 * UserException for any arguments.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId,
			boolean clearFields) {
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		throw new UserException();
	}

	/**
	 * Must equal the length of the three metadata arrays and the number of switch cases.
	 */
	protected static int pcGetManagedFieldCount() {
		return 10;
	}

	/**
	 * Pulls one field's value from the state manager and stores it directly, bypassing the setter.
	 * For example, index 8 uses replaceIntField because portNumber is primitive, while index 2
	 * casts the returned object to IPAddress. Negative or unknown indices throw
	 * IllegalArgumentException, and a state manager must be attached.
	 */
	public void pcReplaceField(int fieldIndex) {
		fieldIndex -= pcInheritedFieldCount;

		if (fieldIndex < 0)
			throw new IllegalArgumentException();

		switch (fieldIndex) {
		case 0:
			this.bytesDst = (Long) this.pcStateManager.replaceObjectField(this,
					fieldIndex + pcInheritedFieldCount);

			return;

		case 1:
			this.bytesSrc = (Long) this.pcStateManager.replaceObjectField(this,
					fieldIndex + pcInheritedFieldCount);

			return;

		case 2:
			this.exporterAddress = (IPAddress) this.pcStateManager
					.replaceObjectField(this, fieldIndex + pcInheritedFieldCount);

			return;

		case 3:
			this.flowsDst = (Long) this.pcStateManager.replaceObjectField(this,
					fieldIndex + pcInheritedFieldCount);

			return;

		case 4:
			this.flowsSrc = (Long) this.pcStateManager.replaceObjectField(this,
					fieldIndex + pcInheritedFieldCount);

			return;

		case 5:
			this.id = (Long) this.pcStateManager.replaceObjectField(this, fieldIndex
					+ pcInheritedFieldCount);

			return;

		case 6:
			this.packetsDst = (Long) this.pcStateManager.replaceObjectField(
					this, fieldIndex + pcInheritedFieldCount);

			return;

		case 7:
			this.packetsSrc = (Long) this.pcStateManager.replaceObjectField(
					this, fieldIndex + pcInheritedFieldCount);

			return;

		case 8:
			this.portNumber = this.pcStateManager.replaceIntField(this, fieldIndex
					+ pcInheritedFieldCount);

			return;

		case 9:
			this.time = (Date) this.pcStateManager.replaceObjectField(this,
					fieldIndex + pcInheritedFieldCount);

			return;
		}

		throw new IllegalArgumentException();
	}

	/**
	 * Works through the indices in array order; an invalid index stops the loop with earlier
	 * fields already replaced.
	 */
	public void pcReplaceFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcReplaceField(fieldIndices[i]);
		}
	}

	/**
	 * The reverse of pcReplaceField: hands one field's raw value to the state manager, under the
	 * same index rules.
	 */
	public void pcProvideField(int fieldIndex) {
		fieldIndex -= pcInheritedFieldCount;

		if (fieldIndex < 0)
			throw new IllegalArgumentException();

		switch (fieldIndex) {
		case 0:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.bytesDst);

			return;

		case 1:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.bytesSrc);

			return;

		case 2:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.exporterAddress);

			return;

		case 3:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.flowsDst);

			return;

		case 4:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.flowsSrc);

			return;

		case 5:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.id);

			return;

		case 6:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.packetsDst);

			return;

		case 7:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.packetsSrc);

			return;

		case 8:
			this.pcStateManager.providedIntField(this, fieldIndex
					+ pcInheritedFieldCount, this.portNumber);

			return;

		case 9:
			this.pcStateManager.providedObjectField(this, fieldIndex
					+ pcInheritedFieldCount, this.time);

			return;
		}

		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcProvideField(fieldIndices[i]);
		}
	}

	/**
	 * Copies the raw field reference from source without notifying any manager, so objects such as
	 * exporterAddress and time end up shared, not duplicated.
	 */
	protected void pcCopyField(ExporterDeviceService source, int fieldIndex) {
		fieldIndex -= pcInheritedFieldCount;

		if (fieldIndex < 0)
			throw new IllegalArgumentException();

		switch (fieldIndex) {
		case 0:
			this.bytesDst = source.bytesDst;
			return;

		case 1:
			this.bytesSrc = source.bytesSrc;
			return;

		case 2:
			this.exporterAddress = source.exporterAddress;
			return;

		case 3:
			this.flowsDst = source.flowsDst;
			return;

		case 4:
			this.flowsSrc = source.flowsSrc;
			return;

		case 5:
			this.id = source.id;
			return;

		case 6:
			this.packetsDst = source.packetsDst;
			return;

		case 7:
			this.packetsSrc = source.packetsSrc;
			return;

		case 8:
			this.portNumber = source.portNumber;
			return;

		case 9:
			this.time = source.time;
			return;
		}

		throw new IllegalArgumentException();
	}

	/**
	 * The cast throws ClassCastException for other types. The first check requires both objects to
	 * share one manager, and the second rejects the case where that shared manager is null, so two
	 * unmanaged objects fail with IllegalStateException.
	 */
	public void pcCopyFields(Object sourceObject, int[] fieldIndices) {
		ExporterDeviceService source;
		if ((source = (ExporterDeviceService) sourceObject).pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();

		if (this.pcStateManager == null)
			throw new IllegalStateException();

		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcCopyField(source, fieldIndices[i]);
		}
	}

	/**
	 * This and the status queries below return null or false when unmanaged, and otherwise
	 * delegate to the state manager.
	 */
	public Object pcGetGenericContext() {
		if (this.pcStateManager == null)
			return null;

		return this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (this.pcStateManager == null)
			return null;

		return this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (this.pcStateManager == null)
			return false;

		return this.pcStateManager.isDeleted();
	}

	public boolean pcIsDirty() {
		if (this.pcStateManager == null)
			return false;

		StateManager stateManager;
		// Lets RedefinitionHelper run its dirty check against the manager before the dirty flag is
		// read.
		RedefinitionHelper.dirtyCheck(stateManager = this.pcStateManager);

		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		if (this.pcStateManager == null)
			return false;

		return this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (this.pcStateManager == null)
			return false;

		return this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (this.pcStateManager == null)
			return false;

		return this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (this.pcStateManager == null)
			return false;

		return this.pcStateManager.serializing();
	}

	/**
	 * Silently ignored when the instance is unmanaged.
	 */
	public void pcDirty(String fieldName) {
		if (this.pcStateManager == null)
			return;

		this.pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		if (this.pcStateManager == null)
			return null;

		return this.pcStateManager.getVersion();
	}

	/**
	 * An existing manager decides its successor through replaceStateManager, whose result may
	 * differ from the argument; only an unmanaged instance takes the argument as is.
	 */
	public void pcReplaceStateManager(StateManager stateManager)
			throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
		} else {
			this.pcStateManager = stateManager;

		}
	}

	/**
	 * Both overloads throw InternalException for any arguments.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}

	/**
	 * Expects a LongId and passes its value through the consumer at index 5, the id field; for
	 * example, a LongId holding 42 leads to storeObjectField(5, 42L).
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
		LongId longId = (LongId) objectId;

		consumer.storeObjectField(5 + pcInheritedFieldCount, new Long(longId.getId()));
	}

	/**
	 * Writes id directly, without notifying any state manager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		LongId longId = (LongId) objectId;

		this.id = new Long(longId.getId());
	}

	/**
	 * Resolves and caches this class on first use; the LongId instances built below are tagged
	 * with it.
	 */
	public Class pcGetIDOwningClass() {
		return ExporterDeviceService.exporterDeviceServiceClass != null ? ExporterDeviceService.exporterDeviceServiceClass
				: (ExporterDeviceService.exporterDeviceServiceClass = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceService"));
	}

	/**
	 * Casts key to String, so any other key type throws ClassCastException; the LongId is built
	 * from that string.
	 */
	public Object pcNewObjectIdInstance(Object key) {
		return new LongId(this.pcGetIDOwningClass(), (String) key);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Reads id directly without accessingField, so a managed instance does not load it first.
		return new LongId(this.pcGetIDOwningClass(), this.id);
	}

	/**
	 * Without a manager, returns the field directly. Otherwise it first calls accessingField with
	 * index 0 so the manager can load the value, then returns the field.
	 */
	private static final Long pcGetbytesDst(
			ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.bytesDst;

		int fieldIndex = 0 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.bytesDst;
	}

	/**
	 * When managed, the field is not assigned here. settingObjectField receives the old and new
	 * values, and the new value reaches the field only if the manager writes it back, for example
	 * through pcReplaceField.
	 */
	private static final void pcSetbytesDst(
			ExporterDeviceService entity, Long value) {
		if (entity.pcStateManager == null) {
			entity.bytesDst = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 0 + pcInheritedFieldCount,
				entity.bytesDst, value, 0);
	}

	private static final Long pcGetbytesSrc(ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.bytesSrc;

		int fieldIndex = 1 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.bytesSrc;
	}

	private static final void pcSetbytesSrc(ExporterDeviceService entity, Long value) {
		if (entity.pcStateManager == null) {
			entity.bytesSrc = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 1 + pcInheritedFieldCount,
				entity.bytesSrc, value, 0);
	}

	private static final IPAddress pcGetexporterAddress(ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.exporterAddress;

		int fieldIndex = 2 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.exporterAddress;
	}

	private static final void pcSetexporterAddress(
			ExporterDeviceService entity, IPAddress value) {
		if (entity.pcStateManager == null) {
			entity.exporterAddress = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 2 + pcInheritedFieldCount,
				entity.exporterAddress, value, 0);
	}

	private static final Long pcGetflowsDst(ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.flowsDst;

		int fieldIndex = 3 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.flowsDst;
	}

	private static final void pcSetflowsDst(
			ExporterDeviceService entity, Long value) {
		if (entity.pcStateManager == null) {
			entity.flowsDst = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 3 + pcInheritedFieldCount,
				entity.flowsDst, value, 0);
	}

	private static final Long pcGetflowsSrc(ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.flowsSrc;

		int fieldIndex = 4 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.flowsSrc;
	}

	private static final void pcSetflowsSrc(
			ExporterDeviceService entity, Long value) {
		if (entity.pcStateManager == null) {
			entity.flowsSrc = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 4 + pcInheritedFieldCount,
				entity.flowsSrc, value, 0);
	}

	/**
	 * Index 5 matches the id position used by pcCopyKeyFieldsFromObjectId.
	 */
	private static final Long pcGetid(ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.id;

		int fieldIndex = 5 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.id;
	}

	private static final void pcSetid(ExporterDeviceService entity, Long value) {
		if (entity.pcStateManager == null) {
			entity.id = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 5 + pcInheritedFieldCount,
				entity.id, value, 0);
	}

	private static final Long pcGetpacketsDst(
			ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.packetsDst;

		int fieldIndex = 6 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.packetsDst;
	}

	private static final void pcSetpacketsDst(
			ExporterDeviceService entity, Long value) {
		if (entity.pcStateManager == null) {
			entity.packetsDst = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 6 + pcInheritedFieldCount,
				entity.packetsDst, value, 0);
	}

	private static final Long pcGetpacketsSrc(
			ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.packetsSrc;

		int fieldIndex = 7 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.packetsSrc;
	}

	private static final void pcSetpacketsSrc(
			ExporterDeviceService entity, Long value) {
		if (entity.pcStateManager == null) {
			entity.packetsSrc = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 7 + pcInheritedFieldCount,
				entity.packetsSrc, value, 0);
	}

	private static final int pcGetportNumber(ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.portNumber;

		int fieldIndex = 8 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.portNumber;
	}

	/**
	 * Uses settingIntField because portNumber is primitive; the other setters all use
	 * settingObjectField.
	 */
	private static final void pcSetportNumber(
			ExporterDeviceService entity, int value) {
		if (entity.pcStateManager == null) {
			entity.portNumber = value;

			return;
		}

		entity.pcStateManager.settingIntField(entity, 8 + pcInheritedFieldCount,
				entity.portNumber, value, 0);
	}

	private static final Date pcGettime(ExporterDeviceService entity) {
		if (entity.pcStateManager == null)
			return entity.time;

		int fieldIndex = 9 + pcInheritedFieldCount;
		entity.pcStateManager.accessingField(fieldIndex);

		return entity.time;
	}

	private static final void pcSettime(
			ExporterDeviceService entity, Date value) {
		if (entity.pcStateManager == null) {
			entity.time = (value);

			return;
		}

		entity.pcStateManager.settingObjectField(entity, 9 + pcInheritedFieldCount,
				entity.time, value, 0);
	}

	/**
	 * Answers TRUE, FALSE, or null for unknown, and a managed instance defers to its manager.
	 * Unmanaged, a detached state other than DESERIALIZED, or a non-null id, gives TRUE. Since
	 * pcisDetachedStateDefinitive returns false, all other cases give null; for example, a freshly
	 * constructed instance with no id yields null, not FALSE.
	 */
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null)
			return this.pcStateManager.isDetached() ? Boolean.TRUE
					: Boolean.FALSE;

		if ((this.pcGetDetachedState() != null)
				&& (this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
			return Boolean.TRUE;

		if (this.id != null)
			return Boolean.TRUE;

		if (!pcisDetachedStateDefinitive())
			return null;

		return this.pcGetDetachedState() != null ? null : Boolean.FALSE;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Transient, so its value after deserialization comes from readObject, not from the stream.
	 */
	private transient Object pcDetachedState;

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	/**
	 * Reads pcSerializing before writing so the decision reflects the state when serialization
	 * began; the detached state is cleared only after defaultWriteObject completes.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean serializing;
		serializing = this.pcSerializing();

		out.defaultWriteObject();
		if (serializing)
			this.pcSetDetachedState(null);
	}

	/**
	 * Sets the DESERIALIZED marker before reading fields; since this field is transient, the
	 * stream leaves the marker in place, and pcIsDetached returns TRUE only if the restored id is
	 * non-null.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
