/*
 * Maps rows of nms.dataset_resource_g0 to a subclass of DatasetResource that adds no columns, yet
 * still implements OpenJPA's PersistenceCapable contract so field numbering continues through the
 * hierarchy. Here pcInheritedFieldCount equals the total managed count, so every valid field
 * request is forwarded to DatasetResource, and any number at or above that count throws
 * IllegalArgumentException. The static block registers the class with empty field metadata and its
 * superclass, once pcPCSuperclass has been assigned above it.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

@Entity
@Table(schema="nms", name = "dataset_resource_g0")
public class DatasetResourceG0  extends  DatasetResource implements PersistenceCapable {
     
    private static final long serialVersionUID = 1L;
    
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    public DatasetResourceG0() {
    }

    /**
     * invoked from a both pcNewInstance methods
     */
    protected void pcClearFields() {
        // There is nothing of its own to clear, but the call still lets pcNewInstance with needNew
        // true reset the inherited fields.
        super.pcClearFields();
    }


    /**
     * get new view itself without fields
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager,
            final Object id, boolean needNew) {
        // Creates an instance, clears it if asked, attaches the given manager, and then loads key
        // fields from id through the inherited pcCopyKeyFieldsFromObjectId.
        DatasetResourceG0 result = new DatasetResourceG0();
        if (needNew) {
            result.pcClearFields();
        }
        result.pcStateManager = stateManager;
        result.pcCopyKeyFieldsFromObjectId(id);
        return result;
    }

    /**
     * get new view uniq itself
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager,
            boolean needNew) {
        // Works like the overload that takes an id, except that key fields are left untouched.
        DatasetResourceG0 result = new DatasetResourceG0();
        if (needNew) {
            result.pcClearFields();
        }
        result.pcStateManager = stateManager;
        return result;
    }

    /**
     * Equals pcGetManagedFieldCount because this class adds zero fields. For example, if
     * DatasetResource manages 4 fields, both values are 4 and the valid numbers are 0 to 3.
     */
    private static int pcInheritedFieldCount = DatasetResource
            .pcGetManagedFieldCount();

    /**
     * number of managed fields, including the inherited ones
     */
    protected static int pcGetManagedFieldCount() {
        return 0 + DatasetResource.pcGetManagedFieldCount();
    }


    public void pcReplaceField(int fieldNumber) {
        // Every valid number is below the inherited count and goes to super. The switch has only a
        // default branch, so reaching it always means the number is out of range.
        if (fieldNumber - pcInheritedFieldCount < 0) {
            super.pcReplaceField(fieldNumber);
            return;
        }
        switch (fieldNumber - pcInheritedFieldCount) {
        default:
            throw new IllegalArgumentException();
        }
    }

    public void pcReplaceFields(final int[] fields) {
        for (int i = 0; i < fields.length; i++)
            pcReplaceField(fields[i]);
    }

    public void pcProvideField(int fieldNumber) {
        // Field numbers are routed the same way as in pcReplaceField.
        if (fieldNumber - pcInheritedFieldCount < 0) {
            super.pcProvideField(fieldNumber);
            return;
        }
        switch (fieldNumber - pcInheritedFieldCount) {
        default:
            throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++)
            pcProvideField(fields[i]);
    }

    protected void pcCopyField(DatasetResourceG0 inst,
            int fieldNumber) {
        // All copying is delegated to the superclass, because this class has no fields of its own.
        // This method is only called from pcCopyFields.
        if (fieldNumber - pcInheritedFieldCount < 0) {
            super.pcCopyField(inst, fieldNumber);
            return;
        }
        switch (fieldNumber - pcInheritedFieldCount) {
        default:
            throw new IllegalArgumentException();
        }
    }

    public void pcCopyFields(Object orig, int[] fields) {
        DatasetResourceG0 inst = (DatasetResourceG0) orig;
        // Both instances must share one non-null StateManager. A mismatch throws
        // IllegalArgumentException, an unmanaged target throws IllegalStateException, and an orig
        // that is not a G0 fails at the cast.
        if (inst.pcStateManager != this.pcStateManager)
            throw new IllegalArgumentException();
        if (this.pcStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < fields.length; i++)
            pcCopyField(inst, fields[i]);
    }

    /**
     * The three metadata arrays have zero length because the class declares no persistent fields.
     */
    private static Class pcFieldTypes[] = new Class[0];

    private static String pcFieldNames[] = new String[0];

    private static byte[] pcFieldFlags = new byte[0];

    static Class datasetResourceG0Class;

    static Class datasetResourceClass;

    /**
     * This must stay above the static block, because static initializers run in textual order and
     * register would otherwise receive a null superclass.
     */
    private static Class pcPCSuperclass = datasetResourceClass != null ? datasetResourceClass
            : (datasetResourceClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResource"));

    static Class classForName(String name) {

        try {

            return Class.forName(name);

        } catch (ClassNotFoundException e) {

            // A missing class becomes NoClassDefFoundError, which fails class initialization
            // rather than yielding null.
            throw new NoClassDefFoundError(e.getMessage());

        }

    }

    // registers this class with OpenJPA
    static {

        // Registers the class under the alias "DatasetResourceG0" with empty field arrays, its
        // superclass and a template instance.
        PCRegistry.register(datasetResourceG0Class != null ? datasetResourceG0Class
                : (datasetResourceG0Class = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG0")),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
                "DatasetResourceG0", new DatasetResourceG0());

    }

    public Class pcGetIDOwningClass() {
        // Resolves the class once and caches it in datasetResourceG0Class.
        return datasetResourceG0Class != null ? datasetResourceG0Class
                : (datasetResourceG0Class = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG0"));
    }

    // serialization stuffs

    private void writeObject(ObjectOutputStream stream) throws IOException {
        // If pcSerializing reports true, the detached state is reset to null once the default
        // write has finished.
        boolean pcDetached = pcSerializing();
        stream.defaultWriteObject();
        if (pcDetached) {
            pcSetDetachedState(null);
        }
    }

    private void readObject(ObjectInputStream stream) throws IOException,
            ClassNotFoundException {
        // The DESERIALIZED marker is set before any field is read back.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }


}
