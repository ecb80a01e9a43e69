/*
 * Maps the RIGHT side of a join-query chunk onto the JoinQueryChunk hierarchy and adds no
 * persistent fields of its own. Both constructors fix the side to RIGHT and pass everything else
 * to the parent. The OpenJPA PersistenceCapable methods receive field indices from the state
 * manager. Because this class manages zero fields, they pass every index below the parent's field
 * count up to JoinQueryChunk and reject any other. The static block registers the class with
 * PCRegistry so OpenJPA can look up its metadata and create instances.
 */
package rs.zendenix.icmynet.model.report.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.mib.MIBElement;

@Entity
@DiscriminatorValue("RIGHT")
public class JoinQueryRightChunk extends JoinQueryChunk implements PersistenceCapable {
    private static final long serialVersionUID = 1L;
    /**
     * Holds the parent's managed-field count, read once when the class loads. Indices below it
     * belong to JoinQueryChunk; since this class adds no fields, any index at or above it is
     * invalid here.
     */
    private static int pcInheritedFieldCount = JoinQueryChunk.pcGetManagedFieldCount();
    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    private static Class pcPCSuperclass;
    static Class class$rs$zendenix$icmynet$model$report$table$JoinQueryChunk;
    static Class class$rs$zendenix$icmynet$model$report$table$JoinQueryRightChunk;

    /**
     * pcNewInstance and the static registration both build instances through this form, so the
     * side is always RIGHT.
     */
    public JoinQueryRightChunk() {
        super(JoinQueryChunk.JoinQueryChunkSide.RIGHT );
    }

    public JoinQueryRightChunk(MIBElement mib) {
        super(JoinQueryChunk.JoinQueryChunkSide.RIGHT , mib);
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, an Error, so the static initialiser that
     * calls this needs no checked-exception handling.
     */
    static Class class$(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    protected void pcClearFields() {
        super.pcClearFields();
    }

    /**
     * When bl is true the fields are cleared before the state manager is attached. The id object
     * is then handed unchanged to the inherited pcCopyKeyFieldsFromObjectId to fill the key.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object object , boolean bl) {
        JoinQueryRightChunk joinQueryRightChunk = new JoinQueryRightChunk();
        if (bl) {
            joinQueryRightChunk.pcClearFields();
        }
        joinQueryRightChunk.pcStateManager = stateManager;
        joinQueryRightChunk.pcCopyKeyFieldsFromObjectId(object );
        return joinQueryRightChunk;
    }

    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean bl) {
        JoinQueryRightChunk joinQueryRightChunk = new JoinQueryRightChunk();
        if (bl) {
            joinQueryRightChunk.pcClearFields();
        }
        joinQueryRightChunk.pcStateManager = stateManager;
        return joinQueryRightChunk;
    }

    protected static int pcGetManagedFieldCount() {
        return 0 + JoinQueryChunk.pcGetManagedFieldCount();
    }

    /**
     * Example: with an inherited count of 4, index 2 gives n2 = -2 and goes to the parent. Index 4
     * gives n2 = 0 and throws, because no field of this class owns that slot.
     */
    public void pcReplaceField(int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            super.pcReplaceField(n);
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int[] nArray) {
        int n = 0;
        while (n < nArray.length) {
            this.pcReplaceField(nArray[n]);
            ++n;
        }
    }

    public void pcProvideField(int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            super.pcProvideField(n);
            return;
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int[] nArray) {
        int n = 0;
        while (n < nArray.length) {
            this.pcProvideField(nArray[n]);
            ++n;
        }
    }

    protected void pcCopyField(JoinQueryRightChunk joinQueryRightChunk, int n ) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            super.pcCopyField(joinQueryRightChunk, n);
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Both objects must share one non-null state manager. Different managers throw
     * IllegalArgumentException; two unmanaged objects pass the first test but then throw
     * IllegalStateException.
     */
    public void pcCopyFields(Object object, int[] nArray) {
        JoinQueryRightChunk joinQueryRightChunk = (JoinQueryRightChunk)object;
        if (joinQueryRightChunk.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        } else if (this.pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            int n = 0;
            while (n < nArray.length) {
                this.pcCopyField(joinQueryRightChunk, nArray[n]);
                ++n;
            }
            return;
        }
    }

    /**
     * pcSerializing is read before the fields are written, and the detached state is cleared
     * afterwards only if the state manager reported serializing.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        boolean bl = this.pcSerializing();
        objectOutputStream.defaultWriteObject();
        if (bl) {
            this.pcSetDetachedState(null);
        }
    }

    private void readObject(ObjectInputStream objectInputStream  ) throws IOException, ClassNotFoundException {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectInputStream.defaultReadObject();
    }

    static {
        // The arrays are empty because no fields are registered here; the superclass entry tells
        // the registry where the inherited fields are described.
        pcFieldNames = new String[] {};
        pcFieldTypes = new Class[] {};
        pcFieldFlags = new byte[] {};
        pcPCSuperclass = class$rs$zendenix$icmynet$model$report$table$JoinQueryChunk != null ? class$rs$zendenix$icmynet$model$report$table$JoinQueryChunk : (JoinQueryRightChunk.class$rs$zendenix$icmynet$model$report$table$JoinQueryChunk = JoinQueryRightChunk.class$("rs.zendenix.icmynet.model.report.table.JoinQueryChunk"));
        PCRegistry.register( class$rs$zendenix$icmynet$model$report$table$JoinQueryRightChunk != null ? class$rs$zendenix$icmynet$model$report$table$JoinQueryRightChunk : (JoinQueryRightChunk.class$rs$zendenix$icmynet$model$report$table$JoinQueryRightChunk = JoinQueryRightChunk.class$("rs.zendenix.icmynet.model.report.table.JoinQueryRightChunk")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "JoinQueryRightChunk", new JoinQueryRightChunk());
    }
}
