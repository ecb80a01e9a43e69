/*
 * Persists one syslog record (exporter address, severity, facility, message text and timestamp) as
 * a JPA entity in the multilog.syslog_message table, and carries a hostname and an AlarmSummary
 * that are never stored. The public accessors for the six stored fields route through private
 * static pcGet/pcSet helpers. These helpers act directly on the field when no StateManager is
 * attached and otherwise report each read or write to it. OpenJPA drives the instance through the
 * remaining pc methods by field index, where the order of pcFieldNames fixes each index and every
 * switch must follow it. The static block registers the class and its field metadata with
 * PCRegistry when the class is initialised.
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
import javax.persistence.Transient;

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

import rs.zendenix.icmynet.common.address.IPAddress;

@Entity
@Table(schema = "multilog", name = "syslog_message")
public class SyslogMessage implements HasTime, HasEvents, Serializable, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    /**
     * Database-assigned identity and the only key field; it is read from and wrapped into LongId
     * object ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    private Long id;

    @Temporal(TemporalType.TIMESTAMP)
    private Date time;

    /**
     * Mapped through the named custom field strategy rather than a built-in column type; this is
     * managed field index 0.
     */
    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name = "exporter")
    private IPAddress exporterAddress;

    @Column(name = "severity")
    private Integer severity;

    @Column(name = "facility")
    private Integer facility;

    @Column(name = "message")
    private String message;

    /**
     * Not persisted and not among the managed fields, so hostname and events are read and written
     * directly by their accessors with no state manager involvement.
     */
    @Transient
    private String hostname;

    @Transient
    private AlarmSummary events;

    //<editor-fold defaultstate="collapsed" desc="Getters/setters">
    public Long getId() {
        // Every stored-field accessor delegates to its pc helper so an attached state manager sees
        // the access; touching the field directly instead would hide the read or change from the
        // manager.
        return pcGetid(this);
    }

    public void setId(Long id) {
        pcSetid(this, id);
    }

    public Integer getSeverity() {
        return pcGetseverity(this);
    }

    public void setSeverity(Integer severity) {
        pcSetseverity(this, severity);
    }

    public Integer getFacility() {
        return pcGetfacility(this);
    }

    public void setFacility(Integer facility) {
        pcSetfacility(this, facility);
    }

    public String getMessage() {
        return pcGetmessage(this);
    }

    public void setMessage(String message) {
        pcSetmessage(this, message);
    }

    @Override
    public Date getTime() {
        return pcGettime(this);
    }

    public void setTime(Date time) {
        pcSettime(this, time);
    }

    public IPAddress getExporterAddress() {
        return pcGetexporterAddress(this);
    }

    public void setExporterAddress(IPAddress addr) {
        pcSetexporterAddress(this, addr);
    }

    @Override
    public String toString() {
        // Returns the message text, so it yields null when no message has been set.
        return pcGetmessage(this);
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public AlarmSummary getEvents() {
        return events;
    }

    @Override
    public void setEvents(AlarmSummary alarms) {
        this.events = alarms;
    }
    //</editor-fold>

    // OpenJPA enhancement members: state-manager aware field access and identity handling
    public int pcGetEnhancementContractVersion() {
        // Constant that OpenJPA reads as this class's enhancement contract version.
        return 1674154;
    }

    static Class loadClass(String className) {
        try {
            // Turns the checked ClassNotFoundException into NoClassDefFoundError so the method can
            // be called from static field initialisers and the static block.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected void pcClearFields() {
        // Resets only the six managed fields; hostname and events keep whatever values they had.
        this.exporterAddress = null;
        this.facility = null;
        this.id = null;
        this.message = null;
        this.severity = null;
        this.time = null;
    }

    public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clear) {
        // Builds a fresh instance with the no-arg constructor, optionally clears it, attaches the
        // given manager, then fills id from the object id; oid must be a LongId or the cast fails.
        SyslogMessage syslogmessage = new SyslogMessage();
        if (clear)
            syslogmessage.pcClearFields();
        syslogmessage.pcStateManager = stateManager;
        syslogmessage.pcCopyKeyFieldsFromObjectId(oid);
        return syslogmessage;
    }

    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clear) {
        // Same as the three-argument form but leaves id untouched, for use when there is no object
        // id.
        SyslogMessage syslogmessage = new SyslogMessage();
        if (clear)
            syslogmessage.pcClearFields();
        syslogmessage.pcStateManager = stateManager;
        return syslogmessage;
    }

    protected static int pcGetManagedFieldCount() {
        // Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags.
        return 6;
    }

    public void pcReplaceField(int i) {
        // Converts an absolute field index into this class's local index; with
        // pcInheritedFieldCount at 0 the two are equal, so absolute 3 maps to case 3 and message
        // is taken from replaceStringField.
        i -= pcInheritedFieldCount;
        if (i < 0)
            throw new IllegalArgumentException();
        switch (i) {
            case 0:
                this.exporterAddress = (IPAddress) pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
                return;
            case 1:
                this.facility = (Integer) pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
                return;
            case 2:
                this.id = (Long) pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
                return;
            case 3:
                this.message = pcStateManager.replaceStringField(this, i + pcInheritedFieldCount);
                return;
            case 4:
                this.severity = (Integer) pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
                return;
            case 5:
                this.time = (Date) pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
                return;
        }
        // Reached for any local index above 5.
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int indices[]) {
        for (int i = 0; i < indices.length; i++)
            pcReplaceField(indices[i]);

    }

    /**
     * Reverse of pcReplaceField: hands the current value of the indexed field to the state manager
     * without going through the tracked getters.
     */
    public void pcProvideField(int i) {
        i -= pcInheritedFieldCount;
        if (i < 0)
            throw new IllegalArgumentException();
        switch (i) {
            case 0:
                pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, this.exporterAddress);
                return;
            case 1:
                pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, this.facility);
                return;
            case 2:
                pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, this.id);
                return;
            case 3:
                pcStateManager.providedStringField(this, i + pcInheritedFieldCount, this.message);
                return;
            case 4:
                pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, this.severity);
                return;
            case 5:
                pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, this.time);
                return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int indices[]) {
        for (int i = 0; i < indices.length; i++)
            pcProvideField(indices[i]);

    }

    /**
     * Plain field-by-field copy from another instance using the same index mapping; no state
     * manager calls are made.
     */
    protected void pcCopyField(SyslogMessage syslogmessage, int i) {
        i -= pcInheritedFieldCount;
        if (i < 0)
            throw new IllegalArgumentException();
        switch (i) {
            case 0:
                this.exporterAddress = syslogmessage.exporterAddress;
                return;
            case 1:
                this.facility = syslogmessage.facility;
                return;
            case 2:
                this.id = syslogmessage.id;
                return;
            case 3:
                this.message = syslogmessage.message;
                return;
            case 4:
                this.severity = syslogmessage.severity;
                return;
            case 5:
                this.time = syslogmessage.time;
                return;
        }
        throw new IllegalArgumentException();
    }

    public void pcCopyFields(Object other, int indices[]) {
        SyslogMessage syslogmessage = (SyslogMessage) other;
        // Both instances must share the same state manager and it must not be null; two detached
        // instances pass this first check but then fail with IllegalStateException.
        if (syslogmessage.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if (pcStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < indices.length; i++)
            pcCopyField(syslogmessage, indices[i]);

    }

    public Object pcGetGenericContext() {
        // Detached instances answer null or false from these state queries instead of failing.
        return pcStateManager != null ? pcStateManager.getGenericContext() : null;
    }

    public Object pcFetchObjectId() {
        return pcStateManager != null ? pcStateManager.fetchObjectId() : null;
    }

    public boolean pcIsDeleted() {
        return pcStateManager != null ? pcStateManager.isDeleted() : false;
    }

    public boolean pcIsDirty() {
        if (pcStateManager == null)
            return false;
        StateManager stateManager = pcStateManager;
        // Runs the redefinition dirty check on the manager before asking whether the instance is
        // dirty.
        RedefinitionHelper.dirtyCheck(stateManager);
        return pcStateManager.isDirty();
    }

    public boolean pcIsNew() {
        return pcStateManager != null ? pcStateManager.isNew() : false;
    }

    public boolean pcIsPersistent() {
        return pcStateManager != null ? pcStateManager.isPersistent() : false;
    }

    public boolean pcIsTransactional() {
        return pcStateManager != null ? pcStateManager.isTransactional() : false;
    }

    public boolean pcSerializing() {
        return pcStateManager != null ? pcStateManager.serializing() : false;
    }

    public void pcDirty(String fieldName) {
        // Dirty marks on a detached instance are ignored.
        if (pcStateManager == null)
            return;
        else {
            pcStateManager.dirty(fieldName);
            return;
        }
    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetVersion() {
        return pcStateManager != null ? pcStateManager.getVersion() : null;
    }

    public void pcReplaceStateManager(StateManager stateManager)
            throws SecurityException {
        // An attached manager decides its own replacement through replaceStateManager; a detached
        // instance simply takes the new one.
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(stateManager);
        } else {
            pcStateManager = stateManager;
        }
    }

    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object oid) {
        // Copying the key into an existing object id is not supported here; both overloads throw
        // InternalException, and ids are built through pcNewObjectIdInstance instead.
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object oid) {
        LongId longid = (LongId) oid;
        // Stores the id through the consumer at absolute index 2 plus the inherited count, which
        // is the id slot in pcFieldNames.
        fieldconsumer.storeObjectField(2 + pcInheritedFieldCount, new Long(longid.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId longid = (LongId) oid;
        this.id = new Long(longid.getId());
    }

    public Object pcNewObjectIdInstance(Object key) {
        // The key must be a String; the class object is looked up once and cached in
        // syslogMessageClass.
        return new LongId(syslogMessageClass != null ? syslogMessageClass : (
                syslogMessageClass = loadClass("rs.zendenix.icmynet.model.multilog.SyslogMessage")), (String) key);
    }

    @Override
    public Object pcNewObjectIdInstance() {
        // Wraps the raw id field rather than calling pcGetid, so no field access is reported to
        // the manager.
        return new LongId(syslogMessageClass != null ? syslogMessageClass : (
                syslogMessageClass = loadClass("rs.zendenix.icmynet.model.multilog.SyslogMessage")), id);
    }

    private static final IPAddress pcGetexporterAddress(SyslogMessage syslogmessage) {
        if (syslogmessage.pcStateManager == null)
            return syslogmessage.exporterAddress;
        // Tells the attached manager the field is being read before the value is returned.
        syslogmessage.pcStateManager.accessingField(0 + pcInheritedFieldCount);
        return syslogmessage.exporterAddress;
    }

    private static final void pcSetexporterAddress(SyslogMessage syslogmessage, IPAddress exporterAddress) {
        if (syslogmessage.pcStateManager == null) {
            syslogmessage.exporterAddress = exporterAddress;
            return;
        } else {
            // When attached, the field is not assigned here; the manager receives the old and new
            // values for index 0.
            syslogmessage.pcStateManager.settingObjectField(syslogmessage, 0 + pcInheritedFieldCount, syslogmessage.exporterAddress, exporterAddress, 0);
            return;
        }
    }

    private static final Integer pcGetfacility(SyslogMessage syslogmessage) {
        if (syslogmessage.pcStateManager == null)
            return syslogmessage.facility;
        syslogmessage.pcStateManager.accessingField(1 + pcInheritedFieldCount);
        return syslogmessage.facility;
    }

    private static final void pcSetfacility(SyslogMessage syslogmessage, Integer facility) {
        if (syslogmessage.pcStateManager == null) {
            syslogmessage.facility = facility;
            return;
        } else {
            syslogmessage.pcStateManager.settingObjectField(syslogmessage, 1 + pcInheritedFieldCount, syslogmessage.facility, facility, 0);
            return;
        }
    }

    private static final Long pcGetid(SyslogMessage syslogmessage) {
        if (syslogmessage.pcStateManager == null)
            return syslogmessage.id;
        syslogmessage.pcStateManager.accessingField(2 + pcInheritedFieldCount);
        return syslogmessage.id;
    }

    private static final void pcSetid(SyslogMessage syslogmessage, Long id) {
        if (syslogmessage.pcStateManager == null) {
            syslogmessage.id = id;
            return;
        } else {
            syslogmessage.pcStateManager.settingObjectField(syslogmessage, 2 + pcInheritedFieldCount, syslogmessage.id, id, 0);
            return;
        }
    }

    private static final String pcGetmessage(SyslogMessage syslogmessage) {
        if (syslogmessage.pcStateManager == null)
            return syslogmessage.message;
        syslogmessage.pcStateManager.accessingField(3 + pcInheritedFieldCount);
        return syslogmessage.message;
    }

    private static final void pcSetmessage(SyslogMessage syslogmessage, String message) {
        if (syslogmessage.pcStateManager == null) {
            syslogmessage.message = message;
            return;
        } else {
            syslogmessage.pcStateManager.settingStringField(syslogmessage, 3 + pcInheritedFieldCount, syslogmessage.message, message, 0);
            return;
        }
    }

    private static final Integer pcGetseverity(SyslogMessage syslogmessage) {
        if (syslogmessage.pcStateManager == null)
            return syslogmessage.severity;
        syslogmessage.pcStateManager.accessingField(4 + pcInheritedFieldCount);
        return syslogmessage.severity;
    }

    private static final void pcSetseverity(SyslogMessage syslogmessage, Integer severity) {
        if (syslogmessage.pcStateManager == null) {
            syslogmessage.severity = severity;
            return;
        } else {
            syslogmessage.pcStateManager.settingObjectField(syslogmessage, 4 + pcInheritedFieldCount, syslogmessage.severity, severity, 0);
            return;
        }
    }

    private static final Date pcGettime(SyslogMessage syslogmessage) {
        if (syslogmessage.pcStateManager == null)
            return syslogmessage.time;
        syslogmessage.pcStateManager.accessingField(5 + pcInheritedFieldCount);
        return syslogmessage.time;
    }

    private static final void pcSettime(SyslogMessage syslogmessage, Date time) {
        if (syslogmessage.pcStateManager == null) {
            syslogmessage.time = time;
            return;
        } else {
            syslogmessage.pcStateManager.settingObjectField(syslogmessage, 5 + pcInheritedFieldCount, syslogmessage.time, time, 0);
            return;
        }
    }

    /**
     * Zero because pcPCSuperclass is never set, so local and absolute field indexes coincide.
     */
    private static int pcInheritedFieldCount = 0;
    static Class ipAddressClass;
    static Class integerClass;
    static Class longClass;
    static Class stringClass;
    /**
     * Null while the instance is new or detached; being transient, it is never written by
     * serialization.
     */
    protected transient StateManager pcStateManager;
    static Class dateClass;
    /**
     * This order defines managed field indexes 0 to 5 used by every switch and helper;
     * pcFieldTypes must list the matching types in the same order, e.g. index 4 is severity with
     * Integer.
     */
    private static String pcFieldNames[] = {
            "exporterAddress", "facility", "id", "message", "severity", "time"
    };
    /**
     * Each type class is loaded once and cached in its static field; integerClass is shared by
     * facility and severity.
     */
    private static Class pcFieldTypes[] = {
            ipAddressClass != null ? ipAddressClass : (ipAddressClass = loadClass("rs.zendenix.icmynet.common.address.IPAddress")), integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")), longClass != null ? longClass : (longClass = loadClass("java.lang.Long")), stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")), integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer")), dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date"))
    };
    private static byte pcFieldFlags[] = {
            26, 26, 26, 26, 26, 26
    };
    private static Class pcPCSuperclass;
    static Class syslogMessageClass;

    static {
        // Runs after the static arrays above are initialised, since static initialisers execute in
        // textual order, and passes their metadata plus a prototype instance to PCRegistry.
        PCRegistry.register(syslogMessageClass != null ? syslogMessageClass : (syslogMessageClass = loadClass("rs.zendenix.icmynet.model.multilog.SyslogMessage")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "SyslogMessage", new SyslogMessage());
    }
    /**
     * Transient holder for detached state; readObject sets it to the DESERIALIZED marker.
     */
    private transient Object pcDetachedState;

    /**
     * Attached: the manager decides. Otherwise, detached state other than the DESERIALIZED marker
     * or a non-null id means TRUE, and everything else returns null because
     * pcisDetachedStateDefinitive is false. Example: a new instance with no manager, no detached
     * state and null id returns null; after setId(5L) it returns TRUE.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached())
                return Boolean.TRUE;
            else
                return Boolean.FALSE;
        }
        if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
            return Boolean.TRUE;
        if (id != null)
            return Boolean.TRUE;
        if (pcisDetachedStateDefinitive()) {
            if (pcGetDetachedState() == null)
                return Boolean.FALSE;
            else
                return null;
        } else {
            return null;
        }
    }

    /**
     * Always false, so pcIsDetached answers null instead of FALSE when no earlier check decides.
     */
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState) {
        pcDetachedState = detachedState;
    }

    private void writeObject(ObjectOutputStream objectoutputstream)
            throws IOException {
        // Captures pcSerializing before writing the fields, then clears the detached state only
        // when the state manager reported serialization.
        boolean serializing = pcSerializing();
        objectoutputstream.defaultWriteObject();
        if (serializing)
            pcSetDetachedState(null);
    }

    private void readObject(ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException {
        // Marks the copy as DESERIALIZED before reading; pcDetachedState and pcStateManager are
        // transient, so the stream restores neither and the copy starts with no manager.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectinputstream.defaultReadObject();
    }
}
