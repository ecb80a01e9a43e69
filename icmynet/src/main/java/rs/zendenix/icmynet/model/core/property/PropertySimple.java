/*
 * Persists a property holding a plain string value in the core.property_simple table as a subtype
 * of Property. Reads and writes of value go through pcGetvalue and pcSetvalue, which involve the
 * OpenJPA state manager whenever one is attached. The pc methods map the single managed field to
 * the index just after Property's fields and pass lower indexes to Property. Serialization hooks
 * set and clear detached state around default serialization.
 */
package rs.zendenix.icmynet.model.core.property;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

/**
 * Simple type of property holding a plain string value.
 *
 */
@Entity
@Table(name = "property_simple", schema = "core")
public class PropertySimple extends Property implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;
	private String value;

	/**
	 * Package-private; the static block and both pcNewInstance methods create instances through
	 * it.
	 */
	PropertySimple() {
	}

	@Override
	public String getValue() {
		return this.pcGetvalue(this);
	}

	@Override
	public void setValue(final Object value) {
		// Any object is stored as its toString text: for example, Integer 42 becomes "42". Null
		// stays null rather than becoming "null".
		this.pcSetvalue(this, value == null ? null : value.toString());
	}

	/**
	 * Checks whether properties are the same by comparing only values.
	 */
	@Override
	public boolean equals(final Property property) {
		if (property instanceof PropertySimple) {
			final PropertySimple propertySimple = (PropertySimple) property;
			final String thisValue = this.pcGetvalue(this);
			final String otherValue = this.pcGetvalue(propertySimple);
			// Null-safe: two null values compare equal, and a null value never equals a non-null
			// one.
			return thisValue == null ? otherValue == null : thisValue.equals(otherValue);
		}
		return false;
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1504673;
	}

	static Class propertyClass;

	static Class stringClass;

	static Class propertySimpleClass;

	/**
	 * Absolute index where this class's fields start. If Property manages 5 fields, value sits at
	 * index 5.
	 */
	private static int pcInheritedFieldCount = Property.pcGetManagedFieldCount();

	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	private static Class pcPCSuperclass;

	static {
		// Parallel per-field metadata handed to PCRegistry along with the superclass and a
		// prototype instance.
		PropertySimple.pcFieldNames = new String[] { "value", };
		PropertySimple.pcFieldTypes = new Class[] { (PropertySimple.stringClass != null) ? PropertySimple.stringClass
				: (PropertySimple.stringClass = PropertySimple.classForName("java.lang.String")), };
		PropertySimple.pcFieldFlags = new byte[] { 26, };
		PropertySimple.pcPCSuperclass = ((PropertySimple.propertyClass != null) ? PropertySimple.propertyClass
				: (PropertySimple.propertyClass = PropertySimple
						.classForName("rs.zendenix.icmynet.model.core.property.Property")));
		PCRegistry
				.register(
						(PropertySimple.propertySimpleClass != null) ? PropertySimple.propertySimpleClass
								: (PropertySimple.propertySimpleClass = PropertySimple
										.classForName("rs.zendenix.icmynet.model.core.property.PropertySimple")),
						PropertySimple.pcFieldNames, PropertySimple.pcFieldTypes, PropertySimple.pcFieldFlags,
						PropertySimple.pcPCSuperclass, "PropertySimple", new PropertySimple());
	}

	/**
	 * Converts ClassNotFoundException into the unchecked NoClassDefFoundError so the static
	 * initializer needs no try block.
	 */
	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	@Override
	protected void pcClearFields() {
		super.pcClearFields();
		this.value = null;
	}

	/**
	 * The clear flag resets the fields before the state manager is attached; the key fields are
	 * then copied from the object id.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		final PropertySimple result = new PropertySimple();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final PropertySimple result = new PropertySimple();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 1 + Property.pcGetManagedFieldCount();
	}

	/**
	 * Indexes below pcInheritedFieldCount go to Property. Local index 0 replaces value from the
	 * state manager, and other indexes throw IllegalArgumentException.
	 */
	@Override
	public void pcReplaceField(final int index) {
		final int i = index - PropertySimple.pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
		case 0:
			this.value = this.pcStateManager.replaceStringField(this, index);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcReplaceFields(final int[] indices) {
		for (int i = 0; i < indices.length; ++i) {
			this.pcReplaceField(indices[i]);
		}
	}

	/**
	 * Reports the current value to the state manager, using the same index split as
	 * pcReplaceField.
	 */
	@Override
	public void pcProvideField(final int index) {
		final int i = index - PropertySimple.pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(index);
			return;
		}
		switch (i) {
		case 0:
			this.pcStateManager.providedStringField(this, index, this.value);
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	public void pcProvideFields(final int[] indices) {
		for (int i = 0; i < indices.length; ++i) {
			this.pcProvideField(indices[i]);
		}
	}

	protected void pcCopyField(final PropertySimple fromObject, final int index) {
		final int i = index - PropertySimple.pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(fromObject, index);
			return;
		}
		switch (i) {
		case 0:
			this.value = fromObject.value;
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Copying is allowed only between instances sharing the same non-null state manager. A
	 * mismatch throws IllegalArgumentException, and null throws IllegalStateException.
	 */
	@Override
	public void pcCopyFields(final Object fromObject, final int[] indices) {
		final PropertySimple sm = (PropertySimple) fromObject;
		if (sm.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; ++i) {
			this.pcCopyField(sm, indices[i]);
		}
	}

	/**
	 * The state manager is told about the access first, so it can load value before it is
	 * returned.
	 */
	private static final String pcGetvalue(final PropertySimple pcObj) {
		if (pcObj.pcStateManager == null) {
			return pcObj.value;
		}
		final int index = PropertySimple.pcInheritedFieldCount + 0;
		pcObj.pcStateManager.accessingField(index);
		return pcObj.value;
	}

	/**
	 * With a manager attached, the manager receives both the old and the new value and performs
	 * the store itself.
	 */
	private static final void pcSetvalue(final PropertySimple pcObj, final String val) {
		if (pcObj.pcStateManager == null) {
			pcObj.value = val;
			return;
		}
		pcObj.pcStateManager.settingStringField(pcObj, PropertySimple.pcInheritedFieldCount + 0, pcObj.value, val, 0);
	}

	/**
	 * Clears detached state after writing when pcSerializing reported that it was set for this
	 * serialization.
	 */
	private void writeObject(final ObjectOutputStream oos) throws IOException {
		final boolean isDetached = this.pcSerializing();
		oos.defaultWriteObject();
		if (isDetached) {
			this.pcSetDetachedState(null);
		}
	}

	/**
	 * The instance is flagged as deserialized before its fields are restored.
	 */
	private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		ois.defaultReadObject();
	}
}
