package rs.zendenix.icmynet.model.report.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.model.mib.MIBElement;

/**
 * The Class JoinQueryChunk.
 */
@Entity
@Table(schema = "report", name = "report_query_join_chunk")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "side")
public abstract class JoinQueryChunk implements Serializable, PersistenceCapable {

	/**
	 * The Enum JoinQueryChunkSide.
	 */
	public enum JoinQueryChunkSide {

		/** The left. */
		LEFT,
		/** The right. */
		RIGHT
	}

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The id. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	protected Integer id;

	/** The join. */
	@ManyToOne
	@JoinColumn(name = "id_join")
	@Column(name = "id_join")
	protected JoinQueryNode join;

	/** The value. */
	@ManyToOne
	@JoinColumn(name = "id_mib_element")
	protected MIBElement value;

	/** The side. */
	@Enumerated(EnumType.STRING)
	protected JoinQueryChunkSide side;

	/**
	 * Instantiates a new join query chunk.
	 */
	public JoinQueryChunk() {
	};

	/**
	 * Instantiates a new join query chunk.
	 *
	 * @param side
	 *            the side
	 */
	public JoinQueryChunk(final JoinQueryChunkSide side) {
		// Subclass constructors pass their fixed side here, so the field matches the
		// discriminator.
		this.side = side;
	}

	/**
	 * Instantiates a new join query chunk.
	 *
	 * @param side
	 *            the side
	 * @param mib
	 *            the mib
	 */
	public JoinQueryChunk(final JoinQueryChunkSide side, final MIBElement mib) {
		this.side = side;
		this.value = mib;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public Integer getId() {
		// Reads through the access helper so a managed instance is loaded before it returns.
		return pcGetid(this);
	}

	/**
	 * Gets the join.
	 *
	 * @return the join
	 */
	public JoinQueryNode getJoin() {
		return pcGetjoin(this);
	}

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	public MIBElement getValue() {
		return pcGetvalue(this);
	}

	/**
	 * Gets the side.
	 *
	 * @return the side
	 */
	public JoinQueryChunkSide getSide() {
		return pcGetside(this);
	}

	/**
	 * Sets the join.
	 *
	 * @param join
	 *            the new join
	 */
	public void setJoin(final JoinQueryNode join) {
		// Writes through the helper so the state manager records the change.
		pcSetjoin(this, join);
	}

	/**
	 * Sets the value.
	 *
	 * @param value
	 *            the new value
	 */
	public void setValue(final MIBElement value) {
		pcSetvalue(this, value);
	}

	/**
	 * Sets the side.
	 *
	 * @param side
	 *            the new side
	 */
	public void setSide(final JoinQueryChunkSide side) {
		pcSetside(this, side);
	}

	/**
	 * Gets the single instance of JoinQueryChunk.
	 *
	 * @param side
	 *            the side
	 * @return single instance of JoinQueryChunk
	 */
	public static JoinQueryChunk getInstance(final JoinQueryChunkSide side) {

		// Only LEFT gives a left chunk; RIGHT and null both give a right chunk.
		return (side == JoinQueryChunkSide.LEFT ? getInstanceLeft() : getInstanceRight());
	}

	/**
	 * Gets the single instance of JoinQueryChunk.
	 *
	 * @return single instance of JoinQueryChunk
	 */
	public static JoinQueryChunk getInstanceLeft() {

		return new JoinQueryLeftChunk();
	}

	/**
	 * Gets the single instance of JoinQueryChunk.
	 *
	 * @return single instance of JoinQueryChunk
	 */
	public static JoinQueryChunk getInstanceRight() {

		return new JoinQueryRightChunk();
	}

	/**
	 * Clone.
	 *
	 * @return the join query chunk
	 */
	public JoinQueryChunk clone() {

		// The copy keeps only the subclass, picked by side, and the value; id and join stay null,
		// so the clone is a new, unsaved chunk that belongs to no join.
		final JoinQueryChunk clone = (pcGetside(this) == JoinQueryChunkSide.LEFT ? getInstanceLeft() : getInstanceRight());
		clone.setValue(pcGetvalue(this));

		return clone;
	}

	/**
	 * Equals.
	 *
	 * @param obj
	 *            the obj
	 * @return true, if successful
	 */
	@Override
	public boolean equals(final Object obj) {

		// A null argument fails this test, so equals(null) returns false.
		if (!(obj instanceof JoinQueryChunk)) {
			return false;
		}

		final JoinQueryChunk toMatch = (JoinQueryChunk) obj;

		// Side is read through the getter on the other chunk, so a managed instance can load it
		// first; a chunk with a null side matches only another null side.
		if (pcGetside(this) != toMatch.getSide()) {
			return false;
		}

		if (pcGetvalue(this) != null && toMatch.getValue() != null) {
			return pcGetvalue(this).equals(toMatch.getValue());
		} else {
			// Reached when at least one value is null: two null values count as equal, and exactly
			// one null makes the chunks differ.
			return !((pcGetvalue(this) == null) ^ (toMatch.getValue() == null));
		}
	}

	/**
	 * Hash code.
	 *
	 * @return the hash code, based on the same side and value that equals compares
	 */
	@Override
	public int hashCode() {
		return Objects.hash(pcGetside(this), pcGetvalue(this));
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
			// Turns the checked exception into an error so this can be called from static field
			// initializers.
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Pc clear fields.
	 */
	protected void pcClearFields() {
		// Resets every managed field so the state manager can fill them from the store.
		id = null;
		join = null;
		side = null;
		value = null;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, java.lang.Object, boolean)
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields) {
		// This class is abstract and never creates instances here; the concrete subclasses
		// override both forms.
		throw new UserException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(org.apache.openjpa.enhance.StateManager, boolean)
	 */
	@Override
	public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields) {
		throw new UserException();
	}

	/**
	 * Pc get managed field count.
	 *
	 * @return the int
	 */
	protected static int pcGetManagedFieldCount() {
		// Must equal the length of pcFieldNames and the number of switch cases; subclasses use it
		// as the offset for their own fields.
		return 4;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceField(int)
	 */
	@Override
	public void pcReplaceField(final int fieldIndex) {
		// The index is absolute across the class hierarchy. This class inherits no managed fields,
		// so its offset keeps the default 0 and the cases map to id, join, side, value in the
		// order of pcFieldNames.
		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			id = (Integer) pcStateManager.replaceObjectField(this, fieldIndex);
			break;
		case 1:
			join = (JoinQueryNode) pcStateManager.replaceObjectField(this, fieldIndex);
			break;
		case 2:
			side = (JoinQueryChunkSide) pcStateManager.replaceObjectField(this, fieldIndex);
			break;
		case 3:
			value = (MIBElement) pcStateManager.replaceObjectField(this, fieldIndex);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceFields(int[])
	 */
	@Override
	public void pcReplaceFields(final int[] fieldIndices) {
		// Each index is handled in array order; an index outside 0 to 3 throws
		// IllegalArgumentException partway through the loop.
		for (int i = 0; i < fieldIndices.length; i++) {
			pcReplaceField(fieldIndices[i]);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideField(int)
	 */
	@Override
	public void pcProvideField(final int fieldIndex) {
		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			pcStateManager.providedObjectField(this, fieldIndex, id);
			break;
		case 1:
			pcStateManager.providedObjectField(this, fieldIndex, join);
			break;
		case 2:
			pcStateManager.providedObjectField(this, fieldIndex, side);
			break;
		case 3:
			pcStateManager.providedObjectField(this, fieldIndex, value);
			break;
		default:
			throw new IllegalArgumentException();
		}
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
	protected void pcCopyField(final JoinQueryChunk source, final int fieldIndex) {
		switch (fieldIndex - pcInheritedFieldCount) {
		case 0:
			id = source.id;
			break;
		case 1:
			join = source.join;
			break;
		case 2:
			side = source.side;
			break;
		case 3:
			value = source.value;
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyFields(java.lang.Object, int[])
	 */
	@Override
	public void pcCopyFields(final Object source, final int[] fieldIndices) {
		// The cast throws ClassCastException if the source is not a JoinQueryChunk. Both instances
		// must share the same non-null state manager before any field is copied.
		final JoinQueryChunk instance = (JoinQueryChunk) source;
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

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetGenericContext()
	 */
	@Override
	public Object pcGetGenericContext() {
		// Every state query returns null or false when no state manager is attached.
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.getGenericContext();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcFetchObjectId()
	 */
	@Override
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
			return null;
		}
		return pcStateManager.fetchObjectId();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDeleted()
	 */
	@Override
	public boolean pcIsDeleted() {

		return pcStateManager == null ? false : pcStateManager.isDeleted();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDirty()
	 */
	@Override
	public boolean pcIsDirty() {

		if (pcStateManager == null) {
			return false;
		}
		final StateManager stateManager = pcStateManager;
		// Gives the helper a chance to detect changes on the instance before the manager reports
		// the dirty flag.
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsNew()
	 */
	@Override
	public boolean pcIsNew() {

		return pcStateManager == null ? false : pcStateManager.isNew();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsPersistent()
	 */
	@Override
	public boolean pcIsPersistent() {

		return pcStateManager == null ? false : pcStateManager.isPersistent();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsTransactional()
	 */
	@Override
	public boolean pcIsTransactional() {

		return pcStateManager == null ? false : pcStateManager.isTransactional();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcSerializing()
	 */
	public boolean pcSerializing() {

		return pcStateManager == null ? false : pcStateManager.serializing();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcDirty(java.lang.String)
	 */
	@Override
	public void pcDirty(final String key) {

		// An instance with no state manager ignores dirty marks.
		if (pcStateManager != null) {
			pcStateManager.dirty(key);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetStateManager()
	 */
	@Override
	public StateManager pcGetStateManager() {

		return pcStateManager;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetVersion()
	 */
	@Override
	public Object pcGetVersion() {

		return pcStateManager == null ? null : pcStateManager.getVersion();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceStateManager(org.apache.openjpa.enhance.StateManager)
	 */
	@Override
	public void pcReplaceStateManager(final StateManager stateManager) throws SecurityException {
		// A manager that is already attached decides what replaces it; an instance with no manager
		// takes the new one directly.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(stateManager);
		} else {
			pcStateManager = stateManager;
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier, java.lang.Object)
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final FieldSupplier supplier, final Object objectId) {
		// Not supported here; both forms always throw.
		throw new InternalException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyKeyFieldsToObjectId(java.lang.Object)
	 */
	@Override
	public void pcCopyKeyFieldsToObjectId(final Object objectId) {
		throw new InternalException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer, java.lang.Object)
	 */
	@Override
	public void pcCopyKeyFieldsFromObjectId(final FieldConsumer consumer, final Object objectId) {
		// Offset is 0 here, so key field 0 is id.
		int offset = JoinQueryChunk.pcInheritedFieldCount;
		final IntId key = (IntId) objectId;
		consumer.storeObjectField(offset + 0, new Integer(key.getId()));
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyKeyFieldsFromObjectId(java.lang.Object)
	 */
	public void pcCopyKeyFieldsFromObjectId(final Object objectId) {
		final IntId key = (IntId) objectId;
		// The object id must be an IntId; any other type throws ClassCastException.
		this.id = new Integer(key.getId());
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewObjectIdInstance(java.lang.Object)
	 */
	@Override
	public Object pcNewObjectIdInstance(final Object key) {
		return new org.apache.openjpa.util.IntId(JoinQueryChunk.class, (String) key);
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewObjectIdInstance()
	 */
	@Override
	public Object pcNewObjectIdInstance() {
		return new org.apache.openjpa.util.IntId(JoinQueryChunk.class, this.id);
	}

	/**
	 * Pc get id.
	 *
	 * @param chunk
	 *            the chunk
	 * @return the integer
	 */
	protected static final Integer pcGetid(final JoinQueryChunk chunk) {
		// An instance with no state manager returns the raw field. Otherwise the manager is told
		// first, so it can load the field before it is read.
		if (chunk.pcStateManager == null) {
			return chunk.id;
		}
		chunk.pcStateManager.accessingField(JoinQueryChunk.pcInheritedFieldCount + 0);
		return chunk.id;
	}

	/**
	 * Pc set id.
	 *
	 * @param chunk
	 *            the chunk
	 * @param id
	 *            the new id
	 */
	protected static final void pcSetid(final JoinQueryChunk chunk, final Integer id) {
		if (chunk.pcStateManager == null) {
			chunk.id = id;
		} else {
			// A managed instance does not assign the field itself; the manager gets the old and
			// new values and writes the field back through pcReplaceField.
			chunk.pcStateManager.settingObjectField(chunk, JoinQueryChunk.pcInheritedFieldCount + 0, chunk.id, id, 0);
		}
	}

	/**
	 * Pc get join.
	 *
	 * @param chunk
	 *            the chunk
	 * @return the join query node
	 */
	protected static final JoinQueryNode pcGetjoin(final JoinQueryChunk chunk) {
		if (chunk.pcStateManager == null) {
			return chunk.join;
		}
		chunk.pcStateManager.accessingField(JoinQueryChunk.pcInheritedFieldCount + 1);
		return chunk.join;
	}

	/**
	 * Pc set join.
	 *
	 * @param chunk
	 *            the chunk
	 * @param join
	 *            the new join
	 */
	protected static final void pcSetjoin(final JoinQueryChunk chunk, final JoinQueryNode join) {
		if (chunk.pcStateManager == null) {
			chunk.join = join;
		} else {
			chunk.pcStateManager.settingObjectField(chunk, JoinQueryChunk.pcInheritedFieldCount + 1, chunk.join, join, 0);
		}
	}

	/**
	 * Pc get side.
	 *
	 * @param chunk
	 *            the chunk
	 * @return the join query chunk side
	 */
	protected static final JoinQueryChunkSide pcGetside(final JoinQueryChunk chunk) {
		if (chunk.pcStateManager == null) {
			return chunk.side;
		}
		chunk.pcStateManager.accessingField(JoinQueryChunk.pcInheritedFieldCount + 2);
		return chunk.side;
	}

	/**
	 * Pc set side.
	 *
	 * @param chunk
	 *            the chunk
	 * @param side
	 *            the new side
	 */
	protected static final void pcSetside(final JoinQueryChunk chunk, final JoinQueryChunkSide side) {
		if (chunk.pcStateManager == null) {
			chunk.side = side;
		} else {
			chunk.pcStateManager.settingObjectField(chunk, JoinQueryChunk.pcInheritedFieldCount + 2, chunk.side, side, 0);
		}
	}

	/**
	 * Pc get value.
	 *
	 * @param chunk
	 *            the chunk
	 * @return the MIB element
	 */
	protected static final MIBElement pcGetvalue(final JoinQueryChunk chunk) {
		if (chunk.pcStateManager == null) {
			return chunk.value;
		}
		chunk.pcStateManager.accessingField(JoinQueryChunk.pcInheritedFieldCount + 3);
		return chunk.value;
	}

	/**
	 * Pc set value.
	 *
	 * @param chunk
	 *            the chunk
	 * @param value
	 *            the new value
	 */
	protected static final void pcSetvalue(final JoinQueryChunk chunk, final MIBElement value) {
		if (chunk.pcStateManager == null) {
			chunk.value = value;
		} else {
			chunk.pcStateManager.settingObjectField(chunk, JoinQueryChunk.pcInheritedFieldCount + 3, chunk.value, value, 0);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDetached()
	 */
	@Override
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		// A detached state other than DESERIALIZED means the instance was detached from a context.
		if ((pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
			return Boolean.TRUE;
		}
		// An id is assigned only after the row exists, so an unmanaged instance that has one
		// counts as detached.
		if (id != null) {
			return Boolean.TRUE;
		}
		// This always returns false, so an unmanaged instance with no id ends here with null,
		// meaning unknown, rather than FALSE.
		if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		if (pcGetDetachedState() == null) {
			return Boolean.FALSE;
		}
		return null;
	}

	/**
	 * Pcis detached state definitive.
	 *
	 * @return true, if successful
	 */
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetDetachedState()
	 */
	@Override
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcSetDetachedState(java.lang.Object)
	 */
	@Override
	public void pcSetDetachedState(final Object detachedState) {
		this.pcDetachedState = detachedState;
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
		// The flag is read before writing because the manager reports whether it is serializing at
		// this moment. The detached state is cleared only after the fields are written.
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
		// Marked before the fields are read, so a deserialized copy is not mistaken for a freshly
		// created one.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	/** The pc inherited field count. */
	private static int pcInheritedFieldCount;
	/** The pc field names. */
	private static String[] pcFieldNames = { "id", "join", "side", "value" };
	/** The pc field types. */
	private static Class[] pcFieldTypes = {
			(JoinQueryChunk.integerClass == null ? (JoinQueryChunk.integerClass = classForName("java.lang.Integer"))
					: JoinQueryChunk.integerClass),
			(JoinQueryChunk.joinQueryNodeClass == null ? (JoinQueryChunk.joinQueryNodeClass = classForName("rs.zendenix.icmynet.model.report.table.JoinQueryNode"))
					: JoinQueryChunk.joinQueryNodeClass),
			(JoinQueryChunk.joinQueryChunkSideClass == null ? (JoinQueryChunk.joinQueryChunkSideClass = classForName("rs.zendenix.icmynet.model.report.table.JoinQueryChunk$JoinQueryChunkSide"))
					: JoinQueryChunk.joinQueryChunkSideClass),
			(JoinQueryChunk.mibElementClass == null ? (JoinQueryChunk.mibElementClass = classForName("rs.zendenix.icmynet.model.mib.MIBElement"))
					: JoinQueryChunk.mibElementClass) };
	/** The pc field flags. */
	private static byte[] pcFieldFlags = { 26, 26, 26, 26 };
	/** The pc pc superclass. */
	private static Class pcPCSuperclass;
	/** The pc state manager. */
	protected transient StateManager pcStateManager;
	/** The integer class. */
	static Class integerClass;
	/** The join query node class. */
	static Class joinQueryNodeClass;
	/** The join query chunk side class. */
	static Class joinQueryChunkSideClass;
	/** The mib element class. */
	static Class mibElementClass;
	/** The join query chunk class. */
	static Class joinQueryChunkClass;
	private transient Object pcDetachedState;
	static {
		// Registers the field names, types and flags when the class loads. No prototype instance
		// is passed because this class is abstract.
		PCRegistry.register(joinQueryChunkClass == null ? (joinQueryChunkClass = classForName("rs.zendenix.icmynet.model.report.table.JoinQueryChunk"))
				: joinQueryChunkClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "JoinQueryChunk", null);
	}

}
