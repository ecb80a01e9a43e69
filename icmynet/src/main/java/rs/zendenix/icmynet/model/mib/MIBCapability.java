/*
 * Maps a persisted entity that adds one string field, the product release, on top of the fields it
 * inherits from MIBElement, stored in table mib.mib_capability. It implements OpenJPA's
 * PersistenceCapable contract: the public getter and setter go through static helpers that notify
 * the attached StateManager when there is one, and otherwise read or write the field directly.
 * Field indices are absolute. This class owns index pcInheritedFieldCount, and lower indices are
 * delegated to the superclass. At class load the static block registers the field metadata with
 * PCRegistry, and the custom serialization hooks record the detached state.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

@Deprecated
@Entity
@Table(name = "mib_capability", schema = "mib")
public class MIBCapability extends MIBElement implements PersistenceCapable {
    private static final long serialVersionUID = 2L;
    /**
     * Read and write this only through the getter and setter so an attached state manager sees
     * each access.
     */
    private String product_release;

    // OpenJPA enhancement metadata; must be initialized before the registration block below
    private static int pcInheritedFieldCount = MIBElement.pcGetManagedFieldCount();
    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    /**
     * Resolves MIBElement's Class through class$ and caches it in the static field declared below;
     * it is passed to the registration as the persistent superclass.
     */
    private static Class pcPCSuperclass = (MIBCapability.class$Lrs$zendenix$icmynet$model$mib$MIBElement != null) ? MIBCapability.class$Lrs$zendenix$icmynet$model$mib$MIBElement : (MIBCapability.class$Lrs$zendenix$icmynet$model$mib$MIBElement = class$("rs.zendenix.icmynet.model.mib.MIBElement"));
    static Class class$Lrs$zendenix$icmynet$model$mib$MIBElement;
    static Class class$Ljava$lang$String;
    static Class class$Lrs$zendenix$icmynet$model$mib$MIBCapability;

    public String getProductRelease() {
        return this.pcGetproduct_release(this);
    }

    public void setProductRelease(String product_release) {
        this.pcSetproduct_release(this, product_release);
    }

    protected void pcClearFields() {
        super.pcClearFields();
        this.product_release = null;
    }

    /**
     * Adds this class's single field to the inherited count so a subclass can offset its own
     * indices from the result.
     */
    protected static int pcGetManagedFieldCount() {
        return 1 + MIBElement.pcGetManagedFieldCount();
    }

    public void pcReplaceField(int index) {
        // With pcInheritedFieldCount 5, index 5 gives i 0 for product_release, index 3 goes to the
        // superclass, and index 6 throws.
        int i = index - MIBCapability.pcInheritedFieldCount;
        if (i < 0) {
            super.pcReplaceField(index);
            return;
        }
        switch (i) {
            case 0:
                // The state manager supplies the value that is stored into the field.
                this.product_release = this.pcStateManager.replaceStringField(this, index);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Each index is dispatched separately, and an empty array does nothing.
     */
    public void pcReplaceFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            this.pcReplaceField(fields[i]);
        }
    }

    public void pcProvideField(int index) {
        int i = index - MIBCapability.pcInheritedFieldCount;
        if (i < 0) {
            super.pcProvideField(index);
            return;
        }
        switch (i) {
            case 0:
                // Hands the current value to the state manager without changing it.
                this.pcStateManager.providedStringField(this, index, this.product_release);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            this.pcProvideField(fields[i]);
        }
    }

    protected void pcCopyField(final MIBCapability other, int index) {
        final int i = index - MIBCapability.pcInheritedFieldCount;
        if (i < 0) {
            super.pcCopyField(other, index);
            return;
        }
        switch (i) {
            case 0:
                // Copies the raw field with no state manager notification.
                this.product_release = other.product_release;
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcCopyFields(final Object obj, final int[] fields) {
        final MIBCapability other = (MIBCapability) obj;
        // Both instances must share one state manager; two nulls pass this check but then fail the
        // next one.
        if (other.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fields.length; ++i) {
            this.pcCopyField(other, fields[i]);
        }
    }

    static {
        // These arrays are parallel, with one entry per field owned here, and position 0 matches
        // local index 0.
        MIBCapability.pcFieldNames = new String[]{"product_release"};
        MIBCapability.pcFieldTypes = new Class[]{(MIBCapability.class$Ljava$lang$String != null) ? MIBCapability.class$Ljava$lang$String : (MIBCapability.class$Ljava$lang$String = class$("java.lang.String"))};
        MIBCapability.pcFieldFlags = new byte[]{26};
        // A fresh instance is passed along with the metadata, so the no-argument constructor runs
        // during class initialisation.
        PCRegistry.register((MIBCapability.class$Lrs$zendenix$icmynet$model$mib$MIBCapability != null) ? MIBCapability.class$Lrs$zendenix$icmynet$model$mib$MIBCapability : (MIBCapability.class$Lrs$zendenix$icmynet$model$mib$MIBCapability = class$("rs.zendenix.icmynet.model.mib.MIBCapability")), MIBCapability.pcFieldNames, MIBCapability.pcFieldTypes, MIBCapability.pcFieldFlags, MIBCapability.pcPCSuperclass, "MIBCapability", new MIBCapability());
    }

    private static final String pcGetproduct_release(final MIBCapability mibCapability) {
        // Without a state manager the field is read directly.
        if (mibCapability.pcStateManager == null) {
            return mibCapability.product_release;
        }
        final int n = 0 + MIBCapability.pcInheritedFieldCount;
        // Notifies the state manager before the read so it can load the field if it has not been
        // loaded.
        mibCapability.pcStateManager.accessingField(n);
        return mibCapability.product_release;
    }

    private static final void pcSetproduct_release(final MIBCapability mibCapability, final String product_release) {
        if (mibCapability.pcStateManager == null) {
            mibCapability.product_release = product_release;
            return;
        }
        // The field is not assigned here; the state manager receives the old and new values along
        // with the absolute index.
        mibCapability.pcStateManager.settingStringField(mibCapability, 0 + MIBCapability.pcInheritedFieldCount, mibCapability.product_release, product_release, 0);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so a missing class fails
     * class initialisation.
     */
    static Class class$(final String string) {
        Class<?> forName;
        try {
            forName = Class.forName(string);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return forName;
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * When b is true the fields are cleared first, then the state manager is attached and the key
     * fields are copied from the object id obj.
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager, final Object obj, final boolean b) {
        final MIBCapability mibCapability = new MIBCapability();
        if (b) {
            mibCapability.pcClearFields();
        }
        mibCapability.pcStateManager = stateManager;
        mibCapability.pcCopyKeyFieldsFromObjectId(obj);
        return mibCapability;
    }

    /**
     * Same as the variant above, except that no key fields are copied.
     */
    public PersistenceCapable pcNewInstance(final StateManager stateManager, final boolean b) {
        final MIBCapability mibCapability = new MIBCapability();
        if (b) {
            mibCapability.pcClearFields();
        }
        mibCapability.pcStateManager = stateManager;
        return mibCapability;
    }

    private void writeObject(final ObjectOutputStream s) throws IOException {
        // The flag is read before defaultWriteObject, and the detached state is reset to null only
        // after the stream write completes.
        final boolean pcSerializing = this.pcSerializing();
        s.defaultWriteObject();
        if (pcSerializing) {
            this.pcSetDetachedState(null);
        }
    }

    private void readObject(final ObjectInputStream s) throws IOException, ClassNotFoundException {
        // Marks the instance as deserialized before its fields are read back from the stream.
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        s.defaultReadObject();
    }
}
