/*
 * Holds one host's traffic counters at a point in time, as an abstract JPA entity tied to a
 * Pattern, a Subnet and a SubnetSet: bytes, packets and flows, each split into in/out and src/dst.
 * Every public getter and setter goes through a static pcGet/pcSet helper. The helper touches the
 * field directly when no OpenJPA StateManager is attached, and otherwise tells the manager first.
 * The manager reads and writes fields by absolute index through pcProvideField, pcReplaceField and
 * pcCopyField, using the order of pcFieldNames offset by pcInheritedFieldCount. A static
 * initializer registers that field metadata with PCRegistry, and custom serialization hooks keep
 * the detached state consistent.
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
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.Strategy;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

/**
 * <p>Abstract class for storing patterns on host level.</p>
 *
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class PatternSubnetHost extends CommonEntity implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;
	/**
	 * Primary key, filled by the database identity column on insert; it stays 0 until then, and
	 * pcIsDetached treats any non-zero value as a sign of detachment.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private long id;
	/**
	 * Stored as a full timestamp; it is also the value returned by the overridden getTime of
	 * CommonEntity.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;
	/**
	 * Each of the three references below maps to its own foreign-key column, named pattern, subnet
	 * and set, on the table of each concrete subclass.
	 */
	@ManyToOne
	@JoinColumn(name = "pattern")
	private Pattern pattern;
	@ManyToOne
	@JoinColumn(name = "subnet")
	private Subnet subnet;
	@ManyToOne
	@JoinColumn(name = "set")
	private SubnetSet set;
	/**
	 * Persisted through the named custom field strategy, since IPAddress is not a basic JPA type;
	 * it is also the series key returned by getSeriesId.
	 */
	@Persistent
	@Strategy(value = "rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "host")
	private IPAddress hostAddress;
	/**
	 * Only the four byte counters carry MapsTo, each linking it to a NetFlowAlarmVolumeThresholds
	 * constant; the packet and flow counters below have none.
	 */
	@Column(name = "byte_in_src")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN_SRC)
	private long bytesInSrc;
	@Column(name = "byte_in_dst")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_IN_DST)
	private long bytesInDst;
	@Column(name = "byte_out_src")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT_SRC)
	private long bytesOutSrc;
	@Column(name = "byte_out_dst")
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_OUT_DST)
	private long bytesOutDst;
	/**
	 * Packet counters use the same in/out and src/dst split as the byte counters.
	 */
	@Column(name = "pack_in_src")
	private long packetsInSrc;
	@Column(name = "pack_in_dst")
	private long packetsInDst;
	@Column(name = "pack_out_src")
	private long packetsOutSrc;
	@Column(name = "pack_out_dst")
	private long packetsOutDst;
	/**
	 * Flow counters follow the same split as the byte and packet counters.
	 */
	@Column(name = "flow_in_src")
	private long flowsInSrc;
	@Column(name = "flow_in_dst")
	private long flowsInDst;
	@Column(name = "flow_out_src")
	private long flowsOutSrc;
	@Column(name = "flow_out_dst")
	private long flowsOutDst;

	/**
	 * Offset added to every local field index. It is private, is never assigned here, and so stays
	 * 0: local index 9 (id) is also absolute index 9.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * @return the id
	 */
	public long getId() {
		// Goes through pcGetid, so a managed instance notifies its StateManager before the read.
		return pcGetid(this);
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(long id) {
		// When managed, the StateManager receives both old and new value instead of this setter
		// writing the field itself, so the change can be tracked.
		pcSetid(this, id);
	}

	/**
	 * @return the time
	 */
	@Override
	public Date getTime() {
		return pcGettime(this);
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(Date time) {
		pcSettime(this, time);
	}

	/**
	 * @return the Pattern
	 */
	public Pattern getPattern() {
		return pcGetpattern(this);
	}

	/**
	 * @param pattern
	 *            the Pattern to set
	 */
	public void setPattern(Pattern pattern) {
		pcSetpattern(this, pattern);
	}

	/**
	 * @return the Subnet
	 */
	public Subnet getSubnet() {
		return pcGetsubnet(this);
	}

	/**
	 * @param subnet
	 *            the Subnet to set
	 */
	public void setSubnet(Subnet subnet) {
		pcSetsubnet(this, subnet);
	}

	/**
	 * @return the SubnetSet
	 */
	public SubnetSet getSubnetSet() {
		return pcGetset(this);
	}

	/**
	 * @param set
	 *            the SubnetSet to set
	 */
	public void setSubnetSet(SubnetSet set) {
		pcSetset(this, set);
	}

	/**
	 * @return the hostAddress
	 */
	public IPAddress getHostAddress() {
		return pcGethostAddress(this);
	}

	/**
	 * @param hostAddress
	 *            the hostAddress to set
	 */
	public void setHostAddress(IPAddress hostAddress) {
		pcSethostAddress(this, hostAddress);
	}

	/**
	 * @return the bytesInSrc
	 */
	public long getBytesInSrc() {
		return pcGetbytesInSrc(this);
	}

	/**
	 * @param bytesIn
	 *            the bytesIn to set
	 */
	public void setBytesInSrc(long bytesIn) {
		pcSetbytesInSrc(this, bytesIn);
	}

	/**
	 * @return the bytesInDst
	 */
	public long getBytesInDst() {
		return pcGetbytesInDst(this);
	}

	/**
	 * @param bytesInDst
	 *            the bytesInDst to set
	 */
	public void setBytesInDst(long bytesInDst) {
		pcSetbytesInDst(this, bytesInDst);
	}

	/**
	 * @return the bytesOutSrc
	 */
	public long getBytesOutSrc() {
		return pcGetbytesOutSrc(this);
	}

	/**
	 * @param bytesOutSrc
	 *            the bytesOutSrc to set
	 */
	public void setBytesOutSrc(long bytesOutSrc) {
		pcSetbytesOutSrc(this, bytesOutSrc);
	}

	/**
	 * @return the bytesOutDst
	 */
	public long getBytesOutDst() {
		return pcGetbytesOutDst(this);
	}

	/**
	 * @param bytesOutDst
	 *            the bytesOutDst to set
	 */
	public void setBytesOutDst(long bytesOutDst) {
		pcSetbytesOutDst(this, bytesOutDst);
	}

	/**
	 * @return the packetsInSrc
	 */
	public long getPacketsInSrc() {
		return pcGetpacketsInSrc(this);
	}

	/**
	 * @param packetsInSrc
	 *            the packetsInSrc to set
	 */
	public void setPacketsInSrc(long packetsInSrc) {
		pcSetpacketsInSrc(this, packetsInSrc);
	}

	/**
	 * @return the packetsInDst
	 */
	public long getPacketsInDst() {
		return pcGetpacketsInDst(this);
	}

	/**
	 * @param packetsInDst
	 *            the packetsInDst to set
	 */
	public void setPacketsInDst(long packetsInDst) {
		pcSetpacketsInDst(this, packetsInDst);
	}

	/**
	 * @return the packetsOutSrc
	 */
	public long getPacketsOutSrc() {
		return pcGetpacketsOutSrc(this);
	}

	/**
	 * @param packetsOutSrc
	 *            the packetsOutSrc to set
	 */
	public void setPacketsOutSrc(long packetsOutSrc) {
		pcSetpacketsOutSrc(this, packetsOutSrc);
	}

	/**
	 * @return the packetsOutDst
	 */
	public long getPacketsOutDst() {
		return pcGetpacketsOutDst(this);
	}

	/**
	 * @param packetsOutDst
	 *            the packetsOutDst to set
	 */
	public void setPacketsOutDst(long packetsOutDst) {
		pcSetpacketsOutDst(this, packetsOutDst);
	}

	/**
	 * @return the flowsInSrc
	 */
	public long getFlowsInSrc() {
		return pcGetflowsInSrc(this);
	}

	/**
	 * @param flowsInSrc
	 *            the flowsInSrc to set
	 */
	public void setFlowsInSrc(long flowsInSrc) {
		pcSetflowsInSrc(this, flowsInSrc);
	}

	/**
	 * @return the flowsInDst
	 */
	public long getFlowsInDst() {
		return pcGetflowsInDst(this);
	}

	/**
	 * @param flowsInDst
	 *            the flowsInDst to set
	 */
	public void setFlowsInDst(long flowsInDst) {
		pcSetflowsInDst(this, flowsInDst);
	}

	/**
	 * @return the flowsOutSrc
	 */
	public long getFlowsOutSrc() {
		return pcGetflowsOutSrc(this);
	}

	/**
	 * @param flowsOutSrc
	 *            the flowsOutSrc to set
	 */
	public void setFlowsOutSrc(long flowsOutSrc) {
		pcSetflowsOutSrc(this, flowsOutSrc);
	}

	/**
	 * @return the flowsOutDst
	 */
	public long getFlowsOutDst() {
		return pcGetflowsOutDst(this);
	}

	/**
	 * @param flowsOutDst
	 *            the flowsOutDst to set
	 */
	public void setFlowsOutDst(long flowsOutDst) {
		pcSetflowsOutDst(this, flowsOutDst);
	}

	/**
	 * The host address identifies the series.
	 */
	@Override
	public Object getSeriesId() {
		// Reads through pcGethostAddress rather than the raw field, so a managed instance is
		// notified before its host address is used as the series key.
		return pcGethostAddress(this);
	}

	/**
	 * Fixed contract number reported to the OpenJPA runtime; its value is never used inside this
	 * class.
	 */
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Turns a checked ClassNotFoundException into a NoClassDefFoundError, so the static field
	 * initializers that call this need no try/catch.
	 */
	static Class pcclsForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets every one of the 18 managed fields to its Java default: 0 for the longs and null for
	 * the references.
	 */
	protected void pcClearFields() {
		this.bytesInDst = 0L;
		this.bytesInSrc = 0L;
		this.bytesOutDst = 0L;
		this.bytesOutSrc = 0L;
		this.flowsInDst = 0L;
		this.flowsInSrc = 0L;
		this.flowsOutDst = 0L;
		this.flowsOutSrc = 0L;
		this.hostAddress = null;
		this.id = 0L;
		this.packetsInDst = 0L;
		this.packetsInSrc = 0L;
		this.packetsOutDst = 0L;
		this.packetsOutSrc = 0L;
		this.pattern = null;
		this.set = null;
		this.subnet = null;
		this.time = null;
	}

	/**
	 * The class is abstract, so it cannot create instances of itself, and both factory methods
	 * throw UserException.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields) {
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		throw new UserException();
	}

	/**
	 * Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags, which each hold 18
	 * entries.
	 */
	protected static int pcGetManagedFieldCount() {
		return 18;
	}

	/**
	 * Pulls a new value for one field from the StateManager. The switch subtracts
	 * pcInheritedFieldCount and maps the result in pcFieldNames order, so index 14 sets pattern
	 * and index 9 sets id.
	 */
	public void pcReplaceField(int index) {
		switch (index - pcInheritedFieldCount) {
		case 0:
			this.bytesInDst = this.pcStateManager.replaceLongField(this, index);
			return;
		case 1:
			this.bytesInSrc = this.pcStateManager.replaceLongField(this, index);
			return;
		case 2:
			this.bytesOutDst = this.pcStateManager.replaceLongField(this, index);
			return;
		case 3:
			this.bytesOutSrc = this.pcStateManager.replaceLongField(this, index);
			return;
		case 4:
			this.flowsInDst = this.pcStateManager.replaceLongField(this, index);
			return;
		case 5:
			this.flowsInSrc = this.pcStateManager.replaceLongField(this, index);
			return;
		case 6:
			this.flowsOutDst = this.pcStateManager.replaceLongField(this, index);
			return;
		case 7:
			this.flowsOutSrc = this.pcStateManager.replaceLongField(this, index);
			return;
		case 8:
			this.hostAddress = (IPAddress) this.pcStateManager.replaceObjectField(this, index);
			return;
		case 9:
			this.id = this.pcStateManager.replaceLongField(this, index);
			return;
		case 10:
			this.packetsInDst = this.pcStateManager.replaceLongField(this, index);
			return;
		case 11:
			this.packetsInSrc = this.pcStateManager.replaceLongField(this, index);
			return;
		case 12:
			this.packetsOutDst = this.pcStateManager.replaceLongField(this, index);
			return;
		case 13:
			this.packetsOutSrc = this.pcStateManager.replaceLongField(this, index);
			return;
		case 14:
			this.pattern = ((Pattern) this.pcStateManager.replaceObjectField(this, index));
			return;
		case 15:
			this.set = ((SubnetSet) this.pcStateManager.replaceObjectField(this, index));
			return;
		case 16:
			this.subnet = ((Subnet) this.pcStateManager.replaceObjectField(this, index));
			return;
		case 17:
			this.time = ((Date) this.pcStateManager.replaceObjectField(this, index));
			return;
		}
		// Any index outside 0 to 17 after the offset is rejected here.
		throw new IllegalArgumentException();
	}

	/**
	 * Applies pcReplaceField in array order; an invalid index throws midway and leaves earlier
	 * fields already replaced.
	 */
	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++)
			pcReplaceField(indices[i]);
	}

	/**
	 * Reverse of pcReplaceField: it pushes the current value of one field to the StateManager,
	 * using the same index mapping, with providedLongField for counters and id and
	 * providedObjectField for references.
	 */
	public void pcProvideField(int index) {
		switch (index - pcInheritedFieldCount) {
		case 0:
			this.pcStateManager.providedLongField(this, index, this.bytesInDst);
			return;
		case 1:
			this.pcStateManager.providedLongField(this, index, this.bytesInSrc);
			return;
		case 2:
			this.pcStateManager.providedLongField(this, index, this.bytesOutDst);
			return;
		case 3:
			this.pcStateManager.providedLongField(this, index, this.bytesOutSrc);
			return;
		case 4:
			this.pcStateManager.providedLongField(this, index, this.flowsInDst);
			return;
		case 5:
			this.pcStateManager.providedLongField(this, index, this.flowsInSrc);
			return;
		case 6:
			this.pcStateManager.providedLongField(this, index, this.flowsOutDst);
			return;
		case 7:
			this.pcStateManager.providedLongField(this, index, this.flowsOutSrc);
			return;
		case 8:
			this.pcStateManager.providedObjectField(this, index, this.hostAddress);
			return;
		case 9:
			this.pcStateManager.providedLongField(this, index, this.id);
			return;
		case 10:
			this.pcStateManager.providedLongField(this, index, this.packetsInDst);
			return;
		case 11:
			this.pcStateManager.providedLongField(this, index, this.packetsInSrc);
			return;
		case 12:
			this.pcStateManager.providedLongField(this, index, this.packetsOutDst);
			return;
		case 13:
			this.pcStateManager.providedLongField(this, index, this.packetsOutSrc);
			return;
		case 14:
			this.pcStateManager.providedObjectField(this, index, this.pattern);
			return;
		case 15:
			this.pcStateManager.providedObjectField(this, index, this.set);
			return;
		case 16:
			this.pcStateManager.providedObjectField(this, index, this.subnet);
			return;
		case 17:
			this.pcStateManager.providedObjectField(this, index, this.time);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++)
			pcProvideField(indices[i]);
	}

	/**
	 * Copies one field straight from another instance of this class without notifying any
	 * StateManager, using the same index mapping as pcReplaceField.
	 */
	protected void pcCopyField(PatternSubnetHost host, int index) {
		switch (index - pcInheritedFieldCount) {
		case 0:
			this.bytesInDst = host.bytesInDst;
			return;
		case 1:
			this.bytesInSrc = host.bytesInSrc;
			return;
		case 2:
			this.bytesOutDst = host.bytesOutDst;
			return;
		case 3:
			this.bytesOutSrc = host.bytesOutSrc;
			return;
		case 4:
			this.flowsInDst = host.flowsInDst;
			return;
		case 5:
			this.flowsInSrc = host.flowsInSrc;
			return;
		case 6:
			this.flowsOutDst = host.flowsOutDst;
			return;
		case 7:
			this.flowsOutSrc = host.flowsOutSrc;
			return;
		case 8:
			this.hostAddress = host.hostAddress;
			return;
		case 9:
			this.id = host.id;
			return;
		case 10:
			this.packetsInDst = host.packetsInDst;
			return;
		case 11:
			this.packetsInSrc = host.packetsInSrc;
			return;
		case 12:
			this.packetsOutDst = host.packetsOutDst;
			return;
		case 13:
			this.packetsOutSrc = host.packetsOutSrc;
			return;
		case 14:
			this.pattern = host.pattern;
			return;
		case 15:
			this.set = host.set;
			return;
		case 16:
			this.subnet = host.subnet;
			return;
		case 17:
			this.time = host.time;
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * The cast throws ClassCastException if the source is not a PatternSubnetHost.
	 */
	public void pcCopyFields(Object source, int[] indices) {
		PatternSubnetHost host = (PatternSubnetHost) source;
		// Both instances must share one StateManager, and it must not be null; the checks run
		// before any field is copied.
		if (host.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < indices.length; i++)
			pcCopyField(host, indices[i]);
	}

	public Object pcGetGenericContext() {
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isDeleted();
	}

	public boolean pcIsDirty() {
		if (this.pcStateManager == null)
			return false;
		StateManager stateManager = this.pcStateManager;
		// Lets the OpenJPA helper detect field changes the manager was not told about before
		// dirtiness is reported.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.serializing();
	}

	public void pcDirty(String field) {
		if (this.pcStateManager == null)
			return;
		this.pcStateManager.dirty(field);
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.getVersion();
	}

	/**
	 * When a manager is already attached, it decides which manager to keep through its
	 * replaceStateManager; only a first attachment assigns the argument directly.
	 */
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
			return;
		}
		this.pcStateManager = stateManager;
	}

	/**
	 * Copying key fields into an object id is not supported here, and both overloads throw
	 * InternalException.
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	/**
	 * Key index 9 is id in pcFieldNames order; the LongId's value is handed to the consumer at
	 * that absolute index.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
		LongId longId = (LongId) oid;
		consumer.storeLongField(9 + pcInheritedFieldCount, longId.getId());
	}

	/**
	 * Writes the id directly, without notifying a StateManager; the oid must be a LongId or the
	 * cast fails.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId longId = (LongId) oid;
		this.id = longId.getId();
	}

	/**
	 * Resolves the Class lazily and caches it in patternSubnetHostClass, which the static
	 * initializer normally fills already.
	 */
	public Class pcGetIDOwningClass() {
		Class owningClass = patternSubnetHostClass;
		if (owningClass == null) {
			owningClass = patternSubnetHostClass = pcclsForName(
					"rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetHost");
		}
		return owningClass;
	}

	/**
	 * Builds a LongId from a string key; the argument must be a String or the cast fails.
	 */
	public Object pcNewObjectIdInstance(Object oid) {
		return new LongId(pcGetIDOwningClass(), (String) oid);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Wraps the current raw id, which is 0 for an unsaved instance, without notifying the
		// StateManager.
		return new LongId(pcGetIDOwningClass(), this.id);
	}

	/**
	 * Each pcGet helper follows this pattern. An unmanaged instance reads its field directly. A
	 * managed one first calls accessingField with the absolute index, here pcInheritedFieldCount +
	 * 0, so the manager can load the value before it is returned.
	 */
	private static final long pcGetbytesInDst(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.bytesInDst;
		int i = pcInheritedFieldCount + 0;
		host.pcStateManager.accessingField(i);
		return host.bytesInDst;
	}

	/**
	 * Each pcSet helper follows this pattern. An unmanaged instance assigns directly. A managed
	 * one leaves the write to settingLongField or settingObjectField, passing the absolute index
	 * together with the old and new value.
	 */
	private static final void pcSetbytesInDst(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.bytesInDst = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 0,
				host.bytesInDst, value, 0);
	}

	private static final long pcGetbytesInSrc(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.bytesInSrc;
		int i = pcInheritedFieldCount + 1;
		host.pcStateManager.accessingField(i);
		return host.bytesInSrc;
	}

	private static final void pcSetbytesInSrc(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.bytesInSrc = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 1,
				host.bytesInSrc, value, 0);
	}

	private static final long pcGetbytesOutDst(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.bytesOutDst;
		int i = pcInheritedFieldCount + 2;
		host.pcStateManager.accessingField(i);
		return host.bytesOutDst;
	}

	private static final void pcSetbytesOutDst(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.bytesOutDst = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 2,
				host.bytesOutDst, value, 0);
	}

	private static final long pcGetbytesOutSrc(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.bytesOutSrc;
		int i = pcInheritedFieldCount + 3;
		host.pcStateManager.accessingField(i);
		return host.bytesOutSrc;
	}

	private static final void pcSetbytesOutSrc(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.bytesOutSrc = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 3,
				host.bytesOutSrc, value, 0);
	}

	private static final long pcGetflowsInDst(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.flowsInDst;
		int i = pcInheritedFieldCount + 4;
		host.pcStateManager.accessingField(i);
		return host.flowsInDst;
	}

	private static final void pcSetflowsInDst(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.flowsInDst = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 4,
				host.flowsInDst, value, 0);
	}

	private static final long pcGetflowsInSrc(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.flowsInSrc;
		int i = pcInheritedFieldCount + 5;
		host.pcStateManager.accessingField(i);
		return host.flowsInSrc;
	}

	private static final void pcSetflowsInSrc(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.flowsInSrc = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 5,
				host.flowsInSrc, value, 0);
	}

	private static final long pcGetflowsOutDst(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.flowsOutDst;
		int i = pcInheritedFieldCount + 6;
		host.pcStateManager.accessingField(i);
		return host.flowsOutDst;
	}

	private static final void pcSetflowsOutDst(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.flowsOutDst = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 6,
				host.flowsOutDst, value, 0);
	}

	private static final long pcGetflowsOutSrc(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.flowsOutSrc;
		int i = pcInheritedFieldCount + 7;
		host.pcStateManager.accessingField(i);
		return host.flowsOutSrc;
	}

	private static final void pcSetflowsOutSrc(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.flowsOutSrc = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 7,
				host.flowsOutSrc, value, 0);
	}

	/**
	 * The index here, 8, must match the hostAddress case in pcReplaceField, pcProvideField and
	 * pcCopyField; changing pcFieldNames order requires changing all of them together.
	 */
	private static final IPAddress pcGethostAddress(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.hostAddress;
		int i = pcInheritedFieldCount + 8;
		host.pcStateManager.accessingField(i);
		return host.hostAddress;
	}

	private static final void pcSethostAddress(PatternSubnetHost host,
			IPAddress hostAddress) {
		if (host.pcStateManager == null) {
			host.hostAddress = hostAddress;
			return;
		}
		host.pcStateManager.settingObjectField(host, pcInheritedFieldCount + 8,
				host.hostAddress, hostAddress, 0);
	}

	/**
	 * Index 9 for id is the same index pcCopyKeyFieldsFromObjectId uses for the key.
	 */
	private static final long pcGetid(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.id;
		int i = pcInheritedFieldCount + 9;
		host.pcStateManager.accessingField(i);
		return host.id;
	}

	private static final void pcSetid(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.id = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 9,
				host.id, value, 0);
	}

	private static final long pcGetpacketsInDst(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.packetsInDst;
		int i = pcInheritedFieldCount + 10;
		host.pcStateManager.accessingField(i);
		return host.packetsInDst;
	}

	private static final void pcSetpacketsInDst(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.packetsInDst = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 10,
				host.packetsInDst, value, 0);
	}

	private static final long pcGetpacketsInSrc(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.packetsInSrc;
		int i = pcInheritedFieldCount + 11;
		host.pcStateManager.accessingField(i);
		return host.packetsInSrc;
	}

	private static final void pcSetpacketsInSrc(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.packetsInSrc = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 11,
				host.packetsInSrc, value, 0);
	}

	private static final long pcGetpacketsOutDst(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.packetsOutDst;
		int i = pcInheritedFieldCount + 12;
		host.pcStateManager.accessingField(i);
		return host.packetsOutDst;
	}

	private static final void pcSetpacketsOutDst(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.packetsOutDst = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 12,
				host.packetsOutDst, value, 0);
	}

	private static final long pcGetpacketsOutSrc(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.packetsOutSrc;
		int i = pcInheritedFieldCount + 13;
		host.pcStateManager.accessingField(i);
		return host.packetsOutSrc;
	}

	private static final void pcSetpacketsOutSrc(PatternSubnetHost host, long value) {
		if (host.pcStateManager == null) {
			host.packetsOutSrc = value;
			return;
		}
		host.pcStateManager.settingLongField(host, pcInheritedFieldCount + 13,
				host.packetsOutSrc, value, 0);
	}

	private static final Pattern pcGetpattern(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.pattern;
		int i = pcInheritedFieldCount + 14;
		host.pcStateManager.accessingField(i);
		return host.pattern;
	}

	private static final void pcSetpattern(PatternSubnetHost host, Pattern pattern) {
		if (host.pcStateManager == null) {
			host.pattern = pattern;
			return;
		}
		host.pcStateManager.settingObjectField(host, pcInheritedFieldCount + 14,
				host.pattern, pattern, 0);
	}

	private static final SubnetSet pcGetset(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.set;
		int i = pcInheritedFieldCount + 15;
		host.pcStateManager.accessingField(i);
		return host.set;
	}

	private static final void pcSetset(PatternSubnetHost host, SubnetSet set) {
		if (host.pcStateManager == null) {
			host.set = set;
			return;
		}
		host.pcStateManager.settingObjectField(host, pcInheritedFieldCount + 15,
				host.set, set, 0);
	}

	private static final Subnet pcGetsubnet(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.subnet;
		int i = pcInheritedFieldCount + 16;
		host.pcStateManager.accessingField(i);
		return host.subnet;
	}

	private static final void pcSetsubnet(PatternSubnetHost host, Subnet subnet) {
		if (host.pcStateManager == null) {
			host.subnet = subnet;
			return;
		}
		host.pcStateManager.settingObjectField(host, pcInheritedFieldCount + 16,
				host.subnet, subnet, 0);
	}

	private static final Date pcGettime(PatternSubnetHost host) {
		if (host.pcStateManager == null)
			return host.time;
		int i = pcInheritedFieldCount + 17;
		host.pcStateManager.accessingField(i);
		return host.time;
	}

	private static final void pcSettime(PatternSubnetHost host, Date time) {
		if (host.pcStateManager == null) {
			host.time = time;
			return;
		}
		host.pcStateManager.settingObjectField(host, pcInheritedFieldCount + 17,
				host.time, time, 0);
	}

	/**
	 * Attached OpenJPA manager, or null when the instance is unmanaged. It is transient, so it is
	 * never written by Java serialization.
	 */
	protected transient StateManager pcStateManager;
	/**
	 * Lazily filled Class caches for the static initializers. They are declared above pcFieldTypes
	 * so their null initializers run first and do not wipe the values pcFieldTypes assigns.
	 */
	static Class iPAddressClass = null;
	static Class patternClass = null;
	static Class subnetSetClass = null;
	static Class subnetClass = null;
	static Class dateClass = null;
	static Class patternSubnetHostClass = null;

	/**
	 * Field order that defines every local index used by the switches and helpers: bytesInDst is 0
	 * and time is 17.
	 */
	private static String[] pcFieldNames = { "bytesInDst", "bytesInSrc", "bytesOutDst", "bytesOutSrc", "flowsInDst",
			"flowsInSrc", "flowsOutDst", "flowsOutSrc", "hostAddress", "id", "packetsInDst", "packetsInSrc",
			"packetsOutDst", "packetsOutSrc", "pattern", "set", "subnet", "time" };

	/**
	 * Parallel to pcFieldNames entry by entry: Long.TYPE for each primitive long, and the resolved
	 * Class for hostAddress, pattern, set, subnet and time.
	 */
	private static Class[] pcFieldTypes = { Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE,
			Long.TYPE, iPAddressClass != null ? iPAddressClass
					: (iPAddressClass = pcclsForName("rs.zendenix.icmynet.common.address.IPAddress")),
			Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE,
			patternClass != null ? patternClass
					: (patternClass = pcclsForName("rs.zendenix.icmynet.model.netflow.structure.Pattern")),
			subnetSetClass != null ? subnetSetClass
					: (subnetSetClass = pcclsForName("rs.zendenix.icmynet.model.netflow.structure.SubnetSet")),
			subnetClass != null ? subnetClass
					: (subnetClass = pcclsForName("rs.zendenix.icmynet.model.netflow.structure.Subnet")),
			dateClass != null ? dateClass : (dateClass = pcclsForName("java.util.Date")) };

	/**
	 * One flag byte for each of the 18 managed fields, passed unchanged to PCRegistry.
	 */
	private static byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26, 26 };
	/**
	 * Left null, so no persistent superclass is registered and no field of CommonEntity is counted
	 * as managed.
	 */
	private static Class pcPCSuperclass = null;

	static {
		// Runs after the static arrays above have their values, because Java initializes statics
		// in the order they appear; registration would see nulls otherwise.
		Class ownerClass;
		if (patternSubnetHostClass != null)
			ownerClass = patternSubnetHostClass;
		else
			ownerClass = patternSubnetHostClass = pcclsForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetHost");
		// Registers the names, types and flags with OpenJPA under the alias PatternSubnetHost.
		PCRegistry.register(ownerClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PatternSubnetHost", null);
	}

	/**
	 * Transient marker that serialization and detachment use; readObject sets it to DESERIALIZED.
	 */
	private transient Object pcDetachedState;

	/**
	 * Returns TRUE or FALSE from the StateManager when one is attached. Without one it guesses
	 * from the detached-state marker and the id, and returns null when it cannot decide.
	 */
	public Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached())
				return Boolean.TRUE;
			return Boolean.FALSE;
		}
		// A detached-state marker other than DESERIALIZED counts as detached.
		if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
			return Boolean.TRUE;
		// A non-zero id means the instance was saved before. For example, id 42 with no manager
		// yields TRUE.
		if (0 != this.id)
			return Boolean.TRUE;
		// Since pcisDetachedStateDefinitive returns false, any call that reaches here returns
		// null. An unmanaged instance with id 0 and no marker therefore gets null, not FALSE.
		if (!pcisDetachedStateDefinitive())
			return null;
		if (pcGetDetachedState() == null)
			return Boolean.FALSE;
		return null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Plain accessor for the marker; it never consults the StateManager.
	 */
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	/**
	 * Writes the non-transient fields with default serialization, so pcStateManager and
	 * pcDetachedState are left out.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException {
		// The serializing flag is taken before writing because the manager's answer belongs to
		// this write. When it was set, the marker is cleared only after the stream is written.
		boolean serializing = pcSerializing();
		stream.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);
	}

	/**
	 * Marks the instance as DESERIALIZED before its fields are read, so pcIsDetached does not
	 * treat the marker as proof of detachment and falls back to the id.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}

}
