/*
 * Defines the abstract persistent record of one conversation seen on one exporter interface: the
 * exporter address and interface number, source and destination addresses, port, protocol, who
 * initiated, and byte, packet and flow counters in each direction for each endpoint. The class
 * implements OpenJPA's PersistenceCapable contract itself. The persistent fields' public accessors
 * go through static pc accessors that report each read and write to an attached StateManager,
 * identified by a field index. Those indexes follow the alphabetical pcFieldNames order registered
 * with PCRegistry when the class loads. With no state manager attached, fields are read and
 * written directly. Six Init/Resp values sit outside this machinery as plain in-memory fields.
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
 * the column mappings below are carried into each concrete subclass's table, and since the class
 * is abstract only subclass instances are ever stored.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterInterfaceConversation extends CommonEntity implements Serializable, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    /**
     * Database-assigned identity, null until the row is inserted; it is managed field index 10,
     * which pcCopyKeyFieldsFromObjectId and pcNewObjectIdInstance use to move it to and from a
     * LongId.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * Stored as a full timestamp; managed field index 20, and the value returned by the overridden
     * getTime.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date time;

    /**
     * Address columns are mapped through the field strategy class named by this string rather than
     * by default mapping, so the string must name a loadable class; the same strategy is used for
     * source and destination.
     */
    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name = "exporter")
    private IPAddress exporterAddress;

    /**
     * Plain int, so an unset interface reads as 0 and pcClearFields resets it to 0.
     */
    @Column(name = "interface")
    private int interfaceNumber;

    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name = "source")
    private IPAddress sourceAddress;

    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name = "destination")
    private IPAddress destinationAddress;

    /**
     * Stored in the "service" column; together with protocolNumber it forms the tail of the key
     * built by getSeriesId.
     */
    @Column(name = "service")
    private int portNumber;

    /**
     * Both incoming byte counters (source and destination side) map to BYTES_IN, and both outgoing
     * ones to BYTES_OUT, so each threshold target has two candidate fields.
     */
    @Column(name = "byte_src_in")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN)
    private long bytesSrcIn;

    @Column(name = "byte_src_out")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT)
    private long bytesSrcOut;

    @Column(name = "pack_src_in")
    private long packetsSrcIn;

    @Column(name = "pack_src_out")
    private long packetsSrcOut;

    @Column(name = "flow_src_in")
    private long flowsSrcIn;

    @Column(name = "flow_src_out")
    private long flowsSrcOut;

    @Column(name = "byte_dst_in")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN)
    private long bytesDstIn;

    @Column(name = "byte_dst_out")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT)
    private long bytesDstOut;

    @Column(name = "pack_dst_in")
    private long packetsDstIn;

    @Column(name = "pack_dst_out")
    private long packetsDstOut;

    @Column(name = "flow_dst_in")
    private long flowsDstIn;

    @Column(name = "flow_dst_out")
    private long flowsDstOut;
    
    /**
     * Last part of the key built by getSeriesId.
     */
    @Column(name = "protocol")
    private int protocolNumber;
    
    /**
     * A wrapper Boolean, so it can be null; getSeriesId unboxes it and throws NullPointerException
     * if it was never set.
     */
    @Column(name = "is_source_initiator")
    private Boolean isSourceInitiator;
    
    /**
     * The six Init/Resp fields are JPA-transient and absent from pcFieldNames, so they have no
     * managed index, are never cleared, copied, provided or tracked by the state manager, and
     * their accessors touch the field directly; being ordinary Java fields, defaultWriteObject
     * still serializes them.
     */
    @Column(name = "bytesInit")
    @Transient
    private Long bytesInit;

    @Column(name = "bytesResp")
    @Transient
    private Long bytesResp;

    @Column(name = "packetsInit")
    @Transient
    private Long packetsInit;

    @Column(name = "packetsResp")
    @Transient
    private Long packetsResp;

    @Column(name = "flowsInit")
    @Transient
    private Long flowsInit;

    @Column(name = "flowsResp")
    @Transient
    private Long flowsResp;


    /**
     * Reads through pcGetid so that, on a managed instance, the state manager is told about the
     * access and can load the value before it is returned.
     */
    public Long getId() {
        return pcGetid(this);
    }

    /**
     * Writes through pcSetid so a managed instance records the change instead of assigning the
     * field behind the state manager's back.
     */
    public void setId(Long id) {
        pcSetid(this, id);
    }

    /**
     * Overrides CommonEntity's time accessor with the managed read of field index 20.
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

    public int getInterfaceNumber() {
        return pcGetinterfaceNumber(this);
    }

    public void setInterfaceNumber(int interfaceNumber) {
        pcSetinterfaceNumber(this, interfaceNumber);
    }

    public IPAddress getSourceAddress() {
        return pcGetsourceAddress(this);
    }

    public void setSourceAddress(IPAddress sourceAddress) {
        pcSetsourceAddress(this, sourceAddress);
    }

    public IPAddress getDestinationAddress() {
        return pcGetdestinationAddress(this);
    }

    public void setDestinationAddress(IPAddress destinationAddress) {
        pcSetdestinationAddress(this, destinationAddress);
    }

    public int getPortNumber() {
        return pcGetportNumber(this);
    }

    public void setPortNumber(int portNumber) {
        pcSetportNumber(this, portNumber);
    }
    
    public int getProtocolNumber() {
        return pcGetprotocolNumber(this);
    }

    public void setProtocolNumber(int protocolNumber) {
        pcSetprotocolNumber(this, protocolNumber);
    }

    public long getBytesSrcIn() {
        return pcGetbytesSrcIn(this);
    }

    public void setBytesSrcIn(long bytesSrcIn) {
        pcSetbytesSrcIn(this, bytesSrcIn);
    }
    
    /**
     * Sums the source side's two byte counters, each read through its managed accessor so both are
     * loaded; e.g. 1500 in and 500 out give 2000. The long sum wraps silently on overflow.
     */
    public long getBytesSrc() {
        return pcGetbytesSrcIn(this) + pcGetbytesSrcOut(this);
    }

    /**
     * Same sum for the destination side, from bytesDstIn (index 0) and bytesDstOut (index 1).
     */
    public long getBytesDst() {
        return pcGetbytesDstIn(this) + pcGetbytesDstOut(this);
    }

    public long getBytesSrcOut() {
        return pcGetbytesSrcOut(this);
    }

    public void setBytesSrcOut(long bytesSrcOut) {
        pcSetbytesSrcOut(this, bytesSrcOut);
    }

    public long getPacketsSrcIn() {
        return pcGetpacketsSrcIn(this);
    }

    public void setPacketsSrcIn(long packetsSrcIn) {
        pcSetpacketsSrcIn(this, packetsSrcIn);
    }

    public long getPacketsSrcOut() {
        return pcGetpacketsSrcOut(this);
    }

    public void setPacketsSrcOut(long packetsSrcOut) {
        pcSetpacketsSrcOut(this, packetsSrcOut);
    }

    public long getFlowsSrcIn() {
        return pcGetflowsSrcIn(this);
    }

    public void setFlowsSrcIn(long flowsSrcIn) {
        pcSetflowsSrcIn(this, flowsSrcIn);
    }

    public long getFlowsSrcOut() {
        return pcGetflowsSrcOut(this);
    }

    public void setFlowsSrcOut(long flowsSrcOut) {
        pcSetflowsSrcOut(this, flowsSrcOut);
    }

    public long getBytesDstIn() {
        return pcGetbytesDstIn(this);
    }

    public void setBytesDstIn(long bytesDstIn) {
        pcSetbytesDstIn(this, bytesDstIn);
    }

    public long getBytesDstOut() {
        return pcGetbytesDstOut(this);
    }

    public void setBytesDstOut(long bytesDstOut) {
        pcSetbytesDstOut(this, bytesDstOut);
    }

    public long getPacketsDstIn() {
        return pcGetpacketsDstIn(this);
    }

    public void setPacketsDstIn(long packetsDstIn) {
        pcSetpacketsDstIn(this, packetsDstIn);
    }

    public long getPacketsDstOut() {
        return pcGetpacketsDstOut(this);
    }

    public void setPacketsDstOut(long packetsDstOut) {
        pcSetpacketsDstOut(this, packetsDstOut);
    }

    public long getFlowsDstIn() {
        return pcGetflowsDstIn(this);
    }

    public void setFlowsDstIn(long flowsDstIn) {
        pcSetflowsDstIn(this, flowsDstIn);
    }

    public long getFlowsDstOut() {
        return pcGetflowsDstOut(this);
    }

    public void setFlowsDstOut(long flowsDstOut) {
        pcSetflowsDstOut(this, flowsDstOut);
    }

    /**
     * Returns the wrapper as stored, so callers may receive null.
     */
    public Boolean isSourceInitiator() {
        return pcGetisSourceInitiator(this);
    }

    public void setIsSourceInitiator(Boolean isSourceInitiator) {
        pcSetisSourceInitiator(this, isSourceInitiator);
    }

    /**
     * Builds a series key with the initiator listed first: with addresses whose toString gives A
     * (source) and B (destination), port 443 and protocol 6, a true flag yields "A <=> B : 443 :
     * 6" and false yields "B <=> A : 443 : 6". A null flag or null address throws
     * NullPointerException.
     */
    @Override
    public Object getSeriesId() {
        if (isSourceInitiator()) {
            return pcGetsourceAddress(this).toString() + " <=> " + pcGetdestinationAddress(this).toString()
                    + " : " + pcGetportNumber(this) + " : " + pcGetprotocolNumber(this);
        } else {
            return pcGetdestinationAddress(this).toString() + " <=> " + pcGetsourceAddress(this).toString()
                    + " : " + pcGetportNumber(this) + " : " + pcGetprotocolNumber(this);
        }
    }
    
    /**
     * Plain field access with no state-manager involvement, unlike the persistent accessors above.
     */
    public Long getBytesInit() {
        return bytesInit;
    }

    public void setBytesInit(Long bytesInit) {
        this.bytesInit = bytesInit;
    }

    public Long getBytesResp() {
        return bytesResp;
    }

    public void setBytesResp(Long bytesResp) {
        this.bytesResp = bytesResp;
    }

    public Long getPacketsInit() {
        return packetsInit;
    }

    public void setPacketsInit(Long packetsInit) {
        this.packetsInit = packetsInit;
    }

    public Long getPacketsResp() {
        return packetsResp;
    }

    public void setPacketsResp(Long packetsResp) {
        this.packetsResp = packetsResp;
    }

    public Long getFlowsInit() {
        return flowsInit;
    }

    public void setFlowsInit(Long flowsInit) {
        this.flowsInit = flowsInit;
    }

    public Long getFlowsResp() {
        return flowsResp;
    }

    public void setFlowsResp(Long flowsResp) {
        this.flowsResp = flowsResp;
    }


    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    // Lazily resolved class references used by the OpenJPA enhancement metadata
    static Class ipAddressClass;
    /**
     * Class caches filled on first use by the ternaries below; once set, later lookups reuse them
     * instead of calling translateClassName again.
     */
    static Class longClass;
    static Class booleanClass;
    static Class dateClass;
    static Class conversationClass;

    /**
     * Zero inherited managed fields, so an absolute field index equals the relative one; every
     * switch still subtracts it, so the offsets stay consistent if it changes.
     */
    private static int pcInheritedFieldCount = 0;
    /**
     * Alphabetical order here defines managed indexes 0 to 20, e.g. id is 10 and time is 20.
     * Adding, removing or renaming a field means updating this array, pcFieldTypes, pcFieldFlags,
     * pcGetManagedFieldCount, every switch, pcClearFields and each accessor's offset together.
     */
    private static String[] pcFieldNames = {"bytesDstIn", "bytesDstOut", "bytesSrcIn", "bytesSrcOut",
            "destinationAddress", "exporterAddress", "flowsDstIn", "flowsDstOut", "flowsSrcIn", "flowsSrcOut", "id",
            "interfaceNumber", "isSourceInitiator", "packetsDstIn", "packetsDstOut", "packetsSrcIn", "packetsSrcOut",
            "portNumber", "protocolNumber", "sourceAddress", "time"};
    /**
     * Parallel to pcFieldNames entry by entry: positions 4, 5 and 19 are IPAddress, 10 is Long, 12
     * is Boolean and 20 is Date; the others are primitives. The ternaries fill the class caches
     * during static initialization, before the registration below reads this array.
     */
    private static Class[] pcFieldTypes = {long.class, long.class, long.class, long.class,
            (ipAddressClass != null) ? ipAddressClass
                    : (ipAddressClass = translateClassName("rs.zendenix.icmynet.common.address.IPAddress")),
            (ipAddressClass != null) ? ipAddressClass
                    : (ipAddressClass = translateClassName("rs.zendenix.icmynet.common.address.IPAddress")),
            long.class, long.class, long.class, long.class,
            (longClass != null) ? longClass : (longClass = translateClassName("java.lang.Long")),
            int.class,
            (booleanClass != null) ? booleanClass : (booleanClass = translateClassName("java.lang.Boolean")),
            long.class, long.class, long.class, long.class, int.class, int.class,
            (ipAddressClass != null) ? ipAddressClass
                    : (ipAddressClass = translateClassName("rs.zendenix.icmynet.common.address.IPAddress")),
            (dateClass != null) ? dateClass : (dateClass = translateClassName("java.util.Date"))};
    /**
     * One flag per managed field, 21 entries all with the same value; the length must match
     * pcFieldNames.
     */
    private static byte[] pcFieldFlags = {26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26,
            26, 26};
    /**
     * No persistence-capable superclass is registered, matching pcInheritedFieldCount of zero.
     */
    private static Class pcPCSuperclass = null;
    /**
     * Null while the instance is unmanaged, which sends every pc accessor down its direct-access
     * branch; Java-transient, so it is never serialized.
     */
    protected transient StateManager pcStateManager;

    static {
        // Runs once at class load, registering the field metadata under the alias
        // "ExporterInterfaceConversation"; no prototype instance is passed, consistent with
        // pcNewInstance throwing for this abstract class.
        PCRegistry.register((conversationClass != null) ? conversationClass :
                         (conversationClass = translateClassName("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceConversation")),
                pcFieldNames,
                pcFieldTypes,
                pcFieldFlags,
                pcPCSuperclass,
                "ExporterInterfaceConversation",
                null);
    }

    /**
     * Class.forName loads and initializes the named class; a missing class is turned into
     * NoClassDefFoundError, which, being an Error, propagates out of static initialization as is
     * and leaves this class unusable.
     */
    static Class translateClassName(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resets all 21 managed fields to Java defaults (0, 0L or null); the transient Init/Resp
     * fields keep their values.
     */
    protected void pcClearFields() {
        bytesDstIn = 0L;
        bytesDstOut = 0L;
        bytesSrcIn = 0L;
        bytesSrcOut = 0L;
        destinationAddress = null;
        exporterAddress = null;
        flowsDstIn = 0L;
        flowsDstOut = 0L;
        flowsSrcIn = 0L;
        flowsSrcOut = 0L;
        id = null;
        interfaceNumber = 0;
        isSourceInitiator = null;
        packetsDstIn = 0L;
        packetsDstOut = 0L;
        packetsSrcIn = 0L;
        packetsSrcOut = 0L;
        portNumber = 0;
        protocolNumber = 0;
        sourceAddress = null;
        time = null;
    }

    /**
     * Both factory variants throw UserException because this abstract class cannot be instantiated
     * here.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
        throw new UserException();
    }

    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
        throw new UserException();
    }

    /**
     * Must equal the length of pcFieldNames (21); indexes from 0 to this count minus one are the
     * valid ones.
     */
    protected static int pcGetManagedFieldCount() {
        return 21;
    }

    /**
     * Pulls one field's value from the state manager into this instance. A negative relative index
     * throws at once; an index of 21 or more matches no case and throws after the switch.
     */
    public void pcReplaceField(int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
            case 0:
                this.bytesDstIn = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 1:
                this.bytesDstOut = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 2:
                this.bytesSrcIn = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 3:
                this.bytesSrcOut = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 4:
                // Object-typed fields are cast from the state manager's value, so a value of the
                // wrong type fails with ClassCastException here.
                this.destinationAddress = ((IPAddress) this.pcStateManager.replaceObjectField(this, fieldIndex));
                return;
            case 5:
                this.exporterAddress = ((IPAddress) this.pcStateManager.replaceObjectField(this, fieldIndex));
                return;
            case 6:
                this.flowsDstIn = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 7:
                this.flowsDstOut = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 8:
                this.flowsSrcIn = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 9:
                this.flowsSrcOut = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 10:
                // Index 10 is the identity field, the same slot pcCopyKeyFieldsFromObjectId fills
                // from a LongId.
                this.id = ((Long) this.pcStateManager.replaceObjectField(this, fieldIndex));
                return;
            case 11:
                this.interfaceNumber = this.pcStateManager.replaceIntField(this, fieldIndex);
                return;
            case 12:
                this.isSourceInitiator = ((Boolean) this.pcStateManager.replaceObjectField(this, fieldIndex));
                return;
            case 13:
                this.packetsDstIn = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 14:
                this.packetsDstOut = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 15:
                this.packetsSrcIn = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 16:
                this.packetsSrcOut = this.pcStateManager.replaceLongField(this, fieldIndex);
                return;
            case 17:
                this.portNumber = this.pcStateManager.replaceIntField(this, fieldIndex);
                return;
            case 18:
                this.protocolNumber = this.pcStateManager.replaceIntField(this, fieldIndex);
                return;    
            case 19:
                this.sourceAddress = ((IPAddress) this.pcStateManager.replaceObjectField(this, fieldIndex));
                return;
            case 20:
                this.time = ((Date) this.pcStateManager.replaceObjectField(this, fieldIndex));
                return;
        }
        // Reached only for indexes past the last case, i.e. 21 or higher.
        throw new IllegalArgumentException();
    }

    /**
     * Replaces in array order; an invalid index throws midway, leaving the earlier fields already
     * replaced.
     */
    public void pcReplaceFields(int[] fieldIndices) {
        for (int i = 0; i < fieldIndices.length; i++) {
            pcReplaceField(fieldIndices[i]);
        }
    }

    /**
     * Pushes one field's current value to the state manager, choosing the long, int or object
     * callback by the field's type; it reads the raw field, not the pc accessor, so no access is
     * reported.
     */
    public void pcProvideField(int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
            case 0:
                this.pcStateManager.providedLongField(this, fieldIndex, this.bytesDstIn);
                return;
            case 1:
                this.pcStateManager.providedLongField(this, fieldIndex, this.bytesDstOut);
                return;
            case 2:
                this.pcStateManager.providedLongField(this, fieldIndex, this.bytesSrcIn);
                return;
            case 3:
                this.pcStateManager.providedLongField(this, fieldIndex, this.bytesSrcOut);
                return;
            case 4:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.destinationAddress);
                return;
            case 5:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.exporterAddress);
                return;
            case 6:
                this.pcStateManager.providedLongField(this, fieldIndex, this.flowsDstIn);
                return;
            case 7:
                this.pcStateManager.providedLongField(this, fieldIndex, this.flowsDstOut);
                return;
            case 8:
                this.pcStateManager.providedLongField(this, fieldIndex, this.flowsSrcIn);
                return;
            case 9:
                this.pcStateManager.providedLongField(this, fieldIndex, this.flowsSrcOut);
                return;
            case 10:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.id);
                return;
            case 11:
                this.pcStateManager.providedIntField(this, fieldIndex, this.interfaceNumber);
                return;
            case 12:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.isSourceInitiator);
                return;
            case 13:
                this.pcStateManager.providedLongField(this, fieldIndex, this.packetsDstIn);
                return;
            case 14:
                this.pcStateManager.providedLongField(this, fieldIndex, this.packetsDstOut);
                return;
            case 15:
                this.pcStateManager.providedLongField(this, fieldIndex, this.packetsSrcIn);
                return;
            case 16:
                this.pcStateManager.providedLongField(this, fieldIndex, this.packetsSrcOut);
                return;
            case 17:
                this.pcStateManager.providedIntField(this, fieldIndex, this.portNumber);
                return;
             case 18:
                this.pcStateManager.providedIntField(this, fieldIndex, this.protocolNumber);
                return;    
            case 19:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.sourceAddress);
                return;
            case 20:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.time);
                return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Provides in array order and, as with replacement, stops at the first invalid index.
     */
    public void pcProvideFields(int[] fieldIndices) {
        for (int i = 0; i < fieldIndices.length; i++) {
            pcProvideField(fieldIndices[i]);
        }
    }

    /**
     * Copies one field straight from another instance; for IPAddress, Date, Long and Boolean
     * fields the reference is shared, not duplicated. Index rules are the same as in
     * pcReplaceField.
     */
    protected void pcCopyField(ExporterInterfaceConversation other, int fieldIndex) {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
            case 0:
                this.bytesDstIn = other.bytesDstIn;
                return;
            case 1:
                this.bytesDstOut = other.bytesDstOut;
                return;
            case 2:
                this.bytesSrcIn = other.bytesSrcIn;
                return;
            case 3:
                this.bytesSrcOut = other.bytesSrcOut;
                return;
            case 4:
                this.destinationAddress = other.destinationAddress;
                return;
            case 5:
                this.exporterAddress = other.exporterAddress;
                return;
            case 6:
                this.flowsDstIn = other.flowsDstIn;
                return;
            case 7:
                this.flowsDstOut = other.flowsDstOut;
                return;
            case 8:
                this.flowsSrcIn = other.flowsSrcIn;
                return;
            case 9:
                this.flowsSrcOut = other.flowsSrcOut;
                return;
            case 10:
                this.id = other.id;
                return;
            case 11:
                this.interfaceNumber = other.interfaceNumber;
                return;
            case 12:
                this.isSourceInitiator = other.isSourceInitiator;
                return;
            case 13:
                this.packetsDstIn = other.packetsDstIn;
                return;
            case 14:
                this.packetsDstOut = other.packetsDstOut;
                return;
            case 15:
                this.packetsSrcIn = other.packetsSrcIn;
                return;
            case 16:
                this.packetsSrcOut = other.packetsSrcOut;
                return;
            case 17:
                this.portNumber = other.portNumber;
                return;
             case 18:
                this.protocolNumber = other.protocolNumber;
                return;   
            case 19:
                this.sourceAddress = other.sourceAddress;
                return;
            case 20:
                this.time = other.time;
                return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * The cast throws ClassCastException for a source that is not this type.
     */
    public void pcCopyFields(Object source, int[] fieldIndices) {
        ExporterInterfaceConversation other = (ExporterInterfaceConversation) source;
        // Both instances must share the same state manager; if both have none this check passes
        // and the next one throws.
        if (other.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        // Copies in array order, stopping at the first invalid index.
        for (int i = 0; i < fieldIndices.length; i++) {
            pcCopyField(other, fieldIndices[i]);
        }
    }

    /**
     * This and the following status queries answer with a neutral value (null or false) when no
     * state manager is attached and otherwise delegate to it.
     */
    public Object pcGetGenericContext() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isDeleted();
    }

    /**
     * Runs RedefinitionHelper's dirty check on the manager before asking whether it is dirty.
     */
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        }
        StateManager stateManager = this.pcStateManager;
        RedefinitionHelper.dirtyCheck(stateManager);
        return stateManager.isDirty();
    }

    public boolean pcIsNew() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.serializing();
    }

    /**
     * Silently ignored on an unmanaged instance.
     */
    public void pcDirty(String fieldName) {
        if (this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public Object pcGetVersion() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getVersion();
    }

    /**
     * An existing manager decides what replaces it through its own replaceStateManager call; only
     * an unmanaged instance takes the argument directly.
     */
    public void pcReplaceStateManager(StateManager stateManager)
            throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
        } else {
            this.pcStateManager = stateManager;
        }
    }

    /**
     * Both variants throw InternalException: identity values are not copied from fields into an
     * object id this way, and ids are built by pcNewObjectIdInstance instead.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object objectId) {
        throw new InternalException();
    }

    /**
     * Casts the id to LongId, so any other id type throws ClassCastException, and hands the boxed
     * long to the consumer at index 10, the id slot.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
        LongId longId = (LongId) objectId;
        consumer.storeObjectField(10 + pcInheritedFieldCount, new Long(longId.getId()));
    }

    /**
     * Same unpacking, but assigns the field directly without informing any state manager.
     */
    public void pcCopyKeyFieldsFromObjectId(Object objectId) {
        LongId longId = (LongId) objectId;
        this.id = new Long(longId.getId());
    }

    /**
     * Returns this abstract class, caching it in conversationClass, so every LongId built below is
     * tied to this class rather than to a concrete subclass.
     */
    public Class pcGetIDOwningClass() {
        return (conversationClass != null) ? conversationClass : (conversationClass = translateClassName("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceConversation"));
    }

    /**
     * The key must be a String, which LongId turns into the id; any other type throws
     * ClassCastException.
     */
    public Object pcNewObjectIdInstance(Object key) {
        return new LongId(pcGetIDOwningClass(), (String) key);
    }

    /**
     * Reads the id field directly rather than through pcGetid, so it uses whatever value is in
     * memory without reporting an access.
     */
    @Override
    public Object pcNewObjectIdInstance() {
        return new LongId(pcGetIDOwningClass(), this.id);
    }

    /**
     * Managed read pattern shared by every pc getter below: unmanaged instances return the field
     * at once; otherwise accessingField with the field's index lets the manager load it first.
     * Here the index is 0, bytesDstIn.
     */
    private static final long pcGetbytesDstIn(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.bytesDstIn;
        }
        int fieldIndex = pcInheritedFieldCount + 0;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.bytesDstIn;
    }

    /**
     * Managed write pattern shared by every pc setter below: unmanaged instances assign directly;
     * otherwise the old and new values go to the state manager with the field's index and the
     * field is not assigned here.
     */
    private static final void pcSetbytesDstIn(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.bytesDstIn = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 0, conversation.bytesDstIn, value, 0);
    }

    private static final long pcGetbytesDstOut(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.bytesDstOut;
        }
        int fieldIndex = pcInheritedFieldCount + 1;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.bytesDstOut;
    }

    private static final void pcSetbytesDstOut(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.bytesDstOut = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 1, conversation.bytesDstOut, value, 0);
    }

    private static final long pcGetbytesSrcIn(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.bytesSrcIn;
        }
        int fieldIndex = pcInheritedFieldCount + 2;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.bytesSrcIn;
    }

    private static final void pcSetbytesSrcIn(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.bytesSrcIn = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 2, conversation.bytesSrcIn, value, 0);
    }

    private static final long pcGetbytesSrcOut(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.bytesSrcOut;
        }
        int fieldIndex = pcInheritedFieldCount + 3;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.bytesSrcOut;
    }

    private static final void pcSetbytesSrcOut(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.bytesSrcOut = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 3, conversation.bytesSrcOut, value, 0);
    }

    /**
     * Index 4 is destinationAddress in pcFieldNames; its object value goes through
     * settingObjectField in the setter below.
     */
    private static final IPAddress pcGetdestinationAddress(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.destinationAddress;
        }
        int fieldIndex = pcInheritedFieldCount + 4;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.destinationAddress;
    }

    private static final void pcSetdestinationAddress(ExporterInterfaceConversation conversation, IPAddress address) {
        if (conversation.pcStateManager == null) {
            conversation.destinationAddress = address;
            return;
        }
        conversation.pcStateManager.settingObjectField(conversation, pcInheritedFieldCount + 4, conversation.destinationAddress, address, 0);
    }

    /**
     * Index 5 is exporterAddress.
     */
    private static final IPAddress pcGetexporterAddress(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.exporterAddress;
        }
        int fieldIndex = pcInheritedFieldCount + 5;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.exporterAddress;
    }

    private static final void pcSetexporterAddress(ExporterInterfaceConversation conversation, IPAddress address) {
        if (conversation.pcStateManager == null) {
            conversation.exporterAddress = address;
            return;
        }
        conversation.pcStateManager.settingObjectField(conversation, pcInheritedFieldCount + 5, conversation.exporterAddress, address, 0);
    }

    private static final long pcGetflowsDstIn(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.flowsDstIn;
        }
        int fieldIndex = pcInheritedFieldCount + 6;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.flowsDstIn;
    }

    private static final void pcSetflowsDstIn(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.flowsDstIn = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 6, conversation.flowsDstIn, value, 0);
    }

    private static final long pcGetflowsDstOut(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.flowsDstOut;
        }
        int fieldIndex = pcInheritedFieldCount + 7;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.flowsDstOut;
    }

    private static final void pcSetflowsDstOut(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.flowsDstOut = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 7, conversation.flowsDstOut, value, 0);
    }

    private static final long pcGetflowsSrcIn(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.flowsSrcIn;
        }
        int fieldIndex = pcInheritedFieldCount + 8;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.flowsSrcIn;
    }

    private static final void pcSetflowsSrcIn(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.flowsSrcIn = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 8, conversation.flowsSrcIn, value, 0);
    }

    private static final long pcGetflowsSrcOut(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.flowsSrcOut;
        }
        int fieldIndex = pcInheritedFieldCount + 9;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.flowsSrcOut;
    }

    private static final void pcSetflowsSrcOut(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.flowsSrcOut = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 9, conversation.flowsSrcOut, value, 0);
    }

    /**
     * Index 10 is id; getId and setId rely on this pair.
     */
    private static final Long pcGetid(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.id;
        }
        int fieldIndex = pcInheritedFieldCount + 10;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.id;
    }

    private static final void pcSetid(ExporterInterfaceConversation conversation, Long value) {
        if (conversation.pcStateManager == null) {
            conversation.id = value;
            return;
        }
        conversation.pcStateManager.settingObjectField(conversation, pcInheritedFieldCount + 10, conversation.id, value, 0);
    }

    private static final int pcGetinterfaceNumber(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.interfaceNumber;
        }
        int fieldIndex = pcInheritedFieldCount + 11;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.interfaceNumber;
    }

    private static final void pcSetinterfaceNumber(ExporterInterfaceConversation conversation, int value) {
        if (conversation.pcStateManager == null) {
            conversation.interfaceNumber = value;
            return;
        }
        conversation.pcStateManager.settingIntField(conversation, pcInheritedFieldCount + 11, conversation.interfaceNumber, value, 0);
    }

    /**
     * Index 12 is isSourceInitiator, read by getSeriesId through this method.
     */
    private static final Boolean pcGetisSourceInitiator(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.isSourceInitiator;
        }
        int fieldIndex = pcInheritedFieldCount + 12;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.isSourceInitiator;
    }

    private static final void pcSetisSourceInitiator(ExporterInterfaceConversation conversation, Boolean value) {
        if (conversation.pcStateManager == null) {
            conversation.isSourceInitiator = value;
            return;
        }
        conversation.pcStateManager.settingObjectField(conversation, pcInheritedFieldCount + 12, conversation.isSourceInitiator, value, 0);
    }

    private static final long pcGetpacketsDstIn(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.packetsDstIn;
        }
        int fieldIndex = pcInheritedFieldCount + 13;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.packetsDstIn;
    }

    private static final void pcSetpacketsDstIn(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.packetsDstIn = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 13, conversation.packetsDstIn, value, 0);
    }

    private static final long pcGetpacketsDstOut(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.packetsDstOut;
        }
        int fieldIndex = pcInheritedFieldCount + 14;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.packetsDstOut;
    }

    private static final void pcSetpacketsDstOut(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.packetsDstOut = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 14, conversation.packetsDstOut, value, 0);
    }

    private static final long pcGetpacketsSrcIn(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.packetsSrcIn;
        }
        int fieldIndex = pcInheritedFieldCount + 15;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.packetsSrcIn;
    }

    private static final void pcSetpacketsSrcIn(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.packetsSrcIn = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 15, conversation.packetsSrcIn, value, 0);
    }

    private static final long pcGetpacketsSrcOut(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.packetsSrcOut;
        }
        int fieldIndex = pcInheritedFieldCount + 16;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.packetsSrcOut;
    }

    private static final void pcSetpacketsSrcOut(ExporterInterfaceConversation conversation, long value) {
        if (conversation.pcStateManager == null) {
            conversation.packetsSrcOut = value;
            return;
        }
        conversation.pcStateManager.settingLongField(conversation, pcInheritedFieldCount + 16, conversation.packetsSrcOut, value, 0);
    }

    /**
     * Index 17 is portNumber.
     */
    private static final int pcGetportNumber(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.portNumber;
        }
        int fieldIndex = pcInheritedFieldCount + 17;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.portNumber;
    }

    private static final void pcSetportNumber(ExporterInterfaceConversation conversation, int value) {
        if (conversation.pcStateManager == null) {
            conversation.portNumber = value;
            return;
        }
        conversation.pcStateManager.settingIntField(conversation, pcInheritedFieldCount + 17, conversation.portNumber, value, 0);
    }
    
    /**
     * Index 18 is protocolNumber.
     */
    private static final int pcGetprotocolNumber(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.protocolNumber;
        }
        int fieldIndex = pcInheritedFieldCount + 18;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.protocolNumber;
    }

    private static final void pcSetprotocolNumber(ExporterInterfaceConversation conversation, int value) {
        if (conversation.pcStateManager == null) {
            conversation.protocolNumber = value;
            return;
        }
        conversation.pcStateManager.settingIntField(conversation, pcInheritedFieldCount + 18, conversation.protocolNumber, value, 0);
    }

    /**
     * Index 19 is sourceAddress.
     */
    private static final IPAddress pcGetsourceAddress(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.sourceAddress;
        }
        int fieldIndex = pcInheritedFieldCount + 19;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.sourceAddress;
    }

    private static final void pcSetsourceAddress(ExporterInterfaceConversation conversation, IPAddress address) {
        if (conversation.pcStateManager == null) {
            conversation.sourceAddress = address;
            return;
        }
        conversation.pcStateManager.settingObjectField(conversation, pcInheritedFieldCount + 19, conversation.sourceAddress, address, 0);
    }

    /**
     * Index 20 is time.
     */
    private static final Date pcGettime(ExporterInterfaceConversation conversation) {
        if (conversation.pcStateManager == null) {
            return conversation.time;
        }
        int fieldIndex = pcInheritedFieldCount + 20;
        conversation.pcStateManager.accessingField(fieldIndex);
        return conversation.time;
    }

    private static final void pcSettime(ExporterInterfaceConversation conversation, Date value) {
        if (conversation.pcStateManager == null) {
            conversation.time = value;
            return;
        }
        conversation.pcStateManager.settingObjectField(conversation, pcInheritedFieldCount + 20, conversation.time, value, 0);
    }

    /**
     * A managed instance asks its state manager. An unmanaged one is detached if it holds a
     * detached marker other than DESERIALIZED, or if its id is set; e.g. a deserialized copy with
     * id 5 yields TRUE through the id check.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            if (this.pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
            return Boolean.TRUE;
        }
        if (this.id != null) {
            return Boolean.TRUE;
        }
        // pcisDetachedStateDefinitive always returns false, so an unmanaged instance with no
        // usable marker and a null id returns null, meaning undetermined.
        if (!pcisDetachedStateDefinitive()) {
            return null;
        }
        if (pcGetDetachedState() == null) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Fixed at false, which makes pcIsDetached return null instead of FALSE in the undetermined
     * case.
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
     * Java-transient, so the marker is never written by defaultWriteObject and is set by
     * readObject instead.
     */
    private transient Object pcDetachedState;

    /**
     * Captures whether the manager is serializing before writing, since that state is asked for
     * first; only then is the detached marker cleared after the fields are written.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        boolean serializing = pcSerializing();
        out.defaultWriteObject();
        if (serializing) {
            pcSetDetachedState(null);
        }
    }

    /**
     * Marks the instance as DESERIALIZED before restoring its fields, so pcIsDetached can decide
     * from the id alone for a copy read from a stream.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }
}
