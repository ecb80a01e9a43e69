/*
 * Holds one row of per-interface traffic totals for a NetFlow exporter: a timestamp, the exporter
 * address, the interface number and twelve counters of bytes, packets and flows, split into in/out
 * and init/resp pairs. It is an abstract JPA mapped superclass whose persistent state lives in
 * sixteen managed fields, and it implements the OpenJPA PersistenceCapable contract itself. Every
 * public getter and setter goes through a private static pcGet or pcSet helper, which uses the raw
 * field when no StateManager is attached and otherwise reports the read or hands the change to the
 * StateManager. A field's index is its position in pcFieldNames plus pcInheritedFieldCount, and
 * the static block registers that metadata with PCRegistry when the class loads.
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
 * As a mapped superclass it has no table of its own; under the table-per-class strategy each
 * concrete subclass maps these columns into its own table, and pcNewInstance below refuses to
 * build instances of this abstract type.
 */
@MappedSuperclass
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
abstract public class ExporterInterfaceTotal extends CommonEntity
		implements Serializable, org.apache.openjpa.enhance.PersistenceCapable {

	private static final long serialVersionUID = 1L;

	// ----------------------------------------------------------------------
	// region Persistent properties (columns)
	// ----------------------------------------------------------------------
	
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;
	
	/**
	 * Stored with both date and time parts; getTime overrides a CommonEntity method, so callers
	 * holding a CommonEntity read this field.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	@Persistent
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	@Column(name = "exporter")
	private IPAddress exporterAddress;

	/**
	 * Interface index on the exporter; together with the exporter address or exporterId it forms
	 * the series id built in getSeriesId.
	 */
	@Column(name = "interface")
	private int interfaceNumber;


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

	@Column(name = "byte_init")
	private long bytesInit;

	@Column(name = "byte_resp")
	private long bytesResp;

	@Column(name = "pack_init")
	private long packetsInit;

	@Column(name = "pack_resp")
	private long packetsResp;

	@Column(name = "flow_init")
	private long flowsInit;

	@Column(name = "flow_resp")
	private long flowsResp;

	// ----------------------------------------------------------------------
	// region Transient fields (not persistent)
	// ----------------------------------------------------------------------
	
	// Exporter ID required for series ID when we are plotting time series for
	// interfaces
	@Transient
	private Long exporterId;
	
	// ----------------------------------------------------------------------
	// region Public getters and setters
	// ----------------------------------------------------------------------
	
	public Long getId() {
		// Reads through pcGetid, so an attached StateManager is told about the access before the
		// value is returned.
		return pcGetid(this);
	}
	
	public void setId(Long id) {
        // Goes through pcSetid instead of assigning, so on a managed instance the change is routed
        // to the StateManager and tracked.
        pcSetid(this, id);
    }
	
	@Override
	public Date getTime() {
		// Like every getter here, this uses the pcGet helper rather than the field, so the access
		// is reported on managed instances.
		return pcGettime(this);
	}

	public void setTime(Date recorded) {
		pcSettime(this, recorded);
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
		// exporterId is set only through setExporterId and is not persisted, so rows loaded from
		// the database take this branch until it is called; e.g. interface 3 gives "[" + the
		// address text + "]3".
		if (this.exporterId == null) {
			return new StringBuilder("[")
					.append(pcGetexporterAddress(this)).append("]")
					.append(pcGetinterfaceNumber(this)).toString();
		} else {
			// With an exporterId of 12 and interface 3 the series id is "12-3"; the exporter
			// address plays no part in this form.
			return this.exporterId + "-" + pcGetinterfaceNumber(this);
		}
	}

	public void setExporterId(Long exporterId) {
		// Plain assignment: exporterId is not one of the managed fields, so no StateManager is
		// notified and pcClearFields leaves it unchanged.
		this.exporterId = exporterId;
	}

	public long getBytesInit() {
		return pcGetbytesInit(this);
	}

	public void setBytesInit(long bytesInit) {
		pcSetbytesInit(this, bytesInit);
	}

	public long getBytesResp() {
		return pcGetbytesResp(this);
	}

	public void setBytesResp(long bytesResp) {
		pcSetbytesResp(this, bytesResp);
	}

	public long getPacketsInit() {
		return pcGetpacketsInit(this);
	}

	public void setPacketsInit(long packetsInit) {
		pcSetpacketsInit(this, packetsInit);
	}

	public long getPacketsResp() {
		return pcGetpacketsResp(this);
	}

	public void setPacketsResp(long packetsResp) {
		pcSetpacketsResp(this, packetsResp);
	}

	public long getFlowsInit() {
		return pcGetflowsInit(this);
	}

	public void setFlowsInit(long flowsInit) {
		pcSetflowsInit(this, flowsInit);
	}

	public long getFlowsResp() {
		return pcGetflowsResp(this);
	}

	public void setFlowsResp(long flowsResp) {
		pcSetflowsResp(this, flowsResp);
	}

	public int pcGetEnhancementContractVersion() {
		// Reports to OpenJPA the contract version this class declares; nothing in this class reads
		// the number.
		return 1674154;
	}

	/**
	 * Cached Class references, filled lazily by the ternaries that call loadClass, so each class
	 * is looked up by name once and then reused.
	 */
	static Class java$util$Date;
	static Class class$rs$zendenix$icmynet$common$address$IPAddress;
	static Class java$lang$Long;
	static Class class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceTotal;
	/**
	 * Offset added to every local field index to form the absolute index the StateManager works
	 * with; local indexes 0 to 15 follow pcFieldNames.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
	 * lookups can run inside static field initializers and the static block, where checked
	 * exceptions cannot be thrown.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e
					.getMessage());
		}
	}

	/**
	 * Resets all sixteen managed fields to their Java defaults, 0 for the counters and interface
	 * and null for id, address and time; exporterId is not managed and keeps its value.
	 */
	protected void pcClearFields() {
		this.bytesIn = 0L;
		this.bytesInit = 0L;
		this.bytesOut = 0L;
		this.bytesResp = 0L;
		this.exporterAddress = null;
		this.flowsIn = 0L;
		this.flowsInit = 0L;
		this.flowsOut = 0L;
		this.flowsResp = 0L;
		this.id = null;
		this.interfaceNumber = 0;
		this.packetsIn = 0L;
		this.packetsInit = 0L;
		this.packetsOut = 0L;
		this.packetsResp = 0L;
		this.time = null;
	}

	/**
	 * The class is abstract and cannot supply a new instance of itself, so both pcNewInstance
	 * forms throw UserException instead of returning one.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager,
			Object objectId, boolean clearFields) {
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager,
			boolean clearFields) {
		throw new UserException();
	}

	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags (16 each) and the
		// number of switch cases below, or valid indexes would fall outside the switches.
		return 16;
	}

	public void pcReplaceField(int fieldIndex) {
		// Subtracting the inherited count turns the absolute index into a position in
		// pcFieldNames; e.g. with an offset of 3, index 7 gives i = 4, which is exporterAddress.
		int i = fieldIndex - pcInheritedFieldCount;

		// An index below the offset is not one of this class's fields and is rejected.
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			// Each case asks the StateManager for the new value with the replace method matching
			// the field's type and writes it straight into the field, bypassing the pcSet helpers
			// so the change is not reported back.
			this.bytesIn = this.pcStateManager.replaceLongField(this, fieldIndex);
			return;
		case 1:
			this.bytesInit = this.pcStateManager
					.replaceLongField(this, fieldIndex);
			return;
		case 2:
			this.bytesOut = this.pcStateManager
					.replaceLongField(this, fieldIndex);
			return;
		case 3:
			this.bytesResp = this.pcStateManager
					.replaceLongField(this, fieldIndex);
			return;
		case 4:
			// Object-typed fields come back as Object and are cast, so a value of the wrong type
			// throws ClassCastException here.
			this.exporterAddress = ((IPAddress) this.pcStateManager
					.replaceObjectField(this, fieldIndex));
			return;
		case 5:
			this.flowsIn = this.pcStateManager.replaceLongField(this, fieldIndex);
			return;
		case 6:
			this.flowsInit = this.pcStateManager.replaceLongField(this,
					fieldIndex);
			return;
		case 7:
			this.flowsOut = this.pcStateManager
					.replaceLongField(this, fieldIndex);
			return;
		case 8:
			this.flowsResp = this.pcStateManager.replaceLongField(this,
					fieldIndex);
			return;
		case 9:
			this.id = ((Long) this.pcStateManager.replaceObjectField(this,
					fieldIndex));
			return;
		case 10:
			this.interfaceNumber = this.pcStateManager
					.replaceIntField(this, fieldIndex);
			return;
		case 11:
			this.packetsIn = this.pcStateManager
					.replaceLongField(this, fieldIndex);
			return;
		case 12:
			this.packetsInit = this.pcStateManager.replaceLongField(this,
					fieldIndex);
			return;
		case 13:
			this.packetsOut = this.pcStateManager.replaceLongField(this,
					fieldIndex);
			return;
		case 14:
			this.packetsResp = this.pcStateManager.replaceLongField(this,
					fieldIndex);
			return;
		case 15:
			this.time = ((Date) this.pcStateManager.replaceObjectField(this,
					fieldIndex));
			return;
		}
		// Reached only when i is 16 or more, past this class's last field.
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] fieldIndices) {
		// Applies pcReplaceField in array order; an invalid index throws midway, leaving the
		// earlier fields already replaced.
		for (int i = 0; i < fieldIndices.length; ++i)
			pcReplaceField(fieldIndices[i]);
	}

	public void pcProvideField(int fieldIndex) {
		// Same index arithmetic as pcReplaceField, but in the other direction: each case hands the
		// current raw value to the StateManager through the provided method for its type.
		int i = fieldIndex - pcInheritedFieldCount;

		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			this.pcStateManager.providedLongField(this, fieldIndex, this.bytesIn);
			return;
		case 1:
			this.pcStateManager
					.providedLongField(this, fieldIndex, this.bytesInit);
			return;
		case 2:
			this.pcStateManager
					.providedLongField(this, fieldIndex, this.bytesOut);
			return;
		case 3:
			this.pcStateManager.providedLongField(this, fieldIndex,
					this.bytesResp);
			return;
		case 4:
			this.pcStateManager.providedObjectField(this, fieldIndex,
					this.exporterAddress);
			return;
		case 5:
			this.pcStateManager.providedLongField(this, fieldIndex, this.flowsIn);
			return;
		case 6:
			this.pcStateManager
					.providedLongField(this, fieldIndex, this.flowsInit);
			return;
		case 7:
			this.pcStateManager
					.providedLongField(this, fieldIndex, this.flowsOut);
			return;
		case 8:
			this.pcStateManager
					.providedLongField(this, fieldIndex, this.flowsResp);
			return;
		case 9:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.id);
			return;
		case 10:
			this.pcStateManager.providedIntField(this, fieldIndex,
					this.interfaceNumber);
			return;
		case 11:
			this.pcStateManager.providedLongField(this, fieldIndex,
					this.packetsIn);
			return;
		case 12:
			this.pcStateManager.providedLongField(this, fieldIndex,
					this.packetsInit);
			return;
		case 13:
			this.pcStateManager.providedLongField(this, fieldIndex,
					this.packetsOut);
			return;
		case 14:
			this.pcStateManager.providedLongField(this, fieldIndex,
					this.packetsResp);
			return;
		case 15:
			this.pcStateManager.providedObjectField(this, fieldIndex, this.time);
			return;
		}
		// Indexes past the sixteenth field are rejected, as in pcReplaceField.
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; ++i)
			pcProvideField(fieldIndices[i]);
	}

	/**
	 * Copies one raw field from another instance by local index without going through either
	 * StateManager; pcCopyFields checks beforehand that both instances share one.
	 */
	protected void pcCopyField(ExporterInterfaceTotal total,
			int fieldIndex) {
		int i = fieldIndex - pcInheritedFieldCount;

		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			this.bytesIn = total.bytesIn;
			return;
		case 1:
			this.bytesInit = total.bytesInit;
			return;
		case 2:
			this.bytesOut = total.bytesOut;
			return;
		case 3:
			this.bytesResp = total.bytesResp;
			return;
		case 4:
			this.exporterAddress = total.exporterAddress;
			return;
		case 5:
			this.flowsIn = total.flowsIn;
			return;
		case 6:
			this.flowsInit = total.flowsInit;
			return;
		case 7:
			this.flowsOut = total.flowsOut;
			return;
		case 8:
			this.flowsResp = total.flowsResp;
			return;
		case 9:
			this.id = total.id;
			return;
		case 10:
			this.interfaceNumber = total.interfaceNumber;
			return;
		case 11:
			this.packetsIn = total.packetsIn;
			return;
		case 12:
			this.packetsInit = total.packetsInit;
			return;
		case 13:
			this.packetsOut = total.packetsOut;
			return;
		case 14:
			this.packetsResp = total.packetsResp;
			return;
		case 15:
			this.time = total.time;
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object source, int[] fieldIndices) {
		// The cast throws ClassCastException if source is not an ExporterInterfaceTotal.
		ExporterInterfaceTotal other = (ExporterInterfaceTotal) source;

		// Copying is allowed only between instances attached to the same StateManager, which must
		// not be null; this check runs first, so two unmanaged instances pass it and then fail
		// with IllegalStateException.
		if (other.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; ++i)
			pcCopyField(other, fieldIndices[i]);
	}

	public Object pcGetGenericContext() {
		// Like the other status queries below, this gives a neutral answer, null or false, when no
		// StateManager is attached instead of failing.
		return (this.pcStateManager == null) ? null : this.pcStateManager
				.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return (this.pcStateManager == null) ? null : this.pcStateManager
				.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return (this.pcStateManager == null) ? false : this.pcStateManager
				.isDeleted();
	}

	public boolean pcIsDirty() {
		// An unmanaged instance is never reported dirty.
		if (this.pcStateManager == null)
			return false;
		StateManager stateManager = this.pcStateManager;
		// Lets RedefinitionHelper run its dirty check against the StateManager before the dirty
		// flag is read.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		return (this.pcStateManager == null) ? false : this.pcStateManager
				.isNew();
	}

	public boolean pcIsPersistent() {
		return (this.pcStateManager == null) ? false : this.pcStateManager
				.isPersistent();
	}

	public boolean pcIsTransactional() {
		return (this.pcStateManager == null) ? false : this.pcStateManager
				.isTransactional();
	}

	public boolean pcSerializing() {
		return (this.pcStateManager == null) ? false : this.pcStateManager
				.serializing();
	}

	public void pcDirty(String fieldName) {
		if (this.pcStateManager == null)
			return;
		// Marks the named field dirty; with no StateManager the call does nothing.
		this.pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		return (this.pcStateManager == null) ? null : this.pcStateManager
				.getVersion();
	}

	public void pcReplaceStateManager(StateManager stateManager)
			throws SecurityException {
		// An attached StateManager decides the replacement itself and returns the one to keep;
		// only an unmanaged instance stores the argument directly.
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager
					.replaceStateManager(stateManager);
		} else
			this.pcStateManager = stateManager;
	}

	/**
	 * Transient, so Java serialization never writes the StateManager and a deserialized copy
	 * starts unmanaged.
	 */
	protected transient StateManager pcStateManager;

	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier,
			Object objectId) {
		// Key fields are never copied into an object id by this class; both forms throw
		// InternalException.
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer,
			Object objectId) {
		// The id must be a LongId or the cast fails; its long value is boxed and stored under
		// absolute index 9 plus the offset, the id field, e.g. a LongId of 42 stores Long 42 at
		// index 9 when the offset is 0.
		LongId longId = (LongId) objectId;
		consumer.storeObjectField(9 + pcInheritedFieldCount, new Long(
				longId.getId()));
	}

	public void pcCopyKeyFieldsFromObjectId(Object objectId) {
		LongId longId = (LongId) objectId;
		// Writes the raw id field without notifying any StateManager.
		this.id = new Long(longId.getId());
	}

	public Class pcGetIDOwningClass() {
		// Resolves this class by name on the first call and caches it in the static field for
		// later calls.
		return ((class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceTotal != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceTotal
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceTotal = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotal")));
	}

	public Object pcNewObjectIdInstance(Object key) {
		// The key must be a String, from which LongId builds the id; any other type throws
		// ClassCastException.
		return new LongId(pcGetIDOwningClass(), (String) key);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Uses the raw id field rather than pcGetid, so building the id reports no field access.
		return new LongId(pcGetIDOwningClass(), this.id);
	}

	/**
	 * Pattern shared by every pcGet helper: an unmanaged instance reads the field directly, a
	 * managed one first calls accessingField with the absolute index so the StateManager can act
	 * before the value is read.
	 */
	private static final long pcGetbytesIn(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.bytesIn;
		}
		// Local index 0 is bytesIn, the first entry of pcFieldNames.
		int i = pcInheritedFieldCount + 0;
		total.pcStateManager.accessingField(i);
		return total.bytesIn;
	}

	/**
	 * Pattern shared by every pcSet helper: without a StateManager the field is assigned directly;
	 * with one, the old and new values go to the typed setting method and this helper does not
	 * assign the field itself.
	 */
	private static final void pcSetbytesIn(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.bytesIn = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 0, total.bytesIn,
				value, 0);
	}

	private static final long pcGetbytesInit(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.bytesInit;
		}
		int i = pcInheritedFieldCount + 1;
		total.pcStateManager.accessingField(i);
		return total.bytesInit;
	}

	private static final void pcSetbytesInit(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.bytesInit = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 1, total.bytesInit,
				value, 0);
	}

	private static final long pcGetbytesOut(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.bytesOut;
		}
		int i = pcInheritedFieldCount + 2;
		total.pcStateManager.accessingField(i);
		return total.bytesOut;
	}

	private static final void pcSetbytesOut(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.bytesOut = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 2, total.bytesOut,
				value, 0);
	}

	private static final long pcGetbytesResp(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.bytesResp;
		}
		int i = pcInheritedFieldCount + 3;
		total.pcStateManager.accessingField(i);
		return total.bytesResp;
	}

	private static final void pcSetbytesResp(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.bytesResp = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 3, total.bytesResp,
				value, 0);
	}

	/**
	 * Reference fields follow the same pattern; the IPAddress returned is the stored reference
	 * itself.
	 */
	private static final IPAddress pcGetexporterAddress(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.exporterAddress;
		}
		int i = pcInheritedFieldCount + 4;
		total.pcStateManager.accessingField(i);
		return total.exporterAddress;
	}

	private static final void pcSetexporterAddress(
			ExporterInterfaceTotal total,
			IPAddress value) {
		if (total.pcStateManager == null) {
			total.exporterAddress = value;
			return;
		}
		// Object fields use settingObjectField, passing the current reference as the old value.
		total.pcStateManager.settingObjectField(total,
				pcInheritedFieldCount + 4, total.exporterAddress,
				value, 0);
	}

	private static final long pcGetflowsIn(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.flowsIn;
		}
		int i = pcInheritedFieldCount + 5;
		total.pcStateManager.accessingField(i);
		return total.flowsIn;
	}

	private static final void pcSetflowsIn(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.flowsIn = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 5, total.flowsIn,
				value, 0);
	}

	private static final long pcGetflowsInit(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.flowsInit;
		}
		int i = pcInheritedFieldCount + 6;
		total.pcStateManager.accessingField(i);
		return total.flowsInit;
	}

	private static final void pcSetflowsInit(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.flowsInit = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 6, total.flowsInit,
				value, 0);
	}

	private static final long pcGetflowsOut(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.flowsOut;
		}
		int i = pcInheritedFieldCount + 7;
		total.pcStateManager.accessingField(i);
		return total.flowsOut;
	}

	private static final void pcSetflowsOut(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.flowsOut = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 7, total.flowsOut,
				value, 0);
	}

	private static final long pcGetflowsResp(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.flowsResp;
		}
		int i = pcInheritedFieldCount + 8;
		total.pcStateManager.accessingField(i);
		return total.flowsResp;
	}

	private static final void pcSetflowsResp(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.flowsResp = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 8, total.flowsResp,
				value, 0);
	}

	private static final Long pcGetid(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.id;
		}
		// Index 9 is the same slot pcCopyKeyFieldsFromObjectId fills from a LongId.
		int i = pcInheritedFieldCount + 9;
		total.pcStateManager.accessingField(i);
		return total.id;
	}

	private static final void pcSetid(ExporterInterfaceTotal total, Long value) {
		if (total.pcStateManager == null) {
			total.id = value;
			return;
		}
		total.pcStateManager.settingObjectField(total,
				pcInheritedFieldCount + 9, total.id, value, 0);
	}

	private static final int pcGetinterfaceNumber(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.interfaceNumber;
		}
		int i = pcInheritedFieldCount + 10;
		total.pcStateManager.accessingField(i);
		return total.interfaceNumber;
	}

	private static final void pcSetinterfaceNumber(
			ExporterInterfaceTotal total, int value) {
		if (total.pcStateManager == null) {
			total.interfaceNumber = value;
			return;
		}
		// The int field uses settingIntField; every counter uses settingLongField instead.
		total.pcStateManager.settingIntField(total,
				pcInheritedFieldCount + 10, total.interfaceNumber,
				value, 0);
	}

	private static final long pcGetpacketsIn(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.packetsIn;
		}
		int i = pcInheritedFieldCount + 11;
		total.pcStateManager.accessingField(i);
		return total.packetsIn;
	}

	private static final void pcSetpacketsIn(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.packetsIn = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 11, total.packetsIn,
				value, 0);
	}

	private static final long pcGetpacketsInit(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.packetsInit;
		}
		int i = pcInheritedFieldCount + 12;
		total.pcStateManager.accessingField(i);
		return total.packetsInit;
	}

	private static final void pcSetpacketsInit(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.packetsInit = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 12, total.packetsInit,
				value, 0);
	}

	private static final long pcGetpacketsOut(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.packetsOut;
		}
		int i = pcInheritedFieldCount + 13;
		total.pcStateManager.accessingField(i);
		return total.packetsOut;
	}

	private static final void pcSetpacketsOut(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.packetsOut = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 13, total.packetsOut,
				value, 0);
	}

	private static final long pcGetpacketsResp(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.packetsResp;
		}
		int i = pcInheritedFieldCount + 14;
		total.pcStateManager.accessingField(i);
		return total.packetsResp;
	}

	private static final void pcSetpacketsResp(ExporterInterfaceTotal total,
			long value) {
		if (total.pcStateManager == null) {
			total.packetsResp = value;
			return;
		}
		total.pcStateManager.settingLongField(total,
				pcInheritedFieldCount + 14, total.packetsResp,
				value, 0);
	}

	private static final Date pcGettime(ExporterInterfaceTotal total) {
		if (total.pcStateManager == null) {
			return total.time;
		}
		// Index 15 is the last slot, so each local index from 0 to 15 maps to exactly one getter
		// and setter pair.
		int i = pcInheritedFieldCount + 15;
		total.pcStateManager.accessingField(i);
		return total.time;
	}

	private static final void pcSettime(ExporterInterfaceTotal total,
			Date value) {
		if (total.pcStateManager == null) {
			total.time = value;
			return;
		}
		total.pcStateManager.settingObjectField(total,
				pcInheritedFieldCount + 15, total.time,
				value, 0);
	}

	public Boolean pcIsDetached() {
		// With a StateManager its answer decides; otherwise detached state set to anything but the
		// DESERIALIZED marker, or a non-null id, counts as detached, and null means the state
		// cannot be told.
		if (this.pcStateManager != null) {
			Boolean isDetached = this.pcStateManager.isDetached();
			if (isDetached.booleanValue())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		} else if (pcGetDetachedState() != null
				&& pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
			return Boolean.TRUE;
		else if (id != null)
			return Boolean.TRUE;
		else if (pcisDetachedStateDefinitive())
			return pcGetDetachedState() == null ? Boolean.FALSE : null;
		return null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		// Holds whatever detached state OpenJPA passes in; the only values this class sets itself
		// are null and the DESERIALIZED marker.
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object loadedFields) {
		this.pcDetachedState = loadedFields;
	}

	/**
	 * Transient, so defaultWriteObject skips it and readObject sets it explicitly instead.
	 */
	private transient Object pcDetachedState;

	private void writeObject(ObjectOutputStream out) throws IOException {
		// Asks the StateManager before writing; an unmanaged instance reports false, so its
		// detached state is left as it was after the write.
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		// The marker is set before the fields are read, so the restored copy carries DESERIALIZED,
		// which pcIsDetached does not take as proof of detachment and falls back to checking id.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	/**
	 * Defines the local field indexes: a name's position here is the number used in every switch
	 * and pcGet/pcSet helper, in alphabetical order, so adding a field shifts every later index.
	 */
	private static final String[] pcFieldNames = { "bytesIn", "bytesInit",
			"bytesOut", "bytesResp", "exporterAddress", "flowsIn",
			"flowsInit", "flowsOut", "flowsResp", "id", "interfaceNumber",
			"packetsIn", "packetsInit", "packetsOut", "packetsResp", "time" };

	/**
	 * Parallel to pcFieldNames: long counters use the primitive Long.TYPE, interfaceNumber uses
	 * Integer.TYPE and id uses the boxed java.lang.Long class, matching the declared field types.
	 */
	private static final Class[] pcFieldTypes = {
			Long.TYPE,
			Long.TYPE,
			Long.TYPE,
			Long.TYPE,
			(class$rs$zendenix$icmynet$common$address$IPAddress != null) ? class$rs$zendenix$icmynet$common$address$IPAddress
					: (class$rs$zendenix$icmynet$common$address$IPAddress = loadClass("rs.zendenix.icmynet.common.address.IPAddress")),
			Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE,
			(java$lang$Long != null) ? java$lang$Long : (java$lang$Long = loadClass("java.lang.Long")),
			Integer.TYPE, Long.TYPE, Long.TYPE, Long.TYPE, Long.TYPE,
			(java$util$Date != null) ? java$util$Date : (java$util$Date = loadClass("java.util.Date")) };

	/**
	 * One flag byte per managed field, all with the same value; the length must stay 16 to line up
	 * with the names and types.
	 */
	private static final byte[] pcFieldFlags = { 26, 26, 26, 26, 26, 26, 26,
			26, 26, 26, 26, 26, 26, 26, 26, 26 };

	private static Class pcPCSuperclass;

	// registers the persistent field metadata of this class with OpenJPA
	static {
		// Registration needs pcFieldNames, pcFieldTypes and pcFieldFlags already built, which
		// holds because static initializers run in textual order and this block comes after them.
		PCRegistry.register(((class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceTotal != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceTotal
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceTotal = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceTotal"))), pcFieldNames,
				pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"ExporterInterfaceTotal", null);
	}
}
