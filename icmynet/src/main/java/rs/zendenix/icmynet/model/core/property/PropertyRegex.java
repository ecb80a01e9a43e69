/*
 * Persists a property whose value is a regular expression string, stored in the
 * core.property_regex table as a subtype of Property. The public accessors and the equality check
 * reach regex only through the static pcGetregex and pcSetregex pair, which touch the field
 * directly only when no OpenJPA state manager is attached. The remaining pc methods follow the
 * OpenJPA PersistenceCapable contract. The state manager addresses fields by absolute index. This
 * class owns the single index just past Property's fields and passes lower indexes to Property.
 * Serialization hooks adjust the detached state around default serialization.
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
 * Regex type of property.
 *
 */
@Entity
@Table(name = "property_regex", schema = "core")
public class PropertyRegex extends Property implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;
	private String regex;

	public String getRegex() {
		return this.pcGetregex(this);
	}

	public void setRegex(final String regex) {
		this.pcSetregex(this, regex);
	}

	/**
	 * Returns a string representation of regular expression.
	 */
	@Override
	public String getValue() {
		return this.pcGetregex(this);
	}

	@Override
	public void setValue(final Object value) {
		// The value must be a String or null; any other type fails the cast with
		// ClassCastException before anything is stored.
		this.pcSetregex(this, (String) value);
	}

	/**
	 * Checks whether properties are the same by comparing only regular
	 * expressions.
	 */
	@Override
	public boolean equals(final Property property) {
		if (property instanceof PropertyRegex) {
			final PropertyRegex propertyRegex = (PropertyRegex) property;
			// A null regex on either side makes the result false, even when both regexes are null.
			if ((this.pcGetregex(this) != null) && (this.pcGetregex(propertyRegex) != null)) {
				return this.pcGetregex(this).equals(this.pcGetregex(propertyRegex));
			}
		}
		return false;
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1504673;
	}

	static Class propertyClass;

	static Class stringClass;

	static Class propertyRegexClass;

	/**
	 * Absolute index of the first field this class manages. For instance, if Property manages 5
	 * fields, regex has index 5 and local index 0.
	 */
	private static int pcInheritedFieldCount = Property.pcGetManagedFieldCount();

	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	private static Class pcPCSuperclass;

	static {
		// The name, type and flag arrays are parallel, with one entry per field this class
		// manages. They are registered together with the superclass, the entity name and a
		// prototype instance.
		PropertyRegex.pcFieldNames = new String[] { "regex", };
		PropertyRegex.pcFieldTypes = new Class[] { (PropertyRegex.stringClass != null) ? PropertyRegex.stringClass
				: (PropertyRegex.stringClass = PropertyRegex.classForName("java.lang.String")), };
		PropertyRegex.pcFieldFlags = new byte[] { 26, };
		PropertyRegex.pcPCSuperclass = ((PropertyRegex.propertyClass != null) ? PropertyRegex.propertyClass
				: (PropertyRegex.propertyClass = PropertyRegex
						.classForName("rs.zendenix.icmynet.model.core.property.Property")));
		PCRegistry
				.register(
						(PropertyRegex.propertyRegexClass != null) ? PropertyRegex.propertyRegexClass
								: (PropertyRegex.propertyRegexClass = PropertyRegex
										.classForName("rs.zendenix.icmynet.model.core.property.PropertyRegex")),
						PropertyRegex.pcFieldNames, PropertyRegex.pcFieldTypes, PropertyRegex.pcFieldFlags,
						PropertyRegex.pcPCSuperclass, "PropertyRegex", new PropertyRegex());
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an unchecked Error, so the static
	 * initializer can call it without a try block.
	 */
	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Clears Property's fields first, then regex; pcNewInstance calls this when asked to clear.
	 */
	@Override
	protected void pcClearFields() {
		super.pcClearFields();
		this.regex = null;
	}

	/**
	 * Builds a fresh instance for the state manager. Fields are cleared before the manager is
	 * attached, and the key fields are then filled from the object id.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		final PropertyRegex result = new PropertyRegex();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final PropertyRegex result = new PropertyRegex();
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
	 * Pulls a new value from the state manager. Indexes below pcInheritedFieldCount go to
	 * Property, local index 0 is regex, and anything higher throws IllegalArgumentException.
	 * Example with 5 inherited fields: index 5 gives i = 0, and index 6 throws.
	 */
	@Override
	public void pcReplaceField(final int index) {
		final int i = index - PropertyRegex.pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
		case 0:
			this.regex = this.pcStateManager.replaceStringField(this, index);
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
	 * Counterpart of pcReplaceField: hands the current regex to the state manager instead of
	 * receiving one.
	 */
	@Override
	public void pcProvideField(final int index) {
		final int i = index - PropertyRegex.pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(index);
			return;
		}
		switch (i) {
		case 0:
			this.pcStateManager.providedStringField(this, index, this.regex);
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

	/**
	 * Same index rule as pcReplaceField, but reads the other instance's raw field without
	 * notifying any state manager.
	 */
	protected void pcCopyField(final PropertyRegex fromObject, final int index) {
		final int i = index - PropertyRegex.pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(fromObject, index);
			return;
		}
		switch (i) {
		case 0:
			this.regex = fromObject.regex;
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Both objects must share one non-null state manager. Different managers throw
	 * IllegalArgumentException, and a shared null throws IllegalStateException. A
	 * non-PropertyRegex argument fails the cast first.
	 */
	@Override
	public void pcCopyFields(final Object fromObject, final int[] indices) {
		final PropertyRegex sm = (PropertyRegex) fromObject;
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
	 * With a manager attached, it is told which index is being read, so it can load the field
	 * first. Detached or new objects read the field directly.
	 */
	private static final String pcGetregex(final PropertyRegex pcObj) {
		if (pcObj.pcStateManager == null) {
			return pcObj.regex;
		}
		final int index = PropertyRegex.pcInheritedFieldCount + 0;
		pcObj.pcStateManager.accessingField(index);
		return pcObj.regex;
	}

	/**
	 * With a manager attached, the field is not assigned here. The old and new values go to
	 * settingStringField, which stores the value and records the change.
	 */
	private static final void pcSetregex(final PropertyRegex pcObj, final String val) {
		if (pcObj.pcStateManager == null) {
			pcObj.regex = val;
			return;
		}
		pcObj.pcStateManager.settingStringField(pcObj, PropertyRegex.pcInheritedFieldCount + 0, pcObj.regex, val, 0);
	}

	/**
	 * pcSerializing reports whether detached state was set up for this write; if so, that state is
	 * cleared again once the fields are written.
	 */
	private void writeObject(final ObjectOutputStream oos) throws IOException {
		final boolean isDetached = this.pcSerializing();
		oos.defaultWriteObject();
		if (isDetached) {
			this.pcSetDetachedState(null);
		}
	}

	/**
	 * Flags the instance as deserialized before default reading restores its fields.
	 */
	private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		ois.defaultReadObject();
	}
}
