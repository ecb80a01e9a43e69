/*
 * Persists one row of traffic counters in table netflow.user_mapping_service_g1, with every column
 * inherited from UserMappingService. Its only added behaviour is getDuration, which picks a
 * TrafficGrain period from the configured aggregation interval. The rest implements OpenJPA's
 * PersistenceCapable contract: the static initializer registers the class with PCRegistry.
 * Replace, provide and copy calls by field number are handed to the superclass, because the class
 * declares no managed fields of its own. Custom serialization hooks adjust the detached state
 * around default Java serialization.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "user_mapping_service_g1")
public class UserMappingServiceG1 extends UserMappingService implements PersistenceCapable {

    private static final long serialVersionUID = 1L;

    public UserMappingServiceG1() {
        super();
    }


    /**
     * Reads the configuration singleton on every call, so a changed interval applies at once: an
     * interval of exactly 5 yields the ONE_FIVE period, and any other value, such as 1 or 10,
     * yields ONE_ONE.
     */
    @Override
    public int getDuration() {
        return AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5
                ? TrafficGrain.ONE_FIVE.periodInMinutes()
                : TrafficGrain.ONE_ONE.periodInMinutes();
    }

    public int pcGetEnhancementContractVersion () { return 1674154; }

    /**
     * Managed field count of the superclass. Numbers below it belong to UserMappingService; since
     * this class adds none, no number at or above it is valid here.
     */
    private static int pcInheritedFieldCount = UserMappingService.pcGetManagedFieldCount();

    private static String pcFieldNames [];

    private static Class pcFieldTypes [];

    private static byte pcFieldFlags [];

    private static Class pcPCSuperclass;

    /**
     * Class objects cached lazily by the ternaries below; each stays null until first needed, then
     * is loaded by name through loadClass.
     */
    static Class userMappingServiceClass;
    static Class userMappingServiceG1Class;

    // Registers this type with OpenJPA; it adds no managed fields of its own.
    static
    {
        pcFieldNames = new String [] { };
        pcFieldTypes = new Class [] {  };
        pcFieldFlags = new byte [] {   };
        pcPCSuperclass = userMappingServiceClass != null ? userMappingServiceClass
            : (userMappingServiceClass = loadClass ("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingService"));
        // Passes the empty field tables, the superclass, the alias UserMappingServiceG1 and a
        // prototype instance; building that prototype runs the constructor during class
        // initialization.
        PCRegistry.register (userMappingServiceG1Class != null ? userMappingServiceG1Class
            : (userMappingServiceG1Class = loadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingServiceG1")), pcFieldNames, pcFieldTypes, pcFieldFlags,
            pcPCSuperclass,"UserMappingServiceG1",
            new UserMappingServiceG1());
    }

    /**
     * Converts a missing class into NoClassDefFoundError, an unchecked Error, so the static
     * initializer can call it without a throws clause and a failure aborts class initialization.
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
     * Builds a fresh entity for the given state manager. Fields are cleared first when asked, the
     * manager is attached next, and key fields are then filled from oid through the inherited
     * pcCopyKeyFieldsFromObjectId.
     */
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance
        (org.apache.openjpa.enhance.StateManager sm, Object oid, boolean clear)
    {
        UserMappingServiceG1 result = new UserMappingServiceG1 ();
        if (clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId (oid);
        return result;
    }

    public PersistenceCapable pcNewInstance
        (StateManager sm, boolean clear)
    {
        UserMappingServiceG1 result = new UserMappingServiceG1 ();
        if (clear)
            result.pcClearFields();
        result.pcStateManager = sm;
        return result;
    }

    /**
     * Adds zero to the superclass count because this class declares no managed fields.
     */
    static protected int pcGetManagedFieldCount()
    {
        return 0
            + UserMappingService.pcGetManagedFieldCount();
    }

    public void pcReplaceField(int fieldNumber) 
    {
        // Example: if the superclass reports 10 fields, number 9 gives i = -1 and the superclass
        // handles it, while number 10 gives i = 0 and throws IllegalArgumentException.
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

    protected void pcCopyField (UserMappingServiceG1 obj, int index)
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
        // An object of another type fails this cast with ClassCastException. Both instances must
        // then share one state manager, and it must not be null, or nothing is copied.
        UserMappingServiceG1 o = (UserMappingServiceG1) obj;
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
        return userMappingServiceG1Class != null ? userMappingServiceG1Class
            : (userMappingServiceG1Class = loadClass ("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingServiceG1"));
    }

    private void writeObject (java.io.ObjectOutputStream oos)
        throws IOException
    {
        // pcSerializing is queried before the fields are written, and the detached state is
        // cleared only after defaultWriteObject has run.
        boolean pcVetoSerialization = pcSerializing ();
        oos.defaultWriteObject ();
        if (pcVetoSerialization)
            pcSetDetachedState (null);
    }

    private void readObject (java.io.ObjectInputStream ois)
        throws IOException, ClassNotFoundException
    {
        // Marks the instance as deserialized before its fields are read back from the stream.
        pcSetDetachedState (org.apache.openjpa.enhance.PersistenceCapable.
            DESERIALIZED);
        ois.defaultReadObject ();
    }
}
