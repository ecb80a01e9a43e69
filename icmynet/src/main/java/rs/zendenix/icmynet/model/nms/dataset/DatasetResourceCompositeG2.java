/*
 * Maps a dataset-resource composite variant with one extra Double column, max_value, to table
 * nms.dataset_resourcecomposite_g2 under OpenJPA's PersistenceCapable contract. The public getter
 * and setter go through pcGetmaxValue and pcSetmaxValue. On an unmanaged instance these read or
 * write the field directly; otherwise they notify the state manager. Field indexes are absolute
 * across the hierarchy: those below pcInheritedFieldCount go to DatasetResourceComposite, and the
 * first index after them is maxValue. The static block describes that single field and registers
 * the class with PCRegistry.
 */
package rs.zendenix.icmynet.model.nms.dataset;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

@Entity
@Table(
        schema = "nms",
        name = "dataset_resourcecomposite_g2"
)
public class DatasetResourceCompositeG2
extends DatasetResourceComposite
implements PersistenceCapable {
    private static final long serialVersionUID = 1L;

    @Column(name="max_value")
    Double maxValue;
    /**
     * Offset captured at class initialisation. The absolute index of maxValue is this value plus
     * 0.
     */
    private static int pcInheritedFieldCount = DatasetResourceComposite.pcGetManagedFieldCount();
    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    /**
     * Resolved before the static block runs, because initialisers execute in textual order. The
     * cache field below has no initialiser, so it keeps this value.
     */
    private static Class pcPCSuperclass = DatasetResourceCompositeG2.datasetResourceCompositeClass != null ? DatasetResourceCompositeG2.datasetResourceCompositeClass : (DatasetResourceCompositeG2.datasetResourceCompositeClass = loadClass("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite"));
    // Lazily resolved class references
    static Class datasetResourceCompositeClass;
    static Class doubleClass;
    static Class datasetResourceCompositeG2Class;

    public Double getMaxValue() { return pcGetmaxValue(this); }

    public void setMaxValue(Double d) { pcSetmaxValue(this, d); }

    @Override
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    static Class loadClass(String paramString) {
        try {
            return Class.forName(paramString);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    @Override
    protected void pcClearFields() {
        super.pcClearFields();
        // Resets the own field after the inherited ones, so an instance created with clearing
        // requested starts with maxValue null.
        this.maxValue = null;
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object object, boolean bl) {
        DatasetResourceCompositeG2 pCEnhanced = new DatasetResourceCompositeG2();
        if (bl) {
            pCEnhanced.pcClearFields();
        }
        pCEnhanced.pcStateManager = stateManager;
        pCEnhanced.pcCopyKeyFieldsFromObjectId(object);
        return pCEnhanced;
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean bl) {
        DatasetResourceCompositeG2 pCEnhanced = new DatasetResourceCompositeG2();
        if (bl) {
            pCEnhanced.pcClearFields();
        }
        pCEnhanced.pcStateManager = stateManager;
        return pCEnhanced;
    }

    protected static int pcGetManagedFieldCount() {
        // One own field, maxValue, added to the inherited count.
        return 1 + DatasetResourceComposite.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int n) {
        // Example: with 4 inherited fields, index 4 gives n2 = 0 and loads maxValue from the state
        // manager, while index 5 gives n2 = 1, matches no case and throws
        // IllegalArgumentException.
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            super.pcReplaceField(n);
            return;
        }
        switch (n2) {
            case 0: {
                // The returned value is cast to Double, so the state manager must supply a Double
                // or null for this index.
                this.maxValue = (Double)this.pcStateManager.replaceObjectField(this, n);
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void pcReplaceFields(int[] nArray) {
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
            case 0: {
                // Reports the current value under the absolute index n, not the local n2.
                this.pcStateManager.providedObjectField(this, n, this.maxValue);
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void pcProvideFields(int[] nArray) {
        for (int i = 0; i < nArray.length; ++i) {
            this.pcProvideField(nArray[i]);
        }
    }

    protected void pcCopyField(DatasetResourceCompositeG2 pCEnhanced, int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            super.pcCopyField(pCEnhanced, n);
            return;
        }
        switch (n2) {
            case 0: {
                // Copied by reference. pcCopyFields has already checked that both instances share
                // one non-null state manager.
                this.maxValue = pCEnhanced.maxValue;
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void pcCopyFields(Object object, int[] nArray) {
        DatasetResourceCompositeG2 pCEnhanced = (DatasetResourceCompositeG2)object;
        // Checked before the null test, so two unmanaged instances fail with IllegalStateException
        // instead.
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
        return datasetResourceCompositeG2Class != null ? datasetResourceCompositeG2Class : (datasetResourceCompositeG2Class = DatasetResourceCompositeG2.loadClass("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG2"));
    }

    static final Double pcGetmaxValue(DatasetResourceCompositeG2 pCEnhanced) {
        if (pCEnhanced.pcStateManager == null) {
            return pCEnhanced.maxValue;
        }
        // The state manager is told of the access before the field is read directly.
        pCEnhanced.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return pCEnhanced.maxValue;
    }

    static final void pcSetmaxValue(DatasetResourceCompositeG2 pCEnhanced, Double d) {
        if (pCEnhanced.pcStateManager == null) {
            pCEnhanced.maxValue = d;
            return;
        }
        // No direct assignment when managed: the state manager gets the absolute index plus the
        // old and new values, and storing the value is left to it.
        pCEnhanced.pcStateManager.settingObjectField(pCEnhanced, pcInheritedFieldCount + 0, pCEnhanced.maxValue, d, 0);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        // Read before writing because it decides whether detached state is cleared afterwards.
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
        // These arrays must list maxValue at position 0 to match case 0 in the switches and the
        // count of 1 above.
        DatasetResourceCompositeG2.pcFieldNames = new String[]{"maxValue"};
        DatasetResourceCompositeG2.pcFieldTypes = new Class[]{(doubleClass != null ? doubleClass : (doubleClass = DatasetResourceCompositeG2.loadClass("java.lang.Double")))};
        DatasetResourceCompositeG2.pcFieldFlags = new byte[]{26};
        PCRegistry.register((datasetResourceCompositeG2Class != null ? datasetResourceCompositeG2Class : (datasetResourceCompositeG2Class = DatasetResourceCompositeG2.loadClass("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG2"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DatasetResourceCompositeG2", new DatasetResourceCompositeG2());
    }
}
