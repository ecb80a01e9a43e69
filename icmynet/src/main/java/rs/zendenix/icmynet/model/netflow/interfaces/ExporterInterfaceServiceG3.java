/*
 * Maps the data of ExporterInterfaceService onto the table netflow.exporter_interface_service_g3
 * and always reports the period of the THREE grain as its duration. The other members implement
 * OpenJPA's PersistenceCapable contract. Because this class declares no managed fields, each field
 * operation is forwarded to the superclass, and any index at or past the inherited count throws
 * IllegalArgumentException. The closing static block registers the class with PCRegistry after the
 * static metadata fields are assigned.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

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
@Table(schema = "netflow", name = "exporter_interface_service_g3")
public class ExporterInterfaceServiceG3 extends ExporterInterfaceService implements PersistenceCapable {

	private static final long serialVersionUID = 1L;

	/**
	 * A fixed grain that does not depend on the aggregation-interval configuration.
	 */
	@Override
	public int getDuration() {
		return TrafficGrain.THREE.periodInMinutes();
	}

	/**
	 * Superclass managed-field count, the upper bound for valid indices here. Reading it triggers
	 * superclass initialization.
	 */
	private static int pcInheritedFieldCount = ExporterInterfaceService.pcGetManagedFieldCount();
	private static String[] pcFieldNames = new String[0];
	private static Class[] pcFieldTypes = new Class[0];
	private static byte[] pcFieldFlags = new byte[0];
	/**
	 * Initialized before the static block because of textual order, so registration sees a
	 * resolved superclass.
	 */
	private static Class pcPCSuperclass = ExporterInterfaceServiceG3.exporterInterfaceServiceClass != null ? ExporterInterfaceServiceG3.exporterInterfaceServiceClass : (ExporterInterfaceServiceG3.exporterInterfaceServiceClass = pcClassForName("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceService"));
	static Class exporterInterfaceServiceClass;
	static Class exporterInterfaceServiceG3Class;

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * A ClassNotFoundException is rethrown as NoClassDefFoundError with the same message.
	 */
	static Class pcClassForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields() {
		super.pcClearFields();
	}

	/**
	 * Clearing happens before the state manager is attached and the keys are copied from objectId,
	 * so the keys survive.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
		ExporterInterfaceServiceG3 instance = new ExporterInterfaceServiceG3();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	/**
	 * Same steps as the other overload but with no key copy.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		ExporterInterfaceServiceG3 instance = new ExporterInterfaceServiceG3();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		return instance;
	}

	/**
	 * Contributes no fields beyond the superclass count, in line with the empty metadata arrays.
	 */
	protected static int pcGetManagedFieldCount() {
		return 0 + ExporterInterfaceService.pcGetManagedFieldCount();
	}

	/**
	 * Example: with 10 inherited fields, index 4 is replaced by the superclass and index 12 throws
	 * IllegalArgumentException.
	 */
	public void pcReplaceField(int index) {
		int relativeIndex = index - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			super.pcReplaceField(index);
			return;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}

	public void pcProvideField(int index) {
		int relativeIndex = index - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			super.pcProvideField(index);
			return;
		} else {
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcProvideField(indices[i]);
		}
	}

	protected void pcCopyField(ExporterInterfaceServiceG3 source, int index) {
		int relativeIndex = index - pcInheritedFieldCount;
		if (relativeIndex < 0) {
			super.pcCopyField(source, index);
			return;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * The cast fails with ClassCastException for other types. Differing state managers give
	 * IllegalArgumentException, and a null shared manager gives IllegalStateException, both before
	 * any copy.
	 */
	public void pcCopyFields(Object other, int[] indices) {
		ExporterInterfaceServiceG3 source = (ExporterInterfaceServiceG3) other;
		if (source.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		} else if (pcStateManager == null) {
			throw new IllegalStateException();
		} else {
			for (int i = 0; i < indices.length; i++) {
				pcCopyField(source, indices[i]);
			}
		}
	}

	/**
	 * Resolves and caches this class once and returns it as the owner of object ids.
	 */
	public Class pcGetIDOwningClass() {
		return exporterInterfaceServiceG3Class != null ? exporterInterfaceServiceG3Class : (exporterInterfaceServiceG3Class = pcClassForName("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceServiceG3"));
	}

	/**
	 * The pcSerializing result is taken before writing, and the detached state is cleared after
	 * the write only when it was true.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing) {
			pcSetDetachedState(null);
		}
	}

	/**
	 * The DESERIALIZED detached state is set before default reading begins.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	static {
		// Registers the class, the empty metadata, the superclass, the alias
		// ExporterInterfaceServiceG3 and a prototype instance with PCRegistry.
		PCRegistry.register(exporterInterfaceServiceG3Class != null ? exporterInterfaceServiceG3Class : (exporterInterfaceServiceG3Class = pcClassForName("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceServiceG3")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterInterfaceServiceG3", new ExporterInterfaceServiceG3());
	}
}
