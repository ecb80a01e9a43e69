/*
 * Maps a user group, a Principal subtype stored in users.usergroup and joined to its parent row by
 * id_role, with name as its only persistent field of its own. Every read and write of name goes
 * through static accessors that report to the OpenJPA StateManager when one is attached and touch
 * the field directly when none is. A static initializer registers this class's field metadata with
 * PCRegistry. Field indices here are offset by the count of fields Principal manages.
 * Serialization hooks set or clear the detached state around default field handling.
 */
package rs.zendenix.icmynet.model.login;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.StateManager;

@Entity
@Table(name = "usergroup", schema = "users")
@PrimaryKeyJoinColumn(name = "id_role", referencedColumnName = "id_role")
@NamedQueries({
	// Matches the stored name exactly against the groupName parameter.
	@NamedQuery(name = "Usergroup.getUsergroupByName", query = "select o from Usergroup o where o.name = :groupName"),
	@NamedQuery(name = "Usergroup.getAllUsergroups", query = "select o from Usergroup o")
})
public class Usergroup extends Principal implements Serializable, PersistenceCapable {
	
	private static final long serialVersionUID = 4440790729519433460L;

	private String name;

	// Stamps the creation date; newInstance, both pcNewInstance methods and the registry prototype
	// all come through here.
	public Usergroup() {
		this.setDateC(new Date());
	}
	
	public Usergroup(String name, User roleC) {
		super();
		// Assigns the field directly, since no state manager can be attached during construction.
		this.name = name;
		this.setRoleC(roleC);
		this.setDateC(new Date());
	}

	public String getName() {
		// Routed through pcGetname so an attached manager can load name before it is returned.
		return pcGetname(this);
	}

	public void setName(String name) {
		// Routed through pcSetname so an attached manager records the change.
		pcSetname(this, name);
	}
	

	@Override
	public String toString() {
		return "[Usergroup:" + getName() + "]";
	}

	@Override
	protected void copyInnerFieldsFrom(Principal source) {
		// The cast fails with ClassCastException unless source is a Usergroup; only name is copied
		// here.
		pcSetname(this, pcGetname((Usergroup) source));
	}

	@Override
	public Principal newInstance() {
		return new Usergroup();
	}

    private void writeObject(ObjectOutputStream out) throws IOException {
    	// Read before writing, so the flag taken at the start decides whether detached state is
    	// cleared once the fields are out.
    	boolean pc = pcSerializing();
    	
    	out.defaultWriteObject();
    	
    	if (pc) pcSetDetachedState(null);
    }
    
    private void readObject(ObjectInputStream in) throws IOException
            , ClassNotFoundException {
        // Marked as deserialized before the fields are read back.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        
        in.defaultReadObject();
    }
	
	// && ---------------------------------------------------------------------------------------------------------------------
    // && - PersistenceCapable
    // && ---------------------------------------------------------------------------------------------------------------------
	
	// && - definitions
	
	private static int pcInheritedFieldCount = Principal.pcGetManagedFieldCount();
	private static String[] pcFieldNames;
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static Class pcPCSuperclass;
	static Class principalClass;
	static Class stringClass;
	static Class usergroupClass;
	
	static {
		// Parallel metadata arrays; index 0 describes name, whose absolute index is
		// pcInheritedFieldCount + 0.
		pcFieldNames = (new String[] { "name" });
		// Class objects are looked up once and cached in the static fields.
		pcFieldTypes = (new Class[] { stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) });
		pcFieldFlags = (new byte[] { 26 });
		pcPCSuperclass = principalClass != null ? principalClass : (principalClass = classForName("rs.zendenix.icmynet.model.login.Principal"));
		// Registers the metadata under the alias Usergroup, with a prototype instance that
		// pcNewInstance calls can be made on.
		PCRegistry.register((usergroupClass != null ? usergroupClass : (usergroupClass = classForName("rs.zendenix.icmynet.model.login.Usergroup"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Usergroup", new Usergroup());
	}
	
	// && - methods
	
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	
	// Turns the checked exception into an Error so the static initializer can call this.
	static Class classForName(String s) {
		try {
		    return Class.forName(s);
		} catch( ClassNotFoundException e ) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	protected void pcClearFields() {
		super.pcClearFields();
		// Runs after the superclass has reset its own fields.
		name = null;
	}
	
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object obj, boolean flag) {
		Usergroup pc = new Usergroup();
		// A true flag resets every managed field, clearing values the constructor set.
		if (flag) {
		    pc.pcClearFields();
		}
		pc.pcStateManager = stateManager;
		// Fills the key fields from the object id passed in obj.
		pc.pcCopyKeyFieldsFromObjectId(obj);
		return pc;
	}
	
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean flag) {
		Usergroup pc = new Usergroup();
		if (flag) {
		    pc.pcClearFields();
		}
		pc.pcStateManager = stateManager;
		return pc;
	}
	
	protected static int pcGetManagedFieldCount() {
		return 1 + Principal.pcGetManagedFieldCount();
	}
	
	public void pcReplaceField(int i) {
		// If Principal manages 4 fields, index 4 gives j = 0, which is name, while index 2 gives j
		// = -2 and is passed to super.
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
		    super.pcReplaceField(i);
		    return;
		}
		switch (j) {
		case 0:
		    name = pcStateManager.replaceStringField(this, i);
		    return;
		default:
		    // This class owns one field, so any higher index is rejected.
		    throw new IllegalArgumentException();
		}
	}
	
	public void pcReplaceFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcReplaceField(ai[i]);
	}
	
	public void pcProvideField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
		    super.pcProvideField(i);
		    return;
		}
		switch (j) {
		case 0:
		    pcStateManager.providedStringField(this, i, name);
		    return;
		default:
		    throw new IllegalArgumentException();
		}
	}
	
	public void pcProvideFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcProvideField(ai[i]);
	}
	
	protected void pcCopyField(Usergroup pc, int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
		    super.pcCopyField(pc, i);
		    return;
		}
		switch (j) {
		case 0:
		    name = pc.name;
		    return;
		default:
		    throw new IllegalArgumentException();
		}
	}
	
	public void pcCopyFields(Object obj, int[] ai) {
		Usergroup pc = (Usergroup) obj;
		// Both instances must share one state manager, and it must not be null.
		if (pc.pcStateManager != pcStateManager) {
		    throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
		    throw new IllegalStateException();
		}
		for (int i = 0; i < ai.length; i++) pcCopyField(pc, ai[i]);
	}
	
	// && - getters & setters
	
	private static final String pcGetname(Usergroup pc) {
		if (pc.pcStateManager == null) {
		    // Without a manager the instance is transient or detached, so the plain field is used.
		    return pc.name;
		}
		// Lets the manager load the value before it is read.
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pc.name;
	}
	
	private static final void pcSetname(Usergroup pc, String s) {
		if (pc.pcStateManager == null) {
		    pc.name = s;
		    return;
		}
		// The field is not assigned here; the old and new values are handed to the manager.
		pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 0, pc.name, s, 0);
	}
}
