/*
 * Persists a notification type as a JPA entity in table mib_notification_type of schema mib,
 * adding one string column, objects, to what MIBElement stores. The public accessors go through
 * static helpers that report to an attached OpenJPA StateManager, or touch the field directly when
 * none is attached. Every index-based method subtracts the count of fields MIBElement manages and
 * hands lower indices to the superclass.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

@Entity
@Table(name = "mib_notification_type", schema = "mib")
public class MIBNotificationType extends MIBElement implements PersistenceCapable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is the only field this class manages, at absolute index pcInheritedFieldCount + 0.
	 * Adding a field means extending the three metadata arrays and every switch below in the same
	 * order.
	 */
	private String objects;

	/**
	 * Reads pass through pcGetobjects so that an attached state manager sees the access before the
	 * value is returned.
	 */
	public String getObjects() {
		return pcGetobjects(this);
	}

	/**
	 * When a state manager is attached, the new value goes to the manager rather than being
	 * assigned here.
	 */
	public void setObjects(String objects) {
		pcSetobjects(this, objects);
	}

	/*
	 * Enhanced methods
	 */
	private static int pcInheritedFieldCount = MIBElement.pcGetManagedFieldCount();
	private static String[] pcFieldNames = new String[] { "objects" };
	private static Class[] pcFieldTypes = new Class[] { java.lang.String.class };
	private static byte[] pcFieldFlags = new byte[] { 26 };
	private static Class pcPCSuperclass = MIBElement.class;

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static {
		// This runs once at class load. The arrays above are already filled, because static
		// initializers run in textual order.
		PCRegistry.register(
			class$("rs.zendenix.icmynet.model.mib.MIBNotificationType"),
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"MIBNotificationType",
			new MIBNotificationType()
		);
	}

	@Override
	protected void pcClearFields() {
		super.pcClearFields();
		this.objects = null;
	}

	@Override
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
		MIBNotificationType instance = new MIBNotificationType();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	@Override
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		MIBNotificationType instance = new MIBNotificationType();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		return instance;
	}

	protected static int pcGetManagedFieldCount() {
		return 1 + MIBElement.pcGetManagedFieldCount();
	}

	@Override
	public void pcReplaceField(int fieldIndex) {
		// Example: with an inherited count of 5, index 5 gives 0 and selects objects, index 3 goes
		// to MIBElement, and index 6 falls through to IllegalArgumentException.
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			super.pcReplaceField(fieldIndex);
			return;
		}
		switch (relativeIndex) {
			case 0:
				objects = pcStateManager.replaceStringField(this, fieldIndex);
				return;
		}
		throw (new IllegalArgumentException());
	}

	@Override
	public void pcReplaceFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	@Override
	public void pcProvideField(int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			super.pcProvideField(fieldIndex);
			return;
		}
		switch (relativeIndex) {
			case 0:
				pcStateManager.providedStringField(this, fieldIndex, objects);
				return;
		}
		throw (new IllegalArgumentException());
	}

	@Override
	public void pcProvideFields(int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	/**
	 * Copies the raw field from source without notifying any state manager.
	 */
	protected void pcCopyField(MIBNotificationType source, int fieldIndex) {
		int relativeIndex = fieldIndex - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			super.pcCopyField(source, fieldIndex);
			return;
		}
		switch (relativeIndex) {
			case 0:
				this.objects = source.objects;
				return;
		}
		throw (new IllegalArgumentException());
	}

	@Override
	public void pcCopyFields(Object other, int[] fieldIndices) {
		MIBNotificationType source = (MIBNotificationType)other;
		// Both instances must share one state manager and it must be non-null, so two unmanaged
		// instances pass this check but fail the next one.
		if (source.pcStateManager != this.pcStateManager) {
			throw (new IllegalArgumentException());
		}
		if (this.pcStateManager == null) {
			throw (new IllegalStateException());
		}
		for (int i = 0; i < fieldIndices.length; i++) {
			pcCopyField(source, fieldIndices[i]);
		}
	}

	private static final String pcGetobjects(MIBNotificationType entity) {
		if (entity.pcStateManager == null) {
			return entity.objects;
		}
		entity.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return entity.objects;
	}

	private static final void pcSetobjects(MIBNotificationType entity, String value) {
		if (entity.pcStateManager == null) {
			entity.objects = value;
			return;
		}
		entity.pcStateManager.settingStringField(entity,
			pcInheritedFieldCount + 0, entity.objects, value, 0);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// The flag is read before writing, and detached state is cleared only after the write
		// returns and only when the flag was true.
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing) {
			pcSetDetachedState(null);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The instance is flagged as deserialized before its fields are read back.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
