/*
 * Maps one dataset-resource composite variant to table nms.dataset_resourcecomposite_g0 and
 * implements OpenJPA's PersistenceCapable contract without adding persistent fields of its own.
 * Managed field indexes are numbered across the whole class hierarchy. Indexes below
 * pcInheritedFieldCount belong to DatasetResourceComposite and are forwarded to super, and any
 * other index is rejected. The replace, provide and copy methods all work through the state
 * manager that pcNewInstance attaches.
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
@Table(
        schema = "nms",
        name = "dataset_resourcecomposite_g0"
)
public class DatasetResourceCompositeG0
extends DatasetResourceComposite
implements PersistenceCapable {
    private static final long serialVersionUID = 1L;
    /**
     * Captured once at class initialisation and subtracted from every absolute field index below,
     * so that index splits into an inherited part and a local part.
     */
    private static int pcInheritedFieldCount = DatasetResourceComposite.pcGetManagedFieldCount();
    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    /**
     * Static initialisers run in textual order, so this resolves and caches the superclass before
     * the static block hands it to PCRegistry. The cache field below has no initialiser, so it
     * keeps the value stored here.
     */
    private static Class pcPCSuperclass = DatasetResourceCompositeG0.datasetResourceCompositeClass != null ? DatasetResourceCompositeG0.datasetResourceCompositeClass : (DatasetResourceCompositeG0.datasetResourceCompositeClass = loadClass("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite"));
    // Lazily resolved class references
    static Class datasetResourceCompositeClass;
    static Class datasetResourceCompositeG0Class;

    @Override
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        }
        catch (ClassNotFoundException classNotFoundException) {
            // A missing class becomes an Error, so a failed lookup aborts class initialisation
            // instead of yielding null.
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    @Override
    protected void pcClearFields() {
        super.pcClearFields();
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object object, boolean bl) {
        DatasetResourceCompositeG0 pCEnhanced = new DatasetResourceCompositeG0();
        if (bl) {
            pCEnhanced.pcClearFields();
        }
        pCEnhanced.pcStateManager = stateManager;
        // Key fields are filled from the given object id, so the new instance carries the identity
        // the manager asked for.
        pCEnhanced.pcCopyKeyFieldsFromObjectId(object);
        return pCEnhanced;
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean bl) {
        DatasetResourceCompositeG0 pCEnhanced = new DatasetResourceCompositeG0();
        if (bl) {
            pCEnhanced.pcClearFields();
        }
        pCEnhanced.pcStateManager = stateManager;
        return pCEnhanced;
    }

    protected static int pcGetManagedFieldCount() {
        // Adds zero, which matches the empty field arrays filled in the static block.
        return 0 + DatasetResourceComposite.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int n) {
        // Example: with 4 inherited fields, index 3 gives n2 = -1 and goes to super, while index 4
        // gives n2 = 0 and, with no own fields here, throws.
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            super.pcReplaceField(n);
            return;
        }
        switch (n2) {
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public void pcReplaceFields(int[] nArray) {
        // Indexes are handled in array order. An out-of-range index throws partway through,
        // leaving the earlier fields already replaced.
        for (int i = 0; i < nArray.length; ++i) {
            this.pcReplaceField(nArray[i]);
        }
    }

    @Override
    public void pcProvideField(int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            super.pcProvideField(n);
            return;
        }
        switch (n2) {
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public void pcProvideFields(int[] nArray) {
        for (int i = 0; i < nArray.length; ++i) {
            this.pcProvideField(nArray[i]);
        }
    }

    protected void pcCopyField(DatasetResourceCompositeG0 pCEnhanced, int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            super.pcCopyField(pCEnhanced, n);
            return;
        }
        switch (n2) {
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public void pcCopyFields(Object object, int[] nArray) {
        DatasetResourceCompositeG0 pCEnhanced = (DatasetResourceCompositeG0)object;
        // The identity check runs first, so two unmanaged instances pass it and then fail with
        // IllegalStateException.
        if (pCEnhanced.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < nArray.length; ++i) {
            this.pcCopyField(pCEnhanced, nArray[i]);
        }
    }

    @Override
    public Class pcGetIDOwningClass() {
        return datasetResourceCompositeG0Class != null ? datasetResourceCompositeG0Class : (datasetResourceCompositeG0Class = DatasetResourceCompositeG0.loadClass("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG0"));
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        // Read before writing because the answer decides whether the detached state is cleared
        // afterwards.
        boolean bl = this.pcSerializing();
        objectOutputStream.defaultWriteObject();
        if (bl) {
            this.pcSetDetachedState(null);
        }
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectInputStream.defaultReadObject();
    }

    static {
        // Empty because this class declares no managed fields. Keep them in step with the switches
        // above.
        DatasetResourceCompositeG0.pcFieldNames = new String[0];
        DatasetResourceCompositeG0.pcFieldTypes = new Class[0];
        DatasetResourceCompositeG0.pcFieldFlags = new byte[0];
        PCRegistry.register((datasetResourceCompositeG0Class != null ? datasetResourceCompositeG0Class : (datasetResourceCompositeG0Class = DatasetResourceCompositeG0.loadClass("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG0"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DatasetResourceCompositeG0", new DatasetResourceCompositeG0());
    }
}
