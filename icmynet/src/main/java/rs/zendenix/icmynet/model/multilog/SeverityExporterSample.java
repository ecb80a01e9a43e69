/*
 * Stores one counter row per exporter and severity in the multilog.severity_exporter_counter
 * table, holding an identity id, a timestamp, a severity code, the exporter's IP address and a
 * count. The entity implements OpenJPA's PersistenceCapable contract directly: each public
 * accessor goes through a static pcGet/pcSet helper that, when a StateManager is attached, reports
 * the read or hands old and new values to the manager. Fields are addressed by index 0 to 4 in
 * pcFieldNames order, and the replace, provide and copy methods switch on that index. The static
 * block registers names, types and flags with PCRegistry when the class is initialized.
 */
package rs.zendenix.icmynet.model.multilog;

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
import javax.persistence.Table;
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
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;

import rs.zendenix.icmynet.common.address.IPAddress;

@Entity
@Table(schema = "multilog", name = "severity_exporter_counter")
public class SeverityExporterSample implements Serializable, PersistenceCapable {
    private static final long serialVersionUID = 1L;

    /**
     * Assigned by the database on insert, so it is null on a new instance until persisted; a
     * non-null id also makes pcIsDetached report TRUE when no manager is attached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * Stored with both date and time parts.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date time;

    @Column(name = "severity")
    private Integer severity;

    /*
     * exporter address, mapped by a custom field strategy
     */
    @Persistent
    @Column(name = "exporter")
    @Strategy(value = "rs.zendenix.icmynet.common.address.InetFieldStrategy")
    private IPAddress exporterAddress;

    /**
     * Managed field index 0; incCount needs it non-null.
     */
    @Column(name = "count")
    private Long count;

    /**
     * Reads go through pcGetid so an attached manager is told about the access and can load the
     * field before it is returned.
     */
    public Integer getId() {
        return pcGetid(this);
    }

    /**
     * Writes go through pcSetid so an attached manager records the change instead of the field
     * being overwritten unseen.
     */
    public void setId(Integer id) {
        pcSetid(this, id);
    }

    public Date getTime() {
        return pcGettime(this);
    }

    public void setTime(Date time) {
        pcSettime(this, time);
    }

    public Integer getSeverity() {
        return pcGetseverity(this);
    }

    public void setSeverity(Integer severity) {
        pcSetseverity(this, severity);
    }

    public IPAddress getExporterAddress() {
        return pcGetexporterAddress(this);
    }

    public void setExporterAddress(IPAddress exporterAddress) {
        pcSetexporterAddress(this, exporterAddress);
    }

    public Long getCount() {
        return pcGetcount(this);
    }

    public void setCount(Long count) {
        pcSetcount(this, count);
    }

    /**
     * Increment counter
     */
    public void incCount() {
        // Unboxing a null count throws NullPointerException, so setCount must run before the first
        // increment.
        Long count = pcGetcount(this);
        count++;

        // Writing back through the helper rather than the field lets the manager see the change,
        // e.g. 4 read, 5 reported as the new value.
        pcSetcount(this, count);
    }

    // PC-ENHANCED

    public SeverityExporterSample() {

    }

    @Override
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError; it
     * fills the static Class caches lazily on first use.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected void pcClearFields() {
        this.count = null;
        this.exporterAddress = null;
        this.id = null;
        this.severity = null;
        this.time = null;
    }

    /**
     * Builds a fresh instance for the manager, optionally nulls its fields, attaches sm, then
     * copies the id out of oid, which must be an IntId or the cast fails.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        SeverityExporterSample sample = new SeverityExporterSample();
        if (clear) {
            sample.pcClearFields();
        }

        sample.pcStateManager = sm;
        sample.pcCopyKeyFieldsFromObjectId(oid);
        return sample;
    }

    /**
     * Same as the overload above but leaves the id unset.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        SeverityExporterSample sample = new SeverityExporterSample();
        if (clear) {
            sample.pcClearFields();
        }

        sample.pcStateManager = sm;
        return sample;
    }

    /**
     * Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the number of
     * switch cases below.
     */
    protected static int pcGetManagedFieldCount() {
        return 5;
    }

    /**
     * Converts the absolute index to a local one, then pulls that field's value from the manager;
     * e.g. index 3 stores the returned object into severity. Negative indexes or indexes above 4
     * throw IllegalArgumentException.
     */
    public void pcReplaceField(int field) {
        field -= pcInheritedFieldCount;
        if (field < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case 0:
                    this.count = (Long) this.pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    return;
                case 1:
                    this.exporterAddress = (IPAddress) this.pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    return;
                case 2:
                    this.id = (Integer) this.pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    return;
                case 3:
                    this.severity = (Integer) this.pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    return;
                case 4:
                    this.time = (Date) this.pcStateManager.replaceObjectField(this, field + pcInheritedFieldCount);
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * An empty array does nothing; an invalid index throws partway, leaving earlier fields already
     * replaced.
     */
    public void pcReplaceFields(int[] fields) {
        int i = 0;

        while (i < fields.length) {
            this.pcReplaceField(fields[i]);
            ++i;
        }

    }

    /**
     * Reverse direction of pcReplaceField: pushes the current raw value of the indexed field to
     * the manager.
     */
    public void pcProvideField(int field) {
        field -= pcInheritedFieldCount;
        if (field < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case 0:
                    this.pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, this.count);
                    return;
                case 1:
                    this.pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, this.exporterAddress);
                    return;
                case 2:
                    this.pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, this.id);
                    return;
                case 3:
                    this.pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, this.severity);
                    return;
                case 4:
                    this.pcStateManager.providedObjectField(this, field + pcInheritedFieldCount, this.time);
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Indexes are handled in array order, stopping at the first invalid one.
     */
    public void pcProvideFields(int[] fields) {
        int i = 0;

        while (i < fields.length) {
            this.pcProvideField(fields[i]);
            ++i;
        }

    }

    /**
     * Copies the raw field from other without notifying any manager, using the same index mapping.
     */
    protected void pcCopyField(SeverityExporterSample other, int field) {
        field -= pcInheritedFieldCount;
        if (field < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case 0:
                    this.count = other.count;
                    return;
                case 1:
                    this.exporterAddress = other.exporterAddress;
                    return;
                case 2:
                    this.id = other.id;
                    return;
                case 3:
                    this.severity = other.severity;
                    return;
                case 4:
                    this.time = other.time;
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * The source must share this instance's manager, or IllegalArgumentException; if both managers
     * are null the mismatch check passes and IllegalStateException follows. A source of another
     * type fails the cast first.
     */
    public void pcCopyFields(Object source, int[] fields) {
        if (((SeverityExporterSample) source).pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        } else if (this.pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            SeverityExporterSample other = (SeverityExporterSample) source;
            int i = 0;

            while (i < fields.length) {
                this.pcCopyField(other, fields[i]);
                ++i;
            }

        }
    }

    /**
     * These state queries return null or false when no manager is attached, i.e. for an unmanaged
     * instance.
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

    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        } else {
            StateManager sm = this.pcStateManager;
            // Lets the helper run its dirty check on the manager before the dirty flag is read.
            RedefinitionHelper.dirtyCheck(sm);
            return this.pcStateManager.isDirty();
        }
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

    /**
     * Does nothing on an unmanaged instance.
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
        return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
    }

    /**
     * With a manager already attached, that manager decides what replaces it; otherwise sm is
     * taken as given.
     */
    public void pcReplaceStateManager(StateManager sm) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
        } else {
            this.pcStateManager = sm;
        }
    }

    /**
     * Always throws InternalException; key fields are never copied into an object id through this
     * method or its overload.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    /**
     * The id lives at field index 2, so the IntId's int value is handed to the consumer under that
     * absolute index.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
        IntId intId = (IntId) oid;
        consumer.storeObjectField(2 + pcInheritedFieldCount, new Integer(intId.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        IntId intId = (IntId) oid;
        // Writes the field directly, bypassing the manager.
        this.id = new Integer(intId.getId());
    }

    /**
     * The key must be a String, or the cast fails; the Class object is cached in sampleClass.
     */
    public Object pcNewObjectIdInstance(Object key) {
        Class type = sampleClass != null ? sampleClass
                : (sampleClass = class$("rs.zendenix.icmynet.model.multilog.SeverityExporterSample"));
        return new IntId(type, (String) key);
    }

    @Override
    public Object pcNewObjectIdInstance() {
        Class type = sampleClass != null ? sampleClass
                : (sampleClass = class$("rs.zendenix.icmynet.model.multilog.SeverityExporterSample"));
        // Builds the id from the current raw id field.
        return new IntId(type, this.id);
    }

    /**
     * Without a manager the field is read directly; with one, accessingField is called first with
     * absolute index 0.
     */
    private static final Long pcGetcount(SeverityExporterSample sample) {
        if (sample.pcStateManager == null) {
            return sample.count;
        } else {
            int field = 0 + pcInheritedFieldCount;
            sample.pcStateManager.accessingField(field);
            return sample.count;
        }
    }

    /**
     * With a manager the field is not assigned here; index 0, old value and new value go to
     * settingObjectField and the assignment is left to the manager.
     */
    private static final void pcSetcount(SeverityExporterSample sample, Long count) {
        if (sample.pcStateManager == null) {
            sample.count = count;
        } else {
            sample.pcStateManager.settingObjectField(sample, 0 + pcInheritedFieldCount, sample.count, count, 0);
        }
    }

    /**
     * Same pattern as pcGetcount for index 1.
     */
    private static final IPAddress pcGetexporterAddress(SeverityExporterSample sample) {
        if (sample.pcStateManager == null) {
            return sample.exporterAddress;
        } else {
            int field = 1 + pcInheritedFieldCount;
            sample.pcStateManager.accessingField(field);
            return sample.exporterAddress;
        }
    }

    /**
     * Same pattern as pcSetcount for index 1.
     */
    private static final void pcSetexporterAddress(SeverityExporterSample sample, IPAddress exporterAddress) {
        if (sample.pcStateManager == null) {
            sample.exporterAddress = exporterAddress;
        } else {
            sample.pcStateManager.settingObjectField(sample, 1 + pcInheritedFieldCount, sample.exporterAddress, exporterAddress, 0);
        }
    }

    /**
     * Index 2.
     */
    private static final Integer pcGetid(SeverityExporterSample sample) {
        if (sample.pcStateManager == null) {
            return sample.id;
        } else {
            int field = 2 + pcInheritedFieldCount;
            sample.pcStateManager.accessingField(field);
            return sample.id;
        }
    }

    /**
     * Index 2; the id is managed like any other object field.
     */
    private static final void pcSetid(SeverityExporterSample sample, Integer id) {
        if (sample.pcStateManager == null) {
            sample.id = id;
        } else {
            sample.pcStateManager.settingObjectField(sample, 2 + pcInheritedFieldCount, sample.id, id, 0);
        }
    }

    /**
     * Index 3.
     */
    private static final Integer pcGetseverity(SeverityExporterSample sample) {
        if (sample.pcStateManager == null) {
            return sample.severity;
        } else {
            int field = 3 + pcInheritedFieldCount;
            sample.pcStateManager.accessingField(field);
            return sample.severity;
        }
    }

    /**
     * Index 3.
     */
    private static final void pcSetseverity(SeverityExporterSample sample, Integer severity) {
        if (sample.pcStateManager == null) {
            sample.severity = severity;
        } else {
            sample.pcStateManager.settingObjectField(sample, 3 + pcInheritedFieldCount, sample.severity, severity, 0);
        }
    }

    /**
     * Index 4.
     */
    private static final Date pcGettime(SeverityExporterSample sample) {
        if (sample.pcStateManager == null) {
            return sample.time;
        } else {
            int field = 4 + pcInheritedFieldCount;
            sample.pcStateManager.accessingField(field);
            return sample.time;
        }
    }

    /**
     * Index 4.
     */
    private static final void pcSettime(SeverityExporterSample sample, Date time) {
        if (sample.pcStateManager == null) {
            sample.time = time;
        } else {
            sample.pcStateManager.settingObjectField(sample, 4 + pcInheritedFieldCount, sample.time, time, 0);
        }
    }

    /**
     * Checks in order: an attached manager answers directly; otherwise a detached state other than
     * DESERIALIZED means TRUE; otherwise a non-null id means TRUE; otherwise null. E.g. a new
     * sample with no id gives null, while one read from a stream with id 7 gives TRUE.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        } else if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != DESERIALIZED) {
            return Boolean.TRUE;
        } else if (this.id != null) {
            return Boolean.TRUE;
        } else {
            return !this.pcisDetachedStateDefinitive() ? null : (this.pcGetDetachedState() == null ? Boolean.FALSE : null);
        }
    }

    /**
     * Always false, so the last branch of pcIsDetached yields null, never FALSE.
     */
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
     * The serializing flag is read before the fields are written, then detached state is cleared
     * afterwards if the manager was serializing; pcDetachedState is transient and is not written.
     */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        boolean serializing = this.pcSerializing();
        stream.defaultWriteObject();
        if (serializing) {
            this.pcSetDetachedState((Object) null);
        }

    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Marking DESERIALIZED before reading makes pcIsDetached, without a manager, fall through
        // to the id check.
        this.pcSetDetachedState(DESERIALIZED);
        stream.defaultReadObject();
    }

    /**
     * Lazily filled Class caches, set by class$ on first use here and in the field type table.
     */
    static Class longClass;

    static Class ipAddressClass;

    static Class integerClass;

    static Class dateClass;

    static Class sampleClass;

    /**
     * One flag byte per field in pcFieldNames order, passed to PCRegistry.
     */
    private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26};
    /**
     * This order fixes the indexes 0 to 4 used by every switch and pc helper.
     */
    private static String[] pcFieldNames = new String[]{"count", "exporterAddress", "id", "severity", "time"};
    /**
     * Parallel to pcFieldNames; integerClass appears twice because id and severity share the
     * Integer type and cache.
     */
    private static Class[] pcFieldTypes = new Class[]{longClass != null ? longClass : (longClass = class$("java.lang.Long")),
            ipAddressClass != null ? ipAddressClass : (ipAddressClass = class$("rs.zendenix.icmynet.common.address.IPAddress")),
            integerClass != null ? integerClass : (integerClass = class$("java.lang.Integer")),
            integerClass != null ? integerClass : (integerClass = class$("java.lang.Integer")),
            dateClass != null ? dateClass : (dateClass = class$("java.util.Date")),};
    /**
     * Transient, so it is not serialized; readObject resets it to DESERIALIZED.
     */
    private transient Object pcDetachedState;
    /**
     * Null means unmanaged; every pc helper checks it before choosing the direct path.
     */
    protected transient StateManager pcStateManager;
    private static Class pcPCSuperclass;
    /**
     * Never assigned here, so it stays 0 and absolute index equals local index; pcPCSuperclass
     * likewise stays null.
     */
    private static int pcInheritedFieldCount;

    static {
        // Registers the metadata arrays with PCRegistry together with a fresh instance.
        PCRegistry.register(sampleClass != null ? sampleClass
                        : (sampleClass = class$("rs.zendenix.icmynet.model.multilog.SeverityExporterSample")), pcFieldNames,
                pcFieldTypes, pcFieldFlags, pcPCSuperclass, "SeverityExporterSample", new SeverityExporterSample());
    }

}
