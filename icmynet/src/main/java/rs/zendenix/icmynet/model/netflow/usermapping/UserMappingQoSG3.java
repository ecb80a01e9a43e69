/*
 * JPA entity mapped to netflow.user_mapping_qos_g3 that inherits all persistent state from
 * UserMappingQoS, fixes its duration to the THREE traffic grain and implements the
 * PersistenceCapable hooks OpenJPA uses. During class initialization it resolves the superclass,
 * takes its managed field count and registers with PCRegistry using empty local field tables.
 * Every field-index hook forwards inherited indices to the superclass and throws otherwise, and
 * the serialization hooks update the detached state.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "user_mapping_qos_g3")
public class UserMappingQoSG3 extends UserMappingQoS implements
		PersistenceCapable {
	private static final long serialVersionUID = 1L;
	/**
	 * Declaration initializer, run ahead of the static block in textual order, so the count is in
	 * place before registration.
	 */
	private static int pcInheritedFieldCount = UserMappingQoS
			.pcGetManagedFieldCount();
	private static String[] pcFieldNames;
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	static Class userMappingQoSClass;
	private static Class pcPCSuperclass = userMappingQoSClass != null ? userMappingQoSClass
			: (userMappingQoSClass = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoS"));
	static Class userMappingQoSG3Class;
	static {
		// defining fields for this class
		pcFieldNames = new String[] {};
		pcFieldTypes = new Class[] {};
		pcFieldFlags = new byte[] {};
		PCRegistry.register(userMappingQoSG3Class != null ? userMappingQoSG3Class
				: (userMappingQoSG3Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoSG3")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"UserMappingQoSG3", new UserMappingQoSG3());
	}
	@Override
	public int getDuration() {
		// Independent of the aggregation interval configuration, unlike UserMappingQoSG1.
		return TrafficGrain.THREE.periodInMinutes();
	}
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	/**
	 * Converts the checked ClassNotFoundException into an Error so the static field initializers
	 * can call it directly.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	protected void pcClearFields() {
		super.pcClearFields();
	}
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
			boolean clear) {
		final UserMappingQoSG3 _instance = new UserMappingQoSG3();
		if (clear) {
			_instance.pcClearFields();
		}
		// The state manager is attached before pcCopyKeyFieldsFromObjectId runs; clear set to true
		// empties the fields first.
		_instance.pcStateManager = sm;
		_instance.pcCopyKeyFieldsFromObjectId(oid);
		return _instance;
	}
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		// Same steps as the other overload, but without copying key fields from an object id.
		final UserMappingQoSG3 _instance = new UserMappingQoSG3();
		if (clear) {
			_instance.pcClearFields();
		}
		_instance.pcStateManager = sm;
		return _instance;
	}
	protected static int pcGetManagedFieldCount() {
		return 0 + UserMappingQoS.pcGetManagedFieldCount();
	}
	public void pcReplaceField(int fieldIndex) {
		// With 8 inherited fields, index 3 is delegated to the superclass and any index of 8 or
		// more throws, as no local fields exist.
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcReplaceField(fieldIndex);
			return;
		} else {
			throw new IllegalArgumentException();
		}
	}
	public void pcReplaceFields(int[] fields) {
		// Applies indices in order and halts at the first invalid one; earlier replacements stay
		// applied, and an empty array does nothing.
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}
	public void pcProvideField(int fieldIndex) {
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcProvideField(fieldIndex);
			return;
		} else {
			throw new IllegalArgumentException();
		}
	}
	public void pcProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}
	protected void pcCopyField(UserMappingQoSG3 f, int fieldIndex) {
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcCopyField(f, fieldIndex);
			return;
		} else {
			throw new IllegalArgumentException();
		}
	}
	public void pcCopyFields(Object f, int[] fields) {
		// The cast rejects other types; a differing state manager throws first, then a shared null
		// manager throws IllegalStateException.
		final UserMappingQoSG3 other = (UserMappingQoSG3) f;
		if (other.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(other, fields[i]);
		}
	}
	public Class pcGetIDOwningClass() {
		return userMappingQoSG3Class != null ? userMappingQoSG3Class
				: (userMappingQoSG3Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoSG3"));
	}
	private void writeObject(ObjectOutputStream out)
			throws IOException {
		// Detached status is read before writing, and the detached state is reset to null after
		// writing only if that status was true.
		boolean isDetached = pcSerializing();
		out.defaultWriteObject();
		if (isDetached) {
			pcSetDetachedState(null);
		}
	}
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		// Sets the DESERIALIZED marker before the default fields are restored.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
