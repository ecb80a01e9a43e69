/*
 * Maps one row of usergroup_user, which links a User to a Usergroup and records creation and
 * removal timestamps and the users tied to each, and implements OpenJPA's PersistenceCapable
 * contract directly. Every public getter and setter delegates to a static pcGet or pcSet helper.
 * With no state manager attached, the helper reads or writes the field directly. Otherwise it
 * first reports the access or change to the manager, which tracks the instance's state. The
 * manager reaches fields by an index from 0 to 6, in pcFieldNames order, through pcReplaceField
 * and pcProvideField, and custom serialization marks deserialized copies for pcIsDetached.
 */
package rs.zendenix.icmynet.model.login;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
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
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;

/**
 * The persistent class for the usergroup_user database table.
 * 
 */
@Entity
@Table(name = "usergroup_user", schema = "users")
@NamedQueries({
		// getAllUsersFor and getAllGroupsFor each take the opposite side's id as :x and return the
		// linked entities. getRelation needs both a user id (:u) and a group id (:g) and returns
		// the membership rows themselves, so an absent link yields an empty result.
		@NamedQuery(name = "UsergroupUser.getAllUsersFor", query = "select o.user from UsergroupUser o where o.usergroup.id = :x"),
		@NamedQuery(name = "UsergroupUser.getAllGroupsFor", query = "select o.usergroup from UsergroupUser o where o.user.id = :x"),
		@NamedQuery(name = "UsergroupUser.getRelation", query = "select o from UsergroupUser o where o.user.id = :u and o.usergroup.id = :g") })
public class UsergroupUser implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 4869602045005028045L;

	// ==================== Jednostavna polja entiteta (osobine modela
	// korisnika) =========================
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id_usergroup_user")
	private Integer idUsergroupUser;

	// Stored with both date and time; the same holds for dateD below.
	@Column(name = "date_c")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateC;

	@Column(name = "date_d")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dateD;

	// ==================== Jednostavna polja entiteta
	// =========================================

	// ==================== Složeni tipovi entiteta (imamo jednu
	// asocijaciju Više-na-Više) ===================

	// korisnik koji je član ove grupe
	@ManyToOne
	@JoinColumn(name = "id_role_user")
	private User user;

	// grupa kojoj korisnik pripada
	@ManyToOne
	@JoinColumn(name = "id_role_usergroup")
	private Usergroup usergroup;

	// korisnik koji je pridružio usera grupi (kreirao članstvo) - optional
	@ManyToOne
	@JoinColumn(name = "id_role_c")
	private User userC;

	// korisnik koji je raskinuo članstvo - optional
	@ManyToOne
	@JoinColumn(name = "id_role_d")
	private User userD;

	// ==================== Složeni tipovi entiteta =========================

	// ---------------------------------- Set/Get metode
	// ---------------------------------------

	public Integer getIdUsergroupUser() {
		// A managed instance reports the read to its state manager before the value is returned.
		return pcGetidUsergroupUser(this);
	}

	public void setIdUsergroupUser(Integer idUsergroupUser) {
		// The id comes from a database identity column, so on a new row it is normally unset until
		// the insert runs.
		pcSetidUsergroupUser(this, idUsergroupUser);
	}

	public Date getDateC() {
		return pcGetdateC(this);
	}

	public void setDateC(Date dateC) {
		pcSetdateC(this, dateC);
	}

	public Date getDateD() {
		return pcGetdateD(this);
	}

	public void setDateD(Date dateD) {
		pcSetdateD(this, dateD);
	}

	public User getUser() {
		return pcGetuser(this);
	}

	public void setUser(User user) {
		pcSetuser(this, user);
	}

	public User getUserC() {
		return pcGetuserC(this);
	}

	public void setUserC(User userC) {
		pcSetuserC(this, userC);
	}

	public User getUserD() {
		return pcGetuserD(this);
	}

	public void setUserD(User userD) {
		pcSetuserD(this, userD);
	}

	public Usergroup getUsergroup() {
		return pcGetusergroup(this);
	}

	public void setUsergroup(Usergroup usergroup) {
		pcSetusergroup(this, usergroup);
	}

	// ---------------------------------- OpenJPA enhancer metode ----------------------------
	////@formatter:off
	private static int pcInheritedFieldCount = 0;
	// Position in this array is the field index used by every switch and pcGet/pcSet helper: dateC
	// is 0, idUsergroupUser 2, user 3, usergroup 6. Names are in sorted order, not declaration
	// order, and reordering them breaks each index-based method.
	private static String[] pcFieldNames = new String[]{"dateC","dateD","idUsergroupUser","user","userC","userD","usergroup"};
	// Each entry is the Java type of the field at the same index; the Class lookups are cached in
	// the static fields below, so each name is resolved once.
	private static Class[] pcFieldTypes = new Class[]{UsergroupUser.dateClass!=null?UsergroupUser.dateClass:(UsergroupUser.dateClass=classForName("java.util.Date")) ,UsergroupUser.dateClass!=null?UsergroupUser.dateClass:(UsergroupUser.dateClass=classForName("java.util.Date")) ,UsergroupUser.integerClass!=null?UsergroupUser.integerClass:(UsergroupUser.integerClass=classForName("java.lang.Integer")) ,UsergroupUser.userClass!=null?UsergroupUser.userClass:(UsergroupUser.userClass=classForName("rs.zendenix.icmynet.model.login.User")) ,UsergroupUser.userClass!=null?UsergroupUser.userClass:(UsergroupUser.userClass=classForName("rs.zendenix.icmynet.model.login.User")) ,UsergroupUser.userClass!=null?UsergroupUser.userClass:(UsergroupUser.userClass=classForName("rs.zendenix.icmynet.model.login.User")) ,UsergroupUser.usergroupClass!=null?UsergroupUser.usergroupClass:(UsergroupUser.usergroupClass=classForName("rs.zendenix.icmynet.model.login.Usergroup"))};
	private static byte[] pcFieldFlags = new byte[]{26,26,26,26,26,26,26};
	// Null because there is no persistent superclass; with pcInheritedFieldCount at 0, local and
	// absolute field indices are equal.
	private static Class pcPCSuperclass = null;
	// Null while the instance is unmanaged; the pcGet/pcSet helpers and the state queries check it
	// before any use.
	protected transient StateManager pcStateManager;
	static Class dateClass;
	static Class integerClass;
	static Class userClass;
	static Class usergroupClass;
	static Class usergroupUserClass;
	// readObject sets this to DESERIALIZED, and writeObject clears it while the manager reports
	// serializing.
	private transient Object pcDetachedState;
	static{ usergroupUserClass=usergroupUserClass!=null?usergroupUserClass:(usergroupUserClass=classForName("rs.zendenix.icmynet.model.login.UsergroupUser"));
	// Hands the field metadata and a prototype instance to PCRegistry when the class loads, so
	// OpenJPA can later create instances through pcNewInstance on that prototype.
	PCRegistry.register(usergroupUserClass,
	pcFieldNames,
	pcFieldTypes,
	pcFieldFlags,
	pcPCSuperclass,
	"UsergroupUser",
	(new UsergroupUser()));}
	public int pcGetEnhancementContractVersion() {return 1674154;}
	// A missing class becomes NoClassDefFoundError, an unchecked Error, which the static field
	// initializers that call this can throw.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	// Called by pcNewInstance when clearFields is true, so the new instance starts with every
	// managed field null.
	protected void pcClearFields() {
		this.dateC=null;
		this.dateD=null;
		this.idUsergroupUser=null;
		this.user=null;
		this.userC=null;
		this.userD=null;
		this.usergroup=null;
	}
	// Binds a fresh instance to sm and copies the id out of oid, which must be an IntId or the
	// cast fails.
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clearFields) {
		UsergroupUser instance = new UsergroupUser();
		if (clearFields) {instance.pcClearFields();}
		instance.pcStateManager = sm;
		instance.pcCopyKeyFieldsFromObjectId(oid);
		return instance;
	}
	// Like the overload above, but the id field is left as the constructor leaves it.
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clearFields) {
		UsergroupUser instance = new UsergroupUser();
		if (clearFields) {instance.pcClearFields();}
		instance.pcStateManager = sm;
		return instance;
	}
	// Must equal the length of pcFieldNames; valid indices are 0 to 6.
	protected static int pcGetManagedFieldCount() {return 7;}
	// Subtracts the inherited count (0 here) to get a local index; a negative index or one above 6
	// throws IllegalArgumentException. Each case takes the new value from the state manager and
	// casts it to the field type, so index 3 loads user.
	public void pcReplaceField(int fieldIndex) {
		fieldIndex -= pcInheritedFieldCount;
		if (fieldIndex < 0) {throw new IllegalArgumentException();}
		switch(fieldIndex) {
		case 0: 
			this.dateC = (Date)this.pcStateManager.replaceObjectField(this,0+pcInheritedFieldCount);
			return;
		case 1: 
			this.dateD = (Date)this.pcStateManager.replaceObjectField(this,1+pcInheritedFieldCount);
			return;
		case 2: 
			this.idUsergroupUser = (Integer)this.pcStateManager.replaceObjectField(this,2+pcInheritedFieldCount);
			return;
		case 3: 
			this.user = (User)this.pcStateManager.replaceObjectField(this,3+pcInheritedFieldCount);
			return;
		case 4: 
			this.userC = (User)this.pcStateManager.replaceObjectField(this,4+pcInheritedFieldCount);
			return;
		case 5: 
			this.userD = (User)this.pcStateManager.replaceObjectField(this,5+pcInheritedFieldCount);
			return;
		case 6: 
			this.usergroup = (Usergroup)this.pcStateManager.replaceObjectField(this,6+pcInheritedFieldCount);
			return;
		default: 
			throw new IllegalArgumentException();
		}
	}
	// Replaces the fields in array order; an invalid index throws partway through and leaves the
	// earlier fields already replaced.
	public void pcReplaceFields(int[] fieldIndices) {
		for(int i=0;i<fieldIndices.length;i++)
			this.pcReplaceField(fieldIndices[i]);
	}
	// The reverse of pcReplaceField: passes the current value to the state manager instead of
	// taking one, so index 6 provides usergroup.
	public void pcProvideField(int fieldIndex) {
		fieldIndex -= pcInheritedFieldCount;
		if (fieldIndex < 0) {throw new IllegalArgumentException();}
		switch(fieldIndex) {
		case 0: 
			this.pcStateManager.providedObjectField(this,0+pcInheritedFieldCount,this.dateC);
			return;
		case 1: 
			this.pcStateManager.providedObjectField(this,1+pcInheritedFieldCount,this.dateD);
			return;
		case 2: 
			this.pcStateManager.providedObjectField(this,2+pcInheritedFieldCount,this.idUsergroupUser);
			return;
		case 3: 
			this.pcStateManager.providedObjectField(this,3+pcInheritedFieldCount,this.user);
			return;
		case 4: 
			this.pcStateManager.providedObjectField(this,4+pcInheritedFieldCount,this.userC);
			return;
		case 5: 
			this.pcStateManager.providedObjectField(this,5+pcInheritedFieldCount,this.userD);
			return;
		case 6: 
			this.pcStateManager.providedObjectField(this,6+pcInheritedFieldCount,this.usergroup);
			return;
		default: 
			throw new IllegalArgumentException();
		}
	}
	// Provides the fields in array order and stops at the first invalid index.
	public void pcProvideFields(int[] fieldIndices) {
		for(int i=0;i<fieldIndices.length;i++)
			this.pcProvideField(fieldIndices[i]);
	}
	// Copies references only, so afterwards both instances point at the same Date and User
	// objects.
	protected void pcCopyField(UsergroupUser source, int fieldIndex) {
		fieldIndex -= pcInheritedFieldCount;
		if (fieldIndex < 0) {throw new IllegalArgumentException();}
		switch(fieldIndex) {
		case 0: 
			this.dateC = source.dateC;
			return;
		case 1: 
			this.dateD = source.dateD;
			return;
		case 2: 
			this.idUsergroupUser = source.idUsergroupUser;
			return;
		case 3: 
			this.user = source.user;
			return;
		case 4: 
			this.userC = source.userC;
			return;
		case 5: 
			this.userD = source.userD;
			return;
		case 6: 
			this.usergroup = source.usergroup;
			return;
		default: 
			throw new IllegalArgumentException();
		}
	}
	// Both instances must share the same non-null state manager. A different manager throws
	// IllegalArgumentException; when both are null, the first check passes and the second throws
	// IllegalStateException.
	public void pcCopyFields(Object other, int[] fieldIndices) {
		UsergroupUser source = (UsergroupUser)other;
		if (source.pcStateManager!=this.pcStateManager) {throw new IllegalArgumentException();}
		if (this.pcStateManager==null) {throw new IllegalStateException();}
		for(int i=0;i<fieldIndices.length;i++)
			this.pcCopyField(source,fieldIndices[i]);
	}
	// This query and those below return null or false for an unmanaged instance instead of
	// failing.
	public Object pcGetGenericContext() {
		return this.pcStateManager==null?null:this.pcStateManager.getGenericContext();
	}
	public Object pcFetchObjectId() {
		return this.pcStateManager==null?null:this.pcStateManager.fetchObjectId();
	}
	public boolean pcIsDeleted() {
		return this.pcStateManager==null?false:this.pcStateManager.isDeleted();
	}
	public boolean pcIsDirty() {
		if (this.pcStateManager == null) return false;
		// RedefinitionHelper checks the instance through the manager before the dirty flag is
		// read.
		StateManager __sm = pcStateManager; RedefinitionHelper.dirtyCheck(__sm); return __sm.isDirty();
	}
	public boolean pcIsNew() {
		return this.pcStateManager==null?false:this.pcStateManager.isNew();
	}
	public boolean pcIsPersistent() {
		return this.pcStateManager==null?false:this.pcStateManager.isPersistent();
	}
	public boolean pcIsTransactional() {
		return this.pcStateManager==null?false:this.pcStateManager.isTransactional();
	}
	public boolean pcSerializing() {
		return this.pcStateManager==null?false:this.pcStateManager.serializing();
	}
	// Without a state manager nothing is recorded.
	public void pcDirty(String fieldName) {
		if (this.pcStateManager==null) {return;}
		this.pcStateManager.dirty(fieldName);
	}
	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}
	public Object pcGetVersion() {
		return this.pcStateManager==null?null:this.pcStateManager.getVersion();
	}
	public void pcReplaceStateManager(StateManager sm) throws SecurityException{
		// An attached manager decides its own successor, and the value it returns is stored; only
		// an instance with no manager takes sm as given.
		if (this.pcStateManager!=null) {this.pcStateManager = this.pcStateManager.replaceStateManager(sm);return;}this.pcStateManager = sm;
	}
	// Copying the id into an object id is not supported here; both overloads throw
	// InternalException, and ids are built through pcNewObjectIdInstance.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
		throw new InternalException();
	}
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}
	// Reads the int from the IntId and passes it to the consumer for field index 2,
	// idUsergroupUser.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
		IntId id = (IntId)oid;
		consumer.storeObjectField(2+pcInheritedFieldCount,new Integer(id.getId()));
	}
	// Used by pcNewInstance; it writes the field directly without notifying any state manager.
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		IntId id = (IntId)oid;
		this.idUsergroupUser = new Integer(id.getId());
	}
	// The key must be a String, which IntId turns into the id; any other type fails the cast.
	public Object pcNewObjectIdInstance(Object key) {
		return new IntId(usergroupUserClass!=null?usergroupUserClass:(usergroupUserClass=classForName("rs.zendenix.icmynet.model.login.UsergroupUser")),(String)key);
	}
	@Override
	public Object pcNewObjectIdInstance() {
		// Builds the object id from the current idUsergroupUser value for this class.
		return new IntId(usergroupUserClass!=null?usergroupUserClass:(usergroupUserClass=classForName("rs.zendenix.icmynet.model.login.UsergroupUser")),this.idUsergroupUser);
	}
	// Each pcGet helper follows this pattern: an unmanaged instance returns the field directly,
	// and a managed one first calls accessingField with the field's index, here 0, so the manager
	// can load the value before it is read.
	private static final Date pcGetdateC(UsergroupUser entity) {
		if (entity.pcStateManager == null) {return entity.dateC;}
		entity.pcStateManager.accessingField(0+pcInheritedFieldCount);
		return entity.dateC;
	}
	// A managed instance does not assign the field here; the manager receives the old and new
	// values and carries out the update.
	private static final void pcSetdateC(UsergroupUser entity, Date value) {
		if (entity.pcStateManager == null) {entity.dateC=value;return;}
		entity.pcStateManager.settingObjectField(entity,0+pcInheritedFieldCount,entity.dateC,value,0);
	}
	private static final Date pcGetdateD(UsergroupUser entity) {
		if (entity.pcStateManager == null) {return entity.dateD;}
		entity.pcStateManager.accessingField(1+pcInheritedFieldCount);
		return entity.dateD;
	}
	private static final void pcSetdateD(UsergroupUser entity, Date value) {
		if (entity.pcStateManager == null) {entity.dateD=value;return;}
		entity.pcStateManager.settingObjectField(entity,1+pcInheritedFieldCount,entity.dateD,value,0);
	}
	private static final Integer pcGetidUsergroupUser(UsergroupUser entity) {
		if (entity.pcStateManager == null) {return entity.idUsergroupUser;}
		entity.pcStateManager.accessingField(2+pcInheritedFieldCount);
		return entity.idUsergroupUser;
	}
	// Uses index 2, which also matches pcCopyKeyFieldsFromObjectId.
	private static final void pcSetidUsergroupUser(UsergroupUser entity, Integer value) {
		if (entity.pcStateManager == null) {entity.idUsergroupUser=value;return;}
		entity.pcStateManager.settingObjectField(entity,2+pcInheritedFieldCount,entity.idUsergroupUser,value,0);
	}
	private static final User pcGetuser(UsergroupUser entity) {
		if (entity.pcStateManager == null) {return entity.user;}
		entity.pcStateManager.accessingField(3+pcInheritedFieldCount);
		return entity.user;
	}
	private static final void pcSetuser(UsergroupUser entity, User value) {
		if (entity.pcStateManager == null) {entity.user=value;return;}
		entity.pcStateManager.settingObjectField(entity,3+pcInheritedFieldCount,entity.user,value,0);
	}
	private static final User pcGetuserC(UsergroupUser entity) {
		if (entity.pcStateManager == null) {return entity.userC;}
		entity.pcStateManager.accessingField(4+pcInheritedFieldCount);
		return entity.userC;
	}
	private static final void pcSetuserC(UsergroupUser entity, User value) {
		if (entity.pcStateManager == null) {entity.userC=value;return;}
		entity.pcStateManager.settingObjectField(entity,4+pcInheritedFieldCount,entity.userC,value,0);
	}
	private static final User pcGetuserD(UsergroupUser entity) {
		if (entity.pcStateManager == null) {return entity.userD;}
		entity.pcStateManager.accessingField(5+pcInheritedFieldCount);
		return entity.userD;
	}
	private static final void pcSetuserD(UsergroupUser entity, User value) {
		if (entity.pcStateManager == null) {entity.userD=value;return;}
		entity.pcStateManager.settingObjectField(entity,5+pcInheritedFieldCount,entity.userD,value,0);
	}
	// Uses index 6, the last entry of pcFieldNames.
	private static final Usergroup pcGetusergroup(UsergroupUser entity) {
		if (entity.pcStateManager == null) {return entity.usergroup;}
		entity.pcStateManager.accessingField(6+pcInheritedFieldCount);
		return entity.usergroup;
	}
	private static final void pcSetusergroup(UsergroupUser entity, Usergroup value) {
		if (entity.pcStateManager == null) {entity.usergroup=value;return;}
		entity.pcStateManager.settingObjectField(entity,6+pcInheritedFieldCount,entity.usergroup,value,0);
	}
	public java.lang.Boolean pcIsDetached() {
		// Tests run in this order: a manager answers directly; any detached state other than
		// DESERIALIZED means detached; a non-null id means detached. Because
		// pcisDetachedStateDefinitive returns false, every remaining case returns null, meaning
		// unknown. Example: a new unmanaged instance with a null id returns null, not FALSE.
		if (pcStateManager!=null) {if (pcStateManager.isDetached()) return Boolean.TRUE; else return Boolean.FALSE;} if (pcGetDetachedState()!=null && pcGetDetachedState()!=PersistenceCapable.DESERIALIZED) return Boolean.TRUE; if (idUsergroupUser!=null) return Boolean.TRUE; if(!pcisDetachedStateDefinitive()) return null; if (pcGetDetachedState()==null) return Boolean.FALSE; return null;
	}
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}
	public Object pcGetDetachedState() {
		return this.pcDetachedState;
	}
	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}
	////@formatter:on

	private void writeObject(ObjectOutputStream o)throws IOException {
		// The flag is captured before the write. pcStateManager and pcDetachedState are transient,
		// so neither is written, and the detached state is cleared afterwards only when the
		// manager reports serializing.
		boolean serializing=this.pcSerializing();
		o.defaultWriteObject();
		if (serializing) {this.pcSetDetachedState(null);}
	}

	private void readObject(ObjectInputStream o)throws IOException,ClassNotFoundException {
		// Setting DESERIALIZED before the fields are read makes pcIsDetached skip the
		// detached-state test and decide by the id.
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		o.defaultReadObject();
	}

}
