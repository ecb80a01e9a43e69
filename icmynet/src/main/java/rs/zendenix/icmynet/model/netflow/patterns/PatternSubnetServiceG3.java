/*
 * Maps PatternSubnetService rows to the JPA table netflow.pattern_subnet_service_g3 and adds no
 * persistent fields; getDuration always returns the period of the THREE grain. The other members
 * implement OpenJPA's PersistenceCapable contract. A static block registers the class with
 * PCRegistry, and the two pcNewInstance methods build instances bound to a StateManager. The
 * per-field methods subtract the inherited field count, send every lower index to
 * PatternSubnetService and reject the rest. The Java serialization hooks adjust the detached state
 * around the default field write and read.
 */
package rs.zendenix.icmynet.model.netflow.patterns;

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
@Table(schema = "netflow", name = "pattern_subnet_service_g3")
public class PatternSubnetServiceG3 extends PatternSubnetService implements
        PersistenceCapable {
    private static final long serialVersionUID = 1L;
    /**
     * Cache of this class's Class object, filled on first use by the static block or by
     * pcGetIDOwningClass.
     */
    static Class patternSubnetServiceG3Class;
    /**
     * Cache of the parent's Class object, filled while pcPCSuperclass is initialized.
     */
    static Class patternSubnetServiceClass;

    /**
     * Number of managed fields the parent declares; indexes below it belong to
     * PatternSubnetService.
     */
    private static int pcInheritedFieldCount = PatternSubnetService
            .pcGetManagedFieldCount();
    /**
     * Empty because the class declares no persistent fields; the type and flag arrays below are
     * empty for the same reason.
     */
    private static String[] pcFieldNames = new String[0];

    private static Class[] pcFieldTypes = new Class[0];

    private static byte[] pcFieldFlags = new byte[0];
    
    /**
     * Static initializers run in source order, so this field and the arrays above must be declared
     * before the static block that uses them.
     */
    private static Class pcPCSuperclass = (patternSubnetServiceClass != null ? patternSubnetServiceClass
            : (patternSubnetServiceClass = classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetService")));

    @Override
    public int getDuration() {
        // Fixed grain, unlike G1, which reads the configured aggregation interval.
        return TrafficGrain.THREE.periodInMinutes();
    }

    static {
        // Hands the empty field metadata, the parent class and a prototype instance to OpenJPA's
        // registry when the class loads; the prototype serves as the factory through
        // pcNewInstance.
        PCRegistry.register(
                (patternSubnetServiceG3Class != null ? patternSubnetServiceG3Class
                        : (patternSubnetServiceG3Class = classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetServiceG3"))),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
                "PatternSubnetServiceG3", new PatternSubnetServiceG3());
    }

    public int pcGetEnhancementContractVersion() {
        // Fixed contract number, the same in each sibling entity class shown.
        return 1674154;
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so field initializers
     * and the static block can call this without declaring a checked exception.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException localClassNotFoundException) {
            throw new NoClassDefFoundError(
                    localClassNotFoundException.getMessage());
        }
    }

    @Override
    protected void pcClearFields() {
        super.pcClearFields();
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager paramStateManager,
            Object paramObject, boolean paramBoolean) {
        PatternSubnetServiceG3 localPatternSubnetServiceG3 = new PatternSubnetServiceG3();
        if (paramBoolean) {
            localPatternSubnetServiceG3.pcClearFields();
        }
        localPatternSubnetServiceG3.pcStateManager = paramStateManager;
        localPatternSubnetServiceG3.pcCopyKeyFieldsFromObjectId(paramObject);
        return localPatternSubnetServiceG3;
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager paramStateManager,
            boolean paramBoolean) {
        PatternSubnetServiceG3 localPatternSubnetServiceG3 = new PatternSubnetServiceG3();
        if (paramBoolean) {
            localPatternSubnetServiceG3.pcClearFields();
        }
        localPatternSubnetServiceG3.pcStateManager = paramStateManager;
        return localPatternSubnetServiceG3;
    }

    protected static int pcGetManagedFieldCount() {
        // Adds zero because this class declares no managed fields of its own.
        return 0 + PatternSubnetService.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int paramInt) {
        // Moves the absolute index into this class's range: with, say, 3 inherited fields, index 2
        // gives -1 and goes to the parent, while index 3 gives 0 and throws below.
        int i = paramInt - pcInheritedFieldCount;
        if (i < 0) {
            super.pcReplaceField(paramInt);
            return;
        }
        // With no own fields there are no case labels, so every index at or above the inherited
        // count throws.
        switch (i) {
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcReplaceFields(int[] paramArrayOfInt) {
        // Handles indexes in array order; an empty array does nothing, and a bad index throws
        // after the earlier fields were already replaced.
        for (int i = 0; i < paramArrayOfInt.length; i++) {
            pcReplaceField(paramArrayOfInt[i]);
        }
    }

    @Override
    public void pcProvideField(int paramInt) {
        // Uses the same index routing as pcReplaceField.
        int i = paramInt - pcInheritedFieldCount;
        if (i < 0) {
            super.pcProvideField(paramInt);
            return;
        }
        switch (i) {
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcProvideFields(int[] paramArrayOfInt) {
        for (int i = 0; i < paramArrayOfInt.length; i++) {
            pcProvideField(paramArrayOfInt[i]);
        }
    }

    protected void pcCopyField(PatternSubnetServiceG3 paramPatternSubnetServiceG3,
            int paramInt) {
        int i = paramInt - pcInheritedFieldCount;
        if (i < 0) {
            super.pcCopyField(paramPatternSubnetServiceG3, paramInt);
            return;
        }
        switch (i) {
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void pcCopyFields(Object paramObject, int[] paramArrayOfInt) {
        // An argument of another type fails here with ClassCastException before any check runs.
        PatternSubnetServiceG3 ptrn = (PatternSubnetServiceG3) paramObject;
        // Both instances must share one StateManager and it must not be null, so two unmanaged
        // instances pass this check but fail the next.
        if (ptrn.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < paramArrayOfInt.length; i++) {
            pcCopyField(ptrn, paramArrayOfInt[i]);
        }
    }

    @Override
    public Class pcGetIDOwningClass() {
        // Returns the cached Class, filling the cache on the first call.
        return patternSubnetServiceG3Class != null ? patternSubnetServiceG3Class
                : (patternSubnetServiceG3Class = classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetServiceG3"));
    }

    private void writeObject(ObjectOutputStream paramObjectOutputStream)
            throws IOException {
        // Read before the write, so the reset afterwards depends on the state at the start of
        // serialization.
        boolean bool = pcSerializing();
        paramObjectOutputStream.defaultWriteObject();
        if (bool) {
            // Clears the detached state only after the fields are written, and only when
            // pcSerializing returned true.
            pcSetDetachedState(null);
        }
    }

    private void readObject(ObjectInputStream paramObjectInputStream)
            throws IOException, ClassNotFoundException {
        // Marks the instance as deserialized before its fields are read back.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        paramObjectInputStream.defaultReadObject();
    }
}
