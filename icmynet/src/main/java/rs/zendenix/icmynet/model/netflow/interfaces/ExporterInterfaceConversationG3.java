/*
 * A persistent entity mapped to table netflow.exporter_interface_conversation_g3 that adds no
 * fields, so every stored value lives in ExporterInterfaceConversation. It reports a fixed
 * duration taken from the THREE traffic grain. The static initializer registers the class with
 * OpenJPA's PCRegistry when the class loads. The field methods offset each index by the inherited
 * field count, delegate inherited indices to the superclass and throw for the rest. The custom
 * writeObject and readObject hooks set the detached state around default Java serialization.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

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
@Table(schema = "netflow", name = "exporter_interface_conversation_g3")
public class ExporterInterfaceConversationG3 extends ExporterInterfaceConversation implements PersistenceCapable {
    private static final long serialVersionUID = 1L;
    /**
     * Set once, when the class loads, from the parent's managed-field count. Any index at or above
     * it has no field in this class.
     */
    private static int pcInheritedFieldCount = ExporterInterfaceConversation.pcGetManagedFieldCount();

    /**
     * The field metadata is empty because every persistent field comes from the superclass.
     */
    private static String[] pcFieldNames = new String[]{};
    private static Class[] pcFieldTypes = new Class[]{};
    private static byte[] pcFieldFlags = new byte[]{};
    private static Class pcPCSuperclass;
    static Class exporterInterfaceConversationClass;
    static Class exporterInterfaceConversationG3Class;

    static {
        // Resolves and caches the parent class. A missing class turns into NoClassDefFoundError
        // while this class loads.
        pcPCSuperclass = exporterInterfaceConversationClass != null ? exporterInterfaceConversationClass : (exporterInterfaceConversationClass = ExporterInterfaceConversationG3.class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceConversation"));
        // Registers under the alias "ExporterInterfaceConversationG3", with the parent as
        // persistent superclass and a template instance.
        PCRegistry.register(exporterInterfaceConversationG3Class != null ? exporterInterfaceConversationG3Class : (exporterInterfaceConversationG3Class = ExporterInterfaceConversationG3.class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceConversationG3")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterInterfaceConversationG3", new ExporterInterfaceConversationG3());
    }

    @Override
    public int getDuration() {
        // Always the THREE grain's period; the aggregation configuration is never consulted here.
        return TrafficGrain.THREE.periodInMinutes();
    }

    @Override
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * Rethrows a failed name lookup as NoClassDefFoundError, so callers need no checked exception
     * handling.
     */
    static Class class$(String className) {
        Class clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException cfne) {
            throw new NoClassDefFoundError(cfne.getMessage());
        }
        return clazz;
    }

    @Override
    protected void pcClearFields() {
        // The parent's fields are the only ones to reset.
        super.pcClearFields();
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        ExporterInterfaceConversationG3 result = new ExporterInterfaceConversationG3();
        if (clear) {
            // Clearing first ensures the key fields copied next from the object id are not
            // overwritten.
            result.pcClearFields();
        }

        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        // This variant takes no object id, so no key fields are copied.
        ExporterInterfaceConversationG3 result = new ExporterInterfaceConversationG3();
        if (clear) {
            result.pcClearFields();
        }

        result.pcStateManager = sm;
        return result;
    }

    protected static int pcGetManagedFieldCount() {
        // Zero own fields plus the parent's count.
        return 0 + ExporterInterfaceConversation.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int index) {
        // Example: with an inherited count of 21, index 0 gives i = -21 and goes to the
        // superclass, while index 22 gives i = 1 and throws.
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            super.pcReplaceField(index);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcReplaceFields(int[] fields) {
        // Replaces the indices in order, and throws at the first invalid one.
        for (int i = 0; i < fields.length; ++i) {
            pcReplaceField(fields[i]);
        }

    }

    @Override
    public void pcProvideField(int index) {
        // Uses the same offset check as replacement, applied to providing field values.
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            super.pcProvideField(index);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; ++i) {
            pcProvideField(fields[i]);
        }

    }

    /**
     * Accepts only a G3 source and forwards inherited indices to the parent.
     */
    protected void pcCopyField(ExporterInterfaceConversationG3 obj, int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            super.pcCopyField(obj, index);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcCopyFields(Object obj, int[] fields) {
        // A non-G3 argument fails the cast. A state-manager mismatch throws
        // IllegalArgumentException, and a null shared manager throws IllegalStateException.
        ExporterInterfaceConversationG3 other = (ExporterInterfaceConversationG3) obj;
        if (other.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            for (int i = 0; i < fields.length; ++i) {
                pcCopyField(other, fields[i]);
            }

        }
    }

    @Override
    public Class pcGetIDOwningClass() {
        // Lazily resolves and caches this class as the identity owner.
        return exporterInterfaceConversationG3Class != null ? exporterInterfaceConversationG3Class : (exporterInterfaceConversationG3Class = class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceConversationG3"));
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // The mode is captured before the write. If it is true, the detached state is reset to
        // null afterwards.
        boolean copy = pcSerializing();
        oos.defaultWriteObject();
        if (copy) {
            pcSetDetachedState(null);
        }

    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Marks the instance DESERIALIZED before its default fields are read.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }
}
