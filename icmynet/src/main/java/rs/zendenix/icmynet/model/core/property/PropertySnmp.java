/*
 * Persists a property that points to an SNMP MIB element, stored in the core.property_snmp table
 * with a foreign key to that element. Its value is the element's OID as text, while setValue takes
 * the element itself. The field is read and written through pcGetmibElement and pcSetmibElement,
 * so an attached OpenJPA state manager sees each access. The pc methods give the field the index
 * after Property's fields and use object-field state manager calls.
 */
package rs.zendenix.icmynet.model.core.property;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.mib.MIBElement;

/**
 * Property that contains a reference to an SNMP MIB element.
 *
 */
@Entity
@Table(name = "property_snmp", schema = "core")
public class PropertySnmp extends Property implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	/**
	 * Many properties may reference the same MIB element; the reference is held in the
	 * id_mib_element column.
	 */
	@ManyToOne
	@JoinColumn(name = "id_mib_element")
	private MIBElement mibElement;

	/**
	 * Package-private; used by the static block and pcNewInstance.
	 */
	PropertySnmp() {
	}

	public MIBElement getMibElement() {
		return this.pcGetmibElement(this);
	}

	public void setMibElement(final MIBElement mibElement) {
		this.pcSetmibElement(this, mibElement);
	}

	/**
	 * Returns a string representation of OID.
	 */
	@Override
	public String getValue() {
		// The element's OID serves as the value, or null when no element is set.
		final MIBElement element = this.pcGetmibElement(this);
		return (element != null) ? element.getOid() : null;
	}

	@Override
	public void setValue(final Object value) {
		// Unlike getValue, this expects a MIBElement, not an OID string; any other type throws
		// ClassCastException.
		this.pcSetmibElement(this, (MIBElement) value);
	}

	/**
	 * Checks whether properties are the same by comparing only the OIDs of
	 * their MIB elements.
	 */
	@Override
	public boolean equals(final Property property) {
		if (property instanceof PropertySnmp) {
			final PropertySnmp propertySnmp = (PropertySnmp) property;
			// The public getter routes each read through pcGetmibElement. A missing element on
			// either side yields false.
			if ((this.getMibElement() != null) && (propertySnmp.getMibElement() != null)) {
				return this.getMibElement().getOid().equals(propertySnmp.getMibElement().getOid());
			}
		}
		return false;
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1504673;
	}

	static Class propertyClass;

	static Class mibElementClass;

	static Class propertySnmpClass;

	/**
	 * Start index of this class's fields. With 5 Property fields, mibElement is index 5.
	 */
	private static int pcInheritedFieldCount = Property.pcGetManagedFieldCount();

	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	private static Class pcPCSuperclass;

	static {
		// One metadata entry per managed field, registered with PCRegistry together with the
		// superclass and a prototype instance.
		PropertySnmp.pcFieldNames = new String[] { "mibElement", };
		PropertySnmp.pcFieldTypes = new Class[] { (
				PropertySnmp.mibElementClass != null) ? PropertySnmp.mibElementClass
				: (PropertySnmp.mibElementClass = PropertySnmp.classForName("rs.zendenix.icmynet.model.mib.MIBElement")), };
		PropertySnmp.pcFieldFlags = new byte[] { 26, };
		PropertySnmp.pcPCSuperclass = ((PropertySnmp.propertyClass != null) ? PropertySnmp.propertyClass
				: (PropertySnmp.propertyClass = PropertySnmp
						.classForName("rs.zendenix.icmynet.model.core.property.Property")));
		PCRegistry
				.register(
						(PropertySnmp.propertySnmpClass != null) ? PropertySnmp.propertySnmpClass
								: (PropertySnmp.propertySnmpClass = PropertySnmp
										.classForName("rs.zendenix.icmynet.model.core.property.PropertySnmp")),
						PropertySnmp.pcFieldNames, PropertySnmp.pcFieldTypes, PropertySnmp.pcFieldFlags,
						PropertySnmp.pcPCSuperclass, "PropertySnmp", new PropertySnmp());
	}

	/**
	 * Turns a missing class into NoClassDefFoundError so the static initializer compiles without a
	 * try block.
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
		this.mibElement = null;
	}

	/**
	 * Fields are cleared if requested before the state manager is attached, and the key fields are
	 * then taken from the object id.
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final Object oid, final boolean clear) {
		final PropertySnmp result = new PropertySnmp();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	@Override
	public PersistenceCapable pcNewInstance(final StateManager sm, final boolean clear) {
		final PropertySnmp result = new PropertySnmp();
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
	 * Local index 0 receives the element from replaceObjectField, which returns Object and so
	 * needs the cast. Lower indexes go to Property, and higher ones throw.
	 */
	@Override
	public void pcReplaceField(final int index) {
		final int i = index - PropertySnmp.pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
		case 0:
			this.mibElement = (MIBElement) this.pcStateManager.replaceObjectField(this, index);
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
	 * Gives the current element reference to the state manager under the same index split.
	 */
	@Override
	public void pcProvideField(final int index) {
		final int i = index - PropertySnmp.pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(index);
			return;
		}
		switch (i) {
		case 0:
			this.pcStateManager.providedObjectField(this, index, this.mibElement);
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
	 * Copies the reference, not the element, so both instances then point to the same MIBElement
	 * object.
	 */
	protected void pcCopyField(final PropertySnmp fromObject, final int index) {
		final int i = index - PropertySnmp.pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(fromObject, index);
			return;
		}
		switch (i) {
		case 0:
			this.mibElement = fromObject.mibElement;
			return;
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Requires a shared non-null state manager: a mismatch throws IllegalArgumentException, and
	 * null throws IllegalStateException.
	 */
	@Override
	public void pcCopyFields(final Object fromObject, final int[] indices) {
		final PropertySnmp sm = (PropertySnmp) fromObject;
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
	 * Notifies an attached manager of the access so the referenced element can be loaded before it
	 * is returned.
	 */
	private static final MIBElement pcGetmibElement(final PropertySnmp pcObj) {
		if (pcObj.pcStateManager == null) {
			return pcObj.mibElement;
		}
		final int index = PropertySnmp.pcInheritedFieldCount + 0;
		pcObj.pcStateManager.accessingField(index);
		return pcObj.mibElement;
	}

	/**
	 * With a manager attached, the old and new references go to settingObjectField, which stores
	 * the new one.
	 */
	private static final void pcSetmibElement(final PropertySnmp pcObj, final MIBElement val) {
		if (pcObj.pcStateManager == null) {
			pcObj.mibElement = val;
			return;
		}
		pcObj.pcStateManager.settingObjectField(pcObj, PropertySnmp.pcInheritedFieldCount + 0, pcObj.mibElement, val, 0);
	}

	/**
	 * Clears detached state after writing if pcSerializing set it for this write.
	 */
	private void writeObject(final ObjectOutputStream oos) throws IOException {
		final boolean isDetached = this.pcSerializing();
		oos.defaultWriteObject();
		if (isDetached) {
			this.pcSetDetachedState(null);
		}
	}

	/**
	 * Flags the instance as deserialized before default reading restores the element reference.
	 */
	private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		ois.defaultReadObject();
	}
}
