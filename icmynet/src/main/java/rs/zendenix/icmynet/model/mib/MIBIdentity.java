package rs.zendenix.icmynet.model.mib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

/**
 * The persistent class for the mib_identity database table.
 */
@Entity
@Table(name = "mib_identity", schema="mib")
@Deprecated
public class MIBIdentity extends MIBElement implements PersistenceCapable {
    private static final long serialVersionUID = 1L;

    private String organization;

    private String contact_info;

    @Temporal(TemporalType.TIMESTAMP)
    private Date last_updated;

    public String getOrganization() {
        return this.pcGetorganization(this);
    }
    
    public void setOrganization(String organization) {
        this.pcSetorganization(this, organization);
    }
    
    public String getContactInfo() {
        return this.pcGetcontact_info(this);
    }
    
    public void setContactInfo(String contactInfo) {
        this.pcSetcontact_info(this, contactInfo);
    }
    
    public Date getLastUpdated() {
        return this.pcGetlast_updated(this);
    }
    
    public void setLastUpdated(Date lastUpdated) {
        this.pcSetlast_updated(this, lastUpdated);
    }
    
    @Override
    public int pcGetEnhancementContractVersion()
    {
        return 1674154;
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the static
     * field initializers below can call it without a try block.
     */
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
     * MIBElement resets its own fields first, then this class nulls its three; pcNewInstance calls
     * this only when clearFields is true.
     */
    protected void pcClearFields()
    {
        super.pcClearFields();
        this.contact_info = null;
        this.last_updated = null;
        this.organization = null;
    }
    
    /**
     * Creates a fresh instance for the state manager: optionally cleared, then bound to
     * stateManager, then given the key values in objectId through the key-copying method inherited
     * from MIBElement.
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object objectId, final boolean clearFields)
    {
        final MIBIdentity instance = new MIBIdentity();
        if(clearFields) instance.pcClearFields();
        instance.pcStateManager = stateManager;
        instance.pcCopyKeyFieldsFromObjectId(objectId);
        return instance;
    }
    
    public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean clearFields)
    {
        final MIBIdentity instance = new MIBIdentity();
        if(clearFields) instance.pcClearFields();
        instance.pcStateManager = stateManager;
        return instance;
    }
    
    /**
     * Class caches filled lazily by the initializers below. They must stay declared above
     * pcFieldTypes and the registration block, because a field initialized to null later in the
     * file would overwrite a value already cached.
     */
    static Class mibElementClass = null;
    static Class stringClass = null;
    static Class dateClass = null;
    static Class mibIdentityClass = null;
    
    /**
     * Counts managed fields from the top of the hierarchy: MIBElement's count plus the three
     * declared here.
     */
    protected static int pcGetManagedFieldCount()
    {
        return 3 + MIBElement.pcGetManagedFieldCount();
    }
    
    /**
     * Absolute index of this class's first field; each switch below subtracts it to get a local
     * number. For example, with 4 inherited fields, index 6 gives local number 2, organization.
     */
    private static int pcInheritedFieldCount = MIBElement.pcGetManagedFieldCount();
    
    /**
     * Loads one field from the state manager. Indexes below pcInheritedFieldCount go to
     * MIBElement, local numbers 0 to 2 are read from the manager, and anything past them throws
     * IllegalArgumentException. The case numbers must match the order of pcFieldNames.
     */
    public void pcReplaceField(int fieldIndex)
    {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0)
        {
            super.pcReplaceField(fieldIndex);
            return;
        }
        switch (i)
        {
            case 0:
                this.contact_info = this.pcStateManager.replaceStringField(this, fieldIndex);
                
                return;
            case 1:
                this.last_updated = ((Date)this.pcStateManager.replaceObjectField(this, fieldIndex));
                
                return;
            case 2:
                this.organization = this.pcStateManager.replaceStringField(this, fieldIndex);
                
                return;
        }
        throw new IllegalArgumentException();
    }
    
    /**
     * Replaces fields one at a time in array order. An invalid index throws partway through,
     * leaving the earlier fields already replaced.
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
     * Mirror of pcReplaceField: pushes the current value of one field to the state manager, with
     * the same index split and the same exception for out-of-range indexes.
     */
    public void pcProvideField(int fieldIndex)
    {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0)
        {
            super.pcProvideField(fieldIndex);
            return;
        }
        switch (i)
        {
            case 0:
                this.pcStateManager.providedStringField(this, fieldIndex, this.contact_info);
                
                return;
            case 1:
            {
                this.pcStateManager.providedObjectField(this, fieldIndex, this.last_updated);
                
                return;
            }
            case 2:
                this.pcStateManager.providedStringField(this, fieldIndex, this.organization);
                
                return;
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
     * Copies one raw field value from other without going through the state manager; indexes are
     * split as in pcReplaceField.
     */
    protected void pcCopyField(final MIBIdentity other, int fieldIndex)
    {
        final int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0)
        {
            super.pcCopyField(other, fieldIndex);
            return;
        }
        switch (i)
        {
            case 0:
                this.contact_info = other.contact_info;
                
                return;
            case 1:
                this.last_updated = other.last_updated;
                
                return;
            case 2:
                this.organization = other.organization;
                
                return;
        }
        throw new IllegalArgumentException();
    }
    
    /**
     * Both instances must share one state manager, and it must not be null. A source of another
     * type fails the cast with ClassCastException.
     */
    public void pcCopyFields(final Object source, final int[] fieldIndices)
    {
        final MIBIdentity other = (MIBIdentity)source;
        if(other.pcStateManager != this.pcStateManager) throw new IllegalArgumentException();
        if(this.pcStateManager == null) throw new IllegalStateException();
        for (int i = 0; i < fieldIndices.length; i++) pcCopyField(other, fieldIndices[i]);
    }
    
    /**
     * Before the read, an attached manager is told which field index is about to be read, so it
     * can load the value first; the other getters below repeat this pattern.
     */
    private static final String pcGetcontact_info(MIBIdentity instance)
    {
        if (instance.pcStateManager == null) return instance.contact_info;
        int i = pcInheritedFieldCount + 0;
        instance.pcStateManager.accessingField(i);
        return instance.contact_info;
    }
    
    /**
     * With a manager attached the field is not assigned here. The manager gets the index, the old
     * value and the new value, and is left to write the field back, so every change passes through
     * it.
     */
    private static final void pcSetcontact_info(MIBIdentity instance, String value)
    {
        if (instance.pcStateManager == null)
        {
            instance.contact_info = value;
            return;
        }
          instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 0, instance.contact_info, value, 0);
    }
    
    private static final Date pcGetlast_updated(MIBIdentity instance)
    {
        if (instance.pcStateManager == null) return instance.last_updated;
        int i = pcInheritedFieldCount + 1;
        instance.pcStateManager.accessingField(i);
        return instance.last_updated;
    }
    
    private static final void pcSetlast_updated(MIBIdentity instance, Date value)
    {
        if (instance.pcStateManager == null)
        {
            instance.last_updated = value;
            return;
        }
          instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 1, instance.last_updated, value, 0);
    }
    
    private static final String pcGetorganization(MIBIdentity instance)
    {
        if (instance.pcStateManager == null) return instance.organization;
        int i = pcInheritedFieldCount + 2;
        instance.pcStateManager.accessingField(i);
        return instance.organization;
    }
    
    private static final void pcSetorganization(MIBIdentity instance, String value)
    {
        if (instance.pcStateManager == null)
        {
            instance.organization = value;
            return;
        }
          instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 2, instance.organization, value, 0);
    }
    
    
    private static String[] pcFieldNames = { "contact_info", "last_updated", "organization" };
    
    private static Class[] pcFieldTypes = { (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), (dateClass != null ? dateClass : (dateClass = loadClass("java.util.Date"))), (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))) };
    
    private static byte[] pcFieldFlags = { 26, 26, 26 };
    /**
     * Declared after the name, type and flag arrays so that all of them are set before the static
     * block hands them to PCRegistry together with a blank instance.
     */
    private static Class pcPCSuperclass = mibElementClass != null ? mibElementClass : (mibElementClass = loadClass("rs.zendenix.icmynet.model.mib.MIBElement"));
    
    static { PCRegistry.register(mibIdentityClass != null ? mibIdentityClass : (mibIdentityClass = loadClass("rs.zendenix.icmynet.model.mib.MIBIdentity")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "MIBIdentity", new MIBIdentity()); }
    
    /**
     * pcSerializing is asked before the fields are written. The detached state is cleared only
     * after writing, and only when the manager reported it was serializing.
     */
    private void writeObject(final ObjectOutputStream out)
            throws IOException
    {
        final boolean serializing = this.pcSerializing();
        out.defaultWriteObject();
        if (serializing) this.pcSetDetachedState(null);
    }
    
    /**
     * Puts the DESERIALIZED marker in place before the default field reading runs.
     */
    private void readObject(final ObjectInputStream in)
            throws IOException, ClassNotFoundException
    {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }
}
