/*
 * Persists one row of traffic counters in table netflow.user_mapping_service_g3, taking every
 * column from UserMappingService. It adds only getDuration, which reports the fixed
 * TrafficGrain.THREE period. The other members meet OpenJPA's PersistenceCapable contract: a
 * static initializer registers the class with PCRegistry. Replace, provide and copy by field
 * number are all routed to the superclass, since no managed field is declared here. The private
 * writeObject and readObject hooks adjust the detached state around default serialization.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@Entity
@Table(schema = "netflow", name = "user_mapping_service_g3")
public class UserMappingServiceG3 extends UserMappingService implements PersistenceCapable {

    private static final long serialVersionUID = 1L;

    public UserMappingServiceG3() {
        super();
    }


    /**
     * Constant period, independent of any configuration: TrafficGrain.THREE.
     */
    @Override
    public int getDuration() {
        return TrafficGrain.THREE.periodInMinutes();
    }

    public int pcGetEnhancementContractVersion () { return 1674154; }

    /**
     * Fields numbered below this count belong to the superclass; with none declared here, higher
     * numbers are rejected.
     */
    private static int pcInheritedFieldCount = UserMappingService.pcGetManagedFieldCount();

    private static String[] pcFieldNames;

    private static Class[] pcFieldTypes;

    private static byte[] pcFieldFlags;

    private static Class pcPCSuperclass;

    /**
     * Class references loaded by name on first need and reused afterwards; null until then.
     */
    static Class userMappingServiceClass;
    static Class userMappingServiceG3Class;

    // Registers this type with OpenJPA; it adds no managed fields of its own.
    static
    {
        pcFieldNames = new String [] { };
        pcFieldTypes = new Class [] {  };
        pcFieldFlags = new byte [] {   };
        pcPCSuperclass = userMappingServiceClass != null ? userMappingServiceClass
            : (userMappingServiceClass = loadClass ("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingService"));
        // Registration supplies empty field tables, the superclass, the alias UserMappingServiceG3
        // and a prototype instance built while the class initializes.
        PCRegistry.register (userMappingServiceG3Class != null ? userMappingServiceG3Class
            : (userMappingServiceG3Class = loadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingServiceG3")), pcFieldNames, pcFieldTypes, pcFieldFlags,
            pcPCSuperclass,"UserMappingServiceG3",
            new UserMappingServiceG3());
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, an unchecked Error, letting the static
     * initializer call this without a throws clause.
     */
    static Class loadClass(String s)
    {
        try { return Class.forName (s); }
        catch (ClassNotFoundException e)
            { throw new NoClassDefFoundError (e.getMessage ()); }
    }

    protected void pcClearFields()
    {
        super.pcClearFields();
    }

    /**
     * Clears fields if requested, then attaches the state manager, then fills key fields from oid
     * via the inherited pcCopyKeyFieldsFromObjectId.
     */
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance
        (org.apache.openjpa.enhance.StateManager sm, Object oid, boolean clear)
    {
        UserMappingServiceG3 result = new UserMappingServiceG3 ();
        if (clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId (oid);
        return result;
    }

    /**
     * Variant without an object id: no key fields are copied, so only clearing and the state
     * manager apply.
     */
    public PersistenceCapable pcNewInstance
        (StateManager sm, boolean clear)
    {
        UserMappingServiceG3 result = new UserMappingServiceG3 ();
        if (clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        return result;
    }

    static protected int pcGetManagedFieldCount()
    {
        return 0
            + UserMappingService.pcGetManagedFieldCount();
    }

    public void pcReplaceField(int fieldNumber) 
    {
        // Example: an inherited count of 10 sends field 0 through 9 to the superclass, while 10 or
        // above gives i >= 0 and throws IllegalArgumentException.
        int i = fieldNumber - UserMappingServiceG3.pcInheritedFieldCount;
        if (i < 0)
        {
            super.pcReplaceField(fieldNumber);
            return;
        }
        throw new IllegalArgumentException ();
    }

    public void pcReplaceFields(int[] fieldNumbers)
    {
        for (int i = 0; i < fieldNumbers.length; i++)
            pcReplaceField(fieldNumbers[i]);
    }

    /**
     * Hands the field value to the state manager through the superclass; this class has nothing of
     * its own to provide.
     */
    public void pcProvideField(int fieldNumber)
    {
        int i = fieldNumber - UserMappingServiceG3.pcInheritedFieldCount;
        if (i < 0)
        {
            super.pcProvideField(fieldNumber);
            return;
        }
        throw new IllegalArgumentException ();
    }

    public void pcProvideFields(int[] fieldNumbers)
    {
        for (int i = 0; i < fieldNumbers.length; i++)
            pcProvideField(fieldNumbers[i]);
    }

    protected void pcCopyField (UserMappingServiceG3 obj, int index)
    {
        int i = index - UserMappingServiceG3.pcInheritedFieldCount;
        if (i < 0)
        {
            super.pcCopyField (obj, index);
            return;
        }
        throw new IllegalArgumentException ();
    }

    public void pcCopyFields (Object obj, int[] fieldNumbers)
    {
        // The cast rejects other types with ClassCastException, and both instances must share one
        // non-null state manager before any field is copied.
        UserMappingServiceG3 o = (UserMappingServiceG3) obj;
        if (o.pcStateManager != pcStateManager)
            throw new IllegalArgumentException();
        if (pcStateManager == null)
            throw new IllegalStateException ();
        int i = 0, l = fieldNumbers.length;
        while (i < l)
            pcCopyField (o, fieldNumbers[i++]);
    }

    public Class pcGetIDOwningClass ()
    {
        return userMappingServiceG3Class != null ? userMappingServiceG3Class
            : (userMappingServiceG3Class = loadClass ("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingServiceG3"));
    }

    private void writeObject (java.io.ObjectOutputStream oos)
        throws IOException
    {
        // Reads the veto before writing; the detached state is reset only once the default fields
        // have been written.
        boolean pcVetoSerialization = pcSerializing ();
        oos.defaultWriteObject ();
        if (pcVetoSerialization)
            pcSetDetachedState (null);
    }

    private void readObject (java.io.ObjectInputStream ois)
        throws IOException, ClassNotFoundException
    {
        // Flags the object as deserialized before its fields are restored.
        pcSetDetachedState (org.apache.openjpa.enhance.PersistenceCapable.
            DESERIALIZED);
        ois.defaultReadObject ();
    }
  
}
