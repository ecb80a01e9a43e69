/*
 * An entity mapped to table user_mapping_host_g2 in schema netflow that declares no persisted
 * fields beyond those of UserMappingHost. getDuration always returns the period of
 * TrafficGrain.TWO and does not read configuration. The other members implement OpenJPA's
 * PersistenceCapable contract: a static block registers the class with PCRegistry, and the
 * per-field methods delegate every index below the inherited count to the superclass. writeObject
 * and readObject adjust the detached state around Java serialization.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "user_mapping_host_g2")
public class UserMappingHostG2 extends UserMappingHost implements PersistenceCapable {

	private static final long serialVersionUID = 1L;

	public int getDuration() {
		return TrafficGrain.TWO.periodInMinutes();
	}


	/** Enhanced methods */
	private static int pcInheritedFieldCount = UserMappingHost.pcGetManagedFieldCount();

	/**
	 * The three parallel arrays are empty, so PCRegistry records no local managed fields for this
	 * class.
	 */
	private static java.lang.String[] pcFieldNames = new java.lang.String[]{};

	private static java.lang.Class[] pcFieldTypes = new java.lang.Class[]{};

	private static byte[] pcFieldFlags = new byte[]{};

	/**
	 * Must stay textually above the static block, because static initialisers run in order and
	 * register would otherwise receive null for the superclass.
	 */
	private static java.lang.Class pcPCSuperclass = (UserMappingHostG2.userMappingHostClass != null)
		? UserMappingHostG2.userMappingHostClass
		: (UserMappingHostG2.userMappingHostClass = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHost"));

	static java.lang.Class userMappingHostClass;

	static java.lang.Class userMappingHostG2Class;

	static {
		// Runs once, during class initialisation, and builds one instance with the no-argument
		// constructor as the registry's prototype.
		org.apache.openjpa.enhance.PCRegistry.register((userMappingHostG2Class != null)
				? userMappingHostG2Class
				: (userMappingHostG2Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2")),
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"UserMappingHostG2",
			new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2()
		);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so the lookup can run inside
	 * initialisers that cannot throw checked exceptions.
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
	 * The state manager is set before key fields are copied from the object id. Fields are cleared
	 * first only when the flag is true.
	 */
	@Override
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, java.lang.Object paramObject, boolean paramBoolean) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2 localUserMappingHostG2 = new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2();
		if (paramBoolean) {
			localUserMappingHostG2.pcClearFields();
		}
		localUserMappingHostG2.pcStateManager = paramStateManager;
		localUserMappingHostG2.pcCopyKeyFieldsFromObjectId(paramObject);
		return localUserMappingHostG2;
	}

	@Override
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, boolean paramBoolean) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2 localUserMappingHostG2 = new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2();
		if (paramBoolean) {
			localUserMappingHostG2.pcClearFields();
		}
		localUserMappingHostG2.pcStateManager = paramStateManager;
		return localUserMappingHostG2;
	}

	/**
	 * Adds 0 local fields to the superclass count, matching pcInheritedFieldCount.
	 */
	protected static int pcGetManagedFieldCount() {
		return 0 + UserMappingHost.pcGetManagedFieldCount();
	}

	/**
	 * Subtracts the inherited count from the absolute index. For example, with 10 inherited
	 * fields, index 9 gives i = -1 and is delegated, while index 10 gives i = 0 and throws
	 * IllegalArgumentException.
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
	 * Processes indexes in order. An invalid index stops the loop, leaving earlier replacements in
	 * place.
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

	protected void pcCopyField(rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2 paramUserMappingHostG2, int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(paramUserMappingHostG2, paramInt);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Both instances must share the same state manager by identity, and it must be non-null. When
	 * both managers are null, the first check passes and IllegalStateException follows.
	 */
	@Override
	public void pcCopyFields(java.lang.Object paramObject, int[] paramArrayOfInt) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2 localUserMappingHostG2 = (rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2) paramObject;
		if (localUserMappingHostG2.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < paramArrayOfInt.length; i++) {
			pcCopyField(localUserMappingHostG2, paramArrayOfInt[i]);
		}
	}

	/**
	 * Returns this class, caching it lazily in userMappingHostG2Class.
	 */
	@Override
	public java.lang.Class pcGetIDOwningClass() {
		return (userMappingHostG2Class != null)
			? userMappingHostG2Class
			: (userMappingHostG2Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG2"));
	}

	/**
	 * Checks pcSerializing before writing and clears the detached state after writing only if that
	 * check returned true.
	 */
	private void writeObject(java.io.ObjectOutputStream paramObjectOutputStream) throws IOException {
		boolean bool = pcSerializing();
		paramObjectOutputStream.defaultWriteObject();
		if (bool) {
			pcSetDetachedState(null);
		}
	}

	/**
	 * Sets the DESERIALIZED marker before the default read fills the fields.
	 */
	private void readObject(java.io.ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException {
		pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		paramObjectInputStream.defaultReadObject();
	}

}
