package rs.zendenix.icmynet.model.mib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * The persistent class for the mib_identity_revision table.
 */
@Entity
@Table(name = "mib_identity_revision", schema = "mib")
@Deprecated
public class MIBIdentityRevision implements Serializable, PersistenceCapable {
    private static final long serialVersionUID = 1L;

    /**
     * Filled by the database on insert and 0 until then. With no manager attached, pcIsDetached
     * treats any non-zero value as detached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_identity_revision")
    private long id;

    /**
     * Many revisions may point to one MIBIdentity; the join column has the same name on both
     * sides.
     */
    @ManyToOne
    @JoinColumn(name = "id_mib_element", referencedColumnName = "id_mib_element")
    private MIBIdentity identity;

    private String description;

    @Temporal(TemporalType.TIMESTAMP)
    private Date revision;

    /**
     * @return the id
     */
    public long getId() {
        return this.pcGetid(this);
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.pcSetid(this, id);
    }

    /**
     * @return the identity
     */
    public MIBIdentity getIdentity() {
        return this.pcGetidentity(this);
    }

    /**
     * @param identity the identity to set
     */
    public void setIdentity(MIBIdentity identity) {
        this.pcSetidentity(this, identity);
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.pcGetdescription(this);
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.pcSetdescription(this, description);
    }

    /**
     * @return the revision
     */
    public Date getRevision() {
        return this.pcGetrevision(this);
    }

    /**
     * @param revision the revision to set
     */
    public void setRevision(Date revision) {
        this.pcSetrevision(this, revision);
    }

    @Override
    public int pcGetEnhancementContractVersion()
    {
        return 1674154;
    }

    static Class loadClass(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(final java.lang.ClassNotFoundException x)
        {
            throw new java.lang.NoClassDefFoundError(x.getMessage());
        }
    }

    /**
     * Resets every field, setting id back to 0, which pcIsDetached reads as having no id.
     */
    protected void pcClearFields()
    {
        this.description = null;
        this.id = 0L;
        this.identity = null;
        this.revision = null;
    }

    /**
     * Creates a fresh instance for the manager, optionally cleared, then sets id from the LongId
     * in objectId; any other id type fails the cast.
     */
    @Override
    public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields)
    {
        final MIBIdentityRevision instance = new MIBIdentityRevision();
        if(clearFields) instance.pcClearFields();
        instance.pcStateManager = stateManager;
        instance.pcCopyKeyFieldsFromObjectId(objectId);
        return instance;
    }

    public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields)
    {
        final MIBIdentityRevision instance = new MIBIdentityRevision();
        if(clearFields) instance.pcClearFields();
        instance.pcStateManager = stateManager;
        return instance;
    }

    /**
     * Class caches filled lazily by the initializers below. They must stay declared above those
     * initializers, because a later null initializer would wipe a value already cached.
     */
    static Class stringClass = null;
    /**
     * long is primitive, so its Class comes straight from Long.TYPE instead of through loadClass.
     */
    static Class longClass = Long.TYPE;
    static Class mibIdentityClass = null;
    static Class dateClass = null;
    static Class mibIdentityRevisionClass = null;

    /**
     * Four fields and none inherited, so pcInheritedFieldCount is 0 and absolute indexes equal the
     * case numbers.
     */
    protected static int pcGetManagedFieldCount()
    {
        return 4;
    }

    private static int pcInheritedFieldCount = 0;

    /**
     * Loads one field from the state manager. There is no superclass to delegate to, so negative
     * indexes and indexes above 3 both throw IllegalArgumentException. Index 1 is id, read as a
     * primitive long.
     */
    public void pcReplaceField(int fieldIndex)
    {
        final int i = fieldIndex - MIBIdentityRevision.pcInheritedFieldCount;
        if (i < 0) throw new IllegalArgumentException();
        switch (i)
        {
            case 0:
                this.description = this.pcStateManager.replaceStringField(this, fieldIndex);

                return;
            case 1:
                this.id = this.pcStateManager.replaceLongField(this, fieldIndex);

                return;
            case 2:
                this.identity = ((MIBIdentity)this.pcStateManager.replaceObjectField(this, fieldIndex));

                return;
            case 3:
            {
                this.revision = ((Date)this.pcStateManager.replaceObjectField(this, fieldIndex));

                return;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Processes indexes in order; a bad index throws after the earlier fields have already been
     * replaced.
     */
    public void pcReplaceFields(int[] fieldIndices)
    {
        int i = 0;
        while (i < fieldIndices.length)
        {
            pcReplaceField(fieldIndices[i]);i++;
        }
    }

    /**
     * Pushes one field's current value to the state manager, using the same index numbering and
     * the same exceptions as pcReplaceField.
     */
    public void pcProvideField(int fieldIndex)
    {
        final int i = fieldIndex - MIBIdentityRevision.pcInheritedFieldCount;
        if (i < 0) throw new IllegalArgumentException();
        switch (i)
        {
            case 0:
                this.pcStateManager.providedStringField(this, fieldIndex, this.description);

                return;
            case 1:
                this.pcStateManager.providedLongField(this, fieldIndex, this.id);

                return;
            case 2:
                this.pcStateManager.providedObjectField(this, fieldIndex, this.identity);

                return;
            case 3:
            {
                this.pcStateManager.providedObjectField(this, fieldIndex, this.revision);

                return;
            }
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int[] fieldIndices)
    {
        int i = 0;
        while (i < fieldIndices.length)
        {
            pcProvideField(fieldIndices[i]);i++;
        }
    }

    /**
     * Copies a raw field from other without involving the manager; numbering is as in
     * pcReplaceField.
     */
    protected void pcCopyField(final MIBIdentityRevision other, int fieldIndex)
    {
        final int i = fieldIndex - MIBIdentityRevision.pcInheritedFieldCount;
        if (i < 0) throw new IllegalArgumentException();
        switch (i)
        {
            case 0:
                this.description = other.description;

                return;
            case 1:
                this.id = other.id;

                return;
            case 2:
                this.identity = other.identity;

                return;
            case 3:
            {
                this.revision = other.revision;

                return;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Requires source to be a MIBIdentityRevision that shares this instance's manager. Different
     * managers throw IllegalArgumentException, and a shared null manager throws
     * IllegalStateException.
     */
    public void pcCopyFields(final Object source, final int[] fieldIndices)
    {
        final MIBIdentityRevision other = (MIBIdentityRevision)source;
        if (other.pcStateManager != this.pcStateManager) throw new IllegalArgumentException();
        if(this.pcStateManager == null) throw new IllegalStateException();
        for(int i = 0; i < fieldIndices.length; i++) pcCopyField(other, fieldIndices[i]);
    }

    /**
     * This and the state queries that follow forward to the manager. With none attached they
     * return null or false, so an unmanaged object reads as not deleted, not dirty, not new, not
     * persistent and not transactional.
     */
    public Object pcGetGenericContext()
    {
        if (this.pcStateManager == null) return null;
        return this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId()
    {
        if (this.pcStateManager == null) return null;
        return this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted()
    {
        if (this.pcStateManager == null) return false;
        return this.pcStateManager.isDeleted();
    }

    /**
     * Runs RedefinitionHelper.dirtyCheck on the manager before asking it for its dirty flag; the
     * local variable holds the same reference.
     */
    public boolean pcIsDirty()
    {
        if (this.pcStateManager == null) return false;
        final StateManager stateManager = this.pcStateManager;
        RedefinitionHelper.dirtyCheck(stateManager);
        return this.pcStateManager.isDirty();
    }

    public boolean pcIsNew()
    {
        if (this.pcStateManager == null) return false;
        return this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent()
    {
        if (this.pcStateManager == null) return false;
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional()
    {
        if (this.pcStateManager == null) return false;
        return this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing()
    {
        if (this.pcStateManager == null) return false;
        return this.pcStateManager.serializing();
    }

    /**
     * Without a manager the dirty mark is dropped without any error.
     */
    public void pcDirty(String fieldName)
    {
        if (this.pcStateManager == null) return;
        this.pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager()
    {
        return this.pcStateManager;
    }

    public Object pcGetVersion()
    {
        if (this.pcStateManager == null) return null;
        return this.pcStateManager.getVersion();
    }

    /**
     * An attached manager decides its own replacement, and whatever replaceStateManager returns is
     * stored. Only when no manager is attached is the argument stored directly.
     */
    public void pcReplaceStateManager(StateManager stateManager)
            throws SecurityException
    {
        if (this.pcStateManager != null)
        {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);

            return;
        }
        this.pcStateManager = stateManager;
    }

    /**
     * Both overloads always throw InternalException; object ids for this class are built by
     * pcNewObjectIdInstance.
     */
    public void pcCopyKeyFieldsToObjectId(final FieldSupplier fieldSupplier, final Object objectId)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(final Object objectId)
    {
        throw new InternalException();
    }

    /**
     * Hands the LongId value to the consumer as field 1, the id index (1 plus 0 inherited).
     */
    public void pcCopyKeyFieldsFromObjectId(final FieldConsumer fieldConsumer, final Object objectId)
    {
        final LongId oid = (LongId)objectId;
        fieldConsumer.storeLongField(1 + MIBIdentityRevision.pcInheritedFieldCount, oid.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(final Object objectId)
    {
        final LongId oid = (LongId)objectId;
        this.id = oid.getId();
    }

    /**
     * The key must be a String, and LongId receives this class and that string; any other key type
     * throws ClassCastException.
     */
    public Object pcNewObjectIdInstance(final Object key)
    {
        return new LongId(mibIdentityRevisionClass != null ? mibIdentityRevisionClass : (mibIdentityRevisionClass = loadClass("rs.zendenix.icmynet.model.mib.MIBIdentityRevision")), (String)key);
    }

    /**
     * Wraps the current id, including 0, in a LongId for this class.
     */
    public Object pcNewObjectIdInstance()
    {
        return new LongId(mibIdentityRevisionClass != null ? mibIdentityRevisionClass : (mibIdentityRevisionClass = loadClass("rs.zendenix.icmynet.model.mib.MIBIdentityRevision")), this.id);
    }

    /**
     * Without a manager the field is returned as it is. Otherwise the manager is told that index 0
     * is being read before the value is returned, giving it a chance to load it. The other pcGet
     * helpers follow this pattern with indexes 1 to 3.
     */
    private static final String pcGetdescription(MIBIdentityRevision instance)
    {
        if (instance.pcStateManager == null) return instance.description;
        int i = MIBIdentityRevision.pcInheritedFieldCount + 0;
        instance.pcStateManager.accessingField(i);
        return instance.description;
    }

    /**
     * With a manager attached this method does not assign the field: the manager gets the index,
     * the old value and the new value, and is left to store it. The other pcSet helpers work the
     * same way.
     */
    private static final void pcSetdescription(MIBIdentityRevision instance, String value)
    {
        if (instance.pcStateManager == null)
        {
            instance.description = value;
            return;
        }
        instance.pcStateManager.settingStringField(instance, MIBIdentityRevision.pcInheritedFieldCount + 0, instance.description, value, 0);
    }

    private static final long pcGetid(MIBIdentityRevision instance)
    {
        if (instance.pcStateManager == null) return instance.id;
        int i = MIBIdentityRevision.pcInheritedFieldCount + 1;
        instance.pcStateManager.accessingField(i);
        return instance.id;
    }

    /**
     * id goes through settingLongField, the primitive variant, with index 1.
     */
    private static final void pcSetid(MIBIdentityRevision instance, long value)
    {
        if (instance.pcStateManager == null)
        {
            instance.id = value;

            return;
        }
        instance.pcStateManager.settingLongField(instance, MIBIdentityRevision.pcInheritedFieldCount + 1, instance.id, value, 0);
    }

    private static final MIBIdentity pcGetidentity(MIBIdentityRevision instance)
    {
        if (instance.pcStateManager == null) return instance.identity;
        int i = MIBIdentityRevision.pcInheritedFieldCount + 2;
        instance.pcStateManager.accessingField(i);
        return instance.identity;
    }

    private static final void pcSetidentity(MIBIdentityRevision instance, MIBIdentity value)
    {
        if (instance.pcStateManager == null)
        {
            instance.identity = value;

            return;
        }
        instance.pcStateManager.settingObjectField(instance, MIBIdentityRevision.pcInheritedFieldCount + 2, instance.identity, value, 0);
    }

    private static final Date pcGetrevision(MIBIdentityRevision instance)
    {
        if (instance.pcStateManager == null) return instance.revision;
        int i = MIBIdentityRevision.pcInheritedFieldCount + 3;
        instance.pcStateManager.accessingField(i);
        return instance.revision;
    }

    private static final void pcSetrevision(MIBIdentityRevision instance, Date value)
    {
        if (instance.pcStateManager == null)
        {
            instance.revision = value;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, MIBIdentityRevision.pcInheritedFieldCount + 3, instance.revision, value, 0);
    }

    /**
     * Names, types and flags are parallel arrays in field-index order, which is also alphabetical.
     * A new field means updating these arrays, the switches and every index constant together.
     */
    private static String[] pcFieldNames = { "description", "id", "identity", "revision" };

    private static Class[] pcFieldTypes = { (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), longClass, (mibIdentityClass != null ? mibIdentityClass : (mibIdentityClass = loadClass("rs.zendenix.icmynet.model.mib.MIBIdentity"))), (dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date"))) };

    private static byte[] pcFieldFlags = { 26, 26, 26, 26 };
    /**
     * There is no persistent superclass, so null is registered. The static block below then passes
     * PCRegistry these arrays and a blank instance, so every static field above must already be
     * set.
     */
    private static Class pcPCSuperclass = null;

    static { PCRegistry.register(mibIdentityRevisionClass != null ? mibIdentityRevisionClass : (mibIdentityRevisionClass = loadClass("rs.zendenix.icmynet.model.mib.MIBIdentityRevision")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "MIBIdentityRevision", new MIBIdentityRevision()); }

    /**
     * Both fields are transient, so default serialization skips the manager and the detached
     * marker; readObject sets the marker again.
     */
    protected transient StateManager pcStateManager;
    private transient Object pcDetachedState;

    /**
     * Always false, so pcIsDetached returns null whenever neither a detached state nor a non-zero
     * id settles the question.
     */
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    /**
     * pcSerializing is asked before writing. When the manager reported serialization, the detached
     * state is cleared afterwards.
     */
    private void writeObject(final ObjectOutputStream out)
            throws IOException
    {
        final boolean serializing = this.pcSerializing();
        out.defaultWriteObject();
        if(serializing) this.pcSetDetachedState(null);
    }

    /**
     * Sets the DESERIALIZED marker before the fields are read. pcIsDetached ignores that marker,
     * so a deserialized copy counts as detached only through a non-zero id.
     */
    private void readObject(final ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }

    /**
     * Without a state manager, an instance with a detached state or a non-zero id counts as detached;
     * otherwise the answer is left undecided (null).
     */
    @Override
    public Boolean pcIsDetached() {
        // An attached manager's answer wins. Example: an unmanaged instance read back from a
        // stream with id 42 returns TRUE at the id check, while the same instance with id 0
        // returns null.
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        if (id != 0) {
            return Boolean.TRUE;
        }
        if (!pcisDetachedStateDefinitive()) {
            return null;
        }
        if (pcGetDetachedState() == null) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Returns the detached state set by pcSetDetachedState.
     */
    @Override
    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    @Override
    public void pcSetDetachedState(final Object detachedState) {
        this.pcDetachedState = detachedState;
    }
}
