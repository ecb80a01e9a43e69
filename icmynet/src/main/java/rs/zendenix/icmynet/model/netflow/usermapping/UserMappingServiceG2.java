/*
 * Persists one row of traffic counters in table netflow.user_mapping_service_g2, with every column
 * inherited from UserMappingService. Its one added behaviour is a fixed TrafficGrain.TWO period
 * from getDuration. The remaining members follow OpenJPA's PersistenceCapable contract: the static
 * initializer registers the class with PCRegistry. Field access by number is forwarded to the
 * superclass, since the class has no managed fields of its own. Serialization hooks set or clear
 * the detached state around default Java serialization.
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
@Table(schema = "netflow", name = "user_mapping_service_g2")
public class UserMappingServiceG2 extends UserMappingService implements PersistenceCapable {

    private static final long serialVersionUID = 1L;

    public UserMappingServiceG2() {
        super();
    }


    /**
     * Unlike a configured grain, this period does not depend on any setting; it always reports
     * TrafficGrain.TWO.
     */
    @Override
    public int getDuration() {
        return TrafficGrain.TWO.periodInMinutes();
    }

    public int pcGetEnhancementContractVersion () { return 1674154; }

    /**
     * Superclass managed field count; numbers below it are the superclass's, and no number at or
     * above it exists in this class.
     */
    private static int pcInheritedFieldCount = UserMappingService.pcGetManagedFieldCount();

    private static String pcFieldNames [];

    private static Class pcFieldTypes [];

    private static byte pcFieldFlags [];

    private static Class pcPCSuperclass;

    /**
     * Lazily filled Class caches; null until the first ternary that needs one loads it by name.
     */
    static Class userMappingServiceClass;
    static Class userMappingServiceG2Class;

    // Registers this type with OpenJPA; it adds no managed fields of its own.
    static
    {
        pcFieldNames = new String [] { };
        pcFieldTypes = new Class [] {  };
        pcFieldFlags = new byte [] {   };
        pcPCSuperclass = userMappingServiceClass != null ? userMappingServiceClass
            : (userMappingServiceClass = loadClass ("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingService"));
        // Registers empty field tables, the superclass, the alias UserMappingServiceG2 and a
        // prototype made by the public constructor, all during class initialization.
        PCRegistry.register (userMappingServiceG2Class != null ? userMappingServiceG2Class
            : (userMappingServiceG2Class = loadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingServiceG2")), pcFieldNames, pcFieldTypes, pcFieldFlags,
            pcPCSuperclass,"UserMappingServiceG2",
            new UserMappingServiceG2());
    }

    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError, an unchecked Error, so use from the
     * static initializer needs no throws clause.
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
     * Order matters here: optional clearing first, then the state manager is attached, then key
     * fields are copied from oid via the inherited pcCopyKeyFieldsFromObjectId.
     */
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance
        (org.apache.openjpa.enhance.StateManager sm, Object oid, boolean clear)
    {
        UserMappingServiceG2 result = new UserMappingServiceG2 ();
        if (clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId (oid);
        return result;
    }

    /**
     * Same as the overload above, but without an object id, so no key fields are copied.
     */
    public PersistenceCapable pcNewInstance
        (StateManager sm, boolean clear)
    {
        UserMappingServiceG2 result = new UserMappingServiceG2 ();
        if (clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        return result;
    }

    /**
     * The zero is this class's own managed field count.
     */
    static protected int pcGetManagedFieldCount()
    {
        return 0
            + UserMappingService.pcGetManagedFieldCount();
    }

    public void pcReplaceField(int fieldNumber) 
    {
        // Example: with an inherited count of 10, field 3 gives i = -7 and goes to the superclass,
        // while field 12 gives i = 2 and throws IllegalArgumentException.
        int i = fieldNumber - pcInheritedFieldCount;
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

    public void pcProvideField(int fieldNumber)
    {
        int i = fieldNumber - pcInheritedFieldCount;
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

    protected void pcCopyField (UserMappingServiceG2 obj, int index)
    {
        int i = index - pcInheritedFieldCount;
        if (i < 0)
        {
            super.pcCopyField (obj, index);
            return;
        }
        throw new IllegalArgumentException ();
    }

    public void pcCopyFields (Object obj, int[] fieldNumbers)
    {
        // Throws ClassCastException for a foreign type. It throws IllegalArgumentException when
        // the state managers differ and IllegalStateException when this instance has none. An
        // empty fieldNumbers array copies nothing.
        UserMappingServiceG2 o = (UserMappingServiceG2) obj;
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
        return userMappingServiceG2Class != null ? userMappingServiceG2Class
            : (userMappingServiceG2Class = loadClass ("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingServiceG2"));
    }

    private void writeObject (java.io.ObjectOutputStream oos)
        throws IOException
    {
        // The veto flag is captured before writing, and detached state is cleared only after the
        // default fields are written.
        boolean pcVetoSerialization = pcSerializing ();
        oos.defaultWriteObject ();
        if (pcVetoSerialization)
            pcSetDetachedState (null);
    }

    private void readObject (java.io.ObjectInputStream ois)
        throws IOException, ClassNotFoundException
    {
        // Sets the deserialized marker before defaultReadObject restores the fields.
        pcSetDetachedState (org.apache.openjpa.enhance.PersistenceCapable.
            DESERIALIZED);
        ois.defaultReadObject ();
    }
  
}
