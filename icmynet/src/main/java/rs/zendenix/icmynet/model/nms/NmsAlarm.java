/*
 * Maps an alarm definition in the nms_conf.alarm table to a JPA entity and implements the OpenJPA
 * PersistenceCapable contract directly in the class. Every public getter and setter, and also
 * clone, equals, hashCode and toString, goes through the static pcGet/pcSet helpers: these touch
 * the field directly when no StateManager is attached and otherwise notify the manager first. The
 * manager loads and flushes values through pcReplaceField and pcProvideField. Those address fields
 * by one index shared by pcFieldNames, pcFieldTypes, pcFieldFlags, the switch cases and the helper
 * offsets. The static block registers this metadata with PCRegistry once the field tables are set.
 * The serialization hooks mark instances read from a stream so that pcIsDetached can classify
 * them.
 */
package rs.zendenix.icmynet.model.nms;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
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
import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.login.User;
import rs.zendenix.icmynet.model.typology.MonitorType;

@Entity
@Table(schema="nms_conf", name="alarm")
@NamedQueries({
	// Parameters are bound by name. getForScopePart and getForScopeTypeAndScopePart use LIKE, so
	// any wildcards must be inside the scopeId value the caller passes. getAllAlarmsForScope
	// matches only rows whose scopeId is null.
	@NamedQuery(name="NmsAlarm.getAll", query="SELECT a FROM NmsAlarm a"),
	@NamedQuery(name="NmsAlarm.getForScope", query="SELECT a FROM NmsAlarm a WHERE a.scopeType = :scopeType AND a.scopeId = :scopeId"),
	@NamedQuery(name="NmsAlarm.getForNameAndMessage", query="SELECT a FROM NmsAlarm a WHERE a.name = :name AND a.message = :msg"),
	@NamedQuery(name="NmsAlarm.getForScopePart", query="SELECT a FROM NmsAlarm a WHERE a.scopeId like :scopeId"),
	@NamedQuery(name="NmsAlarm.getForScopeTypeAndScopePart", query="SELECT a FROM NmsAlarm a WHERE a.scopeType = :scopeType AND a.scopeId like :scopeId"),
	@NamedQuery(name="NmsAlarm.getAllAlarmsForScope", query="SELECT a FROM NmsAlarm a WHERE a.scopeType = :scopeType AND a.scopeId is null"),
	@NamedQuery(name="NmsAlarm.getAllAlarmsForMonitorType", query="SELECT a FROM NmsAlarm a WHERE a.monitorType = :monitorType")
})
public class NmsAlarm implements CoreEntity, Serializable, PersistenceCapable {
	// Kept fixed, so streams written before a field change are still accepted by this class.
	private static final long serialVersionUID = 1L;
	
	// Assigned by the database identity column on insert, so a new alarm holds a null id until it
	// is persisted and flushed.
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;
		
	private String name;
	private String message;
	private Integer level;
	// Many alarms can share one MonitorType, linked through the id_monitor_type column;
	// getAllAlarmsForMonitorType filters on this reference.
	@JoinColumn(name="id_monitor_type")
	@ManyToOne private MonitorType monitorType;
    // Stored as the constant's name, so renaming an NmsAlarmScopeType constant leaves existing
    // rows holding a name the enum no longer has.
    @Enumerated(EnumType.STRING)
    private NmsAlarmScopeType scopeType;
    private String scopeId;
	
	// CascadeType.ALL applies every entity operation on the alarm to its Criterion as well, so
	// removing an alarm also removes its criterion row.
	@OneToOne(cascade = {CascadeType.ALL}) 
	@JoinColumn(name="criterion")
	private Criterion criterion;
	
	// Links alarms to users through the nms_conf.alarm_user join table, with id_alarm pointing
	// here and id_user at the user. No cascade is set, so saving an alarm does not save its users.
	@ManyToMany
	@JoinTable(schema="nms_conf", name="alarm_user", joinColumns = @JoinColumn(name = "id_alarm"), 
    inverseJoinColumns = @JoinColumn(name = "id_user"))
	private List<User> users;
	
	// The public no-argument constructor is needed by JPA and is also what pcNewInstance, clone
	// and the static registration use; it sets no field, so every field starts null.
	public NmsAlarm() {
		
	}
	
	@Override
	public Long getId() {
		return pcGetid(this);
	}
	
	@Override
	public void setId(Long id) {
		pcSetid(this, id);
	}

	// Each public accessor delegates to its pc helper so an attached StateManager sees every read
	// and write; touching the field directly would bypass loading and change tracking.
	public String getName() {
		return pcGetname(this);
	}

	public void setName(String name) {
		pcSetname(this, name);
	}

	public String getMessage() {
		return pcGetmessage(this);
	}

	public void setMessage(String message) {
		pcSetmessage(this, message);
	}

	public Integer getLevel() {
		return pcGetlevel(this);
	}

	public void setLevel(Integer level) {
		pcSetlevel(this, level);
	}

	public MonitorType getMonitorType() {
		return pcGetmonitorType(this);
	}

	public void setMonitorType(MonitorType monitorType) {
		pcSetmonitorType(this, monitorType);
	}

	public NmsAlarmScopeType getScopeType() {
		return pcGetscopeType(this);
	}

	public void setScopeType(NmsAlarmScopeType scopeType) {
		pcSetscopeType(this, scopeType);
	}

	public String getScopeId() {
		return pcGetscopeId(this);
	}

	public void setScopeId(String scopeId) {
		pcSetscopeId(this, scopeId);
	}

	public Criterion getCriterion() {
		return pcGetcriterion(this);
	}

	public void setCriterion(Criterion criterion) {
		pcSetcriterion(this, criterion);
	}

	public List<User> getUsers() {
		return pcGetusers(this);
	}

	public void setUsers(List<User> users) {
		pcSetusers(this, users);
	}

	@Override
	public NmsAlarm clone() {
		// The copy has no StateManager, so the pcSet calls on result assign its fields directly,
		// while the pcGet calls still notify this instance's manager.
		NmsAlarm result = new NmsAlarm();
		
		// The id is kept, so the copy has the same identity as the original and compares equal to
		// it under equals.
		pcSetid(result, pcGetid(this));
		pcSetname(result, pcGetname(this) == null ? null : new String(pcGetname(this)));
		pcSetmessage(result, pcGetmessage(this) == null ? null : new String(pcGetmessage(this)));
		pcSetlevel(result, pcGetlevel(this) == null ? null : new Integer(pcGetlevel(this).intValue()));
		pcSetscopeId(result, pcGetscopeId(this) == null ? null : new String(pcGetscopeId(this)));
		pcSetscopeType(result, pcGetscopeType(this));
		// Criterion is cloned, but monitorType is shared by reference with the original.
		pcSetcriterion(result, pcGetcriterion(this) == null ? null : pcGetcriterion(this).clone());
		pcSetmonitorType(result, pcGetmonitorType(this));
		// A new ArrayList holding the same User objects: adding to the copy's list leaves the
		// original list unchanged, but edits to a User show in both.
		pcSetusers(result, pcGetusers(this) == null ? null : new ArrayList<>(pcGetusers(this)));
		
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof rejects null and accepts subclasses of NmsAlarm.
		if (!(obj instanceof NmsAlarm)) return false;
		
		NmsAlarm castedObj = (NmsAlarm)obj;

		// monitorType and users take no part here, so two alarms differing only in those compare
		// equal.
		if (!fieldEquals(pcGetid(this), pcGetid(castedObj))) return false;
		if (!fieldEquals(pcGetname(this), pcGetname(castedObj))) return false;
		if (!fieldEquals(pcGetmessage(this), pcGetmessage(castedObj))) return false;
		if (!fieldEquals(pcGetlevel(this), pcGetlevel(castedObj))) return false;
		if (!fieldEquals(pcGetscopeType(this), pcGetscopeType(castedObj))) return false;
		if (!fieldEquals(pcGetscopeId(this), pcGetscopeId(castedObj))) return false;
		if (!fieldEquals(pcGetcriterion(this), pcGetcriterion(castedObj))) return false;
		
		return true;
	}
	
	// Uses a subset of the fields compared in equals, so equal alarms give equal hash codes.
	@Override
	public int hashCode() {
		return Objects.hash(pcGetid(this), pcGetname(this), pcGetmessage(this), pcGetlevel(this),
			pcGetscopeType(this), pcGetscopeId(this));
	}
	
	// Null-aware comparison: two nulls match, a null never matches a non-null, and otherwise
	// fieldA's equals decides.
	private boolean fieldEquals(Object fieldA, Object fieldB) {
		if (fieldA == null) return fieldB == null;
		else return fieldA.equals(fieldB);
	}
	
	@Override
	public String toString() {
		// criterion is printed through its own toString; monitorType and users are left out of the
		// text.
		return "NmsAlarm [id: " + pcGetid(this) + ", name: " + pcGetname(this) + ", message: " + pcGetmessage(this) + ", level: " + pcGetlevel(this) + ", scopeType" + pcGetscopeType(this) + ", scopeId: " + pcGetscopeId(this) + ", criterion: " + pcGetcriterion(this) + "]";
	}



	// Lazily resolved class references
	static Class criterionClass;



	// Each of these caches a Class that loadClass resolves the first time it is needed, beginning
	// with the pcFieldTypes initializer; stringClass serves three entries there.
	static Class longClass;



	static Class integerClass;



	static Class stringClass;



	static Class monitorTypeClass;



	static Class scopeTypeClass;



	static Class listClass;



	static Class alarmClass;



	// Detached state kept while no manager is attached. It is transient, so Java serialization
	// never writes it, and readObject sets it to DESERIALIZED.
	private transient Object pcDetachedState;



	// The manager attached to this instance, or null for an alarm built with the constructor or
	// read back from a stream. Every pc helper branches on it.
	transient protected StateManager pcStateManager;



	// Never assigned, so it stays 0: absolute field numbers equal the local indexes 0 to 8.
	private static int pcInheritedFieldCount;



	// Alphabetical order fixes each index: criterion 0, id 1, level 2, message 3, monitorType 4,
	// name 5, scopeId 6, scopeType 7, users 8. The types, flags, switch cases and helper offsets
	// all follow it, so a new field must be added to each of them and to pcGetManagedFieldCount.
	private static String[] pcFieldNames = {"criterion", "id", "level", "message", "monitorType", "name", "scopeId",
		"scopeType", "users"};



	// Same order as pcFieldNames, so entries 3, 5 and 6 are String for message, name and scopeId.
	private static Class[] pcFieldTypes = {
		(criterionClass != null) ? criterionClass
			: (criterionClass = loadClass("rs.zendenix.icmynet.model.filter.Criterion")),
		(longClass != null) ? longClass
			: (longClass = loadClass("java.lang.Long")),
		(integerClass != null) ? integerClass
			: (integerClass = loadClass("java.lang.Integer")),
		(stringClass != null) ? stringClass
			: (stringClass = loadClass("java.lang.String")),
		(monitorTypeClass != null) ? monitorTypeClass
			: (monitorTypeClass = loadClass("rs.zendenix.icmynet.model.typology.MonitorType")),
		(stringClass != null) ? stringClass
			: (stringClass = loadClass("java.lang.String")),
		(stringClass != null) ? stringClass
			: (stringClass = loadClass("java.lang.String")),
		(scopeTypeClass != null) ? scopeTypeClass
			: (scopeTypeClass = loadClass("rs.zendenix.icmynet.model.nms.NmsAlarmScopeType")),
		(listClass != null) ? listClass
			: (listClass = loadClass("java.util.List"))};



	// One flag per field in pcFieldNames order; the last entry, for users, differs from the rest.
	private static byte[] pcFieldFlags = {26, 26, 26, 26, 26, 26, 26, 26, 5};



	private static Class pcPCSuperclass;



	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}



	static {
		// Static initializers run in textual order, so pcFieldNames, pcFieldTypes and pcFieldFlags
		// are already filled when this block passes them on; placed above their declarations it
		// would pass null arrays.
		PCRegistry.register(
			(alarmClass != null) ? 
				alarmClass
				: (alarmClass = 
				loadClass(
				"rs.zendenix.icmynet.model.nms.NmsAlarm")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, 
			"NmsAlarm", new NmsAlarm());
	}



	// Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so it can run
	// inside field initializers and the static block where checked exceptions cannot be thrown.
	static Class loadClass(String className) {
		try {return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}



	// Resets all nine managed fields to null so the manager fills them from scratch.
	protected void pcClearFields() {
		criterion = null;
		id = null;
		level = null;
		message = null;
		monitorType = null;
		name = null;
		scopeId = null;
		scopeType = null;
		users = null;
	}


 

	// Binds a fresh instance to the given manager and copies the key out of obj, which is cast to
	// LongId, so any other id type throws ClassCastException. Example: a LongId holding 42 yields
	// an instance whose id is 42 and whose other fields are null.
	public PersistenceCapable pcNewInstance(StateManager pcStateManager, 
		Object obj, boolean clear) {
		NmsAlarm entity;
		entity = new NmsAlarm();
		if (clear)
			entity.pcClearFields();
		entity.pcStateManager = pcStateManager;
		entity.pcCopyKeyFieldsFromObjectId(obj);
		return entity;
	}




	// Like the overload above but without an object id, so id stays null.
	public PersistenceCapable pcNewInstance(StateManager pcStateManager, 
		boolean clear) {
		NmsAlarm entity;
		entity = new NmsAlarm();
		if (clear)
			entity.pcClearFields();
		entity.pcStateManager = pcStateManager;
		return entity;
	}



	// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags.
	protected static int pcGetManagedFieldCount() {
		return 9;
	}



	// Pulls one value from the manager and assigns the raw field, bypassing the pcSet helpers so
	// nothing is reported back as a change. The local index is the absolute number minus
	// pcInheritedFieldCount; below 0 or above 8 throws IllegalArgumentException.
	public void pcReplaceField(int field) {
		int index = field - pcInheritedFieldCount;
		if (index < 0)
			throw new IllegalArgumentException();
		switch (index) {
			case 0:
				this.criterion = (Criterion)
				pcStateManager.replaceObjectField 
				(this, field);
				return;
			case 1:
				this.id = (Long)
				pcStateManager.replaceObjectField 
				(this, field);
				return;
			case 2:
				this.level = (Integer)
				pcStateManager.replaceObjectField 
				(this, field);
				return;
			// String fields use replaceStringField, which returns a String and needs no cast; the
			// others go through replaceObjectField and are cast.
			case 3:
				this.message =
				pcStateManager.replaceStringField 
				(this, field);
				return;
			case 4:
				this.monitorType = (MonitorType)
				pcStateManager.replaceObjectField 
				(this, field);
				return;
			case 5:
				this.name =
				pcStateManager.replaceStringField 
				(this, field);
				return;
			case 6:
				this.scopeId =
				pcStateManager.replaceStringField 
				(this, field);
				return;
			case 7:
				this.scopeType = (NmsAlarmScopeType)
				pcStateManager.replaceObjectField 
				(this, field);
				return;
			case 8:
				this.users = (List)
				pcStateManager.replaceObjectField 
				(this, field);
				return;
		}
		throw new IllegalArgumentException();
	}



	// Handles the numbers in array order and stops at the first invalid one, leaving the fields
	// before it already replaced.
	public void pcReplaceFields(int[] fields) {
		for (int i = 0; i < fields.length; i++)
			pcReplaceField(fields[i]);
	}



	// The reverse of pcReplaceField: hands the current raw value to the manager, with the same
	// index mapping and the same String versus Object split.
	public void pcProvideField(int field) {
		int index = field - pcInheritedFieldCount;
		if (index < 0)
			throw new IllegalArgumentException();
		switch (index) {
			case 0:
				pcStateManager.providedObjectField
				(this, field, this.criterion);
				return;
			case 1:
				pcStateManager.providedObjectField
				(this, field, this.id);
				return;
			case 2:
				pcStateManager.providedObjectField
				(this, field, this.level);
				return;
			case 3:
				pcStateManager.providedStringField
				(this, field, this.message);
				return;
			case 4:
				pcStateManager.providedObjectField
				(this, field, this.monitorType);
				return;
			case 5:
				pcStateManager.providedStringField
				(this, field, this.name);
				return;
			case 6:
				pcStateManager.providedStringField
				(this, field, this.scopeId);
				return;
			case 7:
				pcStateManager.providedObjectField
				(this, field, this.scopeType);
				return;
			case 8:
				pcStateManager.providedObjectField
				(this, field, this.users);
				return;
		}
		throw new IllegalArgumentException();
	}



	public void pcProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++)
			pcProvideField(fields[i]);
	}



	// Copies one raw field from inst without notifying any manager; references are shared, so both
	// instances then hold the same Criterion, MonitorType and users list.
	protected void pcCopyField(NmsAlarm inst, int field) {
		int index = field - pcInheritedFieldCount;
		if (index < 0)
			throw new IllegalArgumentException();
		switch (index) {
			case 0:
				this.criterion = inst.criterion;
				return;
			case 1:
				this.id = inst.id;
				return;
			case 2:
				this.level = inst.level;
				return;
			case 3:
				this.message = inst.message;
				return;
			case 4:
				this.monitorType = inst.monitorType;
				return;
			case 5:
				this.name = inst.name;
				return;
			case 6:
				this.scopeId = inst.scopeId;
				return;
			case 7:
				this.scopeType = inst.scopeType;
				return;
			case 8:
				this.users = inst.users;
				return;
		}
		throw new IllegalArgumentException();
	}



	// Copies only between instances bound to the same non-null manager: a different manager throws
	// IllegalArgumentException, both null throws IllegalStateException, and a non-NmsAlarm inst
	// fails the cast.
	public void pcCopyFields(Object inst, int [] fields) {
		NmsAlarm entity = (NmsAlarm) inst;
		if (entity.pcStateManager != pcStateManager)
			throw new IllegalArgumentException();
		if (pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fields.length; i++)
			pcCopyField(entity, fields[i]);
	}



	// These state queries still answer without a manager: null for context, object id and version,
	// false for every flag.
	public Object pcGetGenericContext() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.getGenericContext();
	}



	public Object pcFetchObjectId() {
		if (pcStateManager == null)
			return null;
		return pcStateManager.fetchObjectId();
	}



	public boolean pcIsDeleted() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isDeleted();
	}



	public boolean pcIsDirty() {
		if(this.pcStateManager == null)
			return false;
		StateManager sm = this.pcStateManager;
		// The RedefinitionHelper check runs on the manager before it is asked isDirty, so its
		// result is part of the answer.
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}
	



	public boolean pcIsNew() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isNew();
	}



	public boolean pcIsPersistent() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isPersistent();
	}



	public boolean pcIsTransactional() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.isTransactional();
	}



	public boolean pcSerializing() {
		if (pcStateManager == null)
			return false;
		return pcStateManager.serializing();
	}



	// Ignored when no manager is attached, so marking an unmanaged alarm dirty has no effect.
	public void pcDirty(String fieldName) {
		if (pcStateManager == null)
			return;
		pcStateManager.dirty(fieldName);
	}



	public StateManager pcGetStateManager() {
		return pcStateManager;
	}



	public Object pcGetVersion() {
		if (pcStateManager == null)
			return null;
		return (pcStateManager.getVersion());
	}



	// An attached manager decides its replacement: the old manager's replaceStateManager returns
	// the one to keep. Only an unmanaged instance takes sm directly.
	public void pcReplaceStateManager(StateManager sm)
		throws SecurityException {
		if (pcStateManager != null)
			pcStateManager = pcStateManager.replaceStateManager(sm);
		else
			pcStateManager = sm;
	}



	// Throws InternalException on every call; ids for this class come from pcNewObjectIdInstance
	// instead.
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object o) {
		throw new InternalException();
	}


	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}



	// Hands the id to the consumer as absolute field 1, which is id in pcFieldNames order; obj
	// must be a LongId. Example: a LongId holding 7 stores Long 7 into field 1.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object obj) {
		LongId o = (LongId)obj;
		consumer.storeObjectField(pcInheritedFieldCount + 1, new Long(o.getId()));
	}




	// Writes the raw field without notifying a manager, which is what pcNewInstance needs while
	// binding a fresh instance.
	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		LongId o = (LongId)obj;
		id = new Long(o.getId());
	}



	// Builds a LongId from its string form; obj must be a String or the cast throws
	// ClassCastException.
	public Object pcNewObjectIdInstance(Object obj) {
		return new LongId((alarmClass != null) ? 
			alarmClass
			: (alarmClass = 
			loadClass(
			"rs.zendenix.icmynet.model.nms.NmsAlarm")), (String)obj);
	}



	// Reads the raw id field, not pcGetid, so no manager is notified.
	public Object pcNewObjectIdInstance() {
		return new LongId((alarmClass != null) ? 
			alarmClass
			: (alarmClass = 
			loadClass(
			"rs.zendenix.icmynet.model.nms.NmsAlarm")), id);
	}



	// Getter pattern shared by all nine fields: without a manager the raw field is returned; with
	// one, accessingField gets the absolute field number first so the manager can load the value,
	// and then the field is read.
	private static final Criterion pcGetcriterion(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.criterion;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return inst.criterion;
	}




	// Setter pattern: without a manager the field is assigned directly; with one, the old and new
	// values go to settingObjectField and this method does not assign the field itself.
	private static final void pcSetcriterion(NmsAlarm inst, Criterion val) {
		if (inst.pcStateManager == null) {
			inst.criterion = val;
			return;
		}
		inst.pcStateManager
			.settingObjectField(inst, 
			pcInheritedFieldCount + 0, inst.criterion, val, 0);
	}



	// The offset 1 must match id's position in pcFieldNames, as must each helper's offset for its
	// own field.
	private static final Long pcGetid(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.id;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return inst.id;
	}



	private static final void pcSetid(NmsAlarm inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.id = val;
			return;
		}
		inst.pcStateManager
			.settingObjectField(inst, 
			pcInheritedFieldCount + 1, inst.id, val, 0);
	}



	private static final Integer pcGetlevel(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.level;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return inst.level;
	}



	private static final void pcSetlevel(NmsAlarm inst, Integer val) {
		if (inst.pcStateManager == null) {
			inst.level = val;
			return;
		}
		inst.pcStateManager
			.settingObjectField(inst, 
			pcInheritedFieldCount + 2, inst.level, val, 0);
	}



	private static final String pcGetmessage(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.message;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 3);
		return inst.message;
	}



	// String fields report changes through settingStringField instead of settingObjectField.
	private static final void pcSetmessage(NmsAlarm inst, String val) {
		if (inst.pcStateManager == null) {
			inst.message = val;
			return;
		}
		inst.pcStateManager
			.settingStringField(inst, 
			pcInheritedFieldCount + 3, inst.message, val, 0);
	}



	private static final MonitorType pcGetmonitorType(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.monitorType;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 4);
		return inst.monitorType;
	}



	private static final void pcSetmonitorType(NmsAlarm inst, MonitorType val) {
		if (inst.pcStateManager == null) {
			inst.monitorType = val;
			return;
		}
		inst.pcStateManager
			.settingObjectField(inst, 
			pcInheritedFieldCount + 4, inst.monitorType, val, 0);
	}



	private static final String pcGetname(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.name;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 5);
		return inst.name;
	}



	private static final void pcSetname(NmsAlarm inst, String val) {
		if (inst.pcStateManager == null) {
			inst.name = val;
			return;
		}
		inst.pcStateManager
			.settingStringField(inst, 
			pcInheritedFieldCount + 5, inst.name, val, 0);
	}



	private static final String pcGetscopeId(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.scopeId;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 6);
		return inst.scopeId;
	}



	private static final void pcSetscopeId(NmsAlarm inst, String val) {
		if (inst.pcStateManager == null) {
			inst.scopeId = val;
			return;
		}
		inst.pcStateManager
			.settingStringField(inst, 
			pcInheritedFieldCount + 6, inst.scopeId, val, 0);
	}



	private static final NmsAlarmScopeType pcGetscopeType(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.scopeType;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 7);
		return inst.scopeType;
	}



	private static final void pcSetscopeType(NmsAlarm inst, NmsAlarmScopeType val) {
		if (inst.pcStateManager == null) {
			inst.scopeType = val;
			return;
		}
		inst.pcStateManager
			.settingObjectField(inst, 
			pcInheritedFieldCount + 7, inst.scopeType, val, 0);
	}



	// Returns a raw List; getUsers passes it on as List<User> without checking elements.
	private static final List pcGetusers(NmsAlarm inst) {
		if (inst.pcStateManager == null)
			return inst.users;
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 8);
		return inst.users;
	}



	private static final void pcSetusers(NmsAlarm inst, List val) {
		if (inst.pcStateManager == null) {
			inst.users = val;
			return;
		}
		inst.pcStateManager
			.settingObjectField(inst, 
			pcInheritedFieldCount + 8, inst.users, val, 0);
	}




	 // Returns TRUE, FALSE or null for undetermined. An attached manager answers first. Without
	 // one, a stored detached state other than DESERIALIZED means detached, and a non-null id
	 // alone also counts, so a deserialized alarm with an id gives TRUE.
	 public Boolean pcIsDetached() {
	 	if (pcStateManager != null)
	 		return (pcStateManager.isDetached()) ? Boolean.TRUE 
	 			: Boolean.FALSE;
		if (pcGetDetachedState() != null &&
			pcGetDetachedState() != PersistenceCapable.DESERIALIZED)
	 		return Boolean.TRUE;
		
		if (id != null)
			return Boolean.TRUE;
		
	 	// pcisDetachedStateDefinitive returns false, so an alarm with no manager, no id and at
	 	// most the DESERIALIZED marker gets null here.
	 	if (!pcisDetachedStateDefinitive())
	 		return null;
		return (pcGetDetachedState() != null) ? null : Boolean.FALSE;
	 }

	 
	 private boolean pcisDetachedStateDefinitive() {
		
		return false;
	 }

	 
	 public Object pcGetDetachedState() {
		return pcDetachedState;
	 }

	 
	 public void pcSetDetachedState(Object state) {
		pcDetachedState = state;
	 }

 

	private void writeObject(ObjectOutputStream out)
		throws IOException {
		// Read before writing, while the manager is still attached; the detached state is cleared
		// only after defaultWriteObject returns, so an IOException leaves it as it was.
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing) 
			pcSetDetachedState(null);
	}



	private void readObject(ObjectInputStream in)
		throws IOException, ClassNotFoundException { 
			// Set before defaultReadObject; pcDetachedState and pcStateManager are transient, so
			// the stream never overwrites this marker and the read copy starts with no manager.
			pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}
}
