/*
 * Maps one time-stamped sample of a composite resource as an abstract JPA entity root keyed by
 * resource id and time, and implements OpenJPA's PersistenceCapable contract by hand. Reads of the
 * value go through getValue and the static pcGetvalue accessor, so an attached instance first
 * tells its StateManager which field is being read; with no StateManager the field is returned
 * directly. The StateManager moves data in and out through pcReplaceField and pcProvideField, both
 * addressed by absolute field number minus pcInheritedFieldCount. It builds ObjectId oids around
 * DatasetResourceCompositePrimaryKey through the key-copy methods. Both pcNewInstance forms throw,
 * so the runtime never instantiates this class itself, and the custom serialization hooks keep
 * pcDetachedState in step with Java serialization.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.ObjectId;
import org.apache.openjpa.util.UserException;

/**
 * One sample of a composite resource. Each grain G0..G3 keeps its rows in its own table
 * (nms.dataset_resourcecomposite_gN, weekly children inherit it); G0 holds the raw samples.
 */
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@IdClass(DatasetResourceCompositePrimaryKey.class)
@NamedQueries({
	// Raw samples of the given composite resources written in the last period up to the monitor's last run.
	@NamedQuery(name = "DatasetResourceComposite.getLatestValuesForMonitor", query = "SELECT d FROM DatasetResourceCompositeG0 d WHERE d.idResourceComposite IN :resourceList AND d.time > :start AND d.time <= :execTime ORDER BY d.idResourceComposite, d.time")
})
public abstract class DatasetResourceComposite implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	// First half of the composite key, at relative field index 0. Its name and type must match the
	// field in DatasetResourceCompositePrimaryKey for @IdClass to work.
	@Id
	@Column(name = "id_resource_composite")
	private Long idResourceComposite;

	// Second half of the key, at relative index 1, stored as a full timestamp. A sample is unique
	// per resource and instant, so two samples of one resource with the same time share one key.
	@Id
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	// The only non-key field, at relative index 2. It is null until set or loaded, and again after
	// pcClearFields.
	private Double value;

	// Reads through pcGetvalue rather than the field, so an attached instance can have its
	// StateManager load the value before it is returned.
	public Double getValue() {
		return pcGetvalue(this);
	}

	// Records whether the StateManager reports a serialization in progress, then writes the
	// non-transient fields: key, time and value. The StateManager and the detached state are
	// transient and are not written. Only in the serializing case is this instance's detached
	// state reset to null afterwards.
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean pc = pcSerializing();
		out.defaultWriteObject();
		if (pc) pcSetDetachedState(null);
	}

	// Marks the new copy with the DESERIALIZED marker before the fields are read. Because the copy
	// then has no StateManager and that marker, pcIsDetached returns null for it.
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	// && ---------------------------------------------------------------------------------------------------------------------
	// && - PersistenceCapable
	// && ---------------------------------------------------------------------------------------------------------------------

	// && - definitions

	// Root of the hierarchy: the grain subclasses number their own fields from
	// pcGetManagedFieldCount() on.
	private static int pcInheritedFieldCount;
	// Parallel with pcFieldTypes and pcFieldFlags. All three are filled once in the static block
	// and handed to PCRegistry.
	private static String[] pcFieldNames;
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	// Never assigned, so null is registered as the persistent superclass of this root.
	private static Class pcPCSuperclass;
	// Null for an unmanaged instance and after deserialization, since it is transient. Most pc
	// methods and accessors check it and fall back to plain field access or a fixed answer.
	// pcReplaceField and pcProvideField do not check it.
	protected transient StateManager pcStateManager;
	// Set to DESERIALIZED by readObject, cleared by writeObject when serializing, and inspected by
	// pcIsDetached.
	private transient Object pcDetachedState;
	// Lazily cached Class objects, each filled on first use by the cached-or-classForName idiom.
	// Access is unsynchronized, so a race only repeats a lookup that returns the same Class.
	static Class dateClass;
	static Class doubleClass;
	static Class longClass;
	static Class datasetResourceCompositeClass;

	static {
		// idResourceComposite 0, time 1, value 2.
		pcFieldNames = (new String[] { "idResourceComposite", "time", "value" });
		// Types follow the order of pcFieldNames. The cache fields are still null when the class
		// first loads, so each type is resolved here through classForName.
		pcFieldTypes = (new Class[] {
				longClass != null ? longClass : (longClass = classForName("java.lang.Long")),
				dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
				doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double")) });
		pcFieldFlags = (new byte[] { 26, 26, 26 });
		// Abstract, so no prototype instance is registered.
		PCRegistry.register((datasetResourceCompositeClass != null ? datasetResourceCompositeClass : (datasetResourceCompositeClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DatasetResourceComposite", null);
	}

	// && - methods

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying
	// only its message. This lets the static initializer and the lazy caches call it without try
	// blocks.
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Nulls all three mapped fields, key included, without notifying the StateManager. The
	// transient state fields are left as they are.
	protected void pcClearFields() {
		idResourceComposite = null;
		time = null;
		value = null;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, Object obj, boolean flag) {
		// Abstract: the grain subclasses override both forms.
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean flag) {
		throw new UserException();
	}

	// Must equal the length of pcFieldNames and the number of cases in the switches below.
	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	// Pulls a new value for absolute field i from the StateManager into the matching field. For
	// example, with pcInheritedFieldCount 0, i = 1 stores replaceObjectField's result into time.
	// An index below the inherited count, or a relative index above 2, throws
	// IllegalArgumentException. The call requires an attached StateManager.
	public void pcReplaceField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			idResourceComposite = (Long) pcStateManager.replaceObjectField(this, i);
			return;
		case 1:
			time = (Date) pcStateManager.replaceObjectField(this, i);
			return;
		case 2:
			value = (Double) pcStateManager.replaceObjectField(this, i);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	// Handles indexes in array order. A bad index throws partway through, leaving the earlier
	// fields already replaced.
	public void pcReplaceFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcReplaceField(ai[i]);
	}

	// Counterpart of pcReplaceField. It hands the raw current value of field i to the StateManager
	// without going through the accessing hook, using the same index rules.
	public void pcProvideField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			pcStateManager.providedObjectField(this, i, idResourceComposite);
			return;
		case 1:
			pcStateManager.providedObjectField(this, i, time);
			return;
		case 2:
			pcStateManager.providedObjectField(this, i, value);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcProvideField(ai[i]);
	}

	// Copies one raw field from pc into this instance under the same index rules. No StateManager
	// call is made.
	protected void pcCopyField(DatasetResourceComposite pc, int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			idResourceComposite = pc.idResourceComposite;
			return;
		case 1:
			time = pc.time;
			return;
		case 2:
			value = pc.value;
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	// Both instances must share the same non-null StateManager. Different managers throw
	// IllegalArgumentException; two unmanaged instances pass that check and then get
	// IllegalStateException. A non-DatasetResourceComposite argument fails the cast.
	public void pcCopyFields(Object obj, int[] ai) {
		DatasetResourceComposite pc = (DatasetResourceComposite) obj;
		if (pc.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < ai.length; i++) pcCopyField(pc, ai[i]);
	}

	// This and the state queries below delegate to the StateManager and answer null or false when
	// there is none. An unmanaged instance therefore reads as not deleted, dirty, new, persistent
	// or transactional.
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isDeleted();
	}

	// Gives RedefinitionHelper.dirtyCheck the manager before isDirty is read. The local copy keeps
	// both calls on the same manager.
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager stateManager = pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	public boolean pcIsNew() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.isTransactional();
	}

	// Consulted by writeObject. It is false for an unmanaged instance, so that instance's detached
	// state is left untouched when written.
	public boolean pcSerializing() {
		if (pcStateManager == null) {
			return false;
		}
		return pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getVersion();
	}

	// Only when no manager is set is the argument taken as is. Later swaps go through the current
	// manager's replaceStateManager, whose return value is kept.
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
			return;
		}
		pcStateManager = stateManager;
	}

	// The id class is shared by the grain tables, so the oid is an ObjectId wrapping it.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object obj) {
		// Fills the key object inside an ObjectId in place from a field supplier, at the absolute
		// indexes of idResourceComposite and time. obj must be an ObjectId wrapping a
		// DatasetResourceCompositePrimaryKey, or a ClassCastException follows.
		DatasetResourceCompositePrimaryKey id = (DatasetResourceCompositePrimaryKey) ((ObjectId) obj).getId();
		id.idResourceComposite = (Long) fieldSupplier.fetchObjectField(0 + pcInheritedFieldCount);
		id.time = (Date) fieldSupplier.fetchObjectField(1 + pcInheritedFieldCount);
	}

	// Same copy, taken from this instance's raw fields without the accessing hooks.
	public void pcCopyKeyFieldsToObjectId(Object obj) {
		DatasetResourceCompositePrimaryKey id = (DatasetResourceCompositePrimaryKey) ((ObjectId) obj).getId();
		id.idResourceComposite = idResourceComposite;
		id.time = time;
	}

	// Reverse direction: pushes the oid's two key values into the consumer at their absolute
	// indexes. value is not touched.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object obj) {
		DatasetResourceCompositePrimaryKey id = (DatasetResourceCompositePrimaryKey) ((ObjectId) obj).getId();
		fieldConsumer.storeObjectField(0 + pcInheritedFieldCount, id.idResourceComposite);
		fieldConsumer.storeObjectField(1 + pcInheritedFieldCount, id.time);
	}

	// Writes the oid's key straight into the fields without notifying the StateManager.
	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		DatasetResourceCompositePrimaryKey id = (DatasetResourceCompositePrimaryKey) ((ObjectId) obj).getId();
		idResourceComposite = id.idResourceComposite;
		time = id.time;
	}

	// Returns this abstract root class, cached through the same lazy lookup as elsewhere.
	public Class pcGetIDOwningClass() {
		return datasetResourceCompositeClass != null ? datasetResourceCompositeClass : (datasetResourceCompositeClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite"));
	}

	// Always throws IllegalArgumentException with the message below. Building an oid from a string
	// or other object therefore fails for this type.
	public Object pcNewObjectIdInstance(Object obj) {
		throw new IllegalArgumentException("The id type \"class rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositePrimaryKey\" specified by persistent type \"class rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite\" does not have a public class rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositePrimaryKey(String) or class rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositePrimaryKey(Class, String) constructor.");
	}

	// Creates an ObjectId for the root class wrapping an empty key. The pcCopyKeyFieldsToObjectId
	// methods then fill that key in place.
	public Object pcNewObjectIdInstance() {
		return new ObjectId((datasetResourceCompositeClass != null ? datasetResourceCompositeClass : (datasetResourceCompositeClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite"))), new DatasetResourceCompositePrimaryKey());
	}

	// With a StateManager, its isDetached answer decides. Without one, a detached state other than
	// null or DESERIALIZED means detached. Otherwise, since pcisDetachedStateDefinitive returns
	// false, the result is null, which is the same for a new instance (state null) and a
	// deserialized copy (state DESERIALIZED).
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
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

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object obj) {
		pcDetachedState = obj;
	}

	// && - getters & setters

	private static final Long pcGetidResourceComposite(DatasetResourceComposite pc) {
		// An unmanaged instance reads the field directly. A managed one first calls accessingField
		// with the absolute index, so the StateManager can load the field before it is read.
		if (pc.pcStateManager == null) {
			return pc.idResourceComposite;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pc.idResourceComposite;
	}

	// Without a manager the field is assigned directly. With one, settingObjectField receives the
	// old and new values and performs the write itself, so the field is not assigned here.
	private static final void pcSetidResourceComposite(DatasetResourceComposite pc, Long l) {
		if (pc.pcStateManager == null) {
			pc.idResourceComposite = l;
			return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 0, pc.idResourceComposite, l, 0);
	}

	// Same read pattern for time at relative index 1.
	private static final Date pcGettime(DatasetResourceComposite pc) {
		if (pc.pcStateManager == null) {
			return pc.time;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pc.time;
	}

	// Same write pattern for time at relative index 1.
	private static final void pcSettime(DatasetResourceComposite pc, Date date) {
		if (pc.pcStateManager == null) {
			pc.time = date;
			return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 1, pc.time, date, 0);
	}

	// Same read pattern for value at relative index 2; getValue goes through here.
	private static final Double pcGetvalue(DatasetResourceComposite pc) {
		if (pc.pcStateManager == null) {
			return pc.value;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pc.value;
	}

	// Same write pattern for value at relative index 2.
	private static final void pcSetvalue(DatasetResourceComposite pc, Double d) {
		if (pc.pcStateManager == null) {
			pc.value = d;
			return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 2, pc.value, d, 0);
	}
}
