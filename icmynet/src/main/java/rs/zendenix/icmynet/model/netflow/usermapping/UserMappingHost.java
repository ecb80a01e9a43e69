/*
 * Holds one stored per-host traffic record: a user id, a host IP address, an entry timestamp and
 * upload and download counts of bytes, packets and flows. It is an abstract JPA mapped superclass,
 * and each concrete subclass gets its own table. Every public accessor goes through a static pcGet
 * or pcSet helper, and when a StateManager is attached that helper reports the read or write to it
 * so OpenJPA can load values and track changes. A static block registers the field names, types
 * and flags with PCRegistry, and the switch methods map a field index (its position in the
 * alphabetical name list) to a field so the state manager can read, write and copy values. Without
 * a state manager the object acts as a plain bean, and the writeObject and readObject hooks keep
 * the detached-state marker consistent across Java serialization.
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
 * As a mapped superclass it has no table of its own; with TABLE_PER_CLASS each concrete subclass
 * maps these columns into its own table. Because it implements PersistenceCapable itself, OpenJPA
 * reaches the fields through the pc* methods below rather than directly.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class UserMappingHost extends CommonEntity implements
        Serializable, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary key assigned by the database identity column on insert; it is also the value wrapped
     * in the LongId object id and is managed field index 5.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     *	Database entry timestamp
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date time;

    @Column(name = "user_id")
    private Long userId;

    /**
     * Mapped through the named custom field strategy class instead of a default mapping, because
     * IPAddress is not a basic JPA type.
     */
    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name = "host")
    private IPAddress hostAddress;

    /**
     * Bytes Upload
     */
    @Column(name = "byte_upload")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_UPLOAD)
    private Long bytesSrc;

    /**
     * Bytes Download
     */
    @Column(name = "byte_download")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_DOWNLOAD)
    private Long bytesDst;

    /**
     * Packets Upload
     */
    @Column(name = "pack_upload")
    private Long packetsSrc;

    /**
     * Packets Download
     */
    @Column(name = "pack_download")
    private Long packetsDst;

    /**
     * Flows Upload
     */
    @Column(name = "flow_upload")
    private Long flowsSrc;

    /**
     * Flows Download
     */
    @Column(name = "flow_download")
    private Long flowsDst;

    /**
     * Goes through pcGetid, so a managed instance first reports the access at index 5.
     */
    public Long getId() {
        return pcGetid(this);
    }

    /**
     * Goes through pcSetid, so a managed instance hands the change to the state manager instead of
     * writing the field.
     */
    public void setId(Long id) {
        pcSetid(this, id);
    }

    /**
     * Supplies CommonEntity with the entry timestamp, read through the tracked accessor.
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

    public IPAddress getHostAddress() {
        return pcGethostAddress(this);
    }

    public void setHostAddress(IPAddress hostAddress) {
        pcSethostAddress(this, hostAddress);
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
     * The host address, not the id, is returned as the series identity, read through the same
     * tracked accessor as getHostAddress.
     */
    @Override
    public Object getSeriesId() {
    	return pcGethostAddress(this);
    }

    /**
     * Offset added to each local field index to form the absolute index the state manager uses. It
     * is never assigned here, so it stays 0 and the absolute indexes run from 0 to 9.
     */
    private static int pcInheritedFieldCount;

    // Lazily resolved class references used during class initialization
    static java.lang.Class longClass;
    static java.lang.Class ipAddressClass;
    static java.lang.Class dateClass;
    /**
     * Cached Class for this type, resolved on first use by the static block and by
     * pcGetIDOwningClass.
     */
    static java.lang.Class userMappingHostClass;

    /**
     * Managed field names in alphabetical order. A name's position is its local field index, and
     * pcFieldTypes, pcFieldFlags and every switch below must keep the same order; for example,
     * index 4 is hostAddress in all of them.
     */
    private static String[] pcFieldNames = {
        "bytesDst",
        "bytesSrc",
        "flowsDst",
        "flowsSrc",
        "hostAddress",
        "id",
        "packetsDst",
        "packetsSrc",
        "time",
        "userId"
    };
    /**
     * Declared types matched to pcFieldNames by position. Each entry resolves its Class only if
     * the static slot is still null and caches it there, so the nine Long entries share one
     * lookup.
     */
    private static Class[] pcFieldTypes = new Class[] {
        longClass != null ? longClass : (longClass = classForName ("java.lang.Long")),
        longClass != null ? longClass : (longClass = classForName ("java.lang.Long")),
        longClass != null ? longClass : (longClass = classForName ("java.lang.Long")),
        longClass != null ? longClass : (longClass = classForName ("java.lang.Long")),
        ipAddressClass != null ? ipAddressClass : (ipAddressClass = classForName ("rs.zendenix.icmynet.common.address.IPAddress")),
        longClass != null ? longClass : (longClass = classForName ("java.lang.Long")),
        longClass != null ? longClass : (longClass = classForName ("java.lang.Long")),
        longClass != null ? longClass : (longClass = classForName ("java.lang.Long")),
        dateClass != null ? dateClass : (dateClass = classForName ("java.util.Date")),
        longClass != null ? longClass : (longClass = classForName ("java.lang.Long"))
    };
    /**
     * Per-field flags handed to PCRegistry, one for each name; all ten have the same value.
     */
    private static byte[] pcFieldFlags = {
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26,
        26
    };
    /**
     * Never assigned here, so registration passes null as the persistence-capable superclass.
     */
    private static java.lang.Class pcPCSuperclass;
    static {
        // Static initializers run top to bottom, so this registration must stay below the three
        // arrays or it would register null arrays. It records the field metadata under the alias
        // UserMappingHost and passes no instance.
        PCRegistry.register (
            userMappingHostClass != null ? userMappingHostClass :
                (userMappingHostClass = classForName (
                    "rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHost")),
            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
            "UserMappingHost", null);
    }

    /**
     * Reports to OpenJPA the PersistenceCapable contract version this class implements.
     */
    public int pcGetEnhancementContractVersion () {
        return 1674154;
    }

    // Helper method for class initialazation
    static java.lang.Class classForName (String param) {
        // Static initializer expressions cannot throw checked exceptions, so a missing class is
        // rethrown as NoClassDefFoundError, which is an Error.
        try {
            return Class.forName(param);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage ());
        }
    }

    // These are required by PersistenceCapable
    protected transient StateManager pcStateManager;

    /**
     * Resets every managed field, the key included, to null without notifying anyone; the state
     * manager and the detached state are left as they are.
     */
    protected void pcClearFields () {
        this.bytesDst = null;
        this.bytesSrc = null;
        this.flowsDst = null;
        this.flowsSrc = null;
        this.hostAddress = null;
        this.id = null;
        this.packetsDst = null;
        this.packetsSrc = null;
        this.time = null;
        this.userId = null;
    }

    /**
     * Both factory overloads throw UserException. An abstract class cannot be instantiated, so no
     * instance of this type can be created through them.
     */
    public PersistenceCapable pcNewInstance (StateManager param,
        Object param0, boolean param1) {
        throw new UserException ();
    }

    public PersistenceCapable pcNewInstance (
        StateManager param, boolean param0) {
        throw new UserException ();
    }

    /**
     * Must equal the length of pcFieldNames and change with it.
     */
    protected static int pcGetManagedFieldCount () {
        return 10;
    }

    /**
     * Asks the state manager for the new value of field param and stores it in the matching field.
     * param is an absolute index, and subtracting pcInheritedFieldCount gives the local one; for
     * example, param 8 with offset 0 selects time. An index outside 0 to 9 skips every case and
     * throws IllegalArgumentException.
     */
    public void pcReplaceField (int param) {
        switch (param - UserMappingHost.pcInheritedFieldCount) {
        case 0:
            this.bytesDst =
                (Long) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        case 1:
            this.bytesSrc =
                (Long) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        case 2:
            this.flowsDst =
                (Long) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        case 3:
            this.flowsSrc =
                (Long) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        case 4:
            this.hostAddress =
                (IPAddress) this.pcStateManager.replaceObjectField
                (this, param);
            return;
        case 5:
            this.id =
                (Long) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        case 6:
            this.packetsDst =
                (Long) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        case 7:
            this.packetsSrc =
                (Long) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        case 8:
            this.time =
                (Date) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        case 9:
            this.userId =
                (Long) this.pcStateManager.replaceObjectField (this,
                    param);
            return;
        }
        throw new IllegalArgumentException ();
    }

    /**
     * Replaces each listed field in order, and an empty array does nothing. A bad index stops the
     * loop with IllegalArgumentException, and any fields before it stay replaced.
     */
    public void pcReplaceFields (int[]param) {
        for (int org$apache$openjpa$enhance$maxIndex = 0;
            org$apache$openjpa$enhance$maxIndex < param.length;
            org$apache$openjpa$enhance$maxIndex++) {
            this.pcReplaceField (param[org$apache$openjpa$enhance$maxIndex]);
        }
    }

    /**
     * Reverse of pcReplaceField: hands the current raw value of field param to the state manager
     * without calling accessingField. For example, param 5 provides id.
     */
    public void pcProvideField (int param) {
        switch (param - UserMappingHost.pcInheritedFieldCount) {
        case 0:
            this.pcStateManager.providedObjectField (this, param,
                this.bytesDst);
            return;
        case 1:
            this.pcStateManager.providedObjectField (this, param,
                this.bytesSrc);
            return;
        case 2:
            this.pcStateManager.providedObjectField (this, param,
                this.flowsDst);
            return;
        case 3:
            this.pcStateManager.providedObjectField (this, param,
                this.flowsSrc);
            return;
        case 4:
            this.pcStateManager.providedObjectField (this, param,
                this.hostAddress);
            return;
        case 5:
            this.pcStateManager.providedObjectField (this, param,
                this.id);
            return;
        case 6:
            this.pcStateManager.providedObjectField (this, param,
                this.packetsDst);
            return;
        case 7:
            this.pcStateManager.providedObjectField (this, param,
                this.packetsSrc);
            return;
        case 8:
            this.pcStateManager.providedObjectField (this, param,
                this.time);
            return;
        case 9:
            this.pcStateManager.providedObjectField (this, param,
                this.userId);
            return;
        }
        throw new IllegalArgumentException ();
    }

    /**
     * Provides each listed field in order; an empty array provides nothing.
     */
    public void pcProvideFields (int []param) {
        for (int org$apache$openjpa$enhance$maxIndex = 0;
            org$apache$openjpa$enhance$maxIndex < param.length;
            org$apache$openjpa$enhance$maxIndex++) {
            this.pcProvideField (param[org$apache$openjpa$enhance$maxIndex]);
        }
    }

    /**
     * Copies one field's raw value from other, by reference, using the same index mapping; no
     * state manager is told.
     */
    protected void pcCopyField (UserMappingHost other ,int param) {
        switch (param - UserMappingHost.pcInheritedFieldCount) {
        case 0:
            this.bytesDst = other.bytesDst;
            return;
        case 1:
            this.bytesSrc = other.bytesSrc;
            return;
        case 2:
            this.flowsDst = other.flowsDst;
            return;
        case 3:
            this.flowsSrc = other.flowsSrc;
            return;
        case 4:
            this.hostAddress = other.hostAddress;
            return;
        case 5:
            this.id = other.id;
            return;
        case 6:
            this.packetsDst = other.packetsDst;
            return;
        case 7:
            this.packetsSrc = other.packetsSrc;
            return;
        case 8:
            this.time = other.time;
            return;
        case 9:
            this.userId = other.userId;
            return;
        }
        throw new IllegalArgumentException ();
    }

    /**
     * Copies the listed fields from another instance. param must be a UserMappingHost, or the cast
     * throws ClassCastException.
     */
    public void pcCopyFields (Object param ,int[]param1) {
        UserMappingHost other = (UserMappingHost) param;
        // Both instances must share one state manager; if they don't, the copy is refused before
        // any field changes.
        if (other.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException ();
        }
        // Two unmanaged instances pass the identity check above (null equals null), so they are
        // rejected here.
        if (this.pcStateManager == null) {
            throw new IllegalStateException ();
        }
        for (int i = 0; i < param1.length; i++)
            this.pcCopyField (other, param1[i]);

    }

    /**
     * This and each state query below gives a neutral answer (null or false) while unmanaged and
     * otherwise asks the state manager.
     */
    public Object pcGetGenericContext () {
        if (this.pcStateManager == null) {
            return null;
        } else {
            return this.pcStateManager.getGenericContext ();
        }
    }

    public Object pcFetchObjectId () {
        if (this.pcStateManager == null) {
            return null;
        } else {
            return this.pcStateManager.fetchObjectId ();
        }
    }

    public boolean pcIsDeleted () {
        if (this.pcStateManager == null) {
            return false;
        } else {
            return this.pcStateManager.isDeleted ();
        }
    }

    /**
     * RedefinitionHelper.dirtyCheck lets the state manager run its own dirty check before isDirty
     * is read.
     */
    public boolean pcIsDirty () {
        if (this.pcStateManager == null) {
            return false;
        } else {
            RedefinitionHelper.dirtyCheck (
                this.pcStateManager);
            return this.pcStateManager.isDirty ();
        }
    }

    public boolean pcIsNew () {
        if (this.pcStateManager == null) {
            return false;
        } else {
            return this.pcStateManager.isNew ();
        }
    }

    public boolean pcIsPersistent () {
        if (this.pcStateManager == null) {
            return false;
        } else {
            return this.pcStateManager.isPersistent ();
        }
    }

    public boolean pcIsTransactional () {
        if (this.pcStateManager == null) {
            return false;
        } else {
            return this.pcStateManager.isTransactional ();
        }
    }

    public boolean pcSerializing () {
        if (this.pcStateManager == null) {
            return false;
        } else {
            return this.pcStateManager.serializing ();
        }
    }

    /**
     * Marks the named field dirty, and does nothing while unmanaged.
     */
    public void pcDirty (String param) {
        if (this.pcStateManager == null) {
            return;
        } else {
            this.pcStateManager.dirty (param);
        }
    }

    public StateManager pcGetStateManager () {
        return this.pcStateManager;
    }

    public Object pcGetVersion () {
        if (this.pcStateManager == null) {
            return null;
        } else {
            return this.pcStateManager.getVersion ();
        }
    }

    /**
     * If a manager is already attached, it chooses the replacement through replaceStateManager and
     * its return value is kept; only an unmanaged instance takes sm directly.
     */
    public void pcReplaceStateManager (StateManager sm) throws
        SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager =
                this.pcStateManager.replaceStateManager (sm);
        } else {
            this.pcStateManager = sm;
        }
    }

    /**
     * Both overloads that copy the key into an object id throw InternalException; object ids here
     * are built by pcNewObjectIdInstance.
     */
    public void pcCopyKeyFieldsToObjectId (FieldSupplier paramFieldSupplier ,
        Object param) {
        throw new InternalException ();
    }

    public void pcCopyKeyFieldsToObjectId (Object param) {
        throw new InternalException ();
    }

    /**
     * Passes the key from a LongId to the consumer as field 5 plus the offset, which is the index
     * of id. param must be a LongId, or the cast throws ClassCastException.
     */
    public void pcCopyKeyFieldsFromObjectId (
        FieldConsumer paramFieldConsumer , Object param)  {
        LongId localLongId = (LongId) param;
        // The primitive from getId is boxed because the id field is a Long.
        paramFieldConsumer.storeObjectField (
            5 + UserMappingHost.pcInheritedFieldCount,
                new Long (localLongId.getId ()));
    }

    /**
     * Same as the overload above, but writes id directly and bypasses the state manager.
     */
    public void pcCopyKeyFieldsFromObjectId (Object param) {
        LongId localLongId = (LongId) param;
        this.id = new Long (localLongId.getId ());
    }

    /**
     * The class that owns identity for LongId values, resolved and cached on the first call.
     */
    public java.lang.Class pcGetIDOwningClass () {
        return
            userMappingHostClass != null ? userMappingHostClass :
                (userMappingHostClass = classForName (
                    "rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHost"));
    }

    /**
     * Builds a LongId from the key's string form, for example "42" for key 42; param must be a
     * String.
     */
    public Object pcNewObjectIdInstance (Object param) {
        return new LongId (pcGetIDOwningClass (), (String) param);
    }

    /**
     * Wraps the current id field, read directly without notifying the state manager.
     */
    @Override
    public Object pcNewObjectIdInstance () {
        return new LongId (pcGetIDOwningClass (), this.id);
    }

    /**
     * Each pcGet helper reads the raw field. When the instance is managed, it first calls
     * accessingField with the absolute index so the manager can load or replace the value, and
     * only then reads the field.
     */
    private static final Long pcGetbytesDst (UserMappingHost instance) {
        if (instance.pcStateManager == null)
            return instance.bytesDst;
        else {
            instance.pcStateManager.accessingField (
                0 + UserMappingHost.pcInheritedFieldCount);
            return instance.bytesDst;

        }

    }

    /**
     * Each pcSet helper writes the field only when unmanaged. Otherwise it passes the old and new
     * values to settingObjectField and leaves the write to the state manager, which stores the
     * value back through pcReplaceField.
     */
    private static final void pcSetbytesDst (UserMappingHost instance,
        Long value) {
        if (instance.pcStateManager == null) {
            instance.bytesDst = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                0 + UserMappingHost.pcInheritedFieldCount,
                    instance.bytesDst, value, 0);
    }

    private static final Long pcGetbytesSrc (UserMappingHost instance) {
        if (instance.pcStateManager == null)
            return instance.bytesSrc;
        else {
            instance.pcStateManager.accessingField (
                1 + UserMappingHost.pcInheritedFieldCount);
            return instance.bytesSrc;
        }
    }

    private static final void pcSetbytesSrc (UserMappingHost instance,
        Long value) {
        if (instance.pcStateManager == null) {
            instance.bytesSrc = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                1 + UserMappingHost.pcInheritedFieldCount,
                    instance.bytesSrc, value, 0);
    }

    private static final Long pcGetflowsDst (UserMappingHost instance) {
        if (instance.pcStateManager == null) {
            return instance.flowsDst;
        } else {
            instance.pcStateManager.accessingField (
                2 + UserMappingHost.pcInheritedFieldCount);
            return instance.flowsDst;
        }
    }

    private static final void pcSetflowsDst (UserMappingHost instance,
        Long value) {
        if (instance.pcStateManager == null) {
            instance.flowsDst = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                2 + UserMappingHost.pcInheritedFieldCount,
                    instance.flowsDst, value, 0);
    }

    private static final Long pcGetflowsSrc (UserMappingHost instance) {
        if (instance.pcStateManager == null)
            return instance.flowsSrc;
        else {
            instance.pcStateManager.accessingField (
                3 + UserMappingHost.pcInheritedFieldCount);
            return instance.flowsSrc;

        }

    }

    private static final void pcSetflowsSrc (UserMappingHost instance,
        Long value) {
        if (instance.pcStateManager == null) {
            instance.flowsSrc = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                3 + UserMappingHost.pcInheritedFieldCount,
                    instance.flowsSrc, value, 0);
    }

    /**
     * Index 4, the field that getSeriesId also reads.
     */
    private static final IPAddress pcGethostAddress (UserMappingHost instance) {
        if (instance.pcStateManager == null) {
            return instance.hostAddress;
        } else {
            instance.pcStateManager.accessingField (
                4 + UserMappingHost.pcInheritedFieldCount);
            return instance.hostAddress;
        }
    }

    private static final void pcSethostAddress (UserMappingHost instance,
        IPAddress value) {
        if (instance.pcStateManager == null) {
            instance.hostAddress = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                4 + UserMappingHost.pcInheritedFieldCount,
                    instance.hostAddress, value, 0);
    }

    /**
     * Index 5, the key field used by the object id methods.
     */
    private static final Long pcGetid (UserMappingHost instance) {
        if (instance.pcStateManager == null) {
            return instance.id;
        } else {
            instance.pcStateManager.accessingField (
                5 + UserMappingHost.pcInheritedFieldCount);
            return instance.id;
        }
    }

    private static final void pcSetid (UserMappingHost instance, Long value) {
        if (instance.pcStateManager == null) {
            instance.id = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                5 + UserMappingHost.pcInheritedFieldCount,
                    instance.id, value, 0);
    }

    private static final Long pcGetpacketsDst (UserMappingHost instance) {
        if (instance.pcStateManager == null) {
            return instance.packetsDst;
        } else {
            instance.pcStateManager.accessingField (
                6 + UserMappingHost.pcInheritedFieldCount);
            return instance.packetsDst;
        }
    }

    private static final void pcSetpacketsDst (UserMappingHost instance,
        Long value) {
        if (instance.pcStateManager == null) {
            instance.packetsDst = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                6 + UserMappingHost.pcInheritedFieldCount,
                    instance.packetsDst, value, 0);
    }

    private static final Long pcGetpacketsSrc (UserMappingHost instance) {
        if (instance.pcStateManager == null) {
            return instance.packetsSrc;
        } else {
            instance.pcStateManager.accessingField (
                7 + UserMappingHost.pcInheritedFieldCount);
            return instance.packetsSrc;

        }

    }

    private static final void pcSetpacketsSrc (UserMappingHost instance,
        Long value) {
        if (instance.pcStateManager == null) {
            instance.packetsSrc = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                7 + UserMappingHost.pcInheritedFieldCount,
                    instance.packetsSrc, value, 0);
    }

    /**
     * Index 8, the timestamp that CommonEntity reads through getTime.
     */
    private static final Date pcGettime (UserMappingHost instance) {
        if (instance.pcStateManager == null) {
            return instance.time;
        } else {
            instance.pcStateManager.accessingField (
                8 + UserMappingHost.pcInheritedFieldCount);
            return instance.time;
        }
    }

    private static final void pcSettime (UserMappingHost instance, Date value) {
        if (instance.pcStateManager == null) {
            instance.time = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                8 + UserMappingHost.pcInheritedFieldCount,
                    instance.time, value, 0);
    }

    private static final Long pcGetuserId (UserMappingHost instance) {
        if (instance.pcStateManager == null) {
            return instance.userId;
        } else {
            instance.pcStateManager.accessingField (
                9 + UserMappingHost.pcInheritedFieldCount);
            return instance.userId;
        }
    }

    private static final void pcSetuserId (UserMappingHost instance,
        Long value) {
        if (instance.pcStateManager == null) {
            instance.userId = value;
        } else
            instance.pcStateManager.settingObjectField (instance,
                9 + UserMappingHost.pcInheritedFieldCount,
                    instance.userId, value, 0);
    }

    /**
     * When a state manager is present, it decides. Otherwise a detached state other than
     * DESERIALIZED, or a non-null id, makes the answer TRUE.
     */
    public Boolean pcIsDetached () {
        if (this.pcStateManager != null) {
            if (this.pcStateManager.isDetached ())
                return Boolean.TRUE;
            else
                return Boolean.FALSE;
        } else if (this.pcGetDetachedState () != null &&
            this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        } else if (this.id != null) {
            // For example, an object given setId(7L) and no state manager reports TRUE here.
            return Boolean.TRUE;
        } else if (!this.pcisDetachedStateDefinitive())
            return null;
        else if (this.pcGetDetachedState () == null) {
            return Boolean.FALSE;
        } else
            return null;

    }

    /**
     * Detached-state marker. It is transient, so default Java serialization never writes it.
     */
    transient private Object pcDetachedState;
    /**
     * Always false, so an unmanaged instance with no id and no detached state gets null (unknown)
     * from pcIsDetached rather than FALSE.
     */
    private boolean pcisDetachedStateDefinitive () {
        return false;
    }

    public Object pcGetDetachedState () {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState (Object object) {
        this.pcDetachedState = object;
    }

    private void writeObject (ObjectOutputStream out)
        throws IOException {
        // The serializing flag is read before defaultWriteObject. When it is true, the marker on
        // this live instance is cleared after writing. An unmanaged instance always reports false,
        // so nothing is cleared.
        boolean isDetach = pcSerializing ();
        out.defaultWriteObject ();
        if (isDetach)
            pcSetDetachedState (null);
    }

    private void readObject (ObjectInputStream in)
        throws IOException, ClassNotFoundException {
        // Set before the default read. Because the transient state manager comes back null,
        // pcIsDetached then decides a freshly read copy by its id.
        pcSetDetachedState (PersistenceCapable.DESERIALIZED);
        in.defaultReadObject ();
    }

}
