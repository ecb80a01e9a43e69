/*
 * Stores pattern rows in table netflow.pattern_subnet_protocol_g3, with every column coming from
 * PatternSubnetProtocol and a duration fixed to the TrafficGrain.THREE period. Loading the class
 * runs the static block, which registers it with OpenJPA's PCRegistry. After that, instances come
 * from pcNewInstance, and field values are provided, replaced or copied by index. Because the
 * class has no managed fields of its own, inherited indices are delegated to the superclass and
 * every other index throws IllegalArgumentException.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "pattern_subnet_protocol_g3")
public class PatternSubnetProtocolG3 extends PatternSubnetProtocol
        implements PersistenceCapable {
	private static final long serialVersionUID = 1L;


	/**
	 * Caches the superclass's Class object once class$ has loaded it.
	 */
	static java.lang.Class class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocol;


	/**
	 * Caches this class's Class object for pcGetIDOwningClass and for registration.
	 */
	static java.lang.Class class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocolG3;


	/**
	 * Set from the superclass count at class load; indices below it are the superclass's, and none
	 * lie above it.
	 */
	private static int pcInheritedFieldCount;


	/**
	 * This array and the two below stay empty because no field is mapped in this class itself.
	 */
	private static java.lang.String[] pcFieldNames;


	private static java.lang.Class[] pcFieldTypes;


	private static byte[] pcFieldFlags;


	private static java.lang.Class pcPersistenceCapableSuperclass;


	/**
	 * Wraps Class.forName and rethrows a missing class as NoClassDefFoundError, so the static
	 * initializer needs no try block.
	 */
	static java.lang.Class class$(java.lang.String s) {

		try {

			return java.lang.Class.forName(s);

		} catch (java.lang.ClassNotFoundException classnotfoundexception) {

			throw new java.lang.NoClassDefFoundError(
					classnotfoundexception.getMessage());

		}
		
	}


	public int getDuration() {

		// Fixed THREE grain period, independent of the aggregation-interval configuration that G1
		// consults.
		return TrafficGrain.THREE.periodInMinutes();
		
	}


	/**
	 * All managed fields are inherited, so clearing is delegated entirely to the superclass.
	 */
	protected void pcClearFields() {

		super.pcClearFields();
		
	}


	/**
	 * Binds a fresh instance to the state manager and copies key values from objectId into it;
	 * clearFields optionally resets inherited fields before binding.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
			org.apache.openjpa.enhance.StateManager statemanager,
			java.lang.Object objectId, boolean clearFields) {

		rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3 instance = new rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3();

		if (clearFields)

			instance.pcClearFields();

		instance.pcStateManager = statemanager;
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;

	}


	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
			org.apache.openjpa.enhance.StateManager statemanager, boolean clearFields) {

		rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3 instance = new rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3();

		if (clearFields)

			instance.pcClearFields();

		instance.pcStateManager = statemanager;
		return instance;

	}


	/**
	 * Adds zero own fields to the inherited total, so for example 12 inherited fields give 12.
	 */
	protected static int pcGetManagedFieldCount() {

		return 0 + rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocol
				.pcGetManagedFieldCount();
		
	}


	public void pcReplaceField(int i) {

		// Routes inherited indices to the superclass. With 12 inherited fields, index 12 leaves a
		// difference of 0 and throws.
		if (i - pcInheritedFieldCount < 0) {

			super.pcReplaceField(i);
			return;

		}

		throw new java.lang.IllegalArgumentException();
		
	}


	/**
	 * Handles indices in array order; a failing index leaves the earlier ones already replaced.
	 */
	public void pcReplaceFields(int[] fieldIndices) {

		for (int i = 0; i < fieldIndices.length; i++)

			pcReplaceField(fieldIndices[i]);

	}


	public void pcProvideField(int i) {

		// Indices below the inherited count are provided by the superclass, and the rest are
		// rejected.
		if (i - pcInheritedFieldCount < 0) {

			super.pcProvideField(i);
			return;

		}

		throw new java.lang.IllegalArgumentException();
		
	}


	public void pcProvideFields(int[] fieldIndices) {

		for (int i = 0; i < fieldIndices.length; i++)

			pcProvideField(fieldIndices[i]);

	}


	protected void pcCopyField(
			rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3 source,
			int i) {

		// Any index at or past pcInheritedFieldCount throws, since this class holds no field that
		// could be copied.
		if (i - pcInheritedFieldCount < 0) {

			super.pcCopyField(source, i);
			return;

		}

		throw new java.lang.IllegalArgumentException();
		
	}


	public void pcCopyFields(java.lang.Object other, int[] fieldIndices) {

		// Fails with ClassCastException unless other is a PatternSubnetProtocolG3.
		rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3 source = (rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3) other;

		// Copying requires one shared, non-null state manager; a mismatch gives
		// IllegalArgumentException, and two unmanaged objects give IllegalStateException.
		if (source.pcStateManager != pcStateManager)
			throw new java.lang.IllegalArgumentException();

		if (pcStateManager == null)
			throw new java.lang.IllegalStateException();

		for (int i = 0; i < fieldIndices.length; i++)

			pcCopyField(source, fieldIndices[i]);

	}


	public java.lang.Class pcGetIDOwningClass() {

		// Reports this class as the identity owner, resolving its Class object only on the first
		// call.
		return class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocolG3 != null ? class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocolG3
				: (class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocolG3 = class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3"));
		
	}


	static {

		pcFieldNames = (new java.lang.String[] {

		});

		pcFieldTypes = (new java.lang.Class[] {

		});

		pcFieldFlags = (new byte[] {

		});

		// Computed from the superclass before registration, so the field-index routing is settled
		// once initialization finishes.
		pcInheritedFieldCount = rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocol
				.pcGetManagedFieldCount();

		pcPersistenceCapableSuperclass = class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocol != null ? class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocol
				: (class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocol = class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocol"));

		// Registers the class with empty own-field metadata, its superclass, the alias
		// PatternSubnetProtocolG3 and a template instance.
		org.apache.openjpa.enhance.PCRegistry
				.register(

						class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocolG3 != null ? class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocolG3
								: (class$Lrs$zendenix$icmynet$model$netflow$patterns$PatternSubnetProtocolG3 = class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetProtocolG3")),

						pcFieldNames,

						pcFieldTypes,

						pcFieldFlags,

						pcPersistenceCapableSuperclass,

						"PatternSubnetProtocolG3",

						new PatternSubnetProtocolG3());

	}


	public int pcGetEnhancementContractVersion() {

		return 1674154;
		
	}


	private void writeObject(java.io.ObjectOutputStream objectoutputstream)
			throws java.io.IOException {

		// Reads the serializing flag before writing, and resets the detached state to null only
		// once the fields are on the stream.
		boolean serializing = pcSerializing();
		objectoutputstream.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);

	}


	private void readObject(java.io.ObjectInputStream objectinputstream)
			throws java.io.IOException, java.lang.ClassNotFoundException {

		// Flags the object as DESERIALIZED before its fields are restored.
		pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		objectinputstream.defaultReadObject();

	}
}
