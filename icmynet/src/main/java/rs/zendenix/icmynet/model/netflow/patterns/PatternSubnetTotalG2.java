/*
 * Maps per-subnet, per-pattern traffic totals to table netflow.pattern_subnet_total_g2, and the
 * only rule it adds is a fixed duration. It persists no fields of its own, so each field index
 * that OpenJPA's state manager passes is either handed to PatternSubnetTotal or rejected. Class
 * loading registers the type with PCRegistry through a nested holder. The private serialization
 * hooks set or clear the detached-state marker.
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
 * A total traffic per subnet per traffic pattern aggregated by the second traffic grain.
 */
@Entity
@Table(schema="netflow", name="pattern_subnet_total_g2")
public class PatternSubnetTotalG2 extends PatternSubnetTotal implements PersistenceCapable
{
	private static final long serialVersionUID = 1L;

  @Override
	public int getDuration() {
	  // Unlike G1, this does not depend on configuration; it always reports the TWO grain's
	  // period.
	  return TrafficGrain.TWO.periodInMinutes();
  }
  
  /*
   * Source-generated field manipulation aspect
   */
  @Override
  public void pcProvideField(int fieldIndex) {
    // A negative difference means the index belongs to an inherited field. For example, with 11
    // parent fields, index 10 is delegated.
    if (fieldIndex - PatternSubnetTotalG2.pcInheritedFieldCount < 0) {
      super.pcProvideField (fieldIndex);
      return;
    }
    // No own fields exist, so index 11 in that example, or anything higher, throws
    // IllegalArgumentException.
    switch (fieldIndex - PatternSubnetTotalG2.pcInheritedFieldCount) {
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
    if (fieldIndex - PatternSubnetTotalG2.pcInheritedFieldCount < 0) {
      super.pcReplaceField (fieldIndex);
      return;
    }
    switch (fieldIndex - PatternSubnetTotalG2.pcInheritedFieldCount) {
      default: throw new IllegalArgumentException();
    }
  }
  
  @Override
  public void pcReplaceFields(int[] fields) {
    for (int i = 0; i < fields.length; i++) {
      pcReplaceField (fields[i]);
    }
  }
  
  protected void pcCopyField(PatternSubnetTotalG2 inst, int fieldIndex) {
    if (fieldIndex - PatternSubnetTotalG2.pcInheritedFieldCount < 0) {
      super.pcCopyField (inst, fieldIndex);
      return;
    }
    switch (fieldIndex - PatternSubnetTotalG2.pcInheritedFieldCount) {
      default: throw new IllegalArgumentException();
    }
  }
  
  @Override
  public void pcCopyFields(Object inst, int[] fields) {
    PatternSubnetTotalG2 other = (PatternSubnetTotalG2)inst;
    // Both instances must share one state manager, and it must not be null. Otherwise the copy is
    // refused before any field moves.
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
    return (PatternSubnetTotalG2.patternSubnetTotalG2Class != null) ? PatternSubnetTotalG2.patternSubnetTotalG2Class : 
      (PatternSubnetTotalG2.patternSubnetTotalG2Class = PatternSubnetTotalG2.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG2")); }
  
  /**
   * Initialized before any field hook can run and never reassigned. It is the parent's field
   * count, which separates delegated indices from rejected ones.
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
      // ClassNotFoundException is rethrown as NoClassDefFoundError, so class-initialization code
      // needs no checked handling.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  /*
   * Registers the class with the OpenJPA registry.
   */
  private static class PCEnhancementContractInitializer {
    static {
      // Executes once, the first time initialize() is called. It creates a prototype instance
      // while the outer class is still initializing, which Java permits on the same thread.
      PCRegistry.register (
        (PatternSubnetTotalG2.patternSubnetTotalG2Class != null) ? PatternSubnetTotalG2.patternSubnetTotalG2Class : 
          (PatternSubnetTotalG2.patternSubnetTotalG2Class = PatternSubnetTotalG2.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotalG2")),
        PatternSubnetTotalG2.pcFieldNames,
        PatternSubnetTotalG2.pcFieldTypes,
        PatternSubnetTotalG2.pcFieldFlags,
        (PatternSubnetTotalG2.pcPCSuperclass != null) ? PatternSubnetTotalG2.pcPCSuperclass : 
          (PatternSubnetTotalG2.pcPCSuperclass = PatternSubnetTotalG2.classForName("rs.zendenix.icmynet.model.netflow.patterns.PatternSubnetTotal")),
        "PatternSubnetTotalG2",
        new PatternSubnetTotalG2 ()
      );
    }
  
    static void initialize() { }
  }
	
	private static java.lang.Class patternSubnetTotalG2Class;
  
  /**
   * These must precede the static block at the end of the field list. Otherwise registration would
   * read them before they are assigned and pass nulls.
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
    PatternSubnetTotalG2 result = new PatternSubnetTotalG2 ();
    if (clear) {
      result.pcClearFields ();
    }
    result.pcStateManager = sm;
    // The object id is applied only in this overload, after the state manager is attached.
    result.pcCopyKeyFieldsFromObjectId (oid);
    return result;
  }
  
  @Override
  public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
    PatternSubnetTotalG2 result = new PatternSubnetTotalG2 ();
    if (clear) {
      result.pcClearFields ();
    }
    result.pcStateManager = sm;
    return result;
  }
  
  private void writeObject(ObjectOutputStream out) throws IOException {
  // Serialization status is read first, and the detached state is reset to null only after
  // defaultWriteObject completes and only if that status was true.
  boolean serializing = pcSerializing();
      out.defaultWriteObject();
      if (serializing) {
      pcSetDetachedState(null);
            }
      }

    private void readObject(ObjectInputStream in) throws IOException, java.lang.ClassNotFoundException {
    // Flags the instance as deserialized before the stream restores its fields.
    pcSetDetachedState(PersistenceCapable.DESERIALIZED);
    in.defaultReadObject();
    } 

}
