/*
 * Holds one persisted NetFlow measurement for a single host seen on one exporter interface: a
 * timestamp, the exporter address, the interface number, the host address, and twelve counters for
 * bytes, packets and flows, each split into in/out and src/dst. Each public getter and setter goes
 * through a private static pcGet/pcSet helper. When no StateManager is attached, the helper reads
 * or writes the field directly. When one is attached, it reports a read before returning the
 * field, and on a write it passes the old and new values to the manager. Every persistent field
 * has a fixed index, taken from its alphabetical position in pcFieldNames, and the pcGet/pcSet
 * helpers, pcReplaceField, pcProvideField and pcCopyField all switch on that same index. The
 * static initializer registers these metadata arrays with PCRegistry when the class loads.
 * Serialization hooks mark deserialized copies so that pcIsDetached can classify them.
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
 * As a JPA mapped superclass with table-per-class inheritance, this class has no table of its own:
 * its columns are repeated in the table of each concrete entity that extends it. It implements
 * PersistenceCapable itself, so all pc* bookkeeping below lives in this class.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterInterfaceHost extends CommonEntity implements Serializable, PersistenceCapable {
    
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the identity value on insert, so id stays null on a new object until it
	 * is persisted. pcIsDetached treats a non-null id on an unmanaged object as detached.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    
    /** Vreme ostvarivanja saobraćaja NetFlow-a na interfejsu. */
    @Temporal(TemporalType.TIMESTAMP)
    private Date time;
    
    /** IP adresa NetFlow agenta koji je doneo ovo merenje. */
    @Column(name="exporter")
    @Persistent 
    @Strategy(value="rs.zendenix.icmynet.common.address.InetFieldStrategy")
    private IPAddress exporterAddress;
    
    /** Broj interfejsa na NetFlow agentu. */
    @Column(name="interface")
    private int interfaceNumber;

    /**
     * The host the counters below refer to. It is stored through the same custom InetFieldStrategy
     * as the exporter address, and getSeriesId returns it as the series key.
     */
    @Column(name="host")
    @Persistent 
    @Strategy(value="rs.zendenix.icmynet.common.address.InetFieldStrategy")
    private IPAddress hostAddress;
    
    /** Broj bajtova vezanih za hostAddress koji dolaze ka nadgledanom računaru
     * a kreirani su na host-u na koji se NetFlow zapis odnosi */
    @Column(name="byte_in_src")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_IN_SRC)
    private long bytesInSrc;
    
    /** Broj bajtova vezanih za hostAddress koji dolaze ka nadgledanom računaru,
     * a namenjeni su host-u na koji se NetFlow zapis odnosi */
    @Column(name="byte_in_dst")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_IN_DST)
    private long bytesInDst;
    
    /** Broj bajtova vezanih za hostAddress koji napuštaju nadgledani računar
     * a kreirani su na host-u na koji se NetFlow zapis odnosi */
    @Column(name="byte_out_src")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_OUT_SRC)
    private long bytesOutSrc;
    
    /** Broj bajtova vezanih za hostAddress koji napuštaju nadgledani računar,
     * a namenjeni su host-u na koji se NetFlow zapis odnosi */
    @Column(name="byte_out_dst")
    @MapsTo(target=NetFlowAlarmVolumeThresholds.BYTES_OUT_DST)
    private long bytesOutDst;

    /** Broj paketa vezanih za hostAddress koji dolaze ka nadgledanom računaru
     * a kreirani su na host-u na koji se NetFlow zapis odnosi */
    @Column(name="pack_in_src")
    private long packetsInSrc;
    
    /** Broj paketa vezanih za hostAddress koji dolaze ka nadgledanom računaru,
     * a namenjeni su host-u na koji se NetFlow zapis odnosi */
    @Column(name="pack_in_dst")
    private long packetsInDst;
    
    /** Broj paketa vezanih za hostAddress koji napuštaju nadgledani računar
     * a kreirani su na host-u na koji se NetFlow zapis odnosi */
    @Column(name="pack_out_src")
    private long packetsOutSrc;
    
    /** Broj paketa vezanih za hostAddress koji napuštaju nadgledani računar,
     * a namenjeni su host-u na koji se NetFlow zapis odnosi */
    @Column(name="pack_out_dst")
    private long packetsOutDst;

    /**
     * Flow counts use the same in/out and src/dst split as the byte and packet counters. Like the
     * packet counters, and unlike the byte counters, they carry no MapsTo annotation.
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
     * Reads through pcGetid, so an attached manager is told about the access; the result is null
     * until the database has assigned an identity.
     */
    public Long getId()
    {
    	return pcGetid(this);
    }
    
    public void setId(Long id)
    {
    	pcSetid(this, id);
    }

    @Override
    public Date getTime()
    {
        return pcGettime(this);
    }

    public void setTime(Date time)
    {
        pcSettime(this, time);
    }

    /**
     * Each accessor pair from here to the flow counters follows the same pattern: the getter calls
     * the matching pcGet helper and the setter calls the matching pcSet helper, so managed
     * instances are always tracked. Assigning the fields directly would bypass change tracking.
     */
    public IPAddress getExporterAddress()
    {
        return pcGetexporterAddress(this);
    }

    public void setExporterAddress(IPAddress exporterAddress)
    {
        pcSetexporterAddress(this, exporterAddress);
    }

    public int getInterfaceNumber()
    {
        return pcGetinterfaceNumber(this);
    }

    public void setInterfaceNumber(int interfaceNumber)
    {
        pcSetinterfaceNumber(this, interfaceNumber);
    }

    public IPAddress getHostAddress()
    {
        return pcGethostAddress(this);
    }

    public void setHostAddress(IPAddress hostAddress)
    {
        pcSethostAddress(this, hostAddress);
    }

    public long getBytesInSrc()
    {
        return pcGetbytesInSrc(this);
    }

    public void setBytesInSrc(long bytesInSrc)
    {
        pcSetbytesInSrc(this, bytesInSrc);
    }

    public long getBytesInDst()
    {
        return pcGetbytesInDst(this);
    }

    public void setBytesInDst(long bytesInDst)
    {
        pcSetbytesInDst(this, bytesInDst);
    }

    public long getBytesOutSrc()
    {
        return pcGetbytesOutSrc(this);
    }

    public void setBytesOutSrc(long bytesOutSrc)
    {
        pcSetbytesOutSrc(this, bytesOutSrc);
    }

    public long getBytesOutDst()
    {
        return pcGetbytesOutDst(this);
    }

    public void setBytesOutDst(long bytesOutDst)
    {
        pcSetbytesOutDst(this, bytesOutDst);
    }

    public long getPacketsInSrc()
    {
        return pcGetpacketsInSrc(this);
    }

    public void setPacketsInSrc(long packetsInSrc)
    {
        pcSetpacketsInSrc(this, packetsInSrc);
    }

    public long getPacketsInDst()
    {
        return pcGetpacketsInDst(this);
    }

    public void setPacketsInDst(long packetsInDst)
    {
        pcSetpacketsInDst(this, packetsInDst);
    }

    public long getPacketsOutSrc()
    {
        return pcGetpacketsOutSrc(this);
    }

    public void setPacketsOutSrc(long packetsOutSrc)
    {
        pcSetpacketsOutSrc(this, packetsOutSrc);
    }

    public long getPacketsOutDst()
    {
        return pcGetpacketsOutDst(this);
    }

    public void setPacketsOutDst(long packetsOutDst)
    {
        pcSetpacketsOutDst(this, packetsOutDst);
    }

    public long getFlowsInSrc()
    {
        return pcGetflowsInSrc(this);
    }

    public void setFlowsInSrc(long flowsInSrc)
    {
        pcSetflowsInSrc(this, flowsInSrc);
    }

    public long getFlowsInDst()
    {
        return pcGetflowsInDst(this);
    }

    public void setFlowsInDst(long flowsInDst)
    {
        pcSetflowsInDst(this, flowsInDst);
    }

    public long getFlowsOutSrc()
    {
        return pcGetflowsOutSrc(this);
    }

    public void setFlowsOutSrc(long flowsOutSrc)
    {
        pcSetflowsOutSrc(this, flowsOutSrc);
    }

    public long getFlowsOutDst()
    {
        return pcGetflowsOutDst(this);
    }

    public void setFlowsOutDst(long flowsOutDst)
    {
        pcSetflowsOutDst(this, flowsOutDst);
    }

	/**
	 * The series key is the host address alone, read through pcGethostAddress like a normal
	 * getter. The exporter address and interface number play no part, so two records for the same
	 * host on different interfaces return equal keys whenever their IPAddress values are equal.
	 */
	@Override
	public Object getSeriesId() {
		return pcGethostAddress(this);
	}

    
    // <editor-fold defaultstate="collapsed" desc="AUTO GENERATED CODE">
	private static final long pcGetbytesInDst(ExporterInterfaceHost inst) {
        // Getter helper pattern. With no state manager (a new transient or detached object), the
        // raw field is returned. Otherwise the manager is first told that field index
        // pcInheritedFieldCount + 0 is being read, which gives it the chance to load the value
        // before the field is returned.
        if (inst.pcStateManager == null)
            return inst.bytesInDst;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return inst.bytesInDst;
    }
    
    /**
     * Setter helper pattern. With no state manager, the value is assigned directly. Otherwise this
     * method does not assign the field: it hands the index, the current value and the new value to
     * settingLongField and leaves the write to the manager.
     */
    private static final void pcSetbytesInDst(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.bytesInDst = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 0, inst.bytesInDst,
            value, 0);
    }
    
    /**
     * bytesInSrc uses index 1. Every helper's offset must match the field's position in
     * pcFieldNames, or reads and writes would be reported against the wrong field.
     */
    private static final long pcGetbytesInSrc(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.bytesInSrc;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return inst.bytesInSrc;
    }
    
    private static final void pcSetbytesInSrc(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.bytesInSrc = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 1, inst.bytesInSrc,
            value, 0);
    }
    
    private static final long pcGetbytesOutDst(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.bytesOutDst;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return inst.bytesOutDst;
    }
    
    private static final void pcSetbytesOutDst(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.bytesOutDst = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 2, inst.bytesOutDst,
            value, 0);
    }
    
    private static final long pcGetbytesOutSrc(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.bytesOutSrc;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 3);
        return inst.bytesOutSrc;
    }
    
    private static final void pcSetbytesOutSrc(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.bytesOutSrc = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 3, inst.bytesOutSrc,
            value, 0);
    }
    
    /**
     * exporterAddress uses index 4. It is a reference type, so the setter below reports through
     * settingObjectField rather than settingLongField.
     */
    private static final IPAddress pcGetexporterAddress(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.exporterAddress;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 4);
        return inst.exporterAddress;
    }
    
    private static final void pcSetexporterAddress(ExporterInterfaceHost inst, IPAddress value) {
        if (inst.pcStateManager == null) {
            inst.exporterAddress = value;
            return;
        }
        inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 4,
            inst.exporterAddress, value, 0);
    }
    
    private static final long pcGetflowsInDst(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.flowsInDst;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 5);
        return inst.flowsInDst;
    }
    
    private static final void pcSetflowsInDst(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.flowsInDst = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 5, inst.flowsInDst,
            value, 0);
    }
    
    private static final long pcGetflowsInSrc(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.flowsInSrc;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 6);
        return inst.flowsInSrc;
    }
    
    private static final void pcSetflowsInSrc(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.flowsInSrc = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 6, inst.flowsInSrc,
            value, 0);
    }
    
    private static final long pcGetflowsOutDst(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.flowsOutDst;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 7);
        return inst.flowsOutDst;
    }
    
    private static final void pcSetflowsOutDst(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.flowsOutDst = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 7, inst.flowsOutDst,
            value, 0);
    }
    
    private static final long pcGetflowsOutSrc(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.flowsOutSrc;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 8);
        return inst.flowsOutSrc;
    }
    
    private static final void pcSetflowsOutSrc(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.flowsOutSrc = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 8, inst.flowsOutSrc,
            value, 0);
    }
    
    /**
     * hostAddress uses index 9. This is the helper that getSeriesId also calls.
     */
    private static final IPAddress pcGethostAddress(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.hostAddress;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 9);
        return inst.hostAddress;
    }
    
    private static final void pcSethostAddress(ExporterInterfaceHost inst, IPAddress value) {
        if (inst.pcStateManager == null) {
            inst.hostAddress = value;
            return;
        }
        inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 9, inst.hostAddress,
            value, 0);
    }
    
    /**
     * id uses index 10. pcCopyKeyFieldsFromObjectId hardcodes the same 10 when it stores the key
     * into a FieldConsumer.
     */
    private static final Long pcGetid(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.id;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 10);
        return inst.id;
    }
    
    private static final void pcSetid(ExporterInterfaceHost inst, Long value) {
        if (inst.pcStateManager == null) {
            inst.id = value;
            return;
        }
        inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 10, inst.id, value, 0);
    }
    
    /**
     * interfaceNumber, at index 11, is the only int field, so its setter reports through
     * settingIntField.
     */
    private static final int pcGetinterfaceNumber(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.interfaceNumber;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 11);
        return inst.interfaceNumber;
    }
    
    private static final void pcSetinterfaceNumber(ExporterInterfaceHost inst, int value) {
        if (inst.pcStateManager == null) {
            inst.interfaceNumber = value;
            return;
        }
        inst.pcStateManager.settingIntField(inst, pcInheritedFieldCount + 11,
            inst.interfaceNumber, value, 0);
    }
    
    private static final long pcGetpacketsInDst(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.packetsInDst;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 12);
        return inst.packetsInDst;
    }
    
    private static final void pcSetpacketsInDst(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.packetsInDst = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 12, inst.packetsInDst,
            value, 0);
    }
    
    private static final long pcGetpacketsInSrc(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.packetsInSrc;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 13);
        return inst.packetsInSrc;
    }
    
    private static final void pcSetpacketsInSrc(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.packetsInSrc = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 13, inst.packetsInSrc,
            value, 0);
    }
    
    private static final long pcGetpacketsOutDst(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.packetsOutDst;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 14);
        return inst.packetsOutDst;
    }
    
    private static final void pcSetpacketsOutDst(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.packetsOutDst = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 14, inst.packetsOutDst,
            value, 0);
    }
    
    private static final long pcGetpacketsOutSrc(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.packetsOutSrc;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 15);
        return inst.packetsOutSrc;
    }
    
    private static final void pcSetpacketsOutSrc(ExporterInterfaceHost inst, long value) {
        if (inst.pcStateManager == null) {
            inst.packetsOutSrc = value;
            return;
        }
        inst.pcStateManager.settingLongField(inst, pcInheritedFieldCount + 15, inst.packetsOutSrc,
            value, 0);
    }
    
    /**
     * time uses index 16, the highest index. It matches pcGetManagedFieldCount returning 17, which
     * covers indices 0 through 16.
     */
    private static final Date pcGettime(ExporterInterfaceHost inst) {
        if (inst.pcStateManager == null)
            return inst.time;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 16);
        return inst.time;
    }
    
    private static final void pcSettime(ExporterInterfaceHost inst, Date value) {
        if (inst.pcStateManager == null) {
            inst.time = value;
            return;
        }
        inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 16, inst.time, value,
            0);
    }
    
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }
    
    /**
     * Nothing in this class assigns this field, so it keeps the Java default of 0. Every absolute
     * field index is this offset plus a local position 0 to 16; for example, absolute index 9 is
     * hostAddress.
     */
    private static int pcInheritedFieldCount;
    
    /**
     * 17 must equal the lengths of pcFieldNames, pcFieldTypes and pcFieldFlags. Adding a
     * persistent field means updating all four, every switch, and the offsets in the helpers.
     */
    protected static int pcGetManagedFieldCount() {
        return 17;
    }
    
    /**
     * The names are in alphabetical order, and a name's array position is its local field index,
     * for example exporterAddress at 4 and time at 16.
     */
    private static String[] pcFieldNames = {
        "bytesInDst", "bytesInSrc", "bytesOutDst", "bytesOutSrc", "exporterAddress", 
        "flowsInDst", "flowsInSrc", "flowsOutDst", "flowsOutSrc", "hostAddress", "id", 
        "interfaceNumber", "packetsInDst", "packetsInSrc", "packetsOutDst", "packetsOutSrc", 
        "time"
    };
    
    /**
     * Types are listed in the same order as pcFieldNames. Primitives use .class, and reference
     * types are resolved once through the cache fields and classForName. The second IPAddress
     * entry reuses the class cached while building the first.
     */
    private static Class[] pcFieldTypes = {
        long.class, long.class, long.class, long.class, 
        (ExporterInterfaceHost.ipAddressClass != null)
            ? ExporterInterfaceHost.ipAddressClass
            : (ExporterInterfaceHost.ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress")), 
        long.class, long.class, long.class, long.class, 
        (ExporterInterfaceHost.ipAddressClass != null)
            ? ExporterInterfaceHost.ipAddressClass
            : (ExporterInterfaceHost.ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress")), 
        (ExporterInterfaceHost.longClass != null) ? ExporterInterfaceHost.longClass
            : (ExporterInterfaceHost.longClass = classForName("java.lang.Long")), 
        int.class, long.class, long.class, long.class, 
        long.class, 
        (ExporterInterfaceHost.dateClass != null) ? ExporterInterfaceHost.dateClass
            : (ExporterInterfaceHost.dateClass = classForName("java.util.Date"))
    };
    
    /**
     * One flag per field, in the same order as pcFieldNames; all 17 entries hold the same value.
     */
    private static byte[] pcFieldFlags = {
        26, 26, 26, 26, 26, 
        26, 26, 26, 26, 26, 
        26, 26, 26, 26, 26, 
        26, 26
    };
    
    /**
     * Null registers no persistent superclass. That is consistent with pcInheritedFieldCount
     * staying 0, and it means CommonEntity's fields are not indexed here.
     */
    private static Class pcPCSuperclass = null;
    
    /**
     * Transient, so default serialization never writes the manager. Null means the object is
     * unmanaged, and every pc* method and field helper checks for that case.
     */
    protected transient StateManager pcStateManager;
    
    /**
     * These cache fields have no initializer on purpose. Static initialization runs in textual
     * order, and pcFieldTypes above already stores resolved classes here. An explicit "= null"
     * would wipe them again after that point.
     */
    static Class ipAddressClass;
    
    static Class longClass;
    
    static Class dateClass;
    
    static Class exporterInterfaceHostClass;
    
    static {
        // Runs once at class load, after the metadata arrays above because static initializers run
        // in textual order. It registers the field names, types, flags, the null superclass and
        // the alias "ExporterInterfaceHost", with null as the last argument.
        PCRegistry.register(
            (exporterInterfaceHostClass != null)
                ? exporterInterfaceHostClass
                : (exporterInterfaceHostClass = classForName(
                    "rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHost")),
            ExporterInterfaceHost.pcFieldNames, ExporterInterfaceHost.pcFieldTypes,
            ExporterInterfaceHost.pcFieldFlags, ExporterInterfaceHost.pcPCSuperclass,
            "ExporterInterfaceHost", null);
    }
    
    /**
     * Wraps the checked ClassNotFoundException in a NoClassDefFoundError so that this method can
     * be called from static field initializers, which cannot throw checked exceptions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Resets every managed field to its Java default: zero for the counters and the interface
     * number, null for the addresses, id and time. It leaves pcStateManager and pcDetachedState
     * untouched.
     */
    protected void pcClearFields() {
        bytesInDst = 0;
        bytesInSrc = 0;
        bytesOutDst = 0;
        bytesOutSrc = 0;
        exporterAddress = null;
        flowsInDst = 0;
        flowsInSrc = 0;
        flowsOutDst = 0;
        flowsOutSrc = 0;
        hostAddress = null;
        id = null;
        interfaceNumber = 0;
        packetsInDst = 0;
        packetsInSrc = 0;
        packetsOutDst = 0;
        packetsOutSrc = 0;
        time = null;
    }
    
    /**
     * The class is abstract, so neither pcNewInstance overload can create an instance here, and
     * both always throw UserException.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        throw new UserException();
    }
    
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        throw new UserException();
    }
    
    /**
     * Converts the absolute index to a local one; a negative local index would belong to a
     * superclass and is rejected. The method then pulls the field's value from the manager, for
     * example absolute 10 stores a Long into id. Indices above 16 hit the default case. The method
     * requires an attached state manager; with none, it fails with a NullPointerException.
     */
    public void pcReplaceField(int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0)
            throw new IllegalArgumentException();
        switch (i) {
	        case 0:
	            bytesInDst = pcStateManager.replaceLongField(this, index);
	            break;
	        case 1:
	            bytesInSrc = pcStateManager.replaceLongField(this, index);
	            break;
	        case 2:
	            bytesOutDst = pcStateManager.replaceLongField(this, index);
	            break;
	        case 3:
	            bytesOutSrc = pcStateManager.replaceLongField(this, index);
	            break;
	        case 4:
	            exporterAddress = (IPAddress) pcStateManager.replaceObjectField(this, index);
	            break;
	        case 5:
	            flowsInDst = pcStateManager.replaceLongField(this, index);
	            break;
	        case 6:
	            flowsInSrc = pcStateManager.replaceLongField(this, index);
	            break;
	        case 7:
	            flowsOutDst = pcStateManager.replaceLongField(this, index);
	            break;
	        case 8:
	            flowsOutSrc = pcStateManager.replaceLongField(this, index);
	            break;
	        case 9:
	            hostAddress = (IPAddress) pcStateManager.replaceObjectField(this, index);
	            break;
	        case 10:
	            id = (Long) pcStateManager.replaceObjectField(this, index);
	            break;
	        case 11:
	            interfaceNumber = pcStateManager.replaceIntField(this, index);
	            break;
	        case 12:
	            packetsInDst = pcStateManager.replaceLongField(this, index);
	            break;
	        case 13:
	            packetsInSrc = pcStateManager.replaceLongField(this, index);
	            break;
	        case 14:
	            packetsOutDst = pcStateManager.replaceLongField(this, index);
	            break;
	        case 15:
	            packetsOutSrc = pcStateManager.replaceLongField(this, index);
	            break;
	        case 16:
	            time = (Date) pcStateManager.replaceObjectField(this, index);
	            break;
	        default:
	            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Replaces the fields in array order. On an invalid index it throws part-way through, and any
     * fields before that index keep their new values.
     */
    public void pcReplaceFields(int[] indexes) {
        for (int i = 0; i < indexes.length; i++)
            pcReplaceField(indexes[i]);
    }
    
    /**
     * The reverse of pcReplaceField: it pushes the raw current value of the indexed field to the
     * manager. It reads the field directly, without calling accessingField, because the manager
     * itself is asking.
     */
    public void pcProvideField(int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0)
            throw new IllegalArgumentException();
        switch (i) {
	        case 0:
	            pcStateManager.providedLongField(this, index, bytesInDst);
	            break;
	        case 1:
	            pcStateManager.providedLongField(this, index, bytesInSrc);
	            break;
	        case 2:
	            pcStateManager.providedLongField(this, index, bytesOutDst);
	            break;
	        case 3:
	            pcStateManager.providedLongField(this, index, bytesOutSrc);
	            break;
	        case 4:
	            pcStateManager.providedObjectField(this, index, exporterAddress);
	            break;
	        case 5:
	            pcStateManager.providedLongField(this, index, flowsInDst);
	            break;
	        case 6:
	            pcStateManager.providedLongField(this, index, flowsInSrc);
	            break;
	        case 7:
	            pcStateManager.providedLongField(this, index, flowsOutDst);
	            break;
	        case 8:
	            pcStateManager.providedLongField(this, index, flowsOutSrc);
	            break;
	        case 9:
	            pcStateManager.providedObjectField(this, index, hostAddress);
	            break;
	        case 10:
	            pcStateManager.providedObjectField(this, index, id);
	            break;
	        case 11:
	            pcStateManager.providedIntField(this, index, interfaceNumber);
	            break;
	        case 12:
	            pcStateManager.providedLongField(this, index, packetsInDst);
	            break;
	        case 13:
	            pcStateManager.providedLongField(this, index, packetsInSrc);
	            break;
	        case 14:
	            pcStateManager.providedLongField(this, index, packetsOutDst);
	            break;
	        case 15:
	            pcStateManager.providedLongField(this, index, packetsOutSrc);
	            break;
	        case 16:
	            pcStateManager.providedObjectField(this, index, time);
	            break;
	        default:
	            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Provides the fields in array order and stops at the first invalid index, like
     * pcReplaceFields.
     */
    public void pcProvideFields(int[] indexes) {
        for (int i = 0; i < indexes.length; i++)
            pcProvideField(indexes[i]);
    }
    
    /**
     * Copies the raw value of one field from arg without notifying any manager. For IPAddress and
     * Date fields only the reference is copied, so both objects then share the same instance.
     */
    protected void pcCopyField(ExporterInterfaceHost arg, int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0)
            throw new IllegalArgumentException();
        switch (i) {
	        case 0:
	            bytesInDst = arg.bytesInDst;
	            break;
	        case 1:
	            bytesInSrc = arg.bytesInSrc;
	            break;
	        case 2:
	            bytesOutDst = arg.bytesOutDst;
	            break;
	        case 3:
	            bytesOutSrc = arg.bytesOutSrc;
	            break;
	        case 4:
	            exporterAddress = arg.exporterAddress;
	            break;
	        case 5:
	            flowsInDst = arg.flowsInDst;
	            break;
	        case 6:
	            flowsInSrc = arg.flowsInSrc;
	            break;
	        case 7:
	            flowsOutDst = arg.flowsOutDst;
	            break;
	        case 8:
	            flowsOutSrc = arg.flowsOutSrc;
	            break;
	        case 9:
	            hostAddress = arg.hostAddress;
	            break;
	        case 10:
	            id = arg.id;
	            break;
	        case 11:
	            interfaceNumber = arg.interfaceNumber;
	            break;
	        case 12:
	            packetsInDst = arg.packetsInDst;
	            break;
	        case 13:
	            packetsInSrc = arg.packetsInSrc;
	            break;
	        case 14:
	            packetsOutDst = arg.packetsOutDst;
	            break;
	        case 15:
	            packetsOutSrc = arg.packetsOutSrc;
	            break;
	        case 16:
	            time = arg.time;
	            break;
	        default:
	            throw new IllegalArgumentException();
        }
    }
    
    /**
     * Both objects must share the same state manager, and it must not be null. The shared-manager
     * check runs first, so two unmanaged objects pass it and then fail with IllegalStateException.
     * If pc is not an ExporterInterfaceHost, the cast throws ClassCastException before either
     * check runs.
     */
    public void pcCopyFields(Object pc, int[] indexes) {
        ExporterInterfaceHost arg = (ExporterInterfaceHost) pc;
        if (arg.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if (pcStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < indexes.length; i++)
            pcCopyField((ExporterInterfaceHost) pc, indexes[i]);
    }
    
    /**
     * This query and the ones that follow delegate to the manager when one is attached. Without a
     * manager they answer null or false, so a new or detached object reports that it is not
     * persistent, new, dirty, transactional or deleted.
     */
    public Object pcGetGenericContext() {
        return (pcStateManager == null) ? null : pcStateManager.getGenericContext();
    }
    
    public Object pcFetchObjectId() {
        return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
    }
    
    public boolean pcIsDeleted() {
        return (pcStateManager == null) ? false: pcStateManager.isDeleted();
    }
    
    /**
     * The manager is copied into a local variable, and RedefinitionHelper.dirtyCheck runs on it
     * before isDirty is asked.
     */
    public boolean pcIsDirty() {
        if (pcStateManager == null)
            return false;
        StateManager sm = pcStateManager;
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }
    
    public boolean pcIsNew() {
        return (pcStateManager == null) ? false : pcStateManager.isNew();
    }
    
    public boolean pcIsPersistent() {
        return (pcStateManager == null) ? false : pcStateManager.isPersistent();
    }
    
    public boolean pcIsTransactional() {
        return (pcStateManager == null) ? false : pcStateManager.isTransactional();
    }
    
    public boolean pcSerializing() {
        return (pcStateManager == null) ? false : pcStateManager.serializing();
    }
    
    /**
     * Without a manager, the name is ignored and nothing is marked dirty.
     */
    public void pcDirty(String name) {
        if (pcStateManager == null)
            return;
        pcStateManager.dirty(name);
    }
    
    public StateManager pcGetStateManager() {
        return pcStateManager;
    }
    
    public Object pcGetVersion() {
        return (pcStateManager == null) ? null : pcStateManager.getVersion();
    }
    
    /**
     * An already managed instance does not take sm directly: the current manager's
     * replaceStateManager decides, and its return value becomes the new manager. Only an unmanaged
     * instance stores sm as given.
     */
    public void pcReplaceStateManager(StateManager sm)
        throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
            return;
        }
        pcStateManager = sm;
    }
    
    /**
     * Neither overload copies key fields into an object id; both always throw InternalException.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
        throw new InternalException();
    }
    
    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }
    
    /**
     * The oid must be a LongId, or the cast throws ClassCastException. Its value is boxed and
     * stored into the consumer at index 10 plus the offset, which is the id position in
     * pcFieldNames.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
        LongId o = (LongId) oid;
        fc.storeObjectField(10 + pcInheritedFieldCount, new Long(o.getId()));
    }
    
    /**
     * Writes the key straight into id without notifying any state manager.
     */
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId o = (LongId) oid;
        id = new Long(o.getId());
    }
    
    /**
     * Resolves and caches this abstract class, so LongId instances built below always name
     * ExporterInterfaceHost as the owning class.
     */
    public Class pcGetIDOwningClass() {
        return (exporterInterfaceHostClass != null)
            ? exporterInterfaceHostClass
            : (exporterInterfaceHostClass = classForName(
            "rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHost"));
    }
    
    /**
     * Builds an id from its string form. An oid of any type other than String fails at the cast.
     */
    public Object pcNewObjectIdInstance(Object oid) {
        return new LongId(pcGetIDOwningClass(), (String) oid);
    }
    
    /**
     * Builds an id from the raw id field, read without notifying the manager.
     */
    @Override
    public Object pcNewObjectIdInstance() {
        return new LongId(pcGetIDOwningClass(), id);
    }
    
    /**
     * Transient, like pcStateManager. It is set to the DESERIALIZED marker by readObject and
     * cleared by writeObject when the manager reports serializing.
     */
    private transient Object pcDetachedState;
    
    /**
     * Decides detachment in order. First, the attached manager's answer wins. Next, any detached
     * state other than the DESERIALIZED marker means detached. Then a non-null id means detached.
     * Otherwise the result is null, meaning undetermined. For example, a new object with a null id
     * and no state yields null, and a deserialized copy with id 5 skips the marker test and yields
     * TRUE.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null)
            return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        if (pcGetDetachedState() != null
            && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
            return Boolean.TRUE;
        if (id != null)
            return Boolean.TRUE;
        if (!pcisDetachedStateDefinitive())
            return null;
        return (pcGetDetachedState() != null) ? null : Boolean.FALSE;
    }
    
    /**
     * Always false, so pcIsDetached never treats a missing id as final proof that the object is
     * not detached.
     */
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }
    
    public Object pcGetDetachedState() {
        return pcDetachedState;
    }
    
    public void pcSetDetachedState(Object state) {
        pcDetachedState = state;
    }
    /**
     * pcSerializing is called before the fields are written, so any work the manager does in
     * serializing() happens before defaultWriteObject copies them. Neither transient field is
     * written. Detached state is cleared only when the manager reported serializing.
     */
    private void writeObject(ObjectOutputStream stream)
    throws IOException {
        boolean serializing = pcSerializing();
        stream.defaultWriteObject();
        if (serializing)
            pcSetDetachedState(null);
    }
    
    /**
     * The marker is set before the fields are read. After deserialization pcStateManager is null,
     * so pcIsDetached skips the marker and classifies the copy by its id.
     */
    private void readObject(ObjectInputStream stream)
        throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }
    // </editor-fold>
}
