/*
 * Maps the QoS statistics table netflow.exporter_device_qos_g1 as a JPA entity that adds no
 * columns to ExporterDeviceQoS. Its only own behaviour is getDuration, whose answer depends on the
 * configured aggregation interval. The rest implements OpenJPA's PersistenceCapable contract. Each
 * field-index method subtracts pcInheritedFieldCount and hands negative results to the superclass,
 * so every index this class accepts belongs to ExporterDeviceQoS. Java runs the static initializer
 * before the first instance exists; it sets that count and registers the class and its empty field
 * metadata with PCRegistry.
 */
package rs.zendenix.icmynet.model.netflow.exporters;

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

/**
 * Every persistent field is inherited from ExporterDeviceQoS; only the table differs, so instances
 * of this type are stored in exporter_device_qos_g1.
 */
@Entity
@Table(schema = "netflow", name = "exporter_device_qos_g1")
public class ExporterDeviceQoSG1 extends ExporterDeviceQoS implements PersistenceCapable {

	/**
	 * Fixes the serialization stream version, so streams written by this class stay readable while
	 * the value is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The interval is fetched from the shared provider on every call rather than cached, so the
	 * value in effect at call time decides the grain.
	 */
	@Override
	public int getDuration() {
		
		int aggregationinterval = AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval();
		
		// Only an interval of exactly 5 selects ONE_FIVE; any other value, such as 1 or 15, falls
		// through to ONE_ONE.
		if (aggregationinterval == 5){
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		} else{
			return TrafficGrain.ONE_ONE.periodInMinutes();
		}
	}

	/**
	 * Metadata for fields declared in this class; the static initializer makes this array and the
	 * two below length zero because none are declared here.
	 */
	private static Class pcFieldTypes[];
	private static String pcFieldNames[];
	private static Class pcPCSuperclass;
	private static byte pcFieldFlags[];

	// ///////////////////////////////////////////////////////////////////
	// methods for the enhanced entry
	// ///////////////////////////////////////////////////////////////////

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the
	 * static initializer can call this without a try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// /////////////////////////////////////////////////////////////////////////
	// methods to clear fields after flush
	// /////////////////////////////////////////////////////////////////////////

	protected void pcClearFields() {
		// No fields are declared here, so clearing only resets the inherited ones.
		super.pcClearFields();
	}

	// /////////////////////////////////////////////////////////////////////////
	// methods for array and ID management
	// /////////////////////////////////////////////////////////////////////////

	public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
			boolean clear) {
		// Fields are cleared before the state manager is attached, and key fields are then filled
		// from oid, so the new instance carries the requested identity.
		ExporterDeviceQoSG1 result = new ExporterDeviceQoSG1();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/**
	 * Same as the three-argument form, but no key fields are copied in.
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		ExporterDeviceQoSG1 result = new ExporterDeviceQoSG1();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		// Adds zero own fields to the superclass total; a subclass of this entity would use the
		// sum as its inherited offset.
		return 0 + ExporterDeviceQoS.pcGetManagedFieldCount();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// generic field manager methods
	// ///////////////////////////////////////////////////////////////////////////

	public void pcReplaceField(int index) {
		// Turns the absolute index into one local to this class; with, say, 8 inherited fields,
		// index 3 gives -5 and goes to the superclass, while index 8 gives 0.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(index);
			return;
		}
		switch (i) {
		// With no local fields, every non-negative local index is rejected.
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcReplaceFields(int fields[]) {
		// Indexes are handled one at a time, so an invalid entry throws after earlier entries have
		// already been replaced.
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	public void pcProvideField(int index) {
		// Uses the same split as pcReplaceField: negative local indexes go to the superclass, and
		// all others are rejected.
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

	public void pcProvideFields(int fields[]) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	/**
	 * Copies one field from another instance of this class; the superclass does the actual copying
	 * for any valid index.
	 */
	protected void pcCopyField(ExporterDeviceQoSG1 fromObject, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(fromObject, index);
			return;
		}
		switch (i) {
		default:
			throw new IllegalArgumentException();
		}
	}

	public void pcCopyFields(Object fromObject, int fields[]) {
		// A fromObject of another type fails here with ClassCastException before any check runs.
		ExporterDeviceQoSG1 other = (ExporterDeviceQoSG1) fromObject;
		// Both instances must share the identical state manager; this reference test runs first,
		// so two unmanaged instances pass it and then fail the null check with
		// IllegalStateException.
		if (other.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fields.length; i++)
			pcCopyField(other, fields[i]);
	}

	// ///////////////////////////////////////////////////////////////////
	// other methods
	// ///////////////////////////////////////////////////////////////////

	public Class pcGetIDOwningClass() {
		// Reports this class, not ExporterDeviceQoS, as the owner of object ids.
		return ExporterDeviceQoSG1.class;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		// The flag is read before the fields are written, and the detached state is reset to null
		// afterwards only when it was true.
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing) {
			pcSetDetachedState(null);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		// Mark the instance as deserialized before its fields are read.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	/**
	 * Number of fields managed by ExporterDeviceQoS; index methods subtract it to separate
	 * inherited indexes from local ones.
	 */
	private static int pcInheritedFieldCount;

	/**
	 * Both cached Class fields are still null when the static initializer runs, so it resolves
	 * them by name and stores them.
	 */
	static Class exporterDeviceQoSClass;

	static Class exporterDeviceQoSG1Class;

	static {
		pcFieldFlags = new byte[0];
		// Calling the superclass method initializes ExporterDeviceQoS first, so its count is ready
		// before this class uses it.
		pcInheritedFieldCount = ExporterDeviceQoS
                .pcGetManagedFieldCount();
		pcFieldNames = new String[0];
		pcFieldTypes = new Class[0];
		pcPCSuperclass = exporterDeviceQoSClass != null ? exporterDeviceQoSClass
				: (exporterDeviceQoSClass = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceQoS"));
		// Registers the class, its empty metadata, its superclass, the alias "ExporterDeviceQoSG1"
		// and a freshly built instance; that constructor runs during class initialization.
		PCRegistry.register(
				exporterDeviceQoSG1Class != null ? exporterDeviceQoSG1Class
						: (exporterDeviceQoSG1Class = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceQoSG1")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"ExporterDeviceQoSG1", new ExporterDeviceQoSG1());
	}
}
