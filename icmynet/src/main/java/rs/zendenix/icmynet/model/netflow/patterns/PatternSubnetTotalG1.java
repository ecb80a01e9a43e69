/*
 * Maps per-subnet, per-pattern traffic totals to table netflow.pattern_subnet_total_g1, adding
 * only a duration rule to the parent type. The class persists no fields of its own, so the field
 * hooks that OpenJPA's state manager calls pass inherited indices to the parent and reject the
 * rest. Loading the class registers it with PCRegistry through a nested holder class. The
 * serialization hooks adjust the detached-state marker around Java serialization.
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

/**
 * A total traffic per subnet per traffic pattern aggregated by the first traffic grain.
 */
@Entity
@Table(schema="netflow", name="pattern_subnet_total_g1")
public class PatternSubnetTotalG1 extends PatternSubnetTotal implements PersistenceCapable
{
	private static final long serialVersionUID = 1L;

  /**
   * Reads the configured aggregation interval on every call. Exactly 5 selects the ONE_FIVE grain,
   * and any other value, such as 1 or 10, selects ONE_ONE.
   */
  @Override
	public int getDuration() {
		return AggregationIntervalConfigurationProvider.getInstance().getAggregationInterval() == 5 ? TrafficGrain.ONE_FIVE.periodInMinutes() : TrafficGrain.ONE_ONE.periodInMinutes();
  }
  
  /*
   * Source-generated field manipulation aspect
   */
  @Override
  public void pcProvideField(int fieldIndex) {
    // Indices count across the whole hierarchy. With N inherited fields, index N-1 gives a
    // negative difference and goes to the parent, while index N falls through to the switch.
    if (fieldIndex - PatternSubnetTotalG1.pcInheritedFieldCount < 0) {
      super.pcProvideField (fieldIndex);
      return;
    }
    // The switch has only a default because no fields are declared here, so any index at or above
    // the inherited count throws IllegalArgumentException.
    switch (fieldIndex - PatternSubnetTotalG1.pcInheritedFieldCount) {
      default: throw new IllegalArgumentException();
    }
  }
  
  @Override
  public void pcProvideFields(int[] fields) {
    for (int i = 0; i < fields.length; i++) {
      pcProvideField (fields[i]);
    }
  }
  
  @Override
  public void pcReplaceField(int fieldIndex) {
    if (fieldIndex - PatternSubnetTotalG1.pcInheritedFieldCount < 0) {
      super.pcReplaceField (fieldIndex );
      return;
    }
    switch (fieldIndex - PatternSubnetTotalG1.pcInheritedFieldCount) {
      default: throw new IllegalArgumentException();
    }
  }
  
  @Override
  public void pcReplaceFields(int[] fields) {
    for (int i = 0; i < fields.length; i++) {
      pcReplaceField (fields[i]);
    }
  }
  
  protected void pcCopyField(PatternSubnetTotalG1 inst, int fieldIndex) {
    if (fieldIndex - PatternSubnetTotalG1.pcInheritedFieldCount < 0) {
      super.pcCopyField (inst, fieldIndex);
      return;
    }
    switch (fieldIndex - PatternSubnetTotalG1.pcInheritedFieldCount) {
      default: throw new IllegalArgumentException();
    }
  }
  
  @Override
  public void pcCopyFields(Object inst, int[] fields) {
    PatternSubnetTotalG1 other = (PatternSubnetTotalG1)inst;
    // Copying is allowed only between instances held by the same, non-null state manager. An
    // argument that is not a G1 instance fails earlier with ClassCastException.
    if (other.pcStateManager != pcStateManager) throw new IllegalArgumentException();
    if (pcStateManager == null) throw new IllegalStateException();
    for (int i = 0; i < fields.length; i++) pcCopyField(other,fields[i]);
  }
  
  @Override
  protected void pcClearFields() {
    super.pcClearFields();
  }
  
  @Override
  public int pcGetEnhancementContractVersion() {
    // Fixed contract number reported to OpenJPA. The G2 and G3 classes return the same value.
    return 1674154;
  }
  
  /*
   * Persistence methods
   */
  @Override
  public java.lang.Class pcGetIDOwningClass() {
    return (PatternSubnetTotalG1.patternSubnetTotalG1Class != null) ? PatternSubnetTotalG1.patternSubnetTotalG1Class : 
      (PatternSubnetTotalG1.patternSubnetTotalG1Class = PatternSubnetTotalG1.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG1")); }
  
  /**
   * Set during class initialization from the parent's count. It is the boundary that the provide,
   * replace and copy hooks use to split indices.
   */
  private static int pcInheritedFieldCount =  PatternSubnetTotal.pcGetManagedFieldCount ();

	protected static int pcGetManagedFieldCount() {
	  
	  return 0 +
	    PatternSubnetTotal.pcGetManagedFieldCount();
	}
  
  static Class classForName(java.lang.String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex) {
      // Turns the checked exception into an Error, so static initializers can call this without a
      // try block.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /*
   * Registers the class with the OpenJPA registry.
   */
  private static class PCEnhancementContractInitializer {
    static {
      // Runs once, when initialize() first touches the holder class. It hands OpenJPA this class,
      // its empty metadata arrays, its persistent parent and a prototype instance.
      PCRegistry.register (
        (PatternSubnetTotalG1.patternSubnetTotalG1Class != null) ? PatternSubnetTotalG1.patternSubnetTotalG1Class : 
          (PatternSubnetTotalG1.patternSubnetTotalG1Class = PatternSubnetTotalG1.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG1")),
        PatternSubnetTotalG1.pcFieldNames,
        PatternSubnetTotalG1.pcFieldTypes,
        PatternSubnetTotalG1.pcFieldFlags,
        (PatternSubnetTotalG1.pcPCSuperclass != null) ? PatternSubnetTotalG1.pcPCSuperclass : 
          (PatternSubnetTotalG1.pcPCSuperclass = PatternSubnetTotalG1.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal")),
        "PatternSubnetTotalG1",
        new PatternSubnetTotalG1 ()
      );
    }
  
    static void initialize() { }
  }
  
  private static java.lang.Class patternSubnetTotalG1Class;
  
  /**
   * These arrays must be initialized before the static block below, which triggers registration.
   * Static initializers run in textual order, so placing them after that block would register
   * nulls.
   */
  private static java.lang.String[] pcFieldNames = new String[0];
  
  private static java.lang.Class[] pcFieldTypes = new Class[0];
  
  private static byte[] pcFieldFlags = new byte[0];
  
  private static java.lang.Class pcPCSuperclass;

  static {
    PCEnhancementContractInitializer.initialize();
  }
  
  @Override
  public PersistenceCapable pcNewInstance(StateManager sm, java.lang.Object oid, boolean 
    clear) {
    PatternSubnetTotalG1 result = new PatternSubnetTotalG1 ();
    if (clear) {
      result.pcClearFields ();
    }
    result.pcStateManager = sm;
    // Key values are copied from oid only after the manager is attached. The two-argument overload
    // below skips this step.
    result.pcCopyKeyFieldsFromObjectId (oid);
    return result;
  }
  
  @Override
  public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
    PatternSubnetTotalG1 result = new PatternSubnetTotalG1 ();
    if (clear) {
      result.pcClearFields ();
    }
    result.pcStateManager = sm;
    return result;
  }
  
  private void writeObject(ObjectOutputStream out) throws IOException {
  // The flag is captured before defaultWriteObject. Only when it is true is the detached state
  // cleared, and only after the stream has been written.
  boolean serializing = pcSerializing();
      out.defaultWriteObject();
      if (serializing) {
      pcSetDetachedState(null);
            }
      }

    private void readObject(ObjectInputStream in) throws IOException, java.lang.ClassNotFoundException {
    pcSetDetachedState(PersistenceCapable.DESERIALIZED);
    in.defaultReadObject();
    } 

}
