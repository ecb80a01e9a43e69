/*
 * JPA entity mapped to netflow.user_mapping_qos_g1 that takes all persistent state from
 * UserMappingQoS and adds a duration rule plus the PersistenceCapable hooks OpenJPA calls. Class
 * initialization resolves the superclass, reads its managed field count and registers this class
 * with PCRegistry using empty local field tables. Every field-index hook therefore sends indices
 * below the inherited count to the superclass and rejects the rest. writeObject and readObject
 * keep the detached state in step with Java serialization.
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
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "user_mapping_qos_g1")
public class UserMappingQoSG1 extends UserMappingQoS implements
		PersistenceCapable {
	private static final long serialVersionUID = 1L;
	private static int pcInheritedFieldCount;
	private static String[] pcFieldNames;
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	static Class userMappingQoSClass;
	/**
	 * Runs before the static block in textual order, so the superclass is already resolved when it
	 * is passed to PCRegistry.register.
	 */
	private static Class pcPCSuperclass = userMappingQoSClass != null ? userMappingQoSClass
					: (userMappingQoSClass = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoS"));
	static Class userMappingQoSG1Class;
	static {
		// getting value for initialized fields defined in superclass
		pcInheritedFieldCount = UserMappingQoS.pcGetManagedFieldCount();
		// defining fields for this class
		pcFieldNames = new String[] {};
		pcFieldTypes = new Class[] {};
		pcFieldFlags = new byte[] {};
		PCRegistry.register(userMappingQoSG1Class != null ? userMappingQoSG1Class
				: (userMappingQoSG1Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoSG1")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"UserMappingQoSG1", new UserMappingQoSG1());
	}
	@Override
	public int getDuration() {
		// Read from configuration on every call: an interval of exactly 5 selects ONE_FIVE, and
		// any other value, such as 1 or 15, selects ONE_ONE.
		if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		} else {
			return TrafficGrain.ONE_ONE.periodInMinutes();
		}
	}
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	/**
	 * Rethrows the checked ClassNotFoundException as an Error, so lookups work inside static and
	 * field initializers without a try block.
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
		// Fields are cleared before the state manager is attached, and key fields are copied from
		// oid last, once the manager is set.
		final UserMappingQoSG1 _instance = new UserMappingQoSG1();
		if (clear) {
			_instance.pcClearFields();
		}
		_instance.pcStateManager = sm;
		_instance.pcCopyKeyFieldsFromObjectId(oid);
		return _instance;
	}
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		final UserMappingQoSG1 _instance = new UserMappingQoSG1();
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
		// With 8 inherited fields, index 5 goes to the superclass and index 8 or above throws,
		// since this class adds no fields.
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcReplaceField(fieldIndex);
			return;
		} else {
			throw new IllegalArgumentException();
		}
	}
	public void pcReplaceFields(int[] fields) {
		// Stops at the first invalid index, leaving earlier ones already applied; an empty array
		// does nothing.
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
	protected void pcCopyField(UserMappingQoSG1 f, int fieldIndex) {
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcCopyField(f, fieldIndex);
			return;
		} else {
			throw new IllegalArgumentException();
		}
	}
	public void pcCopyFields(Object f, int[] fields) {
		// Throws ClassCastException for other types; the manager mismatch is checked first, so two
		// unmanaged instances pass it and reach the IllegalStateException.
		final UserMappingQoSG1 other = (UserMappingQoSG1) f;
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
		return userMappingQoSG1Class != null ? userMappingQoSG1Class
				: (userMappingQoSG1Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingQoSG1"));
	}
	private void writeObject(ObjectOutputStream out)
			throws IOException {
		// The detached flag is taken before the fields are written, and the state is reset to null
		// afterwards only when it was true.
		boolean isDetached = pcSerializing();
		out.defaultWriteObject();
		if (isDetached) {
			pcSetDetachedState(null);
		}
	}
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		// Marks the instance DESERIALIZED before the stored fields are read back.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
