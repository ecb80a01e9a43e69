/*
 * Defines an abstract persistent base for records that tie a pattern, a subnet and a subnet set to
 * a port and a timestamp, and that carry twelve traffic counters: bytes, packets and flows, each
 * split into in/out and source/destination. Each property getter and setter goes through a private
 * static pcGet/pcSet helper. The helper reads or writes the field directly when no OpenJPA
 * StateManager is attached, and otherwise reports the access or change to that manager by field
 * index. A field's index is its position in the alphabetically ordered pcFieldNames array plus
 * pcInheritedFieldCount, and pcReplaceField, pcProvideField, pcCopyField and every helper use that
 * same numbering, so they must stay in step. Custom writeObject and readObject hooks keep the
 * detached state consistent across Java serialization.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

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
import javax.persistence.ManyToOne;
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
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

/**
 * Mapped superclass with table-per-class inheritance, so the columns below live in each concrete
 * subclass's table. The class is abstract and cannot be instantiated, which is why both
 * pcNewInstance variants throw.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class PatternSubnetService extends CommonEntity implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	/**
	 * Database-assigned identity that stays 0 until the row is inserted. pcIsDetached treats any
	 * nonzero id as a sign the record was persisted, so the 0 default carries meaning.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
		private long id;
	
	/**
	 * Stored as a full timestamp with both date and time; getTime exposes it as the CommonEntity
	 * override.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;
	
	/**
	 * Pattern, subnet and subnet set are each a many-to-one reference held as a foreign-key
	 * column, so many records may point at the same target.
	 */
	@ManyToOne
	@JoinColumn(name = "pattern")
    private Pattern pattern;
	
	@ManyToOne
	@JoinColumn(name = "subnet")
    private Subnet subnet;
	
	@ManyToOne
	@JoinColumn(name = "set")
    private SubnetSet set;
	
	/**
	 * Also returned as the series id by getSeriesId.
	 */
	@Column(name = "port")
	private int portNumber;
	
	/**
	 * Only the four byte counters carry MapsTo, each linking to a matching
	 * NetFlowAlarmVolumeThresholds target; the packet and flow counters have no such link.
	 */
	@Column(name = "byte_in_src")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN_SRC)
	private long bytesInSrc;
	
	@Column(name = "byte_in_dst")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN_DST)
	private long bytesInDst;
	
	@Column(name = "byte_out_src")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT_SRC)
	private long bytesOutSrc;
	
	@Column(name = "byte_out_dst")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT_DST)
	private long bytesOutDst;
	
	/**
	 * Packet counters use the same split as the bytes: direction (in/out) crossed with endpoint
	 * (src/dst).
	 */
	@Column(name = "pack_in_src")
	private long packetsInSrc;
	@Column(name = "pack_in_dst")
	private long packetsInDst;
	@Column(name = "pack_out_src")
	private long packetsOutSrc;
	@Column(name = "pack_out_dst")
	private long packetsOutDst;
	
	/**
	 * Flow counters, split the same way as bytes and packets.
	 */
	@Column(name = "flow_in_src")
	private long flowsInSrc;
	@Column(name = "flow_in_dst")
	private long flowsInDst;
	@Column(name = "flow_out_src")
	private long flowsOutSrc;
	@Column(name = "flow_out_dst")
	private long flowsOutDst;

	/**
	 * Goes through pcGetid, so a managed instance reports the read to its StateManager before the
	 * value is returned.
	 */
	public long getId() {
		return pcGetid(this);
	}

	/**
	 * On a managed instance the new id is handed to the StateManager instead of being written
	 * here; without a manager it is a plain assignment.
	 */
	public void setId(long id) {
		pcSetid(this, id);
	}

	@Override
	public Date getTime() {
		return pcGettime(this);
	}

	public void setTime(Date time) {
		pcSettime(this, time);
	}

	public Pattern getPattern() {
		return pcGetpattern(this);
	}

	public void setPattern(Pattern pattern) {
		pcSetpattern(this, pattern);
	}

	public Subnet getSubnet() {
		return pcGetsubnet(this);
	}

	public void setSubnet(Subnet subnet) {
		pcSetsubnet(this, subnet);
	}

	/**
	 * The accessor names say SubnetSet, while the field, its join column and its pcFieldNames
	 * entry are all named set.
	 */
	public SubnetSet getSubnetSet() {
		return pcGetset(this);
	}

	public void setSubnetSet(SubnetSet set) {
		pcSetset(this, set);
	}

	public int getPortNumber() {
		return pcGetportNumber(this);
	}

	public void setPortNumber(int portNumber) {
		pcSetportNumber(this, portNumber);
	}

	public long getBytesInSrc() {
		return pcGetbytesInSrc(this);
	}

	public void setBytesInSrc(long bytesInSrc) {
		pcSetbytesInSrc(this, bytesInSrc);
	}

	public long getBytesInDst() {
		return pcGetbytesInDst(this);
	}

	public void setBytesInDst(long bytesInDst) {
		pcSetbytesInDst(this, bytesInDst);
	}

	public long getBytesOutSrc() {
		return pcGetbytesOutSrc(this);
	}

	public void setBytesOutSrc(long bytesOutSrc) {
		pcSetbytesOutSrc(this, bytesOutSrc);
	}

	public long getBytesOutDst() {
		return pcGetbytesOutDst(this);
	}

	public void setBytesOutDst(long bytesOutDst) {
		pcSetbytesOutDst(this, bytesOutDst);
	}

	public long getPacketsInSrc() {
		return pcGetpacketsInSrc(this);
	}

	public void setPacketsInSrc(long packetsInSrc) {
		pcSetpacketsInSrc(this, packetsInSrc);
	}

	public long getPacketsInDst() {
		return pcGetpacketsInDst(this);
	}

	public void setPacketsInDst(long packetsInDst) {
		pcSetpacketsInDst(this, packetsInDst);
	}

	public long getPacketsOutSrc() {
		return pcGetpacketsOutSrc(this);
	}

	public void setPacketsOutSrc(long packetsOutSrc) {
		pcSetpacketsOutSrc(this, packetsOutSrc);
	}

	public long getPacketsOutDst() {
		return pcGetpacketsOutDst(this);
	}

	public void setPacketsOutDst(long packetsOutDst) {
		pcSetpacketsOutDst(this, packetsOutDst);
	}

	public long getFlowsInSrc() {
		return pcGetflowsInSrc(this);
	}

	public void setFlowsInSrc(long flowsInSrc) {
		pcSetflowsInSrc(this, flowsInSrc);
	}

	public long getFlowsInDst() {
		return pcGetflowsInDst(this);
	}

	public void setFlowsInDst(long flowsInDst) {
		pcSetflowsInDst(this, flowsInDst);
	}

	public long getFlowsOutSrc() {
		return pcGetflowsOutSrc(this);
	}

	public void setFlowsOutSrc(long flowsOutSrc) {
		pcSetflowsOutSrc(this, flowsOutSrc);
	}

	public long getFlowsOutDst() {
		return pcGetflowsOutDst(this);
	}

	public void setFlowsOutDst(long flowsOutDst) {
		pcSetflowsOutDst(this, flowsOutDst);
	}

	/**
	 * Boxes the port number as an Integer, so records with equal ports share a series id. For
	 * example, port 443 yields 443 whatever the subnet or pattern.
	 */
	@Override
	public Object getSeriesId() {
		return pcGetportNumber(this);
	}

	
	
	// Generated by openjpa compiler
	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetEnhancementContractVersion()
	 */
	@Override
    public int pcGetEnhancementContractVersion() {
	    
	    // Returned unchanged to the runtime for its contract check.
	    return 1674154;
    }

    /**
     * Resets all 18 managed fields to Java defaults: 0 for numbers and null for references. The
     * order matches pcFieldNames.
     */
    protected void pcClearFields() {
	    
        bytesInDst = 0;
	    bytesInSrc = 0;
	    bytesOutDst = 0;
	    bytesOutSrc = 0;
	    flowsInDst = 0;
	    flowsInSrc = 0;
	    flowsOutDst = 0;
	    flowsOutSrc = 0;
	    id = 0;
	    packetsInDst = 0;
	    packetsInSrc = 0;
	    packetsOutDst = 0;
	    packetsOutSrc = 0;
	    pattern = null;
	    portNumber = 0;
	    set = null;
	    subnet = null;
	    time = null;
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, java.lang.Object, boolean)
	 */
	@Override
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
	        boolean clear) {
	    
	    // The class is abstract, so there is no instance to build; the runtime has to call
	    // pcNewInstance on a concrete subclass.
	    throw new UserException();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, boolean)
	 */
	@Override
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
	    
	    throw new UserException();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceField(int)
	 */
	@Override
    public void pcReplaceField(int idx) {
	    // Converts the absolute index into the local index used by pcFieldNames. A negative result
	    // would belong to a superclass and is rejected. Example: with an offset of 0, index 8
	    // selects id and pulls a new long from the manager.
	    int field = idx - pcInheritedFieldCount;
		if (field < 0)
			throw new IllegalArgumentException ();
		// Each case pulls the new value with the type-matching replace call and casts object
		// fields to their declared type. Any local index above 17 falls through to the exception
		// below.
		switch (field) {
			case 0: bytesInDst = pcStateManager.replaceLongField (this, idx); return;
			case 1: bytesInSrc = pcStateManager.replaceLongField (this, idx); return;
			case 2: bytesOutDst = pcStateManager.replaceLongField (this, idx); return;
			case 3: bytesOutSrc = pcStateManager.replaceLongField (this, idx); return;
			case 4: flowsInDst = pcStateManager.replaceLongField (this, idx); return;
			case 5: flowsInSrc = pcStateManager.replaceLongField (this, idx); return;
			case 6: flowsOutDst = pcStateManager.replaceLongField (
				this, idx); return;
			case 7: flowsOutSrc = pcStateManager.replaceLongField (
				this, idx); return;
			case 8: id = pcStateManager.replaceLongField (this, idx); return;
			case 9: packetsInDst = pcStateManager.replaceLongField (
				this, idx); return;
			case 10: packetsInSrc = pcStateManager.replaceLongField (
				this, idx); return;
			case 11: packetsOutDst = pcStateManager.replaceLongField (
				this, idx); return;
			case 12: packetsOutSrc = pcStateManager.replaceLongField (
				this, idx); return;
			case 13: pattern = (Pattern) pcStateManager.replaceObjectField (
				this, idx); return;
			case 14: portNumber = pcStateManager.replaceIntField (this, idx); return;
			case 15: set = (SubnetSet) pcStateManager.replaceObjectField (
				this, idx); return;
			case 16: subnet = (Subnet) pcStateManager.replaceObjectField (
				this, idx); return;
			case 17: time = (Date) pcStateManager.replaceObjectField (this, idx);
				return;
		}
		throw new IllegalArgumentException ();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceFields(int[])
	 */
	@Override
    public void pcReplaceFields(int[] fields) {
	    // Fields are replaced in the order given. A bad index throws midway and leaves the earlier
	    // fields already replaced.
	    for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideField(int)
	 */
	@Override
    public void pcProvideField(int idx) {
	    // Mirror of pcReplaceField with the same local numbering, but it pushes the current value
	    // to the manager instead of pulling a new one.
	    int field = idx - pcInheritedFieldCount;
		if (field < 0)
			throw new IllegalArgumentException ();
		switch (field) {
			case 0: pcStateManager.providedLongField (this, idx, bytesInDst); return;
			case 1: pcStateManager.providedLongField (this, idx, bytesInSrc); return;
			case 2: pcStateManager.providedLongField (this, idx, bytesOutDst); return;
			case 3: pcStateManager.providedLongField (this, idx, bytesOutSrc); return;
			case 4: pcStateManager.providedLongField (this, idx, flowsInDst); return;
			case 5: pcStateManager.providedLongField (this, idx, flowsInSrc); return;
			case 6: pcStateManager.providedLongField (
				this, idx, flowsOutDst); return;
			case 7: pcStateManager.providedLongField (
				this, idx, flowsOutSrc); return;
			case 8: pcStateManager.providedLongField (this, idx, id); return;
			case 9: pcStateManager.providedLongField (
				this, idx, packetsInDst); return;
			case 10: pcStateManager.providedLongField (
				this, idx, packetsInSrc); return;
			case 11: pcStateManager.providedLongField (
				this, idx, packetsOutDst); return;
			case 12: pcStateManager.providedLongField (
				this, idx, packetsOutSrc); return;
			case 13: pcStateManager.providedObjectField (
				this, idx, pattern); return;
			case 14: pcStateManager.providedIntField (this, idx, portNumber); return;
			case 15: pcStateManager.providedObjectField (
				this, idx, set); return;
			case 16: pcStateManager.providedObjectField (
				this, idx, subnet); return;
			case 17: pcStateManager.providedObjectField (this, idx, time);
				return;
		}
		throw new IllegalArgumentException (); 
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideFields(int[])
	 */
	@Override
    public void pcProvideFields(int[] fields) {
	    // Same order and partial-failure behaviour as pcReplaceFields.
	    for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
    }

    /**
     * Copies one field from the given instance into this one by local index. It reads the other
     * instance's fields directly, with no manager calls.
     */
    protected void pcCopyField(PatternSubnetService objectBase, int field) {
	    field -= pcInheritedFieldCount;
		if (field < 0)
			throw new IllegalArgumentException ();
		switch (field) {
			case 0: bytesInDst = objectBase.bytesInDst;
				return;
			case 1: bytesInSrc = objectBase.bytesInSrc;
				return;
			case 2: bytesOutDst = objectBase.bytesOutDst;
				return;
			case 3: bytesOutSrc = objectBase.bytesOutSrc;
				return;
			case 4: flowsInDst = objectBase.flowsInDst;
				return;
			case 5: flowsInSrc = objectBase.flowsInSrc;
				return;
			case 6: flowsOutDst = objectBase.flowsOutDst;
				return;
			case 7: flowsOutSrc = objectBase.flowsOutSrc;
				return;
			case 8: id = objectBase.id;
				return;
			case 9: packetsInDst = objectBase.packetsInDst;
				return;
			case 10: packetsInSrc = objectBase.packetsInSrc;
				return;
			case 11: packetsOutDst = objectBase.packetsOutDst;
				return;
			case 12: packetsOutSrc = objectBase.packetsOutSrc;
				return;
			case 13: pattern = objectBase.pattern;
				return;
			case 14: portNumber = objectBase.portNumber;
				return;
			case 15: set = objectBase.set;
				return;
			case 16: subnet = objectBase.subnet;
				return;
			case 17: time = objectBase.time;
				return;
			}
		throw new IllegalArgumentException ();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyFields(java.lang.Object, int[])
	 */
	@Override
    public void pcCopyFields(Object objectBase, int[] fields) {
		// Despite the variable name, objectBase is the source; pcCopyField writes into this
		// instance.
		PatternSubnetService dst = (PatternSubnetService)objectBase;
		// Both instances must share one manager. A mismatch throws IllegalArgumentException, while
		// two unmanaged instances pass this check and then fail the next with
		// IllegalStateException.
		if (dst.pcStateManager != pcStateManager)
			throw new IllegalArgumentException ();
		if (pcStateManager == null)
			throw new IllegalStateException ();
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(dst, fields[i]);
		}
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetGenericContext()
	 */
	@Override
    public Object pcGetGenericContext() {

        // This and the state queries below return null or false for an unmanaged instance instead
        // of calling through a null manager.
        if (pcStateManager == null)
			return null;
		return pcStateManager.getGenericContext();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcFetchObjectId()
	 */
	@Override
    public Object pcFetchObjectId() {
	    
	    if (pcStateManager == null)
			return null;
		return pcStateManager.fetchObjectId();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDeleted()
	 */
	@Override
    public boolean pcIsDeleted() {
	    
	    if (pcStateManager == null)
			return false;
		return pcStateManager.isDeleted();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDirty()
	 */
	@Override
    public boolean pcIsDirty() {
	    
	    if (pcStateManager == null)
			return false;
		// Runs the helper's dirty check first, so changes not yet recorded can be detected before
		// isDirty is read.
		RedefinitionHelper.dirtyCheck (pcStateManager);
		return pcStateManager.isDirty();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsNew()
	 */
	@Override
    public boolean pcIsNew() {

	    if (pcStateManager == null)
			return false;
		return pcStateManager.isNew();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsPersistent()
	 */
	@Override
    public boolean pcIsPersistent() {
	    
	    if (pcStateManager == null)
			return false;
		return pcStateManager.isPersistent();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsTransactional()
	 */
	@Override
    public boolean pcIsTransactional() {
	    
	    if (pcStateManager == null)
			return false;
		return pcStateManager.isTransactional();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcSerializing()
	 */
    public boolean pcSerializing() {
	    
	    // True only while the attached manager is serializing; writeObject reads this before
	    // writing.
	    if (pcStateManager == null)
			return false;
		return pcStateManager.serializing();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcDirty(java.lang.String)
	 */
	@Override
    public void pcDirty(String fieldName) {
	    
	    // With no manager attached, the dirty notice is dropped.
	    if (pcStateManager == null)
			return;
		pcStateManager.dirty(fieldName);
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetStateManager()
	 */
	@Override
    public StateManager pcGetStateManager() {
	    
	    return pcStateManager;
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetVersion()
	 */
	@Override
    public Object pcGetVersion() {

	    if (pcStateManager == null)
			return null;
		return pcStateManager.getVersion();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceStateManager(org.apache.openjpa.enhance.StateManager)
	 */
	@Override
    public void pcReplaceStateManager(StateManager sm)
	        throws SecurityException {
	    
	    // An attached manager decides what replaces it, and its answer is stored; only an
	    // unmanaged instance takes sm directly.
	    if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier, java.lang.Object)
	 */
	@Override
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
	    
	    throw new InternalException();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyKeyFieldsToObjectId(java.lang.Object)
	 */
	@Override
    public void pcCopyKeyFieldsToObjectId(Object oid) {
	    
	    throw new InternalException();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer, java.lang.Object)
	 */
	@Override
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {

	    // The oid must be a LongId. Its value is stored at index 8 plus the offset, which is the
	    // slot of id in pcFieldNames; for example, LongId 42 becomes storeLongField(8, 42) with a
	    // zero offset.
	    LongId o = (LongId)oid;
		fc.storeLongField (8 + pcInheritedFieldCount, o.getId());
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyKeyFieldsFromObjectId(java.lang.Object)
	 */
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
		// Writes the key straight into id, bypassing the manager.
		LongId o = (LongId)oid;
		id = o.getId();
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetIDOwningClass()
	 */
    public Class pcGetIDOwningClass() {
	    
	    // Object ids built by pcNewObjectIdInstance are tied to this base class.
	    return PatternSubnetService.class;
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewObjectIdInstance(java.lang.Object)
	 */
	@Override
    public Object pcNewObjectIdInstance(Object key) {
	    
	    // The key must be a String, or the cast throws ClassCastException; LongId derives its
	    // numeric value from that text.
	    return new LongId (pcGetIDOwningClass(), (String) key);
    }

	/**
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewObjectIdInstance()
	 */
	@Override
    public Object pcNewObjectIdInstance() {
	    
	    // Reads id directly instead of through pcGetid, so an instance not yet inserted yields an
	    // id of 0.
	    return new LongId (pcGetIDOwningClass(), id);
    }

	/**
	 * Getter pattern used by every helper down to pcGettime, each with its own index. An unmanaged
	 * instance returns the field at once. A managed one first reports accessingField with the
	 * local index plus the offset, so the manager can load the value, and then returns the field.
	 */
	private static final long pcGetbytesInDst(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.bytesInDst;
		int field = 0 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.bytesInDst;
	}

	private static final long pcGetbytesInSrc(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.bytesInSrc;
		int field = 1 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.bytesInSrc;
	}

	private static final long pcGetbytesOutDst(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.bytesOutDst;
		int field = 2 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.bytesOutDst;
	}

	private static final long pcGetbytesOutSrc(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.bytesOutSrc;
		int field = 3 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.bytesOutSrc;
	}

	private static final long pcGetflowsInDst(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.flowsInDst;
		int field = 4 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.flowsInDst;
	}

	private static final long pcGetflowsInSrc(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.flowsInSrc;
		int field = 5 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.flowsInSrc;
	}

	private static final long pcGetflowsOutDst(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.flowsOutDst;
		int field = 6 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.flowsOutDst;
	}

	private static final long pcGetflowsOutSrc(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.flowsOutSrc;
		int field = 7 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.flowsOutSrc;
	}

	/**
	 * Index 8 here must match the slot used by pcCopyKeyFieldsFromObjectId.
	 */
	private static final long pcGetid(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.id;
		int field = 8 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.id;
	}

	private static final long pcGetpacketsInDst(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.packetsInDst;
		int field = 9 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.packetsInDst;
	}

	private static final long pcGetpacketsInSrc(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.packetsInSrc;
		int field = 10 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.packetsInSrc;
	}

	private static final long pcGetpacketsOutDst(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.packetsOutDst;
		int field = 11 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.packetsOutDst;
	}

	private static final long pcGetpacketsOutSrc(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.packetsOutSrc;
		int field = 12 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.packetsOutSrc;
	}

	private static final Pattern pcGetpattern(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.pattern;
		int field = 13 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.pattern;
	}

	private static final int pcGetportNumber(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.portNumber;
		int field = 14 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.portNumber;
	}

	private static final SubnetSet pcGetset(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.set;
		int field = 15 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.set;
	}

	private static final Subnet pcGetsubnet(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.subnet;
		int field = 16 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.subnet;
	}

	private static final Date pcGettime(PatternSubnetService objectBase) {
		if (objectBase.pcStateManager == null)
			return objectBase.time;
		int field = 17 + pcInheritedFieldCount;
		objectBase.pcStateManager.accessingField (field);
		return objectBase.time;
	}

	/**
	 * Setter pattern used by every helper down to pcSettime. Without a manager the field is
	 * assigned directly. With one, the old and new values go to the manager by index, and this
	 * method never assigns the field itself, so whether and when the value lands is up to the
	 * manager.
	 */
	private static final void pcSetbytesInDst(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.bytesInDst = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			0 + pcInheritedFieldCount, objectBase.bytesInDst,
			val, 0);
	}

	private static final void pcSetbytesInSrc(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.bytesInSrc = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			1 + pcInheritedFieldCount, objectBase.bytesInSrc,
			val, 0);
	}

	private static final void pcSetbytesOutDst(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.bytesOutDst = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			2 + pcInheritedFieldCount, objectBase.bytesOutDst,
			val, 0);
	}

	private static final void pcSetbytesOutSrc(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.bytesOutSrc = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			3 + pcInheritedFieldCount, objectBase.bytesOutSrc,
			val, 0);
	}

	private static final void pcSetflowsInDst(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.flowsInDst = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			4 + pcInheritedFieldCount, objectBase.flowsInDst,
			val, 0);
	}

	private static final void pcSetflowsInSrc(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.flowsInSrc = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			5 + pcInheritedFieldCount, objectBase.flowsInSrc,
			val, 0);
	}

	private static final void pcSetflowsOutDst(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.flowsOutDst = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			6 + pcInheritedFieldCount, objectBase.flowsOutDst,
			val, 0);
	}

	private static final void pcSetflowsOutSrc(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.flowsOutSrc = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			7 + pcInheritedFieldCount, objectBase.flowsOutSrc,
			val, 0);
	}

	/**
	 * Even the id goes through the manager on a managed instance, like any other field.
	 */
	private static final void pcSetid(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.id = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			8 + pcInheritedFieldCount, objectBase.id,
			val, 0);
	}

	private static final void pcSetpacketsInDst(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.packetsInDst = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			9 + pcInheritedFieldCount, objectBase.packetsInDst,
			val, 0);
	}

	private static final void pcSetpacketsInSrc(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.packetsInSrc = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			10 + pcInheritedFieldCount, objectBase.packetsInSrc,
			val, 0);
	}

	private static final void pcSetpacketsOutDst(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.packetsOutDst = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			11 + pcInheritedFieldCount, objectBase.packetsOutDst,
			val, 0);
	}

	private static final void pcSetpacketsOutSrc(PatternSubnetService objectBase,
			long val) {
		if (objectBase.pcStateManager == null) {
			objectBase.packetsOutSrc = val;
			return;
		}
		objectBase.pcStateManager.settingLongField (objectBase, 
			12 + pcInheritedFieldCount, objectBase.packetsOutSrc,
			val, 0);
	}

	private static final void pcSetpattern(PatternSubnetService objectBase,
			Pattern val) {
		if (objectBase.pcStateManager == null) {
			objectBase.pattern = val;
			return;
		}
		objectBase.pcStateManager.settingObjectField (objectBase, 
			13 + pcInheritedFieldCount, objectBase.pattern,
			val, 0);
	}

	/**
	 * portNumber is the only int field, so it alone uses settingIntField; the references and time
	 * use settingObjectField.
	 */
	private static final void pcSetportNumber(PatternSubnetService objectBase,
			int val) {
		if (objectBase.pcStateManager == null) {
			objectBase.portNumber = val;
			return;
		}
		objectBase.pcStateManager.settingIntField (objectBase, 
			14 + pcInheritedFieldCount, objectBase.portNumber,
			val, 0);
	}

	private static final void pcSetset(PatternSubnetService objectBase,
			SubnetSet val) {
		if (objectBase.pcStateManager == null) {
			objectBase.set = val;
			return;
		}
		objectBase.pcStateManager.settingObjectField (objectBase, 
			15 + pcInheritedFieldCount, objectBase.set,
			val, 0);
	}

	private static final void pcSetsubnet(PatternSubnetService objectBase,
			Subnet val) {
		if (objectBase.pcStateManager == null) {
			objectBase.subnet = val;
			return;
		}
		objectBase.pcStateManager.settingObjectField (objectBase, 
			16 + pcInheritedFieldCount, objectBase.subnet,
			val, 0);
	}

	private static final void pcSettime(PatternSubnetService objectBase,
			Date val) {
		if (objectBase.pcStateManager == null) {
			objectBase.time = val;
			return;
		}
		objectBase.pcStateManager.settingObjectField (objectBase, 
			17 + pcInheritedFieldCount, objectBase.time,
			val, 0);
	}

	/**
	 * Added to every local index to form the absolute index the manager sees. It is private and
	 * never assigned here, so it stays 0 and local and absolute indices match.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Managed field names in alphabetical order; a name's position is its local index.
	 * pcFieldTypes and pcFieldFlags must list entries in the same order. Inserting a field shifts
	 * every later index in all switches and helpers.
	 */
	private static String[] pcFieldNames = {"bytesInDst", "bytesInSrc", "bytesOutDst", "bytesOutSrc", "flowsInDst",
			"flowsInSrc", "flowsOutDst", "flowsOutSrc", "id", "packetsInDst", "packetsInSrc", "packetsOutDst",
			"packetsOutSrc", "pattern", "portNumber", "set", "subnet", "time"};

	private static Class[] pcFieldTypes = {long.class, long.class, long.class, long.class, long.class, long.class,
			long.class, long.class, long.class, long.class, long.class, long.class, long.class,
			Pattern.class, int.class, SubnetSet.class, Subnet.class, Date.class};

	/**
	 * One flag byte per field, passed unchanged to PCRegistry.
	 */
	private static byte[] pcFieldFlags = {26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26};

	/**
	 * Never assigned here, so null is registered as the persistent superclass.
	 */
	private static Class pcPCSuperclass;

	// Registers the field metadata of this class with OpenJPA; no instance is supplied since the class is abstract.
	static {
		PCRegistry.register(
			PatternSubnetService.class,
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"PatternSubnetService",
			null);
	}

	/**
	 * Transient, so Java serialization never writes the manager. A null value means the instance
	 * is unmanaged, and every helper checks for that first.
	 */
	protected transient StateManager pcStateManager;

	protected static int pcGetManagedFieldCount() {
	    
	    // Must equal the number of entries in pcFieldNames, which is 18.
	    return 18;
    }

	/**
	 * Transient holder for detached state: readObject sets it to the DESERIALIZED marker, and
	 * writeObject may clear it.
	 */
	private transient Object pcDetachedState;

	/**
	 * Tri-state result: TRUE, FALSE, or null when undecided. An attached manager answers directly,
	 * and the later checks run only for unmanaged instances.
	 */
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		// Any detached state other than the DESERIALIZED marker counts as detached.
		if (pcGetDetachedState() != null
		        && pcGetDetachedState() != DESERIALIZED) {
			return Boolean.TRUE;
		}
		// Otherwise a nonzero id shows the record was saved before; for example, an unmanaged
		// instance with id 42 gives TRUE.
		if (id != 0) {
			return Boolean.TRUE;
		}
		if (!pcisDetachedStateDefinitive()) {
			return null;
		} else { 
			if (pcGetDetachedState() == null) {
				return Boolean.FALSE;
			} else {
				return null;
			}
		}
	}

	/**
	 * Returns false, so pcIsDetached answers null whenever its earlier checks are inconclusive.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/**
	 * Stores whatever is passed, including null or the DESERIALIZED marker, without checks.
	 */
	public void pcSetDetachedState(Object detachedState) {
		pcDetachedState = detachedState;
	}

	private void writeObject(java.io.ObjectOutputStream oos) throws IOException {
        // Read before writing, so the clearing below happens only when this write ran while the
        // manager was serializing.
        boolean flag = pcSerializing();

        // The transient manager and detached state are skipped by default serialization.
        oos.defaultWriteObject();

        if (flag) {
            pcSetDetachedState(null);
        }
    }

	private void readObject(java.io.ObjectInputStream ois) throws IOException,
	        ClassNotFoundException {

        // Set before the fields are read. pcIsDetached does not count this marker as detached, so
        // a deserialized unmanaged instance is judged by its id.
        pcSetDetachedState(DESERIALIZED);
        ois.defaultReadObject();

    }

}
