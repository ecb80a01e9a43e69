/*
 * Abstract JPA entity for a named, typed property stored in core.property, whose value handling is
 * left to subclasses. Every public getter and setter goes through a private static accessor which,
 * when a StateManager is attached, reports the read or write to it by field index, and otherwise
 * touches the field directly. Field indices 0 to 4 follow pcFieldNames, and the same numbering
 * must hold in the switch cases of pcReplaceField, pcProvideField and pcCopyField and in the
 * constants of the accessors. Equality checks name, unit and value type, then adds a comparison
 * supplied by the subclass. The serialization hooks set or clear the detached-state marker that
 * pcIsDetached reads.
 */
package rs.zendenix.icmynet.model.core.property;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * Subclass columns live in their own tables joined to core.property by id. The discriminator
 * column records which subclass each row belongs to.
 */
@Entity
@Table(schema = "core", name = "property")
@DiscriminatorColumn
@Inheritance(strategy = InheritanceType.JOINED)
public abstract class Property implements Serializable, CoreEntity, PersistenceCapable {

	/**
	 * A fixed version stamp; changing it makes previously serialized instances fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the database assigns it on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_property")
	private Long id;

	/**
	 * Stored as the enum constant's name, so renaming a ValueType constant breaks existing rows,
	 * while reordering constants does not.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "value_type")
	private ValueType valueType;

	/**
	 * These three fields have no mapping annotations, so by JPA defaults they map to columns of
	 * the same names in core.property.
	 */
	private String name;
	private String description;
	private String unit;

	@Override
	public Long getId() {
		return pcGetid(this);
	}

	@Override
	public void setId(Long id) {
		pcSetid(this, id);
	}

	public String getName() {
		return pcGetname(this);
	}

	public void setName(String name) {
		pcSetname(this, name);
	}

	public String getDescription() {
		return pcGetdescription(this);
	}

	public void setDescription(String description) {
		pcSetdescription(this, description);
	}

	public String getUnit() {
		return pcGetunit(this);
	}

	public void setUnit(String unit) {
		pcSetunit(this, unit);
	}

	public ValueType getValueType() {
		return pcGetvalueType(this);
	}

	public void setValueType(ValueType valueType) {
		pcSetvalueType(this, valueType);
	}

	/**
	 * getValue and setValue are left to subclasses, and setValue accepts any Object, so each
	 * subclass decides how to convert its input.
	 */
	public abstract String getValue();

	public abstract void setValue(Object value);

	/**
	 * Implementations need only compare the subclass value, because equals(Object) calls this only
	 * after name, unit and value type have all matched.
	 */
	public abstract boolean equals(Property p);

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Property) {
			Property that = (Property) obj;
			// The name must be non-null on this side and equal on the other side; a null name here
			// makes the result false.
			boolean p1 = pcGetname(this) != null && pcGetname(this).equals(pcGetname(that));
			// A null unit or value type on this side matches any value on the other side.
			boolean p2 = pcGetunit(this) == null ? true : pcGetunit(this).equals(pcGetunit(that));
			boolean p3 = pcGetvalueType(this) == null ? true : pcGetvalueType(this).equals(pcGetvalueType(that));
			boolean sum1 = p1 && p2 && p3;
			// Since that is typed Property, this calls the abstract equals(Property) overload, so
			// each subclass adds its own value comparison.
			return sum1 && equals(that);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Only the name is always compared by equals, so only the name is hashed.
		String n = pcGetname(this);
		return n == null ? 0 : n.hashCode();
	}

	/**
	 * When an attached state manager reports that it is serializing, pcDetachedState is reset to
	 * null once the default fields are written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean pc = pcSerializing();
		out.defaultWriteObject();
		if (pc) pcSetDetachedState(null);
	}

	/**
	 * Sets the DESERIALIZED marker before reading. After that, pcIsDetached ignores the marker,
	 * and since pcStateManager is transient and so null, it judges detachment by whether id was
	 * restored.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	// && ---------------------------------------------------------------------------------------------------------------------
	// && - PersistenceCapable
	// && ---------------------------------------------------------------------------------------------------------------------

	// && - definitions

	// Root of the hierarchy: PropertySimple, PropertyRegex, PropertySnmp and PropertyExpression
	// number their own fields from pcGetManagedFieldCount() on.
	private static int pcInheritedFieldCount;
	/**
	 * Parallel arrays indexed by field number; all three must keep the order of the comment above
	 * and of the switch cases below.
	 */
	private static String[] pcFieldNames;
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	/**
	 * Never assigned, so PCRegistry.register receives null as the superclass.
	 */
	private static Class pcPCSuperclass;
	/**
	 * Null while unmanaged; every accessor and status method checks it first, then falls back to
	 * direct field access or a neutral answer.
	 */
	protected transient StateManager pcStateManager;
	private transient Object pcDetachedState;
	/**
	 * Lazily filled Class caches; each use site checks for null and loads the class through
	 * classForName.
	 */
	static Class longClass;
	static Class stringClass;
	static Class valueTypeClass;
	static Class propertyClass;

	static {
		// Alphabetical order: description 0, id 1, name 2, unit 3, valueType 4.
		pcFieldNames = (new String[] { "description", "id", "name", "unit", "valueType" });
		pcFieldTypes = (new Class[] {
				stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
				longClass != null ? longClass : (longClass = classForName("java.lang.Long")),
				stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
				stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
				valueTypeClass != null ? valueTypeClass : (valueTypeClass = classForName("rs.zendenix.icmynet.model.core.property.ValueType")) });
		// One flag byte per field, in the same order as pcFieldNames.
		pcFieldFlags = (new byte[] { 26, 26, 26, 26, 26 });
		// Abstract, so no prototype instance is registered.
		PCRegistry.register((propertyClass != null ? propertyClass : (propertyClass = classForName("rs.zendenix.icmynet.model.core.property.Property"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Property", null);
	}

	// && - methods

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so it can be used in the
	 * static initializer and in field expressions without a throws clause.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Resets all five mapped fields directly, bypassing the state manager.
	 */
	protected void pcClearFields() {
		description = null;
		id = null;
		name = null;
		unit = null;
		valueType = null;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, Object obj, boolean flag) {
		// Abstract: the concrete subclasses override both forms.
		throw new UserException();
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean flag) {
		throw new UserException();
	}

	/**
	 * Must stay equal to the five entries of pcFieldNames and the five switch cases.
	 */
	protected static int pcGetManagedFieldCount() {
		return 5;
	}

	/**
	 * Pulls a new value for absolute index i from the attached state manager, which must be
	 * non-null. pcInheritedFieldCount is never assigned here, so it stays 0 and j equals i; for
	 * example, i = 2 reloads name. Any index outside 0 to 4 throws IllegalArgumentException.
	 */
	public void pcReplaceField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			description = pcStateManager.replaceStringField(this, i);
			return;
		case 1:
			id = (Long) pcStateManager.replaceObjectField(this, i);
			return;
		case 2:
			name = pcStateManager.replaceStringField(this, i);
			return;
		case 3:
			unit = pcStateManager.replaceStringField(this, i);
			return;
		case 4:
			valueType = (ValueType) pcStateManager.replaceObjectField(this, i);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Indices are applied in array order, so an invalid index throws partway and leaves the
	 * earlier fields already replaced.
	 */
	public void pcReplaceFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcReplaceField(ai[i]);
	}

	/**
	 * Mirrors pcReplaceField with the same index map, handing the current value to the manager;
	 * for example, i = 4 provides valueType.
	 */
	public void pcProvideField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			pcStateManager.providedStringField(this, i, description);
			return;
		case 1:
			pcStateManager.providedObjectField(this, i, id);
			return;
		case 2:
			pcStateManager.providedStringField(this, i, name);
			return;
		case 3:
			pcStateManager.providedStringField(this, i, unit);
			return;
		case 4:
			pcStateManager.providedObjectField(this, i, valueType);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcProvideField(ai[i]);
	}

	/**
	 * Copies one field straight from pc without notifying either state manager; for example, i = 0
	 * copies description.
	 */
	protected void pcCopyField(Property pc, int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
			throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
			description = pc.description;
			return;
		case 1:
			id = pc.id;
			return;
		case 2:
			name = pc.name;
			return;
		case 3:
			unit = pc.unit;
			return;
		case 4:
			valueType = pc.valueType;
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * obj must be a Property, or the cast fails. Managers are checked in order: differing managers
	 * give IllegalArgumentException before a shared null manager gives IllegalStateException.
	 */
	public void pcCopyFields(Object obj, int[] ai) {
		Property pc = (Property) obj;
		if (pc.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < ai.length; i++) pcCopyField(pc, ai[i]);
	}

	/**
	 * This and the status queries below return null or false when unmanaged, and otherwise
	 * delegate to the manager.
	 */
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

	/**
	 * Does nothing when unmanaged, so marking a field dirty on an unmanaged instance has no
	 * effect.
	 */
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

	/**
	 * An already attached manager decides what replaces it through replaceStateManager; only an
	 * unmanaged instance takes the argument directly.
	 */
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
			return;
		}
		pcStateManager = stateManager;
	}

	// A LongId cannot be changed once made, so the key is never copied into one.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object obj) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}

	/**
	 * Stores the LongId value into index 1, the id slot, through the consumer; obj must be a
	 * LongId, or the cast fails.
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object obj) {
		LongId longId = (LongId) obj;
		fieldConsumer.storeObjectField(1 + pcInheritedFieldCount, Long.valueOf(longId.getId()));
	}

	/**
	 * Writes id directly, without telling the state manager.
	 */
	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		LongId longId = (LongId) obj;
		id = Long.valueOf(longId.getId());
	}

	/**
	 * Builds the identity from its string form, so obj must be a String.
	 */
	public Object pcNewObjectIdInstance(Object obj) {
		return new LongId((propertyClass != null ? propertyClass : (propertyClass = classForName("rs.zendenix.icmynet.model.core.property.Property"))), (String) obj);
	}

	/**
	 * The identity is keyed to Property.class, not the runtime subclass, so all subclasses share
	 * one id type built from the current id.
	 */
	public Object pcNewObjectIdInstance() {
		return new LongId((propertyClass != null ? propertyClass : (propertyClass = classForName("rs.zendenix.icmynet.model.core.property.Property"))), id);
	}

	/**
	 * Checks in order: an attached manager decides; otherwise a detached-state object other than
	 * DESERIALIZED means detached; otherwise a set id means detached. Because
	 * pcisDetachedStateDefinitive returns false, an unmanaged instance with no id and no such
	 * marker yields null, meaning unknown.
	 */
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
		// The id is assigned by the database on insert, so an unmanaged instance that has one
		// counts as detached.
		if (id != null) {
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
	 * Returning false makes pcIsDetached answer null rather than FALSE when it cannot decide.
	 */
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

	private static final String pcGetdescription(Property pc) {
		if (pc.pcStateManager == null) {
			return pc.description;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pc.description;
	}

	/**
	 * Each setter hands the old and new values to an attached manager instead of assigning the
	 * field itself; with no manager it assigns directly.
	 */
	private static final void pcSetdescription(Property pc, String value) {
		if (pc.pcStateManager == null) {
			pc.description = value;
			return;
		}
		pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 0, pc.description, value, 0);
	}

	/**
	 * Index 1 must match the position of "id" in pcFieldNames and case 1 of the switches.
	 */
	private static final Long pcGetid(Property pc) {
		if (pc.pcStateManager == null) {
			return pc.id;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pc.id;
	}

	private static final void pcSetid(Property pc, Long value) {
		if (pc.pcStateManager == null) {
			pc.id = value;
			return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 1, pc.id, value, 0);
	}

	/**
	 * Index 2, the name slot; equals and hashCode read name through here, so those reads are
	 * reported to the manager too.
	 */
	private static final String pcGetname(Property pc) {
		if (pc.pcStateManager == null) {
			return pc.name;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pc.name;
	}

	private static final void pcSetname(Property pc, String value) {
		if (pc.pcStateManager == null) {
			pc.name = value;
			return;
		}
		pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 2, pc.name, value, 0);
	}

	/**
	 * Index 3, the unit slot.
	 */
	private static final String pcGetunit(Property pc) {
		if (pc.pcStateManager == null) {
			return pc.unit;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pc.unit;
	}

	private static final void pcSetunit(Property pc, String value) {
		if (pc.pcStateManager == null) {
			pc.unit = value;
			return;
		}
		pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 3, pc.unit, value, 0);
	}

	/**
	 * Index 4, the valueType slot, read by equals as well as by getValueType.
	 */
	private static final ValueType pcGetvalueType(Property pc) {
		if (pc.pcStateManager == null) {
			return pc.valueType;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pc.valueType;
	}

	/**
	 * Index 4 again, so it must stay consistent with pcGetvalueType and case 4.
	 */
	private static final void pcSetvalueType(Property pc, ValueType value) {
		if (pc.pcStateManager == null) {
			pc.valueType = value;
			return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 4, pc.valueType, value, 0);
	}
}
