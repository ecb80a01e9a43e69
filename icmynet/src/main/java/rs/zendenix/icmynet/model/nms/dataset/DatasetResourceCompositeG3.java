/*
 * Maps rows of the nms.dataset_resourcecomposite_g3 table to a subclass of
 * DatasetResourceComposite that adds one nullable Double column, max_value, and implements
 * OpenJPA's PersistenceCapable contract directly. Managed field numbers run across the whole
 * hierarchy: this class owns only the number equal to pcInheritedFieldCount and passes lower
 * numbers to the superclass. getMaxValue and setMaxValue route through pcGetmaxValue and
 * pcSetmaxValue, so once a StateManager is attached it is told about every read and write of
 * maxValue. The static block registers the field's name, type and flags with PCRegistry, and it
 * relies on pcPCSuperclass having been assigned above it.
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
@Table(schema="nms", name = "dataset_resourcecomposite_g3")
public class DatasetResourceCompositeG3 extends  DatasetResourceComposite implements PersistenceCapable {

    
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Stores max_value, and null means no value. pcClearFields and pcCopyField write it directly,
     * but other code should use getMaxValue and setMaxValue, because direct access bypasses the
     * StateManager.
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





    public DatasetResourceCompositeG3() {
    }








    /**
     * invoked from a both pcNewInstance methods
     */
    protected void pcClearFields() {
        super.pcClearFields();
        // The superclass clears its own fields first, then this class resets the one field it
        // adds, so pcNewInstance called with needNew true yields a blank object.
        this.maxValue = null;
    }


    /**
     * get new view itself without fields
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager,
            final Object id, boolean needNew) {
        DatasetResourceCompositeG3 result = new DatasetResourceCompositeG3();
        if (needNew) {
            result.pcClearFields();
        }
        // The manager is attached after any clearing, and then key fields are filled from id
        // through the inherited pcCopyKeyFieldsFromObjectId. maxValue is left as it is.
        result.pcStateManager = stateManager;
        result.pcCopyKeyFieldsFromObjectId(id);
        return result;
    }

    /**
     * get new view uniq itself
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager,
            boolean needNew) {
        DatasetResourceCompositeG3 result = new DatasetResourceCompositeG3();
        if (needNew) {
            result.pcClearFields();
        }
        result.pcStateManager = stateManager;
        return result;
    }


    /**
     * Computed once when the class is initialized, and it is also maxValue's absolute field
     * number. For example, if DatasetResourceComposite manages 3 fields, maxValue is field 3 and
     * pcGetManagedFieldCount returns 4.
     */
    private static int pcInheritedFieldCount = DatasetResourceComposite
            .pcGetManagedFieldCount();


    /**
     * number of managed fields, including the inherited ones
     */
    protected static int pcGetManagedFieldCount() {
        return 1 + DatasetResourceComposite.pcGetManagedFieldCount();
    }


    public void pcReplaceField(int fieldNumber) {
        // With an inherited count of 3, field 2 goes to super and field 3 becomes case 0, which
        // replaces maxValue from the StateManager. Field 4 throws IllegalArgumentException.
        if (fieldNumber - pcInheritedFieldCount < 0) {
            super.pcReplaceField(fieldNumber);
            return;
        }
        switch (fieldNumber - pcInheritedFieldCount) {
        case 0:
            // pcStateManager is dereferenced without a null check, so this needs an attached
            // manager.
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
            // Hands the current value, which may be null, to the StateManager. Field numbers are
            // split the same way as in pcReplaceField.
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


    protected void pcCopyField(DatasetResourceCompositeG3 inst, int fieldNumber) {
        if (fieldNumber - pcInheritedFieldCount < 0) {
            super.pcCopyField(inst, fieldNumber);
            return;
        }
        switch (fieldNumber - pcInheritedFieldCount) {
        case 0:
            // Copies straight from the other instance's field without telling any StateManager.
            // This method is only reached through pcCopyFields, which checks the managers first.
            this.maxValue = inst.maxValue;
            return;
        default:
            throw new IllegalArgumentException();
        }
    }



    public void pcCopyFields(Object orig, int[] fields) {
        DatasetResourceCompositeG3 inst = (DatasetResourceCompositeG3) orig;
        // Both instances must share the same non-null StateManager. A different manager throws
        // IllegalArgumentException, no manager throws IllegalStateException, and an orig that is
        // not a G3 fails at the cast.
        if (inst.pcStateManager != this.pcStateManager)
            throw new IllegalArgumentException();
        if (this.pcStateManager == null)
            throw new IllegalStateException();
        for (int i = 0; i < fields.length; i++)
            pcCopyField(inst, fields[i]);
    }



    /**
     * One-element parallel arrays in which index 0 describes maxValue. The static block below
     * fills them.
     */
    private static Class  pcFieldTypes[] = new Class[1];
    private static String  pcFieldNames[] = new String[1];
    private static byte[] pcFieldFlags = new byte[1];
    
    
    /**
     * Cached Class objects. Each use checks for null and calls classForName only the first time.
     */
    static Class doubleClass;

    static Class datasetResourceCompositeG3Class;

    static Class  datasetResourceCompositeClass;
    
    
    /**
     * Static initializers run from top to bottom, so this must stay above the static block. If it
     * were moved below, register would receive a null superclass.
     */
    private static Class pcPCSuperclass = datasetResourceCompositeClass != null ? datasetResourceCompositeClass : (datasetResourceCompositeClass = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceComposite"));

    static Class classForName(String name) {

        try {

            return Class.forName(name);

        } catch (ClassNotFoundException e) {

            // A missing class becomes an Error, which aborts class initialization instead of
            // returning null.
            throw new NoClassDefFoundError(e.getMessage());

        }

    }

    // registers the field metadata of this class with OpenJPA
    static {
        pcFieldNames[0] = "maxValue";

        pcFieldTypes[0] = doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double"));

        pcFieldFlags[0] = 26;

        // Registers the class with its field arrays, its superclass, the alias
        // "DatasetResourceCompositeG3" and a template instance built with the no-argument
        // constructor.
        PCRegistry.register(datasetResourceCompositeG3Class != null ? datasetResourceCompositeG3Class : (datasetResourceCompositeG3Class = classForName("rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG3")), pcFieldNames,
                pcFieldTypes, pcFieldFlags, pcPCSuperclass, "DatasetResourceCompositeG3",
                new DatasetResourceCompositeG3());

    }



    public Class pcGetIDOwningClass() {
        return datasetResourceCompositeG3Class  != null ? datasetResourceCompositeG3Class : (datasetResourceCompositeG3Class  = classForName(
                "rs.zendenix.icmynet.model.nms.dataset.DatasetResourceCompositeG3"));
    }
    
    
    final static Double pcGetmaxValue(DatasetResourceCompositeG3 inst) {
        // An unmanaged object has its field read as it is. Otherwise accessingField is called with
        // maxValue's absolute number first, so the manager can load the value before it is
        // returned.
        if (inst.pcStateManager == null)
            return inst.maxValue;
        inst.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return inst.maxValue;
    }



    final static void pcSetmaxValue(DatasetResourceCompositeG3 inst, Double newValue) {
        // Without a manager the field is assigned directly. With one, the field is not touched
        // here: the old and new values are passed to settingObjectField.
        if (inst.pcStateManager == null)
            inst.maxValue = newValue;
        else
            inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 0, inst.maxValue, newValue, 0);
    }

    
    
    // serialization stuffs

    private void writeObject(ObjectOutputStream stream) throws IOException {
        // pcSerializing is asked before anything is written. If it reports true, the detached
        // state is reset to null only after the default write finishes.
        boolean pcDetached = pcSerializing();
        stream.defaultWriteObject();
        if (pcDetached) {
            pcSetDetachedState(null);
        }
    }
    
    private void readObject(ObjectInputStream stream) throws IOException,
            ClassNotFoundException {
        // The detached state is set to the DESERIALIZED marker before the fields are read back.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }

}
