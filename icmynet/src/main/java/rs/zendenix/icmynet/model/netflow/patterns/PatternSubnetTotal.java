/*
 * Holds byte, packet and flow counts in both directions for one pattern, subnet or subnet set at a
 * time stamp, and implements OpenJPA's PersistenceCapable contract by hand so that a state manager
 * can track it. Each persistent field has a fixed index, its position in pcFieldNames, and every
 * switch and accessor below uses that index plus pcInheritedFieldCount. Getters read through
 * static pcGet helpers that first tell an attached state manager which field is being read, and
 * the state manager moves values in and out through pcReplaceField and pcProvideField. A static
 * initializer registers the field metadata with PCRegistry when the class loads, and the
 * serialization hooks keep pcDetachedState up to date.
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
 * As a mapped superclass it has no table of its own. With TABLE_PER_CLASS, each concrete subclass
 * stores these columns in its own table. Each row holds byte, packet and flow counts in both
 * directions for one pattern, subnet or subnet set at a time stamp.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
abstract public class PatternSubnetTotal extends CommonEntity implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	//region Entities

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
    private long id;

	/**
	 * Index 10 in pcFieldNames; getTime returns it through pcGettime.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

    /**
     * Pattern data retrieved from.
     */
	@ManyToOne
	@JoinColumn(name="pattern")
	private Pattern pattern;

	/**
	 * Index 9; getSeriesId checks it before the subnet set and the pattern.
	 */
	@ManyToOne
	@JoinColumn(name="subnet")
	private Subnet subnet;

	/**
	 * Index 8; the join column is named "set", which is also the field name.
	 */
	@ManyToOne
	@JoinColumn(name="set")
	private SubnetSet set;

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

	/**
	 * Index 5; the packet and flow counters are not annotated with MapsTo, unlike the byte
	 * counters above.
	 */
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
	
	@Override
	public Date getTime() {
		// Goes through pcGettime, not the field, so a managed instance notifies its state manager
		// before the value is read.
		return pcGettime(this);
	}
	
	
	/**
	 * Reads through pcGetsubnet, so a managed instance's state manager is told about the access
	 * before the reference is returned.
	 */
	public Subnet getSubnet() {
		return pcGetsubnet(this);
	}
	
	//endregion
	
	//region Flow data
	
	public long getBytesIn() {
		// Like the other counter getters, reads through the matching pcGet helper with its own
		// field index.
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
	 * Series are keyed by the subnet, else the subnet set, else the pattern of the row.
	 */
	@Override
	public Object getSeriesId() {
		// Each pcGet call notifies the state manager, so the chosen field is read twice. For a row
		// whose subnet is null, set is S and pattern is P, the result is S; if all three are null,
		// the null pattern is returned.
		if (pcGetsubnet(this) != null)
			return pcGetsubnet(this);
		return pcGetset(this) != null ? pcGetset(this) : pcGetpattern(this);
	}

	//endregion
	
	//endregion

    public int pcGetEnhancementContractVersion()
    {
        return 1674154;
    }

    /**
     * Loads a class by name for the cached Class fields below.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            // NoClassDefFoundError is unchecked, so the static field initializers and the static
            // block can call this without handling a checked exception.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
    /**
     * Resets all eleven persistent fields to the Java defaults, 0 for the longs and null for the
     * references. pcStateManager and pcDetachedState are left as they are.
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
        set = null;
        subnet = null;
        time = null;
    }

    /**
     * This class is abstract and has no instance to create, so both overloads throw UserException.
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
     * Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the number of
     * switch cases, 0 to 10.
     */
    protected static int pcGetManagedFieldCount()
    {
        return 11;
    }

    public void pcReplaceField(int i)
    {
        // Converts the absolute index from the state manager to a local one. Indexes below this
        // class's range are rejected here, and indexes past 10 fall through the switch to the
        // exception below.
        i -= pcInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        // Each case passes the absolute index (i + pcInheritedFieldCount) back to the state
        // manager and stores the value it returns. With pcInheritedFieldCount at 0, index 7 asks
        // replaceObjectField for the pattern and casts it to Pattern.
        switch(i)
        {
        case 0:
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
            // The casts on the reference fields throw ClassCastException if the state manager
            // returns a value of another type.
            pattern = (Pattern)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 8:
            set = (SubnetSet)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 9:
            subnet = (Subnet)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;

        case 10:
            time = (Date)pcStateManager.replaceObjectField(this, i + pcInheritedFieldCount);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Replaces the fields in array order; if an index is invalid, the exception stops the loop
     * with the earlier fields already replaced.
     */
    public void pcReplaceFields(int fieldIndices[])
    {
        for(int i = 0; i < fieldIndices.length; i++)
            pcReplaceField(fieldIndices[i]);

    }

    /**
     * The reverse of pcReplaceField: hands each field's current value to the state manager. It
     * reads the field directly, not through a pcGet helper, so no accessingField call is made.
     */
    public void pcProvideField(int i)
    {
        // Same offset and range rule as pcReplaceField: a negative local index is rejected here
        // and an index past 10 reaches the exception after the switch.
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
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, set);
            return;

        case 9:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, subnet);
            return;

        case 10:
            pcStateManager.providedObjectField(this, i + pcInheritedFieldCount, time);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Provides the fields in array order and stops at the first invalid index.
     */
    public void pcProvideFields(int fieldIndices[])
    {
        for(int i = 0; i < fieldIndices.length; i++)
            pcProvideField(fieldIndices[i]);

    }

    /**
     * Copies one field straight from another instance, without any state manager notification,
     * using the same index layout as the switches above.
     */
    protected void pcCopyField(PatternSubnetTotal patternsubnettotal, int i)
    {
        i -= pcInheritedFieldCount;
        if(i < 0)
            throw new IllegalArgumentException();
        switch(i)
        {
        case 0:
            bytesIn = patternsubnettotal.bytesIn;
            return;

        case 1:
            bytesOut = patternsubnettotal.bytesOut;
            return;

        case 2:
            flowsIn = patternsubnettotal.flowsIn;
            return;

        case 3:
            flowsOut = patternsubnettotal.flowsOut;
            return;

        case 4:
            id = patternsubnettotal.id;
            return;

        case 5:
            packetsIn = patternsubnettotal.packetsIn;
            return;

        case 6:
            packetsOut = patternsubnettotal.packetsOut;
            return;

        case 7:
            pattern = patternsubnettotal.pattern;
            return;

        case 8:
            set = patternsubnettotal.set;
            return;

        case 9:
            subnet = patternsubnettotal.subnet;
            return;

        case 10:
            time = patternsubnettotal.time;
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcCopyFields(Object source, int fieldIndices[])
    {
        // A source of another class fails this cast with ClassCastException before any check is
        // made.
        PatternSubnetTotal patternsubnettotal = (PatternSubnetTotal)source;
        // The two instances must share one state manager. Two unmanaged instances pass this test,
        // because both are null, and are then rejected by the null check below with
        // IllegalStateException.
        if(patternsubnettotal.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if(pcStateManager == null)
            throw new IllegalStateException();
        for(int i = 0; i < fieldIndices.length; i++)
            pcCopyField(patternsubnettotal, fieldIndices[i]);

    }

    /**
     * This and the status methods that follow delegate to the state manager and answer null or
     * false for an unmanaged instance.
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
     * Unmanaged instances report not dirty. Otherwise RedefinitionHelper.dirtyCheck runs on the
     * state manager before isDirty is asked.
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
     * Marks a field dirty by name; the call does nothing on an unmanaged instance.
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
     * An existing manager decides through replaceStateManager which manager takes its place. Only
     * an unmanaged instance takes the argument directly.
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
     * Both overloads that copy key fields into an object id throw InternalException; ids for this
     * class are built from the id field by pcNewObjectIdInstance.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object oid)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object oid)
    {
        LongId longid = (LongId)oid;
        // Index 4 is id in pcFieldNames, so the consumer receives the LongId value under the
        // absolute index of id.
        fieldconsumer.storeLongField(4 + pcInheritedFieldCount, longid.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid)
    {
        LongId longid = (LongId)oid;
        // Assigns id straight from the LongId, without notifying the state manager. An oid of
        // another type fails the cast.
        id = longid.getId();
    }

    /**
     * Object ids built here carry PatternSubnetTotal as their class, the class that declares id.
     */
    public Class pcGetIDOwningClass()
    {
        // Resolves the Class on first use and caches it. Object ids built here carry
        // PatternSubnetTotal as their class.
        return patternSubnetTotalClass != null ? patternSubnetTotalClass : (patternSubnetTotalClass = class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal"));
    }

    public Object pcNewObjectIdInstance(Object key)
    {
        // The key must be a String; any other key fails the cast with ClassCastException.
        return new LongId(pcGetIDOwningClass(), (String)key);
    }

    @Override
    public Object pcNewObjectIdInstance()
    {
        // Uses the id field as it stands, so an instance that has not been stored yet, with id 0,
        // gets a LongId of 0.
        return new LongId(pcGetIDOwningClass(), id);
    }

    /**
     * Pattern for every pcGet helper: an unmanaged instance returns the field at once, and a
     * managed one first reports the absolute index (here 0) to accessingField so the state manager
     * can load the value before it is read.
     */
    private static final long pcGetbytesIn(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.bytesIn;
        else
            patternsubnettotal.pcStateManager.accessingField(0 + pcInheritedFieldCount);
        return patternsubnettotal.bytesIn;
    }

    /**
     * Pattern for every pcSet helper: an unmanaged instance assigns directly. A managed one does
     * not assign here; it hands the old and new values to the state manager, and any write reaches
     * the field through pcReplaceField.
     */
    private static final void pcSetbytesIn(PatternSubnetTotal patternsubnettotal, long value)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.bytesIn = value;
        else
            patternsubnettotal.pcStateManager.settingLongField(patternsubnettotal, 0 + pcInheritedFieldCount, patternsubnettotal.bytesIn, value, 0);
    }

    /**
     * Index 1, matching bytesOut's position in pcFieldNames and case 1 of the switches.
     */
    private static final long pcGetbytesOut(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.bytesOut;
        else
            patternsubnettotal.pcStateManager.accessingField(1 + pcInheritedFieldCount);
        return patternsubnettotal.bytesOut;
    }

    private static final void pcSetbytesOut(PatternSubnetTotal patternsubnettotal, long value)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.bytesOut = value;
        else
            patternsubnettotal.pcStateManager.settingLongField(patternsubnettotal, 1 + pcInheritedFieldCount, patternsubnettotal.bytesOut, value, 0);
    }

    /**
     * Index 2; the flow counters sort before id, so they come before the packet counters despite
     * their declaration order.
     */
    private static final long pcGetflowsIn(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.flowsIn;
        else
            patternsubnettotal.pcStateManager.accessingField(2 + pcInheritedFieldCount);
        return patternsubnettotal.flowsIn;
    }

    private static final void pcSetflowsIn(PatternSubnetTotal patternsubnettotal, long value)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.flowsIn = value;
        else
            patternsubnettotal.pcStateManager.settingLongField(patternsubnettotal, 2 + pcInheritedFieldCount, patternsubnettotal.flowsIn, value, 0);
    }

    private static final long pcGetflowsOut(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.flowsOut;
        else
            patternsubnettotal.pcStateManager.accessingField(3 + pcInheritedFieldCount);
        return patternsubnettotal.flowsOut;
    }

    private static final void pcSetflowsOut(PatternSubnetTotal patternsubnettotal, long value)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.flowsOut = value;
        else
            patternsubnettotal.pcStateManager.settingLongField(patternsubnettotal, 3 + pcInheritedFieldCount, patternsubnettotal.flowsOut, value, 0);
    }

    /**
     * Index 4, the same index pcCopyKeyFieldsFromObjectId uses when it stores the id.
     */
    private static final long pcGetid(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.id;
        else
            patternsubnettotal.pcStateManager.accessingField(4 + pcInheritedFieldCount);
        return patternsubnettotal.id;
    }

    private static final void pcSetid(PatternSubnetTotal patternsubnettotal, long value)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.id = value;
        else
            patternsubnettotal.pcStateManager.settingLongField(patternsubnettotal, 4 + pcInheritedFieldCount, patternsubnettotal.id, value, 0);
    }

    /**
     * Index 5 for packetsIn and index 6 for packetsOut below.
     */
    private static final long pcGetpacketsIn(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.packetsIn;
        else
            patternsubnettotal.pcStateManager.accessingField(5 + pcInheritedFieldCount);
        return patternsubnettotal.packetsIn;
    }

    private static final void pcSetpacketsIn(PatternSubnetTotal patternsubnettotal, long value)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.packetsIn = value;
        else
            patternsubnettotal.pcStateManager.settingLongField(patternsubnettotal, 5 + pcInheritedFieldCount, patternsubnettotal.packetsIn, value, 0);
    }

    private static final long pcGetpacketsOut(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.packetsOut;
        else
            patternsubnettotal.pcStateManager.accessingField(6 + pcInheritedFieldCount);
        return patternsubnettotal.packetsOut;
    }

    private static final void pcSetpacketsOut(PatternSubnetTotal patternsubnettotal, long value)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.packetsOut = value;
        else
            patternsubnettotal.pcStateManager.settingLongField(patternsubnettotal, 6 + pcInheritedFieldCount, patternsubnettotal.packetsOut, value, 0);
    }

    /**
     * Index 7; getSeriesId reads it only when both subnet and set are null.
     */
    private static final Pattern pcGetpattern(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.pattern;
        else
            patternsubnettotal.pcStateManager.accessingField(7 + pcInheritedFieldCount);
        return patternsubnettotal.pattern;
    }

    private static final void pcSetpattern(PatternSubnetTotal patternsubnettotal, Pattern newPattern)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.pattern = newPattern;
        else
            patternsubnettotal.pcStateManager.settingObjectField(patternsubnettotal, 7 + pcInheritedFieldCount, patternsubnettotal.pattern, newPattern, 0);
    }

    /**
     * Index 8, the field getSeriesId reads when the subnet is null.
     */
    private static final SubnetSet pcGetset(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.set;
        else
            patternsubnettotal.pcStateManager.accessingField(8 + pcInheritedFieldCount);
        return patternsubnettotal.set;
    }

    private static final void pcSetset(PatternSubnetTotal patternsubnettotal, SubnetSet subnetset)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.set = subnetset;
        else
            patternsubnettotal.pcStateManager.settingObjectField(patternsubnettotal, 8 + pcInheritedFieldCount, patternsubnettotal.set, subnetset, 0);
    }

    /**
     * Index 9, the first reference getSeriesId checks.
     */
    private static final Subnet pcGetsubnet(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.subnet;
        else
            patternsubnettotal.pcStateManager.accessingField(9 + pcInheritedFieldCount);
        return patternsubnettotal.subnet;
    }

    private static final void pcSetsubnet(PatternSubnetTotal patternsubnettotal, Subnet newSubnet)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.subnet = newSubnet;
        else
            patternsubnettotal.pcStateManager.settingObjectField(patternsubnettotal, 9 + pcInheritedFieldCount, patternsubnettotal.subnet, newSubnet, 0);
    }

    /**
     * Index 10, the last entry of pcFieldNames and the last case of each switch.
     */
    private static final Date pcGettime(PatternSubnetTotal patternsubnettotal)
    {
        if(patternsubnettotal.pcStateManager == null)
            return patternsubnettotal.time;
        else
            patternsubnettotal.pcStateManager.accessingField(10 + pcInheritedFieldCount);
        return patternsubnettotal.time;
    }

    private static final void pcSettime(PatternSubnetTotal patternsubnettotal, Date date)
    {
        if(patternsubnettotal.pcStateManager == null)
            patternsubnettotal.time = date;
        else
            patternsubnettotal.pcStateManager.settingObjectField(patternsubnettotal, 10 + pcInheritedFieldCount, patternsubnettotal.time, date, 0);
    }


    /**
     * A managed instance answers from its state manager. Otherwise, a detached state that is set
     * and is not DESERIALIZED means detached, and so does a nonzero id. Anything else yields null,
     * meaning unknown. A serialized copy of a stored row with id 42 gets DESERIALIZED from
     * readObject, skips the first test and returns TRUE on its id. A new object with id 0 returns
     * null.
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
        if(id != 0)
            return Boolean.TRUE;
        if(pcisDetachedStateDefinitive())
        {
            if(pcGetDetachedState() == null)
                return Boolean.FALSE;
            return null;
        }
        return null;
    }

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

    private void writeObject(ObjectOutputStream objectoutputstream)
        throws IOException
    {
        // Checked before writing, while the state manager still reports whether it is serializing.
        // The detached state is cleared only after the fields have been written.
        boolean serializing = pcSerializing();
        objectoutputstream.defaultWriteObject();
        if(serializing)
            pcSetDetachedState(null);
    }

    /**
     * pcDetachedState is transient, so defaultReadObject leaves the DESERIALIZED marker in place.
     * pcStateManager is transient too, so a copy made this way, as JpaUtils.removeProxiesFor makes
     * them, comes back unmanaged.
     */
    private void readObject(ObjectInputStream objectinputstream)
        throws IOException, ClassNotFoundException
    {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectinputstream.defaultReadObject();
    }

    /**
     * Added to each local index 0 to 10 to give the absolute index the state manager works with.
     */
    private static int pcInheritedFieldCount;
    /**
     * Field indexes follow this order, which is alphabetical by name and not the declaration
     * order: bytesIn is 0, id is 4, pattern is 7 and time is 10. Every switch, every accessor
     * offset and pcCopyKeyFieldsFromObjectId must agree with this order.
     */
    private static String pcFieldNames[] = {
        "bytesIn", "bytesOut", "flowsIn", "flowsOut", "id", "packetsIn", "packetsOut", "pattern", "set", "subnet", 
        "time"
    };
    /**
     * Types in the same order as pcFieldNames. The reference types are loaded through class$ and
     * cached in the static Class fields at the end of the class.
     */
    private static Class pcFieldTypes[] = {
        Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, (PatternSubnetTotal.patternClass != null ? PatternSubnetTotal.patternClass : (PatternSubnetTotal.patternClass = class$("rs.zendenix.icmynet.model.netflow.structure.Pattern"))), (PatternSubnetTotal.subnetSetClass != null ? PatternSubnetTotal.subnetSetClass : (PatternSubnetTotal.subnetSetClass = class$("rs.zendenix.icmynet.model.netflow.structure.SubnetSet"))), (PatternSubnetTotal.subnetClass != null ? PatternSubnetTotal.subnetClass : (PatternSubnetTotal.subnetClass = class$("rs.zendenix.icmynet.model.netflow.structure.Subnet"))), (PatternSubnetTotal.dateClass != null ? PatternSubnetTotal.dateClass : (PatternSubnetTotal.dateClass = class$("java.util.Date")))
    };
    /**
     * One flag byte for each of the eleven fields, in pcFieldNames order; the lengths must match.
     */
    private static byte pcFieldFlags[] = {
        26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 
        26
    };
    /**
     * Passed to PCRegistry.register as the persistent superclass; nothing in this class assigns
     * it.
     */
    private static Class pcPCSuperclass;
    /**
     * Transient, so serialization never writes the state manager and every deserialized copy
     * starts unmanaged.
     */
    protected transient StateManager pcStateManager;

    /**
     * Static initializers run in textual order, so pcFieldNames, pcFieldTypes and pcFieldFlags are
     * filled before this registration runs. The alias registered with them is
     * "PatternSubnetTotal".
     */
    static 
    {
        PCRegistry.register(PatternSubnetTotal.patternSubnetTotalClass != null ? PatternSubnetTotal.patternSubnetTotalClass : (PatternSubnetTotal.patternSubnetTotalClass = class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PatternSubnetTotal", null);
    }


    /**
     * These cache fields have no initializers, so values stored into them while pcFieldTypes was
     * being built are not reset when their declarations are reached.
     */
    static Class patternClass;
    static Class subnetSetClass;
    static Class subnetClass;
    static Class dateClass;
    static Class patternSubnetTotalClass;
    /**
     * Set to DESERIALIZED by readObject and cleared by writeObject while serializing; pcIsDetached
     * reads it when no state manager is attached.
     */
    private transient Object pcDetachedState;
}
