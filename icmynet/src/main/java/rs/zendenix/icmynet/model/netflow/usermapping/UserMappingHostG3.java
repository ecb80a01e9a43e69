/*
 * An entity mapped to table user_mapping_host_g3 in schema netflow that adds no persisted fields
 * to UserMappingHost. getDuration always returns the period of TrafficGrain.THREE, independent of
 * configuration. The rest implements OpenJPA's PersistenceCapable contract: the class registers
 * itself with PCRegistry when it initialises, and the per-field methods route indexes below the
 * inherited count to the superclass and reject higher ones. writeObject and readObject manage the
 * detached state around Java serialization.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "user_mapping_host_g3")
public class UserMappingHostG3 extends UserMappingHost implements PersistenceCapable {

	private static final long serialVersionUID = 1L;

	public int getDuration() {
		return TrafficGrain.THREE.periodInMinutes();
	}


	/** Enhanced methods */
	private static int pcInheritedFieldCount = UserMappingHost.pcGetManagedFieldCount();

	/**
	 * All three parallel arrays are empty, so the registry sees zero fields declared locally.
	 */
	private static java.lang.String[] pcFieldNames = new java.lang.String[]{};

	private static java.lang.Class[] pcFieldTypes = new java.lang.Class[]{};

	private static byte[] pcFieldFlags = new byte[]{};

	/**
	 * Kept above the static block because static initialisers run top to bottom; moved below it,
	 * the block would register a null superclass.
	 */
	private static java.lang.Class pcPCSuperclass = (UserMappingHostG3.userMappingHostClass != null)
		? UserMappingHostG3.userMappingHostClass
		: (UserMappingHostG3.userMappingHostClass = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHost"));

	static java.lang.Class userMappingHostClass;

	static java.lang.Class userMappingHostG3Class;

	static {
		// Executes once, during class initialisation, and constructs a prototype instance through
		// the no-argument constructor.
		org.apache.openjpa.enhance.PCRegistry.register((userMappingHostG3Class != null)
				? userMappingHostG3Class
				: (userMappingHostG3Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3")),
			pcFieldNames,
			pcFieldTypes,
			pcFieldFlags,
			pcPCSuperclass,
			"UserMappingHostG3",
			new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3()
		);
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError, allowing use from field
	 * initialisers and static blocks.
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
	 * Optionally clears the fields, then attaches the state manager, then copies key fields from
	 * the object id, in that order.
	 */
	@Override
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, java.lang.Object paramObject, boolean paramBoolean) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3 localUserMappingHostG3 = new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3();
		if (paramBoolean) {
			localUserMappingHostG3.pcClearFields();
		}
		localUserMappingHostG3.pcStateManager = paramStateManager;
		localUserMappingHostG3.pcCopyKeyFieldsFromObjectId(paramObject);
		return localUserMappingHostG3;
	}

	@Override
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager paramStateManager, boolean paramBoolean) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3 localUserMappingHostG3 = new rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3();
		if (paramBoolean) {
			localUserMappingHostG3.pcClearFields();
		}
		localUserMappingHostG3.pcStateManager = paramStateManager;
		return localUserMappingHostG3;
	}

	/**
	 * There are no local fields, so this equals the superclass count and pcInheritedFieldCount.
	 */
	protected static int pcGetManagedFieldCount() {
		return 0 + UserMappingHost.pcGetManagedFieldCount();
	}

	/**
	 * With, for example, 10 inherited fields, index 4 gives i = -6 and goes to the superclass,
	 * while index 11 gives i = 1 and throws IllegalArgumentException.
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
	 * Indexes are handled in array order. The first invalid one throws and leaves earlier
	 * replacements applied.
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

	protected void pcCopyField(rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3 paramUserMappingHostG3, int paramInt) {
		int i = paramInt - pcInheritedFieldCount;
		if (i < 0) {
			super.pcCopyField(paramUserMappingHostG3, paramInt);
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Requires the other object to be this type and to hold the identical, non-null state manager.
	 * Mismatched managers throw IllegalArgumentException, and a shared null manager throws
	 * IllegalStateException.
	 */
	@Override
	public void pcCopyFields(java.lang.Object paramObject, int[] paramArrayOfInt) {
		rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3 localUserMappingHostG3 = (rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3) paramObject;
		if (localUserMappingHostG3.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < paramArrayOfInt.length; i++) {
			pcCopyField(localUserMappingHostG3, paramArrayOfInt[i]);
		}
	}

	/**
	 * Returns this class, lazily cached in userMappingHostG3Class.
	 */
	@Override
	public java.lang.Class pcGetIDOwningClass() {
		return (userMappingHostG3Class != null)
			? userMappingHostG3Class
			: (userMappingHostG3Class = classForName("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingHostG3"));
	}

	/**
	 * The detached state is cleared after writing only when pcSerializing returned true before the
	 * write.
	 */
	private void writeObject(java.io.ObjectOutputStream paramObjectOutputStream) throws IOException {
		boolean bool = pcSerializing();
		paramObjectOutputStream.defaultWriteObject();
		if (bool) {
			pcSetDetachedState(null);
		}
	}

	/**
	 * Marks the instance DESERIALIZED before the default read restores its fields.
	 */
	private void readObject(java.io.ObjectInputStream paramObjectInputStream) throws IOException, ClassNotFoundException {
		pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		paramObjectInputStream.defaultReadObject();
	}

}
