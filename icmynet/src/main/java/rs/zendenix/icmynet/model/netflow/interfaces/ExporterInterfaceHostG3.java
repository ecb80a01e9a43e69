/*
 * Maps host traffic rows to table netflow.exporter_interface_host_g3; getDuration returns
 * TrafficGrain.THREE's period in minutes. The class declares no persistent fields, so all columns
 * come from ExporterInterfaceHost. For OpenJPA, a static block registers the class at load. Each
 * per-field call subtracts the inherited field count and delegates lower indices to the parent,
 * throwing for the rest.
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
@Table(schema = "netflow", name = "exporter_interface_host_g3")
public class ExporterInterfaceHostG3 extends ExporterInterfaceHost implements PersistenceCapable {
	private static final long serialVersionUID = 1L;

	public int getDuration() {
		return TrafficGrain.THREE.periodInMinutes();
	}

	private static int pcInheritedFieldCount = ExporterInterfaceHost
			.pcGetManagedFieldCount();

	/**
	 * The three metadata arrays are empty because this class declares no managed fields; they go
	 * to PCRegistry unchanged.
	 */
	private static String[] pcFieldNames = new String[] {};

	private static Class[] pcFieldTypes = new Class[] {};

	private static byte[] pcFieldFlags = new byte[] {};

	private static Class pcPCSuperclass = ExporterInterfaceHostG3.exporterInterfaceHostClass != null ? ExporterInterfaceHostG3.exporterInterfaceHostClass
			: (exporterInterfaceHostClass = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHost"));

	static Class exporterInterfaceHostClass;

	/**
	 * Filled lazily by the static block and by pcGetIDOwningClass, whichever runs first, so the
	 * class is looked up by name only once.
	 */
	static Class exporterInterfaceHostG3Class = null;

	static {
		PCRegistry.register(
				exporterInterfaceHostG3Class != null ? exporterInterfaceHostG3Class
						: (exporterInterfaceHostG3Class = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHostG3")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"ExporterInterfaceHostG3", new ExporterInterfaceHostG3());
	}

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected void pcClearFields() {
		super.pcClearFields();
	}

	/**
	 * The reset from pcClearFields runs before pcCopyKeyFieldsFromObjectId, so the key values
	 * taken from objectId survive in the returned instance.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId,
			boolean clearFields) {
		ExporterInterfaceHostG3 result = new ExporterInterfaceHostG3();

		if (clearFields) {
			result.pcClearFields();
		}

		result.pcStateManager = stateManager;
		result.pcCopyKeyFieldsFromObjectId(objectId);

		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		ExporterInterfaceHostG3 result = new ExporterInterfaceHostG3();

		if (clearFields) {
			result.pcClearFields();
		}

		result.pcStateManager = stateManager;

		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 0 + ExporterInterfaceHost.pcGetManagedFieldCount();
	}

	/**
	 * If the parent reports 10 managed fields, index 9 gives i = -1 and is replaced by the parent.
	 * Index 10 gives i = 0 and hits the default branch, which throws IllegalArgumentException.
	 */
	public void pcReplaceField(int index) {
		int i = index - pcInheritedFieldCount;

		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}

		switch (i) {
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcReplaceField(indices[i]);
		}
	}

	public void pcProvideField(int index) {
		int i = index - pcInheritedFieldCount;

		if (i < 0) {
			super.pcProvideField(index);
			return;
		}

		switch (i) {
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			pcProvideField(indices[i]);
		}
	}

	protected void pcCopyField(ExporterInterfaceHostG3 other, int index) {
		int i = index - pcInheritedFieldCount;

		if (i < 0) {
			super.pcCopyField(other, index);
			return;
		}

		switch (i) {
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object source, int[] indices) {
		ExporterInterfaceHostG3 result = (ExporterInterfaceHostG3) source;

		if (result.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (pcStateManager == null) {
			// Reached only when both state managers are equal, so this fires only when both are
			// null.
			throw new IllegalStateException();
		}

		for (int i = 0; i < indices.length; i++) {
			pcCopyField(result, indices[i]);
		}
	}

	/**
	 * Reports this subclass, not ExporterInterfaceHost, as the class that owns identities, reusing
	 * the class cached by the static block.
	 */
	public Class pcGetIDOwningClass() {
		return exporterInterfaceHostG3Class != null ? exporterInterfaceHostG3Class
				: (exporterInterfaceHostG3Class = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHostG3"));
	}

	/**
	 * The result of pcSerializing is captured before defaultWriteObject; the detached state is set
	 * to null after the write only when that result was true.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean mustPCSDfter = pcSerializing();
		out.defaultWriteObject();
		if (mustPCSDfter) {
			pcSetDetachedState(null);
		}
	}

	/**
	 * The detached state is marked DESERIALIZED before the default fields are read back.
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
