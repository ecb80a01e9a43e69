/*
 * Maps one JPA/OpenJPA entity row of per-ToS traffic counters: bytes, packets and flows in each
 * direction, tied to a pattern, a subnet and a subnet set at a timestamp. The type implements
 * OpenJPA's PersistenceCapable contract by hand. Each public getter and setter goes through a
 * static pc helper, which either touches the raw field directly or reports the access to the
 * attached StateManager. The manager then reads and writes fields by numeric index through
 * pcProvideField and pcReplaceField. That index is the field's position in pcFieldNames, so the
 * switch cases, the helper offsets and the static metadata arrays must all agree.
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
 * As a mapped superclass, its columns are mapped into each concrete subclass's own table, one
 * table per class, rather than into a table of its own.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class PatternSubnetQoS extends CommonEntity implements Serializable, PersistenceCapable {
	private final static long serialVersionUID = 1;

	/**
	 * Primary key assigned by the database identity column; pcNewObjectIdInstance and
	 * pcCopyKeyFieldsFromObjectId wrap and unwrap it as a LongId.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;

	/**
	 * Stored with both date and time; getTime exposes it through the CommonEntity override.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private java.util.Date time;

	/**
	 * Foreign key to Pattern held in column "pattern"; subnet and set below follow the same
	 * many-to-one pattern.
	 */
	@ManyToOne
	@JoinColumn(name = "pattern")
	private Pattern pattern;

	@ManyToOne
	@JoinColumn(name = "subnet")
	private Subnet subnet;

	/**
	 * Field is named set but is exposed as getSubnetSet/setSubnetSet; OpenJPA tracks it under the
	 * name "set", index 8.
	 */
	@ManyToOne
	@JoinColumn(name = "set")
	private SubnetSet set;

	/**
	 * ToS number associated
	 */
	@Column(name = "tos")
	private int tosNumber;

	/**
	 * The MapsTo marks tie the two byte counters to the named volume-threshold targets; the packet
	 * and flow counters carry no such mark.
	 */
	@Column(name = "byte_in")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN)
	private long bytesIn;

	@Column(name = "byte_out")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT)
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
	 * Every public accessor from here down delegates to a static pc helper instead of touching the
	 * field, so a managed instance reports each read and write to its StateManager.
	 */
	public long getId() {
		return pcGetid(this);
	}

	public void setId(long id) {
		pcSetid(this, id);
	}

	@Override
	public Date getTime() {
		return pcGettime(this);
	}

	public void setTime(Date time) {
		pcSettime(this, time);
	}

	public Pattern getPattern() {
		return pcGetpattern(this);
	}

	public void setPattern(Pattern pattern) {
		pcSetpattern(this, pattern);
	}

	public Subnet getSubnet() {
		return pcGetsubnet(this);
	}

	public void setSubnet(Subnet subnet) {
		pcSetsubnet(this, subnet);
	}

	/**
	 * Reads the field set, not a field called subnetSet.
	 */
	public SubnetSet getSubnetSet() {
		return pcGetset(this);
	}

	public void setSubnetSet(SubnetSet set) {
		pcSetset(this, set);
	}

	public int getTosNumber() {
		return pcGettosNumber(this);
	}

	public void setTosNumber(int tosNumber) {
		pcSettosNumber(this, tosNumber);
	}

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

	/**
	 * Series key for charting is the ToS number boxed as an Integer, so rows with the same
	 * tosNumber fall into one series.
	 */
	@Override
	public Object getSeriesId() {
		return pcGettosNumber(this);
	}
	
	/**
	 * Returns a fixed constant that the persistence runtime reads through the PersistenceCapable
	 * interface; keep it unchanged.
	 */
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	
	/**
	 * Stays 0 because no persistent superclass is registered, so absolute field indices equal
	 * local ones: bytesIn is 0 and tosNumber is 11.
	 */
	private static int pcInheritedFieldCount = 0;
	
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be used
	 * inside static field initializers.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		
	}
	
	/**
	 * Resets all twelve managed fields to their Java defaults: zero for numbers and null for
	 * references.
	 */
	protected void pcClearFields() {
		this.bytesIn = 0;
		this.bytesOut = 0;
		this.flowsIn = 0;
		this.flowsOut = 0;
		this.id = 0;
		this.packetsIn = 0;
		this.packetsOut = 0;
		this.pattern = null;
		this.set = null;
		this.subnet = null;
		this.time = null;
		this.tosNumber = 0;
	}
	
	/**
	 * The class is abstract and has no instance to create, so both overloads throw UserException;
	 * concrete subclasses have to supply real instances.
	 */
	public PersistenceCapable pcNewInstance(StateManager manager, Object objectId, boolean clearFields) {
		
		throw new UserException();
	}
	
	public PersistenceCapable pcNewInstance(StateManager manager, boolean clearFields) {
		
		throw new UserException();
	}
	
	/**
	 * Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the number of
	 * switch cases below.
	 */
	protected static int pcGetManagedFieldCount() {
		return 12;
	}
	
	/**
	 * Pulls one value from the StateManager into the raw field. For example, index 8 gives
	 * fieldIndex 8 - 0 = 8, so set receives replaceObjectField cast to SubnetSet. Negative indices
	 * or indices past 11 throw IllegalArgumentException.
	 */
	public void pcReplaceField(int index) {
		int fieldIndex = index - pcInheritedFieldCount;
		if (fieldIndex < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (fieldIndex) {
				case 0:
					this.bytesIn = pcStateManager.replaceLongField(this, index);
					return;
				case 1:
					this.bytesOut = pcStateManager.replaceLongField(this, index);
					return;
				case 2:
					this.flowsIn = pcStateManager.replaceLongField(this, index);
					return;
				case 3:
					this.flowsOut = pcStateManager.replaceLongField(this, index);
					return;
				case 4:
					this.id = pcStateManager.replaceLongField(this, index);
					return;
				case 5:
					this.packetsIn = pcStateManager.replaceLongField(this, index);
					return;
				case 6:
					this.packetsOut = pcStateManager.replaceLongField(this, index);
					return;
				case 7:
					this.pattern = (Pattern)pcStateManager.replaceObjectField(this, index);
					return;
				case 8:
					this.set = (SubnetSet)pcStateManager.replaceObjectField(this, index);
					return;
				case 9:
					this.subnet = (Subnet)pcStateManager.replaceObjectField(this, index);
					return;
				case 10:
					this.time = (Date)pcStateManager.replaceObjectField(this, index);
					return;
				case 11:
					this.tosNumber = pcStateManager.replaceIntField(this, index);
					return;
			}
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * An empty array does nothing. If an index is bad, the fields before it have already been
	 * replaced when the exception escapes.
	 */
	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}
	
	/**
	 * Mirror of pcReplaceField: pushes the current raw value at the given index to the
	 * StateManager, using the typed provided method that matches the field's primitive or object
	 * type.
	 */
	public void pcProvideField(int index) {
		int fieldIndex = index - pcInheritedFieldCount;
		if (fieldIndex < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (fieldIndex) {
				case 0:
					pcStateManager.providedLongField(this, index, this.bytesIn);
					return;
				case 1:
					pcStateManager.providedLongField(this, index, this.bytesOut);
					return;
				case 2:
					pcStateManager.providedLongField(this, index, this.flowsIn);
					return;
				case 3:
					pcStateManager.providedLongField(this, index, this.flowsOut);
					return;
				case 4:
					pcStateManager.providedLongField(this, index, this.id);
					return;
				case 5:
					pcStateManager.providedLongField(this, index, this.packetsIn);
					return;
				case 6:
					pcStateManager.providedLongField(this, index, this.packetsOut);
					return;
				case 7:
					pcStateManager.providedObjectField(this, index, this.pattern);
					return;
				case 8:
					pcStateManager.providedObjectField(this, index, this.set);
					return;
				case 9:
					pcStateManager.providedObjectField(this, index, this.subnet);
					return;
				case 10:
					pcStateManager.providedObjectField(this, index, this.time);
					return;
				case 11:
					pcStateManager.providedIntField(this, index, this.tosNumber);
					return;
			}
			throw new IllegalArgumentException();
		}
	}
	
	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcProvideField(indices[i]);
		}
	}
	
	/**
	 * Copies raw values without going through the manager. Object fields are copied by reference,
	 * so the Date and the related entities end up shared with other rather than cloned.
	 */
	protected void pcCopyField(PatternSubnetQoS other, int index) {
		int fieldIndex = index - pcInheritedFieldCount;
		if (fieldIndex < 0) {
			throw new IllegalArgumentException();
		} else {
			switch (fieldIndex) {
				case 0:
					this.bytesIn = other.bytesIn;
					return;
				case 1:
					this.bytesOut = other.bytesOut;
					return;
				case 2:
					this.flowsIn = other.flowsIn;
					return;
				case 3:
					this.flowsOut = other.flowsOut;
					return;
				case 4:
					this.id = other.id;
					return;
				case 5:
					this.packetsIn = other.packetsIn;
					return;
				case 6:
					this.packetsOut = other.packetsOut;
					return;
				case 7:
					this.pattern = other.pattern;
					return;
				case 8:
					this.set = other.set;
					return;
				case 9:
					this.subnet = other.subnet;
					return;
				case 10:
					this.time = other.time;
					return;
				case 11:
					this.tosNumber = other.tosNumber;
					return;
			}
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * The cast throws ClassCastException if source is not a PatternSubnetQoS.
	 */
	public void pcCopyFields(Object source, int[] indices) {
		PatternSubnetQoS other = (PatternSubnetQoS)source;
		// Both instances must be attached to the very same StateManager; a different one, or null
		// on only one side, is rejected.
		if (other.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		} else {
			// Reaching here with null means both sides are unmanaged, which is also refused.
			if (this.pcStateManager == null) {
				throw new IllegalStateException();
			} else {
				for (int i = 0; i < indices.length; i++) {
					pcCopyField(other, indices[i]);
				}
			}
		}
	}
	
	/**
	 * This group of state queries all follow one rule: with no StateManager they answer null or
	 * false, and otherwise they defer to the manager.
	 */
	public Object pcGetGenericContext() {
		if (this.pcStateManager == null) {
			return null;
		} else {
			return this.pcStateManager.getGenericContext();
		}
	}
	
	public Object pcFetchObjectId() {
		if (this.pcStateManager == null) {
			return null;
		} else {
			return this.pcStateManager.fetchObjectId();
		}
	}
	
	public boolean pcIsDeleted() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.isDeleted();
		}
	}
	
	/**
	 * Calls RedefinitionHelper.dirtyCheck before asking isDirty, so the manager's dirty flag is
	 * brought up to date before it is read.
	 */
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			StateManager manager = this.pcStateManager;
			RedefinitionHelper.dirtyCheck(manager);
			return manager.isDirty();
		}
	}
	
	public boolean pcIsNew() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.isNew();
		}
	}
	
	public boolean pcIsPersistent() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.isPersistent();
		}
	}
	
	public boolean pcIsTransactional() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.isTransactional();
		}
	}
	
	public boolean pcSerializing() {
		if (this.pcStateManager == null) {
			return false;
		} else {
			return this.pcStateManager.serializing();
		}
	}
	
	/**
	 * Without a manager there is nothing to track, so the call is silently ignored.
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
		} else {
			return this.pcStateManager.getVersion();
		}
	}
	
	/**
	 * An existing manager decides what replaces it and returns that value; only an unmanaged
	 * instance takes the argument directly.
	 */
	public void pcReplaceStateManager(StateManager manager) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(manager);
		} else {
			this.pcStateManager = manager;
		}
	}
	
	/**
	 * Both overloads always throw InternalException; this class offers no path from key fields to
	 * an object id.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}
	
	/**
	 * Index 4 + pcInheritedFieldCount is the id slot in pcFieldNames, so the consumer receives the
	 * LongId value as the id field.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
		LongId longId = (LongId)objectId;
		consumer.storeLongField(4 + pcInheritedFieldCount, longId.getId());
	}
	
	/**
	 * Writes the key straight into id without notifying any StateManager. A non-LongId argument
	 * fails the cast.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		LongId longId = (LongId)objectId;
		this.id = longId.getId();
	}
	
	/**
	 * Resolves the class on first use and caches it in selfClass; later calls reuse the cached
	 * Class.
	 */
	public Class pcGetIDOwningClass() {
		return PatternSubnetQoS.selfClass != null ? PatternSubnetQoS.selfClass : (PatternSubnetQoS.selfClass = classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetQoS"));
	}
	
	/**
	 * The key is cast to String and handed to the LongId String constructor.
	 */
	public Object pcNewObjectIdInstance(Object key) {
		return new LongId(this.pcGetIDOwningClass(), (String)key);
	}
	
	/**
	 * Wraps the raw id field, read without access tracking, in a LongId owned by this class.
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		return new LongId(this.pcGetIDOwningClass(), this.id);
	}
	
	static Class selfClass;
	
	static Class subnetClass;
	
	static Class subnetSetClass;
	
	static Class patternClass;
	
	static Class dateClass;
	
	/**
	 * Alphabetical order here defines every field index used above: bytesIn 0, bytesOut 1, flowsIn
	 * 2, flowsOut 3, id 4, packetsIn 5, packetsOut 6, pattern 7, set 8, subnet 9, time 10,
	 * tosNumber 11.
	 */
	private static String[] pcFieldNames = { "bytesIn", "bytesOut", "flowsIn", "flowsOut", "id", "packetsIn", "packetsOut", "pattern", "set", "subnet", "time", "tosNumber" };
	
	/**
	 * Never assigned, so it is null and the class registers with no persistent superclass;
	 * CommonEntity's fields are not managed here.
	 */
	private static Class pcPCSuperclass;
	
	/**
	 * Parallel to pcFieldNames: seven primitive longs, then Pattern, SubnetSet, Subnet and Date,
	 * loaded through the class caches, then the primitive int for tosNumber.
	 */
	private static Class[] pcFieldTypes = { Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, ((PatternSubnetQoS.patternClass != null) ? PatternSubnetQoS.patternClass : (PatternSubnetQoS.patternClass = classForName("rs.zendenix.icmynet.model.netflow.structure.Pattern"))), ((PatternSubnetQoS.subnetSetClass != null) ? PatternSubnetQoS.subnetSetClass : (PatternSubnetQoS.subnetSetClass = classForName("rs.zendenix.icmynet.model.netflow.structure.SubnetSet"))), ((PatternSubnetQoS.subnetClass != null) ? PatternSubnetQoS.subnetClass : (PatternSubnetQoS.subnetClass = classForName("rs.zendenix.icmynet.model.netflow.structure.Subnet"))), ((PatternSubnetQoS.dateClass != null) ? PatternSubnetQoS.dateClass : (PatternSubnetQoS.dateClass = classForName("java.util.Date"))), Integer.TYPE };
	
	/**
	 * One flag byte per field, parallel to pcFieldNames; every entry has the same value.
	 */
	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26 };
	
	static {
		// Runs once at class load and hands the metadata arrays to PCRegistry under the alias
		// "PatternSubnetQoS", so the runtime can look up fields by index.
		PCRegistry.register(((PatternSubnetQoS.selfClass != null) ? PatternSubnetQoS.selfClass : (PatternSubnetQoS.selfClass = classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetQoS"))), PatternSubnetQoS.pcFieldNames, PatternSubnetQoS.pcFieldTypes, PatternSubnetQoS.pcFieldFlags, PatternSubnetQoS.pcPCSuperclass, "PatternSubnetQoS", null);
	}
	

 	/**
 	 * Getter pattern shared by all twelve helpers. An unmanaged entity returns the raw field. A
 	 * managed one first calls accessingField with the field's index, giving the manager a chance
 	 * to fetch the value before it is read.
 	 */
 	private static final long pcGetbytesIn(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.bytesIn;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 0;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.bytesIn;
 	}
 
 
 	/**
 	 * Setter pattern shared by all twelve helpers. Unmanaged, the value is assigned directly.
 	 * Managed, the field is not assigned here: the manager receives the old and new values and
 	 * writes back through pcReplaceField, so the change and its dirtiness go through the manager.
 	 */
 	private static final void pcSetbytesIn(PatternSubnetQoS entity, long value) {
 		if (entity.pcStateManager == null) {
 			entity.bytesIn = value;
 			return;
 		}
 		
 		// Index 0 is bytesIn; each following helper uses its own slot from pcFieldNames, for
 		// example bytesOut uses 1.
 		entity.pcStateManager.settingLongField(entity, pcInheritedFieldCount + 0, entity.bytesIn, value, 0);
 	}
 
 
 
 	private static final long pcGetbytesOut(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.bytesOut;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 1;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.bytesOut;
 	}
 
 
 	private static final void pcSetbytesOut(PatternSubnetQoS entity, long value) {
 		if (entity.pcStateManager == null) {
 			entity.bytesOut = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingLongField(entity, pcInheritedFieldCount + 1, entity.bytesOut, value, 0);
 	}
 
 
 
 	private static final long pcGetflowsIn(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.flowsIn;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 2;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.flowsIn;
 	}
 
 
 	private static final void pcSetflowsIn(PatternSubnetQoS entity, long value) {
 		if (entity.pcStateManager == null) {
 			entity.flowsIn = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingLongField(entity, pcInheritedFieldCount + 2, entity.flowsIn, value, 0);
 	}
 
 
 
 	private static final long pcGetflowsOut(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.flowsOut;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 3;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.flowsOut;
 	}
 
 
 	private static final void pcSetflowsOut(PatternSubnetQoS entity, long value) {
 		if (entity.pcStateManager == null) {
 			entity.flowsOut = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingLongField(entity, pcInheritedFieldCount + 3, entity.flowsOut, value, 0);
 	}
 
 
 
 	/**
 	 * Index 4 is id, the same slot that pcCopyKeyFieldsFromObjectId fills.
 	 */
 	private static final long pcGetid(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.id;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 4;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.id;
 	}
 
 
 	/**
 	 * A managed setId goes through settingLongField like any other field rather than being stored
 	 * directly.
 	 */
 	private static final void pcSetid(PatternSubnetQoS entity, long value) {
 		if (entity.pcStateManager == null) {
 			entity.id = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingLongField(entity, pcInheritedFieldCount + 4, entity.id, value, 0);
 	}
 
 
 
 	private static final long pcGetpacketsIn(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.packetsIn;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 5;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.packetsIn;
 	}
 
 
 	private static final void pcSetpacketsIn(PatternSubnetQoS entity, long value) {
 		if (entity.pcStateManager == null) {
 			entity.packetsIn = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingLongField(entity, pcInheritedFieldCount + 5, entity.packetsIn, value, 0);
 	}
 
 
 
 	private static final long pcGetpacketsOut(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.packetsOut;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 6;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.packetsOut;
 	}
 
 
 	private static final void pcSetpacketsOut(PatternSubnetQoS entity, long value) {
 		if (entity.pcStateManager == null) {
 			entity.packetsOut = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingLongField(entity, pcInheritedFieldCount + 6, entity.packetsOut, value, 0);
 	}
 
 
 
 	private static final Pattern pcGetpattern(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.pattern;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 7;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.pattern;
 	}
 
 
 	private static final void pcSetpattern(PatternSubnetQoS entity, Pattern value) {
 		if (entity.pcStateManager == null) {
 			entity.pattern = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingObjectField(entity, pcInheritedFieldCount + 7, entity.pattern, value, 0);
 	}
 
 
 
 	/**
 	 * Index 8 is the field set, exposed publicly as the subnet set.
 	 */
 	private static final SubnetSet pcGetset(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.set;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 8;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.set;
 	}
 
 
 	private static final void pcSetset(PatternSubnetQoS entity, SubnetSet value) {
 		if (entity.pcStateManager == null) {
 			entity.set = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingObjectField(entity, pcInheritedFieldCount + 8, entity.set, value, 0);
 	}
 
 
 
 	private static final Subnet pcGetsubnet(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.subnet;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 9;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.subnet;
 	}
 
 
 	private static final void pcSetsubnet(PatternSubnetQoS entity, Subnet value) {
 		if (entity.pcStateManager == null) {
 			entity.subnet = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingObjectField(entity, pcInheritedFieldCount + 9, entity.subnet, value, 0);
 	}
 
 
 
 	private static final Date pcGettime(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.time;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 10;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.time;
 	}
 
 
 	private static final void pcSettime(PatternSubnetQoS entity, Date value) {
 		if (entity.pcStateManager == null) {
 			entity.time = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingObjectField(entity, pcInheritedFieldCount + 10, entity.time, value, 0);
 	}
 
 
 
 	/**
 	 * Index 11 is tosNumber; getSeriesId also reads through this helper, so series lookups count
 	 * as field accesses.
 	 */
 	private static final int pcGettosNumber(PatternSubnetQoS entity) {
 		if (entity.pcStateManager == null) {
 			return entity.tosNumber;
 		}
 		
 		int fieldIndex = pcInheritedFieldCount + 11;
 		entity.pcStateManager.accessingField(fieldIndex);
 		return entity.tosNumber;
 	}
 
 
 	/**
 	 * The only setter using settingIntField, because tosNumber is the sole int field.
 	 */
 	private static final void pcSettosNumber(PatternSubnetQoS entity, int value) {
 		if (entity.pcStateManager == null) {
 			entity.tosNumber = value;
 			return;
 		}
 		
 		entity.pcStateManager.settingIntField(entity, pcInheritedFieldCount + 11, entity.tosNumber, value, 0);
 	}


	/**
	 * Transient, so Java serialization never writes the manager; a deserialized copy starts
	 * unmanaged.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Holds the detached marker: null, PersistenceCapable.DESERIALIZED, or whatever the runtime
	 * sets; also transient.
	 */
	private transient Object pcDetachedState;

	/**
	 * Returns a tri-state Boolean, where null means undecided. A manager answers outright.
	 * Otherwise a detached state other than null or DESERIALIZED means TRUE, and a nonzero id also
	 * means TRUE. Because pcisDetachedStateDefinitive returns false, every remaining case yields
	 * null. Example: a new object with id 0 and no state gives null.
	 */
	public Boolean pcIsDetached() {

		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}

		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}

		// Reads the raw id without access tracking; any assigned key counts as detached.
		if (this.id != 0) {
			return Boolean.TRUE;
		}

		if (!pcisDetachedStateDefinitive()) {
			return null;
		}

		if (pcGetDetachedState() == null) {
			return Boolean.FALSE;
		}

		return null;

	}

	/**
	 * Always false, so pcIsDetached never reaches its final FALSE branch.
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
	 * Samples pcSerializing before writing, since the flag is needed after defaultWriteObject
	 * finishes; when the manager was serializing, the detached state is then cleared to null.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing) {
			pcSetDetachedState(null);
		}
	}

	/**
	 * Marks the copy DESERIALIZED before reading the fields, so pcIsDetached does not treat that
	 * marker as a real detached state and falls back to the id check.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
