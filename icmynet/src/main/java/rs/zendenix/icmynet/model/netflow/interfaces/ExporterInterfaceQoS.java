/*
 * Holds the per-TOS volume columns that concrete tables share for one exporter interface and time,
 * and implements OpenJPA's PersistenceCapable contract directly. Each of the twelve managed fields
 * has a fixed index in alphabetical name order, from 0 for bytesIn to 11 for tosNumber. The
 * attached StateManager uses these indices to pull values with pcProvideField and push them with
 * pcReplaceField. The public getters go through static pcGet accessors that notify the manager
 * before reading. A static block registers the field metadata with PCRegistry when the class
 * loads. The serialization hooks record whether an instance arrived by deserialization.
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
import javax.persistence.JoinColumn;
import javax.persistence.MappedSuperclass;
import javax.persistence.OneToOne;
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
import rs.zendenix.icmynet.model.mapping.TosInfo;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * NetFlow-derived QoS data (bytes, packets, flows) by exporter address and interface by TOS
 * value, in both directions. Each concrete subclass stores these columns in its own table.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class ExporterInterfaceQoS extends CommonEntity implements
		Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "exporter")
	private IPAddress exporterAddress;

	@Column(name = "interface")
	private int interfaceNumber;

	/**
	 * Holds the raw TOS value. The tos relation reads the same column, so the two must stay
	 * consistent.
	 */
	@Column(name = "tos")
	private int tosNumber;

	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN)
	@Column(name = "byte_in")
	private long bytesIn;

	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT)
	@Column(name = "byte_out")
	private long bytesOut;

	@Column(name = "pack_in")
	private long packetsIn;

	@Column(name = "pack_out")
	private long packetsOut;

	@Column(name = "flow_in")
	private long flowsIn;

	@Column(name = "flow_out")
	private long flowsOut;

	/**
	 * Joins on column "tos", the same column tosNumber maps to.
	 */
	@OneToOne
	@JoinColumn(name = "tos")
	private TosInfo tos;

	@Override
	public Date getTime() {
		// Reads through pcGettime rather than the field, so an attached state manager is told
		// before the value is used.
		return pcGettime(this);
	}

	public long getBytesIn() {
		return pcGetbytesIn(this);
	}

	public long getBytesOut() {
		return pcGetbytesOut(this);
	}

	public long getPacketsIn() {
		return pcGetpacketsIn(this);
	}

	public long getPacketsOut() {
		return pcGetpacketsOut(this);
	}

	public long getFlowsIn() {
		return pcGetflowsIn(this);
	}

	public long getFlowsOut() {
		return pcGetflowsOut(this);
	}

	/**
	 * Series are keyed by TOS number.
	 */
	@Override
	public Object getSeriesId() {
		// Reads tosNumber through its accessor and autoboxes it, so series are keyed by the TOS
		// value as an Integer.
		return pcGettosNumber(this);
	}

    public int pcGetEnhancementContractVersion()
    {
        // Returns a fixed value that OpenJPA compares to check that this class's implementation of
        // the contract is compatible. It must not be changed by hand.
        return 1674154;
    }

    /**
     * Resolves a class by name. A missing class becomes NoClassDefFoundError, an unchecked error,
     * so callers such as the static initializers need no try block.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Resets every managed field to its Java default: 0 for numbers and null for references. The
     * twelve assignments must match the twelve managed fields.
     */
    protected void pcClearFields()
    {
        bytesIn = 0L;
        bytesOut = 0L;
        exporterAddress = null;
        flowsIn = 0L;
        flowsOut = 0L;
        id = null;
        interfaceNumber = 0;
        packetsIn = 0L;
        packetsOut = 0L;
        time = null;
        tos = null;
        tosNumber = 0;
    }

    /**
     * Throws UserException on every call, so OpenJPA cannot create instances through this type
     * itself.
     */
    public PersistenceCapable pcNewInstance(StateManager statemanager, Object oid, boolean clearFields)
    {
        throw new UserException();
    }

    public PersistenceCapable pcNewInstance(StateManager statemanager, boolean clearFields)
    {
        throw new UserException();
    }

    /**
     * Must equal the length of pcFieldNames, 12 here. Adding a persistent field without updating
     * this count and the metadata arrays would misalign the indices.
     */
    protected static int pcGetManagedFieldCount()
    {
        return 12;
    }

    /**
     * Asks the state manager for a new value of one field and stores it. The argument is an
     * absolute index, and the switch works on the local one. Because pcInheritedFieldCount stays
     * 0, index 9 becomes local 9 and sets time. An index below the inherited count or above 11
     * throws IllegalArgumentException.
     */
    public void pcReplaceField(int i)
    {
        i -= pcInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        case 0:
            bytesIn = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 1:
            bytesOut = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 2:
            exporterAddress = (IPAddress)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 3:
            flowsIn = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 4:
            flowsOut = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 5:
            id = (Long)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 6:
            interfaceNumber = pcStateManager.replaceIntField(this, i + pcInheritedFieldCount);
            return;

        case 7:
            packetsIn = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 8:
            packetsOut = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 9:
            time = (Date)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 10:
            tos = (TosInfo)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 11:
            tosNumber = pcStateManager.replaceIntField(this, i + pcInheritedFieldCount);
            return;

        }
        throw new IllegalArgumentException();
    }

    /**
     * Replaces the fields one by one in the given order. An invalid index stops the loop with an
     * exception, leaving the earlier fields already replaced.
     */
    public void pcReplaceFields(int fieldIndices[])
    {
        for(int i = 0; i < fieldIndices.length; i++)
            pcReplaceField(fieldIndices[i]);

    }

    /**
     * Is the reverse of pcReplaceField: it hands the current value of one field to the state
     * manager, using the typed provided-method that matches the field's type. For example, index 6
     * passes interfaceNumber through providedIntField. Invalid indices throw
     * IllegalArgumentException.
     */
    public void pcProvideField(int i)
    {
        i -= pcInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        case 0:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, bytesIn);
            return;

        case 1:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, bytesOut);
            return;

        case 2:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, exporterAddress);
            return;

        case 3:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, flowsIn);
            return;

        case 4:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, flowsOut);
            return;

        case 5:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, id);
            return;

        case 6:
            pcStateManager.providedIntField(this, i + pcInheritedFieldCount, interfaceNumber);
            return;

        case 7:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, packetsIn);
            return;

        case 8:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, packetsOut);
            return;

        case 9:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, time);
            return;

        case 10:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, tos);
            return;

        case 11:
            pcStateManager.providedIntField(this, i + pcInheritedFieldCount, tosNumber);
            return;

        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int fieldIndices[])
    {
        for(int i = 0; i < fieldIndices.length; i++)
            pcProvideField(fieldIndices[i]);

    }

    /**
     * Copies one field straight from another instance, bypassing both state managers. The index
     * mapping is the same as in pcReplaceField, so index 11 copies tosNumber.
     */
    protected void pcCopyField(ExporterInterfaceQoS exporterinterfaceqos, int i)
    {
        i -= pcInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        case 0:
            bytesIn = exporterinterfaceqos.bytesIn;
            return;

        case 1:
            bytesOut = exporterinterfaceqos.bytesOut;
            return;

        case 2:
            exporterAddress = exporterinterfaceqos.exporterAddress;
            return;

        case 3:
            flowsIn = exporterinterfaceqos.flowsIn;
            return;

        case 4:
            flowsOut = exporterinterfaceqos.flowsOut;
            return;

        case 5:
            id = exporterinterfaceqos.id;
            return;

        case 6:
            interfaceNumber = exporterinterfaceqos.interfaceNumber;
            return;

        case 7:
            packetsIn = exporterinterfaceqos.packetsIn;
            return;

        case 8:
            packetsOut = exporterinterfaceqos.packetsOut;
            return;

        case 9:
            time = exporterinterfaceqos.time;
            return;

        case 10:
            tos = exporterinterfaceqos.tos;
            return;

        case 11:
            tosNumber = exporterinterfaceqos.tosNumber;
            return;

        }
        throw new IllegalArgumentException();
    }

    /**
     * Requires the source to be an ExporterInterfaceQoS, or the cast throws. Both instances must
     * share the same state manager, and that manager must not be null. Only then are the listed
     * fields copied in order.
     */
    public void pcCopyFields(Object source, int fieldIndices[])
    {
        ExporterInterfaceQoS exporterinterfaceqos = (ExporterInterfaceQoS)source;
        if(exporterinterfaceqos.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if(pcStateManager == null)
            throw new IllegalStateException();
        for(int i = 0; i < fieldIndices.length; i++)
            pcCopyField(exporterinterfaceqos, fieldIndices[i]);

    }

    /**
     * Each of the status queries that follow returns a neutral answer when no state manager is
     * attached: null, or false for the boolean checks. Otherwise it forwards to the manager.
     */
    public Object pcGetGenericContext()
    {
        if(pcStateManager == null)
            return null;
        else
            return pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId()
    {
        if(pcStateManager == null)
            return null;
        else
            return pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.isDeleted();
    }

    /**
     * Lets RedefinitionHelper.dirtyCheck examine the manager first, then asks whether the instance
     * is dirty.
     */
    public boolean pcIsDirty()
    {
        if(pcStateManager == null)
        {
            return false;
        } else
        {
            StateManager statemanager = pcStateManager;
            RedefinitionHelper.dirtyCheck(statemanager);
            return pcStateManager.isDirty();
        }
    }

    public boolean pcIsNew()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.isNew();
    }

    public boolean pcIsPersistent()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.isTransactional();
    }

    public boolean pcSerializing()
    {
        if(pcStateManager == null)
            return false;
        else
            return pcStateManager.serializing();
    }

    /**
     * Does nothing when the instance is unmanaged. Otherwise it marks the named field dirty.
     */
    public void pcDirty(String fieldName)
    {
        if(pcStateManager == null)
            return;
        else
            pcStateManager.dirty(fieldName);
        return;
    }

    public StateManager pcGetStateManager()
    {
        return pcStateManager;
    }

    public Object pcGetVersion()
    {
        if(pcStateManager == null)
            return null;
        else
            return pcStateManager.getVersion();
    }

    /**
     * When a manager is already attached, that manager decides what replaces it and may reject the
     * change. When none is attached, the new one is simply set.
     */
    public void pcReplaceStateManager(StateManager statemanager)
        throws SecurityException
    {
        if(pcStateManager != null)
        {
            pcStateManager = pcStateManager.replaceStateManager(statemanager);
            return;
        } else
        {
            pcStateManager = statemanager;
            return;
        }
    }

    /**
     * Both forms throw InternalException on every call; copying key fields into an object id is
     * not supported here.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object oid)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid)
    {
        throw new InternalException();
    }

    /**
     * Takes the long key out of a LongId and stores it as a boxed Long into field index 5, which
     * is id. Any other oid type throws ClassCastException.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object oid)
    {
        LongId longid = (LongId)oid;
        fieldconsumer.storeObjectField(5 + pcInheritedFieldCount, Long.valueOf(longid.getId()));
    }

    /**
     * Sets id directly from the LongId, without notifying any state manager.
     */
    public void pcCopyKeyFieldsFromObjectId(Object oid)
    {
        LongId longid = (LongId)oid;
        id = Long.valueOf(longid.getId());
    }

    /**
     * Resolves the class object once and caches it in exporterInterfaceQoSClass, so later calls
     * reuse it. Object ids built from this class name ExporterInterfaceQoS as the owning class.
     */
    public Class pcGetIDOwningClass()
    {
        return exporterInterfaceQoSClass != null ? exporterInterfaceQoSClass : (exporterInterfaceQoSClass = class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoS"));
    }

    public Object pcNewObjectIdInstance(Object key)
    {
        // Builds a LongId from a string key. The cast means a key that is not a String throws
        // ClassCastException.
        return new LongId(pcGetIDOwningClass(), (String)key);
    }

    @Override
    public Object pcNewObjectIdInstance()
    {
        // Builds a LongId from the current id field.
        return new LongId(pcGetIDOwningClass(), id);
    }

    /**
     * Each pcGet accessor follows this pattern. Without a state manager it returns the field
     * directly. With one, it first calls accessingField with the field's absolute index, here 0
     * for bytesIn, which lets the manager load the value before the field is read.
     */
    private static final long pcGetbytesIn(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.bytesIn;
        else
            exporterinterfaceqos.pcStateManager.accessingField(0 + pcInheritedFieldCount);
        return exporterinterfaceqos.bytesIn;
    }

    /**
     * Each pcSet accessor follows this pattern. Without a state manager it writes the field
     * directly. With one, it passes the old and new values to the manager's typed setting-method,
     * and the manager then carries out the write, for example through pcReplaceField.
     */
    private static final void pcSetbytesIn(ExporterInterfaceQoS exporterinterfaceqos, long value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.bytesIn = value;
        else
            exporterinterfaceqos.pcStateManager.settingLongField(exporterinterfaceqos, 0 + pcInheritedFieldCount, exporterinterfaceqos.bytesIn, value, 0);
    }

    private static final long pcGetbytesOut(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.bytesOut;
        else
            exporterinterfaceqos.pcStateManager.accessingField(1 + pcInheritedFieldCount);
        return exporterinterfaceqos.bytesOut;
    }

    private static final void pcSetbytesOut(ExporterInterfaceQoS exporterinterfaceqos, long value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.bytesOut = value;
        else
            exporterinterfaceqos.pcStateManager.settingLongField(exporterinterfaceqos, 1 + pcInheritedFieldCount, exporterinterfaceqos.bytesOut, value, 0);
    }

    private static final IPAddress pcGetexporterAddress(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.exporterAddress;
        else
            exporterinterfaceqos.pcStateManager.accessingField(2 + pcInheritedFieldCount);
        return exporterinterfaceqos.exporterAddress;
    }

    private static final void pcSetexporterAddress(ExporterInterfaceQoS exporterinterfaceqos, IPAddress value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.exporterAddress = value;
        else
            exporterinterfaceqos.pcStateManager.settingObjectField(exporterinterfaceqos, 2 + pcInheritedFieldCount, exporterinterfaceqos.exporterAddress, value, 0);
    }

    private static final long pcGetflowsIn(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.flowsIn;
        else
            exporterinterfaceqos.pcStateManager.accessingField(3 + pcInheritedFieldCount);
        return exporterinterfaceqos.flowsIn;
    }

    private static final void pcSetflowsIn(ExporterInterfaceQoS exporterinterfaceqos, long value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.flowsIn = value;
        else
            exporterinterfaceqos.pcStateManager.settingLongField(exporterinterfaceqos, 3 + pcInheritedFieldCount, exporterinterfaceqos.flowsIn, value, 0);
    }

    private static final long pcGetflowsOut(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.flowsOut;
        else
            exporterinterfaceqos.pcStateManager.accessingField(4 + pcInheritedFieldCount);
        return exporterinterfaceqos.flowsOut;
    }

    private static final void pcSetflowsOut(ExporterInterfaceQoS exporterinterfaceqos, long value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.flowsOut = value;
        else
            exporterinterfaceqos.pcStateManager.settingLongField(exporterinterfaceqos, 4 + pcInheritedFieldCount, exporterinterfaceqos.flowsOut, value, 0);
    }

    /**
     * The key field sits at index 5, the same index that pcCopyKeyFieldsFromObjectId writes.
     */
    private static final Long pcGetid(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.id;
        else
            exporterinterfaceqos.pcStateManager.accessingField(5 + pcInheritedFieldCount);
        return exporterinterfaceqos.id;
    }

    private static final void pcSetid(ExporterInterfaceQoS exporterinterfaceqos, Long value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.id = value;
        else
            exporterinterfaceqos.pcStateManager.settingObjectField(exporterinterfaceqos, 5 + pcInheritedFieldCount, exporterinterfaceqos.id, value, 0);
    }

    private static final int pcGetinterfaceNumber(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.interfaceNumber;
        else
            exporterinterfaceqos.pcStateManager.accessingField(6 + pcInheritedFieldCount);
        return exporterinterfaceqos.interfaceNumber;
    }

    private static final void pcSetinterfaceNumber(ExporterInterfaceQoS exporterinterfaceqos, int value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.interfaceNumber = value;
        else
            exporterinterfaceqos.pcStateManager.settingIntField(exporterinterfaceqos, 6 + pcInheritedFieldCount, exporterinterfaceqos.interfaceNumber, value, 0);
    }

    private static final long pcGetpacketsIn(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.packetsIn;
        else
            exporterinterfaceqos.pcStateManager.accessingField(7 + pcInheritedFieldCount);
        return exporterinterfaceqos.packetsIn;
    }

    private static final void pcSetpacketsIn(ExporterInterfaceQoS exporterinterfaceqos, long value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.packetsIn = value;
        else
            exporterinterfaceqos.pcStateManager.settingLongField(exporterinterfaceqos, 7 + pcInheritedFieldCount, exporterinterfaceqos.packetsIn, value, 0);
    }

    private static final long pcGetpacketsOut(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.packetsOut;
        else
            exporterinterfaceqos.pcStateManager.accessingField(8 + pcInheritedFieldCount);
        return exporterinterfaceqos.packetsOut;
    }

    private static final void pcSetpacketsOut(ExporterInterfaceQoS exporterinterfaceqos, long value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.packetsOut = value;
        else
            exporterinterfaceqos.pcStateManager.settingLongField(exporterinterfaceqos, 8 + pcInheritedFieldCount, exporterinterfaceqos.packetsOut, value, 0);
    }

    /**
     * Is reached from getTime with index 9.
     */
    private static final Date pcGettime(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.time;
        else
            exporterinterfaceqos.pcStateManager.accessingField(9 + pcInheritedFieldCount);
        return exporterinterfaceqos.time;
    }

    private static final void pcSettime(ExporterInterfaceQoS exporterinterfaceqos, Date value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.time = value;
        else
            exporterinterfaceqos.pcStateManager.settingObjectField(exporterinterfaceqos, 9 + pcInheritedFieldCount, exporterinterfaceqos.time, value, 0);
    }

    private static final TosInfo pcGettos(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.tos;
        else
            exporterinterfaceqos.pcStateManager.accessingField(10 + pcInheritedFieldCount);
        return exporterinterfaceqos.tos;
    }

    private static final void pcSettos(ExporterInterfaceQoS exporterinterfaceqos, TosInfo value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.tos = value;
        else
            exporterinterfaceqos.pcStateManager.settingObjectField(exporterinterfaceqos, 10 + pcInheritedFieldCount, exporterinterfaceqos.tos, value, 0);
    }

    /**
     * Is reached from getSeriesId with index 11.
     */
    private static final int pcGettosNumber(ExporterInterfaceQoS exporterinterfaceqos)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            return exporterinterfaceqos.tosNumber;
        else
            exporterinterfaceqos.pcStateManager.accessingField(11 + pcInheritedFieldCount);
        return exporterinterfaceqos.tosNumber;
    }

    private static final void pcSettosNumber(ExporterInterfaceQoS exporterinterfaceqos, int value)
    {
        if(exporterinterfaceqos.pcStateManager == null)
            exporterinterfaceqos.tosNumber = value;
        else
            exporterinterfaceqos.pcStateManager.settingIntField(exporterinterfaceqos, 11 + pcInheritedFieldCount, exporterinterfaceqos.tosNumber, value, 0);
    }


    /**
     * An attached manager decides directly whether the instance is detached. Otherwise a
     * detached-state value other than null or DESERIALIZED means detached, and a non-null id also
     * means detached. If neither holds, the answer is null, meaning undecided, because
     * pcisDetachedStateDefinitive always returns false. For example, a new object with id null
     * gives null, while a deserialized object with id 7 gives TRUE.
     */
    public Boolean pcIsDetached()
    {
        if(pcStateManager != null)
            if(pcStateManager.isDetached())
                return Boolean.TRUE;
            else
                return Boolean.FALSE;
        if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
            return Boolean.TRUE;
        if(id != null)
            return Boolean.TRUE;
        if(pcisDetachedStateDefinitive())
        {
            if(pcGetDetachedState() == null)
                return Boolean.FALSE;
            return null;
        }
        return null;
    }

    /**
     * Always returns false, so pcIsDetached never turns an unknown state into FALSE.
     */
    private boolean pcisDetachedStateDefinitive()
    {
        return false;
    }

    public Object pcGetDetachedState()
    {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState)
    {
        pcDetachedState = detachedState;
    }

    /**
     * Reads pcSerializing before the default write, while the manager is still consulted. The
     * detached state is cleared afterwards only when the manager reported that it is serializing.
     */
    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        boolean serializing = pcSerializing();
        objectoutputstream.defaultWriteObject();
        if(serializing)
            pcSetDetachedState(null);
    }

    /**
     * Marks the instance as DESERIALIZED before reading the fields. pcDetachedState is transient,
     * so defaultReadObject leaves this mark in place for pcIsDetached.
     */
    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectinputstream.defaultReadObject();
    }

    /**
     * Private and never assigned, so it stays 0. Absolute and local field indices are therefore
     * equal in this class.
     */
    private static int pcInheritedFieldCount;
    /**
     * Lists the field names alphabetically. Each name's position is its field index, and the
     * switches and accessors rely on exactly this order.
     */
    private static String pcFieldNames[] = {
        "bytesIn", "bytesOut", "exporterAddress", "flowsIn", "flowsOut", "id", "interfaceNumber", "packetsIn", "packetsOut", "time", "tos", "tosNumber"
    };
    /**
     * Gives the type of each field in the same order as pcFieldNames. The reference types are
     * resolved through the lazily cached class fields below.
     */
    private static Class pcFieldTypes[] = {
        Long.TYPE, Long.TYPE, (ExporterInterfaceQoS.ipAddressClass != null ? ExporterInterfaceQoS.ipAddressClass : (ExporterInterfaceQoS.ipAddressClass = class$("rs.zendenix.icmynet.common.address.IPAddress"))), Long.TYPE, Long.TYPE, (ExporterInterfaceQoS.longClass != null ? ExporterInterfaceQoS.longClass : (ExporterInterfaceQoS.longClass = class$("java.lang.Long"))), Integer.TYPE, Long.TYPE, Long.TYPE, (ExporterInterfaceQoS.dateClass != null ? ExporterInterfaceQoS.dateClass : (ExporterInterfaceQoS.dateClass = class$("java.util.Date"))), (ExporterInterfaceQoS.tosInfoClass != null ? ExporterInterfaceQoS.tosInfoClass : (ExporterInterfaceQoS.tosInfoClass = class$("rs.zendenix.icmynet.model.mapping.TosInfo"))), Integer.TYPE
    };
    /**
     * Holds one flag byte per field in the same order, all with the same value.
     */
    private static byte pcFieldFlags[] = {
        26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26
    };
    /**
     * Never assigned, so the class is registered without a persistent superclass.
     */
    private static Class pcPCSuperclass;
    /**
     * Is null while the instance is unmanaged. Every accessor and status method checks it first.
     */
    protected transient StateManager pcStateManager;

    /**
     * Runs once when the class loads and registers the field metadata under the alias
     * ExporterInterfaceQoS, so OpenJPA can find this type.
     */
    static 
    {
        PCRegistry.register(ExporterInterfaceQoS.exporterInterfaceQoSClass != null ? ExporterInterfaceQoS.exporterInterfaceQoSClass : (ExporterInterfaceQoS.exporterInterfaceQoSClass = class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoS")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterInterfaceQoS", null);
    }


    /**
     * These cache fields have no initializers, so the values stored while pcFieldTypes and the
     * static block run are kept. Adding "= null" here would clear them again, because static
     * initializers run in text order.
     */
    static Class ipAddressClass;
    static Class longClass;
    static Class dateClass;
    static Class tosInfoClass;
    static Class exporterInterfaceQoSClass;
    /**
     * Is transient, so serialization writes no detached state. readObject sets the marker itself.
     */
    private transient Object pcDetachedState;
}
