/*
 * Holds one traffic record between a source and a destination address for a given port and
 * protocol: byte, packet and flow counters split by side and direction, the pattern, subnet and
 * set identifiers, and a timestamp. Public getters and setters send every read and write through
 * private static pc accessors. When no OpenJPA StateManager is attached, these touch the field
 * directly; when one is attached, they notify it so it can load fields and track changes. The
 * other PersistenceCapable methods let the StateManager pull values out, push values in, copy
 * fields between instances and build LongId identities. All of them use one fixed field index,
 * which follows the alphabetical order of pcFieldNames. A static initializer registers the field
 * metadata with PCRegistry when the class loads, and the serialization hooks keep the detached
 * state in step with the StateManager.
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
 * Abstract, so it is never instantiated as itself, and both pcNewInstance overloads throw instead
 * of creating objects. Under the table-per-class strategy, each concrete entity extending it maps
 * these columns into its own table.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class PatternSubnetConversation extends CommonEntity implements Serializable, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database identity column, so it stays 0 until the row is inserted.
     * pcIsDetached treats a nonzero value as a sign the object is detached, and
     * pcNewObjectIdInstance wraps this value in a LongId.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

    /**
     * Stored as a full timestamp. It is the value returned by the overridden getTime.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date time;

    /**
     * pattern, subnet and set are boxed Longs, so they can be null. pcClearFields resets all three
     * to null together.
     */
    @Persistent
    private Long pattern;

    @Persistent
    private Long subnet;

    @Persistent
    private Long set;

    /**
     * Both addresses are read and written through the strategy class named in the annotation, in
     * the columns source and destination, rather than through a default JPA mapping.
     */
    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name = "source")
    private IPAddress sourceAddress;

    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name = "destination")
    private IPAddress destinationAddress;

    /**
     * Stored in the service column. It is the third part of the label built by getSeriesId.
     */
    @Column(name = "service")
    private int portNumber;

    /**
     * The source and destination incoming byte counters both map to the same BYTES_IN target, and
     * the two outgoing counters map to BYTES_OUT. The packet and flow counters below carry no such
     * mapping.
     */
    @Column(name = "byte_src_in")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_IN)
    private long bytesSrcIn;

    @Column(name = "byte_dst_in")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_IN)
    private long bytesDstIn;

    @Column(name = "byte_src_out")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_OUT)
    private long bytesSrcOut;

    @Column(name = "byte_dst_out")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_OUT)
    private long bytesDstOut;

    /**
     * Packet counters, split the same way as the byte counters: source or destination side,
     * incoming or outgoing.
     */
    @Column(name = "pack_src_in")
    private long packetsSrcIn;

    @Column(name = "pack_dst_in")
    private long packetsDstIn;

    @Column(name = "pack_src_out")
    private long packetsSrcOut;

    @Column(name = "pack_dst_out")
    private long packetsDstOut;

    /**
     * Flow counters, with the same four-way split as the byte and packet counters.
     */
    @Column(name = "flow_src_in")
    private long flowsSrcIn;

    @Column(name = "flow_dst_in")
    private long flowsDstIn;

    @Column(name = "flow_src_out")
    private long flowsSrcOut;

    @Column(name = "flow_dst_out")
    private long flowsDstOut;

    /**
     * Stored in the protocol column. It is the last part of the getSeriesId label.
     */
    @Column(name = "protocol")
    private int protocolNumber;

    /**
     * A nullable Boolean, not a primitive. Its value decides which address comes first in
     * getSeriesId.
     */
    @Column(name = "is_source_initiator")
    private Boolean isSourceInitiator;

    /**
     * Reads go through pcGetid, so a managed instance reports access to field index 9 before the
     * value is returned.
     */
    public long getId() {
        return pcGetid(this);
    }

    public void setId(long id) {
        pcSetid(this, id);
    }

    /**
     * Overrides the CommonEntity accessor. The read is routed through pcGettime at index 21.
     */
    @Override
    public Date getTime() {
        return pcGettime(this);
    }

    /**
     * Routed through pcSettime. When the instance is managed, the StateManager performs the actual
     * write.
     */
    public void setTime(Date time) {
        pcSettime(this, time);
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

    /**
     * Each counter accessor pair delegates to its pc accessor; this one uses field index 2 in
     * pcFieldNames.
     */
    public long getBytesSrcIn() {
        return pcGetbytesSrcIn(this);
    }

    public void setBytesSrcIn(long bytesSrcIn) {
        pcSetbytesSrcIn(this, bytesSrcIn);
    }

    public long getBytesDstIn() {
        return pcGetbytesDstIn(this);
    }

    public void setBytesDstIn(long bytesDstIn) {
        pcSetbytesDstIn(this, bytesDstIn);
    }

    public long getBytesSrcOut() {
        return pcGetbytesSrcOut(this);
    }

    public void setBytesSrcOut(long bytesSrcOut) {
        pcSetbytesSrcOut(this, bytesSrcOut);
    }

    public long getBytesDstOut() {
        return pcGetbytesDstOut(this);
    }

    public void setBytesDstOut(long bytesDstOut) {
        pcSetbytesDstOut(this, bytesDstOut);
    }

    public long getPacketsSrcIn() {
        return pcGetpacketsSrcIn(this);
    }

    public void setPacketsSrcIn(long packetsSrcIn) {
        pcSetpacketsSrcIn(this, packetsSrcIn);
    }

    public long getPacketsDstIn() {
        return pcGetpacketsDstIn(this);
    }

    public void setPacketsDstIn(long packetsDstIn) {
        pcSetpacketsDstIn(this, packetsDstIn);
    }

    public long getPacketsSrcOut() {
        return pcGetpacketsSrcOut(this);
    }

    public void setPacketsSrcOut(long packetsSrcOut) {
        pcSetpacketsSrcOut(this, packetsSrcOut);
    }

    public long getPacketsDstOut() {
        return pcGetpacketsDstOut(this);
    }

    public void setPacketsDstOut(long packetsDstOut) {
        pcSetpacketsDstOut(this, packetsDstOut);
    }

    public long getFlowsSrcIn() {
        return pcGetflowsSrcIn(this);
    }

    public void setFlowsSrcIn(long flowsSrcIn) {
        pcSetflowsSrcIn(this, flowsSrcIn);
    }

    public long getFlowsDstIn() {
        return pcGetflowsDstIn(this);
    }

    public void setFlowsDstIn(long flowsDstIn) {
        pcSetflowsDstIn(this, flowsDstIn);
    }

    public long getFlowsSrcOut() {
        return pcGetflowsSrcOut(this);
    }

    public void setFlowsSrcOut(long flowsSrcOut) {
        pcSetflowsSrcOut(this, flowsSrcOut);
    }

    public long getFlowsDstOut() {
        return pcGetflowsDstOut(this);
    }

    public void setFlowsDstOut(long flowsDstOut) {
        pcSetflowsDstOut(this, flowsDstOut);
    }

    /**
     * Adds the source side's incoming and outgoing byte counts, reading each through its public
     * getter so a managed instance reports both fields. For example, bytesSrcIn 1200 and
     * bytesSrcOut 300 give 1500, boxed to a Long.
     */
    public Long getBytesSrc() {
        return getBytesSrcIn() + getBytesSrcOut();
    }

    /**
     * Same sum for the destination side, at field indices 0 and 1. For example, 800 in and 200 out
     * give 1000.
     */
    public Long getBytesDst() {
        return getBytesDstIn() + getBytesDstOut();
    }

    public int getProtocolNumber() {
        return pcGetprotocolNumber(this);
    }

    public void setProtocolNumber(int protocolNumber) {
        pcSetprotocolNumber(this, protocolNumber);
    }

    /**
     * Returns the boxed value as stored. After pcClearFields, or before it is ever set, that value
     * is null.
     */
    public Boolean isSourceInitiator() {
        return pcGetisSourceInitiator(this);
    }

    /**
     * Writes field index 10 through pcSetisSourceInitiator.
     */
    public void setIsSourceInitiator(Boolean isSourceInitiator) {
        pcSetisSourceInitiator(this, isSourceInitiator);
    }

    /**
     * pattern, subnet and set use field indices 15, 20 and 18; the gaps come from the alphabetical
     * ordering.
     */
    public Long getPattern() {
        return pcGetpattern(this);
    }

    public void setPattern(Long pattern) {
        pcSetpattern(this, pattern);
    }

    public Long getSubnet() {
        return pcGetsubnet(this);
    }

    public void setSubnet(Long subnet) {
        pcSetsubnet(this, subnet);
    }

    public Long getSet() {
        return pcGetset(this);
    }

    public void setSet(Long set) {
        pcSetset(this, set);
    }

    /**
     * Builds a label of the form "first <=> second : port : protocol", using IPAddress.toString
     * for both addresses. The address of the initiating side always comes first. For example, with
     * port 443, protocol 6 and isSourceInitiator true, the label is "S <=> D : 443 : 6", where S
     * and D are the source and destination strings. When the flag is false, the same record gives
     * "D <=> S : 443 : 6". The fields are read through the pc accessors, so a managed instance
     * still reports each access.
     */
    @Override
    public Object getSeriesId() {
        if (isSourceInitiator()) {
            return pcGetsourceAddress(this).toString() + " <=> " + pcGetdestinationAddress(this).toString() + " : " + pcGetportNumber(this) + " : " + pcGetprotocolNumber(this);
        } else {
            return pcGetdestinationAddress(this).toString() + " <=> " + pcGetsourceAddress(this).toString() + " : " + pcGetportNumber(this) + " : " + pcGetprotocolNumber(this);
        }
    }

    /**
     * Lazily filled Class caches. They are set by classForName in the ternaries of pcFieldTypes,
     * the static initializer and pcGetIDOwningClass, so each class name is looked up at most once
     * per cache.
     */
    static Class ipAddressClass;
    static Class booleanClass;
    static Class longClass;
    static Class dateClass;
    static Class conversationClass;

    /**
     * Offset added to every local field index to get the absolute index used with the
     * StateManager. It is private and nothing in this class assigns it, so it holds 0 and local
     * and absolute indices are equal.
     */
    private static int pcInheritedFieldCount;
    /**
     * A field's position in this array is its index everywhere else: in every switch, every pc
     * accessor offset and pcCopyKeyFieldsFromObjectId. For example, "id" is at 9 and "time" at 21.
     * Adding or renaming a persistent field means updating this array, pcFieldTypes, pcFieldFlags,
     * pcGetManagedFieldCount, all three switches and the accessor offsets together.
     */
    private static String[] pcFieldNames = new String[]{"bytesDstIn", "bytesDstOut", "bytesSrcIn", "bytesSrcOut", "destinationAddress", "flowsDstIn", "flowsDstOut", "flowsSrcIn", "flowsSrcOut", "id", "isSourceInitiator", "packetsDstIn", "packetsDstOut", "packetsSrcIn", "packetsSrcOut", "pattern", "portNumber", "protocolNumber", "set", "sourceAddress", "subnet", "time"};
    /**
     * Parallel to pcFieldNames. Primitive fields use the wrapper's TYPE constant, and object
     * fields are resolved through classForName and cached in the static Class fields. Entry 4 is
     * IPAddress for destinationAddress, and entry 21 is Date for time.
     */
    private static Class[] pcFieldTypes = new Class[]{java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, ipAddressClass != null ? ipAddressClass : (ipAddressClass = PatternSubnetConversation.classForName("rs.zendenix.icmynet.common.address.IPAddress")), java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, booleanClass != null ? booleanClass : (booleanClass = PatternSubnetConversation.classForName("java.lang.Boolean")), java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE, longClass != null ? longClass : (longClass = PatternSubnetConversation.classForName("java.lang.Long")), java.lang.Integer.TYPE, java.lang.Integer.TYPE, longClass != null ? longClass : (longClass = PatternSubnetConversation.classForName("java.lang.Long")), ipAddressClass != null ? ipAddressClass : (ipAddressClass = PatternSubnetConversation.classForName("rs.zendenix.icmynet.common.address.IPAddress")), longClass != null ? longClass : (longClass = PatternSubnetConversation.classForName("java.lang.Long")), dateClass != null ? dateClass : (dateClass = PatternSubnetConversation.classForName("java.util.Date"))};
    /**
     * One flag byte per managed field, 22 in all, in the same order as pcFieldNames.
     */
    private static byte[] pcFieldFlags = new byte[]{26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26};
    /**
     * Registered with no persistence-capable superclass, so the fields of CommonEntity are not
     * part of this metadata.
     */
    private static Class pcPCSuperclass = null;
    /**
     * Null while the object is unmanaged, which is the condition every pc accessor and state query
     * checks first. It is transient, so serialization never writes it and a deserialized copy
     * starts unmanaged.
     */
    protected transient StateManager pcStateManager;

    static {
        // Runs once when the class loads, handing the three parallel arrays, the superclass and
        // the alias to PCRegistry. It passes null as the instance argument, since an abstract
        // class has no prototype instance to offer.
        PCRegistry.register(conversationClass != null ? conversationClass : (conversationClass = PatternSubnetConversation.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversation")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PatternSubnetConversation", null);
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can be
     * used inside static field initializers and ternary expressions that cannot catch checked
     * exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Resets every managed field to the Java default: 0 for numbers and null for objects. The
     * chained assignments clear both addresses, and pattern, subnet and set, in one statement
     * each. It does not touch pcStateManager or pcDetachedState.
     */
    protected void pcClearFields() {
        this.bytesDstIn = 0L;
        this.bytesDstOut = 0L;
        this.bytesSrcIn = 0L;
        this.bytesSrcOut = 0L;
        this.destinationAddress = sourceAddress = null;
        this.flowsDstIn = 0L;
        this.flowsDstOut = 0L;
        this.flowsSrcIn = 0L;
        this.flowsSrcOut = 0L;
        this.id = 0L;
        this.isSourceInitiator = null;
        this.packetsDstIn = 0L;
        this.packetsDstOut = 0L;
        this.packetsSrcIn = 0L;
        this.packetsSrcOut = 0L;
        this.pattern = subnet = set = null;
        this.portNumber = 0;
        this.protocolNumber = 0;
        this.time = null;
    }

    /**
     * Both overloads throw UserException, because this abstract class cannot supply new instances
     * for the StateManager.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        throw new UserException();
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        throw new UserException();
    }

    /**
     * 22 matches the length of pcFieldNames, pcFieldTypes and pcFieldFlags, and the switch cases 0
     * through 21.
     */
    protected static int pcGetManagedFieldCount() {
        return 22;
    }

    /**
     * Pulls one field's new value from the StateManager. It subtracts the inherited count to get
     * the local index, rejects values below 0 or above 21 with IllegalArgumentException, then
     * calls the typed replace method with the absolute index restored. For example, index 16 calls
     * replaceIntField and assigns portNumber. It dereferences pcStateManager without a check, so
     * the instance must be managed.
     */
    public void pcReplaceField(int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (index) {
                case 0:
                    this.bytesDstIn = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 1:
                    this.bytesDstOut = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 2:
                    this.bytesSrcIn = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 3:
                    this.bytesSrcOut = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 4:
                    this.destinationAddress = (IPAddress) this.pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                    break;
                case 5:
                    this.flowsDstIn = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 6:
                    this.flowsDstOut = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 7:
                    this.flowsSrcIn = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 8:
                    this.flowsSrcOut = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 9:
                    this.id = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 10:
                    this.isSourceInitiator = (Boolean) this.pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                    break;
                case 11:
                    this.packetsDstIn = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 12:
                    this.packetsDstOut = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 13:
                    this.packetsSrcIn = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 14:
                    this.packetsSrcOut = this.pcStateManager.replaceLongField(this, index + pcInheritedFieldCount);
                    break;
                case 15:
                    this.pattern = (Long) this.pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                    break;
                case 16:
                    this.portNumber = this.pcStateManager.replaceIntField(this, index + pcInheritedFieldCount);
                    break;
                case 17:
                    this.protocolNumber = this.pcStateManager.replaceIntField(this, index + pcInheritedFieldCount);
                    break;
                case 18:
                    this.set = (Long) this.pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                    break;
                case 19:
                    this.sourceAddress = (IPAddress) this.pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                    break;
                case 20:
                    this.subnet = (Long) this.pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                    break;
                case 21:
                    this.time = (Date) this.pcStateManager.replaceObjectField(this, index + pcInheritedFieldCount);
                    break;
                default:
                    throw new IllegalArgumentException();
            }

        }
    }

    /**
     * Applies each index in array order. An invalid index throws partway through, and the fields
     * already replaced keep their new values.
     */
    public void pcReplaceFields(int[] indices) {
        int length = indices.length;

        for (int i = 0; i < length; ++i) {
            this.pcReplaceField(indices[i]);
        }

    }

    /**
     * The reverse of pcReplaceField: hands the raw current value to the StateManager through the
     * typed provided method. For example, index 4 passes destinationAddress to
     * providedObjectField. Reading the field directly avoids the accessingField callback of the pc
     * accessors.
     */
    public void pcProvideField(int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (index) {
                case 0:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.bytesDstIn);
                    break;
                case 1:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.bytesDstOut);
                    break;
                case 2:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.bytesSrcIn);
                    break;
                case 3:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.bytesSrcOut);
                    break;
                case 4:
                    this.pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, this.destinationAddress);
                    break;
                case 5:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.flowsDstIn);
                    break;
                case 6:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.flowsDstOut);
                    break;
                case 7:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.flowsSrcIn);
                    break;
                case 8:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.flowsSrcOut);
                    break;
                case 9:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.id);
                    break;
                case 10:
                    this.pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, this.isSourceInitiator);
                    break;
                case 11:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.packetsDstIn);
                    break;
                case 12:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.packetsDstOut);
                    break;
                case 13:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.packetsSrcIn);
                    break;
                case 14:
                    this.pcStateManager.providedLongField(this, index + pcInheritedFieldCount, this.packetsSrcOut);
                    break;
                case 15:
                    this.pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, this.pattern);
                    break;
                case 16:
                    this.pcStateManager.providedIntField(this, index + pcInheritedFieldCount, this.portNumber);
                    break;
                case 17:
                    this.pcStateManager.providedIntField(this, index + pcInheritedFieldCount, this.protocolNumber);
                    break;
                case 18:
                    this.pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, this.set);
                    break;
                case 19:
                    this.pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, this.sourceAddress);
                    break;
                case 20:
                    this.pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, this.subnet);
                    break;
                case 21:
                    this.pcStateManager.providedObjectField(this, index + pcInheritedFieldCount, this.time);
                    break;
                default:
                    throw new IllegalArgumentException();
            }

        }
    }

    /**
     * Provides each listed field in order and stops at the first invalid index.
     */
    public void pcProvideFields(int[] indices) {
        int length = indices.length;

        for (int i = 0; i < length; ++i) {
            this.pcProvideField(indices[i]);
        }

    }

    /**
     * Copies one raw field from o into this instance without notifying any StateManager. Object
     * fields such as the addresses, time and the boxed Longs are copied as references, so both
     * instances then share the same objects.
     */
    protected void pcCopyField(PatternSubnetConversation o, int index) {
        index -= pcInheritedFieldCount;
        if (index < 0) {
            throw new IllegalArgumentException();
        } else {
            switch (index) {
                case 0:
                    this.bytesDstIn = o.bytesDstIn;
                    break;
                case 1:
                    this.bytesDstOut = o.bytesDstOut;
                    break;
                case 2:
                    this.bytesSrcIn = o.bytesSrcIn;
                    break;
                case 3:
                    this.bytesSrcOut = o.bytesSrcOut;
                    break;
                case 4:
                    this.destinationAddress = o.destinationAddress;
                    break;
                case 5:
                    this.flowsDstIn = o.flowsDstIn;
                    break;
                case 6:
                    this.flowsDstOut = o.flowsDstOut;
                    break;
                case 7:
                    this.flowsSrcIn = o.flowsSrcIn;
                    break;
                case 8:
                    this.flowsSrcOut = o.flowsSrcOut;
                    break;
                case 9:
                    this.id = o.id;
                    break;
                case 10:
                    this.isSourceInitiator = o.isSourceInitiator;
                    break;
                case 11:
                    this.packetsDstIn = o.packetsDstIn;
                    break;
                case 12:
                    this.packetsDstOut = o.packetsDstOut;
                    break;
                case 13:
                    this.packetsSrcIn = o.packetsSrcIn;
                    break;
                case 14:
                    this.packetsSrcOut = o.packetsSrcOut;
                    break;
                case 15:
                    this.pattern = o.pattern;
                    break;
                case 16:
                    this.portNumber = o.portNumber;
                    break;
                case 17:
                    this.protocolNumber = o.protocolNumber;
                    break;
                case 18:
                    this.set = o.set;
                    break;
                case 19:
                    this.sourceAddress = o.sourceAddress;
                    break;
                case 20:
                    this.subnet = o.subnet;
                    break;
                case 21:
                    this.time = o.time;
                    break;
                default:
                    throw new IllegalArgumentException();
            }

        }
    }

    /**
     * Both instances must share the same StateManager. A different manager is checked first and
     * raises IllegalArgumentException; if both are null, that check passes and the null check
     * raises IllegalStateException instead. A fromObject of another type fails the cast with
     * ClassCastException before either check.
     */
    public void pcCopyFields(Object fromObject, int[] fields) {
        PatternSubnetConversation o = (PatternSubnetConversation) fromObject;
        if (o.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        } else if (this.pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            int length = fields.length;

            for (int i = 0; i < length; ++i) {
                this.pcCopyField(o, fields[i]);
            }

        }
    }

    /**
     * This and the state queries below return null or false when the instance is unmanaged, and
     * otherwise forward to the StateManager.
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

    /**
     * Runs RedefinitionHelper.dirtyCheck on the attached manager before reading isDirty from it.
     * An unmanaged instance reports not dirty without any check.
     */
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        } else {
            StateManager stateManager = this.pcStateManager;
            RedefinitionHelper.dirtyCheck(stateManager);
            return stateManager.isDirty();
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
     * Silently does nothing when unmanaged, so marking a field dirty on a detached or new object
     * has no effect.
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
     * When already managed, the current manager decides the outcome of replaceStateManager, and
     * whatever it returns becomes the new manager. Only an unmanaged instance takes sm directly.
     */
    public void pcReplaceStateManager(StateManager sm) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
        } else {
            this.pcStateManager = sm;
        }
    }

    /**
     * Both overloads throw InternalException. The identity comes only from the LongId built from
     * id.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    /**
     * The identity always belongs to this class. The lookup is cached in conversationClass after
     * the first call.
     */
    public Class pcGetIDOwningClass() {
        return conversationClass != null ? conversationClass : (conversationClass = PatternSubnetConversation.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetConversation"));
    }

    /**
     * Wraps the raw id field, read without notifying the StateManager, in a LongId. An unsaved
     * instance therefore yields a LongId holding 0.
     */
    @Override
    public Object pcNewObjectIdInstance() {
        return new LongId(this.pcGetIDOwningClass(), this.id);
    }

    /**
     * Casts obj to String, so any other argument type throws ClassCastException. The string is
     * passed to LongId together with this class.
     */
    public Object pcNewObjectIdInstance(Object obj) {
        return new LongId(this.pcGetIDOwningClass(), (String) obj);
    }

    /**
     * Stores the key at absolute index 9, which is id's slot in pcFieldNames. For example, a
     * LongId holding 42 leads to storeLongField(9, 42).
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
        LongId o = (LongId) oid;
        consumer.storeLongField(9 + pcInheritedFieldCount, o.getId());
    }

    /**
     * Assigns id straight from the LongId, bypassing the StateManager.
     */
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId o = (LongId) oid;
        this.id = o.getId();
    }

    /**
     * The accessor pattern used below: unmanaged reads return the field directly; managed reads
     * first call accessingField with the absolute index, here 0, so the manager can load the field
     * before it is returned.
     */
    private static final long pcGetbytesDstIn(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.bytesDstIn;
        } else {
            int idx = pcInheritedFieldCount + 0;
            _this.pcStateManager.accessingField(idx);
            return _this.bytesDstIn;
        }
    }

    /**
     * The setter pattern used below: unmanaged writes assign directly. Managed writes pass the old
     * and new values to the StateManager and do not assign here; the manager applies the value,
     * for example through pcReplaceField.
     */
    private static final void pcSetbytesDstIn(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.bytesDstIn = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 0, _this.bytesDstIn, val, 0);
        }
    }

    private static final long pcGetbytesDstOut(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.bytesDstOut;
        } else {
            int idx = pcInheritedFieldCount + 1;
            _this.pcStateManager.accessingField(idx);
            return _this.bytesDstOut;
        }
    }

    private static final void pcSetbytesDstOut(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.bytesDstOut = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 1, _this.bytesDstOut, val, 0);
        }
    }

    private static final long pcGetbytesSrcIn(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.bytesSrcIn;
        } else {
            int idx = pcInheritedFieldCount + 2;
            _this.pcStateManager.accessingField(idx);
            return _this.bytesSrcIn;
        }
    }

    private static final void pcSetbytesSrcIn(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.bytesSrcIn = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 2, _this.bytesSrcIn, val, 0);
        }
    }

    private static final long pcGetbytesSrcOut(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.bytesSrcOut;
        } else {
            int idx = pcInheritedFieldCount + 3;
            _this.pcStateManager.accessingField(idx);
            return _this.bytesSrcOut;
        }
    }

    private static final void pcSetbytesSrcOut(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.bytesSrcOut = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 3, _this.bytesSrcOut, val, 0);
        }
    }

    /**
     * Object-typed fields follow the same pattern through the object variants of the StateManager
     * calls; destinationAddress uses index 4.
     */
    private static final IPAddress pcGetdestinationAddress(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.destinationAddress;
        } else {
            int idx = pcInheritedFieldCount + 4;
            _this.pcStateManager.accessingField(idx);
            return _this.destinationAddress;
        }
    }

    private static final void pcSetdestinationAddress(PatternSubnetConversation _this, IPAddress val) {
        if (_this.pcStateManager == null) {
            _this.destinationAddress = val;
        } else {
            // Passes the current reference as the old value, so the manager can compare it with
            // val when tracking the change.
            _this.pcStateManager.settingObjectField(_this, pcInheritedFieldCount + 4, _this.destinationAddress, val, 0);
        }
    }

    private static final long pcGetflowsDstIn(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.flowsDstIn;
        } else {
            int idx = pcInheritedFieldCount + 5;
            _this.pcStateManager.accessingField(idx);
            return _this.flowsDstIn;
        }
    }

    private static final void pcSetflowsDstIn(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.flowsDstIn = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 5, _this.flowsDstIn, val, 0);
        }
    }

    private static final long pcGetflowsDstOut(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.flowsDstOut;
        } else {
            int idx = pcInheritedFieldCount + 6;
            _this.pcStateManager.accessingField(idx);
            return _this.flowsDstOut;
        }
    }

    private static final void pcSetflowsDstOut(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.flowsDstOut = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 6, _this.flowsDstOut, val, 0);
        }
    }

    private static final long pcGetflowsSrcIn(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.flowsSrcIn;
        } else {
            int idx = pcInheritedFieldCount + 7;
            _this.pcStateManager.accessingField(idx);
            return _this.flowsSrcIn;
        }
    }

    private static final void pcSetflowsSrcIn(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.flowsSrcIn = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 7, _this.flowsSrcIn, val, 0);
        }
    }

    private static final long pcGetflowsSrcOut(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.flowsSrcOut;
        } else {
            int idx = pcInheritedFieldCount + 8;
            _this.pcStateManager.accessingField(idx);
            return _this.flowsSrcOut;
        }
    }

    private static final void pcSetflowsSrcOut(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.flowsSrcOut = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 8, _this.flowsSrcOut, val, 0);
        }
    }

    /**
     * id uses index 9, the same slot pcCopyKeyFieldsFromObjectId writes through a FieldConsumer.
     */
    private static final long pcGetid(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.id;
        } else {
            int idx = pcInheritedFieldCount + 9;
            _this.pcStateManager.accessingField(idx);
            return _this.id;
        }
    }

    private static final void pcSetid(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.id = val;
        } else {
            // Even the generated key goes through settingLongField when managed, so setId on a
            // managed instance is reported to the StateManager like any other change.
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 9, _this.id, val, 0);
        }
    }

    /**
     * isSourceInitiator uses index 10 and the object variants, because the field is a boxed
     * Boolean.
     */
    private static final Boolean pcGetisSourceInitiator(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.isSourceInitiator;
        } else {
            int idx = pcInheritedFieldCount + 10;
            _this.pcStateManager.accessingField(idx);
            return _this.isSourceInitiator;
        }
    }

    private static final void pcSetisSourceInitiator(PatternSubnetConversation _this, Boolean val) {
        if (_this.pcStateManager == null) {
            _this.isSourceInitiator = val;
        } else {
            _this.pcStateManager.settingObjectField(_this, pcInheritedFieldCount + 10, _this.isSourceInitiator, val, 0);
        }
    }

    private static final long pcGetpacketsDstIn(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.packetsDstIn;
        } else {
            int idx = pcInheritedFieldCount + 11;
            _this.pcStateManager.accessingField(idx);
            return _this.packetsDstIn;
        }
    }

    private static final void pcSetpacketsDstIn(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.packetsDstIn = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 11, _this.packetsDstIn, val, 0);
        }
    }

    private static final long pcGetpacketsDstOut(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.packetsDstOut;
        } else {
            int idx = pcInheritedFieldCount + 12;
            _this.pcStateManager.accessingField(idx);
            return _this.packetsDstOut;
        }
    }

    private static final void pcSetpacketsDstOut(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.packetsDstOut = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 12, _this.packetsDstOut, val, 0);
        }
    }

    private static final long pcGetpacketsSrcIn(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.packetsSrcIn;
        } else {
            int idx = pcInheritedFieldCount + 13;
            _this.pcStateManager.accessingField(idx);
            return _this.packetsSrcIn;
        }
    }

    private static final void pcSetpacketsSrcIn(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.packetsSrcIn = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 13, _this.packetsSrcIn, val, 0);
        }
    }

    private static final long pcGetpacketsSrcOut(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.packetsSrcOut;
        } else {
            int idx = pcInheritedFieldCount + 14;
            _this.pcStateManager.accessingField(idx);
            return _this.packetsSrcOut;
        }
    }

    private static final void pcSetpacketsSrcOut(PatternSubnetConversation _this, long val) {
        if (_this.pcStateManager == null) {
            _this.packetsSrcOut = val;
        } else {
            _this.pcStateManager.settingLongField(_this, pcInheritedFieldCount + 14, _this.packetsSrcOut, val, 0);
        }
    }

    private static final Long pcGetpattern(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.pattern;
        } else {
            int idx = pcInheritedFieldCount + 15;
            _this.pcStateManager.accessingField(idx);
            return _this.pattern;
        }
    }

    private static final void pcSetpattern(PatternSubnetConversation _this, Long val) {
        if (_this.pcStateManager == null) {
            _this.pattern = val;
        } else {
            _this.pcStateManager.settingObjectField(_this, pcInheritedFieldCount + 15, _this.pattern, val, 0);
        }
    }

    /**
     * int fields use the int variants of the StateManager calls; portNumber is index 16 and
     * protocolNumber index 17.
     */
    private static final int pcGetportNumber(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.portNumber;
        } else {
            int idx = pcInheritedFieldCount + 16;
            _this.pcStateManager.accessingField(idx);
            return _this.portNumber;
        }
    }

    private static final void pcSetportNumber(PatternSubnetConversation _this, int val) {
        if (_this.pcStateManager == null) {
            _this.portNumber = val;
        } else {
            _this.pcStateManager.settingIntField(_this, pcInheritedFieldCount + 16, _this.portNumber, val, 0);
        }
    }

    private static final int pcGetprotocolNumber(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.protocolNumber;
        } else {
            int idx = pcInheritedFieldCount + 17;
            _this.pcStateManager.accessingField(idx);
            return _this.protocolNumber;
        }
    }

    private static final void pcSetprotocolNumber(PatternSubnetConversation _this, int val) {
        if (_this.pcStateManager == null) {
            _this.protocolNumber = val;
        } else {
            _this.pcStateManager.settingIntField(_this, pcInheritedFieldCount + 17, _this.protocolNumber, val, 0);
        }
    }

    /**
     * set uses index 18, between protocolNumber and sourceAddress in alphabetical order.
     */
    private static final Long pcGetset(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.set;
        } else {
            int idx = pcInheritedFieldCount + 18;
            _this.pcStateManager.accessingField(idx);
            return _this.set;
        }
    }

    private static final void pcSetset(PatternSubnetConversation _this, Long val) {
        if (_this.pcStateManager == null) {
            _this.set = val;
        } else {
            _this.pcStateManager.settingObjectField(_this, pcInheritedFieldCount + 18, _this.set, val, 0);
        }
    }

    /**
     * sourceAddress uses index 19. getSeriesId reads it through this accessor.
     */
    private static final IPAddress pcGetsourceAddress(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.sourceAddress;
        } else {
            int idx = pcInheritedFieldCount + 19;
            _this.pcStateManager.accessingField(idx);
            return _this.sourceAddress;
        }
    }

    private static final void pcSetsourceAddress(PatternSubnetConversation _this, IPAddress val) {
        if (_this.pcStateManager == null) {
            _this.sourceAddress = val;
        } else {
            _this.pcStateManager.settingObjectField(_this, pcInheritedFieldCount + 19, _this.sourceAddress, val, 0);
        }
    }

    private static final Long pcGetsubnet(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.subnet;
        } else {
            int idx = pcInheritedFieldCount + 20;
            _this.pcStateManager.accessingField(idx);
            return _this.subnet;
        }
    }

    private static final void pcSetsubnet(PatternSubnetConversation _this, Long val) {
        if (_this.pcStateManager == null) {
            _this.subnet = val;
        } else {
            _this.pcStateManager.settingObjectField(_this, pcInheritedFieldCount + 20, _this.subnet, val, 0);
        }
    }

    /**
     * time uses index 21, the last slot, matching the count of 22 from pcGetManagedFieldCount.
     */
    private static final Date pcGettime(PatternSubnetConversation _this) {
        if (_this.pcStateManager == null) {
            return _this.time;
        } else {
            int idx = pcInheritedFieldCount + 21;
            _this.pcStateManager.accessingField(idx);
            return _this.time;
        }
    }

    private static final void pcSettime(PatternSubnetConversation _this, Date val) {
        if (_this.pcStateManager == null) {
            _this.time = val;
        } else {
            _this.pcStateManager.settingObjectField(_this, pcInheritedFieldCount + 21, _this.time, val, 0);
        }
    }

    /**
     * The checks run in this order. A managed instance asks its StateManager. Otherwise, a
     * detached state other than null or the DESERIALIZED marker means TRUE. Otherwise, a nonzero
     * id means TRUE. Otherwise the answer is null, meaning undetermined, because
     * pcisDetachedStateDefinitive returns false. For example, a copy just read by readObject with
     * id 42 skips the second branch and returns TRUE, while a new object with id 0 returns null.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        } else if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        } else {
            long pkFieldVal = this.id;
            if (pkFieldVal != 0L) {
                return Boolean.TRUE;
            } else {
                return !this.pcisDetachedStateDefinitive() ? null : (this.pcGetDetachedState() == null ? Boolean.FALSE : null);
            }
        }
    }

    /**
     * Always false, so the final branch of pcIsDetached always yields null rather than FALSE.
     */
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        this.pcDetachedState = state;
    }

    /**
     * Transient, so it is not written by default serialization. readObject sets it to the
     * DESERIALIZED marker, and pcSetDetachedState can replace it.
     */
    private transient Object pcDetachedState;

    /**
     * Asks whether the manager is serializing before writing the default fields; the transient
     * manager and detached state are not written. When serializing is true, the detached state is
     * cleared afterwards.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean serializing = this.pcSerializing();

        out.defaultWriteObject();
        if (serializing)
            this.pcSetDetachedState(null);
    }

    /**
     * Sets the DESERIALIZED marker before reading the fields. pcIsDetached on the copy then skips
     * the detached-state branch and decides from the id.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }
}
