/*
 * Persists host traffic rows for one exporter interface in table
 * netflow.exporter_interface_host_g1. It declares no persistent fields, so every column comes from
 * ExporterInterfaceHost. getDuration gives the grain length in minutes from TrafficGrain, chosen
 * by the configured aggregation interval. The other methods follow OpenJPA's PersistenceCapable
 * contract: a static block registers the class when it loads, and each index-based field call is
 * offset by the inherited field count and handed to the parent.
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
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "exporter_interface_host_g1")
public class ExporterInterfaceHostG1 extends ExporterInterfaceHost implements
		PersistenceCapable {
	private static final long serialVersionUID = 1L;

	// The first grain's length follows the configured aggregation interval
	public int getDuration() {
		// The interval is read from the shared provider on every call, so a changed setting
		// applies from the next call. Only the value 5 selects ONE_FIVE; any other value, such as
		// 1 or 10, falls through to ONE_ONE.
		if (AggregationIntervalConfigurationProvider.getInstance()
				.getAggregationInterval() == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		} else {
			return TrafficGrain.ONE_ONE.periodInMinutes();
		}
	}

	private static int pcInheritedFieldCount = ExporterInterfaceHost
			.pcGetManagedFieldCount();

	private static String[] pcFieldNames = new String[] {};

	private static Class[] pcFieldTypes = new Class[] {};

	private static byte[] pcFieldFlags = new byte[] {};

	/**
	 * The class loaded here is stored into exporterInterfaceHostClass, which is declared below
	 * with no initializer. An initializer such as = null would run later in textual order and wipe
	 * the stored value.
	 */
	private static Class pcPCSuperclass = ExporterInterfaceHostG1.exporterInterfaceHostClass != null ? ExporterInterfaceHostG1.exporterInterfaceHostClass
			: (exporterInterfaceHostClass = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHost"));

	static Class exporterInterfaceHostClass;

	static Class exporterInterfaceHostG1Class = null;

	static {
		PCRegistry.register(
				exporterInterfaceHostG1Class != null ? exporterInterfaceHostG1Class
						: (exporterInterfaceHostG1Class = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHostG1")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"ExporterInterfaceHostG1", new ExporterInterfaceHostG1());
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
	 * Fields are cleared before the key fields are copied from objectId, so the reset cannot erase
	 * the identity that was just installed.
	 */
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId,
			boolean clearFields) {
		ExporterInterfaceHostG1 result = new ExporterInterfaceHostG1();

		if (clearFields) {
			result.pcClearFields();
		}

		result.pcStateManager = stateManager;
		result.pcCopyKeyFieldsFromObjectId(objectId);

		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
		ExporterInterfaceHostG1 result = new ExporterInterfaceHostG1();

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
	 * If the parent reports 17 managed fields, index 3 gives i = -14 and goes to the parent. Index
	 * 17 gives i = 0 and reaches the default branch, which throws because no field here has that
	 * index.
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

	protected void pcCopyField(ExporterInterfaceHostG1 other, int index) {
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

	/**
	 * Both objects must share one non-null state manager. The mismatch test runs first, so an
	 * unmanaged target with a managed source gets IllegalArgumentException; IllegalStateException
	 * comes only when both managers are null.
	 */
	public void pcCopyFields(Object source, int[] indices) {
		ExporterInterfaceHostG1 result = (ExporterInterfaceHostG1) source;

		if (result.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}

		if (pcStateManager == null) {
			throw new IllegalStateException();
		}

		for (int i = 0; i < indices.length; i++) {
			pcCopyField(result, indices[i]);
		}
	}

	public Class pcGetIDOwningClass() {
		return exporterInterfaceHostG1Class != null ? exporterInterfaceHostG1Class
				: (exporterInterfaceHostG1Class = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceHostG1"));
	}

	/**
	 * pcSerializing is called before the default write and its answer is kept, so the detached
	 * state is cleared afterwards only when it returned true.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		boolean mustPCSDfter = pcSerializing();
		out.defaultWriteObject();
		if (mustPCSDfter) {
			pcSetDetachedState(null);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
