package rs.zendenix.icmynet.model.report.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.mib.MIBElement;

/**
 * The Class JoinQueryLeftChunk.
 */
@Entity
@DiscriminatorValue(value = "LEFT")
public class JoinQueryLeftChunk extends JoinQueryChunk implements PersistenceCapable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The pc inherited field count. */
	private static int pcInheritedFieldCount = JoinQueryChunk.pcGetManagedFieldCount();
	/** The pc field names. */
	private static String[] pcFieldNames;
	/** The pc field types. */
	private static Class[] pcFieldTypes;
	/** The pc field flags. */
	private static byte[] pcFieldFlags;
	/** The pc pc superclass. */
	private static Class pcPCSuperclass = (JoinQueryLeftChunk.joinQueryChunkClass == null
			? (JoinQueryLeftChunk.joinQueryChunkClass = classForName("rs.zendenix.icmynet.model.report.table.JoinQueryChunk"))
			: JoinQueryLeftChunk.joinQueryChunkClass);
	/** The join query chunk class. */
	static Class joinQueryChunkClass;
	/** The join query left chunk class. */
	static Class joinQueryLeftChunkClass;
	static {
		// Empty arrays because this class adds no managed fields. The registered instance is the
		// prototype the registry uses to create new chunks through pcNewInstance.
		pcFieldNames = new String[0];
		pcFieldTypes = new Class[0];
		pcFieldFlags = new byte[0];
		PCRegistry.register(joinQueryLeftChunkClass == null ? (joinQueryLeftChunkClass = classForName("rs.zendenix.icmynet.model.report.table.JoinQueryLeftChunk"))
				: joinQueryLeftChunkClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "JoinQueryLeftChunk",
				new JoinQueryLeftChunk());
	}

	/**
	 * Instantiates a new join query left chunk.
	 */
	public JoinQueryLeftChunk() {
		// Side is fixed to LEFT so the field agrees with the discriminator value "LEFT".
		super(JoinQueryChunkSide.LEFT);
	}

	/**
	 * Instantiates a new join query left chunk.
	 *
	 * @param mib
	 *            the mib.
	 */
	public JoinQueryLeftChunk(final MIBElement mib) {
		super(JoinQueryChunkSide.LEFT, mib);
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetEnhancementContractVersion()
	 */
	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Loads the class with the given name.
	 *
	 * @param name
	 *            the class name
	 * @return the class
	 */
	static Class classForName(final String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Pc clear fields.
	 */
	@Override
	protected void pcClearFields() {
		super.pcClearFields();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, java.lang.Object, boolean)
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields) {
		// Clears the fields if asked, attaches the manager, then copies the id from the object id.
		// The object id must be an IntId.
		final JoinQueryLeftChunk instance = new JoinQueryLeftChunk();
		if (clearFields) {
			instance.pcClearFields();
		}
		// Assigned directly, with no replaceStateManager call, because the new instance has no
		// manager yet.
		instance.pcStateManager = stateManager;
		instance.pcCopyKeyFieldsFromObjectId(objectId);
		return instance;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, boolean)
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		final JoinQueryLeftChunk instance = new JoinQueryLeftChunk();
		if (clearFields) {
			instance.pcClearFields();
		}
		instance.pcStateManager = stateManager;
		return instance;
	}

	/**
	 * Pc get managed field count.
	 *
	 * @return the int
	 */
	protected static int pcGetManagedFieldCount() {
		// Adds 0 own fields to the 4 inherited ones, giving 4 in total.
		return 0 + JoinQueryChunk.pcGetManagedFieldCount();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceField(int)
	 */
	@Override
	public void pcReplaceField(final int fieldIndex) {
		// this class declares no fields of its own; all indices belong to the superclass
		if (fieldIndex - pcInheritedFieldCount < 0) {
			// Indices 0 to 3 belong to the superclass, which subtracts its own offset of 0.
			super.pcReplaceField(fieldIndex);
			return;
		}
		// Any index of 4 or more names no field here.
		throw new IllegalArgumentException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceFields(int[])
	 */
	@Override
	public void pcReplaceFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideField(int)
	 */
	@Override
	public void pcProvideField(final int fieldIndex) {
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcProvideField(fieldIndex);
			return;
		}
		throw new IllegalArgumentException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideFields(int[])
	 */
	@Override
	public void pcProvideFields(final int[] fieldIndices) {
		for (int i = 0; i < fieldIndices.length; i++) {
			pcProvideField(fieldIndices[i]);
		}
	}

	/**
	 * Pc copy field.
	 *
	 * @param source
	 *            the instance to copy from
	 * @param fieldIndex
	 *            the field index
	 */
	protected void pcCopyField(final JoinQueryLeftChunk source, final int fieldIndex) {
		// Indices below 4 go to the superclass copy; any higher index throws.
		if (fieldIndex - pcInheritedFieldCount < 0) {
			super.pcCopyField(source, fieldIndex);
			return;
		}
		throw new IllegalArgumentException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyFields(java.lang.Object, int[])
	 */
	@Override
	public void pcCopyFields(final Object source, final int[] fieldIndices) {
		// The source must be a JoinQueryLeftChunk, or the cast throws ClassCastException. The same
		// rule on shared, non-null managers applies as in the superclass.
		final JoinQueryLeftChunk instance = (JoinQueryLeftChunk) source;
		if (instance.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldIndices.length; i++) {
			pcCopyField(instance, fieldIndices[i]);
		}
	}

	/**
	 * Write object.
	 *
	 * @param out
	 *            the out
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		// Same order as the superclass: read the flag, write the fields, then clear the detached
		// state only when serializing under a manager.
		final boolean flag = pcSerializing();
		out.defaultWriteObject();
		if (flag) {
			pcSetDetachedState(null);
		}
	}

	/**
	 * Read object.
	 *
	 * @param in
	 *            the in
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws ClassNotFoundException
	 *             the class not found exception
	 */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		// Marks the copy as DESERIALIZED before its fields are restored.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

}
