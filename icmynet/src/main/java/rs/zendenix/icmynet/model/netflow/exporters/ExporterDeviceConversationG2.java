/*
 * Maps exporter device conversation rows to the netflow.exporter_device_conversation_g2 table and
 * implements OpenJPA's PersistenceCapable contract for them. No persistent fields are declared
 * here. Each field index OpenJPA passes in is either forwarded to ExporterDeviceConversation when
 * it falls below the inherited count, or rejected with IllegalArgumentException. The duration is a
 * fixed TrafficGrain period. Class initialization resolves the superclass before registering this
 * type with PCRegistry, and the serialization hooks set the detached state around writing and
 * reading.
 */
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

@Entity
@Table(schema = "netflow", name = "exporter_device_conversation_g2")
public class ExporterDeviceConversationG2 extends ExporterDeviceConversation
        implements PersistenceCapable {

    private static final long serialVersionUID = 1L;

    public ExporterDeviceConversationG2() {
        super();
    }

    /**
     * Unlike the G1 variant, this ignores the aggregation interval configuration and always
     * returns the TWO grain period.
     */
    @Override
    public int getDuration() {
        return TrafficGrain.TWO.periodInMinutes();
    }

    /** {@inheritDoc} */
    @Override
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /** {@inheritDoc} */
    @Override
    protected void pcClearFields() {
        super.pcClearFields();
    }

    /** {@inheritDoc} */
    @Override
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
        // Attaches the state manager before the key fields are taken from objectId. When
        // clearFields is set, the inherited fields are reset first.
        final ExporterDeviceConversationG2 result = new ExporterDeviceConversationG2();
        if (clearFields)
            result.pcClearFields();
        result.pcStateManager = stateManager;
        result.pcCopyKeyFieldsFromObjectId(objectId);
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
        final ExporterDeviceConversationG2 result = new ExporterDeviceConversationG2();
        if (clearFields)
            result.pcClearFields();
        result.pcStateManager = stateManager;
        return result;
    }

    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    /**
     * Fixed at class initialization. Since this class adds no fields, every valid index is below
     * this value.
     */
    private static int pcInheritedFieldCount = ExporterDeviceConversation.pcGetManagedFieldCount();
    static Class exporterDeviceConversationClass;
    static Class exporterDeviceConversationG2Class;
    /**
     * Initialized before the static block because static initializers run in textual order, and
     * the block passes this value to PCRegistry.
     */
    private static Class pcPCSuperclass = (exporterDeviceConversationClass != null ? exporterDeviceConversationClass : (exporterDeviceConversationClass = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceConversation")));

    /**
     * Return the number of managed fields in this class, including
     * inherited ones.
     */
    protected static int pcGetManagedFieldCount() {
        return 0 + ExporterDeviceConversation.pcGetManagedFieldCount();
    }

    /**
     * Replace a single field; only inherited fields exist.
     */
    @Override
    public void pcReplaceField(int fieldIndex) {
        // With, say, 14 inherited fields, index 13 gives -1 and goes to the superclass, while 14
        // or more throws IllegalArgumentException.
        if (fieldIndex - pcInheritedFieldCount < 0) {
            super.pcReplaceField(fieldIndex);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Replace the given fields.
     */
    @Override
    public void pcReplaceFields(int[] fieldIndices) {
        // Processes indices in order, so a bad index throws after the earlier entries were
        // applied.
        for (int i = 0; i < fieldIndices.length; i++)
            pcReplaceField(fieldIndices[i]);
    }

    /**
     * Provide a single field; only inherited fields exist.
     */
    @Override
    public void pcProvideField(int fieldIndex) {
        if (fieldIndex - pcInheritedFieldCount < 0) {
            super.pcProvideField(fieldIndex);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Provide the given fields. Refer to {@link #pcProvideField}
     */
    @Override
    public void pcProvideFields(int[] fieldIndices) {
        for (int i = 0; i < fieldIndices.length; i++)
            pcProvideField(fieldIndices[i]);
    }

    /**
     * Copy field from another instance.
     */
    protected void pcCopyField(ExporterDeviceConversationG2 source, int fieldIndex) {
        if (fieldIndex - pcInheritedFieldCount < 0) {
            super.pcCopyField(source, fieldIndex);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Copy the given fields from another instance managed by the same state manager.
     */
    @Override
    public void pcCopyFields(Object other, int[] fieldIndices) {
        // Any non-G2 argument fails the cast. Different state managers give
        // IllegalArgumentException, and two unmanaged instances pass that check and then fail with
        // IllegalStateException.
        ExporterDeviceConversationG2 src =
            (ExporterDeviceConversationG2) other;
        if (src.pcStateManager != this.pcStateManager)
            throw new IllegalArgumentException();
        if (this.pcStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < fieldIndices.length; i++)
            pcCopyField(src, fieldIndices[i]);
    }

    /**
     * Return the class that owns the identity.
     */
    @Override
    public Class pcGetIDOwningClass() {
        // Resolves this class on first use and caches it in the static field.
        return exporterDeviceConversationG2Class != null ? exporterDeviceConversationG2Class : (exporterDeviceConversationG2Class = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceConversationG2"));
    }

    /**
     * The pcSerializing result is captured before the default write, and the detached state is
     * cleared to null afterwards only when that result was true.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean serializing = pcSerializing();
        out.defaultWriteObject();
        if (serializing) {
            pcSetDetachedState(null);
        }
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError so static
     * initializers can call it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // Empty metadata arrays register no fields of this class. A prototype instance is built
        // during class initialization.
        pcFieldNames = new String[]{};
        pcFieldTypes = new Class[]{};
        pcFieldFlags = new byte[]{};
        PCRegistry.register(exporterDeviceConversationG2Class != null ? exporterDeviceConversationG2Class : (exporterDeviceConversationG2Class = classForName("rs.zendenix.icmynet.model.netflow.exporters.ExporterDeviceConversationG2")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterDeviceConversationG2", new ExporterDeviceConversationG2());
    }

    /**
     * Marks the instance as deserialized before reading its state.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // The DESERIALIZED marker is set before defaultReadObject reads the fields.
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }

}
