/*
 * Stores one measurement row of byte, packet and flow counters for an exporter's interface and
 * port at a point in time, as a JPA mapped superclass that concrete service tables inherit. The
 * class also implements OpenJPA's PersistenceCapable contract directly. Every public getter and
 * setter goes through a private static pcGet/pcSet accessor that reports reads and writes to the
 * attached StateManager. When no manager is attached, the accessor touches the field directly.
 * Each persistent field has a fixed number, its position in pcFieldNames plus
 * pcInheritedFieldCount, and the registry arrays, switch statements and accessors must all agree
 * on that numbering.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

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
 * All services that provide measurement for a Port on Exporter must inherit this
 * class.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterInterfaceService extends CommonEntity implements Serializable, PersistenceCapable {
    /**
     * Database-assigned identity key. It stays null until the row is inserted, and pcIsDetached
     * treats a non-null id on an unmanaged instance as proof that it was detached.
     */
    @Id @GeneratedValue(strategy=GenerationType.IDENTITY)
    private Long id;

    /**
     * Measurement timestamp, mapped with full date and time precision.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date time;

    /**
     * Stored in the "exporter" column through the named InetFieldStrategy class rather than
     * default JPA mapping, because IPAddress is a project type.
     */
    @Column(name="exporter") @Persistent @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy") 
    private IPAddress exporterAddress;

    /**
     * Interface number on the exporter, kept apart from portNumber, which getSeriesId uses
     * instead.
     */
    @Column(name="interface")
    private int interfaceNumber;

    /**
     * Port number on the exporter. It also serves as the series identifier returned by
     * getSeriesId.
     */
    @Column(name="port")
    private int portNumber;

    /**
     * Each of the four byte counters carries a MapsTo tag naming a NetFlowAlarmVolumeThresholds
     * target; the packet and flow counters below carry none.
     */
    @Column(name="byte_in_src") @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_IN_SRC)
    private long bytesInSrc;

    @Column(name="byte_in_dst") @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_IN_DST)
    private long bytesInDst;

    @Column(name="byte_out_src") @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_OUT_SRC)
    private long bytesOutSrc;

    @Column(name="byte_out_dst") @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_OUT_DST)
    private long bytesOutDst;

    /**
     * Packet counters, in the same in/out and src/dst layout as the byte counters, with no alarm
     * mapping.
     */
    @Column(name="pack_in_src")
    private long packetsInSrc;

    @Column(name="pack_in_dst")
    private long packetsInDst;

    @Column(name="pack_out_src")
    private long packetsOutSrc;

    @Column(name="pack_out_dst")
    private long packetsOutDst;

    /**
     * Flow counters, in the same four-way layout, also without alarm mapping.
     */
    @Column(name="flow_in_src")
    private long flowsInSrc;

    @Column(name="flow_in_dst")
    private long flowsInDst;

    @Column(name="flow_out_src")
    private long flowsOutSrc;

    @Column(name="flow_out_dst")
    private long flowsOutDst;

    /**
     * Reads go through pcGetid so a managed instance tells its StateManager that field 9 is being
     * accessed before the value is returned.
     */
    public Long getId() {
        return this.pcGetid(this);
    }

    /**
     * Writes go through pcSetid so a managed instance hands the old and new value to the
     * StateManager instead of assigning the field itself.
     */
    public void setId(Long id) {
        this.pcSetid(this,id);
    }

    /**
     * Overrides the CommonEntity method and routes the read through pcGettime, field 16, so access
     * is tracked when managed.
     */
    @Override
    public Date getTime() {
        return this.pcGettime(this);
    }

    public void setTime(Date time) {
        this.pcSettime(this,time);
    }

    /**
     * The returned IPAddress is the stored reference itself, so changing that object in place
     * bypasses pcSetexporterAddress and the change tracking it provides.
     */
    public IPAddress getExporterAddress() {
        return this.pcGetexporterAddress(this);
    }

    public void setExporterAddress(IPAddress exporterAddressIPAddress) {
        this.pcSetexporterAddress(this,exporterAddressIPAddress);
    }

    public int getInterfaceNumber() {
        return this.pcGetinterfaceNumber(this);
    }

    public void setInterfaceNumber(int interfaceNumber) {
        this.pcSetinterfaceNumber(this,interfaceNumber);
    }

    public int getPortNumber() {
        return this.pcGetportNumber(this);
    }

    public void setPortNumber(int portNumber) {
        this.pcSetportNumber(this,portNumber);
    }

    /**
     * Each counter getter and setter below follows the same pattern as getId/setId, delegating to
     * its own numbered static accessor.
     */
    public long getBytesInSrc() {
        return this.pcGetbytesInSrc(this);
    }

    public void setBytesInSrc(long bytesInSrc) {
        this.pcSetbytesInSrc(this,bytesInSrc);
    }

    public long getBytesInDst() {
        return this.pcGetbytesInDst(this);
    }

    public void setBytesInDst(long bytesInDst) {
        this.pcSetbytesInDst(this,bytesInDst);
    }

    public long getBytesOutSrc() {
        return this.pcGetbytesOutSrc(this);
    }

    public void setBytesOutSrc(long bytesOutSrc) {
        this.pcSetbytesOutSrc(this,bytesOutSrc);
    }

    public long getBytesOutDst() {
        return this.pcGetbytesOutDst(this);
    }

    public void setBytesOutDst(long bytesOutDst) {
        this.pcSetbytesOutDst(this,bytesOutDst);
    }

    public long getPacketsInSrc() {
        return this.pcGetpacketsInSrc(this);
    }

    public void setPacketsInSrc(long packetsInSrc) {
        this.pcSetpacketsInSrc(this,packetsInSrc);
    }

    public long getPacketsInDst() {
        return this.pcGetpacketsInDst(this);
    }

    public void setPacketsInDst(long packetsInDst) {
        this.pcSetpacketsInDst(this,packetsInDst);
    }

    public long getPacketsOutSrc() {
        return this.pcGetpacketsOutSrc(this);
    }

    public void setPacketsOutSrc(long packetsOutSrc) {
        this.pcSetpacketsOutSrc(this,packetsOutSrc);
    }

    public long getPacketsOutDst() {
        return this.pcGetpacketsOutDst(this);
    }

    public void setPacketsOutDst(long packetsOutDst) {
        this.pcSetpacketsOutDst(this,packetsOutDst);
    }

    public long getFlowsInSrc() {
        return this.pcGetflowsInSrc(this);
    }

    public void setFlowsInSrc(long flowsInSrc) {
        this.pcSetflowsInSrc(this,flowsInSrc);
    }

    public long getFlowsInDst() {
        return this.pcGetflowsInDst(this);
    }

    public void setFlowsInDst(long flowsInDst) {
        this.pcSetflowsInDst(this,flowsInDst);
    }

    public long getFlowsOutSrc() {
        return this.pcGetflowsOutSrc(this);
    }

    public void setFlowsOutSrc(long flowsOutSrc) {
        this.pcSetflowsOutSrc(this,flowsOutSrc);
    }

    public long getFlowsOutDst() {
        return this.pcGetflowsOutDst(this);
    }

    public void setFlowsOutDst(long flowsOutDst) {
        this.pcSetflowsOutDst(this,flowsOutDst);
    }

    /**
     * Returns the port number boxed as an Integer; for example, portNumber 443 gives the series id
     * Integer 443. The read goes through pcGetportNumber, so it is tracked like getPortNumber.
     */
    @Override
    public Object getSeriesId() { return this.pcGetportNumber(this); }

    /**
     * Pins the serialization format used by writeObject and readObject below.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Persistent field names sorted alphabetically. A name's position is its local field number,
     * so "id" is 9 and "portNumber" is 15, and the same order must hold in pcFieldTypes,
     * pcFieldFlags and every switch below.
     */
    private static String[] pcFieldNames = {"bytesInDst", "bytesInSrc", "bytesOutDst", "bytesOutSrc", "exporterAddress", "flowsInDst", "flowsInSrc", "flowsOutDst", "flowsOutSrc", "id", "interfaceNumber", "packetsInDst", "packetsInSrc", "packetsOutDst", "packetsOutSrc", "portNumber", "time"};    // newly declared field names
    /**
     * Field types parallel to pcFieldNames. The three reference types are looked up once through
     * class$ and cached in static fields, while primitives use their class literals.
     */
    private static Class[] pcFieldTypes = {long.class, long.class, long.class, long.class,
            ExporterInterfaceService.pcFieldTypeIPAddress != null ? ExporterInterfaceService.pcFieldTypeIPAddress : (ExporterInterfaceService.pcFieldTypeIPAddress = class$("rs.zendenix.icmynet.common.address.IPAddress")),
            long.class, long.class, long.class, long.class,
            ExporterInterfaceService.pcFieldTypeLong != null ? ExporterInterfaceService.pcFieldTypeLong : (ExporterInterfaceService.pcFieldTypeLong = class$("java.lang.Long")),
            int.class, long.class, long.class, long.class, long.class, int.class,
            ExporterInterfaceService.pcFieldTypeDate != null ? ExporterInterfaceService.pcFieldTypeDate : (ExporterInterfaceService.pcFieldTypeDate = class$("java.util.Date"))};    // newly declared field types
    /**
     * One flag byte per field, in the same order, with the same value for all 17. The array is
     * passed unchanged to PCRegistry.register.
     */
    private static byte[] pcFieldFlags = {26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26};    // newly declared field flags
    /**
     * Never assigned here, so it stays null and the registry is told this class has no
     * persistence-capable superclass.
     */
    private static Class pcPCSuperclass;    // persistence-capable superclass
    /**
     * Never assigned here, so it keeps its default of zero. Every offset computation below
     * therefore maps absolute field numbers directly to local indexes 0 to 16.
     */
    private static int pcInheritedFieldCount;    // compacted field count of superclasses
    /**
     * Returns a fixed constant so OpenJPA can check which version of the PersistenceCapable
     * contract this class follows.
     */
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * Lazily filled caches for Class objects, shared by pcFieldTypes, pcGetIDOwningClass and the
     * static registration block.
     */
    static Class pcFieldTypeLong;
    static Class pcFieldTypeDate;
    static Class pcclassExporterInterfaceService;
    static Class pcFieldTypeIPAddress;
    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError, so callers need
     * no checked-exception handling.
     */
    static Class class$(String string) {
        try {
            return Class.forName(string);
        }catch(ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    /**
     * Resets every persistent field to its Java default: 0 for numbers and null for references,
     * including id.
     */
    protected void pcClearFields() {
        bytesInDst=0L;
        bytesInSrc=0L;
        bytesOutDst=0L;
        bytesOutSrc=0L;
        exporterAddress=null;
        flowsInDst=0L;
        flowsInSrc=0L;
        flowsOutDst=0L;
        flowsOutSrc=0L;
        id=null;
        interfaceNumber=0;
        packetsInDst=0L;
        packetsInSrc=0L;
        packetsOutDst=0L;
        packetsOutSrc=0L;
        portNumber=0;
        time=null;
    }

    /**
     * The class is abstract and cannot create instances of itself, so both factory methods always
     * throw UserException; concrete subclasses must supply working versions.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager,Object object,boolean bl) {
        throw new UserException();
    }

    public PersistenceCapable pcNewInstance(StateManager stateManager,boolean bl) {
        throw new UserException();
    }

    /**
     * Must equal the length of pcFieldNames and the number of switch cases below (0 to 16); adding
     * a persistent field means updating all of them together.
     */
    protected static int pcGetManagedFieldCount() {
        return 17;
    }

    /**
     * Pulls a new value for one field from the StateManager and stores it in the raw field. The
     * local index is found by subtracting pcInheritedFieldCount, then added back in the callback;
     * for example, n = 15 becomes case 15 and replaceIntField is asked for field 15, which sets
     * portNumber.
     */
    public void pcReplaceField(int n) {
        switch(n -= pcInheritedFieldCount) {
            case 0:
                this.bytesInDst=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 1:
                this.bytesInSrc=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 2:
                this.bytesOutDst=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 3:
                this.bytesOutSrc=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 4:
                // Object fields come back as Object and are cast to the field's declared type, so
                // a value of the wrong type fails here with ClassCastException.
                this.exporterAddress=(IPAddress)this.pcStateManager.replaceObjectField(this,n + pcInheritedFieldCount);
                return;
            case 5:
                this.flowsInDst=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 6:
                this.flowsInSrc=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 7:
                this.flowsOutDst=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 8:
                this.flowsOutSrc=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 9:
                this.id=(Long)this.pcStateManager.replaceObjectField(this,n + pcInheritedFieldCount);
                return;
            case 10:
                this.interfaceNumber=this.pcStateManager.replaceIntField(this,n + pcInheritedFieldCount);
                return;
            case 11:
                this.packetsInDst=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 12:
                this.packetsInSrc=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 13:
                this.packetsOutDst=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 14:
                this.packetsOutSrc=this.pcStateManager.replaceLongField(this,n + pcInheritedFieldCount);
                return;
            case 15:
                this.portNumber=this.pcStateManager.replaceIntField(this,n + pcInheritedFieldCount);
                return;
            case 16:
                this.time=(Date)this.pcStateManager.replaceObjectField(this,n + pcInheritedFieldCount);
                return;
        }
        // Reached only for a field number outside 0 to 16 after the offset is removed.
        throw new IllegalArgumentException();
    }

    /**
     * Replaces the listed fields one at a time, in array order. An invalid number stops the loop
     * with IllegalArgumentException, leaving the earlier fields already replaced.
     */
    public void pcReplaceFields(int[] nArray) {
        for(int i=0;i < nArray.length;++i) {
            this.pcReplaceField(nArray[i]);
        }
    }

    /**
     * The reverse of pcReplaceField: it pushes the current raw value of one field to the
     * StateManager through the typed provided*Field callback matching the field's type.
     */
    public void pcProvideField(int n) {
        switch(n -= pcInheritedFieldCount) {
            case 0:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.bytesInDst);
                return;
            case 1:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.bytesInSrc);
                return;
            case 2:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.bytesOutDst);
                return;
            case 3:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.bytesOutSrc);
                return;
            case 4:
                this.pcStateManager.providedObjectField(this,n + pcInheritedFieldCount,this.exporterAddress);
                return;
            case 5:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.flowsInDst);
                return;
            case 6:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.flowsInSrc);
                return;
            case 7:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.flowsOutDst);
                return;
            case 8:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.flowsOutSrc);
                return;
            case 9:
                this.pcStateManager.providedObjectField(this,n + pcInheritedFieldCount,this.id);
                return;
            case 10:
                this.pcStateManager.providedIntField(this,n + pcInheritedFieldCount,this.interfaceNumber);
                return;
            case 11:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.packetsInDst);
                return;
            case 12:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.packetsInSrc);
                return;
            case 13:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.packetsOutDst);
                return;
            case 14:
                this.pcStateManager.providedLongField(this,n + pcInheritedFieldCount,this.packetsOutSrc);
                return;
            case 15:
                this.pcStateManager.providedIntField(this,n + pcInheritedFieldCount,this.portNumber);
                return;
            case 16:
                this.pcStateManager.providedObjectField(this,n + pcInheritedFieldCount,this.time);
                return;
        }
        // Thrown for any field number that has no case after the offset is removed.
        throw new IllegalArgumentException();
    }

    /**
     * Provides the listed fields in array order and stops at the first invalid number.
     */
    public void pcProvideFields(int[] nArray) {
        for(int i=0;i < nArray.length;++i) {
            this.pcProvideField(nArray[i]);
        }
    }

    /**
     * Copies one raw field from another instance with no StateManager involvement. For
     * exporterAddress and time only the reference is copied, so both instances then share the same
     * IPAddress and Date objects.
     */
    protected void pcCopyField(ExporterInterfaceService exporterInterfaceService,int n) {
        switch(n -= pcInheritedFieldCount) {
            case 0:
                this.bytesInDst=exporterInterfaceService.bytesInDst;
                return;
            case 1:
                this.bytesInSrc=exporterInterfaceService.bytesInSrc;
                return;
            case 2:
                this.bytesOutDst=exporterInterfaceService.bytesOutDst;
                return;
            case 3:
                this.bytesOutSrc=exporterInterfaceService.bytesOutSrc;
                return;
            case 4:
                this.exporterAddress=exporterInterfaceService.exporterAddress;
                return;
            case 5:
                this.flowsInDst=exporterInterfaceService.flowsInDst;
                return;
            case 6:
                this.flowsInSrc=exporterInterfaceService.flowsInSrc;
                return;
            case 7:
                this.flowsOutDst=exporterInterfaceService.flowsOutDst;
                return;
            case 8:
                this.flowsOutSrc=exporterInterfaceService.flowsOutSrc;
                return;
            case 9:
                this.id=exporterInterfaceService.id;
                return;
            case 10:
                this.interfaceNumber=exporterInterfaceService.interfaceNumber;
                return;
            case 11:
                this.packetsInDst=exporterInterfaceService.packetsInDst;
                return;
            case 12:
                this.packetsInSrc=exporterInterfaceService.packetsInSrc;
                return;
            case 13:
                this.packetsOutDst=exporterInterfaceService.packetsOutDst;
                return;
            case 14:
                this.packetsOutSrc=exporterInterfaceService.packetsOutSrc;
                return;
            case 15:
                this.portNumber=exporterInterfaceService.portNumber;
                return;
            case 16:
                this.time=exporterInterfaceService.time;
                return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Bulk copy between two instances. It fails with ClassCastException if the source is not an
     * ExporterInterfaceService.
     */
    public void pcCopyFields(Object object,int[] nArray) {
        ExporterInterfaceService exporterInterfaceService=(ExporterInterfaceService)object;
        // Both instances must be attached to the very same StateManager.
        if(exporterInterfaceService.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        // Since both managers are already equal, this rejects the case where both instances are
        // unmanaged.
        if(this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for(int i=0;i < nArray.length;++i) {
            this.pcCopyField(exporterInterfaceService,nArray[i]);
        }
    }

    /**
     * This and the status queries below return a neutral answer (null or false) when unmanaged,
     * and otherwise delegate to the StateManager.
     */
    public Object pcGetGenericContext() {
        if(this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if(this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if(this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isDeleted();
    }

    /**
     * Unmanaged instances are never dirty.
     */
    public boolean pcIsDirty() {
        if(this.pcStateManager == null) {
            return false;
        }
        StateManager stateManager=this.pcStateManager;
        // Lets RedefinitionHelper run its dirty check on the manager before the dirty flag is
        // read, so the result reflects any changes that check detects.
        RedefinitionHelper.dirtyCheck(stateManager);
        return stateManager.isDirty();
    }

    public boolean pcIsNew() {
        if(this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if(this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if(this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if(this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.serializing();
    }

    /**
     * Marks the named field dirty through the StateManager. It does nothing when the instance is
     * unmanaged.
     */
    public void pcDirty(String string) {
        if(this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(string);
    }

    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public Object pcGetVersion() {
        if(this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getVersion();
    }

    /**
     * When a manager is already attached, that manager decides which manager to keep through
     * replaceStateManager. Only an unmanaged instance takes the argument directly.
     */
    public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
        if(this.pcStateManager != null) {
            this.pcStateManager=this.pcStateManager.replaceStateManager(stateManager);
            return;
        }
        this.pcStateManager=stateManager;
    }

    /**
     * Copying key fields into an object id is not supported by this class; both overloads always
     * throw InternalException.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier,Object object) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object object) {
        throw new InternalException();
    }

    /**
     * Expects a LongId and stores its value as a Long into field 9 + pcInheritedFieldCount, which
     * is id, through the consumer. Any other id type fails with ClassCastException.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer,Object object) {
        LongId longId=(LongId)object;
        fieldConsumer.storeObjectField(9 + pcInheritedFieldCount,new Long(longId.getId()));
    }

    /**
     * Sets the raw id field straight from the LongId's value, bypassing the StateManager.
     */
    public void pcCopyKeyFieldsFromObjectId(Object object) {
        LongId longId=(LongId)object;
        this.id=new Long(longId.getId());
    }

    /**
     * Returns the Class object for this abstract type, loaded once by name and cached, as the
     * class that owns LongId identities.
     */
    public Class pcGetIDOwningClass() {
                return pcclassExporterInterfaceService != null ? pcclassExporterInterfaceService : (pcclassExporterInterfaceService=ExporterInterfaceService.class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceService"));
    }

    /**
     * Builds a LongId from its string form. The argument must be a String or the cast throws.
     */
    public Object pcNewObjectIdInstance(Object object) {
                return new LongId(this.pcGetIDOwningClass(),(String)object);
    }

    /**
     * Wraps the raw id field, read without access tracking, in a LongId owned by this class. The
     * id may still be null before insertion.
     */
    @Override
    public Object pcNewObjectIdInstance() {
                return new LongId(this.pcGetIDOwningClass(),this.id);
    }

    /**
     * Accessor pattern shared by every field: when unmanaged, the raw value is returned at once.
     * Otherwise accessingField(offset + local index) is called first, so the manager can load the
     * field, and the raw value is read afterwards.
     */
    private static final long pcGetbytesInDst(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.bytesInDst;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 0);
                return exporterInterfaceService.bytesInDst;
    }

    /**
     * Setter pattern shared by every field: when unmanaged, the value is assigned directly.
     * Otherwise the field is not assigned here; the manager receives the field number, the current
     * and new values and a mode of 0, and is responsible for storing the value.
     */
    private static final void pcSetbytesInDst(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.bytesInDst=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 0,exporterInterfaceService.bytesInDst,l,0);
    }

    private static final long pcGetbytesInSrc(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.bytesInSrc;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 1);
                return exporterInterfaceService.bytesInSrc;
    }

    private static final void pcSetbytesInSrc(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.bytesInSrc=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 1,exporterInterfaceService.bytesInSrc,l,0);
    }

    private static final long pcGetbytesOutDst(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.bytesOutDst;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 2);
                return exporterInterfaceService.bytesOutDst;
    }

    private static final void pcSetbytesOutDst(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.bytesOutDst=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 2,exporterInterfaceService.bytesOutDst,l,0);
    }

    private static final long pcGetbytesOutSrc(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.bytesOutSrc;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 3);
                return exporterInterfaceService.bytesOutSrc;
    }

    private static final void pcSetbytesOutSrc(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.bytesOutSrc=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 3,exporterInterfaceService.bytesOutSrc,l,0);
    }

    /**
     * Field 4; the object-typed accessors use settingObjectField in place of settingLongField but
     * otherwise match the pattern.
     */
    private static final IPAddress pcGetexporterAddress(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.exporterAddress;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 4);
                return exporterInterfaceService.exporterAddress;
    }

    private static final void pcSetexporterAddress(ExporterInterfaceService exporterInterfaceService,IPAddress iPAddress) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.exporterAddress=iPAddress;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingObjectField(exporterInterfaceService,pcInheritedFieldCount + 4,exporterInterfaceService.exporterAddress,iPAddress,0);
    }

    private static final long pcGetflowsInDst(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.flowsInDst;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 5);
                return exporterInterfaceService.flowsInDst;
    }

    private static final void pcSetflowsInDst(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.flowsInDst=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 5,exporterInterfaceService.flowsInDst,l,0);
    }

    private static final long pcGetflowsInSrc(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.flowsInSrc;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 6);
                return exporterInterfaceService.flowsInSrc;
    }

    private static final void pcSetflowsInSrc(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.flowsInSrc=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 6,exporterInterfaceService.flowsInSrc,l,0);
    }

    private static final long pcGetflowsOutDst(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.flowsOutDst;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 7);
                return exporterInterfaceService.flowsOutDst;
    }

    private static final void pcSetflowsOutDst(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.flowsOutDst=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 7,exporterInterfaceService.flowsOutDst,l,0);
    }

    private static final long pcGetflowsOutSrc(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.flowsOutSrc;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 8);
                return exporterInterfaceService.flowsOutSrc;
    }

    private static final void pcSetflowsOutSrc(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.flowsOutSrc=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 8,exporterInterfaceService.flowsOutSrc,l,0);
    }

    /**
     * Field 9, the key. Both the getter and setter for id go through the manager like any other
     * field when managed.
     */
    private static final Long pcGetid(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.id;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 9);
                return exporterInterfaceService.id;
    }

    private static final void pcSetid(ExporterInterfaceService exporterInterfaceService,Long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.id=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingObjectField(exporterInterfaceService,pcInheritedFieldCount + 9,exporterInterfaceService.id,l,0);
    }

    /**
     * Field 10, one of two int fields, which use settingIntField.
     */
    private static final int pcGetinterfaceNumber(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.interfaceNumber;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 10);
                return exporterInterfaceService.interfaceNumber;
    }

    private static final void pcSetinterfaceNumber(ExporterInterfaceService exporterInterfaceService,int n) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.interfaceNumber=n;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingIntField(exporterInterfaceService,pcInheritedFieldCount + 10,exporterInterfaceService.interfaceNumber,n,0);
    }

    private static final long pcGetpacketsInDst(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.packetsInDst;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 11);
                return exporterInterfaceService.packetsInDst;
    }

    private static final void pcSetpacketsInDst(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.packetsInDst=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 11,exporterInterfaceService.packetsInDst,l,0);
    }

    private static final long pcGetpacketsInSrc(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.packetsInSrc;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 12);
                return exporterInterfaceService.packetsInSrc;
    }

    private static final void pcSetpacketsInSrc(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.packetsInSrc=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 12,exporterInterfaceService.packetsInSrc,l,0);
    }

    private static final long pcGetpacketsOutDst(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.packetsOutDst;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 13);
                return exporterInterfaceService.packetsOutDst;
    }

    private static final void pcSetpacketsOutDst(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.packetsOutDst=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 13,exporterInterfaceService.packetsOutDst,l,0);
    }

    private static final long pcGetpacketsOutSrc(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.packetsOutSrc;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 14);
                return exporterInterfaceService.packetsOutSrc;
    }

    private static final void pcSetpacketsOutSrc(ExporterInterfaceService exporterInterfaceService,long l) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.packetsOutSrc=l;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingLongField(exporterInterfaceService,pcInheritedFieldCount + 14,exporterInterfaceService.packetsOutSrc,l,0);
    }

    /**
     * Field 15; getSeriesId also reads through this accessor.
     */
    private static final int pcGetportNumber(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.portNumber;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 15);
                return exporterInterfaceService.portNumber;
    }

    private static final void pcSetportNumber(ExporterInterfaceService exporterInterfaceService,int n) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.portNumber=n;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingIntField(exporterInterfaceService,pcInheritedFieldCount + 15,exporterInterfaceService.portNumber,n,0);
    }

    /**
     * Field 16, the last field number, which also marks the highest valid local index.
     */
    private static final Date pcGettime(ExporterInterfaceService exporterInterfaceService) {
                if(exporterInterfaceService.pcStateManager == null) {
                                return exporterInterfaceService.time;
                }
                exporterInterfaceService.pcStateManager.accessingField(pcInheritedFieldCount + 16);
                return exporterInterfaceService.time;
    }

    private static final void pcSettime(ExporterInterfaceService exporterInterfaceService,Date date) {
                if(exporterInterfaceService.pcStateManager == null) {
                                exporterInterfaceService.time=date;
                                return;
                }
                exporterInterfaceService.pcStateManager.settingObjectField(exporterInterfaceService,pcInheritedFieldCount + 16,exporterInterfaceService.time,date,0);
    }

    /**
     * Answers whether the instance is detached. A manager's answer wins when present. Without one,
     * a detached state other than DESERIALIZED or a non-null id counts as detached. Otherwise,
     * because pcisDetachedStateDefinitive returns false, the answer is null, meaning unknown.
     */
    public Boolean pcIsDetached() {
                if(this.pcStateManager != null) {
                                if(this.pcStateManager.isDetached()) {
                                                return Boolean.TRUE;
                                }
                                return Boolean.FALSE;
                }
                // DESERIALIZED alone is not proof of detachment; it only records that the object
                // came from Java deserialization.
                if(this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
                                return Boolean.TRUE;
                }
                // A saved row always has an id, so an unmanaged instance holding one is treated as
                // detached from a persistence context.
                if(this.id != null) {
                                return Boolean.TRUE;
                }
                if(!this.pcisDetachedStateDefinitive()) {
                                return null;
                }
                if(this.pcGetDetachedState() == null) {
                                return Boolean.FALSE;
                }
                return null;
    }

    /**
     * Returning false makes the detached check fall back to null whenever neither the detached
     * state nor the id settles the question.
     */
    private boolean pcisDetachedStateDefinitive() {
                return false;
    }

    /**
     * Holds OpenJPA's detached-state marker. It is transient, so it is not written by default
     * serialization.
     */
    public Object pcGetDetachedState() {
                return this.pcDetachedState;
    }

    public void pcSetDetachedState(Object object) {
                this.pcDetachedState = object;
    }

    /**
     * Custom Java serialization hook for this class's fields.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
                // Captured before writing because the StateManager is transient and is not written
                // with the object.
                boolean bl=this.pcSerializing();
                objectOutputStream.defaultWriteObject();
                if(bl) {
                                // After a write made while the manager reports serializing, the
                                // detached-state marker on this live instance is cleared.
                                this.pcSetDetachedState(null);
                }
    }

    /**
     * Marks the new copy as DESERIALIZED before its fields are read, so pcIsDetached can later
     * tell deserialized instances apart from fresh ones.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
                this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
                objectInputStream.defaultReadObject();
    }

    /**
     * Set through pcReplaceStateManager; null means unmanaged, and every pc* method checks it. It
     * is transient, so a deserialized copy always starts unmanaged.
     */
    protected transient StateManager pcStateManager;
    /**
     * Detached-state marker read by pcIsDetached and set by readObject and writeObject.
     */
    private transient Object pcDetachedState;

    // registers the managed field metadata of this class with OpenJPA
    static {
                // Runs once at class load, passing the class, the three parallel field arrays, the
                // null superclass and the alias "ExporterInterfaceService" to PCRegistry, so the
                // arrays must already be initialized, which their earlier declaration order
                // guarantees.
                PCRegistry.register(pcclassExporterInterfaceService != null ? pcclassExporterInterfaceService : (pcclassExporterInterfaceService=class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceService")),pcFieldNames,pcFieldTypes,pcFieldFlags,pcPCSuperclass,"ExporterInterfaceService",null);
    }

}
