/*
 * Maps per-exporter, per-interface QoS counters at the G1 aggregation level to the
 * netflow.exporter_interface_qos_g1 table, adding no persistent fields to ExporterInterfaceQoS.
 * The OpenJPA PersistenceCapable methods shift absolute field indexes into the inherited range and
 * hand them to the superclass. The static block registers the class with PCRegistry when it loads.
 * getDuration takes the grain length from the global aggregation interval setting.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

/**
 * Class for QoS per exporter and interface (G1 aggregation)
 */
@Entity
@Table(name = "exporter_interface_qos_g1", schema = "netflow")
public class ExporterInterfaceQoSG1 extends ExporterInterfaceQoS implements
		PersistenceCapable {

	private static final long serialVersionUID = 1L;
	/**
	 * Set during class initialization before the static block runs, so every index shift below
	 * sees the superclass total; with no local fields, this class owns no index range of its own.
	 */
	private static int pcInheritedFieldCount = ExporterInterfaceQoS.pcGetManagedFieldCount();
	private static java.lang.String[] pcFieldNames;
	private static java.lang.Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static java.lang.Class pcPCSuperclass;
	static Class class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS;
	static Class class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG1;
	/**
	 * Only inherited state needs resetting, since this class declares no fields of its own to
	 * clear.
	 */
	protected void pcClearFields() {
		super.pcClearFields();
	}

	/**
	 * Clearing happens before the state manager is attached and the key fields are copied from the
	 * object id, so the reset cannot wipe the copied key values.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, java.lang.Object paramObject, boolean paramBoolean) {
		ExporterInterfaceQoSG1 localCopy = new ExporterInterfaceQoSG1();
		if (paramBoolean)
			localCopy.pcClearFields();
		localCopy.pcStateManager = paramStateManager;
		localCopy.pcCopyKeyFieldsFromObjectId(paramObject);
		return localCopy;
	}

	/**
	 * Same as the id-based factory, except that no key fields are copied, so they keep whatever
	 * the constructor or the clearing left.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, boolean paramBoolean) {
		ExporterInterfaceQoSG1 localCopy = new ExporterInterfaceQoSG1();
		if (paramBoolean)
			localCopy.pcClearFields();
		localCopy.pcStateManager = paramStateManager;
		return localCopy;
	}

	/**
	 * Adds zero because the class declares no managed fields; a subclass would number its own
	 * fields after this total.
	 */
	protected static int pcGetManagedFieldCount() {
		return 0 + ExporterInterfaceQoS.pcGetManagedFieldCount();
	}

	/**
	 * Indexes are absolute across the hierarchy: with, say, 12 inherited fields, index 3 becomes
	 * -9 and goes back to the superclass as 3, while index 12 becomes 0 and throws because no
	 * local field exists.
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
	 * Applies indexes in array order; an invalid one throws mid-loop and leaves the earlier
	 * replacements in place.
	 */
	public void pcReplaceFields(int[] paramArrayOfInt) {
		int i = 0;
		for (; i < paramArrayOfInt.length; i++)
			pcReplaceField(paramArrayOfInt[i]);
	}

	/**
	 * Uses the same index shift as pcReplaceField, so every valid index is served by the
	 * superclass.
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

	protected void pcCopyField(ExporterInterfaceQoSG1 paramExporterInterfaceQoSG1, int paramInt) {
		paramInt -= pcInheritedFieldCount;
		if (paramInt < 0) {
			super.pcCopyField(paramExporterInterfaceQoSG1, paramInt + pcInheritedFieldCount);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Copying needs both instances under the same state manager: different managers give
	 * IllegalArgumentException, and two unmanaged instances pass that test but then fail the null
	 * check with IllegalStateException.
	 */
	public void pcCopyFields(java.lang.Object paramObject, int[] paramArrayOfInt) {
		ExporterInterfaceQoSG1 other = (ExporterInterfaceQoSG1) paramObject;
		if (other.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		int i = 0;
		for (; i < paramArrayOfInt.length; i++)
			pcCopyField(other, paramArrayOfInt[i]);
	}
	public java.lang.Class pcGetIDOwningClass() {

		// Resolves this class once and caches it in the static class$ field; if two threads race,
		// both only repeat the same lookup.
		return (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG1 != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG1
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG1 = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoSG1"));
	}

	@Override
	public int getDuration() {
		// A configured aggregation interval of 5 selects the ONE_FIVE grain and any other value
		// selects ONE_ONE; the setting is read on every call, so a change applies without
		// reloading the entity.
		if (AggregationIntervalConfigurationProvider.getInstance()
				.getAggregationInterval() == 5)
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		return TrafficGrain.ONE_ONE.periodInMinutes();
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
			// Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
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
		// The serializing flag is captured before defaultWriteObject, and only when it was set is
		// the detached state cleared, after the write has finished.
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

		// Detached state is marked DESERIALIZED before the default fields are read, so the object
		// already counts as deserialized while its fields are restored.
		pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		paramObjectInputStream.defaultReadObject();
	}
	static {
		pcPCSuperclass = (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS
				: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoS = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoS"));
		// Empty arrays record that this class adds no managed fields, matching the zero that
		// pcGetManagedFieldCount adds.
		pcFieldNames = new java.lang.String[0];
		pcFieldTypes = new java.lang.Class[0];
		pcFieldFlags = new byte[0];
		// Registers the metadata under the alias ExporterInterfaceQoSG1, together with a fresh
		// instance built while the class is still initializing.
		org.apache.openjpa.enhance.PCRegistry.register(
				(class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG1 != null) ? class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG1
						: (class$rs$zendenix$icmynet$model$netflow$interfaces$ExporterInterfaceQoSG1 = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceQoSG1")),
				pcFieldNames, pcFieldTypes, pcFieldFlags,
				pcPCSuperclass, "ExporterInterfaceQoSG1", new ExporterInterfaceQoSG1());
	}

}
