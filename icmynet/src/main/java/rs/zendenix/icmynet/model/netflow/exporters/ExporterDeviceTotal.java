/*
 * Defines the persistent per-exporter totals of bytes, packets and flows at a timestamp, in
 * overall, _init and _resp variants, which concrete subclasses map to their own tables. Every
 * public getter and setter of a persistent field goes through a private static pcGet/pcSet helper.
 * When no StateManager is attached, that helper reads or writes the field directly; otherwise it
 * reports the access or change to the StateManager. The remaining pc* methods let the OpenJPA
 * runtime read, write, copy and clear the twelve fields by index, build LongId identities from the
 * id field, and track the detached state, including across Java serialization.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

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
import javax.persistence.PersistenceUnit;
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
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * Being a mapped superclass with TABLE_PER_CLASS inheritance, this class has no table of its own;
 * each concrete subclass repeats these columns in its own table.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@PersistenceUnit(unitName = "icmynet-flow")
public abstract class ExporterDeviceTotal extends CommonEntity implements Serializable, PersistenceCapable {


    private static final long serialVersionUID = 1L;

    /**
     * Filled in by the database identity column on insert, so it stays null on a new instance
     * until it is persisted. pcIsDetached relies on that: a non-null id on an unmanaged instance
     * counts as detached.
     */
    @Id
    @GeneratedValue(strategy=GenerationType.IDENTITY)
    private Long id;

    @Temporal(TemporalType.TIMESTAMP)
    private Date time;

    /**
     * The named strategy class converts the IPAddress to and from the column value, so changing
     * the field's type also means changing that strategy.
     */
    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name="exporter")
    private IPAddress exporterAddress;

    /**
     * Stored in the column named byte; MapsTo ties this total to the BYTES_TOTAL volume-threshold
     * target.
     */
    @Column(name = "byte")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_TOTAL)
    private Long bytes;

    @Column(name = "pack")
    private Long packets;

    @Column(name = "flow")
    private Long flows;

    /**
     * The _init and _resp columns hold the same three counters as bytes, packets and flows, split
     * into two separate totals.
     */
    @Column(name = "byte_init")
    private Long bytesInit;

    @Column(name = "pack_init")
    private Long packetsInit;

    @Column(name = "flow_init")
    private Long flowsInit;

    @Column(name = "byte_resp")
    private Long bytesResp;

    @Column(name = "pack_resp")
    private Long packetsResp;

    @Column(name = "flow_resp")
    private Long flowsResp;

    /**
     * Transient, so it is not one of the twelve managed fields: it is never persisted, never
     * reported to the StateManager, and is null after every load until setExporterId is called.
     */
    @Transient
    protected Long exporterId;

    /**
     * Like every persistent accessor below, this delegates to its pcGet/pcSet helper so that a
     * managed instance notifies its StateManager before the field is read.
     */
    public Long getId() {
        return pcGetid(this);
    }

    public void setId(Long id) {
        pcSetid(this, id);
    }

    /**
     * Overrides the time accessor of CommonEntity; it still goes through pcGettime, which uses
     * managed index 11.
     */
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

    public void setExporterAddress(IPAddress exporterAddress) {
        pcSetexporterAddress(this, exporterAddress);
    }

    public Long getBytes() {
        return pcGetbytes(this);
    }

    public void setBytes(Long bytes) {
        pcSetbytes(this, bytes);
    }

    public Long getPackets() {
        return pcGetpackets(this);
    }

    public void setPackets(Long packets) {
        pcSetpackets(this, packets);
    }

    public Long getFlows() {
        return pcGetflows(this);
    }

    public void setFlows(Long flows) {
        pcSetflows(this, flows);
    }

    /**
     * Yields the key that groups rows into a series: the transient exporterId when one was set,
     * otherwise the persisted exporter address. For example, with exporterId 5 it returns Long 5;
     * with exporterId null it returns the IPAddress.
     */
    @Override
    public Object getSeriesId() {
        return exporterId == null ? pcGetexporterAddress(this) : exporterId;
    }

    public Long getExporterId() {
        return exporterId;
    }

    /**
     * Writes the field directly with no StateManager call, because exporterId is not managed.
     */
    public void setExporterId(Long exporterId) {
        this.exporterId = exporterId;
    }

    public Long getBytesInit() {
        return pcGetbytesInit(this);
    }

    public void setBytesInit(Long bytesInit) {
        pcSetbytesInit(this, bytesInit);
    }

    public Long getPacketsInit() {
        return pcGetpacketsInit(this);
    }

    public void setPacketsInit(Long packetsInit) {
        pcSetpacketsInit(this, packetsInit);
    }

    public Long getFlowsInit() {
        return pcGetflowsInit(this);
    }

    public void setFlowsInit(Long flowsInit) {
        pcSetflowsInit(this, flowsInit);
    }

    public Long getBytesResp() {
        return pcGetbytesResp(this);
    }

    public void setBytesResp(Long bytesResp) {
        pcSetbytesResp(this, bytesResp);
    }

    public Long getPacketsResp() {
        return pcGetpacketsResp(this);
    }

    public void setPacketsResp(Long packetsResp) {
        pcSetpacketsResp(this, packetsResp);
    }

    public Long getFlowsResp() {
        return pcGetflowsResp(this);
    }

    public void setFlowsResp(Long flowsResp) {
        pcSetflowsResp(this, flowsResp);
    }



    /**
     * A public no-argument constructor is needed so that concrete subclasses, which the runtime
     * instantiates, can chain to it.
     */
    public ExporterDeviceTotal() {
    }
    // <editor-fold defaultstate="collapsed" desc="openjpa generated code">
    private static int pcInheritedFieldCount;
    /**
     * The position of each name is the field's managed index, in alphabetical order: bytes is 0,
     * id is 7 and time is 11. pcFieldTypes, pcFieldFlags, every switch below and every pcGet/pcSet
     * offset must follow this same order.
     */
    private static String[] pcFieldNames = new String[]{"bytes", "bytesInit", "bytesResp", "exporterAddress", "flows", "flowsInit", "flowsResp", "id", "packets", "packetsInit", "packetsResp", "time"};
    /**
     * One type per entry of pcFieldNames, in the same order; the cached class fields are filled on
     * first use, so java.lang.Long is looked up only once.
     */
    private static Class[] pcFieldTypes = new Class[]{((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.ipAddressClass != null) ? ExporterDeviceTotal.ipAddressClass : (ExporterDeviceTotal.ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.longClass != null) ? ExporterDeviceTotal.longClass : (ExporterDeviceTotal.longClass = classForName("java.lang.Long"))), ((ExporterDeviceTotal.dateClass != null) ? ExporterDeviceTotal.dateClass : (ExporterDeviceTotal.dateClass = classForName("java.util.Date")))};
    /**
     * One flag byte per managed field, in the same order as pcFieldNames; all twelve fields carry
     * the same value.
     */
    private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26};
    /**
     * Nothing here assigns it, so it stays null and PCRegistry is told there is no persistent
     * superclass.
     */
    private static Class pcPCSuperclass;
    /**
     * Transient, so it is never serialized; a null value means the instance is unmanaged, and
     * every pc* query then falls back to a default answer.
     */
    protected transient StateManager pcStateManager;
    /**
     * Caches of Class objects that are filled lazily by the ternaries in pcFieldTypes and
     * pcGetIDOwningClass.
     */
    static Class longClass;
    static Class ipAddressClass;
    static Class dateClass;
    static Class exporterDeviceTotalClass;
    /**
     * Transient as well; readObject sets it to DESERIALIZED, and writeObject clears it after a
     * write made while the StateManager reports that it is serializing.
     */
    private transient Object pcDetachedState;

    static {
        // Loads this class once so that it can be passed to PCRegistry as the key for the field
        // metadata.
        exporterDeviceTotalClass = ((exporterDeviceTotalClass != null) ? exporterDeviceTotalClass : (exporterDeviceTotalClass = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotal")));
        // Registers the field names, types and flags under the alias ExporterDeviceTotal when the
        // class is initialised, which lets the runtime look up this metadata without reflection.
        PCRegistry.register(exporterDeviceTotalClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterDeviceTotal", null);
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so that it
     * can be used inside field initialisers and the static block.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Sets all twelve managed fields to null; exporterId is not touched because it is not managed.
     */
    protected void pcClearFields() {
        bytes = null;
        bytesInit = null;
        bytesResp = null;
        exporterAddress = null;
        flows = null;
        flowsInit = null;
        flowsResp = null;
        id = null;
        packets = null;
        packetsInit = null;
        packetsResp = null;
        time = null;
    }

    /**
     * Returns a fixed contract number that the runtime can compare against the one it expects.
     */
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * The class is abstract, so it cannot build a new instance of itself; both overloads throw
     * UserException.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        throw new UserException();
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        throw new UserException();
    }

    /**
     * Equals the length of pcFieldNames; it must change whenever a persistent field is added or
     * removed.
     */
    protected static int pcGetManagedFieldCount() {
        return 12;
    }

    /**
     * Asks the StateManager for the value of one field and stores it directly, bypassing the pcSet
     * helpers so that the change is not reported again.
     */
    public void pcReplaceField(int index) {
        // pcInheritedFieldCount is never assigned here, so it stays 0 and the absolute index
        // equals the position in pcFieldNames. For example, index 11 selects time.
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                this.bytes = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 1:
                this.bytesInit = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 2:
                this.bytesResp = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 3:
                this.exporterAddress = ((IPAddress) pcStateManager.replaceObjectField(this, index));
                return;
            case 4:
                this.flows = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 5:
                this.flowsInit = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 6:
                this.flowsResp = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 7:
                this.id = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 8:
                this.packets = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 9:
                this.packetsInit = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 10:
                this.packetsResp = ((Long) pcStateManager.replaceObjectField(this, index));
                return;
            case 11:
                this.time = ((Date) pcStateManager.replaceObjectField(this, index));
                return;
        }
        // Reached for any relative index above 11, because every case returns.
        throw new IllegalArgumentException();
    }

    /**
     * Applies pcReplaceField to each index in order; an invalid index aborts the loop part-way
     * with the earlier fields already replaced.
     */
    public void pcReplaceFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            pcReplaceField(fields[i]);
        }
    }

    /**
     * Hands the current value of one field to the StateManager, again reading the field directly
     * rather than through a pcGet helper so that no access event is raised.
     */
    public void pcProvideField(int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                pcStateManager.providedObjectField(this, index, this.bytes);
                break;
            case 1:
                pcStateManager.providedObjectField(this, index, this.bytesInit);
                break;
            case 2:
                pcStateManager.providedObjectField(this, index, this.bytesResp);
                break;
            case 3:
                pcStateManager.providedObjectField(this, index, this.exporterAddress);
                break;
            case 4:
                pcStateManager.providedObjectField(this, index, this.flows);
                break;
            case 5:
                pcStateManager.providedObjectField(this, index, this.flowsInit);
                break;
            case 6:
                pcStateManager.providedObjectField(this, index, this.flowsResp);
                break;
            case 7:
                pcStateManager.providedObjectField(this, index, this.id);
                break;
            case 8:
                pcStateManager.providedObjectField(this, index, this.packets);
                break;
            case 9:
                pcStateManager.providedObjectField(this, index, this.packetsInit);
                break;
            case 10:
                pcStateManager.providedObjectField(this, index, this.packetsResp);
                break;
            case 11:
                pcStateManager.providedObjectField(this, index, this.time);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            pcProvideField(fields[i]);
        }
    }

    /**
     * Copies one field by reference from another instance of this class; the Long, IPAddress and
     * Date values end up shared between the two.
     */
    protected void pcCopyField(ExporterDeviceTotal from, int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                this.bytes = from.bytes;
                return;
            case 1:
                this.bytesInit = from.bytesInit;
                return;
            case 2:
                this.bytesResp = from.bytesResp;
                return;
            case 3:
                this.exporterAddress = from.exporterAddress;
                return;
            case 4:
                this.flows = from.flows;
                return;
            case 5:
                this.flowsInit = from.flowsInit;
                return;
            case 6:
                this.flowsResp = from.flowsResp;
                return;
            case 7:
                this.id = from.id;
                return;
            case 8:
                this.packets = from.packets;
                return;
            case 9:
                this.packetsInit = from.packetsInit;
                return;
            case 10:
                this.packetsResp = from.packetsResp;
                return;
            case 11:
                this.time = from.time;
                return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Copies only when both instances share the same non-null StateManager. Two unmanaged
     * instances pass the equality test, because both are null, and then fail with
     * IllegalStateException.
     */
    public void pcCopyFields(Object from, int[] fields) {
        ExporterDeviceTotal o = (ExporterDeviceTotal) from;
        if (o.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fields.length; i++) {
            pcCopyField(o, fields[i]);
        }
    }

    /**
     * This and the queries that follow return null or false when no StateManager is attached, so
     * they can be called safely on new or detached instances.
     */
    public Object pcGetGenericContext() {
        if (pcStateManager == null) {
            return null;
        }
        return pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if (pcStateManager == null) {
            return null;
        }
        return pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isDeleted();
    }

    /**
     * Runs RedefinitionHelper.dirtyCheck on the StateManager before asking isDirty, so changes can
     * be detected before the answer is read.
     */
    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        }
        StateManager sm = pcStateManager;
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }

    public boolean pcIsNew() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.serializing();
    }

    /**
     * For an unmanaged instance the call is silently ignored.
     */
    public void pcDirty(String fieldName) {
        if (pcStateManager == null) {
            return;
        }
        pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetVersion() {
        if (pcStateManager == null) {
            return null;
        }
        return pcStateManager.getVersion();
    }

    /**
     * When a StateManager is already attached, it decides what replaces it and its return value is
     * kept; only an unmanaged instance takes sm as given.
     */
    public void pcReplaceStateManager(StateManager sm)
            throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

    /**
     * Both overloads that copy key fields into an object id throw InternalException, whereas the
     * From direction below is supported.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object o) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object o) {
        throw new InternalException();
    }

    /**
     * Hands the LongId's value to the consumer as managed field 7, which is id in pcFieldNames.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object o) {
        LongId o2 = (LongId) o;
        consumer.storeObjectField(7 + pcInheritedFieldCount, new Long(o2.getId()));
    }

    /**
     * Casts to LongId, so any other id type fails with ClassCastException; the key is written
     * straight into id without notifying the StateManager.
     */
    public void pcCopyKeyFieldsFromObjectId(Object o) {
        LongId o2 = (LongId) o;
        id = new Long(o2.getId());
    }

    /**
     * The identity class is this abstract class itself, so every LongId built here is tied to
     * ExporterDeviceTotal rather than to the concrete subclass.
     */
    public Class pcGetIDOwningClass() {
        return (exporterDeviceTotalClass != null) ? exporterDeviceTotalClass : (exporterDeviceTotalClass = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotal"));
    }

    /**
     * The argument must be a String, which LongId parses; passing any other type fails on the
     * cast.
     */
    public Object pcNewObjectIdInstance(Object o) {
        return new LongId(pcGetIDOwningClass(), (String) o);
    }

    /**
     * Builds the identity from the current id, which is still null before the entity has been
     * inserted.
     */
    @Override
    public Object pcNewObjectIdInstance() {
        return new LongId(pcGetIDOwningClass(), id);
    }

    /**
     * This helper is the pattern for every pcGet below: an unmanaged instance reads the field
     * directly, while a managed one first reports the field index (inherited count + 0) to
     * accessingField and then reads it.
     */
    private static final Long pcGetbytes(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.bytes;
        }
        int field = pcInheritedFieldCount + 0;
        o.pcStateManager.accessingField(field);
        return o.bytes;
    }

    /**
     * This helper is the pattern for every pcSet below: an unmanaged instance assigns the field
     * directly, while a managed one passes the old and new values to settingObjectField and does
     * not assign the field in this method.
     */
    private static final void pcSetbytes(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.bytes = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 0, o.bytes, val, 0);
        }
    }

    private static final Long pcGetbytesInit(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.bytesInit;
        }
        int field = pcInheritedFieldCount + 1;
        o.pcStateManager.accessingField(field);
        return o.bytesInit;
    }

    private static final void pcSetbytesInit(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.bytesInit = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 1, o.bytesInit, val, 0);
        }
    }

    private static final Long pcGetbytesResp(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.bytesResp;
        }
        int field = pcInheritedFieldCount + 2;
        o.pcStateManager.accessingField(field);
        return o.bytesResp;
    }

    private static final void pcSetbytesResp(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.bytesResp = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 2, o.bytesResp, val, 0);
        }
    }

    /**
     * Used both by getExporterAddress and by getSeriesId, so even the series-key fallback counts
     * as an access to field 3 on a managed instance.
     */
    private static final IPAddress pcGetexporterAddress(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.exporterAddress;
        }
        int field = pcInheritedFieldCount + 3;
        o.pcStateManager.accessingField(field);
        return o.exporterAddress;
    }

    private static final void pcSetexporterAddress(ExporterDeviceTotal o, IPAddress val) {
        if (o.pcStateManager == null) {
            o.exporterAddress = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 3, o.exporterAddress, val, 0);
        }
    }

    private static final Long pcGetflows(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.flows;
        }
        int field = pcInheritedFieldCount + 4;
        o.pcStateManager.accessingField(field);
        return o.flows;
    }

    private static final void pcSetflows(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.flows = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 4, o.flows, val, 0);
        }
    }

    private static final Long pcGetflowsInit(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.flowsInit;
        }
        int field = pcInheritedFieldCount + 5;
        o.pcStateManager.accessingField(field);
        return o.flowsInit;
    }

    private static final void pcSetflowsInit(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.flowsInit = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 5, o.flowsInit, val, 0);
        }
    }

    private static final Long pcGetflowsResp(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.flowsResp;
        }
        int field = pcInheritedFieldCount + 6;
        o.pcStateManager.accessingField(field);
        return o.flowsResp;
    }

    private static final void pcSetflowsResp(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.flowsResp = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 6, o.flowsResp, val, 0);
        }
    }

    /**
     * Field index 7 matches the position of id in pcFieldNames and the index used in
     * pcCopyKeyFieldsFromObjectId.
     */
    private static final Long pcGetid(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.id;
        }
        int field = pcInheritedFieldCount + 7;
        o.pcStateManager.accessingField(field);
        return o.id;
    }

    private static final void pcSetid(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.id = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 7, o.id, val, 0);
        }
    }

    private static final Long pcGetpackets(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.packets;
        }
        int field = pcInheritedFieldCount + 8;
        o.pcStateManager.accessingField(field);
        return o.packets;
    }

    private static final void pcSetpackets(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.packets = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 8, o.packets, val, 0);
        }
    }

    private static final Long pcGetpacketsInit(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.packetsInit;
        }
        int field = pcInheritedFieldCount + 9;
        o.pcStateManager.accessingField(field);
        return o.packetsInit;
    }

    private static final void pcSetpacketsInit(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.packetsInit = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 9, o.packetsInit, val, 0);
        }
    }

    private static final Long pcGetpacketsResp(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.packetsResp;
        }
        int field = pcInheritedFieldCount + 10;
        o.pcStateManager.accessingField(field);
        return o.packetsResp;
    }

    private static final void pcSetpacketsResp(ExporterDeviceTotal o, Long val) {
        if (o.pcStateManager == null) {
            o.packetsResp = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 10, o.packetsResp, val, 0);
        }
    }

    /**
     * Index 11 is the last managed field, and pcGetManagedFieldCount must stay one above it.
     */
    private static final Date pcGettime(ExporterDeviceTotal o) {
        if (o.pcStateManager == null) {
            return o.time;
        }
        int field = pcInheritedFieldCount + 11;
        o.pcStateManager.accessingField(field);
        return o.time;
    }

    private static final void pcSettime(ExporterDeviceTotal o, Date val) {
        if (o.pcStateManager == null) {
            o.time = val;
        } else {
            o.pcStateManager.settingObjectField(o, pcInheritedFieldCount + 11, o.time, val, 0);
        }
    }

    /**
     * Returns TRUE, FALSE or null, where null means the answer is unknown. A managed instance asks
     * its StateManager; otherwise the detached state and the id are checked in that order.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // Any detached-state value except the DESERIALIZED marker means the instance was detached
        // explicitly.
        if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
            return Boolean.TRUE;
        }
        // An unmanaged instance that has an id has been persisted before, so it is treated as
        // detached.
        if (id != null) {
            return Boolean.TRUE;
        }
        // pcisDetachedStateDefinitive always returns false, so an unmanaged instance with no
        // marker and no id returns null here. For example, a freshly constructed subclass instance
        // gets null, not FALSE.
        if (!pcisDetachedStateDefinitive()) {
            return null;
        }
        if (pcGetDetachedState() == null) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Returns false, which makes pcIsDetached answer null rather than FALSE when nothing else
     * decides the case.
     */
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object obj) {
        pcDetachedState = obj;
    }

    /**
     * pcSerializing is queried before the default write, so the StateManager can take part in the
     * write; the detached state is cleared afterwards only if it reported serializing.
     */
    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        boolean write = pcSerializing();
        stream.defaultWriteObject();
        if (write) {
            pcSetDetachedState(null);
        }
    }

    /**
     * The DESERIALIZED marker is set before the fields are read, so pcIsDetached on the copy
     * relies on the id rather than treating the marker as an explicit detach.
     */
    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }

    // </editor-fold>

}
