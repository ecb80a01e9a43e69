/*
 * Holds one abstract record of per-user, per-protocol traffic totals at a timestamp, with bytes,
 * packets and flows counted in each direction, and implements OpenJPA's PersistenceCapable
 * contract in plain code. Each public getter and setter goes through a private static pcGet/pcSet
 * pair; once a StateManager is attached, that pair reports the read or write to the manager by
 * field index instead of only touching the field. Field indexes are positions in the
 * alphabetically ordered pcFieldNames array, offset by pcInheritedFieldCount. The replace,
 * provide, copy and accessor methods must all use that same numbering. The static block registers
 * names, types and flags with PCRegistry when the class is initialised.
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
 * As a mapped superclass with table-per-class inheritance it has no table of its own; each
 * concrete subclass carries these columns in its own table.
 */
@MappedSuperclass
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
public abstract class UserMappingProtocol extends CommonEntity  implements Serializable, PersistenceCapable  {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Database-generated key; it is managed field index 4 and is the value wrapped in a LongId
	 * object id.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;	
	
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;
	
	@Column(name="user_id")
	private Long userId;

	/**
	 * A primitive int, unlike the other counters, so it can never be null and is cleared to 0
	 * rather than null.
	 */
	@Column(name="protocol")
	private int protocolNumber;

	/**
	 * The "Src" counters are stored in the upload columns and the "Dst" counters in the download
	 * columns.
	 */
	@Column(name="byte_upload")
	@MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_UPLOAD)
	private Long bytesSrc;

	@Column(name="byte_download")
	@MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_DOWNLOAD)
	private Long bytesDst;

	@Column(name="pack_upload")
	private Long packetsSrc;

	@Column(name="pack_download")
	private Long packetsDst;

	@Column(name="flow_upload")
	private Long flowsSrc;

	@Column(name="flow_download")
	private Long flowsDst;
	
	public UserMappingProtocol() {}
	
	/**
	 * Every public accessor delegates to its static pcGet/pcSet helper so that a managed instance
	 * notifies its StateManager.
	 */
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

	public int getProtocolNumber() {
		return pcGetprotocolNumber(this);
	}

	public void setProtocolNumber(int protocol) {
		pcSetprotocolNumber(this, protocol);
	}

	public Long getPacketsSrc() {
		return pcGetpacketsSrc(this);
	}

	public void setPacketsSrc(Long packetsSrc) {
		pcSetpacketsSrc(this, packetsSrc);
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
	 * The int protocol number is autoboxed to an Integer, so rows are grouped into one series per
	 * protocol, not per user.
	 */
	@Override
	public Object getSeriesId() {
		return pcGetprotocolNumber(this);
	}
	
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Cached Class objects, filled lazily by class$ the first time each name is needed, so each
	 * lookup runs at most once per class.
	 */
	static /* synthetic */ Class class$java$lang$Long;
	static /* synthetic */ Class class$java$util$Date;
	static /* synthetic */ Class class$rs$zendenix$icmynet$model$netflow$usermapping$UserMappingProtocol;

	/**
	 * Wraps Class.forName and turns the checked ClassNotFoundException into a
	 * NoClassDefFoundError, so it can be called from static field initialisers.
	 */
	static /* synthetic */ Class class$(String x0) {
		try{
		    return Class.forName(x0);
	        } catch (ClassNotFoundException x1) {
		    throw new NoClassDefFoundError(x1.getMessage());
		}
	}

	/**
	 * Never assigned here, so it keeps its default of 0 and field indexes start at 0; every switch
	 * subtracts it before matching a case.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * Null means the instance is not managed, and every pc method checks it first; it is
	 * transient, so it is never written by Java serialization.
	 */
	protected transient StateManager pcStateManager;
	/**
	 * Order defines the field indexes: bytesDst is 0, id is 4, protocolNumber is 7 and userId is
	 * 9; all other arrays and switches follow it.
	 */
	private static String[] pcFieldNames = { "bytesDst", "bytesSrc", "flowsDst", "flowsSrc", "id", "packetsDst", "packetsSrc", "protocolNumber", "time", "userId" };
	/**
	 * Parallel to pcFieldNames: Long everywhere except Integer.TYPE at index 7 for the int
	 * protocolNumber and Date at index 8 for time.
	 */
	private static Class[] pcFieldTypes = { (UserMappingProtocol.class$java$lang$Long != null) ? UserMappingProtocol.class$java$lang$Long : (UserMappingProtocol.class$java$lang$Long = class$("java.lang.Long")), (
	  UserMappingProtocol.class$java$lang$Long != null) ? UserMappingProtocol.class$java$lang$Long : (UserMappingProtocol.class$java$lang$Long = class$("java.lang.Long")), (
	  UserMappingProtocol.class$java$lang$Long != null) ? UserMappingProtocol.class$java$lang$Long : (UserMappingProtocol.class$java$lang$Long = class$("java.lang.Long")), (
	  UserMappingProtocol.class$java$lang$Long != null) ? UserMappingProtocol.class$java$lang$Long : (UserMappingProtocol.class$java$lang$Long = class$("java.lang.Long")), (
	  UserMappingProtocol.class$java$lang$Long != null) ? UserMappingProtocol.class$java$lang$Long : (UserMappingProtocol.class$java$lang$Long = class$("java.lang.Long")), (
	  UserMappingProtocol.class$java$lang$Long != null) ? UserMappingProtocol.class$java$lang$Long : (UserMappingProtocol.class$java$lang$Long = class$("java.lang.Long")), (
	  UserMappingProtocol.class$java$lang$Long != null) ? UserMappingProtocol.class$java$lang$Long : (UserMappingProtocol.class$java$lang$Long = class$("java.lang.Long")), Integer.TYPE, (
	  UserMappingProtocol.class$java$util$Date != null) ? UserMappingProtocol.class$java$util$Date : (UserMappingProtocol.class$java$util$Date = class$("java.util.Date")), (
	  UserMappingProtocol.class$java$lang$Long != null) ? UserMappingProtocol.class$java$lang$Long : (UserMappingProtocol.class$java$lang$Long = class$("java.lang.Long")) };
	/**
	 * One flag byte per managed field, in pcFieldNames order.
	 */
	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26, 26, 26, 26 };
	/**
	 * Left null, so registration names no persistence-capable superclass and no fields from
	 * CommonEntity are managed here.
	 */
	private static Class pcPCSuperclass;

	static {
		// Registers the field metadata under the alias "UserMappingProtocol"; the last argument is
		// null, and since the class is abstract no prototype instance is passed.
		PCRegistry.register(
		  (UserMappingProtocol.class$rs$zendenix$icmynet$model$netflow$usermapping$UserMappingProtocol != null) ? UserMappingProtocol.class$rs$zendenix$icmynet$model$netflow$usermapping$UserMappingProtocol : (UserMappingProtocol.class$rs$zendenix$icmynet$model$netflow$usermapping$UserMappingProtocol = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocol")), pcFieldNames, 
		  pcFieldTypes, pcFieldFlags, pcPCSuperclass, 
		  "UserMappingProtocol", null);
	}

	/**
	 * Resets all ten managed fields to their Java defaults, with protocolNumber going to 0 because
	 * it is primitive.
	 */
	protected void pcClearFields() {
		this.bytesDst = null;
		this.bytesSrc = null;
		this.flowsDst = null;
		this.flowsSrc = null;
		this.id = null;
		this.packetsDst = null;
		this.packetsSrc = null;
		this.protocolNumber = 0;
		this.time = null;
		this.userId = null;
	}

	/**
	 * The class is abstract, so both factory methods throw UserException instead of building an
	 * instance.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		throw new UserException();
	}

	/**
	 * Must stay equal to the length of pcFieldNames and to the number of cases in each switch.
	 */
	protected static int pcGetManagedFieldCount() {
		return 10;
	}

	/**
	 * Pulls a new value from the state manager and writes the field directly, bypassing pcSet so
	 * the write causes no further notification; index 7 uses replaceIntField because
	 * protocolNumber is primitive, and any index outside 0 to 9 throws IllegalArgumentException.
	 */
	public void pcReplaceField(int index) {
		switch (index - pcInheritedFieldCount) {
		    case 0: this.bytesDst = (Long)this.pcStateManager.replaceObjectField(this, index); return;
		    case 1: this.bytesSrc = (Long)this.pcStateManager.replaceObjectField(this, index); return;
		    case 2: this.flowsDst = (Long)this.pcStateManager.replaceObjectField(this, index); return;
		    case 3: this.flowsSrc = (Long)this.pcStateManager.replaceObjectField(this, index); return;
		    case 4: this.id = (Long)this.pcStateManager.replaceObjectField(this, index); return;
		    case 5: this.packetsDst = (Long)this.pcStateManager.replaceObjectField(this, index); return;
		    case 6: this.packetsSrc = (Long)this.pcStateManager.replaceObjectField(this, index); return;
		    case 7: this.protocolNumber = this.pcStateManager.replaceIntField(this, index); return;
		    case 8: this.time = (Date)this.pcStateManager.replaceObjectField(this, index); return;
		    case 9: this.userId = (Long)this.pcStateManager.replaceObjectField(this, index); return;
		}

		throw new IllegalArgumentException();
	}

	/**
	 * Replaces fields in array order; a bad index throws midway, so fields earlier in the array
	 * are already replaced.
	 */
	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}

	/**
	 * The reverse of pcReplaceField: hands the current raw value of one field to the state
	 * manager, with the int variant used for index 7.
	 */
	public void pcProvideField(int index) {
		switch (index - pcInheritedFieldCount) {
		    case 0: this.pcStateManager.providedObjectField(this, index, this.bytesDst); return;
		    case 1: this.pcStateManager.providedObjectField(this, index, this.bytesSrc); return;
		    case 2: this.pcStateManager.providedObjectField(this, index, this.flowsDst); return;
		    case 3: this.pcStateManager.providedObjectField(this, index, this.flowsSrc); return;
		    case 4: this.pcStateManager.providedObjectField(this, index, this.id); return;
		    case 5: this.pcStateManager.providedObjectField(this, index, this.packetsDst); return;
		    case 6: this.pcStateManager.providedObjectField(this, index, this.packetsSrc); return;
		    case 7: this.pcStateManager.providedIntField(this, index, this.protocolNumber); return;
		    case 8: this.pcStateManager.providedObjectField(this, index, this.time); return;
		    case 9: this.pcStateManager.providedObjectField(this, index, this.userId); return;
		}

		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++)
			pcProvideField(indices[i]);
	}

	/**
	 * Copies a raw field without notifying any manager; object fields are copied by reference, so
	 * both instances then share the same Long or Date object.
	 */
	protected void pcCopyField(UserMappingProtocol fromObject, int index)
	{
		switch (index - pcInheritedFieldCount) {
		    case 0: this.bytesDst = fromObject.bytesDst; return;
		    case 1: this.bytesSrc = fromObject.bytesSrc; return;
		    case 2: this.flowsDst = fromObject.flowsDst; return;
		    case 3: this.flowsSrc = fromObject.flowsSrc; return;
		    case 4: this.id = fromObject.id; return;
		    case 5: this.packetsDst = fromObject.packetsDst; return;
		    case 6: this.packetsSrc = fromObject.packetsSrc; return;
		    case 7: this.protocolNumber = fromObject.protocolNumber; return;
		    case 8: this.time = fromObject.time; return;
		    case 9: this.userId = fromObject.userId; return;
		}

		throw new IllegalArgumentException();
	}

	/**
	 * A wrong argument type throws ClassCastException; the manager comparison runs first, so two
	 * unmanaged instances pass it and then fail with IllegalStateException.
	 */
	public void pcCopyFields(Object fromObject, int[] indices) {
		UserMappingProtocol o = (UserMappingProtocol)fromObject;
		if (o.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < indices.length; i++)
			pcCopyField(o, indices[i]);
	}

	/**
	 * This and the status queries below return a neutral default (null or false) when no manager
	 * is attached, otherwise the manager's answer.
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

	/**
	 * Calls RedefinitionHelper.dirtyCheck on the manager before asking isDirty, so the answer
	 * reflects whatever that check records.
	 */
	public boolean pcIsDirty() {
		if (this.pcStateManager == null)
			return false;
		StateManager sm = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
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
	 * On an unmanaged instance marking a field dirty is silently ignored.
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
	 * An attached manager chooses its own successor through replaceStateManager; only an unmanaged
	 * instance takes the given manager directly.
	 */
	public void pcReplaceStateManager(StateManager sm)
	throws SecurityException
	{
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
			return; }
		this.pcStateManager = sm;
	}

	/**
	 * Copying key fields into an object id is not supported here; both overloads throw
	 * InternalException, and ids are built by pcNewObjectIdInstance instead.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	/**
	 * Stores the LongId's value at index 4, the id field; for example a LongId holding 42 hands
	 * Long 42 to the consumer at index 4. Any other id type throws ClassCastException.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid)
	{
		LongId o = (LongId)oid;
		consumer.storeObjectField(pcInheritedFieldCount + 4, new Long(o.getId()));
	}

	/**
	 * Writes id directly, without passing through pcSetid or the state manager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId)oid;
		this.id = new Long(o.getId());
	}

	/**
	 * Always returns UserMappingProtocol itself, so ids built for any subclass are typed with this
	 * class.
	 */
	public Class pcGetIDOwningClass() {
		return (UserMappingProtocol.class$rs$zendenix$icmynet$model$netflow$usermapping$UserMappingProtocol != null) ? UserMappingProtocol.class$rs$zendenix$icmynet$model$netflow$usermapping$UserMappingProtocol : (UserMappingProtocol.class$rs$zendenix$icmynet$model$netflow$usermapping$UserMappingProtocol = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingProtocol")); }

	/**
	 * Builds the id from its string form; a non-String argument throws ClassCastException.
	 */
	public Object pcNewObjectIdInstance(Object oid) {
		return new LongId(pcGetIDOwningClass(), (String)oid);
	}

	/**
	 * Uses the raw id field, not pcGetid, so no access is reported to the manager.
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(pcGetIDOwningClass(), this.id); 
	}

	/**
	 * When managed, accessingField is called before the read so the manager can load or track the
	 * field before the raw value is returned.
	 */
	private static final Long pcGetbytesDst(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.bytesDst;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return inst.bytesDst;
	}

	/**
	 * When managed, the manager gets the old and new value and the method does not assign the
	 * field itself; the write is left to the manager.
	 */
	private static final void pcSetbytesDst(UserMappingProtocol inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.bytesDst = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 0, inst.bytesDst, val, 0);
	}

	private static final Long pcGetbytesSrc(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.bytesSrc;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return inst.bytesSrc;
	}

	private static final void pcSetbytesSrc(UserMappingProtocol inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.bytesSrc = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 1, inst.bytesSrc, val, 0);
	}

	private static final Long pcGetflowsDst(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.flowsDst;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return inst.flowsDst;
	}

	private static final void pcSetflowsDst(UserMappingProtocol inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.flowsDst = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 2, inst.flowsDst, val, 0);
	}

	private static final Long pcGetflowsSrc(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.flowsSrc;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return inst.flowsSrc;
	}

	private static final void pcSetflowsSrc(UserMappingProtocol inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.flowsSrc = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 3, inst.flowsSrc, val, 0);
	}

	/**
	 * The id accessors use index 4, the same index pcCopyKeyFieldsFromObjectId writes to.
	 */
	private static final Long pcGetid(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.id;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return inst.id;
	}

	private static final void pcSetid(UserMappingProtocol inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.id = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 4, inst.id, val, 0);
	}

	private static final Long pcGetpacketsDst(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.packetsDst;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return inst.packetsDst;
	}

	private static final void pcSetpacketsDst(UserMappingProtocol inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.packetsDst = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 5, inst.packetsDst, val, 0);
	}

	private static final Long pcGetpacketsSrc(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.packetsSrc;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return inst.packetsSrc;
	}

	private static final void pcSetpacketsSrc(UserMappingProtocol inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.packetsSrc = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 6, inst.packetsSrc, val, 0);
	}

	/**
	 * The int variant: reads go through the same accessingField call, but writes use
	 * settingIntField since the field is primitive.
	 */
	private static final int pcGetprotocolNumber(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.protocolNumber;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return inst.protocolNumber;
	}

	private static final void pcSetprotocolNumber(UserMappingProtocol inst, int val) {
		if (inst.pcStateManager == null) {
			inst.protocolNumber = val;
			return; }
		// Passes the old and new int values; as with the object setters, the field itself is not
		// assigned on this path.
		inst.pcStateManager.settingIntField(inst, 
		  pcInheritedFieldCount + 7, inst.protocolNumber, val, 0);
	}

	private static final Date pcGettime(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.time;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return inst.time;
	}

	private static final void pcSettime(UserMappingProtocol inst, Date val) {
		if (inst.pcStateManager == null) {
			inst.time = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 8, inst.time, val, 0);
	}

	/**
	 * Last field in the numbering, index 9.
	 */
	private static final Long pcGetuserId(UserMappingProtocol inst) {
		if (inst.pcStateManager == null)
			return inst.userId;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return inst.userId;
	}

	private static final void pcSetuserId(UserMappingProtocol inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.userId = val;
			return; }
		inst.pcStateManager.settingObjectField(inst, 
		  pcInheritedFieldCount + 9, inst.userId, val, 0);
	}

	/**
	 * With a manager the answer is the manager's. Without one, a detached-state object other than
	 * DESERIALIZED means detached, and so does a non-null id. Otherwise the result is null,
	 * because pcisDetachedStateDefinitive returns false. For example, an unmanaged instance with
	 * id 7 gives TRUE, and a fresh one with null id gives null.
	 */
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached())
				return Boolean.TRUE;
			return Boolean.FALSE;
		}
		Object id = pcGetDetachedState();
		if ((id != null) && (id != PersistenceCapable.DESERIALIZED))
			return Boolean.TRUE;
		if (this.id != null)
			return Boolean.TRUE;
		if (!pcisDetachedStateDefinitive())
			return null;
		if (pcGetDetachedState() == null)
			return Boolean.FALSE;
		return null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Transient, so it is not written out; readObject sets it back to the DESERIALIZED marker.
	 */
	private transient Object pcDetachedState;
	public Object pcGetDetachedState()
	{
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object state) {
		this.pcDetachedState = state;
	}

	/**
	 * Asks whether the manager is serializing before writing the fields, and only in that case
	 * clears the detached state once the write completes.
	 */
	@SuppressWarnings("unused")
	private void writeObject(ObjectOutputStream output) throws IOException
	{
		boolean serializing = pcSerializing();
		output.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);
	}

	/**
	 * Sets the DESERIALIZED marker before reading the fields; pcIsDetached ignores that marker and
	 * falls back to checking the id.
	 */
	@SuppressWarnings("unused")
	private void readObject(ObjectInputStream input)
	throws IOException, ClassNotFoundException
	{
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		input.defaultReadObject();
	}

}
