/*
 * Maps pattern rows for subnet and AS traffic to the netflow.pattern_subnet_as_g3 table, with all
 * columns inherited from PatternSubnetAS and none added. getDuration returns the fixed THREE
 * grain. The other methods implement OpenJPA's PersistenceCapable contract: the static initializer
 * registers the class with PCRegistry, and field access by index is sent to the superclass, with
 * any index past the inherited range refused.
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
@Table(schema = "netflow", name = "pattern_subnet_as_g3")
public class PatternSubnetASG3 extends PatternSubnetAS
        implements PersistenceCapable {
    private static final long serialVersionUID = 1L;

    /**
     * Boundary for index checks, read once at load: indexes below it are inherited, and none above
     * it are valid here.
     */
    private static int pcInheritedFieldCount = PatternSubnetAS
            .pcGetManagedFieldCount();
    private static String[] pcFieldNames = new java.lang.String[] {};
    private static Class[] pcFieldTypes = new java.lang.Class[] {};
    private static byte[] pcFieldFlags = new byte[] {};
    private static java.lang.Class pcPCSuperclass = (PatternSubnetASG3.patternSubnetASClass != null) ? PatternSubnetASG3.patternSubnetASClass :
            (patternSubnetASClass = PatternSubnetASG3.class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetAS")); // OpenJPA Enhanced
    static Class patternSubnetASClass; // OpenJPA Enhanced
    static Class patternSubnetASG3Class; // OpenJPA Enhanced

    @Override
    public int getDuration() {
        // Fixed at the THREE grain; no configuration is consulted.
        return TrafficGrain.THREE.periodInMinutes();
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    static {
        // Executed once when the class loads, registering empty field metadata, the superclass,
        // the alias and a prototype used for pcNewInstance.
        PCRegistry.register((patternSubnetASG3Class != null) ? patternSubnetASG3Class :
                (patternSubnetASG3Class = PatternSubnetASG3.class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetASG3")),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PatternSubnetASG3",
                new PatternSubnetASG3());
    }
    /**
     * Converts a failed lookup by name into NoClassDefFoundError so the static initializers need
     * no checked-exception handling.
     */
    static Class class$(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    @Override
    protected void pcClearFields() {
        super.pcClearFields();
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
                                            boolean clear) {
        PatternSubnetASG3 pc = new PatternSubnetASG3();
        if (clear)
            pc.pcClearFields();
        pc.pcStateManager = sm;
        // Attaching the state manager comes first, then the key fields are loaded from the object
        // id; the overload without an id omits this copy.
        pc.pcCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        PatternSubnetASG3 pc = new PatternSubnetASG3();
        if (clear)
            pc.pcClearFields();
        pc.pcStateManager = sm;
        return pc;
    }

    protected static int pcGetManagedFieldCount() {
        return 0 + PatternSubnetAS.pcGetManagedFieldCount();
    }

    @Override
    public void pcReplaceField(int index) {
        // With, say, 2 inherited fields, index 1 reaches the superclass while index 2 or higher
        // throws IllegalArgumentException, since this class adds no fields.
        if (index - pcInheritedFieldCount >= 0)
            throw new IllegalArgumentException();
        else
            super.pcReplaceField(index);
    }

    @Override
    public void pcReplaceFields(int[] indexes) {
        for (int i = 0; i < indexes.length; i++)
            pcReplaceField(indexes[i]);
    }

    @Override
    public void pcProvideField(int index) {
        if (index - pcInheritedFieldCount >= 0)
            throw new IllegalArgumentException();
        else
            super.pcProvideField(index);
    }

    @Override
    public void pcProvideFields(int[] indexes) {
        // Each index goes through pcProvideField in turn, so the first invalid one aborts the
        // remaining indexes.
        for (int i = 0; i < indexes.length; i++)
            pcProvideField(indexes[i]);
    }

    protected void pcCopyField(PatternSubnetASG3 f, int index) {
        if (index - pcInheritedFieldCount >= 0)
            throw new IllegalArgumentException();
        else
            super.pcCopyField(f, index);
    }

    @Override
    public void pcCopyFields(Object f, int[] indexes) {
        // The source must be a PatternSubnetASG3 under this object's state manager; the manager
        // must also be non-null, checked after the equality test.
        PatternSubnetASG3 c = (PatternSubnetASG3) f;
        if (c.pcStateManager != this.pcStateManager)
            throw new IllegalArgumentException();

        if (this.pcStateManager == null)
            throw new IllegalStateException();

        for (int i = 0; i < indexes.length; i++)
            pcCopyField(c, indexes[i]);
    }

    @Override
    public Class pcGetIDOwningClass() {
        return (patternSubnetASG3Class != null) ? patternSubnetASG3Class :
                (patternSubnetASG3Class = PatternSubnetASG3.class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetASG3")); // OpenJPA Enhanced
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The flag is read before the default write, and the detached state is reset to null
        // afterward only when the flag was true.
        boolean pcFlag = this.pcSerializing();
        out.defaultWriteObject();
        if (pcFlag)
            this.pcSetDetachedState(null);
    }

    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }
}
