/*
 * Holds one traffic record per user and port, as an abstract JPA mapped superclass whose
 * table-per-class subclasses share these columns. The record keeps upload and download byte,
 * packet and flow counts, a timestamp, a user id and a generated id. Each public getter and setter
 * goes through a private static pcGet/pcSet helper, which reports the access or change to an
 * attached StateManager instead of using the field directly. The StateManager reads and writes
 * fields by numeric index through pcProvideField and pcReplaceField, and those switch cases must
 * follow the alphabetical order of the names and types registered with PCRegistry in the static
 * block. Identity is a LongId built from id, and detached state is carried across Java
 * serialization by writeObject and readObject.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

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
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * Abstraktna klasa koja mapira korisnika na mrezine servise.
 * 
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class UserMappingService extends CommonEntity implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	/**
	 * Database-generated identity key. It sits at index 4 in the managed field arrays, and
	 * pcNewObjectIdInstance and pcCopyKeyFieldsFromObjectId wrap it in or unwrap it from a LongId.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	// Vreme koje je dodeljeno u tabeli (tj urednom flow-a)
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	/**
	 * Stored in the user_id column; it is a boxed Long, so it may be null, and pcClearFields
	 * resets it to null.
	 */
	@Column(name = "user_id")
	private Long userId;

	/**
	 * A primitive int stored in the port column, so it is never null: pcClearFields resets it to 0
	 * rather than null, and the StateManager moves it with the int-specific replace and provide
	 * calls. It also serves as the series key in getSeriesId.
	 */
	@Column(name = "port")
	private int portNumber;

	/**
	 * Source-side bytes are stored as the upload column, and MapsTo ties them to the upload volume
	 * threshold constant of NetFlowAlarmVolumeThresholds.
	 */
	@Column(name = "byte_upload")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_UPLOAD)
	private Long /*bajti*/bytesSrc;

	/**
	 * Destination-side bytes are stored as the download column and tied to the download volume
	 * threshold constant, mirroring bytesSrc.
	 */
	@Column(name = "byte_download")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_DOWNLOAD)
	private Long /*bajti*/bytesDst;

	/**
	 * The packet and flow counters follow the same naming rule as the bytes: the Src field maps to
	 * the upload column and the Dst field to the download column.
	 */
	@Column(name = "pack_upload")
	private Long /*paketi*/packetsSrc;
	
	@Column(name = "pack_download")
	private Long /*paketi*/packetsDst;
	
	@Column(name = "flow_upload")
	private Long /*komunikacije*/flowsSrc;
	
	@Column(name = "flow_download")
	private Long /*komunikacije*/flowsDst;

	/**
	 * The accessors below read and write nothing themselves; each delegates to the matching static
	 * pcGet/pcSet helper, so that a managed instance always informs its StateManager.
	 */
	public Long getId() {
		return pcGetid(this);
	}

	public void setId(Long id) {
		pcSetid(this, id);
	}

	/**
	 * Overrides the CommonEntity accessor, so code that works with CommonEntity sees this record's
	 * timestamp.
	 */
	@Override
	public Date getTime() {
		return pcGettime(this);
	}

	public void setTime(Date time) {
		pcSettime(this, time);
	}

	public Long getUserId() {
		return pcGetuserId(this);
	}

	public void setUserId(Long userId) {
		pcSetuserId(this, userId);
	}

	public int getPortNumber() {
		return pcGetportNumber(this);
	}

	public void setPortNumber(int portNumber) {
		pcSetportNumber(this, portNumber);
	}

	public Long getBytesSrc() {
		return pcGetbytesSrc(this);
	}

	public void setBytesSrc(Long bytesSrc) {
		pcSetbytesSrc(this, bytesSrc);
	}
	
	public Long getBytesDst() {
		return pcGetbytesDst(this);
	}

	public void setBytesDst(Long bytesDst) {
		pcSetbytesDst(this, bytesDst);
	}
	
	public Long getPacketsSrc() {
		return pcGetpacketsSrc(this);
	}

	public void setPacketsSrc(Long packetsSrc) {
		pcSetpacketsSrc(this, packetsSrc);
	}

	public Long getPacketsDst() {
		return pcGetpacketsDst(this);
	}

	public void setPacketsDst(Long packetsDst) {
		pcSetpacketsDst(this, packetsDst);
	}

	public Long getFlowsSrc() {
		return pcGetflowsSrc(this);
	}

	public void setFlowsSrc(Long flowsSrc) {
		pcSetflowsSrc(this, flowsSrc);
	}

	public Long getFlowsDst() {
		return pcGetflowsDst(this);
	}

	public void setFlowsDst(Long flowsDst) {
		pcSetflowsDst(this, flowsDst);
	}

	/**
	 * Uses the port number, autoboxed to Integer, as the series identifier, so records of the same
	 * port group together; reading it goes through pcGetportNumber like any other access.
	 */
	@Override
	public Object getSeriesId() {
		return pcGetportNumber(this);
	}

	/**
	 * Never assigned in this class, so it stays 0 and each field index equals the field's position
	 * in pcFieldNames; all index arithmetic below adds it anyway.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * The order here defines every field index: bytesDst is 0, id is 4, portNumber is 7, userId is
	 * 9. Adding a field means renumbering the switches, the pcGet/pcSet offsets, pcFieldTypes,
	 * pcFieldFlags and pcGetManagedFieldCount together.
	 */
	private static String[] pcFieldNames = new String[]{
		"bytesDst", "bytesSrc", "flowsDst", "flowsSrc", "id", "packetsDst", "packetsSrc", "portNumber", "time", "userId"
	};
	/**
	 * Types are listed in the same order as pcFieldNames. The Long and Date Class objects are
	 * looked up once and cached in the static fields, and portNumber uses the primitive
	 * Integer.TYPE.
	 */
	private static Class[] pcFieldTypes = new Class[]{
		(UserMappingService.longClass != null ? UserMappingService.longClass : (UserMappingService.longClass = UserMappingService.classForName("java.lang.Long"))), 
		(UserMappingService.longClass != null ? UserMappingService.longClass : (UserMappingService.longClass = UserMappingService.classForName("java.lang.Long"))), 
		(UserMappingService.longClass != null ? UserMappingService.longClass : (UserMappingService.longClass = UserMappingService.classForName("java.lang.Long"))), 
		(UserMappingService.longClass != null ? UserMappingService.longClass : (UserMappingService.longClass = UserMappingService.classForName("java.lang.Long"))), 
		(UserMappingService.longClass != null ? UserMappingService.longClass : (UserMappingService.longClass = UserMappingService.classForName("java.lang.Long"))), 
		(UserMappingService.longClass != null ? UserMappingService.longClass : (UserMappingService.longClass = UserMappingService.classForName("java.lang.Long"))), 
		(UserMappingService.longClass != null ? UserMappingService.longClass : (UserMappingService.longClass = UserMappingService.classForName("java.lang.Long"))), 
		Integer.TYPE, 
		(UserMappingService.dateClass != null ? UserMappingService.dateClass : (UserMappingService.dateClass = UserMappingService.classForName("java.util.Date"))), 
		(UserMappingService.longClass != null ? UserMappingService.longClass : (UserMappingService.longClass = UserMappingService.classForName("java.lang.Long")))
	};
	/**
	 * One flag byte per managed field, in the same order as pcFieldNames; the array holds ten
	 * entries, matching pcGetManagedFieldCount.
	 */
	private static byte[] pcFieldFlags = new byte[]{ 26, 26, 26, 26, 26, 26, 26, 26, 26, 26};
	private static Class pcPCSuperclass;
	/**
	 * Null while the object is unmanaged. Every helper checks it first and falls back to plain
	 * field access, so a new entity works as an ordinary bean until the persistence layer attaches
	 * a manager.
	 */
	protected transient StateManager pcStateManager;
	/**
	 * Lazily filled Class caches; the ternaries assign each one on first use so classForName runs
	 * at most once per cache while it stays set.
	 */
	static Class longClass;
	static Class dateClass;
	static Class userMappingServiceClass;

	/**
	 * Returns a fixed number that the persistence runtime compares to identify the field-access
	 * contract this class follows.
	 */
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	
	static {
		// Registers the metadata arrays with PCRegistry when the class loads, passing null as the
		// persistent superclass and "UserMappingService" as the alias.
		PCRegistry.register(userMappingServiceClass != null ? userMappingServiceClass : (userMappingServiceClass = UserMappingService.classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingService")),
			pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserMappingService", null);
	}
	
	/**
	 * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so this can be
	 * called from static field initializers and the static block, where a checked exception cannot
	 * be thrown.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
	/**
	 * Resets all ten managed fields to their empty values; only portNumber, being primitive, gets
	 * 0 instead of null.
	 */
	protected void pcClearFields() {
		bytesDst = null;
		bytesSrc = null;
		flowsDst = null;
		flowsSrc = null;
		id = null;
		packetsDst = null;
		packetsSrc = null;
		portNumber = 0;
		time = null;
		userId = null;
	}
	
	/**
	 * The class is abstract, so no instance of it can be made here; both pcNewInstance variants
	 * throw UserException.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		throw new UserException();

	}
	
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		throw new UserException();

	}
	
	/**
	 * Must equal the length of pcFieldNames, here 10.
	 */
	protected static int pcGetManagedFieldCount() {
		return 10;

	}
	
	/**
	 * Called by the StateManager to push a value into one field. The index is made relative to
	 * this class's fields, and a negative result, or anything past 9, throws
	 * IllegalArgumentException. Example: index 7 with no inherited fields sets portNumber through
	 * replaceIntField.
	 */
	public void pcReplaceField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();

		}
		switch (i) {
				case 0: {
					bytesDst = (Long)pcStateManager.replaceObjectField(this, index);
					return;
				}
				case 1: {
					bytesSrc = (Long)pcStateManager.replaceObjectField(this, index);
					return;
				}
				case 2: {
					flowsDst = (Long)pcStateManager.replaceObjectField(this, index);
					return;
				}
				case 3: {
					flowsSrc = (Long)pcStateManager.replaceObjectField(this, index);
					return;
				}
				case 4: {
					id = (Long)pcStateManager.replaceObjectField(this, index);
					return;
				}
				case 5: {
					packetsDst = (Long)pcStateManager.replaceObjectField(this, index);
					return;
				}
				case 6: {
					packetsSrc = (Long)pcStateManager.replaceObjectField(this, index);
					return;
				}
				case 7: {
					portNumber = pcStateManager.replaceIntField(this, index);
					return;
				}
				case 8: {
					time = (Date)pcStateManager.replaceObjectField(this, index);
					return;
				}
				case 9: {
					userId = (Long)pcStateManager.replaceObjectField(this, index);
					return;
				}
				default: {
					throw new IllegalArgumentException();

				}
		}
	}
	
	/**
	 * Applies pcReplaceField to each index in order, so one bad index throws after the earlier
	 * fields have already been replaced.
	 */
	public void pcReplaceFields(int[] indexes) {
		for (int index = 0; index < indexes.length; index++) {
			pcReplaceField(indexes[index]);
		}
	}
	
	/**
	 * The reverse of pcReplaceField: hands the current value of one field to the StateManager,
	 * using the same index mapping and the same rejection of out-of-range indexes.
	 */
	public void pcProvideField(int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();

		}
		switch (i) {
				case 0: {
					pcStateManager.providedObjectField(this, index, bytesDst);
					return;
				}
				case 1: {
					pcStateManager.providedObjectField(this, index, bytesSrc);
					return;
				}
				case 2: {
					pcStateManager.providedObjectField(this, index, flowsDst);
					return;
				}
				case 3: {
					pcStateManager.providedObjectField(this, index, flowsSrc);
					return;
				}
				case 4: {
					pcStateManager.providedObjectField(this, index, id);
					return;
				}
				case 5: {
					pcStateManager.providedObjectField(this, index, packetsDst);
					return;
				}
				case 6: {
					pcStateManager.providedObjectField(this, index, packetsSrc);
					return;
				}
				case 7: {
					pcStateManager.providedIntField(this, index, portNumber);
					return;
				}
				case 8: {
					pcStateManager.providedObjectField(this, index, time);
					return;
				}
				case 9: {
					pcStateManager.providedObjectField(this, index, userId);
					return;
				}
				default: {
					throw new IllegalArgumentException();

				}
		}
	}
	
	/**
	 * Calls pcProvideField for each index in order, stopping at the first invalid one.
	 */
	public void pcProvideFields(int[] indexes) {
		for (int index = 0; index < indexes.length; index++) {
			pcProvideField(indexes[index]);
		}
	}
	
	/**
	 * Copies one field straight from another instance without notifying any StateManager;
	 * pcCopyFields checks the preconditions before calling this.
	 */
	protected void pcCopyField(UserMappingService objectState, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();

		}
		switch (i) {
				case 0: {
					bytesDst = objectState.bytesDst;
					return;
				}
				case 1: {
					bytesSrc = objectState.bytesSrc;
					return;
				}
				case 2: {
					flowsDst = objectState.flowsDst;
					return;
				}
				case 3: {
					flowsSrc = objectState.flowsSrc;
					return;
				}
				case 4: {
					id = objectState.id;
					return;
				}
				case 5: {
					packetsDst = objectState.packetsDst;
					return;
				}
				case 6: {
					packetsSrc = objectState.packetsSrc;
					return;
				}
				case 7: {
					portNumber = objectState.portNumber;
					return;
				}
				case 8: {
					time = objectState.time;
					return;
				}
				case 9: {
					userId = objectState.userId;
					return;
				}
				default: {
					throw new IllegalArgumentException();

				}
		}
	}
	
	/**
	 * The cast throws ClassCastException if original is not a UserMappingService.
	 */
	public void pcCopyFields(Object original, int[] indexes) {
		UserMappingService objectState = (UserMappingService)original;
		// Both objects must be managed by the same StateManager instance, and that manager must
		// exist; otherwise this throws before any field is copied.
		if (objectState.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();

		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();

		}
		for (int index = 0; index < indexes.length; index++) {
			pcCopyField(objectState, indexes[index]);
		}
	}
	
	/**
	 * The state queries below return null or false when no StateManager is attached, so an
	 * unmanaged instance reports itself as not new, not persistent, not dirty and not deleted.
	 */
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
	
	/**
	 * Runs RedefinitionHelper.dirtyCheck on the manager before asking isDirty, so the runtime can
	 * update its dirty tracking before the answer is read.
	 */
	public boolean pcIsDirty() {
		boolean result = false;
		if (pcStateManager == null) {
			return false;
		} else {
			StateManager sm = pcStateManager;
			RedefinitionHelper.dirtyCheck(sm);
			result = sm.isDirty();
			return result;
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
	
	/**
	 * Does nothing on an unmanaged instance; otherwise it marks the named field dirty in the
	 * StateManager.
	 */
	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		} else {
			pcStateManager.dirty(fieldName);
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
	
	/**
	 * If a manager is already attached, it decides the result through replaceStateManager and may
	 * keep or hand over control; only an unmanaged instance takes sm directly.
	 */
	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}

	}
	
	/**
	 * Both variants that copy key fields into an object id throw InternalException, so object ids
	 * are built only from id through pcNewObjectIdInstance.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}
	
	/**
	 * Unwraps the LongId and stores its value through the consumer at the id index, 4 plus the
	 * inherited count; a non-LongId oid throws ClassCastException.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
		LongId o = (LongId)oid;
		consumer.storeObjectField(4 + pcInheritedFieldCount, new Long(o.getId()));
	}
	
	/**
	 * Writes the key straight into id, bypassing the StateManager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId)oid;
		id = new Long(o.getId());
	}
	
	public Class pcGetIDOwningClass() {
		return userMappingServiceClass != null ? userMappingServiceClass : (userMappingServiceClass = UserMappingService.classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingService"));

	}
	
	/**
	 * Builds a LongId from a string form of the key; the argument is cast to String, so any other
	 * type throws ClassCastException.
	 */
	public Object pcNewObjectIdInstance(Object o) {
		return new LongId(pcGetIDOwningClass(), (String)o);
	}
	
	/**
	 * Wraps the current id, read directly without access notification, in a LongId owned by this
	 * class.
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(pcGetIDOwningClass(), id);
	}
	
	/**
	 * Field helpers share one pattern: a getter calls accessingField with the field's index before
	 * reading, so the StateManager can load or track it, and it reads directly when unmanaged.
	 */
	private static final Long pcGetbytesDst(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.bytesDst;
		} else {
			objectState.pcStateManager.accessingField(0 + pcInheritedFieldCount);
			return objectState.bytesDst;
		}

	}
	
	/**
	 * When managed, the field is not assigned here. settingObjectField receives the old and the
	 * new value, and the new value reaches the field when the StateManager calls back through
	 * pcReplaceField.
	 */
	private static final void pcSetbytesDst(UserMappingService objectState, Long val) {
		if (objectState.pcStateManager == null) {
			objectState.bytesDst = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 0 + pcInheritedFieldCount, objectState.bytesDst, val, 0);
			return;
		}

	}
	
	private static final Long pcGetbytesSrc(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.bytesSrc;
		} else {
			objectState.pcStateManager.accessingField(1 + pcInheritedFieldCount);
			return objectState.bytesSrc;
		}

	}
	
	private static final void pcSetbytesSrc(UserMappingService objectState, Long val) {
		if (objectState.pcStateManager == null) {
			objectState.bytesSrc = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 1 + pcInheritedFieldCount, objectState.bytesSrc, val, 0);
			return;
		}

	}
	
	private static final Long pcGetflowsDst(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.flowsDst;
		} else {
			objectState.pcStateManager.accessingField(2 + pcInheritedFieldCount);
			return objectState.flowsDst;
		}

	}
	
	private static final void pcSetflowsDst(UserMappingService objectState, Long val) {
		if (objectState.pcStateManager == null) {
			objectState.flowsDst = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 2 + pcInheritedFieldCount, objectState.flowsDst, val, 0);
			return;
		}

	}
	
	private static final Long pcGetflowsSrc(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.flowsSrc;
		} else {
			objectState.pcStateManager.accessingField(3 + pcInheritedFieldCount);
			return objectState.flowsSrc;
		}

	}
	
	private static final void pcSetflowsSrc(UserMappingService objectState, Long val) {
		if (objectState.pcStateManager == null) {
			objectState.flowsSrc = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 3 + pcInheritedFieldCount, objectState.flowsSrc, val, 0);
			return;
		}

	}
	
	private static final Long pcGetid(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.id;
		} else {
			objectState.pcStateManager.accessingField(4 + pcInheritedFieldCount);
			return objectState.id;
		}

	}
	
	private static final void pcSetid(UserMappingService objectState, Long val) {
		if (objectState.pcStateManager == null) {
			objectState.id = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 4 + pcInheritedFieldCount, objectState.id, val, 0);
			return;
		}

	}
	
	private static final Long pcGetpacketsDst(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.packetsDst;
		} else {
			objectState.pcStateManager.accessingField(5 + pcInheritedFieldCount);
			return objectState.packetsDst;
		}

	}
	
	private static final void pcSetpacketsDst(UserMappingService objectState, Long val) {
		if (objectState.pcStateManager == null) {
			objectState.packetsDst = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 5 + pcInheritedFieldCount, objectState.packetsDst, val, 0);
			return;
		}

	}
	
	private static final Long pcGetpacketsSrc(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.packetsSrc;
		} else {
			objectState.pcStateManager.accessingField(6 + pcInheritedFieldCount);
			return objectState.packetsSrc;
		}

	}
	
	private static final void pcSetpacketsSrc(UserMappingService objectState, Long val) {
		if (objectState.pcStateManager == null) {
			objectState.packetsSrc = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 6 + pcInheritedFieldCount, objectState.packetsSrc, val, 0);
			return;
		}

	}
	
	private static final int pcGetportNumber(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.portNumber;
		} else {
			objectState.pcStateManager.accessingField(7 + pcInheritedFieldCount);
			return objectState.portNumber;
		}

	}
	
	/**
	 * Same pattern as the object setters, but it uses settingIntField, because portNumber is
	 * primitive.
	 */
	private static final void pcSetportNumber(UserMappingService objectState, int val) {
		if (objectState.pcStateManager == null) {
			objectState.portNumber = val;
			return;
		} else {
			objectState.pcStateManager.settingIntField(objectState, 7 + pcInheritedFieldCount, objectState.portNumber, val, 0);
			return;
		}

	}
	
	private static final Date pcGettime(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.time;
		} else {
			objectState.pcStateManager.accessingField(8 + pcInheritedFieldCount);
			return objectState.time;
		}

	}
	
	private static final void pcSettime(UserMappingService objectState, Date val) {
		if (objectState.pcStateManager == null) {
			objectState.time = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 8 + pcInheritedFieldCount, objectState.time, val, 0);
			return;
		}

	}
	
	private static final Long pcGetuserId(UserMappingService objectState) {
		if (objectState.pcStateManager == null) {
			return objectState.userId;
		} else {
			objectState.pcStateManager.accessingField(9 + pcInheritedFieldCount);
			return objectState.userId;
		}

	}
	
	private static final void pcSetuserId(UserMappingService objectState, Long val) {
		if (objectState.pcStateManager == null) {
			objectState.userId = val;
			return;
		} else {
			objectState.pcStateManager.settingObjectField(objectState, 9 + pcInheritedFieldCount, objectState.userId, val, 0);
			return;
		}

	}
	
	/**
	 * Decides whether the object is detached, in this order: an attached manager's answer wins.
	 * Next, any detached state other than the DESERIALIZED marker means TRUE, and then a non-null
	 * id means TRUE. Otherwise the answer is null, since pcisDetachedStateDefinitive returns
	 * false. Example: a new object with null id and no state yields null.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// Reads id directly rather than through pcGetid, so this check never triggers field access
		// notification.
		if ((id) != null) {
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive()) {
			return null;
		} else if (pcGetDetachedState() == null) {
			return Boolean.FALSE;
		} else {
			return null;
		}
	}
	
	private boolean pcisDetachedStateDefinitive() {
		return false;

	}
	
	/**
	 * Returns the detached-state marker, which writeObject clears and readObject sets to
	 * DESERIALIZED.
	 */
	public Object pcGetDetachedState() {
		return pcDetachedState;

	}
	
	/**
	 * Transient, so it is never written by default serialization; readObject restores a marker
	 * explicitly.
	 */
	private transient Object pcDetachedState;
	
	public void pcSetDetachedState(Object o) {
		pcDetachedState = o;
	}
	
	/**
	 * Asks pcSerializing before writing, because the answer comes from the StateManager; the
	 * detached state is cleared only after the fields are written, and only when that answer was
	 * true.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		boolean clearPcState = pcSerializing();
		oos.defaultWriteObject();
		if (clearPcState) {
			pcSetDetachedState(null);
		}
	}
	
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		// The marker is set before the fields are read, so a deserialized object is recognised in
		// pcIsDetached; that check then falls through to the id test.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		ois.defaultReadObject();
	}

}
