/*
 * A persistent entity mapped to table netflow.exporter_interface_conversation_g1 that declares no
 * persistent fields of its own, so every stored value lives in ExporterInterfaceConversation.
 * Unlike the G2 and G3 siblings, the duration it reports depends on the configured aggregation
 * interval. The static initializer registers the class with OpenJPA's PCRegistry when the class
 * loads. The field-access methods subtract the inherited field count from each absolute index and
 * forward valid indices to the superclass. The Java serialization hooks set the detached state
 * around default serialization.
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
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "exporter_interface_conversation_g1")
public class ExporterInterfaceConversationG1 extends ExporterInterfaceConversation implements PersistenceCapable {
    private static final long serialVersionUID = 1L;
    /**
     * Captured once, when the class loads, from the parent's managed-field count. Because this
     * class adds no fields, any index at or above this value is invalid here.
     */
    private static int pcInheritedFieldCount = ExporterInterfaceConversation.pcGetManagedFieldCount();

    /**
     * These arrays are empty because this subclass contributes no persistent fields. They are
     * passed to the registry as this class's own field metadata.
     */
    private static String[] pcFieldNames = new String[]{};
    private static Class[] pcFieldTypes = new Class[]{};
    private static byte[] pcFieldFlags = new byte[]{};
    private static Class pcPCSuperclass;
    static Class exporterInterfaceConversationClass;
    static Class exporterInterfaceConversationG1Class;

    static {
        // Resolves the parent class by name and caches it. If the class is missing, class$ throws
        // NoClassDefFoundError, so loading this entity fails immediately.
        pcPCSuperclass = exporterInterfaceConversationClass != null ? exporterInterfaceConversationClass : (exporterInterfaceConversationClass = ExporterInterfaceConversationG1.class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceConversation"));
        // Registers this class with its empty field metadata, its persistent superclass, the alias
        // "ExporterInterfaceConversationG1" and a template instance built by the no-argument
        // constructor.
        PCRegistry.register(exporterInterfaceConversationG1Class != null ? exporterInterfaceConversationG1Class : (exporterInterfaceConversationG1Class = ExporterInterfaceConversationG1.class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceConversationG1")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterInterfaceConversationG1", new ExporterInterfaceConversationG1());
    }

    @Override
    public int getDuration() {
        // The interval is read from the provider on every call and is never cached. Example: an
        // interval of 5 returns ONE_FIVE's period, while 1, 10 or any other value returns
        // ONE_ONE's period.
        if (AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
            return TrafficGrain.ONE_FIVE.periodInMinutes();
        } else {
            return TrafficGrain.ONE_ONE.periodInMinutes();
        }
    }

    @Override
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup can run in
     * the static initializer and in field expressions without a throws clause.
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
        // There is nothing to reset at this level, because all persistent fields belong to the
        // superclass.
        super.pcClearFields();
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        ExporterInterfaceConversationG1 result = new ExporterInterfaceConversationG1();
        if (clear) {
            // Clearing happens before the key copy, so the key values taken from the object id are
            // not wiped afterwards.
            result.pcClearFields();
        }

        result.pcStateManager = sm;
        // Key fields come from the supplied object id after the state manager is attached.
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        // This variant leaves the key fields as the constructor or the clear left them.
        ExporterInterfaceConversationG1 result = new ExporterInterfaceConversationG1();
        if (clear) {
            result.pcClearFields();
        }

        result.pcStateManager = sm;
        return result;
    }

    protected static int pcGetManagedFieldCount() {
        // The own-field count is 0, so the total equals the parent's count.
        return 0 + ExporterInterfaceConversation.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int index) {
        // Example: with an inherited count of 21, index 20 gives i = -1 and goes to the
        // superclass, while index 21 gives i = 0 and throws.
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            super.pcReplaceField(index);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcReplaceFields(int[] fields) {
        // Indices are handled in array order. An invalid index throws partway through, after the
        // earlier indices have already been replaced.
        for (int i = 0; i < fields.length; ++i) {
            pcReplaceField(fields[i]);
        }

    }

    @Override
    public void pcProvideField(int index) {
        // The same rule applies here: negative offsets are inherited fields handled by the parent,
        // and anything else throws.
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
     * The typed parameter restricts copying to another instance of this same entity class.
     */
    protected void pcCopyField(ExporterInterfaceConversationG1 obj, int index) {
        int i = index - pcInheritedFieldCount;
        if (i < 0) {
            super.pcCopyField(obj, index);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcCopyFields(Object obj, int[] fields) {
        // The cast throws ClassCastException for any other type. Both instances must share one
        // state manager: a mismatch throws IllegalArgumentException, and both being null throws
        // IllegalStateException.
        ExporterInterfaceConversationG1 other = (ExporterInterfaceConversationG1) obj;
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
        // Reports this class as the identity-owning class, lazily resolving the shared cached
        // Class field.
        return exporterInterfaceConversationG1Class != null ? exporterInterfaceConversationG1Class : (exporterInterfaceConversationG1Class = class$("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceConversationG1"));
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // The value is checked before writing. If it is true, the detached state is set to null
        // once the default fields are written.
        boolean copy = pcSerializing();
        oos.defaultWriteObject();
        if (copy) {
            pcSetDetachedState(null);
        }

    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // The instance is marked DESERIALIZED before its default fields are read back.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }
}
