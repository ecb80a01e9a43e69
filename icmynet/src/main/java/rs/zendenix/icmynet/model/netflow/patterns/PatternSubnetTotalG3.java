/*
 * Maps per-subnet, per-pattern traffic totals to table netflow.pattern_subnet_total_g3 and fixes
 * its duration to the third grain. All persisted state belongs to the parent, so the field hooks
 * called by OpenJPA's state manager forward inherited indices and throw on others. A nested holder
 * registers the class with PCRegistry when the class loads. The custom serialization methods
 * maintain the detached-state marker.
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

/**
 * A total traffic per subnet per traffic pattern aggregated by the third traffic grain.
 */
@Entity
@Table(schema="netflow", name="pattern_subnet_total_g3")
public class PatternSubnetTotalG3 extends PatternSubnetTotal implements PersistenceCapable
{
	private static final long serialVersionUID = 1L;

  @Override
	public int getDuration() {
	  // Constant result, independent of the aggregation-interval configuration that G1 consults.
	  return TrafficGrain.THREE.periodInMinutes();
  }
  
  /*
   * Source-generated field manipulation aspect
   */
  @Override
  public void pcProvideField(int fieldIndex) {
    // Any index below the inherited count belongs to PatternSubnetTotal and is forwarded
    // unchanged.
    if (fieldIndex - PatternSubnetTotalG3.pcInheritedFieldCount < 0) {
      super.pcProvideField (fieldIndex);
      return;
    }
    // This class adds zero fields, so every index that reaches the switch is out of range and
    // throws IllegalArgumentException.
    switch (fieldIndex - PatternSubnetTotalG3.pcInheritedFieldCount) {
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
    if (fieldIndex - PatternSubnetTotalG3.pcInheritedFieldCount < 0) {
      super.pcReplaceField (fieldIndex);
      return;
    }
    switch (fieldIndex - PatternSubnetTotalG3.pcInheritedFieldCount) {
      default: throw new IllegalArgumentException();
    }
  }
  
  @Override
  public void pcReplaceFields(int[] fields) {
    for (int i = 0; i < fields.length; i++) {
      pcReplaceField (fields[i]);
    }
  }
  
  protected void pcCopyField(PatternSubnetTotalG3 inst, int fieldIndex) {
    if (fieldIndex - PatternSubnetTotalG3.pcInheritedFieldCount < 0) {
      super.pcCopyField (inst, fieldIndex);
      return;
    }
    switch (fieldIndex - PatternSubnetTotalG3.pcInheritedFieldCount) {
      default: throw new IllegalArgumentException();
    }
  }
  
  @Override
  public void pcCopyFields(Object inst, int[] fields) {
    PatternSubnetTotalG3 other = (PatternSubnetTotalG3)inst;
    // The other instance must be managed by this same state manager, and a missing manager raises
    // IllegalStateException instead.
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
    return 1674154;
  }
  
  /*
   * Persistence methods
   */
  @Override
  public java.lang.Class pcGetIDOwningClass() {
    return (PatternSubnetTotalG3.patternSubnetTotalG3Class != null) ? PatternSubnetTotalG3.patternSubnetTotalG3Class : 
      (PatternSubnetTotalG3.patternSubnetTotalG3Class = PatternSubnetTotalG3.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG3")); }
  
  /**
   * The parent's field count is captured once during class initialization. Indices from that value
   * upward are treated as this class's, and there are none.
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
      // Rethrowing as an Error lets the static registration code call this without catching a
      // checked exception.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /*
   * Registers the class with the OpenJPA registry.
   */
  private static class PCEnhancementContractInitializer {
    static {
      // Triggered once by initialize(). It registers this class with its empty field arrays, its
      // persistent parent and a new instance as prototype.
      PCRegistry.register (
        (PatternSubnetTotalG3.patternSubnetTotalG3Class != null) ? PatternSubnetTotalG3.patternSubnetTotalG3Class : 
          (PatternSubnetTotalG3.patternSubnetTotalG3Class = PatternSubnetTotalG3.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG3")),
        PatternSubnetTotalG3.pcFieldNames,
        PatternSubnetTotalG3.pcFieldTypes,
        PatternSubnetTotalG3.pcFieldFlags,
        (PatternSubnetTotalG3.pcPCSuperclass != null) ? PatternSubnetTotalG3.pcPCSuperclass : 
          (PatternSubnetTotalG3.pcPCSuperclass = PatternSubnetTotalG3.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal")),
        "PatternSubnetTotalG3",
        new PatternSubnetTotalG3 ()
      );
    }
  
    static void initialize() { }
  }
  
  private static java.lang.Class patternSubnetTotalG3Class;
  
  /**
   * Must be assigned before the static block that calls initialize(), because static initializers
   * run top to bottom and registration reads these arrays.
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
    PatternSubnetTotalG3 result = new PatternSubnetTotalG3 ();
    if (clear) {
      result.pcClearFields ();
    }
    result.pcStateManager = sm;
    // Only this overload copies key values from oid, and it does so after the state manager is
    // set.
    result.pcCopyKeyFieldsFromObjectId (oid);
    return result;
  }
  
  @Override
  public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
    PatternSubnetTotalG3 result = new PatternSubnetTotalG3 ();
    if (clear) {
      result.pcClearFields ();
    }
    result.pcStateManager = sm;
    return result;
  }
  
  private void writeObject(ObjectOutputStream out) throws IOException {
  // Captured before writing. When true, the detached state is cleared after the default fields
  // have been written.
  boolean serializing = pcSerializing();
      out.defaultWriteObject();
      if (serializing) {
      pcSetDetachedState(null);
            }
      }

    private void readObject(ObjectInputStream in) throws IOException, java.lang.ClassNotFoundException {
    // Sets the deserialized marker ahead of reading the default fields.
    pcSetDetachedState(PersistenceCapable.DESERIALIZED);
    in.defaultReadObject();
    } 

}
