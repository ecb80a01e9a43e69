/*
 * Defines an abstract JPA-mapped base entity that records, for one user and one AS number at a
 * timestamp, upload and download counts of bytes, packets and flows. The public getters and
 * setters go through private static pcGet/pcSet helpers. When an OpenJPA StateManager is attached,
 * those helpers report each read or write to it by field index; when none is attached, they touch
 * the field directly. The state manager loads and flushes values through pcReplaceField and
 * pcProvideField. Both use positions in the alphabetical pcFieldNames array, which the static
 * initializer registers with PCRegistry. The serialization hooks mark deserialized copies so that
 * pcIsDetached can classify them.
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
 * Base class for AS-based user mapping. Not intended to be used by itself,
 * hence the abstract modifier.
 */

@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class UserMappingAS  extends CommonEntity implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned identity key, at managed index 5. It can also be filled from a LongId by
	 * pcCopyKeyFieldsFromObjectId.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;

	/**
	 * Stored as a full timestamp, at managed index 8. It is returned through the getTime override
	 * of CommonEntity.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

    @Column(name="user_id")
	private Long userId;

    /**
     * Stored in the column named "as", at managed index 0. Being a primitive, it reads 0 when
     * never set, never null, and it also serves as the series id.
     */
    @Column(name="as")
    private int asNumber;

    /**
     * The MapsTo annotation names NetFlowAlarmVolumeThresholds.BYTES_UPLOAD as this counter's
     * target; the download counter below names BYTES_DOWNLOAD.
     */
    @Column(name="byte_upload")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_UPLOAD)
    private Long bytesSrc;

    @Column(name="byte_download")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_DOWNLOAD)
    private Long bytesDst;

    /**
     * The packet and flow counters carry only column mappings, with no MapsTo target, unlike the
     * two byte counters.
     */
    @Column(name="pack_upload")
    private Long packetsSrc;
    
    @Column(name="pack_download")
    private Long packetsDst;
    
    @Column(name="flow_upload")
    private Long flowsSrc;

    @Column(name="flow_download")
    private Long flowsDst;
    
    
    /**
	 * Gets the id of this entity
	 *
	 * @return the id
	 */
	public Long getId() {
		// Reads through pcGetid, so an attached state manager is notified, and can load the value,
		// before it is returned.
		return pcGetid(this);
	}

	/**
	 * Sets the id of this entity
	 *
	 * @param id the id to set
	 */
	public void setId(Long id) {
		// Writes through pcSetid; when managed, the state manager records the change instead of
		// the field being assigned here.
		pcSetid(this, id);
	}

	/* (non-Javadoc)
	 * @see rs.zendenix.icmynet.model.netflow.CommonEntity#getTime()
	 */
	@Override
	public Date getTime() {
		// Same managed-read path as the other getters, using index 8.
		return pcGettime(this);
	}

	/**
	 * Sets the timestamp of this object
	 *
	 * @param time the time to set
	 */
	public void setTime(Date time) {
		pcSettime(this, time);
	}

	/**
	 * Gets the user ID of this object
	 *
	 * @return the userId
	 */
	public Long getUserId() {
		return pcGetuserId(this);
	}

	/**
	 * Sets the user ID of this object
	 *
	 * @param userId the userId to set
	 */
	public void setUserId(Long userId) {
		pcSetuserId(this, userId);
	}

	/**
	 * Gets AS number of this object
	 *
	 * @return the asNumber
	 */
	public int getAsNumber() {
		// Returns 0 for an entity whose AS number was never set, because the field is a primitive
		// int.
		return pcGetasNumber(this);
	}

	/**
	 * Sets AS number of this object
	 *
	 * @param asNumber the asNumber to set
	 */
	public void setAsNumber(int asNumber) {
		pcSetasNumber(this, asNumber);
	}

	/**
	 * Gets num. of sent packets
	 *
	 * @return the packetsSrc
	 */
	public Long getPacketsSrc() {
		return pcGetpacketsSrc(this);
	}

	/**
	 * Sets num. of sent packets
	 *
	 * @param packetsSrc the packetsSrc to set
	 */
	public void setPacketsSrc(Long packetsSrc) {
		pcSetpacketsSrc(this, packetsSrc);
	}

	/**
	 * Gets num. of sent Bytes
	 *
	 * @return the bytesSrc
	 */
	public Long getBytesSrc() {
		return pcGetbytesSrc(this);
	}

	/**
	 * Sets num. of sent Bytes
	 *
	 * @param bytesSrc the bytesSrc to set
	 */
	public void setBytesSrc(Long bytesSrc) {
		pcSetbytesSrc(this, bytesSrc);
	}

	/**
	 * Gets num. of downloaded Bytes
	 *
	 * @return the bytesDst
	 */
	public Long getBytesDst() {
		return pcGetbytesDst(this);
	}

	/**
	 * Sets num. of downloaded Bytes
	 *
	 * @param bytesDst the bytesDst to set
	 */
	public void setBytesDst(Long bytesDst) {
		pcSetbytesDst(this, bytesDst);
	}

	/**
	 * Gets num. of downloaded packets
	 *
	 * @return the packetsDst
	 */
	public Long getPacketsDst() {
		return pcGetpacketsDst(this);
	}

	/**
	 * Sets num. of downloaded packets
	 *
	 * @param packetsDst the packetsDst to set
	 */
	public void setPacketsDst(Long packetsDst) {
		pcSetpacketsDst(this, packetsDst);
	}

	/**
	 * Gets num. of sent flows
	 *
	 * @return the flowsSrc
	 */
	public Long getFlowsSrc() {
		return pcGetflowsSrc(this);
	}

	/**
	 * Sets num. of sent flows
	 *
	 * @param flowsSrc the flowsSrc to set
	 */
	public void setFlowsSrc(Long flowsSrc) {
		pcSetflowsSrc(this, flowsSrc);
	}

	/**
	 * Gets num. of downloaded flows
	 *
	 * @return the flowsDst
	 */
	public Long getFlowsDst() {
		return pcGetflowsDst(this);
	}

	/**
	 * Sets num. of downloaded flows
	 *
	 * @param flowsDst the flowsDst to set
	 */
	public void setFlowsDst(Long flowsDst) {
		pcSetflowsDst(this, flowsDst);
	}
    
    /**
     * The series of this entity is identified by its AS number.
     */
    @Override
    public Object getSeriesId() {
        // Autoboxes asNumber to an Integer. Only the AS number is used, so every row sharing an AS
        // number lands in one series whatever its userId or time.
        return pcGetasNumber(this);
    }

	public int pcGetEnhancementContractVersion() {
		// Fixed value reported to OpenJPA as the enhancement contract this class implements; it is
		// returned unchanged.
		return 1674154;
	}

	/**
	 * Resolves a class by name and rethrows ClassNotFoundException as NoClassDefFoundError. This
	 * lets it be called from static field initializers, which cannot throw checked exceptions.
	 */
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets every managed field to its Java default: asNumber to 0, and the nine object fields to
	 * null.
	 */
	protected void pcClearFields()
	{
		this.asNumber = 0;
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
	 * The class is abstract and cannot build an instance of itself, so both pcNewInstance variants
	 * throw UserException.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields)
	{
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields)
	{
		throw new UserException();
	}

	/**
	 * Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags, and the case count of
	 * each switch below. Adding a field means updating all of them together.
	 */
	protected static int pcGetManagedFieldCount()
	{
		return 10;
	}

	public void pcReplaceField(int fieldIndex)
	{
		// Converts the absolute index into a local position in pcFieldNames. For example,
		// fieldIndex 2 minus an inherited count of 0 gives bytesSrc.
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i)
		{
		case 0:
			// asNumber is primitive, so it takes the int-specific call; every other case fetches
			// an Object and casts it to Long or Date.
			this.asNumber = this.pcStateManager.replaceIntField(this, fieldIndex);
			return;
		case 1:
			this.bytesDst = ((Long)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 2:
			this.bytesSrc = ((Long)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 3:
			this.flowsDst = ((Long)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 4:
			this.flowsSrc = ((Long)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 5:
			this.id = ((Long)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 6:
			this.packetsDst = ((Long)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 7:
			this.packetsSrc = ((Long)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 8:
			this.time = ((Date)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		case 9:
			this.userId = ((Long)this.pcStateManager.replaceObjectField(this, fieldIndex));
			return;
		}
		// Reached for any local index of 10 or more; negative ones were rejected above.
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fieldIndices) {
		// Replaces fields in array order; an invalid index throws partway, leaving the earlier
		// fields already replaced.
		for (int i = 0; i < fieldIndices.length; i++)
			pcReplaceField(fieldIndices[i]);
	}

	/**
	 * The reverse of pcReplaceField: it hands the raw field value to the state manager. It reads
	 * the field directly, so no accessingField notification is raised.
	 */
	public void pcProvideField(int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i)
		{
		case 0:
			this.pcStateManager.providedIntField(this, fieldIndex, this.asNumber);
			return;
		case 1:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.bytesDst);
			return;
		case 2:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.bytesSrc);
			return;
		case 3:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.flowsDst);
			return;
		case 4:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.flowsSrc);
			return;
		case 5:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.id);
			return;
		case 6:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.packetsDst);
			return;
		case 7:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.packetsSrc);
			return;
		case 8:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.time);
			return;
		case 9:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.userId);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++)
			pcProvideField(fieldIndices[i]);
	}

	/**
	 * Copies the raw field from source with no state manager call; the same index mapping as
	 * pcReplaceField applies.
	 */
	protected void pcCopyField(UserMappingAS source, int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;
		if (i < 0)
			throw new IllegalArgumentException();
		switch (i)
		{
		case 0:
			this.asNumber = source.asNumber;
			return;
		case 1:
			this.bytesDst = source.bytesDst;
			return;
		case 2:
			this.bytesSrc = source.bytesSrc;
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
			this.time = source.time;
			return;
		case 9:
			this.userId = source.userId;
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object other, int[] fieldIndices) {
		// Throws ClassCastException if other is not a UserMappingAS.
		UserMappingAS source = (UserMappingAS)other;
		// Both checks run before the loop, so a mismatched or missing state manager copies
		// nothing.
		if (source.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fieldIndices.length; i++)
			pcCopyField(source, fieldIndices[i]);
	}

	/**
	 * This and the status queries below delegate to the state manager. They return null or false
	 * for an instance with none attached.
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
		StateManager stateManager = this.pcStateManager;
		// Runs OpenJPA's dirty check on the state manager before asking it, so isDirty reflects
		// that check.
		RedefinitionHelper.dirtyCheck(stateManager);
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
	 * Marks the named field dirty; it is silently ignored when the instance is unmanaged.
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

	public void pcReplaceStateManager(StateManager stateManager)
		throws SecurityException
	{
		// When a manager is already attached, it is asked to replace itself, and whatever it
		// returns is stored, which may differ from the argument. Only an unmanaged instance takes
		// the argument directly.
		if (this.pcStateManager != null)
		{
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	/**
	 * Both variants that copy key fields into an object id always throw InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid)
	{
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid)
	{
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid)
	{
		// Throws ClassCastException unless oid is a LongId. The id is passed to the consumer as
		// managed index 5 plus the inherited count, which is 5 here.
		LongId longId = (LongId)oid;
		consumer.storeObjectField(5 + pcInheritedFieldCount, new Long(longId.getId()));
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid)
	{
		LongId longId = (LongId)oid;
		// Assigns id directly, without notifying any state manager.
		this.id = new Long(longId.getId());
	}

	public Class pcGetIDOwningClass()
	{
		// Resolves the class on first use and caches it in class$userMappingASClass. Ids of every
		// subclass are therefore LongIds owned by UserMappingAS.
		return class$userMappingASClass != null ? class$userMappingASClass : (class$userMappingASClass = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingAS"));
	}

	public Object pcNewObjectIdInstance(Object key)
	{
		// The key must be a String, or the cast throws.
		return new LongId(pcGetIDOwningClass(), (String)key);
	}

	@Override
	public Object pcNewObjectIdInstance()
	{
		// Reads the id field directly rather than through pcGetid, so no access is reported to the
		// state manager.
		return new LongId(pcGetIDOwningClass(), this.id);
	}

	/**
	 * Read pattern shared by every pcGet helper: when unmanaged, return the field directly;
	 * otherwise report accessingField with the absolute index first, here 0 + 0 = 0 for asNumber.
	 */
	private static final int pcGetasNumber(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.asNumber;
		int i = pcInheritedFieldCount + 0;
		mapping.pcStateManager.accessingField(i);
		return mapping.asNumber;
	}

	/**
	 * Write pattern shared by every pcSet helper: when unmanaged, assign directly. When managed,
	 * pass the old and new values to the state manager and leave the field unassigned here.
	 */
	private static final void pcSetasNumber(UserMappingAS mapping, int value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.asNumber = value;
			return;
		}
		mapping.pcStateManager.settingIntField(mapping, pcInheritedFieldCount + 0, mapping.asNumber, value, 0);
	}

	/**
	 * bytesDst uses local index 1; each helper's offset must match its field's position in
	 * pcFieldNames.
	 */
	private static final Long pcGetbytesDst(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.bytesDst;
		int i = pcInheritedFieldCount + 1;
		mapping.pcStateManager.accessingField(i);
		return mapping.bytesDst;
	}

	private static final void pcSetbytesDst(UserMappingAS mapping, Long value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.bytesDst = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 1, mapping.bytesDst, value, 0);
	}

	/**
	 * bytesSrc uses local index 2, following the same read and write pattern.
	 */
	private static final Long pcGetbytesSrc(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.bytesSrc;
		int i = pcInheritedFieldCount + 2;
		mapping.pcStateManager.accessingField(i);
		return mapping.bytesSrc;
	}

	private static final void pcSetbytesSrc(UserMappingAS mapping, Long value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.bytesSrc = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 2, mapping.bytesSrc, value, 0);
	}

	/**
	 * flowsDst uses local index 3 and flowsSrc uses 4.
	 */
	private static final Long pcGetflowsDst(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.flowsDst;
		int i = pcInheritedFieldCount + 3;
		mapping.pcStateManager.accessingField(i);
		return mapping.flowsDst;
	}

	private static final void pcSetflowsDst(UserMappingAS mapping, Long value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.flowsDst = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 3, mapping.flowsDst, value, 0);
	}

	private static final Long pcGetflowsSrc(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.flowsSrc;
		int i = pcInheritedFieldCount + 4;
		mapping.pcStateManager.accessingField(i);
		return mapping.flowsSrc;
	}

	private static final void pcSetflowsSrc(UserMappingAS mapping, Long value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.flowsSrc = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 4, mapping.flowsSrc, value, 0);
	}

	/**
	 * id uses local index 5, matching the index used in pcCopyKeyFieldsFromObjectId.
	 */
	private static final Long pcGetid(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.id;
		int i = pcInheritedFieldCount + 5;
		mapping.pcStateManager.accessingField(i);
		return mapping.id;
	}

	private static final void pcSetid(UserMappingAS mapping, Long value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.id = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 5, mapping.id, value, 0);
	}

	/**
	 * packetsDst uses local index 6 and packetsSrc uses 7.
	 */
	private static final Long pcGetpacketsDst(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.packetsDst;
		int i = pcInheritedFieldCount + 6;
		mapping.pcStateManager.accessingField(i);
		return mapping.packetsDst;
	}

	private static final void pcSetpacketsDst(UserMappingAS mapping, Long value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.packetsDst = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 6, mapping.packetsDst, value, 0);
	}

	private static final Long pcGetpacketsSrc(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.packetsSrc;
		int i = pcInheritedFieldCount + 7;
		mapping.pcStateManager.accessingField(i);
		return mapping.packetsSrc;
	}

	private static final void pcSetpacketsSrc(UserMappingAS mapping, Long value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.packetsSrc = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 7, mapping.packetsSrc, value, 0);
	}

	/**
	 * time uses local index 8, the only Date among the managed fields.
	 */
	private static final Date pcGettime(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.time;
		int i = pcInheritedFieldCount + 8;
		mapping.pcStateManager.accessingField(i);
		return mapping.time;
	}

	private static final void pcSettime(UserMappingAS mapping, Date value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.time = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 8, mapping.time, value, 0);
	}

	/**
	 * userId uses local index 9, the last of the ten managed fields.
	 */
	private static final Long pcGetuserId(UserMappingAS mapping)
	{
		if (mapping.pcStateManager == null)
			return mapping.userId;
		int i = pcInheritedFieldCount + 9;
		mapping.pcStateManager.accessingField(i);
		return mapping.userId;
	}

	private static final void pcSetuserId(UserMappingAS mapping, Long value)
	{
		if (mapping.pcStateManager == null)
		{
			mapping.userId = value;
			return;
		}
		mapping.pcStateManager.settingObjectField(mapping, pcInheritedFieldCount + 9, mapping.userId, value, 0);
	}
	public Boolean pcIsDetached() {
		// An attached manager's answer is final.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// Without a manager, a detached state other than the DESERIALIZED marker counts as
		// detached.
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
			return Boolean.TRUE;
		// An unmanaged instance holding an id also counts as detached; for example, a new object
		// after setId(7L) yields TRUE.
		if (this.id != null)
			return Boolean.TRUE;
		// pcisDetachedStateDefinitive returns false, so an unmanaged instance with no id and no
		// real detached state reaches the final return and yields null, meaning undetermined.
		if (pcisDetachedStateDefinitive()) {
			if (pcGetDetachedState() != null)
				return null;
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

	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Asks whether the state manager is serializing before the fields are written. The
		// detached state is cleared only afterwards, and only in that case.
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Set before the fields are read, so a deserialized copy carries the DESERIALIZED marker
		// that pcIsDetached checks.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	// OpenJPA enhancement state and managed field metadata, registered below
	private transient Object pcDetachedState;

	/**
	 * Null means unmanaged; every accessor and status method branches on this. Being transient, it
	 * is never serialized.
	 */
	protected transient StateManager pcStateManager;
	/**
	 * Alphabetical order; a name's position is the local index used by every switch and
	 * pcGet/pcSet helper.
	 */
	private static String[] pcFieldNames = {"asNumber", "bytesDst", "bytesSrc", "flowsDst", "flowsSrc", "id",
			"packetsDst", "packetsSrc", "time", "userId"};
	/**
	 * One flag byte per field, in pcFieldNames order, passed unchanged to PCRegistry.
	 */
	private static byte[] pcFieldFlags = {26, 26, 26, 26, 26, 26, 26, 26, 26, 26};
	/**
	 * Types in pcFieldNames order: int for asNumber, Date at position 8, and Long elsewhere. The
	 * class$ caches are filled on first use.
	 */
	private static Class[] pcFieldTypes = {int.class,
			UserMappingAS.class$java$lang$Long != null ? UserMappingAS.class$java$lang$Long
			: (UserMappingAS.class$java$lang$Long = class$("java.lang.Long")),
			UserMappingAS.class$java$lang$Long != null ? UserMappingAS.class$java$lang$Long
			: (UserMappingAS.class$java$lang$Long = class$("java.lang.Long")),
			UserMappingAS.class$java$lang$Long != null ? UserMappingAS.class$java$lang$Long
			: (UserMappingAS.class$java$lang$Long = class$("java.lang.Long")),
			UserMappingAS.class$java$lang$Long != null ? UserMappingAS.class$java$lang$Long
			: (UserMappingAS.class$java$lang$Long = class$("java.lang.Long")),
			UserMappingAS.class$java$lang$Long != null ? UserMappingAS.class$java$lang$Long
			: (UserMappingAS.class$java$lang$Long = class$("java.lang.Long")),
			UserMappingAS.class$java$lang$Long != null ? UserMappingAS.class$java$lang$Long
			: (UserMappingAS.class$java$lang$Long = class$("java.lang.Long")),
			UserMappingAS.class$java$lang$Long != null ? UserMappingAS.class$java$lang$Long
			: (UserMappingAS.class$java$lang$Long = class$("java.lang.Long")),
			UserMappingAS.class$java$util$Date != null ? UserMappingAS.class$java$util$Date
			: (UserMappingAS.class$java$util$Date = class$("java.util.Date")),
			UserMappingAS.class$java$lang$Long != null ? UserMappingAS.class$java$lang$Long
			: (UserMappingAS.class$java$lang$Long = class$("java.lang.Long"))};
	/**
	 * Never assigned, so it is registered as null, with no persistence-capable superclass.
	 */
	private static Class pcPCSuperclass;
	/**
	 * Zero, so absolute and local field indexes coincide throughout this class.
	 */
	private static int pcInheritedFieldCount = 0;
	static Class class$java$lang$Long;
	static Class class$java$util$Date;
	static Class class$userMappingASClass;

	static
	{
		// Registers field names, types, flags and the "UserMappingAS" alias with OpenJPA's
		// PCRegistry when the class is initialized.
		PCRegistry.register(class$userMappingASClass != null ? class$userMappingASClass : (class$userMappingASClass = class$("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingAS")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserMappingAS", null);
	}
}
