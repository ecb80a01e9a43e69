/*
 * Persists one timed sample (resource id, timestamp, value) keyed by the composite
 * DatasetResourcePrimaryKey, as the abstract root of a table-per-class hierarchy. The class
 * implements OpenJPA's PersistenceCapable contract directly. A static block registers field names
 * and types with PCRegistry, and the public getters pass through pcGet accessors that report each
 * read to the attached StateManager. pcReplaceField and pcProvideField let that StateManager load
 * and read fields by absolute index, offset by pcInheritedFieldCount. Without a StateManager the
 * object acts as a plain bean, and the state queries answer false or null.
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
 * One sample of a resource. Each grain G0..G3 keeps its rows in its own table
 * (nms.dataset_resource_gN, weekly children inherit it); G0 holds the raw samples.
 */
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@IdClass(DatasetResourcePrimaryKey.class)
@NamedQueries({
	// Raw samples of the given resources written in the last period up to the monitor's last run.
	@NamedQuery(name = "DatasetResource.getLatestValuesForMonitor", query = "SELECT d FROM DatasetResourceG0 d WHERE d.idResource IN :resourceList AND d.time > :start AND d.time <= :execTime ORDER BY d.idResource, d.time")
})
public abstract class DatasetResource implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "id_resource")
	private Long idResource;

	@Id
	@Temporal(TemporalType.TIMESTAMP)
	private Date time;

	private Double value;

	// pcGetidResource tells an attached StateManager which field is read before returning it, so
	// the StateManager can load it first; getValue works the same way with index 2.
	public Long getIdResource() {
		return pcGetidResource(this);
	}

	public Double getValue() {
		return pcGetvalue(this);
	}

	// pcSerializing is read before the fields are written. When the StateManager reports it is
	// serializing, this live instance's detached state is reset to null after writing.
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean pc = pcSerializing();
		out.defaultWriteObject();
		if (pc) pcSetDetachedState(null);
	}

	// The DESERIALIZED marker is set before the fields are read. The copy has no StateManager
	// because that field is transient, so pcIsDetached finds the marker rather than null and
	// returns null (undetermined) instead of false.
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
	private static String[] pcFieldNames;
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static Class pcPCSuperclass;
	protected transient StateManager pcStateManager;
	private transient Object pcDetachedState;
	// These Class caches start null and are filled on first use by the "x != null ? x : (x =
	// classForName(...))" pattern, in the static block and in later calls.
	static Class dateClass;
	static Class doubleClass;
	static Class longClass;
	static Class datasetResourceClass;

	static {
		// idResource 0, time 1, value 2.
		pcFieldNames = (new String[] { "idResource", "time", "value" });
		pcFieldTypes = (new Class[] {
				longClass != null ? longClass : (longClass = classForName("java.lang.Long")),
				dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
				doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double")) });
		pcFieldFlags = (new byte[] { 26, 26, 26 });
		// Abstract, so no prototype instance is registered.
		PCRegistry.register((datasetResourceClass != null ? datasetResourceClass : (datasetResourceClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResource"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DatasetResource", null);
	}

	// && - methods

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	// Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookup can run
	// inside the static initializer and inside expressions, where a checked exception cannot be
	// thrown.
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields() {
		idResource = null;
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

	// Subclasses number their own fields after these 3, so their first field index is this count
	// plus the inherited count.
	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	// i is the absolute index and j the index local to this class. With pcInheritedFieldCount at
	// 0, i = 1 gives j = 1, and time is replaced with the value the StateManager supplies. A
	// negative j, or j of 3 or more, throws IllegalArgumentException.
	public void pcReplaceField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			idResource = (Long) pcStateManager.replaceObjectField(this, i);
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

	public void pcReplaceFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcReplaceField(ai[i]);
	}

	// The reverse of pcReplaceField: the current field value is handed to the StateManager under
	// the same absolute index.
	public void pcProvideField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			pcStateManager.providedObjectField(this, i, idResource);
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

	// Copies the raw field from another instance without going through any StateManager, using the
	// same index mapping as pcReplaceField.
	protected void pcCopyField(DatasetResource pc, int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			idResource = pc.idResource;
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

	// The order of checks matters. Two instances with different StateManagers fail with
	// IllegalArgumentException first. Two with no StateManager pass that test, since null equals
	// null, and then fail with IllegalStateException.
	public void pcCopyFields(Object obj, int[] ai) {
		DatasetResource pc = (DatasetResource) obj;
		if (pc.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < ai.length; i++) pcCopyField(pc, ai[i]);
	}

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

	// RedefinitionHelper.dirtyCheck is run on the StateManager before isDirty is asked, and it is
	// handed the local copy of the reference.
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

	// When a StateManager is already attached, it decides through replaceStateManager which
	// manager comes next. Only an instance with none takes the argument as it is.
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
			return;
		}
		pcStateManager = stateManager;
	}

	// The id class is shared by the grain tables, so the oid is an ObjectId wrapping it.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object obj) {
		// obj must be an ObjectId such as the one pcNewObjectIdInstance() creates. The key fields
		// are written into its wrapped DatasetResourcePrimaryKey in place, with idResource from
		// index 0 and time from index 1.
		DatasetResourcePrimaryKey id = (DatasetResourcePrimaryKey) ((ObjectId) obj).getId();
		id.idResource = (Long) fieldSupplier.fetchObjectField(0 + pcInheritedFieldCount);
		id.time = (Date) fieldSupplier.fetchObjectField(1 + pcInheritedFieldCount);
	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {
		DatasetResourcePrimaryKey id = (DatasetResourcePrimaryKey) ((ObjectId) obj).getId();
		id.idResource = idResource;
		id.time = time;
	}

	// Mirrors the method above: the key values in the ObjectId are pushed into the consumer at the
	// same indices 0 and 1.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object obj) {
		DatasetResourcePrimaryKey id = (DatasetResourcePrimaryKey) ((ObjectId) obj).getId();
		fieldConsumer.storeObjectField(0 + pcInheritedFieldCount, id.idResource);
		fieldConsumer.storeObjectField(1 + pcInheritedFieldCount, id.time);
	}

	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		DatasetResourcePrimaryKey id = (DatasetResourcePrimaryKey) ((ObjectId) obj).getId();
		idResource = id.idResource;
		time = id.time;
	}

	public Class pcGetIDOwningClass() {
		return datasetResourceClass != null ? datasetResourceClass : (datasetResourceClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResource"));
	}

	// Building an oid from a value is not supported for this type. This form always throws, and
	// the message names the constructors the id class would need.
	public Object pcNewObjectIdInstance(Object obj) {
		throw new IllegalArgumentException("The id type \"class rs.zendenix.icmynet.model.nms.dataset.DatasetResourcePrimaryKey\" specified by persistent type \"class rs.zendenix.icmynet.model.nms.dataset.DatasetResource\" does not have a public class rs.zendenix.icmynet.model.nms.dataset.DatasetResourcePrimaryKey(String) or class rs.zendenix.icmynet.model.nms.dataset.DatasetResourcePrimaryKey(Class, String) constructor.");
	}

	// Returns an ObjectId owned by DatasetResource that wraps an empty key; the
	// pcCopyKeyFieldsToObjectId methods then fill its idResource and time.
	public Object pcNewObjectIdInstance() {
		return new ObjectId((datasetResourceClass != null ? datasetResourceClass : (datasetResourceClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResource"))), new DatasetResourcePrimaryKey());
	}

	// With a StateManager, its answer is used. Without one, any detached state other than null or
	// DESERIALIZED gives TRUE. Because pcisDetachedStateDefinitive returns false, a fresh instance
	// (state null) and a deserialized one (state DESERIALIZED) both get null, meaning
	// undetermined.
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

	private static final Long pcGetidResource(DatasetResource pc) {
		// With no StateManager the field is read directly. Otherwise accessingField is called
		// first with the absolute index pcInheritedFieldCount + 0.
		if (pc.pcStateManager == null) {
			return pc.idResource;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pc.idResource;
	}

	// With a StateManager attached, this method does not assign the field itself. The StateManager
	// receives the old and new values and does the assignment.
	private static final void pcSetidResource(DatasetResource pc, Long l) {
		if (pc.pcStateManager == null) {
			pc.idResource = l;
			return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 0, pc.idResource, l, 0);
	}

	private static final Date pcGettime(DatasetResource pc) {
		if (pc.pcStateManager == null) {
			return pc.time;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pc.time;
	}

	private static final void pcSettime(DatasetResource pc, Date date) {
		if (pc.pcStateManager == null) {
			pc.time = date;
			return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 1, pc.time, date, 0);
	}

	private static final Double pcGetvalue(DatasetResource pc) {
		if (pc.pcStateManager == null) {
			return pc.value;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pc.value;
	}

	private static final void pcSetvalue(DatasetResource pc, Double d) {
		if (pc.pcStateManager == null) {
			pc.value = d;
			return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 2, pc.value, d, 0);
	}
}
