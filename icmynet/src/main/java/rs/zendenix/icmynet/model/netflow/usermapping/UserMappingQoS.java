/*
 * Defines an abstract persistent record of one user's traffic for one ToS value at one time,
 * holding packet, byte and flow counters for upload and download. Its public getters and setters
 * go through static pc helpers. The helpers touch the field directly when no OpenJPA StateManager
 * is attached and report the access or change to the manager when one is. Ten managed fields are
 * numbered by their alphabetical order in pcFieldNames. The provide, replace and copy switches and
 * the metadata arrays registered with PCRegistry must all keep that numbering. The readObject and
 * writeObject hooks adjust the detached state that pcIsDetached inspects.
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

import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * Both pcNewInstance variants throw UserException, so instances can only be concrete subclasses.
 * With TABLE_PER_CLASS, each of those subclasses maps to its own table.
 */
@MappedSuperclass
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
public abstract class UserMappingQoS extends CommonEntity implements Serializable, PersistenceCapable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns this on insert. The same value is wrapped in a LongId to form the
	 * object identity.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;
	
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;
	
	@Column(name="user_id")
	private Long userId;
	
	/**
	 * This is a primitive int, so unlike the other counters it can never be null: it starts at 0,
	 * and pcClearFields resets it to 0.
	 */
	@Column(name="tos")
	private int tosNumber;
	
	@Column(name="pack_upload")
	private Long packetsSrc;
	
	/**
	 * Only the two byte counters carry a MapsTo tag, naming BYTES_UPLOAD here and BYTES_DOWNLOAD
	 * below; the packet and flow counters have none.
	 */
	@Column(name="byte_upload")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_UPLOAD)
	private Long bytesSrc;
	
	@Column(name="byte_download")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_DOWNLOAD)
	private Long bytesDst;
	
	@Column(name="pack_download")
	private Long packetsDst;
	
	@Column(name="flow_upload")
	private Long flowsSrc;
	
	@Column(name="flow_download")
	private Long flowsDst;
	
	/**
	 * Each getter reads through its pc helper, so a managed instance hears about the access before
	 * the field is read.
	 */
	public Long getId() {
		return this.pcGetid(this);
	}

	/**
	 * Each setter writes through its pc helper, so a managed instance passes the old and new
	 * values to its state manager instead of assigning directly.
	 */
	public void setId(Long id) {
		this.pcSetid(this, id);
	}

	@Override
	public Date getTime() {
		return this.pcGettime(this);
	}

	public void setTime(Date time) {
		this.pcSettime(this, time);
	}

	public Long getUserId() {
		return this.pcGetuserId(this);
	}

	public void setUserId(Long userId) {
		this.pcSetuserId(this, userId);
	}

	public int getTosNumber() {
		return this.pcGettosNumber(this);
	}
	
	public void setTosNumber(int tosNumber) {
		this.pcSettosNumber(this, tosNumber);
	}
	
	public Long getPacketsSrc() {
		return this.pcGetpacketsSrc(this);
	}

	public void setPacketsSrc(Long packetsSrc) {
		this.pcSetpacketsSrc(this, packetsSrc);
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
	 * The series key is the ToS number, autoboxed to an Integer; it is read through the same
	 * helper as getTosNumber.
	 */
	@Override
	public Object getSeriesId() {
		return pcGettosNumber(this);
	}

	public int pcGetEnhancementContractVersion()
	{
		return 1674154;
	}
	/**
	 * These Class caches are null until class$ first resolves them; later lookups reuse the cached
	 * value.
	 */
	static java.lang.Class class$Ljava$lang$Long;
	static java.lang.Class class$Ljava$util$Date;
	static java.lang.Class class$Lrs$zendenix$icmynet$model$netflow$usermapping$UserMappingQoS;
	/**
	 * This is null while the instance is unmanaged. Every pc helper and status query checks it
	 * first and falls back to plain field access or a default answer.
	 */
	protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
	/**
	 * readObject sets this to DESERIALIZED, and writeObject clears it when the state manager
	 * reports serializing. pcIsDetached reads it.
	 */
	private transient Object pcDetachedState;

	/**
	 * Resets all ten managed fields without telling any state manager; tosNumber gets 0 because an
	 * int cannot hold null.
	 */
	protected void pcClearFields()
	{
		this .
				bytesDst = null;
		this .
				bytesSrc = null;
		this .
				flowsDst = null;
		this .
				flowsSrc = null;
		this .
				id = null;
		this .
				packetsDst = null;
		this .
				packetsSrc = null;
		this .
				time = null;
		this .
				tosNumber = 0;
		this .
				userId = null;
	}

	/**
	 * The class is abstract, so creating a new instance from a state manager is refused with
	 * UserException.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
			org.apache.openjpa.enhance.StateManager sm,
			java.lang.Object oid, boolean clear)
	{
	 throw new UserException
		();
	}

	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
			org.apache.openjpa.enhance.StateManager sm,
			boolean clear)
	{
	 throw new UserException
		();
	}
 
	/**
	 * This count must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the case
	 * count (0 to 9) in each switch. Adding a persistent field means updating all of them
	 * together.
	 */
	protected static int pcGetManagedFieldCount()
	{
		return 10;
	}
	/**
	 * Neither overload copies key fields into an existing id; both throw InternalException. Ids
	 * are built fresh by pcNewObjectIdInstance instead.
	 */
	public void pcCopyKeyFieldsToObjectId(
			org.apache.openjpa.enhance.FieldSupplier fs, Object oid)
	{
	 throw new org.apache.openjpa.util.InternalException
	();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid)
	{
	 throw new org.apache.openjpa.util.InternalException
	();
	}

	/**
	 * Slot 4 is id in the alphabetical numbering. For example, a LongId holding 42 is handed to
	 * the consumer as Long 42 for field 4.
	 */
	public void pcCopyKeyFieldsFromObjectId(
			org.apache.openjpa.enhance.FieldConsumer fc, Object oid)
	{
		org.apache.openjpa.util.LongId id = (org.apache.openjpa.util.LongId)oid;
		fc.storeObjectField(4 + pcInheritedFieldCount, new Long(
			id.getId()));
	}

	/**
	 * Assigns id straight from the LongId, bypassing the state manager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid)
	{
		org.apache.openjpa.util.LongId id = (org.apache.openjpa.util.LongId)oid;
	  this.id = new Long(id.getId());
	}

	/**
	 * Resolves and caches this abstract class on first call. Every LongId built here therefore
	 * names this class as owner, whichever subclass the row belongs to.
	 */
	public Class pcGetIDOwningClass()
	{
		return class$Lrs$zendenix$icmynet$model$netflow$usermapping$UserMappingQoS != null ? class$Lrs$zendenix$icmynet$model$netflow$usermapping$UserMappingQoS : (class$Lrs$zendenix$icmynet$model$netflow$usermapping$UserMappingQoS = class$
				("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoS"));
	}

	/**
	 * The argument is cast to String and parsed by LongId, so passing any other type throws
	 * ClassCastException.
	 */
	public Object pcNewObjectIdInstance(Object oid)
	{
		return new org.apache.openjpa.util.LongId(pcGetIDOwningClass(), (String)oid);
	}

	/**
	 * Reads the raw id field without calling accessingField, so the LongId holds whatever value is
	 * currently loaded.
	 */
	@Override
	public Object pcNewObjectIdInstance()
	{
		return new org.apache.openjpa.util.LongId(pcGetIDOwningClass(), id);
	}

	/**
	 * Converts a checked ClassNotFoundException into NoClassDefFoundError, so static
	 * initialisation fails with an Error rather than a checked exception.
	 */
	static java.lang.Class class$(java.lang.String name)
	{
		try
		{
			return java.lang.Class.forName(name);
		}
	  catch(java.lang.ClassNotFoundException e)
		{
			throw new java.lang.NoClassDefFoundError(e.
					getMessage());
		}
	}

	/**
	 * This field is private and is never assigned here, so it stays 0. Field numbers therefore
	 * equal the local indexes 0 to 9.
	 */
	private static int pcInheritedFieldCount;
	/**
	 * The array order fixes the field numbers: bytesDst is 0, id is 4, time is 7, tosNumber is 8
	 * and userId is 9. Reordering this array without changing every switch would mix up the
	 * fields.
	 */
	private static java.lang.String[] pcFieldNames =
	{ "bytesDst", "bytesSrc", "flowsDst", "flowsSrc", "id", "packetsDst",
				"packetsSrc", "time", "tosNumber", "userId" };
	/**
	 * The entries follow pcFieldNames position for position: Date at index 7, int.class at index 8
	 * for the primitive tosNumber, and Long everywhere else.
	 */
	private static java.lang.Class[] pcFieldTypes =
	{ class$Ljava$lang$Long != null ? class$Ljava$lang$Long : (class$Ljava$lang$Long = class$("java.lang.Long")),
				class$Ljava$lang$Long != null ? class$Ljava$lang$Long : (class$Ljava$lang$Long = class$("java.lang.Long")),
				class$Ljava$lang$Long != null ? class$Ljava$lang$Long : (class$Ljava$lang$Long = class$("java.lang.Long")),
				class$Ljava$lang$Long != null ? class$Ljava$lang$Long : (class$Ljava$lang$Long = class$("java.lang.Long")),
				class$Ljava$lang$Long != null ? class$Ljava$lang$Long : (class$Ljava$lang$Long = class$("java.lang.Long")),
				class$Ljava$lang$Long != null ? class$Ljava$lang$Long : (class$Ljava$lang$Long = class$("java.lang.Long")),
				class$Ljava$lang$Long != null ? class$Ljava$lang$Long : (class$Ljava$lang$Long = class$("java.lang.Long")),
				class$Ljava$util$Date != null ? class$Ljava$util$Date : (class$Ljava$util$Date = class$("java.util.Date")),
				int.class,
				class$Ljava$lang$Long != null ? class$Ljava$lang$Long : (class$Ljava$lang$Long = class$("java.lang.Long")) };
	private static byte[] pcFieldFlags =
	{ (byte)26, (byte)26, (byte)26, (byte)26, (byte)26,
				(byte)26, (byte)26, (byte)26, (byte)26, (byte)26 };
	/**
	 * This is never assigned, so null is what gets registered as the persistent superclass.
	 */
	private static Class pcPCSuperclass;

	/**
	 * Runs on class initialisation and registers the field metadata under the alias
	 * UserMappingQoS. It works because the arrays are declared above it and so are already filled
	 * in textual order.
	 */
	static
	{
		org.apache.openjpa.enhance.PCRegistry.register(class$Lrs$zendenix$icmynet$model$netflow$usermapping$UserMappingQoS != null ? class$Lrs$zendenix$icmynet$model$netflow$usermapping$UserMappingQoS : (class$Lrs$zendenix$icmynet$model$netflow$usermapping$UserMappingQoS = class$
				("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoS")),
								pcFieldNames,
					pcFieldTypes,
					pcFieldFlags,
					pcPCSuperclass,
					"UserMappingQoS",
					null);
	}

	public org.apache.openjpa.enhance.StateManager pcGetStateManager()
	{
		return pcStateManager;
	}
	/**
	 * Both instances must share the same non-null state manager, or IllegalArgumentException or
	 * IllegalStateException is thrown. The listed fields are then copied raw, one by one.
	 */
	public void pcCopyFields(java.lang.Object fromObject, int[] fields)
	{
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoS other = (rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoS)fromObject;
		if(other.pcStateManager != this.pcStateManager) throw new java.lang.IllegalArgumentException
		();
		if(this.pcStateManager == null) throw new java.lang.IllegalStateException
		();
		for(int i = 0; i < fields.length; ++i)
			pcCopyField(other,fields[i]);
	}
	/**
	 * This query and the ones after it answer null or false for an unmanaged instance; otherwise
	 * they delegate to the state manager.
	 */
	public java.lang.Object pcGetGenericContext()
	{
		if (this.pcStateManager == null)
			return null;
		else
			return this.pcStateManager.getGenericContext();
	}
	public java.lang.Object pcFetchObjectId()
	{
		if (this.pcStateManager == null)
			return null;

		else
			return this.pcStateManager.fetchObjectId ();
	}
	public boolean pcIsDeleted()
	{
		if (this.pcStateManager == null)
			return false;

		else
			return this.pcStateManager.isDeleted();
	}
	/**
	 * Before reading the dirty flag, asks RedefinitionHelper to run a dirty check against the
	 * manager.
	 */
	public boolean pcIsDirty()
	{
		if (this.pcStateManager == null)
			return false;

		else
		{
			org.apache.openjpa.enhance.StateManager sm = this.pcStateManager;

	 org.apache.openjpa.enhance.RedefinitionHelper.
					dirtyCheck(sm);
			return sm.isDirty();
		}
	}
	public boolean pcIsNew()
	{
		if (this.pcStateManager == null)
			return false;

		else
			return this.pcStateManager.isNew();
	}
	public boolean pcIsPersistent()
	{
		if (this.pcStateManager == null)
			return false;

		else
			return this.pcStateManager.isPersistent();
	}
	public boolean pcIsTransactional()
	{
		if (this.pcStateManager == null)
			return false;

		else
			return this.pcStateManager.isTransactional();
	}
	public boolean pcSerializing()
	{
		if (this.pcStateManager == null)
			return false;

		else
			return this.pcStateManager.serializing();
	}
	public void pcDirty(java.lang.String fieldName)
	{
		if (this.pcStateManager == null)
			return;

		else
			this.pcStateManager.dirty(fieldName);
	}
	public java.lang.Object pcGetVersion()
	{
		if (this.pcStateManager == null)
			return null;

		else
			return this.pcStateManager.getVersion();
	}
	/**
	 * If a manager is already attached, that manager decides the replacement. Otherwise the given
	 * one is taken as is, including null.
	 */
	public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm)
	 throws java.lang.SecurityException
	{
		if (pcStateManager != null)
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		else pcStateManager = sm;
	}
	/**
	 * The checks run in order. Any attached manager gives a definite answer. Without one, a
	 * detached state other than DESERIALIZED means TRUE, and then a non-null id means TRUE. For
	 * example, a deserialized copy with id 7 yields TRUE. With a null id,
	 * pcisDetachedStateDefinitive returns false, so the result is null, meaning unknown.
	 */
	public java.lang.Boolean pcIsDetached()
	{
		if (this.pcStateManager != null)
		{
			if (this.pcStateManager.isDetached())
				return Boolean.TRUE;
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
			return Boolean.TRUE;
		if (this.id != null)
			return Boolean.TRUE;
		if (!pcisDetachedStateDefinitive())
			return null;
		if (pcGetDetachedState() == null)
			return Boolean.FALSE;
		return null;
	}
	private boolean pcisDetachedStateDefinitive()
	{
		return false;
	}
	public java.lang.Object pcGetDetachedState()
	{
		return pcDetachedState;
	}
	public void pcSetDetachedState(java.lang.Object o)
	 {
		pcDetachedState = o;
	}
	/**
	 * Hands the raw value of one field to the state manager, using the int variant for tosNumber.
	 * Numbers outside 0 to 9 throw IllegalArgumentException, and a null manager gives
	 * NullPointerException.
	 */
	public void pcProvideField(int fieldNumber)
	{
		int i = fieldNumber - pcInheritedFieldCount;
		if (i < 0)
			throw new java.lang.IllegalArgumentException();
		switch(i)
		{
		case 0:pcStateManager.providedObjectField(this,fieldNumber,this.bytesDst);
			return;
		case 1:pcStateManager.providedObjectField(this,fieldNumber,this.bytesSrc);
			return;
		case 2:pcStateManager.providedObjectField(this,fieldNumber,this.flowsDst);
			return;
		case 3:pcStateManager.providedObjectField(this,fieldNumber,this.flowsSrc);
			return;
		case 4:pcStateManager.providedObjectField(this,fieldNumber,this.id);
			return;
		case 5:pcStateManager.providedObjectField(this,fieldNumber,this.packetsDst);
			return;
		case 6:pcStateManager.providedObjectField(this,fieldNumber,this.packetsSrc);
			return;
		case 7:pcStateManager.providedObjectField(this,fieldNumber,this.time);
			return;
		case 8:pcStateManager.providedIntField(this,fieldNumber,this.tosNumber);
			return;
		case 9:pcStateManager.providedObjectField(this,fieldNumber,this.userId);
			return;
		}
		throw new java.lang.IllegalArgumentException
		();
	}
	public void pcProvideFields(int[] fieldNumbers)
	{
		for (int i = 0; i < fieldNumbers.length; ++i)
			pcProvideField(fieldNumbers[i]);
	}
	/**
	 * Pulls a value for one field from the state manager and assigns it raw, after a cast to Long
	 * or Date. A value of any other type from the manager throws ClassCastException.
	 */
	public void pcReplaceField(int fieldNumber)
	{
		int i =
				fieldNumber - pcInheritedFieldCount;
		if (i < 0)
			throw new java.lang.IllegalArgumentException();

		switch(i)
		{
				case 0:
				this .
						bytesDst =
						(java.lang.Long)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;
				case 1:
				this .
						bytesSrc =
						(java.lang.Long)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;
				case 2:
				this .
						flowsDst =
						(java.lang.Long)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;
				case 3:
				this .
						flowsSrc =
						(java.lang.Long)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;
				case 4:
				this .
						id =
						(java.lang.Long)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;
				case 5:
				this .
						packetsDst =
						(java.lang.Long)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;
				case 6:
				this .
						packetsSrc =
						(java.lang.Long)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;
				case 7:
				this .
						time =
						(java.util.Date)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;
				case 8:
				this .
						tosNumber =
						pcStateManager.replaceIntField(this,
								fieldNumber);
				return;
				case 9:
				this .
						userId =
						(java.lang.Long)pcStateManager.replaceObjectField(
								this,
								fieldNumber);
				return;

		}
		throw new java.lang.IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fieldNumbers)
	{
		for (int i = 0; i < fieldNumbers.length; ++i)
			pcReplaceField(fieldNumbers[i]);
	}

	/**
	 * Copies one field straight from the other instance, with no notification; pcCopyFields has
	 * already checked that both share the manager.
	 */
	protected void pcCopyField(
			rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoS pc,
			int field)
	{
		int i =
				field - pcInheritedFieldCount;
		if (i < 0)
			throw new java.lang.IllegalArgumentException();

		switch(i)
		{
				case 0:
				this .
						bytesDst =
						pc.bytesDst;
				return;
				case 1:
				this .
						bytesSrc =
						pc.bytesSrc;
				return;
				case 2:
				this .
						flowsDst =
						pc.flowsDst;
				return;
				case 3:
				this .
						flowsSrc =
						pc.flowsSrc;
				return;
				case 4:
				this .
						id =
						pc.id;
				return;
				case 5:
				this .
						packetsDst =
						pc.packetsDst;
				return;
				case 6:
				this .
						packetsSrc =
						pc.packetsSrc;
				return;
				case 7:
				this .
						time =
						pc.time;
				return;
				case 8:
				this .
						tosNumber =
						pc.tosNumber;
				return;
				case 9:
				this .
						userId =
						pc.userId;
				return;

		}
		throw new java.lang.IllegalArgumentException();
	}

	/**
	 * Every getter helper follows this pattern. When unmanaged it returns the field. When managed
	 * it first calls accessingField with the field number, here 0, so the manager can act before
	 * the read.
	 */
	private static final Long pcGetbytesDst(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.bytesDst;
		int i = pcInheritedFieldCount + 0;
		s.pcStateManager.accessingField(i);
		return s.bytesDst;
	}

	/**
	 * Every setter helper follows this pattern. When unmanaged it assigns directly. When managed
	 * it only passes the field number, old value and new value to the manager, and leaves the
	 * field itself untouched here.
	 */
	private static final void pcSetbytesDst(UserMappingQoS s, Long bytesDst)
	{
		if (s.pcStateManager == null)
		{
			s.bytesDst = bytesDst;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 0, s.bytesDst, bytesDst, 0);
	}

	private static final Long pcGetbytesSrc(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.bytesSrc;
		int i = pcInheritedFieldCount + 1;
		s.pcStateManager.accessingField(i);
		return s.bytesSrc;
	}

	private static final void pcSetbytesSrc(UserMappingQoS s, Long bytesSrc)
	{
		if (s.pcStateManager == null)
		{
			s.bytesSrc = bytesSrc;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 1, s.bytesSrc, bytesSrc, 0);
	}

	private static final Long pcGetflowsDst(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.flowsDst;
		int i = pcInheritedFieldCount + 2;
		s.pcStateManager.accessingField(i);
		return s.flowsDst;
	}

	private static final void pcSetflowsDst(UserMappingQoS s, Long flowsDst)
	{
		if (s.pcStateManager == null)
		{
			s.flowsDst = flowsDst;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 2, s.flowsDst, flowsDst, 0);
	}

	private static final Long pcGetflowsSrc(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.flowsSrc;
		int i = pcInheritedFieldCount + 3;
		s.pcStateManager.accessingField(i);
		return s.flowsSrc;
	}

	private static final void pcSetflowsSrc(UserMappingQoS s, Long flowsSrc)
	{
		if (s.pcStateManager == null)
		{
			s.flowsSrc = flowsSrc;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 3, s.flowsSrc, flowsSrc, 0);
	}

	/**
	 * Field number 4 here matches the slot used by pcCopyKeyFieldsFromObjectId.
	 */
	private static final Long pcGetid(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.id;
		int i = pcInheritedFieldCount + 4;
		s.pcStateManager.accessingField(i);
		return s.id;
	}

	private static final void pcSetid(UserMappingQoS s, Long id)
	{
		if (s.pcStateManager == null)
		{
			s.id = id;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 4, s.id, id, 0);
	}

	private static final Long pcGetpacketsDst(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.packetsDst;
		int i = pcInheritedFieldCount + 5;
		s.pcStateManager.accessingField(i);
		return s.packetsDst;
	}

	private static final void pcSetpacketsDst(UserMappingQoS s, Long packetsDst)
	{
		if (s.pcStateManager == null)
		{
			s.packetsDst = packetsDst;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 5, s.packetsDst, packetsDst, 0);
	}

	private static final Long pcGetpacketsSrc(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.packetsSrc;
		int i = pcInheritedFieldCount + 6;
		s.pcStateManager.accessingField(i);
		return s.packetsSrc;
	}

	private static final void pcSetpacketsSrc(UserMappingQoS s, Long packetsSrc)
	{
		if (s.pcStateManager == null)
		{
			s.packetsSrc = packetsSrc;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 6, s.packetsSrc, packetsSrc, 0);
	}

	private static final Date pcGettime(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.time;
		int i = pcInheritedFieldCount + 7;
		s.pcStateManager.accessingField(i);
		return s.time;
	}

	private static final void pcSettime(UserMappingQoS s, Date time)
	{
		if (s.pcStateManager == null)
		{
			s.time = time;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 7, s.time, time, 0);
	}

	/**
	 * This is the int variant at field number 8; getSeriesId calls it directly as well.
	 */
	private static final int pcGettosNumber(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.tosNumber;
		int i = pcInheritedFieldCount + 8;
		s.pcStateManager.accessingField(i);
		return s.tosNumber;
	}

	/**
	 * Uses settingIntField, so the old and new values travel as primitives rather than boxed
	 * Longs.
	 */
	private static final void pcSettosNumber(UserMappingQoS s, int tosNumber)
	{
		if (s.pcStateManager == null)
		{
			s.tosNumber = tosNumber;
			return;
		}
		s.pcStateManager.settingIntField(s, pcInheritedFieldCount + 8, s.tosNumber, tosNumber, 0);
	}

	private static final Long pcGetuserId(UserMappingQoS s)
	{
		if (s.pcStateManager == null)
			return s.userId;
		int i = pcInheritedFieldCount + 9;
		s.pcStateManager.accessingField(i);
		return s.userId;
	}

	private static final void pcSetuserId(UserMappingQoS s, Long userId)
	{
		if (s.pcStateManager == null)
		{
			s.userId = userId;
			return;
		}
		s.pcStateManager.settingObjectField(s, pcInheritedFieldCount + 9, s.userId, userId, 0);
	}

	/**
	 * Custom hook that Java serialization calls for this class.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		// Asked once before writing. It is false when no manager is attached, and in that case the
		// detached state is left as it was.
		boolean serializing = pcSerializing();
		stream.defaultWriteObject();
		// detached state is not carried over once the state manager has serialized this instance
		if (serializing)
			pcSetDetachedState(null);
	}

	/**
	 * Marks the copy DESERIALIZED before its fields are read. pcIsDetached treats that marker as
	 * inconclusive and goes on to test id.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}
}
