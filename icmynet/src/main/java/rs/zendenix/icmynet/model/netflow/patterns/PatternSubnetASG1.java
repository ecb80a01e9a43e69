/*
 * Maps pattern rows for subnet and AS traffic to the netflow.pattern_subnet_as_g1 table, taking
 * every mapped column from PatternSubnetAS and adding no persistent field of its own. getDuration
 * picks the grain length from the configured aggregation interval. The remaining methods fulfil
 * OpenJPA's PersistenceCapable contract. The static initializer registers the class with
 * PCRegistry when it loads. Per-field access by index is passed up to the superclass, and any
 * index past the inherited range is rejected.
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
import rs.zendenix.icmynet.model.netflow.configuration.AggregationIntervalConfigurationProvider;

@Entity
@Table(schema = "netflow", name = "pattern_subnet_as_g1")
public class PatternSubnetASG1 extends PatternSubnetAS
        implements PersistenceCapable {
    private static final long serialVersionUID = 1L;

    /**
     * The superclass's managed-field count, read once at class load, marks where this class's own
     * indexes would begin; this class has none.
     */
    private static int pcInheritedFieldCount = PatternSubnetAS
            .pcGetManagedFieldCount();
    private static String[] pcFieldNames = new java.lang.String[] {};
    private static Class[] pcFieldTypes = new java.lang.Class[] {};
    private static byte[] pcFieldFlags = new byte[] {};
    private static java.lang.Class pcPCSuperclass = (PatternSubnetASG1.patternSubnetASClass != null) ? PatternSubnetASG1.patternSubnetASClass :
            (patternSubnetASClass = PatternSubnetASG1.class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetAS")); // OpenJPA Enhanced
    static Class patternSubnetASClass; // OpenJPA Enhanced
    static Class patternSubnetASG1Class; // OpenJPA Enhanced

    @Override
    public int getDuration() {
        // A configured interval of 5 selects the ONE_FIVE grain, and any other value, such as 1,
        // falls back to ONE_ONE; the setting is read again on each call.
        if(AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5) {
            return TrafficGrain.ONE_FIVE.periodInMinutes();
        } else {
            return TrafficGrain.ONE_ONE.periodInMinutes();
        }
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    static {
        // Runs once at class load and hands PCRegistry the class, its empty field metadata, its
        // superclass, its alias and a prototype instance.
        PCRegistry.register((patternSubnetASG1Class != null) ? patternSubnetASG1Class :
                (patternSubnetASG1Class = PatternSubnetASG1.class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetASG1")),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PatternSubnetASG1",
                new PatternSubnetASG1());
    }
    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError, so static initializers
     * can call this without declaring the checked exception.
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
        PatternSubnetASG1 pc = new PatternSubnetASG1();
        if (clear)
            pc.pcClearFields();
        pc.pcStateManager = sm;
        // Key fields are filled from the object id only after the state manager is attached; the
        // two-argument overload does no such copy.
        pc.pcCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    @Override
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        PatternSubnetASG1 pc = new PatternSubnetASG1();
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
        // No own fields means only indexes below pcInheritedFieldCount are valid: with 3 inherited
        // fields, index 2 goes to the superclass and index 3 throws IllegalArgumentException.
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
        for (int i = 0; i < indexes.length; i++)
            pcProvideField(indexes[i]);
    }

    protected void pcCopyField(PatternSubnetASG1 f, int index) {
        if (index - pcInheritedFieldCount >= 0)
            throw new IllegalArgumentException();
        else
            super.pcCopyField(f, index);
    }

    @Override
    public void pcCopyFields(Object f, int[] indexes) {
        // An argument of another type fails the cast with ClassCastException; if both objects lack
        // a state manager, the first check passes and the second throws IllegalStateException.
        PatternSubnetASG1 c = (PatternSubnetASG1) f;
        if (c.pcStateManager != this.pcStateManager)
            throw new IllegalArgumentException();

        if (this.pcStateManager == null)
            throw new IllegalStateException();

        for (int i = 0; i < indexes.length; i++)
            pcCopyField(c, indexes[i]);
    }

    @Override
    public Class pcGetIDOwningClass() {
        return (patternSubnetASG1Class != null) ? patternSubnetASG1Class :
                (patternSubnetASG1Class = PatternSubnetASG1.class$("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetASG1")); // OpenJPA Enhanced
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The flag is captured before the fields are written, and the detached state is cleared
        // only when it was set.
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
