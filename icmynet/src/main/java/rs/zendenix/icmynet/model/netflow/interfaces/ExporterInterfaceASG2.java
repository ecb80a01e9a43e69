/*
 * Maps a JPA entity onto the netflow.exporter_interface_as_g2 table, taking every column from
 * ExporterInterfaceAS and declaring none itself. Unlike the g1 entity, its duration is fixed and
 * ignores the configured aggregation interval. The rest fulfils OpenJPA's PersistenceCapable
 * contract: the class registers itself with PCRegistry when first initialized, and a StateManager
 * then builds instances and transfers field values through methods that forward every valid index
 * to the superclass.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.io.IOException;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

import rs.zendenix.icmynet.model.netflow.TrafficGrain;

@SuppressWarnings("unchecked")
@Entity
@Table(schema = "netflow", name = "exporter_interface_as_g2")
public class ExporterInterfaceASG2 extends ExporterInterfaceAS implements PersistenceCapable {

    private static final long serialVersionUID = 1L;

    public ExporterInterfaceASG2() {
    }

    @Override
	public int getDuration() {
        // A constant period, with no configuration lookup, so every row of this table reports the
        // same duration.
        return TrafficGrain.TWO.periodInMinutes();
    }

    /**
     * This is the superclass's managed field count, which is also the first index this class would
     * own. Because this class owns none, the count equals the limit for valid indices.
     */
    private static int pcInheritedFieldCount = ExporterInterfaceAS.pcGetManagedFieldCount ();
    private static String[] pcFieldNames = {};
    private static Class[] pcFieldTypes = {};
    private static byte[] pcFieldFlags = {};
    /**
     * The class is loaded once and stored in exporterInterfaceASClass, whose declaration below has
     * no initializer and so keeps this assignment.
     */
    private static Class pcPCSuperclass = ExporterInterfaceASG2.exporterInterfaceASClass != null
            ? ExporterInterfaceASG2.exporterInterfaceASClass : (ExporterInterfaceASG2.exporterInterfaceASClass
            = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceAS"));
    static Class exporterInterfaceASClass;
    static Class exporterInterfaceASG2Class;

    static {
        // Registration runs after the field initializers above, so the arrays and superclass
        // passed here are already non-null, together with the alias and a freshly built prototype
        // instance.
        PCRegistry.register(ExporterInterfaceASG2.exporterInterfaceASG2Class != null ? ExporterInterfaceASG2.exporterInterfaceASG2Class
                : (ExporterInterfaceASG2.exporterInterfaceASG2Class
                = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceASG2")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ExporterInterfaceASG2", new ExporterInterfaceASG2());
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    static Class loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException x1) {
            // This converts the checked exception into an Error that static initializers are
            // allowed to propagate.
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }

    protected void pcClearFields() {
        super.pcClearFields();
    }

    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        ExporterInterfaceASG2 result = new ExporterInterfaceASG2();
        // The optional clear comes before pcCopyKeyFieldsFromObjectId, so it cannot erase the
        // identity taken from oid.
        if (clear) result.pcClearFields();
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        ExporterInterfaceASG2 result = new ExporterInterfaceASG2();
        if (clear) result.pcClearFields();
        result.pcStateManager = sm;
        return result;
    }

    protected static int pcGetManagedFieldCount() {
        return 0 + ExporterInterfaceAS.pcGetManagedFieldCount();
    }

    public void pcReplaceField(int index) {
        // A negative result means the index is inherited and goes to the superclass. Zero or more
        // is rejected: with 18 inherited fields, index 18 yields 0 and throws.
        int relativeIndex = index - pcInheritedFieldCount;
        if (relativeIndex < 0)
            super.pcReplaceField(index);
        else throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int[] indices) {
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

    protected void pcCopyField(ExporterInterfaceASG2 param, int index) {
        int relativeIndex = index - pcInheritedFieldCount;
        if (relativeIndex < 0)
            super.pcCopyField(param, index);
        else throw new IllegalArgumentException();
    }

    public void pcCopyFields(Object o, int[] indices) {
        ExporterInterfaceASG2 oo = (ExporterInterfaceASG2) o;
        // A mismatched state manager is rejected first. When both are null, execution reaches the
        // null check below and fails there instead.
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
        return ExporterInterfaceASG2.exporterInterfaceASG2Class != null ? ExporterInterfaceASG2.exporterInterfaceASG2Class
                : (ExporterInterfaceASG2.exporterInterfaceASG2Class
                = loadClass("rs.zendenix.icmynet.model.netflow.interfaces.ExporterInterfaceASG2"));
    }

    private void writeObject(java.io.ObjectOutputStream out)
            throws IOException {
        // Whether serialization is in progress is sampled before writing; when it is, the detached
        // state is cleared only after the default fields are out.
        boolean processing = pcSerializing();
        out.defaultWriteObject();
        if (processing) {
            pcSetDetachedState(null);
        }
    }

    private void readObject(java.io.ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // The instance is flagged as deserialized before its default fields are restored.
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }

}
