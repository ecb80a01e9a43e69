/*
 * An entity mapped to table user_mapping_host_g1 in schema netflow that adds no persisted fields
 * to UserMappingHost, so its rows hold exactly the inherited columns. getDuration picks one of two
 * TrafficGrain periods from the aggregation interval read from configuration. The remaining
 * members implement the OpenJPA PersistenceCapable contract. The static block registers the class
 * with PCRegistry. Each field-index method sends indexes below the inherited count to the
 * superclass and rejects the rest. writeObject and readObject set the detached state around Java
 * serialization.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "user_mapping_host_g1")
public class UserMappingHostG1 extends UserMappingHost implements PersistenceCapable {

	private static final long serialVersionUID = 1L;

	/**
	 * Reads the configured interval again on every call, so a change in configuration shows up
	 * without a restart. An interval of exactly 5 yields TrafficGrain.ONE_FIVE's period. Any other
	 * value, such as 1, 0 or 15, falls through to TrafficGrain.ONE_ONE's period.
	 */
	public int getDuration() {
		int aggregationInterval = AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval();
		if (aggregationInterval == 5) {
			return TrafficGrain.ONE_FIVE.periodInMinutes();
		}
		return TrafficGrain.ONE_ONE.periodInMinutes();
	}


	/** Enhanced methods */
	private static int pcInheritedFieldCount = UserMappingHost.pcGetManagedFieldCount();

	/**
	 * These three arrays are parallel by index and all empty, which tells PCRegistry that this
	 * class manages zero fields of its own.
	 */
	private static java.lang.String[] pcFieldNames = new java.lang.String[]{};

	private static java.lang.Class[] pcFieldTypes = new java.lang.Class[]{};

	private static byte[] pcFieldFlags = new byte[]{};

	/**
	 * Static fields initialise in textual order, so this must stay above the static block that
	 * passes it to PCRegistry; placed below, register would receive null.
	 */
	private static java.lang.Class pcPCSuperclass = (UserMappingHostG1.userMappingHostClass != null)
		? UserMappingHostG1.userMappingHostClass
		: (UserMappingHostG1.userMappingHostClass = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHost"));

	static java.lang.Class userMappingHostClass;

	static java.lang.Class userMappingHostG1Class;

	static {
		// Registration runs once, when the class initialises. It also constructs an instance here,
		// so the no-argument constructor must work during class initialisation.
		org.apache.openjpa.enhance.PCRegistry.register((userMappingHostG1Class != null)
				? userMappingHostG1Class
				: (userMappingHostG1Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1")),
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"UserMappingHostG1",
			new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1()
		);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so the lookup can sit in
	 * field initialisers and static blocks that cannot declare checked exceptions.
	 */
	static java.lang.Class classForName(java.lang.String str) {
		try {
			return java.lang.Class.forName(str);
		} catch (java.lang.ClassNotFoundException localClassNotFoundException) {
			throw new java.lang.NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
	}

	@Override
	protected void pcClearFields() {
		super.pcClearFields();
	}

	/**
	 * Clears the fields only when asked. The state manager is attached before the key fields are
	 * copied from the object id, so the copy runs on an instance that is already managed.
	 */
	@Override
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, java.lang.Object paramObject, boolean paramBoolean) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1 localUserMappingHostG1 = new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1();
		if (paramBoolean) {
			localUserMappingHostG1.pcClearFields();
		}
		localUserMappingHostG1.pcStateManager = paramStateManager;
		localUserMappingHostG1.pcCopyKeyFieldsFromObjectId(paramObject);
		return localUserMappingHostG1;
	}

	@Override
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, boolean paramBoolean) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1 localUserMappingHostG1 = new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1();
		if (paramBoolean) {
			localUserMappingHostG1.pcClearFields();
		}
		localUserMappingHostG1.pcStateManager = paramStateManager;
		return localUserMappingHostG1;
	}

	/**
	 * This class adds 0 fields, so the total equals the superclass count, the same value cached in
	 * pcInheritedFieldCount.
	 */
	protected static int pcGetManagedFieldCount() {
		return 0 + UserMappingHost.pcGetManagedFieldCount();
	}

	/**
	 * Indexes are absolute across the hierarchy. With an inherited count of 10, index 3 gives i =
	 * -7 and goes to the superclass. Index 10 gives i = 0, and because there are no local fields
	 * it throws IllegalArgumentException.
	 */
	@Override
	public void pcReplaceField(int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			super.pcReplaceField(paramInt);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Applies indexes in array order, and an empty array does nothing. The first invalid index
	 * throws, and replacements already made are not undone.
	 */
	@Override
	public void pcReplaceFields(int[] paramArrayOfInt) {
		for (int i = 0; i < paramArrayOfInt.length; i++) {
			pcReplaceField(paramArrayOfInt[i]);
		}
	}

	@Override
	public void pcProvideField(int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			super.pcProvideField(paramInt);
			return;
		}
		throw new IllegalArgumentException();
	}

	@Override
	public void pcProvideFields(int[] paramArrayOfInt) {
		for (int i = 0; i < paramArrayOfInt.length; i++) {
			pcProvideField(paramArrayOfInt[i]);
		}
	}

	protected void pcCopyField(rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1 paramUserMappingHostG1, int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(paramUserMappingHostG1, paramInt);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * The cast throws ClassCastException for any other type. The managers are compared by identity
	 * first, so two instances that both have a null manager pass that check and then fail with
	 * IllegalStateException.
	 */
	@Override
	public void pcCopyFields(java.lang.Object paramObject, int[] paramArrayOfInt) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1 localUserMappingHostG1 = (rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1) paramObject;
		if (localUserMappingHostG1.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < paramArrayOfInt.length; i++) {
			pcCopyField(localUserMappingHostG1, paramArrayOfInt[i]);
		}
	}

	/**
	 * Returns this class itself, lazily caching it in userMappingHostG1Class.
	 */
	@Override
	public java.lang.Class pcGetIDOwningClass() {
		return (userMappingHostG1Class != null)
			? userMappingHostG1Class
			: (userMappingHostG1Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG1"));
	}

	/**
	 * The pcSerializing result is captured before the default write, and the detached state is
	 * cleared afterwards only when that result was true.
	 */
	private void writeObject(java.io.ObjectOutputStream paramObjectOutputStream) throws IOException {
		boolean bool = pcSerializing();
		paramObjectOutputStream.defaultWriteObject();
		if (bool) {
			pcSetDetachedState(null);
		}
	}

	/**
	 * Marks the object as DESERIALIZED before the default read restores its fields.
	 */
	private void readObject(java.io.ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException {
		pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		paramObjectInputStream.defaultReadObject();
	}

}
