package rs.zendenix.icmynet.model.netflow.exporters;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

/**
 * JPA (OpenJPA) entity representing total traffic for an exporter device that exports to the server.
 * 
 * 
 */
@Entity
@Table(schema = "netflow", name = "exporter_device_total_g1")
public class ExporterDeviceTotalG1 extends ExporterDeviceTotal implements PersistenceCapable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	@Override
	public int getDuration() {
		// Only an aggregation interval of exactly 5 selects ONE_FIVE, and every other value falls
		// back to ONE_ONE. The configuration is read on each call, so existing instances follow a
		// later change.
		return AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5 ? TrafficGrain.ONE_FIVE.periodInMinutes() : TrafficGrain.ONE_ONE.periodInMinutes();
	}

    // Enhanced class properties.
    private static int pcInheritedFieldCount =
        ExporterDeviceTotal.pcGetManagedFieldCount ();
    /**
     * These arrays are empty because this class adds no persistent fields, so every field index
     * belongs to ExporterDeviceTotal.
     */
    private static String[] pcFieldNames =
        new String[]{ };
    private static Class[] pcFieldTypes = new Class[] { 
    };
    private static byte[] pcFieldFlags = new byte[] { 
    };
    /**
     * This is set in the static block before registration, because PCRegistry.register takes it as
     * an argument.
     */
    private static Class pcPCSuperclass;

    static {
        // Retrieve superclass.
        pcPCSuperclass = (ExporterDeviceTotalG1.exporterDeviceTotalClass != null) ? ExporterDeviceTotalG1.exporterDeviceTotalClass
                : (ExporterDeviceTotalG1.exporterDeviceTotalClass = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotal"));

        // Register properties with the type registry.
        PCRegistry.register ((ExporterDeviceTotalG1.exporterDeviceTotalG1Class != null) ? ExporterDeviceTotalG1.exporterDeviceTotalG1Class
                : (exporterDeviceTotalG1Class = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG1")),
            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
            "ExporterDeviceTotalG1", new ExporterDeviceTotalG1 ());
    }

    /**
     * Default enhanced constructor.
     */
    public ExporterDeviceTotalG1 () {
        // This also runs during class initialization, because the static block registers a
        // prototype instance.
        super();
    }
    
    /**            
     * Fetches enhancement contract version.
     */            
    public int pcGetEnhancementContractVersion () {
        return 1674154;
    }

    /**
     * Looks up and returns Class object for the specified class name.
     *
     * @return Class object for class name.
     */
    static Class classForName (String name) {
        try {
            return Class.forName (name);
        } catch (ClassNotFoundException cnfe) {
            // The error is unchecked, so the lookup can run inside the static initializer, which
            // cannot throw checked exceptions.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    
    /**
     * Called from within an instance of this class to clear its fields.
     */
    protected void pcClearFields () {
        super.pcClearFields();
    }

    // Utility methods for new instance creation.
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
        boolean clear) {
        // Fields are cleared before the state manager is attached, and key fields come from oid
        // afterwards, so even a cleared copy keeps its identity.
        ExporterDeviceTotalG1 copy = new ExporterDeviceTotalG1();
        if (clear) {
            copy.pcClearFields();
        }
        copy.pcStateManager = sm;
        copy.pcCopyKeyFieldsFromObjectId (oid);
        return copy;
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        ExporterDeviceTotalG1 copy = new ExporterDeviceTotalG1();
        if (clear) {
            copy.pcClearFields();
        }
        copy.pcStateManager = sm;
        return copy;
    }
    
    /**         
     * Returns the enhanced field count of this class.
     */         
    protected static int pcGetManagedFieldCount () {
        return 0 + ExporterDeviceTotal.pcGetManagedFieldCount ();
    }

    /**
     * Calls {@link StateManager#replaceField} for the specified field
     * number in this PersistenceCapable instance.
     */
    public void pcReplaceField (int index) {
        // Indexes span the whole hierarchy. With 10 inherited fields, index 3 goes to the
        // superclass, and index 10 gives i = 0, which throws because no case exists.
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            super.pcReplaceField (index);
            return;
        }
        switch (i) {
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Calls {@link StateManager#replaceFields} for the specified field numbers
     * in this PersistenceCapable instance.
     */
    public void pcReplaceFields (int[] fields) {
        // The loop stops at the first invalid index, and fields earlier in the array stay
        // replaced.
        for (int i = 0; i < fields.length; i++) {
            pcReplaceField (fields[i]);
        }
    }

    /**
     * Calls {@link StateManager#providedField} for the specified field
     * number in this PersistenceCapable instance.
     */
    public void pcProvideField (int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            super.pcProvideField (index);
            return;
        }
        switch (i) {
            default:
                throw new IllegalArgumentException ();
        }
    }

    /**
     * Calls {@link StateManager#providedFields} for the specified field
     * numbers in this PersistenceCapable instance.
     */
    public void pcProvideFields (int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            pcProvideField (fields[i]);
        }
    }

    /**        
     * Copys a single field in this PersistenceCapable instance.
     */        
    protected void pcCopyField (ExporterDeviceTotalG1 old, int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            super.pcCopyField (old, index);
            return;
        }
        switch (i) {
            default:
                throw new IllegalArgumentException ();
        }
    }

    /**        
     * Copys the specified fields from another PersistenceCapable instane.
     */
    public void pcCopyFields (Object pc, int[] fields) {
        ExporterDeviceTotalG1 copy = (ExporterDeviceTotalG1) pc;
        // Both instances must share one state manager. Two unmanaged instances pass this check
        // with null on both sides and then fail below. A pc of another type fails the cast.
        if (copy.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException ();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException ();
        }
        for (int i = 0; i < fields.length; i++) {
            pcCopyField (copy, fields[i]);
        }
    }

    @Override
	public Class pcGetIDOwningClass () {
        // The class is cached lazily, and racing first calls only repeat the lookup, which returns
        // the same Class.
        return (ExporterDeviceTotalG1.exporterDeviceTotalG1Class != null) ? exporterDeviceTotalG1Class
                : (ExporterDeviceTotalG1.exporterDeviceTotalG1Class = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceTotalG1"));
    }

    /**
     * Called when this PersistenceCapable instance is being serialized and 
     * delegates to the StateManager to detach this instance.
     *
     * @param os the stream in which export this instance.
     */
    private void writeObject (ObjectOutputStream os)
            throws IOException {
        // This is evaluated before the fields are written, and the detached state is reset only
        // after writing completes.
        boolean detach = pcSerializing ();
        os.defaultWriteObject();
        if (detach) {
            pcSetDetachedState(null);
        }
    }

    /**
     * Called when this PersistenceCapable instance is being deserialized and 
     * sets the appropriate state in the instance.
     *
     * @param is the stream from which to import this instance.
     */
    private void readObject (ObjectInputStream is)
            throws IOException, ClassNotFoundException {
        // The flag is set before reading, so it is already in place if reading fails partway.
        pcSetDetachedState (DESERIALIZED);
        is.defaultReadObject();
    }


    // Cached Class object for ExporterDeviceTotal.
    static Class exporterDeviceTotalClass; 
    // Cached Class object for ExporterDeviceTotalG1.
    static Class exporterDeviceTotalG1Class; 
}
