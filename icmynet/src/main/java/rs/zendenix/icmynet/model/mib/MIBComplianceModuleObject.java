/*
 * Persistent JPA entity for one object of a MIB compliance module: name, description, minimum
 * access, syntax and write syntax, plus a many-to-one link to its module, stored in
 * mib.mib_compliance_module_object. It also implements OpenJPA's PersistenceCapable contract
 * directly. Each public accessor goes through a static pcGet/pcSet helper that reports reads and
 * writes to the StateManager when one is attached. Fields are addressed by their position in the
 * alphabetical pcFieldNames table, and that same position drives pcReplaceField, pcProvideField,
 * pcCopyField and the helpers, so every table and switch must stay in step. Without a StateManager
 * the object acts as a plain bean.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

@Deprecated @Entity @Table(name = "mib_compliance_module_object", schema = "mib")
public class MIBComplianceModuleObject implements Serializable, PersistenceCapable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The database assigns the key on insert (identity column), so a new object keeps id 0 until
	 * it is flushed; pcIsDetached treats any nonzero id as a sign the object was persisted before.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_compliance_module_object")
	private long id;

	/**
	 * Owning side of the link to the module: this table's foreign key column id_compliance_module
	 * references the module's id_compliance_module column.
	 */
	@ManyToOne
	@JoinColumn(name = "id_compliance_module", referencedColumnName = "id_compliance_module")
	private MIBComplianceModule module;

	private String name;

	private String description;

	private String minimum_access;

	private String syntax;

	private String write_syntax;

	/**
	 * Each public getter and setter only forwards to its static pcGet/pcSet helper, so a managed
	 * instance reports every access to the state manager; reading or assigning the fields directly
	 * would skip that notification.
	 */
	public long getId()
	{
		return pcGetid(this);
	}

	public void setId(long id)
	{
		pcSetid(this, id);
	}

	public MIBComplianceModule getModule()
	{
		return pcGetmodule(this);
	}

	public void setModule(MIBComplianceModule module)
	{
		pcSetmodule(this, module);
	}

	public String getName()
	{
		return pcGetname(this);
	}

	public void setName(String name)
	{
		pcSetname(this, name);
	}

	public String getDescription()
	{
		return pcGetdescription(this);
	}

	public void setDescription(String description)
	{
		pcSetdescription(this, description);
	}

	/**
	 * The property is named minimumAccess, but the field and column keep minimum_access, and the
	 * metamodel and pcFieldNames use the field name.
	 */
	public String getMinimumAccess()
	{
		return pcGetminimum_access(this);
	}

	public void setMinimumAccess(String minimumAccess)
	{
		pcSetminimum_access(this, minimumAccess);
	}

	public String getSyntax()
	{
		return pcGetsyntax(this);
	}

	public void setSyntax(String syntax)
	{
		pcSetsyntax(this, syntax);
	}

	public String getWriteSyntax()
	{
		return pcGetwrite_syntax(this);
	}

	public void setWriteSyntax(String writeSyntax)
	{
		pcSetwrite_syntax(this, writeSyntax);
	}

	// Methods auto generated
	// @formatter:off

    // Cached class objects, resolved lazily by name
    static Class stringClass;
    /**
     * Same lazy cache, for the MIBComplianceModule class used in pcFieldTypes.
     */
    static Class moduleClass;
    /**
     * Cache for this entity's own Class, shared by registration and the LongId factories below.
     */
    static Class objectClass;

    /**
     * Never assigned in this class, so it stays 0 and absolute field indexes equal local ones;
     * every switch and helper below adds or subtracts it.
     */
    private static int pcInheritedFieldCount;
    // Managed fields in alphabetical order; indexes below refer to this order
    private static String pcFieldNames[] = {
        "description", "id", "minimum_access", "module", "name", "syntax", "write_syntax"
    };
    /**
     * Types parallel to pcFieldNames, position for position. The String slots fill stringClass on
     * first use: static initializers run in textual order, and the cache fields above start out
     * null.
     */
    private static Class pcFieldTypes[] = {
        stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
        long.class,
        stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
        moduleClass != null ? moduleClass : (moduleClass = loadClass("rs.zendenix.icmynet.model.mib.MIBComplianceModule")),
        stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
        stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")),
        stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
    };
    /**
     * One flag byte per managed field, handed unchanged to PCRegistry; all seven fields share the
     * same value.
     */
    private static byte pcFieldFlags[] = {
        26, 26, 26, 26, 26, 26, 26
    };
    /**
     * Left null because the class has no persistent superclass to register.
     */
    private static Class pcPCSuperclass;

    /**
     * Null while the object is an unmanaged bean, and every pc method checks it first. It is
     * transient, so Java serialization never writes it.
     */
    protected transient StateManager pcStateManager;
    /**
     * Detachment marker: readObject sets it to DESERIALIZED and writeObject can clear it;
     * pcIsDetached reads it when no state manager is attached.
     */
    private transient Object pcDetachedState;

    /**
     * Registers the field metadata with OpenJPA when the class loads, together with a prototype
     * instance that offers the pcNewInstance methods. It must run after the arrays above are
     * initialised, and textual order guarantees that.
     */
    static
    {
        PCRegistry.register(objectClass != null ? objectClass : (objectClass = loadClass("rs.zendenix.icmynet.model.mib.MIBComplianceModuleObject")),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "MIBComplianceModuleObject", new MIBComplianceModuleObject());
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it can be
     * called from static field initializers, where checked exceptions cannot be thrown.
     */
    private static Class<?> loadClass(String className)
    {
        try
        {
        	return Class.forName(className);
        }
        catch(ClassNotFoundException exception)
        {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * Creates a fresh instance bound to the given state manager, optionally reset to defaults,
     * then copies the key from objectId, which must be a LongId or the cast in
     * pcCopyKeyFieldsFromObjectId fails.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields)
    {
        MIBComplianceModuleObject object = new MIBComplianceModuleObject();
        if(clearFields)
        {
            object.pcClearFields();
        }
        object.pcStateManager = stateManager;
        object.pcCopyKeyFieldsFromObjectId(objectId);
        return object;
    }

    /**
     * Same as above, but no key is set.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields)
    {
        MIBComplianceModuleObject object = new MIBComplianceModuleObject();
        if(clearFields)
        {
            object.pcClearFields();
        }
        object.pcStateManager = stateManager;
        return object;
    }

    /**
     * Restores Java defaults; id goes back to 0L, which pcIsDetached does not read as proof of a
     * stored row.
     */
    protected void pcClearFields()
    {
        description = null;
        id = 0L;
        minimum_access = null;
        module = null;
        name = null;
        syntax = null;
        write_syntax = null;
    }

    /**
     * Must equal the length of pcFieldNames; adding a field means updating this count together
     * with the tables, the switches and the helpers.
     */
    protected static int pcGetManagedFieldCount()
    {
        return 7;
    }

    /**
     * Pulls one field's current value from the state manager into this object. For example,
     * fieldIndex 3 minus pcInheritedFieldCount 0 gives relativeIndex 3, so module is replaced. A
     * negative index or one past 6 throws IllegalArgumentException.
     */
    public void pcReplaceField(int fieldIndex)
    {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if(relativeIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        switch(relativeIndex)
        {
        case 0:
            description = pcStateManager.replaceStringField(this, fieldIndex);
            return;

        case 1:
            id = pcStateManager.replaceLongField(this, fieldIndex);
            return;

        case 2:
            minimum_access = pcStateManager.replaceStringField(this, fieldIndex);
            return;

        case 3:
            // replaceObjectField returns Object, so module needs a cast, and a value of another
            // type fails here with ClassCastException.
            module = (MIBComplianceModule)pcStateManager.replaceObjectField(this, fieldIndex);
            return;

        case 4:
            name = pcStateManager.replaceStringField(this, fieldIndex);
            return;

        case 5:
            syntax = pcStateManager.replaceStringField(this, fieldIndex);
            return;

        case 6:
            write_syntax = pcStateManager.replaceStringField(this, fieldIndex);
            return;

        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Applies pcReplaceField to each index in order; an invalid index throws partway through and
     * leaves the earlier fields already replaced.
     */
    public void pcReplaceFields(int fieldIndexes[])
    {
        for(int i = 0; i < fieldIndexes.length; i++)
        {
            pcReplaceField(fieldIndexes[i]);
        }

    }

    /**
     * Reverse of pcReplaceField: hands the field's current value to the state manager, using the
     * typed provided call that matches the field's type.
     */
    public void pcProvideField(int fieldIndex)
    {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if(relativeIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        switch(relativeIndex)
        {
        case 0:
            pcStateManager.providedStringField(this, fieldIndex, description);
            return;

        case 1:
            pcStateManager.providedLongField(this, fieldIndex, id);
            return;

        case 2:
            pcStateManager.providedStringField(this, fieldIndex, minimum_access);
            return;

        case 3:
            pcStateManager.providedObjectField(this, fieldIndex, module);
            return;

        case 4:
            pcStateManager.providedStringField(this, fieldIndex, name);
            return;

        case 5:
            pcStateManager.providedStringField(this, fieldIndex, syntax);
            return;

        case 6:
            pcStateManager.providedStringField(this, fieldIndex, write_syntax);
            return;

        default:
            throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int fieldIndexes[])
    {
        for(int i = 0; i < fieldIndexes.length; i++)
        {
            pcProvideField(fieldIndexes[i]);
        }

    }

    /**
     * Copies one field by direct access from another instance of this class, using the same index
     * mapping as pcReplaceField.
     */
    protected void pcCopyField(MIBComplianceModuleObject object, int fieldIndex)
    {
        int relativeIndex = fieldIndex - pcInheritedFieldCount;
        if(relativeIndex < 0)
        {
            throw new IllegalArgumentException();
        }
        switch(relativeIndex)
        {
        case 0:
            description = object.description;
            return;

        case 1:
            id = object.id;
            return;

        case 2:
            minimum_access = object.minimum_access;
            return;

        case 3:
            module = object.module;
            return;

        case 4:
            name = object.name;
            return;

        case 5:
            syntax = object.syntax;
            return;

        case 6:
            write_syntax = object.write_syntax;
            return;

        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Both objects must share the same non-null state manager. Different managers give
     * IllegalArgumentException; two unmanaged objects pass the first check but fail the second
     * with IllegalStateException. A source of another class fails at the cast.
     */
    public void pcCopyFields(Object source, int fieldIndexes[])
    {
        MIBComplianceModuleObject object = (MIBComplianceModuleObject)source;
        if(object.pcStateManager != pcStateManager)
        {
            throw new IllegalArgumentException();
        }
        if(pcStateManager == null)
        {
            throw new IllegalStateException();
        }
        for(int i = 0; i < fieldIndexes.length; i++)
        {
            pcCopyField(object, fieldIndexes[i]);
        }

    }

    public Object pcGetGenericContext()
    {
        if(pcStateManager == null)
        {
            return null;
        }
        return pcStateManager.getGenericContext();
    }

    /**
     * An unmanaged object returns null here; no id is built from the id field.
     */
    public Object pcFetchObjectId()
    {
        if(pcStateManager == null)
        {
            return null;
        }
        return pcStateManager.fetchObjectId();
    }

    /**
     * Copying keys into an object id is not done by this class: both overloads always throw
     * InternalException.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object objectId)
    {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object objectId)
    {
        throw new InternalException();
    }

    /**
     * The key goes out through the consumer. Index 1 plus the inherited count is id's slot in
     * pcFieldNames, and objectId must be a LongId.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object objectId)
    {
        LongId longId = (LongId)objectId;
        fieldConsumer.storeLongField(1 + pcInheritedFieldCount, longId.getId());
    }

    /**
     * Writes the LongId's value straight into id without going through the state manager; the
     * first pcNewInstance calls it before returning the new object.
     */
    public void pcCopyKeyFieldsFromObjectId(Object objectId)
    {
        LongId longId = (LongId)objectId;
        id = longId.getId();
    }

    /**
     * Builds this object's identity from its class and current id; for an unsaved object that id
     * is still 0.
     */
    @Override
    public Object pcNewObjectIdInstance()
    {
        return new LongId(objectClass != null ? objectClass : (objectClass = loadClass("rs.zendenix.icmynet.model.mib.MIBComplianceModuleObject")), id);
    }

    /**
     * key is cast to String and passed to LongId's String constructor; a key of another type
     * throws ClassCastException.
     */
    public Object pcNewObjectIdInstance(Object key)
    {
        return new LongId(objectClass != null ? objectClass : (objectClass = loadClass("rs.zendenix.icmynet.model.mib.MIBComplianceModuleObject")), (String)key);
    }

    public StateManager pcGetStateManager()
    {
        return pcStateManager;
    }

    /**
     * If a manager is already attached, that manager chooses what replaces it and its answer is
     * stored; only an unmanaged object takes the new manager directly.
     */
    public void pcReplaceStateManager(StateManager stateManager)
        throws SecurityException
    {
        if(pcStateManager != null)
        {
            pcStateManager = pcStateManager.replaceStateManager(stateManager);
            return;
        }
        pcStateManager = stateManager;
    }

    /**
     * RedefinitionHelper.dirtyCheck runs on the state manager before isDirty is asked; an
     * unmanaged object always reports clean.
     */
    public boolean pcIsDirty()
    {
        if(pcStateManager == null)
        {
            return false;
        } else
        {
            StateManager stateManager = pcStateManager;
            RedefinitionHelper.dirtyCheck(stateManager);
            return stateManager.isDirty();
        }
    }

    /**
     * This lifecycle query and the ones after it answer false for an unmanaged object and
     * otherwise ask the state manager.
     */
    public boolean pcIsTransactional()
    {
        return pcStateManager != null ? pcStateManager.isTransactional() : false;
    }

    public boolean pcIsPersistent()
    {
        return pcStateManager != null ? pcStateManager.isPersistent() : false;
    }

    public boolean pcIsNew()
    {
        return pcStateManager != null ? pcStateManager.isNew() : false;
    }

    public boolean pcIsDeleted()
    {
        return pcStateManager != null ? pcStateManager.isDeleted() : false;
    }

    public boolean pcSerializing()
    {
        return pcStateManager != null ? pcStateManager.serializing() : false;
    }

    /**
     * Marks a field dirty by name, and does nothing when no state manager is attached.
     */
    public void pcDirty(String fieldName)
    {
        if(pcStateManager == null)
        {
            return;
        } else
        {
            pcStateManager.dirty(fieldName);
            return;
        }
    }

    public Object pcGetVersion()
    {
        if(pcStateManager == null)
        {
            return null;
        }
        return pcStateManager.getVersion();
    }

    /**
     * Three-valued answer: TRUE, FALSE, or null for unknown. An attached state manager answers
     * directly. Without one, the object counts as detached if it carries detached state other than
     * the DESERIALIZED marker, or if its id is nonzero. Because pcisDetachedStateDefinitive
     * returns false, any other unmanaged object, such as a new one with id 0, gets null.
     */
    public Boolean pcIsDetached()
    {
        if(pcStateManager != null)
        {
            if(pcStateManager.isDetached())
            {
                return Boolean.TRUE;
            } else
            {
                return Boolean.FALSE;
            }
        }
        if(pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
        {
            return Boolean.TRUE;
        }
        if(id != 0L)
        {
            return Boolean.TRUE;
        }
        if(!pcisDetachedStateDefinitive())
        {
            return null;
        }
        if(pcGetDetachedState() == null)
        {
            return Boolean.FALSE;
        } else
        {
            return null;
        }
    }

    public Object pcGetDetachedState()
    {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState)
    {
        pcDetachedState = detachedState;
    }

    /**
     * pcSerializing is read before the fields are written because its result decides what happens
     * afterwards: if the state manager reports serializing, the detached state is reset to null
     * once the fields are out.
     */
    private void writeObject(ObjectOutputStream objectOutputStream)
        throws IOException
    {
        boolean serializing = pcSerializing();
        objectOutputStream.defaultWriteObject();
        if(serializing)
        {
            pcSetDetachedState(null);
        }
    }

    /**
     * Sets the DESERIALIZED marker before the fields are read; pcStateManager is transient and
     * comes back null.
     */
    private void readObject(ObjectInputStream objectInputStream)
        throws IOException, ClassNotFoundException
    {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectInputStream.defaultReadObject();
    }

    /**
     * Always false, so pcIsDetached never reaches its FALSE branch and returns null when it cannot
     * show detachment.
     */
    private boolean pcisDetachedStateDefinitive()
    {
        return false;
    }
    // @formatter:on

    private static final String pcGetdescription(MIBComplianceModuleObject object)
    {
        // With no state manager the field is read directly. Otherwise accessingField is called
        // first with index 0, description's slot, and only then is the value returned. The other
        // pcGet helpers follow this pattern with their own index.
        if(object.pcStateManager == null)
        {
            return object.description;
        }
        else
        {
            int i = pcInheritedFieldCount + 0;
            object.pcStateManager.accessingField(i);
            return object.description;
        }
    }

    /**
     * An unmanaged object stores the value at once. For a managed one the field is not written
     * here: the old and new values go to settingStringField. The trailing 0 is the same in every
     * setter helper.
     */
    private static final void pcSetdescription(MIBComplianceModuleObject object, String value)
    {
        if(object.pcStateManager == null)
        {
            object.description = value;
            return;
        } else
        {
            object.pcStateManager.settingStringField(object, pcInheritedFieldCount + 0, object.description, value, 0);
            return;
        }
    }

    /**
     * Index 1 is id's slot in pcFieldNames.
     */
    private static final long pcGetid(MIBComplianceModuleObject object)
    {
        if(object.pcStateManager == null)
        {
            return object.id;
        }
        else
        {
            int i = pcInheritedFieldCount + 1;
            object.pcStateManager.accessingField(i);
            return object.id;
        }
    }

    /**
     * Uses the long variant so the primitive id is passed unboxed, again at index 1.
     */
    private static final void pcSetid(MIBComplianceModuleObject object, long value)
    {
        if(object.pcStateManager == null)
        {
            object.id = value;
            return;
        } else
        {
            object.pcStateManager.settingLongField(object, pcInheritedFieldCount + 1, object.id, value, 0);
            return;
        }
    }

    /**
     * Index 2 is minimum_access's slot.
     */
    private static final String pcGetminimum_access(MIBComplianceModuleObject object)
    {
        if(object.pcStateManager == null)
        {
            return object.minimum_access;
        }
        else
        {
            int i = pcInheritedFieldCount + 2;
            object.pcStateManager.accessingField(i);
            return object.minimum_access;
        }
    }

    private static final void pcSetminimum_access(MIBComplianceModuleObject object, String value)
    {
        if(object.pcStateManager == null)
        {
            object.minimum_access = value;
            return;
        } else
        {
            object.pcStateManager.settingStringField(object, pcInheritedFieldCount + 2, object.minimum_access, value, 0);
            return;
        }
    }

    /**
     * Index 3 is the module reference.
     */
    private static final MIBComplianceModule pcGetmodule(MIBComplianceModuleObject object)
    {
        if(object.pcStateManager == null)
        {
            return object.module;
        }
        else
        {
            int i = pcInheritedFieldCount + 3;
            object.pcStateManager.accessingField(i);
            return object.module;
        }
    }

    /**
     * Object variant of the setter, because module is an entity reference rather than a String or
     * a primitive.
     */
    private static final void pcSetmodule(MIBComplianceModuleObject object, MIBComplianceModule mibComplianceModule)
    {
        if(object.pcStateManager == null)
        {
            object.module = mibComplianceModule;
            return;
        } else
        {
            object.pcStateManager.settingObjectField(object, pcInheritedFieldCount + 3, object.module, mibComplianceModule, 0);
            return;
        }
    }

    /**
     * Index 4 is name's slot.
     */
    private static final String pcGetname(MIBComplianceModuleObject object)
    {
        if(object.pcStateManager == null)
        {
            return object.name;
        }
        else
        {
            int i = pcInheritedFieldCount + 4;
            object.pcStateManager.accessingField(i);
            return object.name;
        }
    }

    private static final void pcSetname(MIBComplianceModuleObject object, String value)
    {
        if(object.pcStateManager == null)
        {
            object.name = value;
            return;
        } else
        {
            object.pcStateManager.settingStringField(object, pcInheritedFieldCount + 4, object.name, value, 0);
            return;
        }
    }

    /**
     * Index 5 is syntax's slot.
     */
    private static final String pcGetsyntax(MIBComplianceModuleObject object)
    {
        if(object.pcStateManager == null)
        {
            return object.syntax;
        }
        else
        {
            int i = pcInheritedFieldCount + 5;
            object.pcStateManager.accessingField(i);
            return object.syntax;
        }
    }

    private static final void pcSetsyntax(MIBComplianceModuleObject object, String value)
    {
        if(object.pcStateManager == null)
        {
            object.syntax = value;
            return;
        } else
        {
            object.pcStateManager.settingStringField(object, pcInheritedFieldCount + 5, object.syntax, value, 0);
            return;
        }
    }

    /**
     * Index 6, write_syntax, is the last slot; a new field needs its own index here and matching
     * entries in the tables, the switches and pcGetManagedFieldCount.
     */
    private static final String pcGetwrite_syntax(MIBComplianceModuleObject object)
    {
        if(object.pcStateManager == null)
        {
            return object.write_syntax;
        }
        else
        {
            int i = pcInheritedFieldCount + 6;
            object.pcStateManager.accessingField(i);
            return object.write_syntax;
        }
    }

    private static final void pcSetwrite_syntax(MIBComplianceModuleObject object, String value)
    {
        if(object.pcStateManager == null)
        {
            object.write_syntax = value;
            return;
        } else
        {
            object.pcStateManager.settingStringField(object, pcInheritedFieldCount + 6, object.write_syntax, value, 0);
            return;
        }
    }

}
