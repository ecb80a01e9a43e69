/*
 * Maps one configuration setting, identified by the pair name and tag and holding a string value
 * plus a PropertyType, to the framework.system_property table, and implements OpenJPA's
 * PersistenceCapable contract directly in the class. The public getters and setters go through
 * private static pcGet/pcSet helpers: with no StateManager attached they touch the field directly,
 * otherwise they notify the StateManager so it can load the field or record the change. The
 * StateManager moves data in and out by field index through pcReplaceField and pcProvideField, and
 * moves the key into and out of a SystemPropertyPK held inside an ObjectId. The static initializer
 * registers the field metadata and a template instance with PCRegistry once, when the class loads.
 */
package rs.zendenix.icmynet.model.common;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.ObjectId;

/**
 * The identity is the pair name plus tag, so the same name may exist under several tags; the
 * unique constraint restates that same column pair.
 */
@Entity
@IdClass(SystemPropertyPK.class)
@Table(
        schema = "framework",
        name = "system_property",
        uniqueConstraints =
        {
                @UniqueConstraint(name = "UQ_system_property", columnNames =
                        {
                                "name", "tag"
                        })
        })
@NamedQueries(
        {
                // getProperty must be given both the name and tag parameters,
                // getPropertiesForModule only tag, and getAllProperties returns every row.
                @NamedQuery(name = "SystemProperty.getAllProperties",
                        query = "SELECT p FROM SystemProperty p"),
                @NamedQuery(name = "SystemProperty.getProperty",
                        query =
                        "SELECT p FROM SystemProperty p WHERE p.name = :name AND p.tag = :tag"),
                @NamedQuery(name = "SystemProperty.getPropertiesForModule",
                        query = "SELECT p FROM SystemProperty p WHERE p.tag = :tag")
        })
public class SystemProperty implements Serializable, PersistenceCapable
{

    // -----------------------------------------------------------------------//
    // -- CONSTANTS -- //
    // -----------------------------------------------------------------------//

    private static final long serialVersionUID = 1L;

    // -----------------------------------------------------------------------//
    // -- ATTRIBUTES -- //
    // -----------------------------------------------------------------------//

	@Id private String name;

	// Together with name, this is the key that the pcCopyKeyFields methods copy into and out of
	// SystemPropertyPK.
	@Id private String tag;

    // Stored as the enum constant's name, so renaming a PropertyType constant leaves existing rows
    // holding a text that no longer matches any constant.
    @Enumerated(EnumType.STRING)
    private PropertyType type;

	private String value;

    // -----------------------------------------------------------------------//
    // -- CONSTRUCTOR -- //
    // -----------------------------------------------------------------------//

    /**
     * No-args JPA constructor
     */
    SystemProperty()
    {
    }

    /**
     * Konstruise novi entitet.
     * @param tag String informacija o tome kome pripada SystemProperty (modul ili neka od co-managed entiteta).
     * @param name String jedinstveno ime kljuca.
     * @param value String.
     */
    public SystemProperty(final String tag,
                          final String name,
                          final String value)
    {
        // Properties created without an explicit type default to PropertyType.TEXT.
        this(tag, name, value, PropertyType.TEXT);
    }

    /**
     * Konstruise novi entitet.
     * @param tag String informacija o tome kome pripada SystemProperty (modul ili neka od co-managed entiteta).
     * @param name String jedinstveno ime kljuca.
     * @param value String.
     * @param type {@link PropertyType} kojim identifikujemo kako vrednost da parsujemo.
     */
    public SystemProperty(final String tag,
                          final String name,
                          final String value,
                          final PropertyType type)
    {
        // Fields are assigned directly rather than through the setters; a freshly built object has
        // no StateManager, so the pcSet helpers would do the same thing. Note that the arguments
        // come tag first, then name.
        this();
        this.tag = tag;
        this.name = name;
        this.value = value;
        this.type = type;
    }

    // -----------------------------------------------------------------------//
    // -- PUBLIC METHODS -- //
    // -----------------------------------------------------------------------//

    public String getName()
    {
        // Reading through pcGetname lets a managed instance tell its StateManager about the access
        // before the field is returned; the other getters follow the same pattern.
        return pcGetname(this);
    }

    public void setName(final String name)
    {
        // On a managed instance the field is not written here; the StateManager receives the old
        // and new values instead.
        pcSetname(this, name);
    }

    public String getTag()
    {
        return pcGettag(this);
    }

    public void setTag(final String tag)
    {
        pcSettag(this, tag);
    }

    public PropertyType getType()
    {
        return pcGettype(this);
    }

    public void setType(PropertyType type)
    {
        pcSettype(this, type);
    }

    public String getValue()
    {
        return pcGetvalue(this);
    }

    public void setValue(final String value)
    {
        pcSetvalue(this, value);
    }

    // -------------------------------------------------------------------- //
    // -- PersistenceCapable INTERFACE IMPLEMENTATION -- //
    // -------------------------------------------------------------------- //

    public int pcGetEnhancementContractVersion()
    {
        return 1674154;
    }

    // Turns the checked ClassNotFoundException into NoClassDefFoundError, so a missing class
    // during static initialization surfaces as an Error and the class fails to load.
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Lazily resolved class references used by the enhancement metadata.
    static Class stringClass;


    // Filled on first use by the pattern "cached != null ? cached : (cached = classForName(...))"
    // and reused afterwards; systemPropertyClass below works the same way.
    static Class propertyTypeClass;

    static Class systemPropertyClass;

    // Never assigned in this class, so it stays 0 and the absolute indices the StateManager passes
    // are the same as the local indices 0 to 3.
    private static int pcInheritedFieldCount;

    private static String[] pcFieldNames;

    private static Class[] pcFieldTypes;

    private static byte[] pcFieldFlags;

    // Never assigned, so null is what gets passed to PCRegistry.register as the persistent
    // superclass.
    private static Class pcPCSuperclass;

    static
    {
        // The position in this array defines each field's index (0 name, 1 tag, 2 type, 3 value);
        // pcFieldTypes, pcFieldFlags and every switch below must keep the same order.
        pcFieldNames = new String[]{"name", "tag", "type", "value"};
        // The String class is resolved when the first element is built and is then reused for tag
        // and value.
        pcFieldTypes = new Class[]{stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), propertyTypeClass != null ? propertyTypeClass : (propertyTypeClass = classForName("rs.zendenix.icmynet.model.common.PropertyType")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))};
        pcFieldFlags = new byte[]{26, 26, 26, 26};

        // Registers once, at class load, a template instance built with the package-private
        // constructor; further objects come from calling pcNewInstance on such an instance.
        PCRegistry.register(systemPropertyClass != null ? systemPropertyClass : (systemPropertyClass = classForName("rs.zendenix.icmynet.model.common.SystemProperty")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "SystemProperty", new SystemProperty());
    }

    // Transient, so serialization never writes it. While it is null the object counts as
    // unmanaged, and every pc helper falls back to plain field access or to a false or null
    // answer.
    protected transient StateManager pcStateManager;

    protected void pcClearFields()
    {
        this.name = null;
        this.tag = null;
        this.type = null;
        this.value = null;
    }

    // The StateManager is attached first, and then the key fields are filled from oid. oid must be
    // an ObjectId wrapping a SystemPropertyPK, otherwise the casts in pcCopyKeyFieldsFromObjectId
    // throw ClassCastException.
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields)
    {
        SystemProperty instance = new SystemProperty();
        if (clearFields)
        {
            instance.pcClearFields();
        }

        instance.pcStateManager = stateManager;
        instance.pcCopyKeyFieldsFromObjectId(oid);
        return instance;
    }

    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields)
    {
        SystemProperty instance = new SystemProperty();
        if (clearFields)
        {
            instance.pcClearFields();
        }

        instance.pcStateManager = stateManager;
        return instance;
    }

    protected static int pcGetManagedFieldCount()
    {
        return 4;
    }

    // The StateManager pushes a value into the field at fieldIndex. For example, index 2 stores
    // replaceObjectField's result cast to PropertyType. Any index outside 0 to 3 throws
    // IllegalArgumentException.
    public void pcReplaceField(int fieldIndex)
    {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            switch (relativeIndex)
            {
                case 0:
                    this.name = this.pcStateManager.replaceStringField(this, fieldIndex);
                    return;
                case 1:
                    this.tag = this.pcStateManager.replaceStringField(this, fieldIndex);
                    return;
                case 2:
                    this.type = (PropertyType)this.pcStateManager.replaceObjectField(this, fieldIndex);
                    return;
                case 3:
                    this.value = this.pcStateManager.replaceStringField(this, fieldIndex);
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    // Indices are handled in array order, so an invalid index stops the loop and leaves the
    // earlier fields already replaced.
    public void pcReplaceFields(int[] fieldIndices)
    {
        for (int i = 0; i < fieldIndices.length; ++i)
        {
            this.pcReplaceField(fieldIndices[i]);
        }
    }

    // Hands the raw current value to the StateManager without calling accessingField, so providing
    // a field never triggers a load of it.
    public void pcProvideField(int fieldIndex)
    {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            switch (relativeIndex)
            {
                case 0:
                    this.pcStateManager.providedStringField(this, fieldIndex, this.name);
                    return;
                case 1:
                    this.pcStateManager.providedStringField(this, fieldIndex, this.tag);
                    return;
                case 2:
                    this.pcStateManager.providedObjectField(this, fieldIndex, this.type);
                    return;
                case 3:
                    this.pcStateManager.providedStringField(this, fieldIndex, this.value);
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    public void pcProvideFields(int[] fieldIndices)
    {
        for (int i = 0; i < fieldIndices.length; ++i)
        {
            this.pcProvideField(fieldIndices[i]);
        }
    }

    // Copies the raw value from other without any StateManager callback; the index rules are the
    // same as in pcReplaceField.
    protected void pcCopyField(SystemProperty other, int fieldIndex)
    {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if (relativeIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            switch (relativeIndex)
            {
                case 0:
                    this.name = other.name;
                    return;
                case 1:
                    this.tag = other.tag;
                    return;
                case 2:
                    this.type = other.type;
                    return;
                case 3:
                    this.value = other.value;
                    return;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    // Both objects must share the same StateManager and it must be non-null. When both are
    // unmanaged, the first check passes because null equals null, and the second then throws
    // IllegalStateException. A source of another type fails the cast with ClassCastException.
    public void pcCopyFields(Object source, int[] fieldIndices)
    {
        SystemProperty other = (SystemProperty)source;
        if (other.pcStateManager != this.pcStateManager)
        {
            throw new IllegalArgumentException();
        }
        else if (this.pcStateManager == null)
        {
            throw new IllegalStateException();
        }
        else
        {
            for (int i = 0; i < fieldIndices.length; ++i)
            {
                this.pcCopyField(other, fieldIndices[i]);
            }
        }
    }

    // This method and the status queries below answer null or false when no StateManager is
    // attached, so an unmanaged instance reads as not new, persistent, deleted, dirty or
    // transactional.
    public Object pcGetGenericContext()
    {
        return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId()
    {
        return this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted()
    {
        return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
    }

    public boolean pcIsDirty()
    {
        if (this.pcStateManager == null)
        {
            return false;
        }
        else
        {
            StateManager stateManager = this.pcStateManager;
            RedefinitionHelper.dirtyCheck(stateManager);
            return stateManager.isDirty();
        }
    }

    public boolean pcIsNew()
    {
        return this.pcStateManager == null ? false : this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent()
    {
        return this.pcStateManager == null ? false : this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional()
    {
        return this.pcStateManager == null ? false : this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing()
    {
        return this.pcStateManager == null ? false : this.pcStateManager.serializing();
    }

    public void pcDirty(String fieldName)
    {
        if (this.pcStateManager != null)
        {
            this.pcStateManager.dirty(fieldName);
        }
    }

    public StateManager pcGetStateManager()
    {
        return this.pcStateManager;
    }

    public Object pcGetVersion()
    {
        return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
    }

    // When a StateManager is already attached, the instance keeps whatever its replaceStateManager
    // returns; only an unmanaged instance takes the argument directly.
    public void pcReplaceStateManager(StateManager stateManager) throws SecurityException
    {
        if (this.pcStateManager != null)
        {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
        }
        else
        {
            this.pcStateManager = stateManager;
        }
    }

    // The two key values are read from the supplier at indices 0 and 1 and written straight into
    // the SystemPropertyPK wrapped by the ObjectId oid.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid)
    {
        SystemPropertyPK id = (SystemPropertyPK)((ObjectId)oid).getId();
        int fieldIndex = 0 + pcInheritedFieldCount;
        id.name = supplier.fetchStringField(fieldIndex);
        fieldIndex = 1 + pcInheritedFieldCount;
        id.tag = supplier.fetchStringField(fieldIndex);
    }

    // Same as above, but the key is taken from this object's own fields instead of from a
    // supplier.
    public void pcCopyKeyFieldsToObjectId(Object oid)
    {
        SystemPropertyPK id = (SystemPropertyPK)((ObjectId)oid).getId();
        id.name = this.name;
        id.tag = this.tag;
    }

    // The reverse direction: the name and tag held in the id are handed to the consumer at indices
    // 0 and 1.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid)
    {
        SystemPropertyPK id = (SystemPropertyPK)((ObjectId)oid).getId();
        consumer.storeStringField(0 + pcInheritedFieldCount, id.name);
        consumer.storeStringField(1 + pcInheritedFieldCount, id.tag);
    }

    // Writes the key directly into the fields, bypassing pcSet helpers and any StateManager
    // notification.
    public void pcCopyKeyFieldsFromObjectId(Object oid)
    {
        SystemPropertyPK id = (SystemPropertyPK)((ObjectId)oid).getId();
        this.name = id.name;
        this.tag = id.tag;
    }

    // Always throws, so an id cannot be built from a single key object; only the no-argument form
    // below produces one.
    public Object pcNewObjectIdInstance(Object key)
    {
        throw new IllegalArgumentException("The id type \"class rs.zendenix.icmynet.model.common.SystemPropertyPK\" specified by persistent type \"class rs.zendenix.icmynet.model.common.SystemProperty\" does not have a public class rs.zendenix.icmynet.model.common.SystemPropertyPK(String) or class rs.zendenix.icmynet.model.common.SystemPropertyPK(Class, String) constructor.");
    }

    public Object pcNewObjectIdInstance()
    {
        // Wraps an empty SystemPropertyPK; its name and tag are filled afterwards through
        // pcCopyKeyFieldsToObjectId.
        return new ObjectId(systemPropertyClass != null ? systemPropertyClass : (systemPropertyClass = classForName("rs.zendenix.icmynet.model.common.SystemProperty")), new SystemPropertyPK());
    }

    private static final String pcGetname(SystemProperty property)
    {
        if (property.pcStateManager == null)
        {
            return property.name;
        }
        else
        {
            int fieldIndex = pcInheritedFieldCount + 0;
            // Lets the StateManager load the field, if needed, before the raw value is returned.
            property.pcStateManager.accessingField(fieldIndex);
            return property.name;
        }
    }

    private static final void pcSetname(SystemProperty property, String name)
    {
        if (property.pcStateManager == null)
        {
            property.name = name;
        }
        else
        {
            // The StateManager is given the current and the new value; this branch does not assign
            // the field itself.
            property.pcStateManager.settingStringField(property, pcInheritedFieldCount + 0, property.name, name, 0);
        }
    }

    private static final String pcGettag(SystemProperty property)
    {
        if (property.pcStateManager == null)
        {
            return property.tag;
        }
        else
        {
            int fieldIndex = pcInheritedFieldCount + 1;
            property.pcStateManager.accessingField(fieldIndex);
            return property.tag;
        }
    }

    private static final void pcSettag(SystemProperty property, String tag)
    {
        if (property.pcStateManager == null)
        {
            property.tag = tag;
        }
        else
        {
            property.pcStateManager.settingStringField(property, pcInheritedFieldCount + 1, property.tag, tag, 0);
        }
    }

    private static final PropertyType pcGettype(SystemProperty property)
    {
        if (property.pcStateManager == null)
        {
            return property.type;
        }
        else
        {
            int fieldIndex = pcInheritedFieldCount + 2;
            property.pcStateManager.accessingField(fieldIndex);
            return property.type;
        }
    }

    private static final void pcSettype(SystemProperty property, PropertyType type)
    {
        if (property.pcStateManager == null)
        {
            property.type = type;
        }
        else
        {
            property.pcStateManager.settingObjectField(property, pcInheritedFieldCount + 2, property.type, type, 0);
        }
    }

    private static final String pcGetvalue(SystemProperty property)
    {
        if (property.pcStateManager == null)
        {
            return property.value;
        }
        else
        {
            int fieldIndex = pcInheritedFieldCount + 3;
            property.pcStateManager.accessingField(fieldIndex);
            return property.value;
        }
    }

    private static final void pcSetvalue(SystemProperty property, String value)
    {
        if (property.pcStateManager == null)
        {
            property.value = value;
        }
        else
        {
            property.pcStateManager.settingStringField(property, pcInheritedFieldCount + 3, property.value, value, 0);
        }
    }

    // Gives a three-way answer: TRUE or FALSE when it can tell, null when it cannot. For example,
    // an unmanaged copy that has just been deserialized holds DESERIALIZED as its detached state,
    // skips the second branch, and returns null.
    public Boolean pcIsDetached()
    {
        if (pcStateManager != null)
        {
            return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        }
        else if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
        {
            return Boolean.TRUE;
        }
        else if (!pcisDetachedStateDefinitive())
        {
            return null;
        }
        else
        {
            return pcGetDetachedState() == null ? Boolean.FALSE : null;
        }
    }

    private boolean pcisDetachedStateDefinitive()
    {
        return false;
    }

    // Transient; writeObject and readObject below set it around serialization.
    private transient Object pcDetachedState;

    public Object pcGetDetachedState()
    {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState)
    {
        this.pcDetachedState = detachedState;
    }

    // pcSerializing is read before the fields are written, and the detached state is cleared
    // afterwards only in that case. The transient pcStateManager and pcDetachedState are left out
    // of the stream.
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        boolean serializing = this.pcSerializing();
        out.defaultWriteObject();
        if (serializing)
        {
            this.pcSetDetachedState((Object)null);
        }

    }

    // Marks the object as DESERIALIZED before its fields are read, so pcIsDetached on the new copy
    // does not answer TRUE from the detached-state branch.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }
}
