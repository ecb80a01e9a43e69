/*
 * Maps rows of nms.dataset_resource_g1 to a subclass of DatasetResource with one extra nullable
 * Double column, max_value, and implements OpenJPA's PersistenceCapable contract directly.
 * maxValue takes the field number right after the inherited ones. pcReplaceField, pcProvideField
 * and pcCopyField subtract pcInheritedFieldCount to decide whether a number is handled here or by
 * DatasetResource. The public accessors go through pcGetmaxValue and pcSetmaxValue so that an
 * attached StateManager sees each access. The static block registers the field metadata and relies
 * on pcPCSuperclass being assigned earlier in the file.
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
@Table(schema="nms", name = "dataset_resource_g1")
public class DatasetResourceG1  extends  DatasetResource implements PersistenceCapable {
    
    private static final long serialVersionUID = 1L;
    
    
    /**
     * Holds max_value, which may be null. Only the pc* methods touch it directly, and other
     * callers should use the accessors so that the StateManager is not bypassed.
     */
    @Column(name = "max_value")
    Double maxValue;
    
    
    public Double getMaxValue() {
        return pcGetmaxValue(this);
    }
    public void setMaxValue(Double maxValue) {
        pcSetmaxValue(this, maxValue);
    }
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    public DatasetResourceG1() {
    }








    /**
     * invoked from a both pcNewInstance methods
     */
    protected void pcClearFields() {
        super.pcClearFields();
        // The superclass clears first, then the single added field is nulled, so needNew produces
        // a blank instance.
        this.maxValue = null;
    }


    /**
     * get new view itself without fields
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager,
            final Object id, boolean needNew) {
        DatasetResourceG1 result = new DatasetResourceG1();
        if (needNew) {
            result.pcClearFields();
        }
        // The manager is attached after optional clearing, and then key fields are copied from id
        // by the inherited pcCopyKeyFieldsFromObjectId.
        result.pcStateManager = stateManager;
        result.pcCopyKeyFieldsFromObjectId(id);
        return result;
    }

    /**
     * get new view uniq itself
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager,
            boolean needNew) {
        DatasetResourceG1 result = new DatasetResourceG1();
        if (needNew) {
            result.pcClearFields();
        }
        result.pcStateManager = stateManager;
        return result;
    }


    /**
     * Fixed when the class is initialized, and it equals maxValue's absolute number. For example,
     * if DatasetResource manages 5 fields, maxValue is field 5 and the total is 6.
     */
    private static int pcInheritedFieldCount = DatasetResource
            .pcGetManagedFieldCount();


    /**
     * number of managed fields, including the inherited ones
     */
    protected static int pcGetManagedFieldCount() {
        return 1 + DatasetResource.pcGetManagedFieldCount();
    }


    public void pcReplaceField(int fieldNumber) {
        // With an inherited count of 5, field 4 goes to super and field 5 maps to case 0, which
        // loads maxValue from the StateManager. Field 6 or higher throws IllegalArgumentException.
        if (fieldNumber - pcInheritedFieldCount < 0) {
            super.pcReplaceField(fieldNumber);
            return;
        }
        switch (fieldNumber - pcInheritedFieldCount) {
        case 0:
            // No null check is made, so a StateManager must already be attached.
            this.maxValue = (Double) this.pcStateManager.replaceObjectField(
                    this, fieldNumber);
            return;
        default:
            throw new IllegalArgumentException();
        }
    }

    public void pcReplaceFields(final int[] fields) {
        for (int i = 0; i < fields.length; i++)
            pcReplaceField(fields[i]);
    }


    public void pcProvideField(int fieldNumber) {
        if (fieldNumber - pcInheritedFieldCount < 0) {
            super.pcProvideField(fieldNumber);
            return;
        }
        switch (fieldNumber - pcInheritedFieldCount) {
        case 0:
            // Passes maxValue as it is, including null, to the StateManager. Numbers are split the
            // same way as in pcReplaceField.
            this.pcStateManager.providedObjectField(this, fieldNumber,
                    this.maxValue);
            return;
        default:
            throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++)
            pcProvideField(fields[i]);
    }


    protected void pcCopyField(DatasetResourceG1 inst, int fieldNumber) {
        if (fieldNumber - pcInheritedFieldCount < 0) {
            super.pcCopyField(inst, fieldNumber);
            return;
        }
        switch (fieldNumber - pcInheritedFieldCount) {
        case 0:
            // Copies the other instance's value directly, with no StateManager notification. Only
            // pcCopyFields calls this.
            this.maxValue = inst.maxValue;
            return;
        default:
            throw new IllegalArgumentException();
        }
    }



    public void pcCopyFields(Object orig, int[] fields) {
        DatasetResourceG1 inst = (DatasetResourceG1) orig;
        // Both instances must share the same non-null StateManager. A different manager throws
        // IllegalArgumentException, an absent one throws IllegalStateException, and an orig that
        // is not a G1 fails at the cast.
        if (inst.pcStateManager != this.pcStateManager)
            throw new IllegalArgumentException();
        if (this.pcStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < fields.length; i++)
            pcCopyField(inst, fields[i]);
    }



    /**
     * Parallel arrays of length one in which index 0 describes maxValue. The static block fills
     * them.
     */
    private static Class  pcFieldTypes[] = new Class[1];
    private static String  pcFieldNames[] = new String[1];
    
    private static byte[] pcFieldFlags = new byte[1];
    
    
    /**
     * Class objects cached on first use through a null check followed by classForName.
     */
    static Class doubleClass;
    static Class datasetResourceG1Class;

    static Class  datasetResourceClass;
    
    
    /**
     * Static initializers run top to bottom, so this line must come before the static block or
     * register would get a null superclass.
     */
    private static Class pcPCSuperclass = datasetResourceClass != null ? datasetResourceClass : (datasetResourceClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResource"));

    static Class classForName(String name) {

        try {

            return Class.forName(name);

        } catch (ClassNotFoundException e) {

            // A failed lookup becomes NoClassDefFoundError, so class initialization stops instead
            // of continuing with null.
            throw new NoClassDefFoundError(e.getMessage());

        }

    }

    // registers the field metadata of this class with OpenJPA
    static {
        pcFieldNames[0] = "maxValue";

        pcFieldTypes[0] = doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double"));

        pcFieldFlags[0] = 26;

        // Registers the class with its field arrays, its superclass, the alias "DatasetResourceG1"
        // and a template instance.
        PCRegistry.register(datasetResourceG1Class != null ? datasetResourceG1Class : (datasetResourceG1Class = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG1")), pcFieldNames,
                pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DatasetResourceG1",
                new DatasetResourceG1());

    }



    public Class pcGetIDOwningClass() {
        return datasetResourceG1Class  != null ? datasetResourceG1Class : (datasetResourceG1Class  = classForName(
                "rs.zendenix.icmynet.model.nms.dataset.DatasetResourceG1"));
    }
    
    
    final static Double pcGetmaxValue(DatasetResourceG1 inst) {
        // With no manager the field is returned directly. Otherwise accessingField is called
        // first, so the manager can load the value before it is read.
        if (inst.pcStateManager == null)
            return inst.maxValue;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return inst.maxValue;
    }



    final static void pcSetmaxValue(DatasetResourceG1 inst, Double newValue) {
        // Without a manager the value is stored directly. With one, this method does not assign
        // the field and instead passes the old and new values to settingObjectField.
        if (inst.pcStateManager == null)
            inst.maxValue = newValue;
        else
            inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 0, inst.maxValue, newValue, 0);
    }

    
    
    // serialization stuffs

    private void writeObject(ObjectOutputStream stream) throws IOException {
        // pcSerializing is checked before writing. If it reports true, the detached state is set
        // to null after the default write.
        boolean pcDetached = pcSerializing();
        stream.defaultWriteObject();
        if (pcDetached) {
            pcSetDetachedState(null);
        }
    }
    
    private void readObject(ObjectInputStream stream) throws IOException,
            ClassNotFoundException {
        // The DESERIALIZED marker is set before the default field read.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }

}
