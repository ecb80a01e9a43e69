/*
 * Abstract JPA mapped superclass for a per-exporter, per-AS traffic record. It holds the exporter
 * address, the AS number, the linked AsInfo, a timestamp and source/destination byte, packet and
 * flow counts. The class implements OpenJPA's PersistenceCapable contract by hand. Each public
 * accessor goes through a private static pcGet/pcSet helper that defers to the attached
 * StateManager when there is one. Field indexes 0 to 10, in alphabetical name order, tie together
 * pcFieldNames, pcFieldTypes, the replace/provide/copy switches and the accessor helpers, so all
 * of them must change together.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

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

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.Strategy;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.AsInfo;
import rs.zendenix.icmynet.model.netflow.CommonEntity;
import rs.zendenix.icmynet.model.netflow.alarm.NetFlowAlarmVolumeThresholds;
import rs.zendenix.icmynet.model.netflow.annotation.MapsTo;

/**
 * With TABLE_PER_CLASS inheritance, each concrete subclass gets its own table carrying all of
 * these columns.
 */
@MappedSuperclass
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
abstract public class ExporterDeviceAS extends CommonEntity implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * The database assigns the identity value on insert, so id stays null on a new object until it
	 * is persisted.
	 */
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
    
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;
	
	/**
	 * The named Strategy class controls how the IPAddress value is stored in the exporter column.
	 */
	@Persistent @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy") @Column(name="exporter")
	private IPAddress exporterAddress;

	/**
	 * The plain asNumber field and the as relation below both name column "as", so the AS number
	 * is also the join key to AsInfo.
	 */
	@Column(name="as") 
	private int asNumber;
	
	/**
	 * MapsTo links this counter to the BYTES_SRC volume threshold in NetFlowAlarmVolumeThresholds;
	 * bytesDst is linked to BYTES_DST the same way.
	 */
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_SRC) @Column(name="byte_src") 
	private Long bytesSrc;
	
	@MapsTo(target = NetFlowAlarmVolumeThresholds.BYTES_DST) @Column(name="byte_dst") 
	private Long bytesDst;
	
	@Column(name="pack_src") 
	private Long packetsSrc;
	
	@Column(name="pack_dst") 
	private Long packetsDst;
	
	@Column(name="flow_src") 
	private Long flowsSrc;
	
	@Column(name="flow_dst") 
	private Long flowsDst;

	@OneToOne @JoinColumn(name="as")
	private AsInfo as;

	public ExporterDeviceAS(){
	}

	/**
	 * Like every public accessor here, this goes through the matching pc helper rather than the
	 * field, so a managed instance's state manager sees each read and write.
	 */
	public Long getId() {
		return pcGetid(this);
	}

	public void setId(Long id) {
		pcSetid(this, id);
	}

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

	public int getAsNumber() {
		return pcGetasNumber(this);
	}

	public void setAsNumber(int asNumber) {
		pcSetasNumber(this, asNumber);
	}

	public Long getBytesSrc() {
		return pcGetbytesSrc(this);
	}

	public void setBytesSrc(Long bytesSrc) {
		pcSetbytesSrc(this, bytesSrc);
	}

	public Long getBytesDst() {
		return pcGetbytesDst(this);
	}

	public void setBytesDst(Long bytesDst) {
		pcSetbytesDst(this, bytesDst);
	}

	public Long getPacketsSrc() {
		return pcGetpacketsSrc(this);
	}

	public void setPacketsSrc(Long packetsSrc) {
		pcSetpacketsSrc(this, packetsSrc);
	}

	public Long getPacketsDst() {
		return pcGetpacketsDst(this);
	}

	public void setPacketsDst(Long packetsDst) {
		pcSetpacketsDst(this, packetsDst);
	}

	public Long getFlowsSrc() {
		return pcGetflowsSrc(this);
	}

	public void setFlowsSrc(Long flowsSrc) {
		pcSetflowsSrc(this, flowsSrc);
	}

	public Long getFlowsDst() {
		return pcGetflowsDst(this);
	}

	public void setFlowsDst(Long flowsDst) {
		pcSetflowsDst(this, flowsDst);
	}

	public AsInfo getAs() {
		return pcGetas(this);
	}

	public void setAs(AsInfo as) {
		pcSetas(this, as);
	}

	/**
	 * Series are keyed by AS number.
	 */
	public Object getSeriesId() {
		// Returns the AS number boxed as an Integer, so records with equal AS numbers fall into
		// the same series; the read still goes through the managed accessor.
		return pcGetasNumber(this);
	}
	
		/**
		 * The constant is reported to OpenJPA as the enhancement contract version and is not used
		 * elsewhere in this class.
		 */
		public int pcGetEnhancementContractVersion() {
			return 1674154;
		}
		/**
		 * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lazy class
		 * lookups in static initializers need no try/catch.
		 */
		static Class classForName(String className) {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		/**
		 * Resets every managed field to its Java default (null, or 0 for the int asNumber).
		 */
		protected void pcClearFields() {
			as = null;
			asNumber = 0;
			bytesDst = null;
			bytesSrc = null;
			exporterAddress = null;
			flowsDst = null;
			flowsSrc = null;
			id = null;
			packetsDst = null;
			packetsSrc = null;
			time = null;
			
		}
		/**
		 * The class is abstract, so both pcNewInstance overloads throw UserException instead of
		 * creating an instance.
		 */
		public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
				boolean clear) {
			throw new org.apache.openjpa.util.UserException();
		}
		public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
			throw new org.apache.openjpa.util.UserException();
		}
		/**
		 * Must match the length of pcFieldNames, pcFieldTypes and pcFieldFlags, and the highest
		 * switch case plus one.
		 */
		protected static int pcGetManagedFieldCount() {
			return 11;
		}
		/**
		 * Loads one field from the state manager by absolute index; for example, pcReplaceField(7)
		 * sets id from replaceObjectField, and asNumber alone uses replaceIntField.
		 */
		public void pcReplaceField(int idx) {
			// pcInheritedFieldCount is 0 here, so absolute and local indexes are the same.
			switch (idx-pcInheritedFieldCount) {
				case 0:
					as = (AsInfo) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 1:
					asNumber = pcStateManager.replaceIntField(this, idx+0);
					return;
				case 2:
					bytesDst = (Long) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 3:
					bytesSrc = (Long) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 4:
					exporterAddress = (IPAddress) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 5:
					flowsDst = (Long) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 6:
					flowsSrc = (Long) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 7:
					id = (Long) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 8:
					packetsDst = (Long) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 9:
					packetsSrc = (Long) pcStateManager.replaceObjectField(this, idx+0);
					return;
				case 10:
					time = (Date) pcStateManager.replaceObjectField(this, idx+0);
					return;
			}
			// Any index outside 0 to 10 falls out of the switch and ends here.
			throw new IllegalArgumentException();
			
		}
		
		/**
		 * Replaces the listed fields in array order; an empty array does nothing.
		 */
		public void pcReplaceFields(int[] fields) {
			for (int i=0; i<fields.length; i++)
			pcReplaceField(fields[i]);
			
		}
		/**
		 * The mirror of pcReplaceField: it hands the current value of one field to the state
		 * manager, using the same index table.
		 */
		public void pcProvideField(int idx) {
			switch (idx-pcInheritedFieldCount) {
				case 0:
					pcStateManager.providedObjectField(this, idx+0, as);
					return;
				case 1:
					pcStateManager.providedIntField(this, idx+0, asNumber);
					return;
				case 2:
					pcStateManager.providedObjectField(this, idx+0, bytesDst);
					return;
				case 3:
					pcStateManager.providedObjectField(this, idx+0, bytesSrc);
					return;
				case 4:
					pcStateManager.providedObjectField(this, idx+0, exporterAddress);
					return;
				case 5:
					pcStateManager.providedObjectField(this, idx+0, flowsDst);
					return;
				case 6:
					pcStateManager.providedObjectField(this, idx+0, flowsSrc);
					return;
				case 7:
					pcStateManager.providedObjectField(this, idx+0, id);
					return;
				case 8:
					pcStateManager.providedObjectField(this, idx+0, packetsDst);
					return;
				case 9:
					pcStateManager.providedObjectField(this, idx+0, packetsSrc);
					return;
				case 10:
					pcStateManager.providedObjectField(this, idx+0, time);
					return;
			}
			throw new IllegalArgumentException();
			
		}
		public void pcProvideFields(int[] fields) {
			for (int i=0; i<fields.length; i++)
				pcProvideField(fields[i]);
		}
		
		/**
		 * Copies one field directly from another instance of this class, reading its raw fields
		 * rather than its accessors, so no state manager callbacks fire.
		 */
		protected void pcCopyField(ExporterDeviceAS  inst, int idx) {
			switch (idx-pcInheritedFieldCount) {
			case 0:
				as = inst.as;
				return;
			case 1:
				asNumber = inst.asNumber;
				return;
			case 2:
				bytesDst = inst.bytesDst;
				return;
			case 3:
				bytesSrc = inst.bytesSrc;
				return;
			case 4:
				exporterAddress = inst.exporterAddress;
				return;
			case 5:
				flowsDst = inst.flowsDst;
				return;
			case 6:
				flowsSrc = inst.flowsSrc;
				return;
			case 7:
				id = inst.id;
				return;
			case 8:
				packetsDst = inst.packetsDst;
				return;
			case 9:
				packetsSrc = inst.packetsSrc;
				return;
			case 10:
				time = inst.time;
				return;
		}
		throw new IllegalArgumentException();
	}
	
	/**
	 * The argument must be an ExporterDeviceAS, or the cast throws ClassCastException.
	 */
	public void pcCopyFields(Object obj, int[] fields) {
		ExporterDeviceAS inst = (ExporterDeviceAS) obj;
		// Copying is allowed only between instances managed by the same state manager.
		if (inst.pcStateManager!=pcStateManager)
			throw new IllegalArgumentException();
		// Because of the check above, this also rejects the case where both instances are
		// unmanaged.
		if (pcStateManager==null)
			throw new IllegalStateException();
		int i = 0;
		int count = fields.length;
		while (i<count)
			pcCopyField(inst, fields[i++]);
	}
	
	public Object pcGetGenericContext() {
		if (pcStateManager==null)
			return null;
		return pcStateManager.getGenericContext();
	}
	
	public Object pcFetchObjectId() {
		if (pcStateManager==null)
			return null;
		return pcStateManager.fetchObjectId();
	}
	
	
	public boolean pcIsDeleted() {
		if (pcStateManager==null)
			return false;
		return pcStateManager.isDeleted();
	}
	
	/**
	 * Returns false when unmanaged; otherwise it runs RedefinitionHelper's dirty check on the
	 * manager before reading its dirty flag.
	 */
	public boolean pcIsDirty() {
		if (pcStateManager==null)
			return false;
		org.apache.openjpa.enhance.StateManager $pcSM = pcStateManager;
		org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck($pcSM);
		return pcStateManager.isDirty();
	}
	
	public boolean pcIsNew() {
		if (pcStateManager==null)
			return false;
		return pcStateManager.isNew();
	}
	
	public boolean pcIsPersistent() {
		if (pcStateManager==null)
			return false;
		return pcStateManager.isPersistent();
	}
	
	public boolean pcIsTransactional() {
		if (pcStateManager==null)
			return false;
		return pcStateManager.isTransactional();
	}
	
	public boolean pcSerializing() {
		if (pcStateManager==null)
			return false;
		return pcStateManager.serializing();
	}
	
	public void pcDirty(String field) {
		if (pcStateManager==null)
			return;
		pcStateManager.dirty(field);
	}
	
	public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
		return pcStateManager;
	}
	
	
	public Object pcGetVersion() {
		if (pcStateManager==null)
			return null;
		return pcStateManager.getVersion();
	}
	
	/**
	 * An existing manager decides what replaces it, through replaceStateManager; only an unmanaged
	 * instance takes the new manager directly.
	 */
	public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager replacingStateManager) throws SecurityException {
		if (pcStateManager!=null)
			pcStateManager = pcStateManager.replaceStateManager(replacingStateManager);
		else
			pcStateManager = replacingStateManager;
	}
	
	/**
	 * Both pcCopyKeyFieldsToObjectId overloads throw InternalException and never copy anything.
	 */
	public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs, Object obj) {
		throw new org.apache.openjpa.util.InternalException();
	}
	
	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new org.apache.openjpa.util.InternalException();
	}
	
	/**
	 * Expects a LongId and stores its value through the consumer at field index 7, which is id.
	 */
	public void pcCopyKeyFieldsFromObjectId(
			org.apache.openjpa.enhance.FieldConsumer fc, Object obj) {
		org.apache.openjpa.util.LongId  $oid = (org.apache.openjpa.util.LongId) obj;
		fc.storeObjectField(7+pcInheritedFieldCount, new java.lang.Long($oid.getId()));
	}
	
	/**
	 * Same as the overload above, but assigns id directly without a field consumer.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		org.apache.openjpa.util.LongId  $oid = (org.apache.openjpa.util.LongId) obj;
		id = new java.lang.Long($oid.getId());
	}
	
	
	public Class pcGetIDOwningClass() {
		// Looks the class up by name once and caches it in exporterDeviceASClass; later calls
		// return the cached value.
		return (exporterDeviceASClass!=null?exporterDeviceASClass:(exporterDeviceASClass=classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceAS")));
		}
	
	
	/**
	 * Casts the argument to String and builds a LongId for this class from it; any other argument
	 * type throws ClassCastException.
	 */
	public Object pcNewObjectIdInstance(Object obj) {
		return new org.apache.openjpa.util.LongId(pcGetIDOwningClass(), (String) obj);
	}
	
	/**
	 * Builds the object id from the current id, which is still null before the database has
	 * assigned one.
	 */
	public Object pcNewObjectIdInstance() {
		return new org.apache.openjpa.util.LongId(pcGetIDOwningClass(), id);
	}
	
	/**
	 * Unmanaged instances read the field directly; managed ones first tell the manager which field
	 * index is being read, so it can load that field before it is returned.
	 */
	private static final rs.zendenix.icmynet.model.mapping.AsInfo pcGetas(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.as;
		inst.pcStateManager.accessingField(0+pcInheritedFieldCount);
		return inst.as;
	}
	
	/**
	 * Unmanaged instances assign directly; managed ones leave the assignment to the state manager.
	 */
	private static final void pcSetas(ExporterDeviceAS  inst, rs.zendenix.icmynet.model.mapping.AsInfo val) {
		if (inst.pcStateManager==null) {
			inst.as = val;
			return;
		}
		// Passes the field index, the old value and the new value, so the manager can track the
		// change.
		inst.pcStateManager.settingObjectField(inst, 0+pcInheritedFieldCount, inst.as, val, 0);
	}
	
	/**
	 * asNumber is the only int field, so it uses the int variants accessingField/settingIntField
	 * paths rather than the object ones.
	 */
	private static final int pcGetasNumber(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.asNumber;
		inst.pcStateManager.accessingField(1+pcInheritedFieldCount);
		return inst.asNumber;
	}
	
	private static final void pcSetasNumber(ExporterDeviceAS  inst, int val) {
		if (inst.pcStateManager==null) {
			inst.asNumber = val;
			return;
		}
		inst.pcStateManager.settingIntField(inst, 1+pcInheritedFieldCount, inst.asNumber, val, 0);
	}
	
	private static final java.lang.Long pcGetbytesDst(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.bytesDst;
		inst.pcStateManager.accessingField(2+pcInheritedFieldCount);
		return inst.bytesDst;
	}
	
	private static final void pcSetbytesDst(ExporterDeviceAS  inst, java.lang.Long val) {
		if (inst.pcStateManager==null) {
			inst.bytesDst = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 2+pcInheritedFieldCount, inst.bytesDst, val, 0);
	}
	
	private static final java.lang.Long pcGetbytesSrc(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.bytesSrc;
		inst.pcStateManager.accessingField(3+pcInheritedFieldCount);
		return inst.bytesSrc;
	}
	
	private static final void pcSetbytesSrc(ExporterDeviceAS  inst, java.lang.Long val) {
		if (inst.pcStateManager==null) {
			inst.bytesSrc = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 3+pcInheritedFieldCount, inst.bytesSrc, val, 0);
	}
	
	private static final rs.zendenix.icmynet.common.address.IPAddress pcGetexporterAddress(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.exporterAddress;
		inst.pcStateManager.accessingField(4+pcInheritedFieldCount);
		return inst.exporterAddress;
	}
	
	private static final void pcSetexporterAddress(ExporterDeviceAS  inst, rs.zendenix.icmynet.common.address.IPAddress val) {
		if (inst.pcStateManager==null) {
			inst.exporterAddress = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 4+pcInheritedFieldCount, inst.exporterAddress, val, 0);
	}
	
	private static final java.lang.Long pcGetflowsDst(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.flowsDst;
		inst.pcStateManager.accessingField(5+pcInheritedFieldCount);
		return inst.flowsDst;
	}
	
	private static final void pcSetflowsDst(ExporterDeviceAS  inst, java.lang.Long val) {
		if (inst.pcStateManager==null) {
			inst.flowsDst = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 5+pcInheritedFieldCount, inst.flowsDst, val, 0);
	}
	
	private static final java.lang.Long pcGetflowsSrc(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.flowsSrc;
		inst.pcStateManager.accessingField(6+pcInheritedFieldCount);
		return inst.flowsSrc;
	}
	
	private static final void pcSetflowsSrc(ExporterDeviceAS  inst, java.lang.Long val) {
		if (inst.pcStateManager==null) {
			inst.flowsSrc = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 6+pcInheritedFieldCount, inst.flowsSrc, val, 0);
	}
	
	/**
	 * The id helpers use index 7, the same slot pcCopyKeyFieldsFromObjectId fills.
	 */
	private static final java.lang.Long pcGetid(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.id;
		inst.pcStateManager.accessingField(7+pcInheritedFieldCount);
		return inst.id;
	}
	
	private static final void pcSetid(ExporterDeviceAS  inst, java.lang.Long val) {
		if (inst.pcStateManager==null) {
			inst.id = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 7+pcInheritedFieldCount, inst.id, val, 0);
	}
	
	private static final java.lang.Long pcGetpacketsDst(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.packetsDst;
		inst.pcStateManager.accessingField(8+pcInheritedFieldCount);
		return inst.packetsDst;
	}
	
	private static final void pcSetpacketsDst(ExporterDeviceAS  inst, java.lang.Long val) {
		if (inst.pcStateManager==null) {
			inst.packetsDst = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 8+pcInheritedFieldCount, inst.packetsDst, val, 0);
	}
	
	private static final java.lang.Long pcGetpacketsSrc(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.packetsSrc;
		inst.pcStateManager.accessingField(9+pcInheritedFieldCount);
		return inst.packetsSrc;
	}
	
	private static final void pcSetpacketsSrc(ExporterDeviceAS  inst, java.lang.Long val) {
		if (inst.pcStateManager==null) {
			inst.packetsSrc = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 9+pcInheritedFieldCount, inst.packetsSrc, val, 0);
	}
	
	private static final java.util.Date pcGettime(ExporterDeviceAS  inst) {
		if (inst.pcStateManager==null)
			return inst.time;
		inst.pcStateManager.accessingField(10+pcInheritedFieldCount);
		return inst.time;
	}
	
	private static final void pcSettime(ExporterDeviceAS  inst, java.util.Date val) {
		if (inst.pcStateManager==null) {
			inst.time = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 10+pcInheritedFieldCount, inst.time, val, 0);
	}
	
	
	/**
	 * Zero because pcPCSuperclass is null: no persistent parent contributes fields ahead of these.
	 */
	private static int pcInheritedFieldCount = 0;
	
	/**
	 * Position in this array is the field index used throughout, so entries stay in alphabetical
	 * order and must line up with pcFieldTypes and pcFieldFlags.
	 */
	private static String[] pcFieldNames = new String[]  {
			"as", "asNumber",
			"bytesDst", "bytesSrc",
			"exporterAddress", "flowsDst",
			"flowsSrc", "id",
			"packetsDst", "packetsSrc",
			"time", 
	};
	
	/**
	 * Each entry uses the same lazy lookup-and-cache pattern; longClass is filled by the first
	 * Long entry and reused by the rest.
	 */
	private static Class[] pcFieldTypes = new Class[]  {
			(ExporterDeviceAS.asInfoClass!=null?ExporterDeviceAS.asInfoClass:(ExporterDeviceAS.asInfoClass=classForName("rs.zendenix.icmynet.model.mapping.AsInfo"))), int.class,
			(ExporterDeviceAS.longClass!=null?ExporterDeviceAS.longClass:(ExporterDeviceAS.longClass=classForName("java.lang.Long"))), (ExporterDeviceAS.longClass!=null?ExporterDeviceAS.longClass:(ExporterDeviceAS.longClass=classForName("java.lang.Long"))),
			(ExporterDeviceAS.ipAddressClass!=null?ExporterDeviceAS.ipAddressClass:(ExporterDeviceAS.ipAddressClass=classForName("rs.zendenix.icmynet.common.address.IPAddress"))), (ExporterDeviceAS.longClass!=null?ExporterDeviceAS.longClass:(ExporterDeviceAS.longClass=classForName("java.lang.Long"))),
			(ExporterDeviceAS.longClass!=null?ExporterDeviceAS.longClass:(ExporterDeviceAS.longClass=classForName("java.lang.Long"))), (ExporterDeviceAS.longClass!=null?ExporterDeviceAS.longClass:(ExporterDeviceAS.longClass=classForName("java.lang.Long"))),
			(ExporterDeviceAS.longClass!=null?ExporterDeviceAS.longClass:(ExporterDeviceAS.longClass=classForName("java.lang.Long"))), (ExporterDeviceAS.longClass!=null?ExporterDeviceAS.longClass:(ExporterDeviceAS.longClass=classForName("java.lang.Long"))),
			(ExporterDeviceAS.dateClass!=null?ExporterDeviceAS.dateClass:(ExporterDeviceAS.dateClass=classForName("java.util.Date"))), 
	};
	
	/**
	 * One flag byte per field, passed unchanged to PCRegistry.register.
	 */
	private static byte[] pcFieldFlags = new byte[]  {
			26, 26,
			26, 26,
			26, 26,
			26, 26,
			26, 26,
			26, 
	};
	
	/**
	 * Null tells the registry that no persistent superclass exists.
	 */
	private static Class pcPCSuperclass = null;
    /**
     * Transient, so the state manager is never serialized; a deserialized copy starts unmanaged.
     */
    protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
	/**
	 * Lazily filled class caches shared by the static array initializers and pcGetIDOwningClass.
	 */
	static Class asInfoClass;
	static Class longClass;
	static Class ipAddressClass;
	static Class dateClass;
	static Class exporterDeviceASClass;
	
	// Registers the enhanced class metadata with OpenJPA
	static {
		// Static initializers run in textual order, so this block must stay after the three
		// arrays; moved earlier, it would register null arrays.
		PCRegistry.register((exporterDeviceASClass!=null?exporterDeviceASClass:(exporterDeviceASClass=classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceAS"))),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterDeviceAS", null);
	}
	
	/**
	 * Holds the detached-state marker; it is transient, and readObject sets it again.
	 */
	private transient java.lang.Object pcDetached;
	
	/**
	 * With a manager, the manager decides. Without one, a null or DESERIALIZED marker plus a
	 * non-null id gives TRUE, and a null id gives null (unknown) because
	 * pcisDetachedStateDefinitive is false. Any other marker object gives TRUE.
	 */
	public java.lang.Boolean pcIsDetached() {
		if (pcStateManager!=null)
			return pcStateManager.isDetached()?java.lang.Boolean.TRUE:java.lang.Boolean.FALSE;
		else if (pcGetDetachedState()==null || pcGetDetachedState()==org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED)
			if (id!=null)
				return java.lang.Boolean.TRUE;
			else if (pcisDetachedStateDefinitive())
				return pcGetDetachedState()==null?java.lang.Boolean.FALSE:null;
			else
				return null;
		else
			return java.lang.Boolean.TRUE;
	}
	/**
	 * Always false, so pcIsDetached never answers FALSE for an unmanaged instance with a null id.
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	public java.lang.Object pcGetDetachedState() {
		return pcDetached;
	}
	
	public void pcSetDetachedState(java.lang.Object obj) {
		pcDetached = obj;
	}
	
	/**
	 * Serialization must be checked before defaultWriteObject, and the detached state is cleared
	 * only after the fields have been written.
	 */
	private void writeObject(java.io.ObjectOutputStream out)
	throws java.io.IOException{
		boolean $serializing = pcSerializing();
		out.defaultWriteObject();
		if ($serializing)
			pcSetDetachedState(null);
	}
	/**
	 * Marks the object DESERIALIZED before its fields are read, so pcIsDetached can later decide
	 * by whether id is set.
	 */
	private void readObject(java.io.ObjectInputStream in)
	throws java.io.IOException, java.lang.ClassNotFoundException {
		pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
