package rs.zendenix.icmynet.model.netflow;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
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

import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

/**
 * Persistent sample of collector performance, one row per time slot. Access to its fields goes
 * through the pc accessors and mutators below, so a StateManager, when attached, sees every read
 * and write.
 */
@Entity
@Table(schema = "netflow", name = "performance")
@NamedQueries({
    // The store-time query keeps a half-open window: start is excluded and end included. The TW
    // query includes both bounds, so a row stamped exactly at start appears only in the TW query.
    @NamedQuery(
            name = "Performance.getAllPerformance",
            query = "select p from Performance p"
    ),
    @NamedQuery(
            name = "Performance.getWithStoreTimeGreaterThan",
            query = "select p from Performance p where p.write > :storeTime and p.time > :start and p.time <= :end"
    ),
    @NamedQuery(
            name = "Performance.getPerformanceForTW",
            query = "select p from Performance p where p.time >= :start and p.time <= :end"
    )
})
public class Performance implements Serializable, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    // sample length in seconds, set from the aggregation interval on construction
    public static long sampleDuration = 300;

    // Stays null until the database assigns the identity on insert. pcIsDetached reads a non-null
    // id on an unmanaged instance as detached.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Temporal(TemporalType.TIMESTAMP)
    private Date time;

    private Long packets; // total packets

    private Long stored; // written flows

    private Long missed; // missed packets

    private Long taken; // successfully parsed flows

    private Long dropped; // dropped flows

    private Long filtered; // filtered flows

    private Long nodes; // active nodes

    private Long counted; // current counter

    private Long write; // write time in milliseconds

    private Long alarm; // alarm processing time in milliseconds

    private Long aggregate; // aggregation processing time in milliseconds

    private Long heap; // heap usage in kilobytes

    private Long discards; // interface discards

    // The column name differs from the field name; queries in JPQL use emailTime, native SQL uses
    // email.
    @Column(name = "email")
    private Long emailTime;

    // Every construction overwrites the shared static sampleDuration, so all instances divide by
    // the most recently read interval. The static block below constructs one instance when the
    // class loads, so the provider must be reachable then.
    public Performance() {
        // An interval setting of 1 gives 60 seconds; any other value gives 300.
        sampleDuration = AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 1 ? 60 : 5 * 60;
    }

    public Long getId() {
        return pcGetid(this);
    }

    public void setId(Long id) {
        pcSetid(this, id);
    }

    public Date getTime() {
        return pcGettime(this);
    }

    public void setTime(Date time) {
        pcSettime(this, time);
    }

    public Long getPackets() {
        return pcGetpackets(this);
    }

    // With a sampleDuration of 300, 30000 packets give 100.0 per second. A null packets count
    // fails with NullPointerException on unboxing. The other per-second getters follow the same
    // rule.
    public Double getPacketsPerSecond() {
        return (double) pcGetpackets(this)/(double)sampleDuration;
    }

    public void setPackets(Long packets) {
        pcSetpackets(this, packets);
    }

    public Long getStored() {
        return pcGetstored(this);
    }

    public Double getStoredPerSecond() {
        return (double) pcGetstored(this)/(double)sampleDuration;
    }

    public void setStored(Long stored) {
        pcSetstored(this, stored);
    }

    public Long getMissed() {
        return pcGetmissed(this);
    }

    public Double getMissedPerSecond() {
        return (double) pcGetmissed(this)/(double)sampleDuration;
    }

    public void setMissed(Long missed) {
        pcSetmissed(this, missed);
    }

    public Long getTaken() {
        return pcGettaken(this);
    }

    public Double getTakenPerSecond() {
        return (double) pcGettaken(this)/(double)sampleDuration;
    }

    public void setTaken(Long taken) {
        pcSettaken(this, taken);
    }

    public Long getDropped() {
        return pcGetdropped(this);
    }

    public Double getDroppedPerSecond() {
        return (double) pcGetdropped(this)/(double)sampleDuration;
    }

    public void setDropped(Long dropped) {
        pcSetdropped(this, dropped);
    }

    public Long getFiltered() {
        return pcGetfiltered(this);
    }

    public Double getFilteredPerSecond() {
        return (double) pcGetfiltered(this)/(double)sampleDuration;
    }

    public void setFiltered(Long filtered) {
        pcSetfiltered(this, filtered);
    }

    public Long getNodes() {
        return pcGetnodes(this);
    }

    public void setNodes(Long nodes) {
        pcSetnodes(this, nodes);
    }

    public Long getCounted() {
        return pcGetcounted(this);
    }

    public void setCounted(Long counted) {
        pcSetcounted(this, counted);
    }

    public Long getWrite() {
        return pcGetwrite(this);
    }

    // Converts milliseconds to seconds, for example 2500 gives 2.5. A null write throws
    // NullPointerException. The alarm, aggregate and email-time getters behave the same way.
    public Double getWritesInSeconds() {
        return pcGetwrite(this).longValue()/1000.0d;
    }

    public void setWrite(Long write) {
        pcSetwrite(this, write);
    }

    public Long getAlarm() {
        return pcGetalarm(this);
    }

    public Double getAlarmInSeconds() {
        return pcGetalarm(this).longValue()/1000.0d;
    }

    public void setAlarm(Long alarm) {
        pcSetalarm(this, alarm);
    }

    public Long getAggregate() {
        return pcGetaggregate(this);
    }

    public Double getAggregateInSeconds() {
        return pcGetaggregate(this).longValue()/1000.0d;
    }

    public void setAggregate(Long aggregate) {
        pcSetaggregate(this, aggregate);
    }

    public Long getHeap() {
        return pcGetheap(this);
    }

    // Converts kilobytes to bytes, for example 2048 gives 2097152. A null heap throws
    // NullPointerException.
    public Long getHeapInBytes() {
        return pcGetheap(this)*1024;
    }

    public void setHeap(Long heap) {
        pcSetheap(this, heap);
    }

    public Long getDiscards() {
        return pcGetdiscards(this);
    }

    public Double getDiscardsPerSecond() {
        return (double) pcGetdiscards(this)/(double)sampleDuration;
    }

    public void setDiscards(Long discards) {
        pcSetdiscards(this, discards);
    }

    public Long getEmailTime() {
        return pcGetemailTime(this);
    }

    public void setEmailTime(Long timePostEmail) {
        pcSetemailTime(this, timePostEmail);
    }

    public Double getEmailTimeInSeconds() {
        return pcGetemailTime(this).longValue()/1000.0d;
    }

    // Copies the measured values through the mutators, so an attached StateManager records each
    // change. A null remote sets every copied field to null, not left unchanged.
    public void kopiraj(Performance remote) {
        pcSetcounted(this, remote != null ? remote.getCounted() : null);
        pcSetdiscards(this, remote != null ? remote.getDiscards() : null);
        pcSetdropped(this, remote != null ? remote.getDropped() : null);
        pcSetheap(this, remote != null ? remote.getHeap() : null);
        pcSetmissed(this, remote != null ? remote.getMissed() : null);
        pcSetpackets(this, remote != null ? remote.getPackets() : null);
        pcSetstored(this, remote != null ? remote.getStored() : null);
        pcSettaken(this, remote != null ? remote.getTaken() : null);
        pcSettime(this, remote != null ? remote.getTime() : null);
        pcSetwrite(this, remote != null ? remote.getWrite() : null);
        pcSetfiltered(this, remote != null ? remote.getFiltered() : null);
        pcSetnodes(this, remote != null ? remote.getNodes() : null);
        pcSetemailTime(this, remote != null ? remote.getEmailTime() : null);
        pcSetalarm(this, remote != null ? remote.getAlarm() : null);
        pcSetaggregate(this, remote != null ? remote.getAggregate() : null);
    }

public int pcGetEnhancementContractVersion() {
    return 1674154;
}

// Offset added to this class's field indices to get absolute indices. It is never assigned here,
// so it keeps its default of zero.
private static int pcInheritedFieldCount;

// Lazily filled caches of loaded classes, shared by the type table, the registration and the
// LongId factories.
static Class longClass;
static Class dateClass;
static Class performanceClass;

/*
 * <p>The managed field names from this class (does not
 * include inherited fields).</p>
 */
private static String[] pcFieldNames = { "aggregate", "alarm", "counted", "discards", "dropped", "emailTime", "filtered", "heap", "id", "missed", "nodes", "packets", "stored", "taken", "time", "write" };

/*
 * <p>The types of the managed fields from this class (does
 * not include inherited fields).</p>
 */
private static Class[] pcFieldTypes = { longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")), dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")), longClass != null ? longClass : (longClass = classForName("java.lang.Long")) };

/*
 * <p>The flags of each managed field from this class (does not
 * include inherited fields).</p>
 */
private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26 };

/*
 * <p>The PersistenceCapable superclass; null as there is no managed superclass.</p>
 */
private static Class pcPCSuperclass;
protected transient StateManager pcStateManager;

private transient Object pcDetachedState;

static {
    // Static initializers run in textual order, so the name, type and flag tables above are filled
    // before this registration reads them. Names are in alphabetical order and their positions
    // (aggregate 0 … id 8 … time 14, write 15) must match every switch and every
    // pcInheritedFieldCount offset below. Reordering one without the others maps values to the
    // wrong field.
    PCRegistry.register(performanceClass != null ? performanceClass : (performanceClass = classForName("rs.zendenix.icmynet.model.netflow.Performance")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Performance", new Performance());
}

 // Turns the checked ClassNotFoundException into an Error so the lookup can be used inside static
 // field initializers.
 static Class classForName (String name) {
    try {
        return Class.forName(name);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

/*
 * <p>Clears and/or populates the managed fields.</p>
 */
 protected void pcClearFields () {
    // Nulls every managed field, including id, so a cleared instance holds only what the
    // StateManager loads into it.
    aggregate = null;
    alarm = null;
    counted = null;
    discards = null;
    dropped = null;
    emailTime = null;
    filtered = null;
    heap = null;
    id = null;
    missed = null;
    nodes = null;
    packets = null;
    stored = null;
    taken = null;
    time = null;
    write = null;
}

/*
 * <p> Factory method for constructing a new instance of this class with
 * the given StateManager and object id. </p> 
 * 
 * @param sm the StateManager to set for the new instance
 * @return the new instance
 */
 public PersistenceCapable pcNewInstance (StateManager sm, Object oid, boolean clear) {
    // The constructor runs first and resets sampleDuration. The fields are cleared before the
    // StateManager is attached, and the key is copied last.
    Performance result = new Performance();
    if (clear)
        result.pcClearFields();
    result.pcStateManager = sm;
    // Expects a LongId. Any other id type throws ClassCastException.
    result.pcCopyKeyFieldsFromObjectId(oid);
    return result;
}

/*
 * <p> Factory method for constructing a new instance of this class with
 * the given StateManager. </p> 
 * 
 * @param sm the StateManager to set for the new instance
 * @return the new instance
 */
 public PersistenceCapable pcNewInstance (StateManager sm, boolean clear) {
    Performance result = new Performance();
    if (clear)
        result.pcClearFields();
    result.pcStateManager = sm;
    return result;
}

/*
 * <p>Returns the number of managed fields in this class.</p> 
 */
 protected static int pcGetManagedFieldCount () {
    // Must equal the number of entries in pcFieldNames and the number of switch cases below.
    return 16;
}

/*
 * <p>Replaces the field with index <code>fieldIndex</code> in
 * this instance with its StateManager counterpart.</p>
 */
 public void pcReplaceField (int field) {
    // The incoming index is absolute. Subtracting the inherited count gives the local case, and
    // anything below zero or past 15 is rejected.
    int fieldIndex = field - pcInheritedFieldCount;
    if (fieldIndex < 0)
        throw new IllegalArgumentException();
 switch (fieldIndex) {
 case 0:
    aggregate = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 1:
    alarm = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 2:
    counted = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 3:
    discards = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 4:
    dropped = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 5:
    emailTime = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 6:
    filtered = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 7:
    heap = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 8:
    id = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 9:
    missed = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 10:
    nodes = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 11:
    packets = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 12:
    stored = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 13:
    taken = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 case 14:
    time = (Date) pcStateManager.replaceObjectField (this, field);
    break;
 case 15:
    write = (Long) pcStateManager.replaceObjectField (this, field);
    break;
 default:
        throw new IllegalArgumentException();
        }

 }

/*
 * <p>Replaces the fields with the corresponding indices in
 * <code>fieldIndices</code>
 * in this instance with its StateManager counterpart.</p>
 */
 public void pcReplaceFields (int[] fields) {
    // Processes indices in array order. An invalid index throws partway, leaving the earlier
    // fields already replaced.
    for (int i = 0; i < fields.length; i++) {
        pcReplaceField (fields[i]);
    }
}

/*
 * <p>Provides the StateManager with the value of the field
 * <code>fieldIndex</code> managed by this instance.</p>
 */
 public void pcProvideField (int field) {
    int fieldIndex = field - pcInheritedFieldCount;
    if (fieldIndex < 0)
        throw new IllegalArgumentException();
 switch (fieldIndex) {
 case 0:
    pcStateManager.providedObjectField (this, field, aggregate);
    break;
 case 1:
    pcStateManager.providedObjectField (this, field, alarm);
    break;
 case 2:
    pcStateManager.providedObjectField (this, field, counted);
    break;
 case 3:
    pcStateManager.providedObjectField (this, field, discards);
    break;
 case 4:
    pcStateManager.providedObjectField (this, field, dropped);
    break;
 case 5:
    pcStateManager.providedObjectField (this, field, emailTime);
    break;
 case 6:
    pcStateManager.providedObjectField (this, field, filtered);
    break;
 case 7:
    pcStateManager.providedObjectField (this, field, heap);
    break;
 case 8:
    pcStateManager.providedObjectField (this, field, id);
    break;
 case 9:
    pcStateManager.providedObjectField (this, field, missed);
    break;
 case 10:
    pcStateManager.providedObjectField (this, field, nodes);
    break;
 case 11:
    pcStateManager.providedObjectField (this, field, packets);
    break;
 case 12:
    pcStateManager.providedObjectField (this, field, stored);
    break;
 case 13:
    pcStateManager.providedObjectField (this, field, taken);
    break;
 case 14:
    pcStateManager.providedObjectField (this, field, time);
    break;
 case 15:
    pcStateManager.providedObjectField (this, field, write);
    break;
 default:
        throw new IllegalArgumentException();
        }

 }

/*
 * <p>Provides the StateManager the values of the fields with the given
 * indices on this instance.</p>
 */
 public void pcProvideFields (int[] fields) {
    for (int i = 0; i < fields.length; i++) {
        pcProvideField (fields[i]);
    }
}

/*
 * <p>Copies the field value from the other instance.</p>
 */
 protected void pcCopyField (Performance inst, int field) {
    int fieldIndex = field - pcInheritedFieldCount;
    if (fieldIndex < 0)
        throw new IllegalArgumentException();
 switch (fieldIndex) {
 case 0:
    aggregate = inst.aggregate;
    break;
 case 1:
    alarm = inst.alarm;
    break;
 case 2:
    counted = inst.counted;
    break;
 case 3:
    discards = inst.discards;
    break;
 case 4:
    dropped = inst.dropped;
    break;
 case 5:
    emailTime = inst.emailTime;
    break;
 case 6:
    filtered = inst.filtered;
    break;
 case 7:
    heap = inst.heap;
    break;
 case 8:
    id = inst.id;
    break;
 case 9:
    missed = inst.missed;
    break;
 case 10:
    nodes = inst.nodes;
    break;
 case 11:
    packets = inst.packets;
    break;
 case 12:
    stored = inst.stored;
    break;
 case 13:
    taken = inst.taken;
    break;
 case 14:
    time = inst.time;
    break;
 case 15:
    write = inst.write;
    break;
 default:
        throw new IllegalArgumentException();
        }

 }

/*
 * <p>Copies the given fields from the other instance, which must share
 * this instance's StateManager, into this instance.</p>
 */
 public void pcCopyFields (Object inst, int[] fields) {
    // A non-Performance argument throws ClassCastException before any check runs.
    Performance other = (Performance) inst;
    // Both instances must share one StateManager. A mismatch is reported before the null check, so
    // two unmanaged instances pass this test and fail on the next one.
    if (other.pcStateManager != pcStateManager)
        throw new IllegalArgumentException();
    if (pcStateManager == null)
        throw new IllegalStateException();
    for (int i = 0; i < fields.length; i++) {
        pcCopyField (other, fields[i]);
    }
}

/*
 * <p>Returns the StateManager's context object.</p>
 */
 public Object pcGetGenericContext () {
    return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
}

/*
 * <p>Returns an external object id for this persistence-capable instance,
 * or null if there is no external object id available.</p>
 */
 public Object pcFetchObjectId () {
    return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
}

/*
 * <p>Returns true if the instance has been persistently deleted.</p>
 */
 public boolean pcIsDeleted () {
    return (pcStateManager == null) ? false : pcStateManager.isDeleted();
}

/*
 * <p>Returns true if the instance has been modified or is new
 * and thus must be flushed to the store on commit or prepare.</p>
 */
 public boolean pcIsDirty () {
    if (pcStateManager != null) {
        StateManager sm = pcStateManager;
        // Lets the helper check the fields for changes before the StateManager reports dirtiness.
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
        }
return false;

}

/*
 * <p>Returns true if this instance is newly persistent and has not
 * yet been flushed to the datastore.</p>
 */
 public boolean pcIsNew () {
    return (pcStateManager == null) ? false : pcStateManager.isNew();
}

/*
 * <p>Returns true if this instance has been marked persistent.</p>
 */
 public boolean pcIsPersistent () {
    return (pcStateManager == null) ? false : pcStateManager.isPersistent();
}

/*
 * <p>Returns true if the instance is in transactional state.</p>
 */
 public boolean pcIsTransactional () {
    return (pcStateManager == null) ? false : pcStateManager.isTransactional();
}

/*
 * <p>Returns true if the instance is being serialized.</p>
 */
 public boolean pcSerializing () {
    return (pcStateManager == null) ? false : pcStateManager.serializing();
}

/*
 * <p>Marks a field as dirty.</p>
 */
 public void pcDirty (String field) {
    if (pcStateManager != null)
        pcStateManager.dirty(field);
}

/*
 * <p>Returns the StateManager for this instance.</p>
 */
 public StateManager pcGetStateManager () {
    return pcStateManager;
}

/*
 * <p>Returns the StateManager's version object for this instance,
 * or null if there is no StateManager.</p>
 */
 public Object pcGetVersion () {
    return (pcStateManager == null) ? null : pcStateManager.getVersion();
}

/*
 * <p>Replaces the current StateManager with the other one.</p>
 */
 public void pcReplaceStateManager (StateManager sm) throws SecurityException {
    // An attached manager decides the handover and may return a different manager than sm. Only an
    // unmanaged instance takes sm directly.
    if (pcStateManager != null)
    pcStateManager = pcStateManager.replaceStateManager(sm);
else
    pcStateManager = sm;

}

/*
 * <p>Not supported for this identity type; always throws.</p>
 */
 public void pcCopyKeyFieldsToObjectId (FieldSupplier fm, 
Object oid) {
    // The object id is built from the id field by pcNewObjectIdInstance instead. Both overloads of
    // this method always throw.
    throw new InternalException();
}

/*
 * <p>Not supported for this identity type; always throws.</p>
 */
 public void pcCopyKeyFieldsToObjectId (Object oid) {
    throw new InternalException();
}

/*
 * <p>Copies key field values from the specified external oid into
 * this instance's corresponding Ids field using the specified FieldConsumer.</p>
 */
 public void pcCopyKeyFieldsFromObjectId (FieldConsumer fm, Object oid) {
    LongId o = (LongId)oid;
    // Index 8 is the id slot in pcFieldNames. It must move if the field order changes.
    fm.storeObjectField(8+pcInheritedFieldCount, new Long(o.getId()));
}

/*
 * <p>Copies key field values from the specified external object id
 * into this instance's corresponding Id field.</p>
 */
 public void pcCopyKeyFieldsFromObjectId (Object oid) {
    LongId o = (LongId)oid;
    // Writes the field directly, bypassing the mutator, so the change is not reported to any
    // StateManager.
    id = new Long(o.getId());
}

/*
 * <p>Returns a new instance of the object id class for this instance
 * using the id string provided.</p>
 */
 public Object pcNewObjectIdInstance (Object oid) {
    // The argument must be a String. Any other type throws ClassCastException.
    return new LongId(performanceClass != null ? performanceClass : (performanceClass = classForName("rs.zendenix.icmynet.model.netflow.Performance")), 
        (String)oid);
}

/*
 * <p>Returns a new instance of the object id class for this instance
 * using this instance's object id fields.</p>
 */
 @Override
 public Object pcNewObjectIdInstance () {
    return new LongId(performanceClass != null ? performanceClass : (performanceClass = classForName("rs.zendenix.icmynet.model.netflow.Performance")), 
        id);
}

/*
 * Accessor for the aggregate field.
 */
private static final Long pcGetaggregate (Performance inst) {
    // An unmanaged instance reads the raw field. A managed one first tells the StateManager, so it
    // can load the value before the return. Every accessor below follows this pattern with its own
    // index.
    if (inst.pcStateManager == null) return inst.aggregate;
    int index = pcInheritedFieldCount + 0;
    inst.pcStateManager.accessingField(index);
    return inst.aggregate;
}

/*
 * Mutator for the aggregate field.
 */
private static final void pcSetaggregate (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.aggregate = val;
        return;
}
    // While managed, the field is not assigned here. The StateManager receives the old and new
    // values and sets the field through pcReplaceField. Every mutator below follows this pattern.
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 0, 
     inst.aggregate, val, 0);
}

/*
 * Accessor for the alarm field.
 */
private static final Long pcGetalarm (Performance inst) {
    if (inst.pcStateManager == null) return inst.alarm;
    int index = pcInheritedFieldCount + 1;
    inst.pcStateManager.accessingField(index);
    return inst.alarm;
}

/*
 * Mutator for the alarm field.
 */
private static final void pcSetalarm (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.alarm = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 1, 
     inst.alarm, val, 0);
}

/*
 * Accessor for the counted field.
 */
private static final Long pcGetcounted (Performance inst) {
    if (inst.pcStateManager == null) return inst.counted;
    int index = pcInheritedFieldCount + 2;
    inst.pcStateManager.accessingField(index);
    return inst.counted;
}

/*
 * Mutator for the counted field.
 */
private static final void pcSetcounted (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.counted = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 2, 
     inst.counted, val, 0);
}

/*
 * Accessor for the discards field.
 */
private static final Long pcGetdiscards (Performance inst) {
    if (inst.pcStateManager == null) return inst.discards;
    int index = pcInheritedFieldCount + 3;
    inst.pcStateManager.accessingField(index);
    return inst.discards;
}

/*
 * Mutator for the discards field.
 */
private static final void pcSetdiscards (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.discards = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 3, 
     inst.discards, val, 0);
}

/*
 * Accessor for the dropped field.
 */
private static final Long pcGetdropped (Performance inst) {
    if (inst.pcStateManager == null) return inst.dropped;
    int index = pcInheritedFieldCount + 4;
    inst.pcStateManager.accessingField(index);
    return inst.dropped;
}

/*
 * Mutator for the dropped field.
 */
private static final void pcSetdropped (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.dropped = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 4, 
     inst.dropped, val, 0);
}

/*
 * Accessor for the emailTime field.
 */
private static final Long pcGetemailTime (Performance inst) {
    if (inst.pcStateManager == null) return inst.emailTime;
    int index = pcInheritedFieldCount + 5;
    inst.pcStateManager.accessingField(index);
    return inst.emailTime;
}

/*
 * Mutator for the emailTime field.
 */
private static final void pcSetemailTime (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.emailTime = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 5, 
     inst.emailTime, val, 0);
}

/*
 * Accessor for the filtered field.
 */
private static final Long pcGetfiltered (Performance inst) {
    if (inst.pcStateManager == null) return inst.filtered;
    int index = pcInheritedFieldCount + 6;
    inst.pcStateManager.accessingField(index);
    return inst.filtered;
}

/*
 * Mutator for the filtered field.
 */
private static final void pcSetfiltered (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.filtered = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 6, 
     inst.filtered, val, 0);
}

/*
 * Accessor for the heap field.
 */
private static final Long pcGetheap (Performance inst) {
    if (inst.pcStateManager == null) return inst.heap;
    int index = pcInheritedFieldCount + 7;
    inst.pcStateManager.accessingField(index);
    return inst.heap;
}

/*
 * Mutator for the heap field.
 */
private static final void pcSetheap (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.heap = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 7, 
     inst.heap, val, 0);
}

/*
 * Accessor for the id field.
 */
private static final Long pcGetid (Performance inst) {
    if (inst.pcStateManager == null) return inst.id;
    int index = pcInheritedFieldCount + 8;
    inst.pcStateManager.accessingField(index);
    return inst.id;
}

/*
 * Mutator for the id field.
 */
private static final void pcSetid (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.id = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 8, 
     inst.id, val, 0);
}

/*
 * Accessor for the missed field.
 */
private static final Long pcGetmissed (Performance inst) {
    if (inst.pcStateManager == null) return inst.missed;
    int index = pcInheritedFieldCount + 9;
    inst.pcStateManager.accessingField(index);
    return inst.missed;
}

/*
 * Mutator for the missed field.
 */
private static final void pcSetmissed (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.missed = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 9, 
     inst.missed, val, 0);
}

/*
 * Accessor for the nodes field.
 */
private static final Long pcGetnodes (Performance inst) {
    if (inst.pcStateManager == null) return inst.nodes;
    int index = pcInheritedFieldCount + 10;
    inst.pcStateManager.accessingField(index);
    return inst.nodes;
}

/*
 * Mutator for the nodes field.
 */
private static final void pcSetnodes (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.nodes = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 10, 
     inst.nodes, val, 0);
}

/*
 * Accessor for the packets field.
 */
private static final Long pcGetpackets (Performance inst) {
    if (inst.pcStateManager == null) return inst.packets;
    int index = pcInheritedFieldCount + 11;
    inst.pcStateManager.accessingField(index);
    return inst.packets;
}

/*
 * Mutator for the packets field.
 */
private static final void pcSetpackets (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.packets = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 11, 
     inst.packets, val, 0);
}

/*
 * Accessor for the stored field.
 */
private static final Long pcGetstored (Performance inst) {
    if (inst.pcStateManager == null) return inst.stored;
    int index = pcInheritedFieldCount + 12;
    inst.pcStateManager.accessingField(index);
    return inst.stored;
}

/*
 * Mutator for the stored field.
 */
private static final void pcSetstored (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.stored = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 12, 
     inst.stored, val, 0);
}

/*
 * Accessor for the taken field.
 */
private static final Long pcGettaken (Performance inst) {
    if (inst.pcStateManager == null) return inst.taken;
    int index = pcInheritedFieldCount + 13;
    inst.pcStateManager.accessingField(index);
    return inst.taken;
}

/*
 * Mutator for the taken field.
 */
private static final void pcSettaken (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.taken = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 13, 
     inst.taken, val, 0);
}

/*
 * Accessor for the time field.
 */
private static final Date pcGettime (Performance inst) {
    if (inst.pcStateManager == null) return inst.time;
    int index = pcInheritedFieldCount + 14;
    inst.pcStateManager.accessingField(index);
    return inst.time;
}

/*
 * Mutator for the time field.
 */
private static final void pcSettime (Performance inst, Date val) {
    if (inst.pcStateManager == null) {
        inst.time = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 14, 
     inst.time, val, 0);
}

/*
 * Accessor for the write field.
 */
private static final Long pcGetwrite (Performance inst) {
    if (inst.pcStateManager == null) return inst.write;
    int index = pcInheritedFieldCount + 15;
    inst.pcStateManager.accessingField(index);
    return inst.write;
}

/*
 * Mutator for the write field.
 */
private static final void pcSetwrite (Performance inst, Long val) {
    if (inst.pcStateManager == null) {
        inst.write = val;
        return;
}
    inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 15, 
     inst.write, val, 0);
}

 // Returns TRUE, FALSE or null for unknown, checked in this order. An attached manager's answer
 // wins. Next comes a stored detached state other than the DESERIALIZED marker. Last, an unmanaged
 // instance with an id counts as detached.
 public Boolean pcIsDetached() {
    if (pcStateManager != null) {
        if (pcStateManager.isDetached())
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
    } else if (pcGetDetachedState() != null
        && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
        return Boolean.TRUE;
    
        else if(this.id != null) {
            return Boolean.TRUE;
        } else if (!pcisDetachedStateDefinitive()) {
            // pcisDetachedStateDefinitive always returns false, so an unmanaged instance with no
            // id and no detached state always ends here with null.
            return null;
        } else
    if (pcGetDetachedState() == null)
        return Boolean.FALSE;
return null;
    }
    // This class keeps no detached-state record, so the state is never definitive.
    private boolean pcisDetachedStateDefinitive() {
        // No detached state for 'Performance' class.
        return false;
    }
    
    public Object pcGetDetachedState()
    {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState (Object state)
    {
        this.pcDetachedState = state;
    }

    private void writeObject (ObjectOutputStream out)
        throws IOException
    {
        // Captured before writing, because the detached state is changed only after the fields are
        // written.
        boolean serializing = pcSerializing();
        // pcStateManager and pcDetachedState are transient, so the stream carries only the
        // persistent values.
        out.defaultWriteObject ();
        if (serializing)
            pcSetDetachedState (null);
    }

    private void readObject (ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        // Set before the fields are read, so the copy counts as deserialized even if reading fails
        // partway. Its pcIsDetached result then depends on whether the stream carried an id.
        pcSetDetachedState (PersistenceCapable.DESERIALIZED);
        in.defaultReadObject ();
    }}
