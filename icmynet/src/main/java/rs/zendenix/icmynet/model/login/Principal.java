/*
 * Holds the common part of every authentication subject: a database-generated id, creation and
 * modification timestamps, and the principals that created and last modified it, mapped to
 * users.principal with subclasses in joined tables. Each public accessor goes through a static
 * helper that works on the field directly when no OpenJPA StateManager is attached, and otherwise
 * reports reads to the manager and hands writes to it. The manager moves values in and out by
 * field index through pcReplaceField, pcProvideField and pcCopyField, using the name order fixed
 * in the static block. copy() builds a deep copy through the subclass's newInstance and
 * copyInnerFieldsFrom, and the Java serialization hooks keep the detached-state marker in step
 * with serialization.
 */
package rs.zendenix.icmynet.model.login;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;
import org.apache.openjpa.util.UserException;

import rs.zendenix.icmynet.model.common.CopiableEntity;
import rs.zendenix.icmynet.model.common.CoreEntity;

/**
 * Common generic Principal class. It encapsulates subject entity for
 * authentication and authorisation. This class is mapped with
 * {@link Inheritance} using JOINED strategy.
 */
@Entity
@Table(name = "principal", schema = "users")
@Inheritance(strategy = InheritanceType.JOINED)
@DiscriminatorColumn
@NamedQueries({ @NamedQuery(name = "Principal.getAllPrincipals", query = "select o from Principal o") })
public abstract class Principal implements Serializable, CoreEntity,
		CopiableEntity, PersistenceCapable {
	/** Serial version uid */
	private static final long serialVersionUID = -8285269963293069669L;

	/** ID {@link Long} value */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_role")
	private Long id;

	/** Date create */
	@Column(name = "date_c")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateC;

	/** Date modified */
	@Column(name = "date_m")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateM;

	/** Role creator */
	@ManyToOne
	@JoinColumn(name = "id_role_c")
	private Principal roleC;

	/** Role modifier */
	@ManyToOne
	@JoinColumn(name = "id_role_m")
	private Principal roleM;

	/**
	 * Constructor
	 */
	public Principal() {
		// Every constructed instance starts with the current time as its creation date; copy()
		// then replaces it with the source's value.
		setDateC(new Date());
	}

	/**
	 * @see CoreEntity#getId()
	 */
	@Override
	public Long getId() {
		// Reads through pcGetid, so an attached state manager is told that field 2 is being read
		// before the value is returned.
		return pcGetid(this);
	}

	/**
	 * @see CoreEntity#setId(Long)
	 */
	@Override
	public void setId(Long idRole) {
		// With a state manager attached, the new id is passed to it rather than written to the
		// field here.
		pcSetid(this, idRole);
	}

	// Like getId and setId, each accessor below goes through its own static helper, with the field
	// index taken from the order in the static block: dateC 0, dateM 1, roleC 3, roleM 4.
	public Date getDateC() {
		return pcGetdateC(this);
	}

	public void setDateC(Date dateC) {
		pcSetdateC(this, dateC);
	}

	public Date getDateM() {
		return pcGetdateM(this);
	}

	public void setDateM(Date dateM) {
		pcSetdateM(this, dateM);
	}

	public Principal getRoleC() {
		return pcGetroleC(this);
	}

	public void setRoleC(Principal roleC) {
		pcSetroleC(this, roleC);
	}

	public Principal getRoleM() {
		return pcGetroleM(this);
	}

	public void setRoleM(Principal roleM) {
		pcSetroleM(this, roleM);
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		// Gives, for example, "Role:42" for id 42, and "Role:null" before the database has
		// assigned an id.
		return "Role:" + getId();
	}

	/**
	 * @see rs.zendenix.icmynet.model.common.CopiableEntity#copy()
	 */
	@Override
	public Principal copy() {
		// The concrete type of the copy is whatever the subclass's newInstance returns.
		Principal newRole = newInstance();

		// The id is shared, so under equals the copy and its source are equal whenever the id is
		// set.
		newRole.setId(getId());

		// Dates are copied into new Date objects, so changing the copy's dates never alters the
		// source.
		newRole.setDateC(this.getDateC() == null ? null : new Date(this.getDateC()
				.getTime()));
		newRole.setDateM(this.getDateM() == null ? null : new Date(this.getDateM()
				.getTime()));

		// A creator or modifier equal to this principal is linked to this original rather than
		// copied, which stops a self-reference from recursing forever. Any other creator or
		// modifier is deep-copied in turn.
		newRole.setRoleC(this.getRoleC() == null ? null : (this.getRoleC()
				.equals(this)) ? this : this.getRoleC().copy());
		newRole.setRoleM(this.getRoleM() == null ? null : (this.getRoleM()
				.equals(this)) ? this : this.getRoleM().copy());

		// Runs after the common fields are set, so subclasses only need to copy their own fields.
		newRole.copyInnerFieldsFrom(this);

		return newRole;
	}

	/**
	 * @see rs.zendenix.icmynet.model.common.CopiableEntity#newInstance()
	 */
	@Override
	public abstract Principal newInstance();

	// Subclasses copy their own fields from source into this instance.
	protected abstract void copyInnerFieldsFrom(Principal source);

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj instanceof Principal) {
			// Equality rests on the id alone and ignores the subclass. Two distinct principals
			// that have no id yet are never equal.
			return this.getId() != null
					&& this.getId().equals(((Principal) obj).getId());
		}

		// Reached for null and for any object that is not a Principal, since instanceof is false
		// for null.
		return false;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Consistent with equals: the id when present, otherwise identity.
		return this.getId() == null ? super.hashCode() : this.getId().hashCode();
	}

    // pcSerializing is read before the fields are written, because its answer decides whether the
    // detached state of this live instance is cleared once writing is done.
    private void writeObject(ObjectOutputStream out) throws IOException {
    	boolean pc = pcSerializing();
    	
    	out.defaultWriteObject();
    	
    	if (pc) pcSetDetachedState(null);
    }
    
    // The DESERIALIZED marker is set before the fields are read. pcIsDetached does not treat it as
    // proof of detachment and goes on to the id check.
    private void readObject(ObjectInputStream in) throws IOException
            , ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        
        in.defaultReadObject();
    }
	
	// && ---------------------------------------------------------------------------------------------------------------------
    // && - PersistenceCapable
    // && ---------------------------------------------------------------------------------------------------------------------
	
	// && - definitions
	
	// Root of the hierarchy: no inherited fields, so absolute and local indices coincide and
	// subclasses (Usergroup, User) number their own fields from pcGetManagedFieldCount() on.
	private static int pcInheritedFieldCount;
	// Field names and their types and flags are parallel arrays, one slot per managed field,
	// registered together with PCRegistry.
	private static String[] pcFieldNames;
	private static Class[] pcFieldTypes;
	private static byte[] pcFieldFlags;
	private static Class pcPCSuperclass;
	// Null while the instance is unmanaged. The state queries then return false or null, and the
	// accessors work on the fields directly.
	protected transient StateManager pcStateManager;
	// Transient, so defaultWriteObject does not write it; after deserialization it holds the value
	// set in readObject.
	private transient Object pcDetachedState;
	// These Class caches start out null and are filled on first use through classForName.
	static Class dateClass;
	static Class longClass;
	static Class principalClass;
	
	static {
		// Alphabetical order: dateC 0, dateM 1, id 2, roleC 3, roleM 4. The switches, the accessor
		// offsets and pcCopyKeyFieldsFromObjectId follow it.
		pcFieldNames = (new String[] { "dateC", "dateM", "id", "roleC", "roleM" });
		// Both date fields share the dateClass cache and both role fields share principalClass, so
		// each class is looked up only once.
		pcFieldTypes = (new Class[] {
				dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
				dateClass != null ? dateClass : (dateClass = classForName("java.util.Date")),
				longClass != null ? longClass : (longClass = classForName("java.lang.Long")),
				principalClass != null ? principalClass : (principalClass = classForName("rs.zendenix.icmynet.model.login.Principal")),
				principalClass != null ? principalClass : (principalClass = classForName("rs.zendenix.icmynet.model.login.Principal")) });
		pcFieldFlags = (new byte[] { 26, 26, 26, 26, 26 });
		// Abstract, so no prototype instance is registered.
		PCRegistry.register((principalClass != null ? principalClass : (principalClass = classForName("rs.zendenix.icmynet.model.login.Principal"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Principal", null);
	}
	
	// && - methods
	
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}
	
	// Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
	// method can be called from the static initializer and from field expressions.
	static Class classForName(String s) {
		try {
		    return Class.forName(s);
		} catch( ClassNotFoundException e ) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Sets all five managed fields to null directly, without telling any state manager.
	protected void pcClearFields() {
		dateC = null;
		dateM = null;
		id = null;
		roleC = null;
		roleM = null;
	}
	
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object obj, boolean flag) {
		// Abstract: the concrete subclasses override both forms.
		throw new UserException();
	}
	
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean flag) {
		throw new UserException();
	}
	
	// Equals the length of pcFieldNames; subclasses number their own fields from here on.
	protected static int pcGetManagedFieldCount() {
		return 5;
	}
	
	// i is an absolute field index; taking away pcInheritedFieldCount, which is zero here, gives
	// the local case. For example, i = 3 stores the manager's value straight into roleC, bypassing
	// the accessor helpers. A negative index or one above 4 throws IllegalArgumentException.
	public void pcReplaceField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
		    throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
		    dateC = (Date) pcStateManager.replaceObjectField(this, i);
		    return;
		case 1:
		    dateM = (Date) pcStateManager.replaceObjectField(this, i);
		    return;
		case 2:
		    id = (Long) pcStateManager.replaceObjectField(this, i);
		    return;
		case 3:
		    roleC = (Principal) pcStateManager.replaceObjectField(this, i);
		    return;
		case 4:
		    roleM = (Principal) pcStateManager.replaceObjectField(this, i);
		    return;
		default:
		    throw new IllegalArgumentException();
		}
	}
	
	// Indices are handled in array order, so an invalid index partway through leaves the earlier
	// fields already replaced.
	public void pcReplaceFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcReplaceField(ai[i]);
	}
	
	// The reverse of pcReplaceField: the current raw value of the indexed field is handed to the
	// state manager.
	public void pcProvideField(int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
		    throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
		    pcStateManager.providedObjectField(this, i, dateC);
		    return;
		case 1:
		    pcStateManager.providedObjectField(this, i, dateM);
		    return;
		case 2:
		    pcStateManager.providedObjectField(this, i, id);
		    return;
		case 3:
		    pcStateManager.providedObjectField(this, i, roleC);
		    return;
		case 4:
		    pcStateManager.providedObjectField(this, i, roleM);
		    return;
		default:
		    throw new IllegalArgumentException();
		}
	}
	
	public void pcProvideFields(int[] ai) {
		for (int i = 0; i < ai.length; i++) pcProvideField(ai[i]);
	}
	
	// Copies the raw reference from the other instance, so both then share the same Date and
	// Principal objects.
	protected void pcCopyField(Principal pc, int i) {
		int j = i - pcInheritedFieldCount;
		if (j < 0) {
		    throw new IllegalArgumentException();
		}
		switch (j) {
		case 0:
		    dateC = pc.dateC;
		    return;
		case 1:
		    dateM = pc.dateM;
		    return;
		case 2:
		    id = pc.id;
		    return;
		case 3:
		    roleC = pc.roleC;
		    return;
		case 4:
		    roleM = pc.roleM;
		    return;
		default:
		    throw new IllegalArgumentException();
		}
	}
	
	// Both instances must have the same non-null state manager. The identity check comes first, so
	// two unmanaged instances pass it and then fail with IllegalStateException.
	public void pcCopyFields(Object obj, int[] ai) {
		Principal pc = (Principal) obj;
		if (pc.pcStateManager != pcStateManager) {
		    throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
		    throw new IllegalStateException();
		}
		for (int i = 0; i < ai.length; i++) pcCopyField(pc, ai[i]);
	}
	
	// This query and the ones after it, up to pcGetVersion, return null or false (pcDirty does
	// nothing) when no state manager is attached, and otherwise pass the question to the manager.
	public Object pcGetGenericContext() {
		if (pcStateManager == null) {
		    return null;
		}
		return pcStateManager.getGenericContext();
	}
	
	public Object pcFetchObjectId() {
		if (pcStateManager == null) {
		    return null;
		}
		return pcStateManager.fetchObjectId();
	}
	
	public boolean pcIsDeleted() {
		if (pcStateManager == null) {
		    return false;
		}
		return pcStateManager.isDeleted();
	}
	
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
		    return false;
		}
		StateManager stateManager = pcStateManager;
		RedefinitionHelper.dirtyCheck(stateManager);
		return stateManager.isDirty();
	}
	
	public boolean pcIsNew() {
		if (pcStateManager == null) {
		    return false;
		}
		return pcStateManager.isNew();
	}
	
	public boolean pcIsPersistent() {
		if (pcStateManager == null) {
		    return false;
		}
		return pcStateManager.isPersistent();
	}
	
	public boolean pcIsTransactional() {
		if (pcStateManager == null) {
		    return false;
		}
		return pcStateManager.isTransactional();
	}
	
	public boolean pcSerializing() {
		if (pcStateManager == null) {
		    return false;
		}
		return pcStateManager.serializing();
	}
	
	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
		    return;
		}
		pcStateManager.dirty(fieldName);
	}
	
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}
	
	public Object pcGetVersion() {
		if (pcStateManager == null) {
		    return null;
		}
		return pcStateManager.getVersion();
	}
	
	// When a manager is already attached, that manager decides what replaces it through
	// replaceStateManager; only an unmanaged instance takes the argument directly.
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		if (pcStateManager != null) {
		    pcStateManager = pcStateManager.replaceStateManager(stateManager);
		    return;
		}
		pcStateManager = stateManager;
	}
	
	// A LongId cannot be changed once made, so the key is never copied into one.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldSupplier, Object obj) {
		throw new InternalException();
	}
	
	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}
	
	// Gives the key to the consumer at absolute index 2, the id's place in pcFieldNames, boxing
	// the long held by the LongId.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object obj) {
		LongId longId = (LongId) obj;
		fieldConsumer.storeObjectField(2 + pcInheritedFieldCount, Long.valueOf(longId.getId()));
	}
	
	// Writes the id field directly, without going through any state manager.
	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		LongId longId = (LongId) obj;
		id = Long.valueOf(longId.getId());
	}
	
	public Object pcNewObjectIdInstance(Object obj) {
		return new LongId((principalClass != null ? principalClass : (principalClass = classForName("rs.zendenix.icmynet.model.login.Principal"))), (String) obj);
	}
	
	// Builds the identity from the raw id field, tied to the Principal class for the whole
	// hierarchy.
	public Object pcNewObjectIdInstance() {
		return new LongId((principalClass != null ? principalClass : (principalClass = classForName("rs.zendenix.icmynet.model.login.Principal"))), id);
	}
	
	// Returns TRUE, FALSE or null, where null means undetermined. An attached manager decides the
	// answer. Without one, the checks run in order: an explicit detached state, then the id. An
	// instance with no id and no detached state, or only the DESERIALIZED marker, reaches the
	// definitive check, which returns false, so the result is null.
	public Boolean pcIsDetached() {
		if (pcStateManager != null) {
		    if (pcStateManager.isDetached()) {
		    	return Boolean.TRUE;
		    }
		    return Boolean.FALSE;
		}
		// DESERIALIZED is left out so that an instance is not counted as detached only because it
		// came from a stream.
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
		    return Boolean.TRUE;
		}
		// The id is assigned by the database on insert, so an unmanaged instance that has one
		// counts as detached.
		if (id != null) {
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
	
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}
	
	// readObject stores the DESERIALIZED marker here, and writeObject stores null after writing
	// when the manager reported serializing.
	public void pcSetDetachedState(Object obj) {
		pcDetachedState = obj;
	}
	
	// && - getters & setters
	
	private static final Date pcGetdateC(Principal pc) {
		// Every static helper below follows one pattern. With no manager, it reads or assigns the
		// field directly. With a manager, a read first calls accessingField with the field's
		// absolute index, and a write calls settingObjectField with the old and new value without
		// assigning the field here.
		if (pc.pcStateManager == null) {
		    return pc.dateC;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return pc.dateC;
	}
	
	private static final void pcSetdateC(Principal pc, Date date) {
		if (pc.pcStateManager == null) {
		    pc.dateC = date;
		    return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 0, pc.dateC, date, 0);
	}
	
	private static final Date pcGetdateM(Principal pc) {
		if (pc.pcStateManager == null) {
		    return pc.dateM;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return pc.dateM;
	}
	
	private static final void pcSetdateM(Principal pc, Date date) {
		if (pc.pcStateManager == null) {
		    pc.dateM = date;
		    return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 1, pc.dateM, date, 0);
	}
	
	private static final Long pcGetid(Principal pc) {
		if (pc.pcStateManager == null) {
		    return pc.id;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return pc.id;
	}
	
	private static final void pcSetid(Principal pc, Long l) {
		if (pc.pcStateManager == null) {
		    pc.id = l;
		    return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 2, pc.id, l, 0);
	}
	
	private static final Principal pcGetroleC(Principal pc) {
		if (pc.pcStateManager == null) {
		    return pc.roleC;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return pc.roleC;
	}
	
	private static final void pcSetroleC(Principal pc, Principal principal) {
		if (pc.pcStateManager == null) {
		    pc.roleC = principal;
		    return;
		}
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 3, pc.roleC, principal, 0);
	}
	
	private static final Principal pcGetroleM(Principal pc) {
		if (pc.pcStateManager == null) {
		    return pc.roleM;
		}
		pc.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return pc.roleM;
	}
	
	private static final void pcSetroleM(Principal pc, Principal principal) {
		if (pc.pcStateManager == null) {
		    pc.roleM = principal;
		    return;
		}
		// Index 4 is roleM's place in pcFieldNames, matching case 4 in the switch methods above.
		pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 4, pc.roleM, principal, 0);
	}
}
