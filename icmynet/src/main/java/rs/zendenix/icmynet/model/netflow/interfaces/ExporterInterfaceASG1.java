/*
 * Maps a JPA entity onto the netflow.exporter_interface_as_g1 table. It adds no persistent fields
 * of its own, so every column comes from ExporterInterfaceAS, and the only behaviour it changes is
 * the period returned by getDuration. The remaining methods implement the OpenJPA
 * PersistenceCapable contract. Class initialization registers the type with PCRegistry; a
 * StateManager then creates instances through pcNewInstance and moves values through the replace,
 * provide and copy methods, which all pass inherited indices to the superclass.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.io.IOException;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@SuppressWarnings("unchecked")
@Entity
@Table(schema = "netflow", name = "exporter_interface_as_g1")
public class ExporterInterfaceASG1 extends ExporterInterfaceAS implements PersistenceCapable {

    private static final long serialVersionUID = 1L;

    public ExporterInterfaceASG1() {
    }

	@Override
    public int getDuration() {
    	// The interval is read on every call, so a change in the provider's setting changes the
    	// result without recreating entities. Only the value 5 selects ONE_FIVE; any other value
    	// falls back to ONE_ONE.
    	AggregationIntervalConfigurationProvider configProvider = AggregationIntervalConfigurationProvider.getInstance();
        return (5 == configProvider.getAggregationInterval())? TrafficGrain.ONE_FIVE.periodInMinutes() : TrafficGrain.ONE_ONE.periodInMinutes();
    }

    /**
     * This is the index at which this class's own fields would begin. Reading it calls into the
     * superclass during this class's initialization, so ExporterInterfaceAS must be loadable by
     * then.
     */
    private static int pcInheritedFieldCount = ExporterInterfaceAS.pcGetManagedFieldCount ();
    private static String[] pcFieldNames = {};
    private static Class[] pcFieldTypes = {};
    private static byte[] pcFieldFlags = {};
    /**
     * The class is resolved through loadClass and cached in exporterInterfaceASClass. That cache
     * field is declared below without an initializer, so the value assigned here is not reset.
     */
    private static Class pcPCSuperclass = ExporterInterfaceASG1.exporterInterfaceASClass != null
            ? ExporterInterfaceASG1.exporterInterfaceASClass : (ExporterInterfaceASG1.exporterInterfaceASClass
            = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceAS"));
    static Class exporterInterfaceASClass;
    static Class exporterInterfaceASG1Class;

    static {
        // This block runs after the static initializers above it, so the empty metadata arrays and
        // the superclass are already set when they are passed to PCRegistry with the alias and a
        // prototype instance.
        PCRegistry.register(ExporterInterfaceASG1.exporterInterfaceASG1Class != null ? ExporterInterfaceASG1.exporterInterfaceASG1Class
                : (ExporterInterfaceASG1.exporterInterfaceASG1Class
                = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceASG1")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterInterfaceASG1", new ExporterInterfaceASG1());
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    static Class loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException x1) {
            // Rethrowing as an Error lets this be called from static initializers, which cannot
            // throw checked exceptions.
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    protected void pcClearFields() {
        super.pcClearFields();
    }

    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        ExporterInterfaceASG1 result = new ExporterInterfaceASG1();
        // Fields are cleared before the key fields are copied from oid, so the identity values are
        // not wiped.
        if (clear) result.pcClearFields();
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        ExporterInterfaceASG1 result = new ExporterInterfaceASG1();
        if (clear) result.pcClearFields();
        result.pcStateManager = sm;
        return result;
    }

    protected static int pcGetManagedFieldCount() {
        return 0 + ExporterInterfaceAS.pcGetManagedFieldCount();
    }

    public void pcReplaceField(int index) {
        // For example, with 18 inherited fields, index 17 gives -1 and goes to the superclass,
        // while index 18 gives 0 and is rejected because no index belongs to this class.
        int relativeIndex = index - pcInheritedFieldCount;
        if (relativeIndex < 0)
            super.pcReplaceField(index);
        else throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int[] indices) {
        // Indices are processed in order. A rejected entry throws after the earlier ones have
        // already been applied, and an empty array does nothing.
        for (int i = 0; i < indices.length; i++) pcReplaceField(indices[i]);
    }

    public void pcProvideField(int index) {
        int relativeIndex = index - pcInheritedFieldCount;
        if (relativeIndex < 0)
            super.pcProvideField(index);
        else
            throw new IllegalArgumentException();
    }

    public void pcProvideFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) pcProvideField(indices[i]);
    }

    protected void pcCopyField(ExporterInterfaceASG1 param, int index) {
        int relativeIndex = index - pcInheritedFieldCount;
        if (relativeIndex < 0)
            super.pcCopyField(param, index);
        else throw new IllegalArgumentException();
    }

    public void pcCopyFields(Object o, int[] indices) {
        ExporterInterfaceASG1 oo = (ExporterInterfaceASG1) o;
        // Both objects must share one state manager. Two unmanaged instances pass this test
        // because both are null, then fail the check below with IllegalStateException.
        if (oo.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }

        StateManager sm = this.pcStateManager;
        if (null == sm) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < indices.length; i++) pcCopyField(oo, indices[i]);
    }

    public Class pcGetIDOwningClass() {
        return ExporterInterfaceASG1.exporterInterfaceASG1Class != null ? ExporterInterfaceASG1.exporterInterfaceASG1Class
                : (ExporterInterfaceASG1.exporterInterfaceASG1Class
                = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceASG1"));
    }

    private void writeObject(java.io.ObjectOutputStream out)
            throws IOException {
        // The flag is captured before the default fields are written, and the detached state is
        // reset afterwards only when the flag was set.
        boolean processing = pcSerializing();
        out.defaultWriteObject();
        if (processing) {
            pcSetDetachedState(null);
        }
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }

}
