/*
 * JPA entity for rows of device.monitor_group, holding a generated id and a name, with named
 * queries that list all groups or find one by name or by id. It implements OpenJPA's
 * PersistenceCapable contract directly. Every public getter and setter goes through a static pc
 * accessor, which talks to the attached StateManager when one is set and touches the field
 * directly otherwise. The StateManager reads and writes fields by index (0 id, 1 name) through
 * pcProvideField and pcReplaceField. The static block registers the field names, types and a
 * prototype instance with PCRegistry when the class loads.
 */
package rs.zendenix.icmynet.model.device;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.model.common.CoreEntity;

@Entity
@Table(schema = "device", name = "monitor_group")
@NamedQueries({@NamedQuery(name = "MonitorGroup.findAllMonitorGroups", query = "select distinct g from MonitorGroup g"),
@NamedQuery(name = "MonitorGroup.findMonitorGroupByName", query = "select g from MonitorGroup g where g.name = :name"),
@NamedQuery(name = "MonitorGroup.findMonitorGroupById", query = "select g from MonitorGroup g where g.idMonitorGroup = :id")})
public class MonitorGroup implements Serializable, CoreEntity, PersistenceCapable {
	
	  private static final long serialVersionUID = 1L;
	  // Filled from the database identity column on insert; pcCopyKeyFieldsFromObjectId can also
	  // set it from a LongId.
	  @Id
	  @GeneratedValue(strategy=GenerationType.IDENTITY)
	  @Column(name = "id_monitor_group")
	  private Long idMonitorGroup;

	  private String name;

	  @Override
	  public Long getId() {
	    return pcGetidMonitorGroup(this);
	  }

	  @Override
	  public void setId(Long id) {
	    pcSetidMonitorGroup(this, id);
	  }

	  public String getName() {
	    return pcGetname(this);
	  }

	  public void setName(String name) {
	    pcSetname(this, name);
	  }

	public int pcGetEnhancementContractVersion()
	  {
		return 1674154;
	  }

	  // Turns a missing class into NoClassDefFoundError, an unchecked error, so the static field
	  // initializers that call it need no try block.
	  static Class classForName(String className)
	  {
	    try
	    {
	      return Class.forName(className);
	    }
	    catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(
	        e.getMessage());
	    }
	  }
	  
	  // Called by pcNewInstance when clearFields is true, leaving both managed fields null.
	  protected void pcClearFields()
	  {
	    this.idMonitorGroup = null;
	    this.name = null;
	  }
	  
	  // Creates a blank instance owned by the given StateManager and copies the id out of oid,
	  // which must be a LongId or the cast in pcCopyKeyFieldsFromObjectId throws.
	  public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields)
	  {
	    MonitorGroup group = new MonitorGroup();
	    if (clearFields) {
	      group.pcClearFields();
	    }
	    group.pcStateManager = stateManager;
	    group.pcCopyKeyFieldsFromObjectId(oid);
	    return group;
	  }
	  
	  public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields)
	  {
	    MonitorGroup group = new MonitorGroup();
	    if (clearFields) {
	      group.pcClearFields();
	    }
	    group.pcStateManager = stateManager;
	    return group;
	  }
	  
	  // Must match the length of pcFieldNames and the cases handled by the index switches below.
	  protected static int pcGetManagedFieldCount()
	  {
	    return 2;
	  }
	  
	  // Pulls a fresh value from the StateManager into one field. The absolute index is shifted by
	  // pcInheritedFieldCount, which nothing here assigns, so it stays 0. Index 1 selects name;
	  // index 2 or a negative index throws IllegalArgumentException.
	  public void pcReplaceField(int index) {
	    int i = index - pcInheritedFieldCount;
	    if (i < 0)
	    {
	      throw new IllegalArgumentException();
	    }
	    switch (i) {
	    case 0: 
	      this.idMonitorGroup = ((Long)this.pcStateManager.replaceObjectField(
	        this, index)); break;
	      
	    case 1:  this.name = this.pcStateManager.replaceStringField(this, index); 
	    
	    	break;
	    
	    default: 
	      throw new IllegalArgumentException();
	    }
	  }
	  
	  public void pcReplaceFields(int[] indices)
	  {
	    for (int i = 0; i < indices.length; i++) {
	      pcReplaceField(indices[i]);
	    }
	  }
	  
	  // The reverse of pcReplaceField: hands the field's current value to the StateManager, using
	  // the same index mapping.
	  public void pcProvideField(int index)
	  {
	    int i = index - pcInheritedFieldCount;
	    if (i < 0)
	    {
	      throw new IllegalArgumentException();
	    }
	    switch (i) {
	    case 0: 
	      this.pcStateManager.providedObjectField(this, index, this.idMonitorGroup);
	      break;
	    
	    case 1: 
	      this.pcStateManager.providedStringField(this, index, this.name);
	      break;
	      
	    default: 
	      throw new IllegalArgumentException();
	    }
	  }
	  
	  public void pcProvideFields(int[] indices) { 
	    for (int i = 0; i < indices.length; i++) {
	      pcProvideField(indices[i]);
	    }
	  }
	  
	  protected void pcCopyField(MonitorGroup other, int index) {
	    int i = index - pcInheritedFieldCount;
	    if (i < 0)
	    {
	      throw new IllegalArgumentException();
	    }
	    switch (i) {
	    case 0: 
	      this.idMonitorGroup = other.idMonitorGroup;
	      break;
	    
	    case 1: 
	      this.name = other.name;
	      break;
	      
	    default: 
	      throw new IllegalArgumentException();
	    }
	  }
	  
	  // Both instances must share one non-null StateManager. If both are unmanaged, the first
	  // check passes and IllegalStateException follows.
	  public void pcCopyFields(Object source, int[] indices) {
	    MonitorGroup other = (MonitorGroup)source;
	    if (other.pcStateManager != this.pcStateManager)
	    {
	      throw new IllegalArgumentException();
	    }
	    if (this.pcStateManager == null)
	    {
	      throw new IllegalStateException();
	    }
	    for (int i = 0; i < indices.length; i++) {
	      pcCopyField(other, indices[i]);
	    }
	  }
	  public Object pcGetGenericContext()
	  {
	    if (this.pcStateManager == null) {
	      return null;
	    }
	    return this.pcStateManager.getGenericContext();
	  }
	  
	  public Object pcFetchObjectId()
	  {
	    if (this.pcStateManager == null) {
	      return null;
	    }
	    return this.pcStateManager.fetchObjectId();
	  }
	  
	  public boolean pcIsDeleted()
	  {
	    if (this.pcStateManager == null) {
	      return false;
	    }
	    return this.pcStateManager.isDeleted();
	  }
	  // Calls RedefinitionHelper.dirtyCheck on the StateManager before asking isDirty; an
	  // unmanaged instance reports false.
	  public boolean pcIsDirty() {
	    if (this.pcStateManager == null) {
	      return false;
	    }
	    StateManager s = this.pcStateManager;
	    RedefinitionHelper.dirtyCheck(s);
	    return this.pcStateManager.isDirty();
	  }
	  
	  public boolean pcIsNew()
	  {
	    if (this.pcStateManager == null) {
	      return false;
	    }
	    return this.pcStateManager.isNew();
	  }
	  
	  public boolean pcIsPersistent()
	  {
	    if (this.pcStateManager == null) {
	      return false;
	    }
	    return this.pcStateManager.isPersistent();
	  }
	  
	  public boolean pcIsTransactional()
	  {
	    if (this.pcStateManager == null) {
	      return false;
	    }
	    return this.pcStateManager.isTransactional();
	  }
	  
	  public boolean pcSerializing()
	  {
	    if (this.pcStateManager == null) {
	      return false;
	    }
	    return this.pcStateManager.serializing();
	  }
	  
	  public void pcDirty(String fieldName) {
	    if (this.pcStateManager == null) {
	      return;
	    }
	    this.pcStateManager.dirty(fieldName);
	  }
	  
	  public StateManager pcGetStateManager()
	  {
	    return this.pcStateManager;
	  }
	  
	  public Object pcGetVersion()
	  {
	    if (this.pcStateManager == null) {
	      return null;
	    }
	    return this.pcStateManager.getVersion();
	  }
	  
	  // An existing StateManager is asked for its replacement instead of being overwritten, so it
	  // takes part in the handover; an unmanaged instance simply takes the new one.
	  public void pcReplaceStateManager(StateManager stateManager)
	    throws SecurityException
	  {
	    if (this.pcStateManager != null) {
	      this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
	    } else
	      this.pcStateManager = stateManager;
	  }
	  
	  // This class never copies its key into an object id; both overloads throw InternalException.
	  public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid)
	  {
	    throw new InternalException();
	  }
	  public void pcCopyKeyFieldsToObjectId(Object oid) {
	    throw new InternalException();
	  }
	  
	  // Sends the LongId value to the consumer as field index 0 plus pcInheritedFieldCount, which
	  // is the id slot.
	  public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
	    LongId longId = (LongId)oid;
	    consumer.storeObjectField(0 + pcInheritedFieldCount, new Long(longId
	      .getId()));

	  }
	  
	  public void pcCopyKeyFieldsFromObjectId(Object oid)
	  {
	    LongId longId = (LongId)oid;
	    this.idMonitorGroup = new Long(longId
	      .getId());
	  }
	  
	  // The key is cast to String, so a key of any other type fails with ClassCastException; the
	  // Class object is looked up once and cached in monitorGroupClass.
	  public Object pcNewObjectIdInstance(Object key) {
	    return new LongId(monitorGroupClass != null ? monitorGroupClass : (monitorGroupClass = classForName("rs.zendenix.icmynet.model.device.MonitorGroup")), (String)key);
	  }
	  
	  @Override
	  public Object pcNewObjectIdInstance()
	  {
	    return new LongId(monitorGroupClass != null ? monitorGroupClass : (monitorGroupClass = classForName("rs.zendenix.icmynet.model.device.MonitorGroup")), this.idMonitorGroup);
	  }
	  
	  // Reports the access to the StateManager before reading the field, so a managed instance can
	  // load or track it; with no StateManager the field is returned as it is.
	  private static final Long pcGetidMonitorGroup(MonitorGroup group)
	  {
	    if (group.pcStateManager == null) {
	      return group.idMonitorGroup;
	    }
	    int i = pcInheritedFieldCount + 0;
	    group.pcStateManager.accessingField(i);
	    return group.idMonitorGroup;
	  }
	  
	  // With a StateManager the field is not assigned here; the old and new values go to
	  // settingObjectField, which decides how the change is applied.
	  private static final void pcSetidMonitorGroup(MonitorGroup group, Long id) {
	    if (group.pcStateManager == null) {
	      group.idMonitorGroup = id;
	      return;
	    }
	    group.pcStateManager.settingObjectField(group, pcInheritedFieldCount + 0, group.idMonitorGroup, id, 0);
	  }
	  
	  private static final String pcGetname(MonitorGroup group)
	  {
	    if (group.pcStateManager == null) {
	      return group.name;
	    }
	    int i = pcInheritedFieldCount + 1;
	    group.pcStateManager.accessingField(i);
	    return group.name;
	  }
	  
	  private static final void pcSetname(MonitorGroup group, String name) {
	    if (group.pcStateManager == null) {
	      group.name = name;
	      return;
	    }
	    group.pcStateManager.settingStringField(group, pcInheritedFieldCount + 1, group.name, name, 0);
	  }
	  
	  // With a StateManager, its answer is final. Otherwise, stored detached state other than
	  // DESERIALIZED, or a non-null id, means detached. Because pcisDetachedStateDefinitive
	  // returns false, an unmanaged group with a null id and no detached state yields null,
	  // meaning unknown.
	  public Boolean pcIsDetached()
	  {
	    if (this.pcStateManager != null) {
	      if (this.pcStateManager.isDetached())
	        return Boolean.TRUE;
	      return Boolean.FALSE;
	    }if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
	    {
	      return Boolean.TRUE;
	    }
	    if (this.idMonitorGroup != null) {
	      return Boolean.TRUE;
	    }
	    if (!pcisDetachedStateDefinitive()) {
	      return null;
	    }
	    if (pcGetDetachedState() == null) {
	      return Boolean.FALSE;
	    }
	    return null;
	  }
	  
	  private boolean pcisDetachedStateDefinitive() {
	    return false;
	  }
	  
	  public MonitorGroup() {
	  }
	  
	  private static int pcInheritedFieldCount;
	  static Class longClass;
	  static Class stringClass;
	  static Class monitorGroupClass;
	  // Array positions are the field indexes used throughout, so names, types and flags must stay
	  // aligned with the switch cases.
	  private static String[] pcFieldNames = { "idMonitorGroup", "name" };
	  private static Class[] pcFieldTypes = { longClass != null ? longClass : (longClass = classForName("java.lang.Long")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) };
	  
	  private static byte[] pcFieldFlags = { 26, 26 };
	  private static Class pcPCSuperclass;
	  // Both fields are transient, so default serialization never writes them.
	  protected transient StateManager pcStateManager;
	  private transient Object pcDetachedState;
	  
	  // Static initializers run in textual order, so the arrays above are already filled when this
	  // block registers them.
	  static
	  {
	    PCRegistry.register((monitorGroupClass != null ? monitorGroupClass : (monitorGroupClass = classForName("rs.zendenix.icmynet.model.device.MonitorGroup"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "MonitorGroup", new MonitorGroup());
	  }
	  
	  // Reads the serializing flag before defaultWriteObject and clears the detached state
	  // afterward, but only when the StateManager reported serializing.
	  private void writeObject(ObjectOutputStream out) throws IOException
	  {
	    boolean serializing = pcSerializing();
	    out.defaultWriteObject();
	    if (serializing)
	      pcSetDetachedState(null);
	  }
	public Object pcGetDetachedState()
	  {
	    return this.pcDetachedState;
	  }
	  
	  public void pcSetDetachedState(Object detachedState)
	  {
	    this.pcDetachedState = detachedState;
	  }
	  
	  // Marks the object as DESERIALIZED before its fields are read; pcIsDetached then falls back
	  // to the id for such an object.
	  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	  {
	    pcSetDetachedState(PersistenceCapable.DESERIALIZED);
	    in.defaultReadObject();
	  }
}
