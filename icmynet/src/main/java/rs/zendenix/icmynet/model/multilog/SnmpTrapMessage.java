/*
 * Persists a trap record to table trap_message in schema multilog as a JPA entity, and carries its
 * own OpenJPA persistence plumbing. The public getters and setters of the ten persistent fields
 * call static pcGet/pcSet helpers. Those helpers touch the field directly when no state manager is
 * attached, and otherwise report each read or write to the state manager so it can load lazy data
 * and track changes. The state manager moves values in and out by field index through
 * pcReplaceField, pcProvideField and pcCopyField, all keyed to the order of pcFieldNames. Fields
 * marked @Transient hold display data set by callers and are never seen by the persistence layer.
 * writeObject and readObject mark serialized copies so pcIsDetached can classify an instance that
 * has no state manager.
 */
package rs.zendenix.icmynet.model.multilog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.persistence.Persistent;
import org.apache.openjpa.persistence.jdbc.Strategy;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.common.Pair;

/**
 * The class carries the PersistenceCapable methods itself, so every read or write of a persistent
 * field made through the public accessors goes through the pcGet/pcSet helpers and, when attached,
 * the state manager.
 */
@Entity
@Table(name = "trap_message", schema = "multilog")
public class SnmpTrapMessage implements HasTime, HasEvents, Serializable, PersistenceCapable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until the row is inserted, because the database assigns the value.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
    @Column(name = "id")
	private Integer id;
	
    @Temporal(TemporalType.TIMESTAMP)
    private java.util.Date time;

    /**
     * Read and written through the named strategy class rather than default mapping, in column
     * "exporter".
     */
    @Persistent
    @Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
    @Column(name = "exporter")
    private IPAddress exporterAddress;

    /**
     * Index 8. String fields report writes through settingStringField rather than
     * settingObjectField.
     */
    @Column(name="trap_oid")
    private String trapOid;
    
    /**
     * Index 4, a String field handled like trapOid.
     */
    @Column(name = "message")
    private String message;
    
    /**
     * Index 5. The boxed type allows null, which pcClearFields assigns, so a missing value stays
     * distinct from zero.
     */
    @Column(name = "request_id")
    private Integer requestId;
    
    /**
     * Index 1, boxed like requestId.
     */
    @Column(name = "error_status")
    private Integer errorStatus;
    
    /**
     * Index 0, the first entry in pcFieldNames.
     */
    @Column(name = "error_index")
    private Integer errorIndex;
    
    /**
     * Index 6, a boxed Long.
     */
    @Column(name = "sysup_time")
    private Long sysupTime;
    
    /**
     * Removing a VarBinding from this list deletes its row. Persisting, merging or removing the
     * message cascades to its bindings. The list is only loaded on first access through the state
     * manager.
     */
    @OneToMany(mappedBy="owner", fetch=FetchType.LAZY,
    		cascade={CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REMOVE},
    		orphanRemoval=true)
    private java.util.List<VarBinding> varBindings;
    
    @Transient
    private String hostname;
    
    @Transient
    private String oidName;
    
    @Transient
    private String varBindingsNames;
    
    @Transient
    private AlarmSummary events;
    
    @Transient
    private List<Pair<String, String>> varBindingsAndDescription;
    

    @Transient
    private String oidNameDescription;
    
    
    

	public String getOidNameDescription() {
		return oidNameDescription;
	}

	public void setOidNameDescription(String oidNameDescription) {
		this.oidNameDescription = oidNameDescription;
	}

	public List<Pair<String, String>> getVarBindingsAndDescription() {
		return varBindingsAndDescription;
	}

	public void setVarBindingsAndDescription(List<Pair<String, String>> varBindingsAndDescription) {
		this.varBindingsAndDescription = varBindingsAndDescription;
	}

	/**
	 * On a managed instance this triggers accessingField for index 3 before the id is returned.
	 */
	public Integer getId() {
		return pcGetid(this);
	}

	public void setId(Integer id) {
		pcSetid(this, id);
	}

	/**
	 * The stored Date object itself is returned with no copy, so changes made to it in place do
	 * not pass through settingObjectField.
	 */
	public Date getTime() {
		return pcGettime(this);
	}
	
	public void setTime(Date time) {
		pcSettime(this, time);
	}

	public IPAddress getExporterAddress() {
		return pcGetexporterAddress(this);
	}

	public void setExporterAddress(IPAddress exporterAddress) {
		pcSetexporterAddress(this, exporterAddress);
	}
	
	/**
	 * Reading through pcGetvarBindings loads the lazy list when managed. A null list throws
	 * NullPointerException. An empty list yields an empty string. Each binding is followed by an
	 * HTML line break, for example two bindings give "a<br/>b<br/>".
	 */
	public String getVariableBindingString() {
		StringBuilder stringBuilder = new StringBuilder();
		
		// The cast is unchecked because pcGetvarBindings returns a raw List. If an element of
		// another type were present, the loop would throw ClassCastException on it.
		for(VarBinding vb : (List<VarBinding>) pcGetvarBindings(this)) {
			stringBuilder.append(vb.toString() + "<br/>");
		}
		
		return stringBuilder.toString();
	}
	
	/**
	 * Returns the list held in the field, not a copy, so callers edit the very collection that the
	 * cascade and orphanRemoval settings apply to.
	 */
	public List<VarBinding> getVarBindings() {
		return pcGetvarBindings(this);
	}

	/**
	 * Replaces the whole list reference. With mappedBy="owner", JPA writes the relation from each
	 * VarBinding's owner field, so each binding in the list must have its owner set to this
	 * message.
	 */
	public void setVarBindings(List<VarBinding> varBindings) {
		pcSetvarBindings(this, varBindings);
	}

	public void setMessage(String message) {
		pcSetmessage(this, message);
	}

	public String getMessage() {
		return pcGetmessage(this);
	}

	public Integer getRequestId() {
		return pcGetrequestId(this);
	}

	public void setRequestId(Integer requestId) {
		pcSetrequestId(this, requestId);
	}

	public Integer getErrorStatus() {
		return pcGeterrorStatus(this);
	}

	public void setErrorStatus(Integer errorStatus) {
		pcSeterrorStatus(this, errorStatus);
	}

	public Integer getErrorIndex() {
		return pcGeterrorIndex(this);
	}

	public void setErrorIndex(Integer errorIndex) {
		pcSeterrorIndex(this, errorIndex);
	}

	public Long getSysupTime() {
		return pcGetsysupTime(this);
	}

	public void setSysupTime(Long sysupTime) {
		pcSetsysupTime(this, sysupTime);
	}

	public String getTrapOid() {
		return pcGettrapOid(this);
	}

	public void setTrapOid(String trapOid) {
		pcSettrapOid(this, trapOid);
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getOidName() {
		return oidName;
	}

	public void setOidName(String oidName) {
		this.oidName = oidName;
	}

	public String getVarBindingsNames() {
		return varBindingsNames;
	}

	public void setVarBindingsNames(String varBindingsNames) {
		this.varBindingsNames = varBindingsNames;
	}

	public AlarmSummary getEvents() {
		return events;
	}

	public void setEvents(AlarmSummary events) {
		this.events = events;
	}


	    /**
	     * Zero inherited fields and a null persistent superclass: every managed field is declared
	     * in this class.
	     */
	    private static int pcInheritedFieldCount = 0;
	    /**
	     * Field indices come from this alphabetical order: errorIndex is 0 and varBindings is 9.
	     * The switches in pcReplaceField, pcProvideField and pcCopyField, the constants in the
	     * pcGet/pcSet helpers, pcFieldTypes, pcFieldFlags and pcGetManagedFieldCount must all
	     * change together when a persistent field is added or removed.
	     */
	    private static String[] pcFieldNames = new String[]{ "errorIndex", "errorStatus", "exporterAddress", "id", "message", "requestId", "sysupTime", "time", "trapOid", "varBindings" };
	    /**
	     * Entries match pcFieldNames position by position. Each ternary loads its class on first
	     * use and caches it in the static Class fields declared further down. Those fields have no
	     * initializer, so they still hold null while this array is built, and the ternary fills
	     * them then.
	     */
	    private static Class[] pcFieldTypes = new Class[]{ (SnmpTrapMessage.integerClass==null)?(SnmpTrapMessage.integerClass=classForName("java.lang.Integer")):SnmpTrapMessage.integerClass, (SnmpTrapMessage.integerClass==null)?(SnmpTrapMessage.integerClass=classForName("java.lang.Integer")):SnmpTrapMessage.integerClass, (SnmpTrapMessage.ipAddressClass==null)?(SnmpTrapMessage.ipAddressClass=classForName("rs.zendenix.icmynet.common.address.IPAddress")):SnmpTrapMessage.ipAddressClass, (SnmpTrapMessage.integerClass==null)?(SnmpTrapMessage.integerClass=classForName("java.lang.Integer")):SnmpTrapMessage.integerClass, (SnmpTrapMessage.stringClass==null)?(SnmpTrapMessage.stringClass=classForName("java.lang.String")):SnmpTrapMessage.stringClass, (SnmpTrapMessage.integerClass==null)?(SnmpTrapMessage.integerClass=classForName("java.lang.Integer")):SnmpTrapMessage.integerClass, (SnmpTrapMessage.longClass==null)?(SnmpTrapMessage.longClass=classForName("java.lang.Long")):SnmpTrapMessage.longClass, (SnmpTrapMessage.dateClass==null)?(SnmpTrapMessage.dateClass=classForName("java.util.Date")):SnmpTrapMessage.dateClass, (SnmpTrapMessage.stringClass==null)?(SnmpTrapMessage.stringClass=classForName("java.lang.String")):SnmpTrapMessage.stringClass, (SnmpTrapMessage.listClass==null)?(SnmpTrapMessage.listClass=classForName("java.util.List")):SnmpTrapMessage.listClass };
	    /**
	     * One flag byte per field, in pcFieldNames order. varBindings uses a different value from
	     * the other fields.
	     */
	    private static byte[] pcFieldFlags = new byte[]{ 26, 26, 26, 26, 26, 26, 26, 26, 26, 5 };
	    private static Class pcPCSuperclass = null;
	    
	    /**
	     * Not serialized. A deserialized copy always starts with no state manager and reads its
	     * fields directly.
	     */
	    protected transient StateManager pcStateManager;
	    /**
	     * These caches are filled lazily by the ternaries in pcFieldTypes, the static block and
	     * pcNewObjectIdInstance. After a class is loaded once, later uses skip Class.forName.
	     */
	    static Class integerClass;
	    static Class ipAddressClass;
	    static Class stringClass;
	    static Class longClass;
	    static Class dateClass;
	    static Class listClass;
	    /**
	     * Resolved first by the static registration block, then reused when object ids are built.
	     */
	    static Class snmpTrapMessageClass;
	    /**
	     * pcIsDetached reads this field. readObject sets it to DESERIALIZED, and writeObject sets
	     * it back to null after a detaching write.
	     */
	    private transient Object pcDetachedState;

	    // Registers the persistent field metadata of this class with OpenJPA
	    static {
	        // This block must stay below the metadata arrays. Static initializers run in text
	        // order, so moving it up would register null arrays. It also builds an instance, so
	        // the class needs a public no-argument constructor.
	        PCRegistry.register(snmpTrapMessageClass==null?(snmpTrapMessageClass=classForName("rs.zendenix.icmynet.model.multilog.SnmpTrapMessage")):snmpTrapMessageClass,
	                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "SnmpTrapMessage", new SnmpTrapMessage());
	    }

	    /**
	     * OpenJPA compares this value against the contract it expects. Leave it unchanged.
	     */
	    public int pcGetEnhancementContractVersion() {
	        return 1674154;
	    }
	    
	    /**
	     * Static initializers cannot throw checked exceptions, so a missing class becomes
	     * NoClassDefFoundError.
	     */
	    static Class classForName(String className) {
	        try {
	            return Class.forName(className);
	        }
	        catch(ClassNotFoundException exception) {
	            throw new NoClassDefFoundError(exception.getMessage());
	        }
	    }

	    /**
	     * Nulls all ten persistent fields. The display fields and the state manager keep their
	     * values.
	     */
	    protected void pcClearFields() {
	        this.errorIndex = null;
	        this.errorStatus = null;
	        this.exporterAddress = null;
	        this.id = null;
	        this.message = null;
	        this.requestId = null;
	        this.sysupTime = null;
	        this.time = null;
	        this.trapOid = null;
	        this.varBindings = null;
	    }

	    /**
	     * keysOnly clears every persistent field before the key is copied from the object id, so
	     * only id holds a value. The id must be an IntId.
	     */
	    public PersistenceCapable pcNewInstance(StateManager stateManager, Object id, boolean keysOnly) {
	        SnmpTrapMessage snmpTrapMessage = new SnmpTrapMessage();
	        if(keysOnly) {
	            snmpTrapMessage.pcClearFields();
	        }
	        
	        // The state manager is set before the key is copied. The single-argument
	        // pcCopyKeyFieldsFromObjectId writes this.id directly rather than through pcSetid, so
	        // no settingObjectField callback fires for the key.
	        snmpTrapMessage.pcStateManager = stateManager;
	        snmpTrapMessage.pcCopyKeyFieldsFromObjectId(id);
	        
	        return snmpTrapMessage;
	    }
	    
	    /**
	     * No key is copied here, so id stays null until the state manager fills fields through
	     * pcReplaceField.
	     */
	    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean keysOnly) {
	        SnmpTrapMessage snmpTrapMessage = new SnmpTrapMessage();
	        if(keysOnly) {
	            snmpTrapMessage.pcClearFields();
	        }
	        
	        snmpTrapMessage.pcStateManager = stateManager;
	        
	        return snmpTrapMessage;
	    }

	    /**
	     * Must equal the length of pcFieldNames.
	     */
	    protected static int pcGetManagedFieldCount() {
	        return 10;
	    }
	    
	    /**
	     * Subtracting pcInheritedFieldCount maps an absolute index onto this class's fields. A
	     * negative result or an index past 9 throws IllegalArgumentException.
	     */
	    public void pcReplaceField(int fieldIndex) {
	        // Example: with pcInheritedFieldCount at 0, fieldIndex 4 gives i = 4, which replaces
	        // message.
	        int i = fieldIndex -pcInheritedFieldCount;
	        if(i < 0) {
	            throw new IllegalArgumentException();
	        }
	        
	        switch(i) {
	        // Each case stores the state manager's value straight into the field and skips the
	        // pcSet helpers, so loading a value does not count as a change. This requires a
	        // non-null state manager, otherwise it throws NullPointerException.
	        case 0: this.errorIndex = (java.lang.Integer) this.pcStateManager.replaceObjectField(this, fieldIndex);
	                return;
	        case 1: this.errorStatus = (java.lang.Integer) this.pcStateManager.replaceObjectField(this, fieldIndex);
	                return;
	        case 2: this.exporterAddress = (rs.zendenix.icmynet.common.address.IPAddress) this.pcStateManager.replaceObjectField(this, fieldIndex);
	                return;
	        case 3: this.id = (java.lang.Integer) this.pcStateManager.replaceObjectField(this, fieldIndex);
	                return;
	        // String fields use replaceStringField with no cast. The other cases cast the returned
	        // Object to the field's declared type, so a value of another type throws
	        // ClassCastException.
	        case 4: this.message = this.pcStateManager.replaceStringField(this, fieldIndex);
	                return;
	        case 5: this.requestId = (java.lang.Integer) this.pcStateManager.replaceObjectField(this, fieldIndex);
	                return;
	        case 6: this.sysupTime = (java.lang.Long) this.pcStateManager.replaceObjectField(this, fieldIndex);
	                return;
	        case 7: this.time = (java.util.Date) this.pcStateManager.replaceObjectField(this, fieldIndex);
	                return;
	        case 8: this.trapOid = this.pcStateManager.replaceStringField(this, fieldIndex);
	                return;
	        case 9: this.varBindings = (java.util.List) this.pcStateManager.replaceObjectField(this, fieldIndex);
	                return;
	        }
	        
	        // Reached by any i above 9, since every valid case returns.
	        throw new IllegalArgumentException();
	    }

	    /**
	     * Indices are applied in array order. Any invalid index stops the loop with the fields
	     * before it already replaced.
	     */
	    public void pcReplaceFields(int[] fields) {
	        for(int i = 0; i < fields.length; i++)
	            this.pcReplaceField(fields[i]);
	    }

	    /**
	     * Does the reverse of pcReplaceField: it hands the raw field value to the state manager.
	     * The field is read directly with no accessingField call, so index 9 passes varBindings as
	     * it stands, even when that is null. A state manager is required.
	     */
	    public void pcProvideField(int fieldIndex) {
	        int i = fieldIndex - pcInheritedFieldCount;
	        if(i < 0) {
	            throw new IllegalArgumentException();
	        }
	        
	        switch(i) {
	        case 0: this.pcStateManager.providedObjectField(this, fieldIndex, this.errorIndex);
	                return;
	        case 1: this.pcStateManager.providedObjectField(this, fieldIndex, this.errorStatus);
	                return;
	        case 2: this.pcStateManager.providedObjectField(this, fieldIndex, this.exporterAddress);
	                return;
	        case 3: this.pcStateManager.providedObjectField(this, fieldIndex, this.id);
	                return;
	        case 4: this.pcStateManager.providedStringField(this, fieldIndex, this.message);
	                return;
	        case 5: this.pcStateManager.providedObjectField(this, fieldIndex, this.requestId);
	                return;
	        case 6: this.pcStateManager.providedObjectField(this, fieldIndex, this.sysupTime);
	                return;
	        case 7: this.pcStateManager.providedObjectField(this, fieldIndex, this.time);
	                return;
	        case 8: this.pcStateManager.providedStringField(this, fieldIndex, this.trapOid);
	                return;
	        case 9: this.pcStateManager.providedObjectField(this, fieldIndex, this.varBindings);
	                return;
	        }
	        
	        throw new IllegalArgumentException();
	    }

	    /**
	     * Processes indices in array order. An invalid index throws, and the fields before it have
	     * already been provided.
	     */
	    public void pcProvideFields(int[] fields) {
	        for(int i = 0; i < fields.length; i++) {
	            this.pcProvideField(fields[i]);
	        }
	    }

	    /**
	     * Only references are copied. After copying index 9, both instances share one varBindings
	     * list, and the state manager is not notified of the assignment.
	     */
	    protected void pcCopyField(SnmpTrapMessage snmpTrapMessage, int fieldIndex) {
	        int i = fieldIndex - pcInheritedFieldCount;
	        if(i < 0) {
	            throw new IllegalArgumentException();
	        }
	        
	        switch(i) {
	        case 0: this.errorIndex = snmpTrapMessage.errorIndex;
	                return;
	        case 1: this.errorStatus = snmpTrapMessage.errorStatus;
	                return;
	        case 2: this.exporterAddress = snmpTrapMessage.exporterAddress;
	                return;
	        case 3: this.id = snmpTrapMessage.id;
	                return;
	        case 4: this.message = snmpTrapMessage.message;
	                return;
	        case 5: this.requestId = snmpTrapMessage.requestId;
	                return;
	        case 6: this.sysupTime = snmpTrapMessage.sysupTime;
	                return;
	        case 7: this.time = snmpTrapMessage.time;
	                return;
	        case 8: this.trapOid = snmpTrapMessage.trapOid;
	                return;
	        case 9: this.varBindings = snmpTrapMessage.varBindings;
	                return;
	        }
	        
	        throw new IllegalArgumentException();
	    }

	    /**
	     * Both instances must share the same state manager, and it must be non-null. Otherwise
	     * nothing is copied and an exception is thrown.
	     */
	    public void pcCopyFields(Object other, int[] fields) {
	        // A non-SnmpTrapMessage argument fails this cast with ClassCastException before either
	        // state manager check runs.
	        SnmpTrapMessage snmpTrapMessage = (SnmpTrapMessage) other;
	        // Compares identity, not equality. Two separate state manager objects are rejected
	        // even if they are equal.
	        if(snmpTrapMessage.pcStateManager != this.pcStateManager) {
	            throw new IllegalArgumentException();
	        }
	        if(this.pcStateManager == null) {
	            throw new IllegalStateException();
	        }
	        
	        for(int i = 0; i < fields.length; i++) {
	            this.pcCopyField(snmpTrapMessage, fields[i]);
	        }
	    }

	    /**
	     * This method and the status queries below return null or false when no state manager is
	     * attached, and otherwise pass the question to the state manager.
	     */
	    public Object pcGetGenericContext() {
	        return this.pcStateManager == null?null:this.pcStateManager.getGenericContext();
	    }

	    public Object pcFetchObjectId() {
	        return this.pcStateManager == null?null:this.pcStateManager.fetchObjectId();
	    }

	    public boolean pcIsDeleted() {
	        return this.pcStateManager == null?false:this.pcStateManager.isDeleted();
	    }

	    /**
	     * dirtyCheck runs before isDirty, so changes made without going through the setters can
	     * still be detected.
	     */
	    public boolean pcIsDirty() {
	        if(this.pcStateManager == null) {
	            return false;
	        } else {
	            StateManager pcStateManager1;
	            // dirtyCheck and isDirty run on the same state manager reference, captured once in
	            // pcStateManager1.
	            RedefinitionHelper.dirtyCheck(pcStateManager1 = this.pcStateManager);
	            return pcStateManager1.isDirty();
	        }
	    }

	    public boolean pcIsNew() {
	        return this.pcStateManager == null?false:this.pcStateManager.isNew();
	    }

	    public boolean pcIsPersistent() {
	        return this.pcStateManager == null?false:this.pcStateManager.isPersistent();
	    }

	    public boolean pcIsTransactional() {
	        return this.pcStateManager == null?false:this.pcStateManager.isTransactional();
	    }
	    
	    /**
	     * writeObject reads this to decide whether to clear the detached state after writing.
	     */
	    public boolean pcSerializing() {
	        return this.pcStateManager == null?false:this.pcStateManager.serializing();
	    }

	    /**
	     * With no state manager, marking a field dirty has no effect.
	     */
	    public void pcDirty(String fieldName) {
	        if(this.pcStateManager == null) {
	            return;
	        }
	        
	        this.pcStateManager.dirty(fieldName);
	    }
	    
	    /**
	     * Returns null for a new, detached or deserialized instance.
	     */
	    public StateManager pcGetStateManager() {
	        return this.pcStateManager;
	    }

	    public Object pcGetVersion() {
	        return this.pcStateManager == null?null:this.pcStateManager.getVersion();
	    }

	    /**
	     * An existing state manager decides on its own replacement. The new one is only assigned
	     * directly when none is set.
	     */
	    public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
	        // The field takes whatever replaceStateManager returns, which may be the current
	        // manager or the one passed in.
	        if(this.pcStateManager != null) {
	            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
	            return;
	        }
	        
	        this.pcStateManager = stateManager;
	    }

	    /**
	     * This overload and the next throw InternalException on every call. Key values flow only
	     * from an object id into the fields here, and pcNewObjectIdInstance() builds an id from
	     * this.id instead.
	     */
	    public void pcCopyKeyFieldsToObjectId(FieldSupplier f, Object o) {
	        throw new InternalException();
	    }

	    public void pcCopyKeyFieldsToObjectId(Object o) {
	        throw new InternalException();
	    }

	    /**
	     * objectId must be an IntId, or the cast fails. Index 3 + pcInheritedFieldCount is the id
	     * slot in pcFieldNames.
	     */
	    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
	        // The id is passed to the consumer as an Integer at absolute index 3, the position of
	        // id in pcFieldNames.
	        IntId intId = (IntId) objectId;
	        consumer.storeObjectField(3 + pcInheritedFieldCount, new Integer(intId.getId()));
	    }

	    /**
	     * Used by pcNewInstance when it receives an object id. For example, an IntId whose getId
	     * returns 42 leaves this.id at 42, with no state manager callback.
	     */
	    public void pcCopyKeyFieldsFromObjectId(Object objectId) {
	        IntId intId = (IntId) objectId;
	        this.id = new Integer(intId.getId());
	    }

	    /**
	     * The key must be a String, or the cast fails.
	     */
	    public Object pcNewObjectIdInstance(Object key) {
	        // The class passed is this entity's class, resolved through the cached
	        // snmpTrapMessageClass.
	        return new IntId(snmpTrapMessageClass==null?(snmpTrapMessageClass=classForName("rs.zendenix.icmynet.model.multilog.SnmpTrapMessage")):snmpTrapMessageClass, (String) key);
	    }
	    
	    public Object pcNewObjectIdInstance() {
	        // Reads this.id directly, not through pcGetid, so no accessingField call is made.
	        return new IntId(snmpTrapMessageClass==null?(snmpTrapMessageClass=classForName("rs.zendenix.icmynet.model.multilog.SnmpTrapMessage")):snmpTrapMessageClass, this.id);
	    }

	    private static final Integer pcGeterrorIndex(SnmpTrapMessage snmpTrapMessage) {
	        // With no state manager (new or detached instance), this is plain field access.
	        // Otherwise accessingField runs first, so an unloaded field, such as the lazy
	        // varBindings, is fetched before it is read.
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.errorIndex;
	        }
	        snmpTrapMessage.pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 0);
	        return snmpTrapMessage.errorIndex;
	    }

	    /**
	     * When managed, the field is not assigned here. The state manager receives the index, the
	     * old value and the new value, and it writes the field back through pcReplaceField.
	     */
	    private static final void pcSeterrorIndex(SnmpTrapMessage snmpTrapMessage, Integer errorIndex) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.errorIndex = errorIndex;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingObjectField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 0, snmpTrapMessage.errorIndex, errorIndex, 0);
	    }

	    private static final Integer pcGeterrorStatus(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.errorStatus;
	        }
	        snmpTrapMessage. pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 1);
	        return snmpTrapMessage.errorStatus;
	    }

	    private static final void pcSeterrorStatus(SnmpTrapMessage snmpTrapMessage, Integer errorStatus) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.errorStatus = errorStatus;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingObjectField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 1, snmpTrapMessage.errorStatus, errorStatus, 0);
	    }

	    /**
	     * Same pattern for index 2. Conversion to the column value happens in the field strategy
	     * named on exporterAddress, not here.
	     */
	    private static final IPAddress pcGetexporterAddress(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	        	return snmpTrapMessage.exporterAddress;
	        }
	        snmpTrapMessage.pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 2);
	        return snmpTrapMessage.exporterAddress;
	    }

	    private static final void pcSetexporterAddress(SnmpTrapMessage snmpTrapMessage, IPAddress exporterAddress) {
	        if(snmpTrapMessage.pcStateManager == null) {
	        	snmpTrapMessage.exporterAddress = exporterAddress;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingObjectField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 2, snmpTrapMessage.exporterAddress, exporterAddress, 0);
	    }

	    /**
	     * Index 3 is the primary key that the database assigns on insert.
	     */
	    private static final Integer pcGetid(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.id;
	        }
	        snmpTrapMessage.pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 3);
	        return snmpTrapMessage.id;
	    }

	    private static final void pcSetid(SnmpTrapMessage snmpTrapMessage, Integer id) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.id = id;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingObjectField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 3, snmpTrapMessage.id, id, 0);
	    }

	    private static final String pcGetmessage(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.message;
	        }
	        snmpTrapMessage.pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 4);
	        return snmpTrapMessage.message;
	    }

	    /**
	     * message uses settingStringField, matching the replaceStringField and providedStringField
	     * calls for index 4.
	     */
	    private static final void pcSetmessage(SnmpTrapMessage snmpTrapMessage, String message) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.message = message;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingStringField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 4, snmpTrapMessage.message, message, 0);
	    }

	    private static final Integer pcGetrequestId(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.requestId;
	        }
	        snmpTrapMessage.pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 5);
	        return snmpTrapMessage.requestId;
	    }

	    private static final void pcSetrequestId(SnmpTrapMessage snmpTrapMessage, Integer requestId) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.requestId = requestId;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingObjectField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 5, snmpTrapMessage.requestId, requestId, 0);
	    }

	    private static final Long pcGetsysupTime(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.sysupTime;
	        }
	        snmpTrapMessage.pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 6);
	        return snmpTrapMessage.sysupTime;
	    }

	    private static final void pcSetsysupTime(SnmpTrapMessage snmpTrapMessage, Long sysupTime) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.sysupTime = sysupTime;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingObjectField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 6, snmpTrapMessage.sysupTime, sysupTime, 0);
	    }

	    private static final Date pcGettime(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.time;
	        }
	        snmpTrapMessage.pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 7);
	        return snmpTrapMessage.time;
	    }

	    private static final void pcSettime(SnmpTrapMessage snmpTrapMessage, Date time) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.time = time;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingObjectField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 7, snmpTrapMessage.time, time, 0);
	    }

	    private static final String pcGettrapOid(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.trapOid;
	        }
	        snmpTrapMessage. pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 8);
	        return snmpTrapMessage.trapOid;
	    }

	    private static final void pcSettrapOid(SnmpTrapMessage snmpTrapMessage, String trapOid) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.trapOid = trapOid;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingStringField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 8, snmpTrapMessage.trapOid, trapOid, 0);
	    }

	    /**
	     * For index 9 the accessingField call is the point where the lazily fetched list can be
	     * loaded. Callers such as getVariableBindingString therefore see the loaded list only on a
	     * managed instance.
	     */
	    private static final List pcGetvarBindings(SnmpTrapMessage snmpTrapMessage) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            return snmpTrapMessage.varBindings;
	        }
	        snmpTrapMessage.pcStateManager.accessingField(SnmpTrapMessage.pcInheritedFieldCount + 9);
	        return snmpTrapMessage.varBindings;
	    }

	    /**
	     * Passes both the old list and the new list to the state manager, which writes index 9
	     * back through pcReplaceField.
	     */
	    private static final void pcSetvarBindings(SnmpTrapMessage snmpTrapMessage, List varBindings) {
	        if(snmpTrapMessage.pcStateManager == null) {
	            snmpTrapMessage.varBindings = varBindings;
	            return;
	        }
	        snmpTrapMessage.pcStateManager.settingObjectField(snmpTrapMessage, SnmpTrapMessage.pcInheritedFieldCount + 9, snmpTrapMessage.varBindings, varBindings, 0);
	    }
	    
	    /**
	     * Tri-state result: null means the detached state could not be determined. An instance
	     * with no state manager but a non-null id counts as detached. So does one carrying
	     * detached state other than the DESERIALIZED marker.
	     */
	    public Boolean pcIsDetached() {
	        // When a state manager is attached, its answer is returned and no local state is
	        // checked.
	        if(this.pcStateManager != null)
	            return Boolean.valueOf(this.pcStateManager.isDetached());
	        
	        // Detached state that is set and is not the DESERIALIZED marker counts as detached
	        // right away.
	        if(this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
	            return Boolean.TRUE;
	        }
	        // Example: a deserialized copy with id 42 carries the DESERIALIZED marker, so it
	        // passes the check above and returns TRUE here. A new instance given an id through
	        // setId before persisting also returns TRUE.
	        if(this.id != null) {
	            return Boolean.TRUE;
	        }
	        
	        // pcisDetachedStateDefinitive returns false, so an instance with no state manager, no
	        // non-marker detached state and a null id gets null here. A freshly constructed
	        // SnmpTrapMessage therefore reports null, not FALSE.
	        if (!pcisDetachedStateDefinitive()) {
	            return null;
	        }
	        if (this.pcGetDetachedState() == null) {
	            return Boolean.FALSE;
	        }
	        return null;
	    }
	    
	    /**
	     * Returns false whatever the instance holds, so pcIsDetached stops at its null return
	     * before the FALSE branch.
	     */
	    private boolean pcisDetachedStateDefinitive() {
	        return false;
	    }
	    
	    /**
	     * Returns null, the DESERIALIZED marker, or whatever the state manager last stored through
	     * pcSetDetachedState.
	     */
	    public Object pcGetDetachedState() {
	        return pcDetachedState;
	    }
	    
	    public void pcSetDetachedState(Object detachedState) {
	        pcDetachedState = detachedState;
	    }
	    
	    
	    /**
	     * pcSerializing must be read before defaultWriteObject, since the state manager may change
	     * during the write. After a detaching write, the local detached state is cleared.
	     */
	    private void writeObject(ObjectOutputStream out) throws IOException {
	        boolean pcDetaching = pcSerializing();
	        out.defaultWriteObject();
	        if (pcDetaching) {
	            pcSetDetachedState(null);
	        }
	    }
	    
	    /**
	     * The DESERIALIZED marker is set before the fields are read, so pcIsDetached can tell a
	     * deserialized copy from one detached in memory.
	     */
	    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
	        in.defaultReadObject();
	    }

}
