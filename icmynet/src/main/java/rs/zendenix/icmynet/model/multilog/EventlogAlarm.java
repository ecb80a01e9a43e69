/*
 * Defines a JPA entity for an alarm rule stored in multilog_conf.alarm. It holds a name, message,
 * level and type, a cascaded filter criterion, the users linked through alarm_user, and period and
 * limit settings. Public getters and setters never touch fields directly; they go through static
 * pcGet/pcSet helpers that report reads and hand writes to an attached OpenJPA StateManager, and
 * otherwise treat the field as a plain value. Fields are exposed to and replaced by the state
 * manager by index, and those indices follow the alphabetical order of pcFieldNames. A static
 * block registers this field metadata with PCRegistry when the class loads, and
 * writeObject/readObject keep the detached state consistent across Java serialization.
 */
package rs.zendenix.icmynet.model.multilog;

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

import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.login.User;

/**
 * An instance with no state manager behaves as a plain bean; once one is attached through
 * pcNewInstance or pcReplaceStateManager, every field access goes through it.
 */
@Entity
@Table(schema = "multilog_conf", name = "alarm")
@NamedQueries({@NamedQuery(name = "EventlogAlarm.findAll", query = "SELECT a FROM EventlogAlarm a order by a.name"),
	@NamedQuery(name = "EventlogAlarm.findForAlarmType", query = "SELECT a FROM EventlogAlarm a LEFT JOIN FETCH a.users WHERE a.alarmType = :alarmType")})
public class EventlogAlarm implements Serializable, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	// Assigned by the database identity column on insert, so it stays null for a new alarm until
	// it is persisted and flushed; pcIsDetached treats a non-null id as a sign of detachment.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String name;

	private String message;

	private Integer level;

	// Stored by enum constant name, so renaming a constant leaves existing rows unmatched, while
	// reordering constants does not affect them.
	@Enumerated(EnumType.STRING)
	@Column(name = "alarm_type")
	private EventlogAlarmType alarmType;

	// CascadeType.ALL carries persist, merge and remove of the alarm over to its criterion row,
	// which is referenced by the criterion column.
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "criterion")
	private Criterion criterion;

	// This side owns the link: rows of multilog_conf.alarm_user pair id_alarm with id_user. No
	// cascade is set, so linked users must already be persisted.
	@ManyToMany
	@JoinTable(schema = "multilog_conf", name = "alarm_user", joinColumns = @JoinColumn(name = "id_alarm"), inverseJoinColumns = @JoinColumn(name = "id_user"))
	private List<User> users;

	// Also stored by name; isInstantMessage compares it with INSTANT, so a null period type counts
	// as not instant.
	@Enumerated(EnumType.STRING)
	@Column(name = "period_type")
	private EventLogAlarmPeriodType periodType;

	// Nullable; clone copies this and timeLimit, but equals and hashCode ignore both.
	@Column(name = "message_count_limit")
	private Integer messageCountLimit;

	@Column(name = "time_limit")
	private Integer timeLimit;

	// Like every accessor here, this goes through its static pcGet/pcSet helper, so an attached
	// state manager can load the field before it is read or record the change when it is set.
	public Long getId() {
		return pcGetid(this);
	}

	public void setId(Long id) {
		pcSetid(this, id);
	}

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

	public EventlogAlarmType getAlarmType() {
		return pcGetalarmType(this);
	}

	public void setAlarmType(EventlogAlarmType alarmType) {
		pcSetalarmType(this, alarmType);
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
	public EventlogAlarm clone() {
		// The copy starts with no state manager, so each pcSet call below writes straight to its
		// field, while each pcGet on this side still notifies this instance's state manager.
		EventlogAlarm clonedAlarm = new EventlogAlarm();
		// The copy keeps the same id, so equals can still match it with the original.
		pcSetid(clonedAlarm, this.pcGetid(this));
		pcSetname(clonedAlarm, this.pcGetname(this) == null ? null : new String(this.pcGetname(this)));
		pcSetmessage(clonedAlarm, this.pcGetmessage(this) == null ? null : new String(this.pcGetmessage(this)));
		pcSetlevel(clonedAlarm, this.pcGetlevel(this) == null ? null : new Integer(this.pcGetlevel(this)));
		pcSetalarmType(clonedAlarm, this.pcGetalarmType(this));
		// The criterion is copied through its own clone, while enum values are shared because they
		// are constants.
		pcSetcriterion(clonedAlarm, this.pcGetcriterion(this) == null ? null : this.pcGetcriterion(this).clone());
		// A new list is built, so adding or removing users on the copy leaves the original list
		// alone, but the User objects themselves are shared.
		pcSetusers(clonedAlarm, this.pcGetusers(this) == null ? null : new ArrayList<User>(this.pcGetusers(this)));
		pcSetperiodType(clonedAlarm, this.pcGetperiodType(this));
		pcSettimeLimit(clonedAlarm, this.pcGettimeLimit(this) == null ? null : new Integer(this.pcGettimeLimit(this)));
		pcSetmessageCountLimit(clonedAlarm, this.pcGetmessageCountLimit(this) == null ? null : new Integer(this.pcGetmessageCountLimit(this)));
		return clonedAlarm;
	}

	@Override
	public boolean equals(Object obj) {
		// Also returns false for null, since instanceof fails on null. Only id, name, message,
		// level and criterion are compared; alarmType, users, period type and limits do not affect
		// equality.
		if (!(obj instanceof EventlogAlarm)) {
			return false;
		}

		EventlogAlarm a = (EventlogAlarm) obj;

		if (!fieldEquals(this.pcGetid(this), a.pcGetid(a))) {
			return false;
		}
		if (!fieldEquals(this.pcGetname(this), a.pcGetname(a))) {
			return false;
		}
		if (!fieldEquals(this.pcGetmessage(this), a.pcGetmessage(a))) {
			return false;
		}
		if (!fieldEquals(this.pcGetlevel(this), a.pcGetlevel(a))) {
			return false;
		}
		if (!fieldEquals(this.pcGetcriterion(this), a.pcGetcriterion(a))) {
			return false;
		}

		return true;
	}

	// Uses only fields that equals compares, so equal alarms hash alike. criterion is left out.
	@Override
	public int hashCode() {
		return Objects.hash(this.pcGetid(this), this.pcGetname(this), this.pcGetmessage(this), this.pcGetlevel(this));
	}

	public boolean isInstantMessage() {
		return this.pcGetperiodType(this) == EventLogAlarmPeriodType.INSTANT;
	}

	// Null-tolerant comparison: two nulls match, a null against a non-null does not, and otherwise
	// the first value's equals decides.
	private boolean fieldEquals(Object field1, Object field2) {
		if (field1 == null) {
			return field2 == null ? true : false;
		}

		return field1.equals(field2);
	}

	public Integer getMessageCountLimit() {
		return pcGetmessageCountLimit(this);
	}

	public void setMessageCountLimit(Integer messageCountLimit) {
		pcSetmessageCountLimit(this, messageCountLimit);
	}

	public Integer getTimeLimit() {
		return pcGettimeLimit(this);
	}

	public void setTimeLimit(Integer timeLimit) {
		pcSettimeLimit(this, timeLimit);
	}

	public EventLogAlarmPeriodType getPeriodType() {
		return pcGetperiodType(this);
	}

	public void setPeriodType(EventLogAlarmPeriodType periodType) {
		pcSetperiodType(this, periodType);
	}

	@Override
	public String toString() {
		// Period type, limits and users are left out of the text.
		return "EventlogAlarm [id: " + this.pcGetid(this) + ", name: " + this.pcGetname(this) + ", message: " + this.pcGetmessage(this) + ", level: " + this.pcGetlevel(this)
				+ ", type: " + this.pcGetalarmType(this) + ", criterion: " + this.pcGetcriterion(this) + "]";
	}

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	// Resolves a class by name for the type table and for id creation, turning
	// ClassNotFoundException into NoClassDefFoundError so it can be thrown from static
	// initialisation without a checked exception.
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Resets all ten managed fields to null; pcNewInstance calls it when specKey is true, so the
	// new instance starts empty before its state manager takes over.
	protected void pcClearFields() {
		alarmType = null;
		criterion = null;
		id = null;
		level = null;
		message = null;
		messageCountLimit = null;
		name = null;
		periodType = null;
		timeLimit = null;
		users = null;
	}

	// The state manager is attached first, and then the id is read from targetOid, which must be a
	// LongId; that id is written straight to the field without notifying the manager.
	public PersistenceCapable pcNewInstance(StateManager stateManager, Object targetOid, boolean specKey) {
		EventlogAlarm alarm = new EventlogAlarm();
		if (specKey) {
			alarm.pcClearFields();
		}
		alarm.pcStateManager = stateManager;
		alarm.pcCopyKeyFieldsFromObjectId(targetOid);
		return alarm;
	}

	// Same as the other overload but leaves id untouched, for instances created without a known
	// identity.
	public PersistenceCapable pcNewInstance(StateManager stateManager, boolean specKey) {
		EventlogAlarm alarm = new EventlogAlarm();
		if (specKey) {
			alarm.pcClearFields();
		}
		alarm.pcStateManager = stateManager;
		return alarm;
	}

	// Must equal the length of pcFieldNames, pcFieldTypes and pcFieldFlags and the number of cases
	// in the field switches.
	protected static int pcGetManagedFieldCount() {
		return 10;
	}

	public void pcReplaceField(int fieldDescr) {
		// Subtracting the inherited count maps a global field number onto this class's own fields;
		// with pcInheritedFieldCount at 0, fieldDescr 6 gives case 6 and replaces name. Any result
		// outside 0 to 9 throws IllegalArgumentException.
		int pcField = fieldDescr - pcInheritedFieldCount;
		if (pcField < 0) {
			throw new IllegalArgumentException();
		}
		switch (pcField) {
			case 0:
				alarmType = (EventlogAlarmType) pcStateManager.replaceObjectField(this, fieldDescr);
				break;
			case 1:
				criterion = (Criterion) pcStateManager.replaceObjectField(this, fieldDescr);
				break;
			case 2:
				id = (Long) pcStateManager.replaceObjectField(this, fieldDescr);
				break;
			case 3:
				level = (Integer) pcStateManager.replaceObjectField(this, fieldDescr);
				break;
			case 4:
				// String fields use the typed replaceStringField and providedStringField calls;
				// all other fields, Integer and Long included, use the object variants.
				message = pcStateManager.replaceStringField(this, fieldDescr);
				break;
			case 5:
				messageCountLimit = (Integer) pcStateManager.replaceObjectField(this, fieldDescr);
				break;
			case 6:
				name = pcStateManager.replaceStringField(this, fieldDescr);
				break;
			case 7:
				periodType = (EventLogAlarmPeriodType) pcStateManager.replaceObjectField(this, fieldDescr);
				break;
			case 8:
				timeLimit = (Integer) pcStateManager.replaceObjectField(this, fieldDescr);
				break;
			case 9:
				users = (List) pcStateManager.replaceObjectField(this, fieldDescr);
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	// Replaces fields in array order; an invalid entry throws partway through, leaving the earlier
	// fields already replaced.
	public void pcReplaceFields(int[] fieldDescrs) {
		for (int i = 0; i < fieldDescrs.length; i++) {
			pcReplaceField(fieldDescrs[i]);
		}
	}

	// Mirror of pcReplaceField: it hands the current value of the numbered field to the state
	// manager instead of taking a new one.
	public void pcProvideField(int fieldDescr) {
		int pcField = fieldDescr - pcInheritedFieldCount;
		if (pcField < 0) {
			throw new IllegalArgumentException();
		}
		switch (pcField) {
			case 0:
				pcStateManager.providedObjectField(this, fieldDescr, alarmType);
				break;
			case 1:
				pcStateManager.providedObjectField(this, fieldDescr, criterion);
				break;
			case 2:
				pcStateManager.providedObjectField(this, fieldDescr, id);
				break;
			case 3:
				pcStateManager.providedObjectField(this, fieldDescr, level);
				break;
			case 4:
				pcStateManager.providedStringField(this, fieldDescr, message);
				break;
			case 5:
				pcStateManager.providedObjectField(this, fieldDescr, messageCountLimit);
				break;
			case 6:
				pcStateManager.providedStringField(this, fieldDescr, name);
				break;
			case 7:
				pcStateManager.providedObjectField(this, fieldDescr, periodType);
				break;
			case 8:
				pcStateManager.providedObjectField(this, fieldDescr, timeLimit);
				break;
			case 9:
				pcStateManager.providedObjectField(this, fieldDescr, users);
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	public void pcProvideFields(int[] fieldDescrs) {
		for (int i = 0; i < fieldDescrs.length; i++) {
			pcProvideField(fieldDescrs[i]);
		}
	}

	// Copies a field by reference from another instance using the same index mapping, so lists and
	// the criterion end up shared between both instances.
	protected void pcCopyField(EventlogAlarm p, int fieldDescr) {
		int pcField = fieldDescr - pcInheritedFieldCount;
		if (pcField < 0) {
			throw new IllegalArgumentException();
		}
		switch (pcField) {
			case 0:
				alarmType = p.alarmType;
				break;
			case 1:
				criterion = p.criterion;
				break;
			case 2:
				id = p.id;
				break;
			case 3:
				level = p.level;
				break;
			case 4:
				message = p.message;
				break;
			case 5:
				messageCountLimit = p.messageCountLimit;
				break;
			case 6:
				name = p.name;
				break;
			case 7:
				periodType = p.periodType;
				break;
			case 8:
				timeLimit = p.timeLimit;
				break;
			case 9:
				users = p.users;
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	// The cast throws ClassCastException for other types, and both instances must share one
	// non-null state manager; both checks run before any field is copied.
	public void pcCopyFields(Object other, int[] fieldDescrs) {
		EventlogAlarm p = (EventlogAlarm) other;
		if (p.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fieldDescrs.length; i++) {
			pcCopyField(p, fieldDescrs[i]);
		}
	}

	public Object pcGetGenericContext() {
		return pcStateManager == null ? null : pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		return pcStateManager == null ? null : pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		return pcStateManager == null ? false : pcStateManager.isDeleted();
	}

	// An unmanaged instance is never dirty; otherwise RedefinitionHelper.dirtyCheck runs on the
	// state manager before isDirty is read.
	public boolean pcIsDirty() {
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		return pcStateManager == null ? false : pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		return pcStateManager == null ? false : pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		return pcStateManager == null ? false : pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		return pcStateManager == null ? false : pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	/**
	 * Return current state manager. Required for <code>PersistenceCapable</code> contract.
	 */
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	public Object pcGetVersion() {
		return pcStateManager == null ? null : pcStateManager.getVersion();
	}

	// When a manager is already attached, it decides the replacement and returns the one to keep;
	// only an unmanaged instance takes sm as given.
	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		}
		else {
			pcStateManager = sm;
		}
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object o) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object o) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object o) {
		LongId id = (LongId) o;
		// Feeds the id from the LongId to the consumer as field 2, the position of id in
		// pcFieldNames.
		fc.storeObjectField(2 + pcInheritedFieldCount, new Long(id.getId()));
	}

	public void pcCopyKeyFieldsFromObjectId(Object o) {
		LongId oid = (LongId) o;
		// Writes the field directly, bypassing the state manager, so no change is recorded; o must
		// be a LongId.
		id = new Long(oid.getId());
	}

	// Builds an identity from its string form; o is cast to String, so passing any other type
	// throws ClassCastException.
	public Object pcNewObjectIdInstance(Object o) {
		return new LongId(eventlogAlarmClass != null ? eventlogAlarmClass : (eventlogAlarmClass = loadClass("rs.zendenix.icmynet.model.multilog.EventlogAlarm")),
				(String) o);
	}

	// Builds the identity from the raw id field without notifying the state manager; the class
	// object is cached in eventlogAlarmClass after the first lookup.
	public Object pcNewObjectIdInstance() {
		return new LongId(eventlogAlarmClass != null ? eventlogAlarmClass : (eventlogAlarmClass = loadClass("rs.zendenix.icmynet.model.multilog.EventlogAlarm")), id);
	}

	private static final EventlogAlarmType pcGetalarmType(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.alarmType;
		}

		// Every pcGet helper follows this pattern: an unmanaged instance returns the field at
		// once, while a managed one first calls accessingField with the field's index (here 0 for
		// alarmType) so the state manager can load it.
		int fieldIndex = pcInheritedFieldCount + 0;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.alarmType;
	}

	private static final void pcSetalarmType(EventlogAlarm inst, EventlogAlarmType valu) {

		if (inst.pcStateManager == null) {
			inst.alarmType = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 0;
		// Every pcSet helper writes the field itself only when the instance is unmanaged;
		// otherwise it passes the old and new values to settingObjectField and leaves the
		// assignment of the field to the state manager.
		inst.pcStateManager.settingObjectField(inst, fieldIndex, inst.alarmType, valu, 0);
	}

	private static final Criterion pcGetcriterion(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.criterion;
		}

		int fieldIndex = pcInheritedFieldCount + 1;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.criterion;
	}

	private static final void pcSetcriterion(EventlogAlarm inst, Criterion valu) {

		if (inst.pcStateManager == null) {
			inst.criterion = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 1;
		inst.pcStateManager.settingObjectField(inst, fieldIndex, inst.criterion, valu, 0);
	}

	private static final Long pcGetid(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.id;
		}

		int fieldIndex = pcInheritedFieldCount + 2;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.id;
	}

	private static final void pcSetid(EventlogAlarm inst, Long valu) {

		if (inst.pcStateManager == null) {
			inst.id = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 2;
		inst.pcStateManager.settingObjectField(inst, fieldIndex, inst.id, valu, 0);
	}

	private static final Integer pcGetlevel(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.level;
		}

		int fieldIndex = pcInheritedFieldCount + 3;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.level;
	}

	private static final void pcSetlevel(EventlogAlarm inst, Integer valu) {

		if (inst.pcStateManager == null) {
			inst.level = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 3;
		inst.pcStateManager.settingObjectField(inst, fieldIndex, inst.level, valu, 0);
	}

	private static final String pcGetmessage(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.message;
		}

		int fieldIndex = pcInheritedFieldCount + 4;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.message;
	}

	private static final void pcSetmessage(EventlogAlarm inst, String valu) {

		if (inst.pcStateManager == null) {
			inst.message = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 4;
		// String fields use settingStringField rather than settingObjectField.
		inst.pcStateManager.settingStringField(inst, fieldIndex, inst.message, valu, 0);
	}

	private static final Integer pcGetmessageCountLimit(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.messageCountLimit;
		}

		int fieldIndex = pcInheritedFieldCount + 5;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.messageCountLimit;
	}

	private static final void pcSetmessageCountLimit(EventlogAlarm inst, Integer valu) {

		if (inst.pcStateManager == null) {
			inst.messageCountLimit = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 5;
		inst.pcStateManager.settingObjectField(inst, fieldIndex, inst.messageCountLimit, valu, 0);
	}

	private static final String pcGetname(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.name;
		}

		int fieldIndex = pcInheritedFieldCount + 6;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.name;
	}

	private static final void pcSetname(EventlogAlarm inst, String valu) {

		if (inst.pcStateManager == null) {
			inst.name = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 6;
		inst.pcStateManager.settingStringField(inst, fieldIndex, inst.name, valu, 0);
	}

	private static final EventLogAlarmPeriodType pcGetperiodType(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.periodType;
		}

		int fieldIndex = pcInheritedFieldCount + 7;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.periodType;
	}

	private static final void pcSetperiodType(EventlogAlarm inst, EventLogAlarmPeriodType valu) {

		if (inst.pcStateManager == null) {
			inst.periodType = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 7;
		inst.pcStateManager.settingObjectField(inst, fieldIndex, inst.periodType, valu, 0);
	}

	private static final Integer pcGettimeLimit(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.timeLimit;
		}

		int fieldIndex = pcInheritedFieldCount + 8;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.timeLimit;
	}

	private static final void pcSettimeLimit(EventlogAlarm inst, Integer valu) {

		if (inst.pcStateManager == null) {
			inst.timeLimit = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 8;
		inst.pcStateManager.settingObjectField(inst, fieldIndex, inst.timeLimit, valu, 0);
	}

	// Returns the raw List type; getUsers hands it out as List<User> through an unchecked
	// conversion.
	private static final List pcGetusers(EventlogAlarm inst) {

		if (inst.pcStateManager == null) {
			return inst.users;
		}

		int fieldIndex = pcInheritedFieldCount + 9;
		inst.pcStateManager.accessingField(fieldIndex);
		return inst.users;
	}

	private static final void pcSetusers(EventlogAlarm inst, List valu) {

		if (inst.pcStateManager == null) {
			inst.users = valu;
			return;
		}
		int fieldIndex = pcInheritedFieldCount + 9;
		inst.pcStateManager.settingObjectField(inst, fieldIndex, inst.users, valu, 0);
	}

	public Boolean pcIsDetached() {

		// A state manager, when present, decides. Otherwise a detached state other than
		// DESERIALIZED, or a non-null id, gives TRUE.
		if (pcStateManager != null) {
			return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		else if (id != null) {
			return Boolean.TRUE;
		}
		else if (!pcisDetachedStateDefinitive()) {
			return null;
		}
		else {
			return (pcGetDetachedState() == null) ? Boolean.FALSE : null;
		}
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	public void pcSetDetachedState(Object o) {
		pcDetachedState = o;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {

		// The serializing flag is captured before defaultWriteObject, and the detached state is
		// cleared after the write only when the state manager reported serializing.
		boolean serializing = pcSerializing();
		out.defaultWriteObject();
		if (serializing) {
			pcSetDetachedState(null);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

		// Marks the instance DESERIALIZED before its fields are read; the transient pcStateManager
		// comes back null, so the deserialized object is unmanaged.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		in.defaultReadObject();
	}

	// Class caches used by the type table and by identity creation; each is filled on its first
	// loadClass and reused afterwards.
	static Class eventlogAlarmTypeClass;
	static Class criterionClass;
	static Class longClass;
	static Class integerClass;
	static Class stringClass;
	static Class periodTypeClass;
	static Class listClass;
	static Class eventlogAlarmClass;

	// Field names in alphabetical order. A name's position here is the index used by every switch
	// and pcGet/pcSet helper, so adding a field means renumbering all of them.
	private static String[] pcFieldNames = new String[] {"alarmType", "criterion", "id", "level", "message", "messageCountLimit", "name", "periodType", "timeLimit", "users"};
	// Types in the same order as pcFieldNames, so Integer appears at positions 3, 5 and 8 and
	// String at positions 4 and 6.
	private static Class[] pcFieldTypes = new Class[] {
		(eventlogAlarmTypeClass != null ? eventlogAlarmTypeClass : (eventlogAlarmTypeClass = loadClass("rs.zendenix.icmynet.model.multilog.EventlogAlarmType"))),
		(criterionClass != null ? criterionClass : (criterionClass = loadClass("rs.zendenix.icmynet.model.filter.Criterion"))),
		(longClass != null ? longClass : (longClass = loadClass("java.lang.Long"))),
		(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
		(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),
		(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
		(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))),
		(periodTypeClass != null ? periodTypeClass : (periodTypeClass = loadClass("rs.zendenix.icmynet.model.multilog.EventLogAlarmPeriodType"))),
		(integerClass != null ? integerClass : (integerClass = loadClass("java.lang.Integer"))),
		(listClass != null ? listClass : (listClass = loadClass("java.util.List")))
	};
	// One flag per field, parallel to the name and type arrays; users carries a different value
	// from the other nine.
	private static byte[] pcFieldFlags = new byte[] {26, 26, 26, 26, 26, 26, 26, 26, 26, 5};
	// Zero because pcPCSuperclass is null, so this class's field indices start at 0.
	private static int pcInheritedFieldCount = 0;
	private static Class pcPCSuperclass = null;

	static {
		// Static initialisers run in textual order, so this block sees the arrays above already
		// filled; moving it above them would register null arrays. A blank EventlogAlarm is passed
		// along with the metadata.
		PCRegistry.register(eventlogAlarmClass != null ? eventlogAlarmClass : (eventlogAlarmClass = loadClass("rs.zendenix.icmynet.model.multilog.EventlogAlarm")), pcFieldNames,
				pcFieldTypes, pcFieldFlags, pcPCSuperclass, "EventlogAlarm", new EventlogAlarm());
	}

	// Transient, so serialization drops it; null means unmanaged, and every pc helper checks it
	// before delegating.
	protected transient StateManager pcStateManager;

	// Holds the detached marker; readObject sets it to DESERIALIZED, and writeObject can clear it.
	private transient Object pcDetachedState;
}
