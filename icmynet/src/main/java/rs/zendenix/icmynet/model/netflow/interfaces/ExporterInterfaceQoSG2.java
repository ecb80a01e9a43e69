/*
 * Maps per-exporter, per-interface QoS counters at the G2 aggregation level to the
 * netflow.exporter_interface_qos_g2 table, declaring no persistent fields beyond those of
 * ExporterInterfaceQoS. The PersistenceCapable methods offset each absolute field index by the
 * inherited count and delegate valid indexes to the superclass. The static block registers the
 * class with PCRegistry when it loads. getDuration reports a fixed grain length.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

/**
 * Class for QoS per exporter and interface (G2 aggregation)
 */
@Entity
@Table(name = "exporter_interface_qos_g2", schema = "netflow")
public class ExporterInterfaceQoSG2 extends ExporterInterfaceQoS implements
		PersistenceCapable {

	private static final long serialVersionUID = 1L;
	/**
	 * Computed at class initialization, ahead of the static block, so every index shift below uses
	 * the superclass total; this class owns no index range of its own.
	 */
	private static int pcInheritedFieldCount = ExporterInterfaceQoS.pcGetManagedFieldCount();
	private static java.lang.String[] pcFieldNames;
	private static java.lang.Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static java.lang.Class pcPCSuperclass;
	static Class class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS;
	static Class class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG2;
	/**
	 * Delegates entirely, because there are no local fields to reset.
	 */
	protected void pcClearFields() {
		super.pcClearFields();
	}

	/**
	 * The fields are cleared first, then the state manager is attached, and only then are the key
	 * fields copied from the object id, so clearing cannot erase the keys.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, java.lang.Object paramObject, boolean paramBoolean) {
		ExporterInterfaceQoSG2 localCopy = new ExporterInterfaceQoSG2();
		if (paramBoolean)
			localCopy.pcClearFields();
		localCopy.pcStateManager = paramStateManager;
		localCopy.pcCopyKeyFieldsFromObjectId(paramObject);
		return localCopy;
	}

	/**
	 * Variant without an object id: no key fields are copied, so they keep the values left by the
	 * constructor or the clearing.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, boolean paramBoolean) {
		ExporterInterfaceQoSG2 localCopy = new ExporterInterfaceQoSG2();
		if (paramBoolean)
			localCopy.pcClearFields();
		localCopy.pcStateManager = paramStateManager;
		return localCopy;
	}

	/**
	 * Zero local fields plus the superclass count; any subclass would number its fields after this
	 * total.
	 */
	protected static int pcGetManagedFieldCount() {
		return 0 + ExporterInterfaceQoS.pcGetManagedFieldCount();
	}

	/**
	 * With, say, 12 inherited fields, index 5 becomes -7 and is passed back to the superclass as
	 * 5, while 12 or higher gives a non-negative value and throws, since no local field exists.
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
	 * Processes indexes in array order; the first invalid index throws and leaves the earlier
	 * replacements applied.
	 */
	public void pcReplaceFields(int[] paramArrayOfInt) {
		int i = 0;
		for (; i < paramArrayOfInt.length; i++)
			pcReplaceField(paramArrayOfInt[i]);
	}

	/**
	 * Same offset rule as pcReplaceField, so only inherited indexes are accepted.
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

	protected void pcCopyField(ExporterInterfaceQoSG2 paramExporterInterfaceQoSG2, int paramInt) {
		paramInt -= pcInheritedFieldCount;
		if (paramInt < 0) {
			super.pcCopyField(paramExporterInterfaceQoSG2, paramInt + pcInheritedFieldCount);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Both instances must share one state manager: a mismatch throws IllegalArgumentException, and
	 * two unmanaged instances pass that check but then throw IllegalStateException.
	 */
	public void pcCopyFields(java.lang.Object paramObject, int[] paramArrayOfInt) {
		ExporterInterfaceQoSG2 other = (ExporterInterfaceQoSG2) paramObject;
		if (other.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		int i = 0;
		for (; i < paramArrayOfInt.length; i++)
			pcCopyField(other, paramArrayOfInt[i]);
	}
	public java.lang.Class pcGetIDOwningClass() {

		// Looks the class up by name on first use and caches it in the static class$ field; a
		// concurrent first call just repeats the same lookup.
		return (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG2 != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG2
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG2 = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoSG2"));
	}

	@Override
	public int getDuration() {
		// Unlike G1, the G2 grain ignores the aggregation interval setting and always reports the
		// TWO grain's period in minutes.
		return TrafficGrain.TWO.periodInMinutes();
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
			// Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the
			// static initializer and the caching expressions need no try block.
			return java.lang.Class.forName(paramString);
		} catch (java.lang.ClassNotFoundException localClassNotFoundException) {

			throw new java.lang.NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
	}

	/**
	 * Method required by the OpenJPA java persistence engine
	 * 
	 */
	private void writeObject(java.io.ObjectOutputStream paramObjectOutputStream) throws java.io.IOException {
		// The serializing flag is read before defaultWriteObject, and the detached state is
		// cleared afterwards only when that flag was set.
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

		// Marks the instance DESERIALIZED before its default fields are read, so it already counts
		// as deserialized while they are restored.
		pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		paramObjectInputStream.defaultReadObject();
	}
	static {
		pcPCSuperclass = (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoS"));
		// Zero-length arrays state that the class adds no managed fields, consistent with
		// pcGetManagedFieldCount adding zero.
		pcFieldNames = new java.lang.String[0];
		pcFieldTypes = new java.lang.Class[0];
		pcFieldFlags = new byte[0];
		// Registers under the alias ExporterInterfaceQoSG2, passing a new instance that is built
		// during class initialization.
		org.apache.openjpa.enhance.PCRegistry.register((class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG2 != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG2
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG2 = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoSG2")),
				pcFieldNames, pcFieldTypes, pcFieldFlags,
				pcPCSuperclass, "ExporterInterfaceQoSG2", new ExporterInterfaceQoSG2());
	}

}
