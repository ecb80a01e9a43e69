/*
 * Maps per-exporter, per-interface QoS counters at the G3 aggregation level to the
 * netflow.exporter_interface_qos_g3 table, with every persistent field inherited from
 * ExporterInterfaceQoS. The PersistenceCapable methods shift absolute field indexes into the
 * inherited range and forward them to the superclass. The static block registers the class with
 * PCRegistry when it loads. getDuration reports a fixed grain length.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/**
 * Class for QoS per exporter and interface (G3 aggregation)
 */
@Entity
@Table(name = "exporter_interface_qos_g3", schema = "netflow")
public class ExporterInterfaceQoSG3 extends ExporterInterfaceQoS implements
		PersistenceCapable {

	private static final long serialVersionUID = 1L;
	/**
	 * Initialized before the static block runs, so every index shift below sees the superclass
	 * field total; this class contributes no fields of its own.
	 */
	private static int pcInheritedFieldCount = ExporterInterfaceQoS.pcGetManagedFieldCount();
	private static java.lang.String[] pcFieldNames;
	private static java.lang.Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static java.lang.Class pcPCSuperclass;
	static Class class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS;
	static Class class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG3;
	/**
	 * Only inherited state exists, so resetting is left wholly to the superclass.
	 */
	protected void pcClearFields() {
		super.pcClearFields();
	}

	/**
	 * Order matters: the clear runs before the state manager and the key fields from the object id
	 * are set, so it cannot undo the copied keys.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, java.lang.Object paramObject, boolean paramBoolean) {
		ExporterInterfaceQoSG3 localCopy = new ExporterInterfaceQoSG3();
		if (paramBoolean)
			localCopy.pcClearFields();
		localCopy.pcStateManager = paramStateManager;
		localCopy.pcCopyKeyFieldsFromObjectId(paramObject);
		return localCopy;
	}

	/**
	 * Factory without an object id: key fields are not copied and keep whatever the constructor or
	 * the clearing produced.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, boolean paramBoolean) {
		ExporterInterfaceQoSG3 localCopy = new ExporterInterfaceQoSG3();
		if (paramBoolean)
			localCopy.pcClearFields();
		localCopy.pcStateManager = paramStateManager;
		return localCopy;
	}

	/**
	 * Adds zero for local fields; a subclass would place its own indexes after this total.
	 */
	protected static int pcGetManagedFieldCount() {
		return 0 + ExporterInterfaceQoS.pcGetManagedFieldCount();
	}

	/**
	 * With, say, 12 inherited fields, index 0 becomes -12 and returns to the superclass as 0,
	 * while index 12 becomes 0 and throws, as no local field matches it.
	 */
	public void pcReplaceField(int paramInt) {
		paramInt -= pcInheritedFieldCount;
		if (paramInt < 0) {
			super.pcReplaceField(paramInt + pcInheritedFieldCount);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Replaces in array order; an invalid index throws partway and leaves the earlier replacements
	 * in place.
	 */
	public void pcReplaceFields(int[] paramArrayOfInt) {
		int i = 0;
		for (; i < paramArrayOfInt.length; i++)
			pcReplaceField(paramArrayOfInt[i]);
	}

	/**
	 * Shares the offset rule of pcReplaceField, so only inherited indexes succeed.
	 */
	public void pcProvideField(int paramInt) {
		paramInt -= pcInheritedFieldCount;
		if (paramInt < 0) {
			super.pcProvideField(paramInt + pcInheritedFieldCount);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] paramArrayOfInt) {
		int i = 0;
		for (; i < paramArrayOfInt.length; i++)
			pcProvideField(paramArrayOfInt[i]);
	}

	protected void pcCopyField(ExporterInterfaceQoSG3 paramExporterInterfaceQoSG3, int paramInt) {
		paramInt -= pcInheritedFieldCount;
		if (paramInt < 0) {
			super.pcCopyField(paramExporterInterfaceQoSG3, paramInt + pcInheritedFieldCount);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Only instances tied to the same state manager may exchange fields: different managers give
	 * IllegalArgumentException, and two unmanaged ones clear that check but then hit
	 * IllegalStateException.
	 */
	public void pcCopyFields(java.lang.Object paramObject, int[] paramArrayOfInt) {
		ExporterInterfaceQoSG3 other = (ExporterInterfaceQoSG3) paramObject;
		if (other.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		int i = 0;
		for (; i < paramArrayOfInt.length; i++)
			pcCopyField(other, paramArrayOfInt[i]);
	}
	public java.lang.Class pcGetIDOwningClass() {

		// Resolves and caches this class in the static class$ field on first call; a race only
		// repeats the same lookup.
		return (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG3 != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG3
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG3 = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoSG3"));
	}

	@Override
	public int getDuration() {
		// The G3 grain is fixed, independent of the aggregation interval setting: always the THREE
		// grain's period in minutes.
		return TrafficGrain.THREE.periodInMinutes();
	}

	/**
	 * Method required by the OpenJPA java persistence engine
	 * 
	 */
	@Override
	public int pcGetEnhancementContractVersion() {

		return 1674154;
	}

	/**
	 * Method required by the OpenJPA java persistence engine
	 * 
	 */
	static Class loadClass(java.lang.String paramString) {

		try {
			// Converts ClassNotFoundException to NoClassDefFoundError, an unchecked Error, so the
			// static initializer and the caching expressions need no try block.
			return java.lang.Class.forName(paramString);
		} catch (java.lang.ClassNotFoundException localClassNotFoundException) {

			throw new java.lang.NoClassDefFoundError(
					localClassNotFoundException.getMessage());
		}
	}

	/**
	 * Method required by the OpenJPA java persistence engine
	 * 
	 */
	private void writeObject(java.io.ObjectOutputStream paramObjectOutputStream) throws java.io.IOException {
		// The serializing flag is captured before the default write, and the detached state is
		// reset afterwards only when that flag was set.
		boolean isPCSerializing = pcSerializing();
		paramObjectOutputStream.defaultWriteObject();
		if (isPCSerializing)
			pcSetDetachedState(null);

	}

	/**
	 * Method required by the OpenJPA java persistence engine
	 * 
	 */
	private void readObject(java.io.ObjectInputStream paramObjectInputStream)throws java.io.IOException, java.lang.ClassNotFoundException {

		// Sets DESERIALIZED before reading the default fields, so the instance already counts as
		// deserialized while they are restored.
		pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		paramObjectInputStream.defaultReadObject();
	}
	static {
		pcPCSuperclass = (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoS"));
		// Zero-length metadata arrays match the zero local fields counted by
		// pcGetManagedFieldCount.
		pcFieldNames = new java.lang.String[0];
		pcFieldTypes = new java.lang.Class[0];
		pcFieldFlags = new byte[0];
		// Registers under the alias ExporterInterfaceQoSG3, passing a new instance that is created
		// while the class is still initializing.
		org.apache.openjpa.enhance.PCRegistry.register(
				(class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG3 != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG3
						: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG3 = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoSG3")),
				pcFieldNames, pcFieldTypes, pcFieldFlags,
				pcPCSuperclass, "ExporterInterfaceQoSG3", new ExporterInterfaceQoSG3());
	}

}
