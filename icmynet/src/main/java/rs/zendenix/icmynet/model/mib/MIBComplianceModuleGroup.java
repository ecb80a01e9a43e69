/*
 * Maps one row of mib.mib_compliance_module_group: a text group, a description, a long key
 * generated by an identity column, and a many-to-one link to its MIBComplianceModule. The class
 * implements OpenJPA's PersistenceCapable contract by hand. Public getters and setters go through
 * static pc* helpers. When no StateManager is attached, these helpers use the fields directly;
 * otherwise they report each read and write to the attached StateManager. Each field is addressed
 * by an absolute index, which is pcInheritedFieldCount plus its position in pcFieldNames, and the
 * replace, provide and copy switches must keep that same order. The static initializer registers
 * the field tables and an instance with PCRegistry when the class loads.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The persistent class for the mib_compliance_module_group database table.
 * 
 */
@SuppressWarnings("all")
@Entity
@Table(name = "mib_compliance_module_group", schema = "mib")
@Deprecated
public class MIBComplianceModuleGroup implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled in by the database identity column; pcIsDetached treats any nonzero value as a sign
	 * that a stored row exists.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_compliance_module_group")
	private long id;

	// many-to-one association to MIBComplianceModule
	@ManyToOne
	@JoinColumn(name = "id_compliance_module", referencedColumnName = "id_compliance_module")
	private MIBComplianceModule module;

	private String compliance_group;

	/**
	 * Managed field index 1, mapped by default like compliance_group.
	 */
	private String description;

	public MIBComplianceModuleGroup() {
	}

	/**
	 * Like every public accessor here, goes through a pc helper, so an attached StateManager is
	 * told of the read before the field is returned.
	 */
	public long getId() {
		return pcGetid(this);
	}

	/**
	 * Through pcSetid an attached StateManager receives the old and new values, while an instance
	 * without one has its field assigned directly.
	 */
	public void setId(long id) {
		pcSetid(this, id);
	}

	public MIBComplianceModule getModule() {
		return pcGetmodule(this);
	}

	public void setModule(MIBComplianceModule module) {
		pcSetmodule(this, module);
	}

	public String getComplianceGroup() {
		return pcGetcompliance_group(this);
	}

	public void setComplianceGroup(String complianceGroup) {
		pcSetcompliance_group(this, complianceGroup);
	}

	public String getDescription() {
		return pcGetdescription(this);
	}

	public void setDescription(String description) {
		pcSetdescription(this, description);
	}

	/**
	 * Lazily filled Class caches for loadClass, shared by the object-id builders, pcFieldTypes and
	 * the PCRegistry registration.
	 */
	static Class groupClass;
	static Class moduleClass;
	static Class stringClass;

	public int pcGetEnhancementContractVersion() {

		return 1674154;

	}

	/**
	 * Makes a fresh instance, bound to the given StateManager. When flag is true, all four fields
	 * are reset to defaults before the StateManager is attached, and obj must be a LongId whose
	 * value becomes the id field.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object obj, boolean flag) {

		MIBComplianceModuleGroup mibcomplianceModuleGroup = new MIBComplianceModuleGroup();
		if (flag) {
			mibcomplianceModuleGroup.pcClearFields();
		}
		mibcomplianceModuleGroup.pcStateManager = stateManager;
		mibcomplianceModuleGroup.pcCopyKeyFieldsFromObjectId(obj);
		return mibcomplianceModuleGroup;

	}

	public void pcCopyKeyFieldsFromObjectId(Object obj) {

		// Any argument that is not a LongId fails here with ClassCastException.
		LongId objectId = (LongId) obj;
		id = objectId.getId();

	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer, Object obj) {

		LongId objectId = (LongId) obj;
		// Offset 2 is id's position in pcFieldNames; with pcInheritedFieldCount 0 the consumer
		// receives absolute index 2.
		fieldconsumer.storeLongField(pcInheritedFieldCount + 2, objectId.getId());

	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {

		// Every call throws, so this class never writes its key into an existing object id; new
		// ids come from pcNewObjectIdInstance instead.
		throw new InternalException();

	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier, Object obj) {

		throw new InternalException();

	}

	public Object pcNewObjectIdInstance(Object obj) {

		// The key arrives as an Object cast to String, so any other type fails the cast before a
		// LongId is built.
		return new LongId((groupClass != null) ? groupClass : (groupClass = loadClass("rs.zendenix.icmynet.model.mib.MIBComplianceModuleGroup")), (String) obj);

	}

	@Override
	public Object pcNewObjectIdInstance() {

		// Wraps the current id, for example 42, in a LongId tied to this class.
		return new LongId((groupClass != null) ? groupClass : (groupClass = loadClass("rs.zendenix.icmynet.model.mib.MIBComplianceModuleGroup")), id);

	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean flag) {

		MIBComplianceModuleGroup mibcomplianceModuleGroup = new MIBComplianceModuleGroup();
		if (flag) {
			mibcomplianceModuleGroup.pcClearFields();
		}
		mibcomplianceModuleGroup.pcStateManager = stateManager;
		return mibcomplianceModuleGroup;

	}

	/**
	 * Must equal the length of pcFieldNames and the number of cases in each switch below.
	 */
	protected static int pcGetManagedFieldCount() {

		return 4;

	}

	public void pcReplaceField(int i) {

		// Converts the absolute index to a local one. For example, absolute 3 minus 0 inherited
		// gives case 3, the module field, while a negative result or one above 3 throws.
		int j = i - pcInheritedFieldCount;
		if (j < 0)
			throw new IllegalArgumentException();
		switch (j) {
		case 0:
			// The StateManager supplies the value, which is stored straight into the field without
			// going back through the setting callbacks.
			compliance_group = pcStateManager.replaceStringField(this, i);
			return;

		case 1:
			description = pcStateManager.replaceStringField(this, i);
			return;

		case 2:
			id = pcStateManager.replaceLongField(this, i);
			return;

		case 3:
			module = (MIBComplianceModule) pcStateManager.replaceObjectField(this, i);
			return;
		}

		throw new IllegalArgumentException();

	}

	public void pcReplaceFields(int ai[]) {

		int i = 0;
		for (int j = ai.length; i < j; i++)
			pcReplaceField(ai[i]);

	}

	/**
	 * Reverse of pcReplaceField: hands the current value of one field to the StateManager under
	 * the same index.
	 */
	public void pcProvideField(int i) {

		int j = i - pcInheritedFieldCount;
		if (j < 0)
			throw new IllegalArgumentException();
		switch (j) {
		case 0:
			pcStateManager.providedStringField(this, i, compliance_group);
			return;

		case 1:
			pcStateManager.providedStringField(this, i, description);
			return;

		case 2:
			pcStateManager.providedLongField(this, i, id);
			return;

		case 3:
			pcStateManager.providedObjectField(this, i, module);
			return;
		}

		throw new IllegalArgumentException();

	}

	public void pcProvideFields(int ai[]) {

		int i = 0;
		for (int j = ai.length; i < j; i++)
			pcProvideField(ai[i]);

	}

	/**
	 * Copies one field by index from another instance and throws, like the switches above, for an
	 * index outside 0 to 3.
	 */
	protected void pcCopyField(MIBComplianceModuleGroup mibcomplianceModuleGroup, int i) {

		int j = i - pcInheritedFieldCount;
		if (j < 0)
			throw new IllegalArgumentException();
		switch (j) {
		case 0:
			compliance_group = mibcomplianceModuleGroup.compliance_group;
			return;

		case 1:
			description = mibcomplianceModuleGroup.description;
			return;

		case 2:
			id = mibcomplianceModuleGroup.id;
			return;

		case 3:
			module = mibcomplianceModuleGroup.module;
			return;
		}

		throw new IllegalArgumentException();

	}

	public void pcCopyFields(Object obj, int ai[]) {

		MIBComplianceModuleGroup mibcomplianceModuleGroup = (MIBComplianceModuleGroup) obj;
		// Both instances must share one non-null StateManager; a mismatch throws
		// IllegalArgumentException and a shared null throws IllegalStateException.
		if (mibcomplianceModuleGroup.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		int i = 0;
		for (int j = ai.length; i < j; i++)
			pcCopyField(mibcomplianceModuleGroup, ai[i]);

	}

	/**
	 * Resets to Java defaults, so id becomes 0, which pcIsDetached reads as no stored key.
	 */
	protected void pcClearFields() {

		compliance_group = null;
		description = null;
		id = 0L;
		module = null;

	}

	private static final String pcGetcompliance_group(MIBComplianceModuleGroup mibcomplianceModuleGroup) {

		if (mibcomplianceModuleGroup.pcStateManager == null)
			return mibcomplianceModuleGroup.compliance_group;
		// Notifies the StateManager first, so that any loading it does happens before the field is
		// read.
		mibcomplianceModuleGroup.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return mibcomplianceModuleGroup.compliance_group;

	}

	private static final void pcSetcompliance_group(MIBComplianceModuleGroup mibcomplianceModuleGroup, String s) {

		if (mibcomplianceModuleGroup.pcStateManager == null) {
			mibcomplianceModuleGroup.compliance_group = s;
			return;
		} else {
			// The field is not assigned here; the old and new values go to the StateManager, which
			// handles storing the change.
			mibcomplianceModuleGroup.pcStateManager.settingStringField(mibcomplianceModuleGroup, pcInheritedFieldCount + 0,
					mibcomplianceModuleGroup.compliance_group, s, 0);
			return;
		}

	}

	private static final String pcGetdescription(MIBComplianceModuleGroup mibcomplianceModuleGroup) {

		if (mibcomplianceModuleGroup.pcStateManager == null)
			return mibcomplianceModuleGroup.description;
		mibcomplianceModuleGroup.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return mibcomplianceModuleGroup.description;

	}

	private static final void pcSetdescription(MIBComplianceModuleGroup mibcomplianceModuleGroup, String s) {

		if (mibcomplianceModuleGroup.pcStateManager == null) {
			mibcomplianceModuleGroup.description = s;
			return;
		} else {
			mibcomplianceModuleGroup.pcStateManager.settingStringField(mibcomplianceModuleGroup, pcInheritedFieldCount + 1,
					mibcomplianceModuleGroup.description, s, 0);
			return;
		}

	}

	private static final long pcGetid(MIBComplianceModuleGroup mibcomplianceModuleGroup) {

		if (mibcomplianceModuleGroup.pcStateManager == null)
			return mibcomplianceModuleGroup.id;
		mibcomplianceModuleGroup.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return mibcomplianceModuleGroup.id;

	}

	private static final void pcSetid(MIBComplianceModuleGroup mibcomplianceModuleGroup, long l) {

		if (mibcomplianceModuleGroup.pcStateManager == null) {
			mibcomplianceModuleGroup.id = l;
			return;
		} else {
			mibcomplianceModuleGroup.pcStateManager.settingLongField(mibcomplianceModuleGroup, pcInheritedFieldCount + 2,
					mibcomplianceModuleGroup.id, l, 0);
			return;
		}

	}

	private static final MIBComplianceModule pcGetmodule(MIBComplianceModuleGroup mibcomplianceModuleGroup) {

		if (mibcomplianceModuleGroup.pcStateManager == null)
			return mibcomplianceModuleGroup.module;
		mibcomplianceModuleGroup.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return mibcomplianceModuleGroup.module;

	}

	private static final void pcSetmodule(MIBComplianceModuleGroup mibcomplianceModuleGroup, MIBComplianceModule mibcomplianceModule) {

		if (mibcomplianceModuleGroup.pcStateManager == null) {
			mibcomplianceModuleGroup.module = mibcomplianceModule;
			return;
		} else {
			mibcomplianceModuleGroup.pcStateManager.settingObjectField(mibcomplianceModuleGroup, pcInheritedFieldCount + 3,
					mibcomplianceModuleGroup.module, mibcomplianceModule, 0);
			return;
		}

	}

	public void pcDirty(String s) {

		if (pcStateManager == null)
			return;
		else
			pcStateManager.dirty(s);

	}

	/**
	 * Without a manager the answer is false; otherwise RedefinitionHelper.dirtyCheck runs on the
	 * manager before its dirty flag is read.
	 */
	public boolean pcIsDirty() {

		if (pcStateManager == null) {
			return false;
		} else {
			StateManager statemanager = pcStateManager;
			RedefinitionHelper.dirtyCheck(statemanager);
			return statemanager.isDirty();
		}

	}

	/**
	 * Like the other status queries below, returns false or null when no StateManager is attached,
	 * and otherwise delegates to it.
	 */
	public boolean pcIsTransactional() {

		if (pcStateManager == null)
			return false;
		else
			return pcStateManager.isTransactional();

	}

	public boolean pcIsPersistent() {

		if (pcStateManager == null)
			return false;
		else
			return pcStateManager.isPersistent();

	}

	public boolean pcIsNew() {

		if (pcStateManager == null)
			return false;
		else
			return pcStateManager.isNew();

	}

	public boolean pcIsDeleted() {

		if (pcStateManager == null)
			return false;
		else
			return pcStateManager.isDeleted();

	}

	public Object pcGetVersion() {

		if (pcStateManager == null)
			return null;
		else
			return pcStateManager.getVersion();

	}

	public Object pcFetchObjectId() {

		if (pcStateManager == null)
			return null;
		else
			return pcStateManager.fetchObjectId();

	}

	public Object pcGetGenericContext() {

		if (pcStateManager == null)
			return null;
		else
			return pcStateManager.getGenericContext();

	}

	public StateManager pcGetStateManager() {

		return pcStateManager;

	}

	/**
	 * An attached manager decides its own successor through replaceStateManager; only an instance
	 * with no manager takes the argument as is.
	 */
	public void pcReplaceStateManager(StateManager statemanager) throws SecurityException {

		if (pcStateManager != null)
			pcStateManager = pcStateManager.replaceStateManager(statemanager);
		else
			pcStateManager = statemanager;

	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so a failed lookup during static
	 * initialization stops class loading instead of yielding null.
	 */
	static Class loadClass(String s) {

		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}

	}

	public void pcSetDetachedState(Object obj) {

		pcDetachedState = obj;

	}

	public Object pcGetDetachedState() {

		return pcDetachedState;

	}

	public Boolean pcIsDetached() {

		// An attached manager always answers directly, as TRUE or FALSE.
		if (pcStateManager != null)
			if (pcStateManager.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		// Detached state set by anything other than deserialization marks the instance as
		// detached.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
			return Boolean.TRUE;
		// Otherwise a nonzero id, for example 7, means detached. An id of 0 leads to null, meaning
		// unknown, because pcisDetachedStateDefinitive returns false.
		if (id != 0L)
			return Boolean.TRUE;
		else if (!pcisDetachedStateDefinitive())
			return null;
		else
			return pcGetDetachedState() != null ? null : Boolean.FALSE;

	}

	private boolean pcisDetachedStateDefinitive() {

		return false;

	}

	public boolean pcSerializing() {

		if (pcStateManager == null)
			return false;
		else
			return pcStateManager.serializing();

	}

	private transient Object pcDetachedState;

	/**
	 * Zero because the class names no persistent superclass, so absolute and local field indices
	 * are the same.
	 */
	private static int pcInheritedFieldCount = 0;

	protected transient StateManager pcStateManager;

	private static byte pcFieldFlags[] = { 26, 26, 26, 26 };

	private static Class pcPCSuperclass;

	/**
	 * Alphabetical order fixes each field's index, 0 to 3, which every switch and every pc getter
	 * and setter relies on; pcFieldTypes must list types in the same order.
	 */
	private static String pcFieldNames[] = { "compliance_group", "description", "id", "module" };

	private static Class pcFieldTypes[] = { (stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
			(stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, Long.TYPE,
			(moduleClass == null) ? (moduleClass = loadClass("rs.zendenix.icmynet.model.mib.MIBComplianceModule")) : moduleClass };

	static {
		// Runs after the field tables above, because static initializers execute in textual order,
		// so the registry receives filled arrays.
		PCRegistry.register(
				(groupClass == null) ? (groupClass = loadClass("rs.zendenix.icmynet.model.mib.MIBComplianceModuleGroup")) : groupClass,
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "MIBComplianceModuleGroup", new MIBComplianceModuleGroup());
	}

	private void writeObject(ObjectOutputStream objectoutputstream) throws IOException {

		// Read before the default write; when the manager reported serializing, the detached state
		// is cleared once the fields are written.
		boolean flag = pcSerializing();
		objectoutputstream.defaultWriteObject();
		if (flag)
			pcSetDetachedState(null);

	}

	private void readObject(ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException {

		// Marks the copy as DESERIALIZED before reading. pcIsDetached ignores that marker and
		// falls through to the id check.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		objectinputstream.defaultReadObject();

	}

}
