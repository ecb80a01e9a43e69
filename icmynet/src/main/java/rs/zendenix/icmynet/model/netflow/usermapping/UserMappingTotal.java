/*
 * Holds one user's upload and download byte, packet and flow counters at a timestamp, as an
 * abstract JPA mapped superclass whose tables come from concrete subclasses. Every public accessor
 * goes through a static pcGet or pcSet helper. With no OpenJPA StateManager attached, the helper
 * reads or writes the field directly; otherwise it notifies the manager so fields can be loaded
 * and changes tracked. OpenJPA knows the nine persistent fields by index, and that index must
 * agree across pcFieldNames, the switch cases and the offsets in the helpers. The static block
 * registers the names, types and flags with PCRegistry when the class loads.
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
 * Mapping total entity.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class UserMappingTotal extends CommonEntity
		implements
		Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns this through an identity column, and it is also the value wrapped in
	 * the LongId object id.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	@Column(name = "user_id")
	private Long userId;

	@Column(name = "byte_upload")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_UPLOAD)
	private Long bytesSrc;

	@Column(name = "byte_download")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_DOWNLOAD)
	private Long bytesDst;

	@Column(name = "pack_upload")
	private Long packetsSrc;

	@Column(name = "pack_download")
	private Long packetsDst;

	@Column(name = "flow_upload")
	private Long flowsSrc;

	@Column(name = "flow_download")
	private Long flowsDst;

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

	public Long getUserId() {
		return pcGetuserId(this);
	}

	public void setUserId(Long userId) {
		pcSetuserId(this, userId);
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
	 * Reports userId as the series key, read through the managed getter just as getUserId reads
	 * it.
	 */
	@Override
	public Object getSeriesId() {
		return pcGetuserId(this);
	}

	/**
	 * Adds the byte, packet and flow counters of the given total to this one.
	 * 
	 */
	public void add(UserMappingTotal dp) {
		// Each counter is read from both objects through the managed getters and written back
		// through pcSet, so an attached manager sees every change; dp is only read. All six
		// counters must be non-null on both objects, since unboxing null throws
		// NullPointerException, and sums past Long.MAX_VALUE wrap silently. Example: bytesDst 100
		// here and 40 in dp leaves 140.
		pcSetbytesDst(this, pcGetbytesDst(this) + pcGetbytesDst(dp));
		pcSetbytesSrc(this, pcGetbytesSrc(this) + pcGetbytesSrc(dp));
		pcSetflowsDst(this, pcGetflowsDst(this) + pcGetflowsDst(dp));
		pcSetflowsSrc(this, pcGetflowsSrc(this) + pcGetflowsSrc(dp));
		pcSetpacketsDst(this, pcGetpacketsDst(this) + pcGetpacketsDst(dp));
		pcSetpacketsSrc(this, pcGetpacketsSrc(this) + pcGetpacketsSrc(dp));
	}


	// Enhanced interfaces and methods
	
	private static int pcInheritedFieldCount;
	/**
	 * Names are in alphabetical order, and a name's position is its relative field index: bytesDst
	 * is 0, id is 4, time is 7 and userId is 8. Every switch and pc helper below uses this same
	 * numbering.
	 */
	private static String[] pcFieldNames = new String[] { "bytesDst", "bytesSrc", "flowsDst", "flowsSrc", "id", "packetsDst", "packetsSrc", "time", "userId" };
	/**
	 * Types follow the order of pcFieldNames: all are Long except index 7, time, which is Date.
	 * Each entry loads its class once through classForName and caches it in pcLongClass or
	 * pcDateClass.
	 */
	private static Class[] pcFieldTypes = new Class[] {
			UserMappingTotal.pcLongClass != null ? UserMappingTotal.pcLongClass : (UserMappingTotal.pcLongClass = classForName("java.lang.Long")),
			UserMappingTotal.pcLongClass != null ? UserMappingTotal.pcLongClass : (UserMappingTotal.pcLongClass = classForName("java.lang.Long")),
			UserMappingTotal.pcLongClass != null ? UserMappingTotal.pcLongClass : (UserMappingTotal.pcLongClass = classForName("java.lang.Long")),
			UserMappingTotal.pcLongClass != null ? UserMappingTotal.pcLongClass : (UserMappingTotal.pcLongClass = classForName("java.lang.Long")),
			UserMappingTotal.pcLongClass != null ? UserMappingTotal.pcLongClass : (UserMappingTotal.pcLongClass = classForName("java.lang.Long")),
			UserMappingTotal.pcLongClass != null ? UserMappingTotal.pcLongClass : (UserMappingTotal.pcLongClass = classForName("java.lang.Long")),
			UserMappingTotal.pcLongClass != null ? UserMappingTotal.pcLongClass : (UserMappingTotal.pcLongClass = classForName("java.lang.Long")),
			UserMappingTotal.pcDateClass != null ? UserMappingTotal.pcDateClass : (UserMappingTotal.pcDateClass = classForName("java.util.Date")),
			UserMappingTotal.pcLongClass != null ? UserMappingTotal.pcLongClass : (UserMappingTotal.pcLongClass = classForName("java.lang.Long")) };
	/**
	 * Holds one flag byte per field, in the same order, handed to PCRegistry together with the
	 * names and types.
	 */
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26, 26, 26, 26, 26, 26 };
	/**
	 * Stays null, so registration names no persistence-capable superclass.
	 */
	private static Class pcPCSuperclass = null;
	/**
	 * Holds the attached OpenJPA manager, which is null while the object is unmanaged; most pc
	 * methods then fall back to plain field access or a default answer. It is transient, so
	 * serialization never writes it.
	 */
	protected transient StateManager pcStateManager;
	static Class pcLongClass;
	static Class pcDateClass;
	static Class pcClassName;
	/**
	 * Holds the detached-state marker read by pcIsDetached; readObject sets it to DESERIALIZED and
	 * writeObject clears it when the manager reports serializing.
	 */
	private transient Object pcDetachedState;
	
	static {
		// Runs once at class load, caching the class object in pcClassName before passing it and
		// the three parallel arrays to the registry.
		PCRegistry.register(pcClassName != null ? pcClassName : (pcClassName = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotal")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserMappingTotal", null);
	}
	
	
	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;		
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so static field
	 * initializers can call this, and a missing class fails class initialization.
	 */
	static Class classForName(String className) {
		try {
			Class clazz = Class.forName(className);
			return clazz;
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Sets all nine fields to null directly, without telling any manager.
	 */
	protected void pcClearFields() {
		this.bytesDst = null;
		this.bytesSrc = null;
		this.flowsDst = null;
		this.flowsSrc = null;
		this.id = null;
		this.packetsDst = null;
		this.packetsSrc = null;
		this.time = null;
		this.userId = null;
	}

	/**
	 * Both pcNewInstance overloads throw UserException, because this abstract class cannot create
	 * instances of itself.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		throw new UserException();
	}

	/**
	 * This count must equal the length of pcFieldNames and the number of switch cases.
	 */
	protected static int pcGetManagedFieldCount() {
		return 9;
	}

	/**
	 * Pulls the value for one absolute field index from the manager into the matching field. The
	 * index is made relative by subtracting pcInheritedFieldCount, which this class never assigns,
	 * so it stays 0. Example: index 7 stores a Date into time, while any index below 0 or above 8
	 * throws IllegalArgumentException. A manager must be attached.
	 */
	public void pcReplaceField(int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (relativeIndex) {
			case 0:
				this.bytesDst = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			case 1:
				this.bytesSrc = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			case 2:
				this.flowsDst = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			case 3:
				this.flowsSrc = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			case 4:
				this.id = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			case 5:
				this.packetsDst = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			case 6:
				this.packetsSrc = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			case 7:
				this.time = (Date) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			case 8:
				this.userId = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
				break;
			default:
				throw new IllegalArgumentException();
			}

		}
	}

	/**
	 * Applies indices in array order, so an invalid index throws partway through and leaves the
	 * earlier fields already replaced.
	 */
	public void pcReplaceFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcReplaceField(fieldIndices[i]);
		}

	}

	/**
	 * Works in the opposite direction from pcReplaceField: it hands the raw current value to the
	 * manager without calling accessingField.
	 */
	public void pcProvideField(int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (relativeIndex) {
			case 0:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.bytesDst);
				break;
			case 1:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.bytesSrc);
				break;
			case 2:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.flowsDst);
				break;
			case 3:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.flowsSrc);
				break;
			case 4:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.id);
				break;
			case 5:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.packetsDst);
				break;
			case 6:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.packetsSrc);
				break;
			case 7:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.time);
				break;
			case 8:
				this.pcStateManager.providedObjectField(this, fieldIndex, this.userId);
				break;
			default:
				throw new IllegalArgumentException();
			}

		}
	}

	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i) {
			this.pcProvideField(fieldIndices[i]);
		}

	}

	/**
	 * Copies the raw field from source, bypassing both managers, with the same index numbering and
	 * bounds as pcReplaceField.
	 */
	protected void pcCopyField(UserMappingTotal source, int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (relativeIndex) {
			case 0:
				this.bytesDst = source.bytesDst;
				break;
			case 1:
				this.bytesSrc = source.bytesSrc;
				break;
			case 2:
				this.flowsDst = source.flowsDst;
				break;
			case 3:
				this.flowsSrc = source.flowsSrc;
				break;
			case 4:
				this.id = source.id;
				break;
			case 5:
				this.packetsDst = source.packetsDst;
				break;
			case 6:
				this.packetsSrc = source.packetsSrc;
				break;
			case 7:
				this.time = source.time;
				break;
			case 8:
				this.userId = source.userId;
				break;
			default:
				throw new IllegalArgumentException();
			}

		}
	}

	/**
	 * The same-manager check runs first, so a source with a different manager throws
	 * IllegalArgumentException. Two unmanaged objects pass that check, since both are null, and
	 * then fail with IllegalStateException.
	 */
	public void pcCopyFields(Object sourceObject, int[] fieldIndices) {
		UserMappingTotal source = (UserMappingTotal) sourceObject;
		if (source.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		} else if (this.pcStateManager == null) {
			throw new IllegalStateException();
		} else {
			for (int i = 0; i < fieldIndices.length; ++i) {
				this.pcCopyField(source, fieldIndices[i]);
			}

		}
	}

	/**
	 * This and the status queries below delegate to the manager, returning null or false for an
	 * unmanaged object.
	 */
	public Object pcGetGenericContext() {
		return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
	}

	/**
	 * Runs RedefinitionHelper.dirtyCheck on the manager before asking isDirty; an unmanaged object
	 * reports false.
	 */
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		}
		StateManager stateManager = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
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

	/**
	 * An attached manager chooses its own successor through replaceStateManager; an unmanaged
	 * object takes the given manager directly.
	 */
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
		} else {
			this.pcStateManager = stateManager;
		}
	}

	/**
	 * Both overloads throw InternalException, so key fields are never copied into an object id
	 * here.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}

	/**
	 * objectId must be a LongId, or the cast throws ClassCastException. Its long goes to the
	 * consumer at id's index, pcInheritedFieldCount + 4.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
		LongId longId = (LongId) objectId;
		consumer.storeObjectField(pcInheritedFieldCount + 4, new Long(longId.getId()));
	}

	/**
	 * Writes id directly, bypassing any manager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		LongId longId = (LongId) objectId;
		this.id = new Long(longId.getId());
	}

	public Class pcGetIDOwningClass() {
		return pcClassName != null ? pcClassName : (pcClassName = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingTotal"));
	}

	/**
	 * The key must be a String, or the cast throws ClassCastException.
	 */
	public Object pcNewObjectIdInstance(Object key) {
		return new LongId(this.pcGetIDOwningClass(), (String) key);
	}

	/**
	 * Builds the id from the raw id field, without an accessingField call.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId(this.pcGetIDOwningClass(), this.id);
	}

	/**
	 * Every pcGet helper follows this pattern. Unmanaged, it returns the field directly; managed,
	 * it first calls accessingField with the field's index, here 0, and then returns the field.
	 */
	private static final Long pcGetbytesDst(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.bytesDst;
		} else {
			int fieldIndex = pcInheritedFieldCount + 0;
			total.pcStateManager.accessingField(fieldIndex);
			return total.bytesDst;
		}
	}

	/**
	 * Every pcSet helper follows this pattern. Unmanaged, it assigns directly; managed, it passes
	 * the old and new values to settingObjectField and does not assign the field itself.
	 */
	private static final void pcSetbytesDst(UserMappingTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.bytesDst = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 0, total.bytesDst, value, 0);
		}
	}

	private static final Long pcGetbytesSrc(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.bytesSrc;
		} else {
			int fieldIndex = pcInheritedFieldCount + 1;
			total.pcStateManager.accessingField(fieldIndex);
			return total.bytesSrc;
		}
	}

	private static final void pcSetbytesSrc(UserMappingTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.bytesSrc = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 1, total.bytesSrc, value, 0);
		}
	}

	private static final Long pcGetflowsDst(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.flowsDst;
		} else {
			int fieldIndex = pcInheritedFieldCount + 2;
			total.pcStateManager.accessingField(fieldIndex);
			return total.flowsDst;
		}
	}

	private static final void pcSetflowsDst(UserMappingTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.flowsDst = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 2, total.flowsDst, value, 0);
		}
	}

	private static final Long pcGetflowsSrc(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.flowsSrc;
		} else {
			int fieldIndex = pcInheritedFieldCount + 3;
			total.pcStateManager.accessingField(fieldIndex);
			return total.flowsSrc;
		}
	}

	private static final void pcSetflowsSrc(UserMappingTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.flowsSrc = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 3, total.flowsSrc, value, 0);
		}
	}

	/**
	 * Index 4; setId also goes through the manager when one is attached.
	 */
	private static final Long pcGetid(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.id;
		} else {
			int fieldIndex = pcInheritedFieldCount + 4;
			total.pcStateManager.accessingField(fieldIndex);
			return total.id;
		}
	}

	private static final void pcSetid(UserMappingTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.id = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 4, total.id, value, 0);
		}
	}

	private static final Long pcGetpacketsDst(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.packetsDst;
		} else {
			int fieldIndex = pcInheritedFieldCount + 5;
			total.pcStateManager.accessingField(fieldIndex);
			return total.packetsDst;
		}
	}

	private static final void pcSetpacketsDst(UserMappingTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.packetsDst = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 5, total.packetsDst, value, 0);
		}
	}

	private static final Long pcGetpacketsSrc(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.packetsSrc;
		} else {
			int fieldIndex = pcInheritedFieldCount + 6;
			total.pcStateManager.accessingField(fieldIndex);
			return total.packetsSrc;
		}
	}

	private static final void pcSetpacketsSrc(UserMappingTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.packetsSrc = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 6, total.packetsSrc, value, 0);
		}
	}

	/**
	 * Index 7, the only Date field.
	 */
	private static final Date pcGettime(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.time;
		} else {
			int fieldIndex = pcInheritedFieldCount + 7;
			total.pcStateManager.accessingField(fieldIndex);
			return total.time;
		}
	}

	private static final void pcSettime(UserMappingTotal total, Date value) {
		if (total.pcStateManager == null) {
			total.time = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 7, total.time, value, 0);
		}
	}

	/**
	 * Index 8, read by both getUserId and getSeriesId.
	 */
	private static final Long pcGetuserId(UserMappingTotal total) {
		if (total.pcStateManager == null) {
			return total.userId;
		} else {
			int fieldIndex = pcInheritedFieldCount + 8;
			total.pcStateManager.accessingField(fieldIndex);
			return total.userId;
		}
	}

	private static final void pcSetuserId(UserMappingTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.userId = value;
		} else {
			total.pcStateManager.settingObjectField(total, pcInheritedFieldCount + 8, total.userId, value, 0);
		}
	}
	
	/**
	 * The checks run in order. An attached manager decides. Otherwise a detached state that is set
	 * and is not DESERIALIZED means detached, and so does any non-null id. Because
	 * pcisDetachedStateDefinitive always returns false, the last branch always yields null,
	 * meaning unknown. Example: a deserialized object with id 5 returns TRUE, while a new object
	 * with a null id and no state returns null.
	 */
	public Boolean pcIsDetached() {
		if(this.pcStateManager != null) {
			return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		} else if(this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		} else if(this.id != null) {
			return Boolean.TRUE;
		} else {
			return !this.pcisDetachedStateDefinitive() ? null : (this.pcGetDetachedState() == null ? Boolean.FALSE : null);
		}
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	/**
	 * The serializing flag is read before the fields are written, and the detached state is
	 * cleared only afterward. As a result the stream still carries the state that was set while
	 * writing, and only this in-memory object loses it.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		boolean serializing = this.pcSerializing();
		stream.defaultWriteObject();
		if (serializing) {
			this.pcSetDetachedState((Object) null);
		}

	}

	/**
	 * Marks the object DESERIALIZED before reading the fields. Because pcDetachedState is
	 * transient, defaultReadObject leaves this mark in place.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}

	
}
