/*
 * Defines the abstract persistent base for a per-protocol NetFlow traffic record tied to a
 * pattern, a subnet and a subnet set, holding byte, packet and flow counters in both directions at
 * a timestamp. Every public getter and setter goes through a static pc accessor that works on the
 * field directly when no OpenJPA StateManager is attached, and otherwise reports the access to
 * that manager. The manager reads and writes fields by absolute index through pcProvideField and
 * pcReplaceField, where each index is the field's alphabetical position plus
 * pcInheritedFieldCount. The static initializer registers names, types and flags with PCRegistry
 * in that same order, so adding or renaming a field means changing every index table, switch and
 * accessor constant together.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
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
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

/**
 * Mapped superclass with table-per-class inheritance: the columns declared here are carried into
 * each concrete subclass's own table.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
abstract public class PatternSubnetProtocol extends CommonEntity implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	//region Entities

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

    /**
     * Pattern data retrieved from.
     */
	@ManyToOne
	@JoinColumn(name="pattern")
	private Pattern pattern;

	/**
	 * Foreign key column "subnet"; read and written only through pcGetsubnet and pcSetsubnet,
	 * managed index 10.
	 */
	@ManyToOne
	@JoinColumn(name="subnet")
	private Subnet subnet;

	/**
	 * Exposed as getSubnetSet and setSubnetSet, but the managed field name used by pcFieldNames
	 * and the switches is "set", index 9.
	 */
	@ManyToOne
	@JoinColumn(name="set")
	private SubnetSet set;

	/**
	 * Stored in column "protocol"; getSeriesId returns this value too, so records are grouped into
	 * series by protocol number.
	 */
	@Column(name="protocol")
	private int protocolNumber;

	//endregion

	//region NetFlow


	//region Flow data

	/**
	 * Incoming bytes
	 */
    @Column(name="byte_in")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN)
	private long bytesIn;

	/**
	 * Outgoing bytes
	 */
	@Column(name="byte_out")
    @MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT)
	private long bytesOut;

	@Column(name="pack_in")
    private long packetsIn;

	@Column(name="pack_out")
	private long packetsOut;

	@Column(name="flow_in")
	private long flowsIn;

	@Column(name="flow_out")
	private long flowsOut;

	//endregion

	//endregion

	//region Properties

	//region Entities
	
	public long getId() {
		// Reads through pcGetid so an attached manager sees the access to local index 4 before the
		// id is returned.
		return pcGetid(this);
	}

	public void setId(long id) {
		// With a manager attached the field is not assigned here; the manager receives the old and
		// new id and handles the write.
		pcSetid(this, id);
	}
	
	@Override
	public Date getTime() {
		// Tracked read of local index 11; returns the stored Date reference itself, so changing it
		// in place bypasses the manager.
		return pcGettime(this);
	}
	
	public void setTime(Date time) {
		pcSettime(this, time);
	}

    /**
     * Pattern data retrieved from.
     */
	public Pattern getPattern() {
		return pcGetpattern(this);
	}

	/**
	 * Sets pattern data come from
	 */
    public void setPattern(Pattern pattern) {
		pcSetpattern(this, pattern);
	}
	
	
	public Subnet getSubnet() {
		return pcGetsubnet(this);
	}
	
	public void setSubnet(Subnet subnet) {
		pcSetsubnet(this, subnet);
	}
	
	public SubnetSet getSubnetSet() {
		// Accessor name differs from the field: this reads field "set" through pcGetset, local
		// index 9.
		return pcGetset(this);
	}
	
	public void setSubnetSet(SubnetSet subnetSet) {
		pcSetset(this, subnetSet);
	}
	
	public int getProtocolNumber() {
		// Tracked read of local index 8, the same path getSeriesId uses.
		return pcGetprotocolNumber(this);
	}
	
	public void setProtocolNumber(int protocolNumber) {
		pcSetprotocolNumber(this, protocolNumber);
	}
	
	//endregion
	
	//region Flow data
	
	public long getBytesIn() {
		return pcGetbytesIn(this);
	}
	
	public void setBytesIn(long bytesIn) {
		pcSetbytesIn(this, bytesIn);
	}
	
	public long getBytesOut() {
		return pcGetbytesOut(this);
	}
	
	public void setBytesOut(long bytesOut) {
		pcSetbytesOut(this, bytesOut);
	}

	public long getPacketsIn() {
		return pcGetpacketsIn(this);
	}
	
	public void setPacketsIn(long packetsIn) {
		pcSetpacketsIn(this, packetsIn);
	}
	
	public long getPacketsOut() {
		return pcGetpacketsOut(this);
	}
	
	public void setPacketsOut(long packetsOut) {
		pcSetpacketsOut(this, packetsOut);
	}
	
	public long getFlowsIn() {
		return pcGetflowsIn(this);
	}
	
	public void setFlowsIn(long flowsIn) {
		pcSetflowsIn(this, flowsIn);
	}
	
	public long getFlowsOut() {
		return pcGetflowsOut(this);
	}
	
	public void setFlowsOut(long flowsOut) {
		pcSetflowsOut(this, flowsOut);
	}

	@Override
	public Object getSeriesId() {
		// Returns the protocol number autoboxed to an Integer; a row with protocol 6 has series id
		// 6, so rows sharing a protocol share a series.
		return pcGetprotocolNumber(this);
	}

	//endregion
	
	//endregion

    public int pcGetEnhancementContractVersion()
    {
        // Reports the enhancement contract version that OpenJPA compares with its own; the
        // constant is returned as is.
        return 1674154;
    }

    /**
     * Resolves a class by name for the lazy static caches, wrapping ClassNotFoundException in
     * NoClassDefFoundError because a static initializer cannot throw checked exceptions.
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
     * Resets all 12 managed fields to Java defaults, zero for numbers and null for references, by
     * direct assignment with no manager callbacks.
     */
    protected void pcClearFields()
    {
        bytesIn = 0L;
        bytesOut = 0L;
        flowsIn = 0L;
        flowsOut = 0L;
        id = 0L;
        packetsIn = 0L;
        packetsOut = 0L;
        pattern = null;
        protocolNumber = 0;
        set = null;
        subnet = null;
        time = null;
    }

    public PersistenceCapable pcNewInstance(StateManager statemanager, Object oid, boolean clearFields)
    {
        // The class is abstract, so no instance can be produced here; any request ends in
        // UserException.
        throw new UserException();
    }

    public PersistenceCapable pcNewInstance(StateManager statemanager, boolean clearFields)
    {
        throw new UserException();
    }

    protected static int pcGetManagedFieldCount()
    {
        // Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the number of
        // switch cases below.
        return 12;
    }

    public void pcReplaceField(int i)
    {
        // Turns the manager's absolute index into a local one; with an inherited count of 3, index
        // 11 becomes 8 and reloads protocolNumber.
        i -= pcInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        case 0:
            // The manager supplies the value; the absolute index is passed back so it can locate
            // the field in its own tables.
            bytesIn = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 1:
            bytesOut = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 2:
            flowsIn = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 3:
            flowsOut = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 4:
            id = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 5:
            packetsIn = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 6:
            packetsOut = pcStateManager.replaceLongField(this, i + pcInheritedFieldCount);
            return;

        case 7:
            // Object fields come back untyped and are cast to the field type; a value of another
            // type fails with ClassCastException.
            pattern = (Pattern)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 8:
            protocolNumber = pcStateManager.replaceIntField(this, i + pcInheritedFieldCount);
            return;

        case 9:
            set = (SubnetSet)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 10:
            subnet = (Subnet)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 11:
            time = (Date)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;
        }
        // Reached for local indices above 11, which name no field of this class.
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int fieldIndices[])
    {
        // Replaces in array order; an invalid index throws midway and leaves the fields before it
        // already replaced.
        for(int i = 0; i < fieldIndices.length; i++)
            pcReplaceField(fieldIndices[i]);

    }

    public void pcProvideField(int i)
    {
        // Mirror of pcReplaceField: same index mapping, but pushes the current raw values to the
        // manager instead of pulling new ones.
        i -= pcInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        case 0:
            // Hands over the raw field, not the public getter, so no accessingField callback is
            // triggered while the manager collects values.
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, bytesIn);
            return;

        case 1:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, bytesOut);
            return;

        case 2:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, flowsIn);
            return;

        case 3:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, flowsOut);
            return;

        case 4:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, id);
            return;

        case 5:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, packetsIn);
            return;

        case 6:
            pcStateManager.providedLongField(this, i + pcInheritedFieldCount, packetsOut);
            return;

        case 7:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, pattern);
            return;

        case 8:
            pcStateManager.providedIntField(this, i + pcInheritedFieldCount, protocolNumber);
            return;

        case 9:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, set);
            return;

        case 10:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, subnet);
            return;

        case 11:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, time);
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int fieldIndices[])
    {
        for(int i = 0; i < fieldIndices.length; i++)
            pcProvideField(fieldIndices[i]);

    }

    protected void pcCopyField(PatternSubnetProtocol patternsubnetprotocol, int i)
    {
        // Copies one raw field from another instance by the same local index; references such as
        // pattern or time are shared with the source, not cloned.
        i -= pcInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        case 0:
            bytesIn = patternsubnetprotocol.bytesIn;
            return;

        case 1:
            bytesOut = patternsubnetprotocol.bytesOut;
            return;

        case 2:
            flowsIn = patternsubnetprotocol.flowsIn;
            return;

        case 3:
            flowsOut = patternsubnetprotocol.flowsOut;
            return;

        case 4:
            id = patternsubnetprotocol.id;
            return;

        case 5:
            packetsIn = patternsubnetprotocol.packetsIn;
            return;

        case 6:
            packetsOut = patternsubnetprotocol.packetsOut;
            return;

        case 7:
            pattern = patternsubnetprotocol.pattern;
            return;

        case 8:
            protocolNumber = patternsubnetprotocol.protocolNumber;
            return;

        case 9:
            set = patternsubnetprotocol.set;
            return;

        case 10:
            subnet = patternsubnetprotocol.subnet;
            return;

        case 11:
            time = patternsubnetprotocol.time;
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcCopyFields(Object source, int fieldIndices[])
    {
        // The source must be a PatternSubnetProtocol, or the cast throws ClassCastException.
        PatternSubnetProtocol patternsubnetprotocol = (PatternSubnetProtocol)source;
        // Copying is only allowed between instances bound to the same manager, and that manager
        // must be non-null.
        if(patternsubnetprotocol.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if(pcStateManager == null)
            throw new IllegalStateException();
        for(int i = 0; i < fieldIndices.length; i++)
            pcCopyField(patternsubnetprotocol, fieldIndices[i]);

    }

    public Object pcGetGenericContext()
    {
        // Each status query below returns null or false when no manager is attached, so a plain
        // transient object reports itself as not new, not dirty, not persistent and not deleted.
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

    public boolean pcIsDirty()
    {
        if(pcStateManager == null)
        {
            return false;
        } else
        {
            StateManager statemanager = pcStateManager;
            // Lets RedefinitionHelper run its dirty check on the manager before the dirty flag is
            // read.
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

    public void pcDirty(String fieldName)
    {
        // Without a manager there is nothing to mark dirty, so the call is silently ignored.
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

    public void pcReplaceStateManager(StateManager statemanager)
        throws SecurityException
    {
        // An attached manager decides its successor: the value it returns from replaceStateManager
        // is what gets kept, not necessarily the argument.
        if(pcStateManager != null)
        {
            pcStateManager = pcStateManager.replaceStateManager(statemanager);
            return;
        } else
        {
            // First attachment: the given manager is stored directly.
            pcStateManager = statemanager;
            return;
        }
    }

    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object oid)
    {
        // Key fields are never copied into an existing id object; pcNewObjectIdInstance() builds a
        // LongId from id instead.
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object oid)
    {
        // The object id must be a LongId, or the cast throws ClassCastException.
        LongId longid = (LongId)oid;
        // Pushes the id value to the consumer under id's absolute index, local 4 plus the
        // inherited count.
        fieldconsumer.storeLongField(4 + pcInheritedFieldCount, longid.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid)
    {
        LongId longid = (LongId)oid;
        // Writes the raw id field directly, with no manager callback.
        id = longid.getId();
    }

    public Class pcGetIDOwningClass()
    {
        // Caches the Class object on first use; every id built here names PatternSubnetProtocol as
        // its owning class, whichever subclass the row belongs to.
        return patternSubnetProtocolClass != null ? patternSubnetProtocolClass : (patternSubnetProtocolClass = class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocol"));
    }

    public Object pcNewObjectIdInstance(Object key)
    {
        // The key must be a String; any other key type fails the cast with ClassCastException.
        return new LongId(pcGetIDOwningClass(), (String)key);
    }

    @Override
    public Object pcNewObjectIdInstance()
    {
        // Built from the raw id field, so id 42 gives LongId(PatternSubnetProtocol, 42) without
        // notifying the manager.
        return new LongId(pcGetIDOwningClass(), id);
    }

    private static final long pcGetbytesIn(PatternSubnetProtocol patternsubnetprotocol)
    {
        // Without a manager the raw field is returned; with one, accessingField runs first so the
        // manager can load the value before the field is read.
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.bytesIn;
        else
            patternsubnetprotocol.pcStateManager.accessingField(0 + pcInheritedFieldCount);
        return patternsubnetprotocol.bytesIn;
    }

    private static final void pcSetbytesIn(PatternSubnetProtocol patternsubnetprotocol, long value)
    {
        // Without a manager the field is assigned directly; with one, the manager gets the object,
        // absolute index, old and new value and performs the write itself.
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.bytesIn = value;
        else
            patternsubnetprotocol.pcStateManager.settingLongField(patternsubnetprotocol, 0 + pcInheritedFieldCount, patternsubnetprotocol.bytesIn, value, 0);
    }

    private static final long pcGetbytesOut(PatternSubnetProtocol patternsubnetprotocol)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.bytesOut;
        else
            patternsubnetprotocol.pcStateManager.accessingField(1 + pcInheritedFieldCount);
        return patternsubnetprotocol.bytesOut;
    }

    private static final void pcSetbytesOut(PatternSubnetProtocol patternsubnetprotocol, long value)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.bytesOut = value;
        else
            patternsubnetprotocol.pcStateManager.settingLongField(patternsubnetprotocol, 1 + pcInheritedFieldCount, patternsubnetprotocol.bytesOut, value, 0);
    }

    private static final long pcGetflowsIn(PatternSubnetProtocol patternsubnetprotocol)
    {
        // Local index 2 follows the alphabetical order, so flowsIn comes before id and the packet
        // counters.
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.flowsIn;
        else
            patternsubnetprotocol.pcStateManager.accessingField(2 + pcInheritedFieldCount);
        return patternsubnetprotocol.flowsIn;
    }

    private static final void pcSetflowsIn(PatternSubnetProtocol patternsubnetprotocol, long value)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.flowsIn = value;
        else
            patternsubnetprotocol.pcStateManager.settingLongField(patternsubnetprotocol, 2 + pcInheritedFieldCount, patternsubnetprotocol.flowsIn, value, 0);
    }

    private static final long pcGetflowsOut(PatternSubnetProtocol patternsubnetprotocol)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.flowsOut;
        else
            patternsubnetprotocol.pcStateManager.accessingField(3 + pcInheritedFieldCount);
        return patternsubnetprotocol.flowsOut;
    }

    private static final void pcSetflowsOut(PatternSubnetProtocol patternsubnetprotocol, long value)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.flowsOut = value;
        else
            patternsubnetprotocol.pcStateManager.settingLongField(patternsubnetprotocol, 3 + pcInheritedFieldCount, patternsubnetprotocol.flowsOut, value, 0);
    }

    private static final long pcGetid(PatternSubnetProtocol patternsubnetprotocol)
    {
        // Local index 4; the same constant appears in pcCopyKeyFieldsFromObjectId and must stay in
        // step with it.
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.id;
        else
            patternsubnetprotocol.pcStateManager.accessingField(4 + pcInheritedFieldCount);
        return patternsubnetprotocol.id;
    }

    private static final void pcSetid(PatternSubnetProtocol patternsubnetprotocol, long value)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.id = value;
        else
            patternsubnetprotocol.pcStateManager.settingLongField(patternsubnetprotocol, 4 + pcInheritedFieldCount, patternsubnetprotocol.id, value, 0);
    }

    private static final long pcGetpacketsIn(PatternSubnetProtocol patternsubnetprotocol)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.packetsIn;
        else
            patternsubnetprotocol.pcStateManager.accessingField(5 + pcInheritedFieldCount);
        return patternsubnetprotocol.packetsIn;
    }

    private static final void pcSetpacketsIn(PatternSubnetProtocol patternsubnetprotocol, long value)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.packetsIn = value;
        else
            patternsubnetprotocol.pcStateManager.settingLongField(patternsubnetprotocol, 5 + pcInheritedFieldCount, patternsubnetprotocol.packetsIn, value, 0);
    }

    private static final long pcGetpacketsOut(PatternSubnetProtocol patternsubnetprotocol)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.packetsOut;
        else
            patternsubnetprotocol.pcStateManager.accessingField(6 + pcInheritedFieldCount);
        return patternsubnetprotocol.packetsOut;
    }

    private static final void pcSetpacketsOut(PatternSubnetProtocol patternsubnetprotocol, long value)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.packetsOut = value;
        else
            patternsubnetprotocol.pcStateManager.settingLongField(patternsubnetprotocol, 6 + pcInheritedFieldCount, patternsubnetprotocol.packetsOut, value, 0);
    }

    private static final Pattern pcGetpattern(PatternSubnetProtocol patternsubnetprotocol)
    {
        // Local index 7; returns the related Pattern reference as stored, with no copy.
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.pattern;
        else
            patternsubnetprotocol.pcStateManager.accessingField(7 + pcInheritedFieldCount);
        return patternsubnetprotocol.pattern;
    }

    private static final void pcSetpattern(PatternSubnetProtocol patternsubnetprotocol, Pattern newPattern)
    {
        // Reference fields go through settingObjectField instead of the long or int variants used
        // for the counters.
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.pattern = newPattern;
        else
            patternsubnetprotocol.pcStateManager.settingObjectField(patternsubnetprotocol, 7 + pcInheritedFieldCount, patternsubnetprotocol.pattern, newPattern, 0);
    }

    private static final int pcGetprotocolNumber(PatternSubnetProtocol patternsubnetprotocol)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.protocolNumber;
        else
            patternsubnetprotocol.pcStateManager.accessingField(8 + pcInheritedFieldCount);
        return patternsubnetprotocol.protocolNumber;
    }

    private static final void pcSetprotocolNumber(PatternSubnetProtocol patternsubnetprotocol, int value)
    {
        // The only int field, so it uses settingIntField; its index 8 also appears in
        // pcReplaceField and pcProvideField.
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.protocolNumber = value;
        else
            patternsubnetprotocol.pcStateManager.settingIntField(patternsubnetprotocol, 8 + pcInheritedFieldCount, patternsubnetprotocol.protocolNumber, value, 0);
    }

    private static final SubnetSet pcGetset(PatternSubnetProtocol patternsubnetprotocol)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.set;
        else
            patternsubnetprotocol.pcStateManager.accessingField(9 + pcInheritedFieldCount);
        return patternsubnetprotocol.set;
    }

    private static final void pcSetset(PatternSubnetProtocol patternsubnetprotocol, SubnetSet subnetset)
    {
        // Field "set" is local index 9 even though the public methods call it the subnet set.
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.set = subnetset;
        else
            patternsubnetprotocol.pcStateManager.settingObjectField(patternsubnetprotocol, 9 + pcInheritedFieldCount, patternsubnetprotocol.set, subnetset, 0);
    }

    private static final Subnet pcGetsubnet(PatternSubnetProtocol patternsubnetprotocol)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.subnet;
        else
            patternsubnetprotocol.pcStateManager.accessingField(10 + pcInheritedFieldCount);
        return patternsubnetprotocol.subnet;
    }

    private static final void pcSetsubnet(PatternSubnetProtocol patternsubnetprotocol, Subnet newSubnet)
    {
        // Local index 10, one past "set", since "subnet" sorts after it.
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.subnet = newSubnet;
        else
            patternsubnetprotocol.pcStateManager.settingObjectField(patternsubnetprotocol, 10 + pcInheritedFieldCount, patternsubnetprotocol.subnet, newSubnet, 0);
    }

    private static final Date pcGettime(PatternSubnetProtocol patternsubnetprotocol)
    {
        if(patternsubnetprotocol.pcStateManager == null)
            return patternsubnetprotocol.time;
        else
            patternsubnetprotocol.pcStateManager.accessingField(11 + pcInheritedFieldCount);
        return patternsubnetprotocol.time;
    }

    private static final void pcSettime(PatternSubnetProtocol patternsubnetprotocol, Date date)
    {
        // Local index 11, the last field and the highest index the switches accept.
        if(patternsubnetprotocol.pcStateManager == null)
            patternsubnetprotocol.time = date;
        else
            patternsubnetprotocol.pcStateManager.settingObjectField(patternsubnetprotocol, 11 + pcInheritedFieldCount, patternsubnetprotocol.time, date, 0);
    }


    public Boolean pcIsDetached()
    {
        // An attached manager is authoritative: its isDetached answer is returned as TRUE or
        // FALSE.
        if(pcStateManager != null)
            if(pcStateManager.isDetached())
                return Boolean.TRUE;
            else
                return Boolean.FALSE;
        // A detached state other than DESERIALIZED means the object was detached and carries
        // detached data.
        if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
            return Boolean.TRUE;
        // With no manager, a nonzero id counts as detached; an object read back by readObject with
        // id 42 is reported detached here.
        if(id != 0)
            return Boolean.TRUE;
        if(pcisDetachedStateDefinitive())
        {
            if(pcGetDetachedState() == null)
                return Boolean.FALSE;
            return null;
        }
        // null means the detached status cannot be determined from the available data.
        return null;
    }

    private boolean pcisDetachedStateDefinitive()
    {
        // Always false, so pcIsDetached never reports FALSE from the detached state alone.
        return false;
    }

    public Object pcGetDetachedState()
    {
        // Holds the detached-state marker shared with pcIsDetached, writeObject and readObject.
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState)
    {
        pcDetachedState = detachedState;
    }

    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        // Captured before writing, since the check needs the manager's view at the moment
        // serialization starts.
        boolean serializing = pcSerializing();
        objectoutputstream.defaultWriteObject();
        // After the fields are written, a serializing manager's object has its detached state
        // cleared.
        if(serializing)
            pcSetDetachedState(null);
    }

    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        // Marked before the fields are read, so pcIsDetached on the copy does not treat this
        // marker as detached data and decides by id instead.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectinputstream.defaultReadObject();
    }

    /**
     * Offset added to every local field index; within this class it is only read, so its value
     * sets where this class's fields start.
     */
    private static int pcInheritedFieldCount;
    /**
     * The order here defines the local indices 0 to 11 used by every switch and accessor; bytesIn
     * is 0 and time is 11.
     */
    private static String pcFieldNames[] = {
        "bytesIn", "bytesOut", "flowsIn", "flowsOut", "id", "packetsIn", "packetsOut", "pattern", "protocolNumber", "set", 
        "subnet", "time"
    };
    /**
     * Types in the same order as the names; the reference types are resolved lazily through class$
     * and cached in the static Class fields.
     */
    private static Class pcFieldTypes[] = {
        Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, (PatternSubnetProtocol.patternClass != null ? PatternSubnetProtocol.patternClass : (PatternSubnetProtocol.patternClass = class$("rs.zendenix.icmynet.model.netflow.structure.Pattern"))), Integer.TYPE, (PatternSubnetProtocol.subnetSetClass != null ? PatternSubnetProtocol.subnetSetClass : (PatternSubnetProtocol.subnetSetClass = class$("rs.zendenix.icmynet.model.netflow.structure.SubnetSet"))), (PatternSubnetProtocol.subnetClass != null ? PatternSubnetProtocol.subnetClass : (PatternSubnetProtocol.subnetClass = class$("rs.zendenix.icmynet.model.netflow.structure.Subnet"))), (PatternSubnetProtocol.dateClass != null ? PatternSubnetProtocol.dateClass : (PatternSubnetProtocol.dateClass = class$("java.util.Date")))
    };
    /**
     * One flag value per field, in the same order, passed unchanged to PCRegistry.
     */
    private static byte pcFieldFlags[] = {
        26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 
        26, 26
    };
    /**
     * Passed to PCRegistry as the persistent superclass; this class never assigns it.
     */
    private static Class pcPCSuperclass;
    /**
     * Transient, so a serialized copy arrives with no manager and works on its fields directly.
     */
    protected transient StateManager pcStateManager;

    static 
    {
        // Registration needs the three arrays above, which static initialization fills first
        // because they are declared earlier; the alias is "PatternSubnetProtocol".
        PCRegistry.register(PatternSubnetProtocol.patternSubnetProtocolClass != null ? PatternSubnetProtocol.patternSubnetProtocolClass : (PatternSubnetProtocol.patternSubnetProtocolClass = class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocol")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PatternSubnetProtocol", null);
    }


    /**
     * These caches have no initializers, so the values class$ stores into them while building
     * pcFieldTypes are not reset afterwards.
     */
    static Class patternClass;
    static Class subnetSetClass;
    static Class subnetClass;
    static Class dateClass;
    static Class patternSubnetProtocolClass;
    /**
     * Transient as well; readObject sets it to DESERIALIZED on every deserialized copy.
     */
    private transient Object pcDetachedState;
}
