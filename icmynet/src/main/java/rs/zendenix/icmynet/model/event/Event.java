/*
 * Maps one row of the event_alarm_action.event table to an object and implements OpenJPA's
 * PersistenceCapable contract directly, so every persistent property is read and written through
 * static pcGet/pcSet helpers that notify an attached StateManager when one is present. The fifteen
 * managed fields each have a fixed index, alphabetical by field name from activatorCondition at 0
 * to the end-message field at 14. The static initializer registers that order with PCRegistry, and
 * pcReplaceField, pcProvideField and pcCopyField switch on it. The four transient display fields
 * bypass the StateManager entirely. The named queries select, range-filter and bulk-delete events,
 * treating a null endTime as still open.
 */
package rs.zendenix.icmynet.model.event;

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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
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
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.login.module.ModuleIdentificator;

/**
 * Entity class for event
 */
@Entity
@Table(schema = "event_alarm_action", name = "event")
@NamedQueries({
	// An event counts as active when endTime is null and notification is false; the active lists
	// sort by level ascending, then newest start first within a level.
	@NamedQuery(name = "Event.getAllEvents", query = "select e from Event e"),
	@NamedQuery(name = "Event.getAllActiveEvents", query = "SELECT e FROM Event e WHERE e.endTime IS NULL AND e.notification = false ORDER BY e.level, e.startTime DESC"),
	@NamedQuery(name = "Event.getAllActiveEventsForModule", query = "SELECT e FROM Event e WHERE e.endTime IS NULL AND e.notification = false AND e.module = :moduleIdentificator ORDER BY e.level, e.startTime DESC"),
	@NamedQuery(name = "Event.getAllEventsForPeriod", query = "SELECT e FROM Event e WHERE e.startTime <= :end AND (e.endTime >= :start OR e.endTime IS NULL) order by e.level, e.startTime desc"),
	@NamedQuery(name = "Event.getAllEventsForPeriodAndDescription", query = "SELECT e FROM Event e WHERE e.startTime <= :end AND (e.endTime >= :start OR e.endTime IS NULL) AND e.sourceDescription LIKE :description ORDER BY e.startTime DESC"),
	@NamedQuery(name = "Event.getAllActiveEventsForPeriod", query = "SELECT e FROM Event e WHERE e.startTime <= :end AND e.endTime IS NULL AND e.notification = false order by e.level, e.startTime desc"),
	@NamedQuery(name = "Event.getAllActiveEventsForDescription", query = "SELECT e FROM Event e WHERE e.endTime IS NULL AND e.sourceDescription LIKE :description"),
	@NamedQuery(name = "Event.deleteBefore", query = "DELETE FROM Event e WHERE e.endTime < :endTime AND e.module = :module"),
	@NamedQuery(name = "Event.getByModuleAndSourceDescription", query = "SELECT e.id FROM Event e WHERE e.module = :module AND e.sourceDescription LIKE :description"),
	@NamedQuery(name = "Event.deleteByModuleAndSourceDescription", query = "DELETE FROM Event e WHERE e.module = :module AND e.sourceDescription LIKE :description"),
	@NamedQuery(name = "Event.bulkDelete", query = "DELETE FROM Event e WHERE e.id IN :list")
})

public class Event implements Serializable, CoreEntity,
		Comparable<Event>, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	// Filled by the database identity column, so it stays null on a new instance until the row is
	// inserted; pcIsDetached treats a non-null id on an unmanaged instance as detached.
	@Id
	@Column(name = "id_event")
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	// Required association; the per-module queries and both module deletes filter on it.
	@ManyToOne(optional = false)
	@Column(name = "id_cip_sys_module")
	private ModuleIdentificator module;

	@Column(name = "enum_module_event_category")
	private String category;

	// A primitive with default false; events flagged true are left out of every active-event
	// query.
	@Column(name = "ind_notification", nullable = false)
	private boolean notification = false;

	@Column(name = "count")
	private Long count;

	@Column(name = "activator_desc")
	private String activatorDescription;

	@Column(name = "activator_cond")
	private String activatorCondition;

	@Column(name = "source_desc")
	private String sourceDescription;

	// Stored through the column strategy class named in the annotation rather than a standard JPA
	// mapping.
	@Persistent
	@Column(name = "source_ip")
	@Strategy("rs.zendenix.icmynet.common.address.InetFieldStrategy")
	private IPAddress sourceIP;

	// Defaults to the construction time, but pcClearFields resets it to null when the StateManager
	// asks for a cleared instance.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "time_start", nullable = false)
	private Date startTime = new Date();

	// Null means the event is still open; the active and period queries rely on that.
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "time_end")
	private Date endTime;

	@Column(name = "message_start", nullable = false)
	private String startMessage;

	@Column(name = "message_end")
	private String еndМessage;

	// The [-10, 10] range is checked only in setLevel; values loaded through pcReplaceField are
	// not checked.
	@Column(nullable = false)
	private Integer level;

	@Column(name = "triggering_values")
	private String triggeringValues;

	// Transient display fields are not persisted, are not among the fifteen managed indices, are
	// not reset by pcClearFields and are read and written directly.
	@Transient
	private String resolvedScope;
	@Transient
	private String resolvedObject;
	@Transient
	private String resolvedObjectDescription;

	// Transient like the resolved fields above, so it is lost on reload and left out of toString.
	@Transient
	private String clickSource;

	/**
	 * Constructor
	 */
	public Event() {
	}

	/**
	 * Event id
	 *
	 * @return event id
	 */
	public Long getId() {
		// Reads through pcGetid so an attached StateManager is told of the access before the field
		// is read; every persistent getter in this class follows that pattern.
		return pcGetid(this);
	}

	/**
	 * Set event id
	 *
	 * @param id event id
	 */
	public void setId(Long id) {
		// Writes through pcSetid, which hands the old and new value to an attached StateManager
		// instead of assigning the field; every persistent setter follows that pattern.
		pcSetid(this, id);
	}

	/**
	 * Module identificator
	 *
	 * @return module identificator
	 */
	public ModuleIdentificator getModule() {
		return pcGetmodule(this);
	}

	/**
	 * Set module identificator
	 *
	 * @param module instance of {@link ModuleIdentificator}
	 */
	public void setModule(ModuleIdentificator module) {
		pcSetmodule(this, module);
	}

	/**
	 * Category of event
	 *
	 * @return category
	 */
	public String getCategory() {
		return pcGetcategory(this);
	}

	/**
	 * Set category of event
	 *
	 * @param category category
	 */
	public void setCategory(String category) {
		pcSetcategory(this, category);
	}

	/**
	 * Get notification flag
	 *
	 * @return notification flag
	 */
	public boolean isNotification() {
		return pcGetnotification(this);
	}

	/**
	 * Notification flag
	 *
	 * @param notification notification flag
	 */
	public void setNotification(boolean notification) {
		pcSetnotification(this, notification);
	}

	/**
	 * Get event count
	 *
	 * @return count
	 */
	public Long getCount() {
		return pcGetcount(this);
	}

	/**
	 * Set event count
	 *
	 * @param count number of occurrences
	 */
	public void setCount(Long count) {
		pcSetcount(this, count);
	}

	/**
	 * Get event activator description
	 *
	 * @return activatorDescription
	 */
	public String getActivatorDescription() {
		return pcGetactivatorDescription(this);
	}

	/**
	 * Set event activator description
	 *
	 * @param activatorDescription
	 */
	public void setActivatorDescription(String activatorDescription) {
		pcSetactivatorDescription(this, activatorDescription);
	}

	/**
	 * Get event activator condition
	 *
	 * @return activator condition
	 */
	public String getActivatorCondition() {
		return pcGetactivatorCondition(this);
	}

	/**
	 * Set event activator condition
	 *
	 * @param activatorCondition
	 */
	public void setActivatorCondition(String activatorCondition) {
		pcSetactivatorCondition(this, activatorCondition);
	}

	/**
	 * Get event source description
	 *
	 * @return source description
	 */
	public String getSourceDescription() {
		return pcGetsourceDescription(this);
	}

	/**
	 * Set event source description
	 *
	 * @param sourceDescription
	 */
	public void setSourceDescription(String sourceDescription) {
		pcSetsourceDescription(this, sourceDescription);
	}

	/**
	 * Get source IP address of event
	 *
	 * @return source IP address
	 */
	public IPAddress getSourceIP() {
		return pcGetsourceIP(this);
	}

	/**
	 * Set source IP address of event
	 *
	 * @param sourceIP
	 */
	public void setSourceIP(IPAddress sourceIP) {
		pcSetsourceIP(this, sourceIP);
	}

	/**
	 * Get event start time
	 *
	 * @return start time
	 */
	public Date getStartTime() {
		return pcGetstartTime(this);
	}

	/**
	 * Set event start time
	 *
	 * @param startTime
	 */
	public void setStartTime(Date startTime) {
		pcSetstartTime(this, startTime);
	}

	/**
	 * Get event end time
	 *
	 * @return end time
	 */
	public Date getEndTime() {
		return pcGetendTime(this);
	}

	/**
	 * Set event end time
	 *
	 * @param endTime
	 */
	public void setEndTime(Date endTime) {
		pcSetendTime(this, endTime);
	}

	/**
	 * Get start message
	 *
	 * @return start message
	 */
	public String getStartMessage() {
		return pcGetstartMessage(this);
	}

	/**
	 * Set start message
	 *
	 * @param startMessage
	 */
	public void setStartMessage(String startMessage) {
		pcSetstartMessage(this, startMessage);
	}

	/**
	 * Get end message
	 *
	 * @return end message
	 */
	public String getEndMessage() {
		return pcGetеndМessage(this);
	}

	/**
	 * Set end message
	 *
	 * @param еndМessage
	 */
	public void setEndMessage(String еndМessage) {
		pcSetеndМessage(this, еndМessage);
	}

	/**
	 * Get level
	 *
	 * @return level
	 */
	public Integer getLevel() {
		return pcGetlevel(this);
	}

	public String getResolvedScope() {
		return resolvedScope;
	}

	public void setResolvedScope(String resolvedScope) {
		this.resolvedScope = resolvedScope;
	}

	public String getResolvedObject() {
		return resolvedObject;
	}

	public void setResolvedObject(String resolvedObject) {
		this.resolvedObject = resolvedObject;
	}

	public String getResolvedObjectDescription() {
		return resolvedObjectDescription;
	}

	public void setResolvedObjectDescription(String resolvedObjectDescription) {
		this.resolvedObjectDescription = resolvedObjectDescription;
	}

	/**
	 * Set level (value should be in [-10, 10])
	 *
	 * @param level
	 * @throws IllegalArgumentException when level is not between -10 and 10
	 */
	public void setLevel(Integer level) {
		// The check runs before the StateManager is involved: 10 and -10 are stored, while 11 or
		// -11 throws and leaves the old level in place.
		if (level > 10 || level < -10) {
			throw new IllegalArgumentException("level in event should be between -10 and 10, not " + level + "!!!");
		}
		pcSetlevel(this, level);
	}

	/**
	 * Get triggered values
	 *
	 * @return triggered values
	 */
	public String getTriggeringValues() {
		return pcGettriggeringValues(this);
	}

	/**
	 * Set triggered values
	 *
	 * @param triggeredValues
	 */
	public void setTriggeringValues(String triggeredValues) {
		pcSettriggeringValues(this, triggeredValues);
	}

	public String getClickSource() {
		return clickSource;
	}

	public void setClickSource(String clickSource) {
		this.clickSource = clickSource;
	}

	@Override
	public int compareTo(Event ev) {
		// Orders by startTime ascending, so sorting puts the oldest event first, the reverse of
		// the startTime DESC order the named queries use.
		return pcGetstartTime(this).compareTo(pcGetstartTime(ev));
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Uses the pcGet helpers, so printing a managed event reports an access for each of the
		// fifteen fields; the transient fields are not printed.
		builder.append("Event [id=").append(pcGetid(this)).append(", module=").append(pcGetmodule(this))
				.append(", category=").append(pcGetcategory(this)).append(", notification=")
				.append(pcGetnotification(this)).append(", count=").append(pcGetcount(this))
				.append(", activatorDescription=").append(pcGetactivatorDescription(this))
				.append(", activatorCondition=")
				.append(pcGetactivatorCondition(this)).append(", sourceDescription=").append(pcGetsourceDescription(this))
				.append(", sourceIP=")
				.append(pcGetsourceIP(this)).append(", startTime=").append(pcGetstartTime(this))
				.append(", endTime=").append(pcGetendTime(this))
				.append(", startMessage=").append(pcGetstartMessage(this)).append(", \u0435nd\u041cessage=")
				.append(pcGetеndМessage(this))
				.append(", level=").append(pcGetlevel(this)).append(", triggeringValues=")
				.append(pcGettriggeringValues(this)).append("]");
		return builder.toString();
	}

	//enhancer

	static Class stringClass;

	// The Class fields are filled lazily by classForName, both in the static initializer and in
	// pcNewObjectIdInstance.
	static Class longClass;

	static Class dateClass;

	static Class integerClass;

	static Class moduleIdentificatorClass;

	static Class ipAddressClass;

	static Class eventClass;

	// The pcFieldNames, pcFieldTypes and pcFieldFlags arrays are parallel and indexed by the same
	// field numbers as the pc switches.
	private static String[] pcFieldNames;

	private static Class[] pcFieldTypes;

	private static byte[] pcFieldFlags;

	// Never assigned in this class, so PCRegistry receives null as the persistent superclass.
	private static Class pcPCSuperclass;

	// Null means the instance is unmanaged and each pc helper falls back to plain field access;
	// transient, so it is not written when the object is serialized.
	protected transient StateManager pcStateManager;

	// Set to DESERIALIZED by readObject and cleared by writeObject; pcIsDetached consults it when
	// no StateManager is attached.
	private transient Object pcDetachedState;

	// Zero because there is no persistent superclass, so each relative index in the switches
	// equals the absolute index the StateManager passes in.
	private static int pcInheritedFieldCount = 0;

	// Must match the 15 entries of pcFieldNames, pcFieldTypes and pcFieldFlags and the cases 0 to
	// 14 in the switches.
	protected static int pcGetManagedFieldCount() {
		return 15;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcGetEnhancementContractVersion()
	 */
	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	// Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called from
	// the static initializer and from field expressions.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Resets all fifteen managed fields, including startTime's construction default and
	// notification back to false; the transient fields keep their values.
	protected void pcClearFields() {
		activatorCondition = null;
		activatorDescription = null;
		category = null;
		count = null;
		endTime = null;
		id = null;
		level = null;
		module = null;
		notification = false;
		sourceDescription = null;
		sourceIP = null;
		startMessage = null;
		startTime = null;
		triggeringValues = null;
		еndМessage = null;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(
	 * org.apache.openjpa.enhance.StateManager, java.lang.Object, boolean)
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid,
			boolean clear) {
		// Order matters: the optional clear runs first, then the StateManager is attached, then
		// the id is copied in, so the clear cannot wipe the key; oid must be a LongId or the cast
		// fails.
		Event result = new Event();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcNewInstance(
	 * org.apache.openjpa.enhance.StateManager, boolean)
	 */
	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		// Same as the overload above but leaves id at whatever the constructor or the clear
		// produced.
		Event result = new Event();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceField(int)
	 */
	public void pcReplaceField(int index) {
		// Example: index 5 gives i = 5 and reloads id from replaceObjectField; a negative index,
		// or any above 14 once the switch falls through, throws IllegalArgumentException.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			activatorCondition = pcStateManager.replaceStringField(
					this, index);
			return;
		case 1:
			activatorDescription = pcStateManager.replaceStringField(
					this, index);
			return;
		case 2:
			category = pcStateManager.replaceStringField(this, index);
			return;
		case 3:
			count = (Long) pcStateManager.replaceObjectField(this, index);
			return;
		case 4:
			endTime = (Date) pcStateManager.replaceObjectField(this, index);
			return;
		case 5:
			id = (Long) pcStateManager.replaceObjectField(this, index);
			return;
		case 6:
			level = (Integer) pcStateManager.replaceObjectField(this, index);
			return;
		case 7:
			module = (ModuleIdentificator) pcStateManager.replaceObjectField(this, index);
			return;
		case 8:
			notification = pcStateManager.replaceBooleanField(this, index);
			return;
		case 9:
			sourceDescription = pcStateManager.replaceStringField(this,
					index);
			return;
		case 10:
			sourceIP = (IPAddress) pcStateManager.replaceObjectField(this, index);
			return;
		case 11:
			startMessage = pcStateManager.replaceStringField(this,
					index);
			return;
		case 12:
			startTime = (Date) pcStateManager.replaceObjectField(this, index);
			return;
		case 13:
			triggeringValues = pcStateManager.replaceStringField(this,
					index);
			return;
		case 14:
			еndМessage = pcStateManager.replaceStringField(this, index);
			return;
		}
		throw new IllegalArgumentException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcReplaceFields(int[])
	 */
	public void pcReplaceFields(int[] fields) {
		// Replaces fields in array order; an invalid index throws partway through, leaving the
		// earlier fields already replaced.
		for (int i = 0; i < fields.length; i++) {
			pcReplaceField(fields[i]);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideField(int)
	 */
	public void pcProvideField(int index) {
		// Hands the raw field value to the StateManager without going through the pcGet helpers,
		// so no accessingField call is made.
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			pcStateManager.providedStringField(this, index, activatorCondition);
			return;
		case 1:
			pcStateManager.providedStringField(this, index,
					activatorDescription);
			return;
		case 2:
			pcStateManager.providedStringField(this, index, category);
			return;
		case 3:
			pcStateManager.providedObjectField(this, index, count);
			return;
		case 4:
			pcStateManager.providedObjectField(this, index, endTime);
			return;
		case 5:
			pcStateManager.providedObjectField(this, index, id);
			return;
		case 6:
			pcStateManager.providedObjectField(this, index, level);
			return;
		case 7:
			pcStateManager.providedObjectField(this, index, module);
			return;
		case 8:
			pcStateManager.providedBooleanField(this, index, notification);
			return;
		case 9:
			pcStateManager.providedStringField(this, index,
					sourceDescription);
			return;
		case 10:
			pcStateManager.providedObjectField(this, index, sourceIP);
			return;
		case 11:
			pcStateManager.providedStringField(this, index, startMessage);
			return;
		case 12:
			pcStateManager.providedObjectField(this, index, startTime);
			return;
		case 13:
			pcStateManager.providedStringField(this, index,
					triggeringValues);
			return;
		case 14:
			pcStateManager.providedStringField(this, index, еndМessage);
			return;
		}
		throw new IllegalArgumentException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcProvideFields(int[])
	 */
	public void pcProvideFields(int[] fields) {
		for (int i = 0; i < fields.length; i++) {
			pcProvideField(fields[i]);
		}
	}

	// Copies references, so Date and IPAddress objects end up shared between the two instances
	// rather than cloned.
	protected void pcCopyField(Event other, int index) {
		int i = index - pcInheritedFieldCount;
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		switch (i) {
		case 0:
			activatorCondition = other.activatorCondition;
			return;
		case 1:
			activatorDescription = other.activatorDescription;
			return;
		case 2:
			category = other.category;
			return;
		case 3:
			count = other.count;
			return;
		case 4:
			endTime = other.endTime;
			return;
		case 5:
			id = other.id;
			return;
		case 6:
			level = other.level;
			return;
		case 7:
			module = other.module;
			return;
		case 8:
			notification = other.notification;
			return;
		case 9:
			sourceDescription = other.sourceDescription;
			return;
		case 10:
			sourceIP = other.sourceIP;
			return;
		case 11:
			startMessage = other.startMessage;
			return;
		case 12:
			startTime = other.startTime;
			return;
		case 13:
			triggeringValues = other.triggeringValues;
			return;
		case 14:
			еndМessage = other.еndМessage;
			return;
		}
		throw new IllegalArgumentException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcCopyFields(
	 * java.lang.Object, int[])
	 */
	public void pcCopyFields(Object other, int[] fields) {
		// The StateManager identity check runs first, so two unmanaged instances (both null) pass
		// it and then fail with IllegalStateException.
		Event o = (Event) other;
		if (o.pcStateManager != pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < fields.length; i++) {
			pcCopyField(o, fields[i]);
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetGenericContext()
	 */
	public Object pcGetGenericContext() {
		// With no StateManager, each query method here falls back to null or false without
		// throwing.
		return (pcStateManager == null) ? null : pcStateManager
				.getGenericContext();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcFetchObjectId()
	 */
	public Object pcFetchObjectId() {
		return (pcStateManager == null) ? null : pcStateManager.fetchObjectId();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDeleted()
	 */
	public boolean pcIsDeleted() {
		return (pcStateManager == null) ? false : pcStateManager.isDeleted();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDirty()
	 */
	public boolean pcIsDirty() {
		// RedefinitionHelper.dirtyCheck runs on the manager before isDirty is read; an unmanaged
		// instance reports not dirty.
		if (pcStateManager == null) {
			return false;
		}
		StateManager sm = pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsNew()
	 */
	public boolean pcIsNew() {
		return (pcStateManager == null) ? false : pcStateManager.isNew();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsPersistent()
	 */
	public boolean pcIsPersistent() {
		return (pcStateManager == null) ? false : pcStateManager.isPersistent();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsTransactional()
	 */
	public boolean pcIsTransactional() {
		return (pcStateManager == null) ? false : pcStateManager
				.isTransactional();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcSerializing()
	 */
	public boolean pcSerializing() {
		return (pcStateManager == null) ? false : pcStateManager.serializing();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcDirty(
	 * java.lang.String)
	 */
	public void pcDirty(String fieldName) {
		// A dirty mark on an unmanaged instance is ignored.
		if (pcStateManager == null) {
			return;
		}
		pcStateManager.dirty(fieldName);
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetStateManager()
	 */
	public StateManager pcGetStateManager() {
		return pcStateManager;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetVersion()
	 */
	public Object pcGetVersion() {
		return (pcStateManager == null) ? null : pcStateManager.getVersion();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcReplaceStateManager(org.apache.openjpa.enhance.StateManager)
	 */
	public void pcReplaceStateManager(StateManager sm)
			throws SecurityException {
		// When a manager is already attached, it decides the successor through replaceStateManager
		// instead of being overwritten.
		if (pcStateManager != null) {
			pcStateManager = pcStateManager.replaceStateManager(sm);
		} else {
			pcStateManager = sm;
		}
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier,
	 * java.lang.Object)
	 */
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier,
			Object oid) {
		// Key fields are never copied into an object id by this class; either overload throws
		// InternalException on every call.
		throw new InternalException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcCopyKeyFieldsToObjectId(java.lang.Object)
	 */
	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer,
	 * java.lang.Object)
	 */
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer,
			Object oid) {
		// Index 5 is id, so a LongId holding 42 makes the consumer store Long 42 into the id slot.
		LongId o = (LongId) oid;
		consumer.storeObjectField(pcInheritedFieldCount + 5, new Long(o
				.getId()));
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcCopyKeyFieldsFromObjectId(java.lang.Object)
	 */
	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId o = (LongId) oid;
		// Writes the raw field directly, bypassing pcSetid and any StateManager notification.
		id = new Long(o.getId());
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcNewObjectIdInstance(java.lang.Object)
	 */
	public Object pcNewObjectIdInstance(Object obj) {
		// Builds a LongId from the id's string form, resolving and caching eventClass on first
		// use.
		return new LongId(eventClass != null ? eventClass
				: (eventClass = classForName("rs.zendenix.icmynet.model.event.Event")),
				(String) obj);
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcNewObjectIdInstance()
	 */
	public Object pcNewObjectIdInstance() {
		// Reads the raw id field, so no accessingField call is made for it.
		return new LongId(eventClass != null ? eventClass
				: (eventClass = classForName("rs.zendenix.icmynet.model.event.Event")), id);
	}

	// Unmanaged: return the field as is; managed: call accessingField with this field's index
	// first, then read the field.
	private static final String pcGetactivatorCondition(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.activatorCondition;
		}
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 0);
		return inst.activatorCondition;
	}

	// Managed: pass the current and new value to settingStringField and leave the field assignment
	// to the StateManager.
	private static final void pcSetactivatorCondition(Event inst, String val) {
		if (inst.pcStateManager == null) {
			inst.activatorCondition = val;
			return;
		}
		inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 0,
				inst.activatorCondition, val, 0);
	}

	private static final String pcGetactivatorDescription(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.activatorDescription;
		}
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 1);
		return inst.activatorDescription;
	}

	private static final void pcSetactivatorDescription(Event inst, String val) {
		if (inst.pcStateManager == null) {
			inst.activatorDescription = val;
			return;
		}
		inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 1,
				inst.activatorDescription, val, 0);
	}

	private static final String pcGetcategory(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.category;
		}
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 2);
		return inst.category;
	}

	private static final void pcSetcategory(Event inst, String val) {
		if (inst.pcStateManager == null) {
			inst.category = val;
			return;
		}
		inst.pcStateManager
		.settingStringField(inst, pcInheritedFieldCount + 2,
				inst.category, val, 0);
	}

	private static final Long pcGetcount(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.count;
		}
		inst.pcStateManager
		.accessingField(pcInheritedFieldCount + 3);
		return inst.count;
	}

	private static final void pcSetcount(Event inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.count = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 3,
				inst.count, val, 0);
	}

	private static final Date pcGetendTime(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.endTime;
		}
		inst.pcStateManager
		.accessingField(pcInheritedFieldCount + 4);
		return inst.endTime;
	}

	private static final void pcSetendTime(Event inst, Date val) {
		if (inst.pcStateManager == null) {
			inst.endTime = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 4,
				inst.endTime, val, 0);
	}

	private static final Long pcGetid(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.id;
		}
		inst.pcStateManager
		.accessingField(pcInheritedFieldCount + 5);
		return inst.id;
	}

	private static final void pcSetid(Event inst, Long val) {
		if (inst.pcStateManager == null) {
			inst.id = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 5,
				inst.id, val, 0);
	}

	private static final Integer pcGetlevel(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.level;
		}
		inst.pcStateManager
		.accessingField(pcInheritedFieldCount + 6);
		return inst.level;
	}

	private static final void pcSetlevel(Event inst, Integer val) {
		if (inst.pcStateManager == null) {
			inst.level = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 6,
				inst.level, val, 0);
	}

	private static final ModuleIdentificator pcGetmodule(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.module;
		}
		inst.pcStateManager
		.accessingField(pcInheritedFieldCount + 7);
		return inst.module;
	}

	private static final void pcSetmodule(Event inst, ModuleIdentificator val) {
		if (inst.pcStateManager == null) {
			inst.module = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 7,
				inst.module, val, 0);
	}

	// Same pattern as the other getters, using index 8 for the primitive flag.
	private static final boolean pcGetnotification(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.notification;
		}
		inst.pcStateManager
		.accessingField(pcInheritedFieldCount + 8);
		return inst.notification;
	}

	// Uses settingBooleanField because notification is a primitive boolean, unlike the
	// object-typed fields.
	private static final void pcSetnotification(Event inst, boolean val) {
		if (inst.pcStateManager == null) {
			inst.notification = val;
			return;
		}
		inst.pcStateManager.settingBooleanField(inst, pcInheritedFieldCount + 8,
				inst.notification, val, 0);
	}

	private static final String pcGetsourceDescription(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.sourceDescription;
		}
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 9);
		return inst.sourceDescription;
	}

	private static final void pcSetsourceDescription(Event inst, String val) {
		if (inst.pcStateManager == null) {
			inst.sourceDescription = val;
			return;
		}
		inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 9,
				inst.sourceDescription, val, 0);
	}

	private static final IPAddress pcGetsourceIP(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.sourceIP;
		}
		inst.pcStateManager
		.accessingField(pcInheritedFieldCount + 10);
		return inst.sourceIP;
	}

	private static final void pcSetsourceIP(Event inst, IPAddress val) {
		if (inst.pcStateManager == null) {
			inst.sourceIP = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 10,
				inst.sourceIP, val, 0);
	}

	private static final String pcGetstartMessage(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.startMessage;
		}
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 11);
		return inst.startMessage;
	}

	private static final void pcSetstartMessage(Event inst, String val) {
		if (inst.pcStateManager == null) {
			inst.startMessage = val;
			return;
		}
		inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 11,
				inst.startMessage, val, 0);
	}

	private static final Date pcGetstartTime(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.startTime;
		}
		inst.pcStateManager
		.accessingField(pcInheritedFieldCount + 12);
		return inst.startTime;
	}

	private static final void pcSetstartTime(Event inst, Date val) {
		if (inst.pcStateManager == null) {
			inst.startTime = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 12,
				inst.startTime, val, 0);
	}

	private static final String pcGettriggeringValues(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.triggeringValues;
		}
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 13);
		return inst.triggeringValues;
	}

	private static final void pcSettriggeringValues(Event inst, String val) {
		if (inst.pcStateManager == null) {
			inst.triggeringValues = val;
			return;
		}
		inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 13,
				inst.triggeringValues, val, 0);
	}

	// Index 14, the last slot, matching the last entry in pcFieldNames.
	private static final String pcGetеndМessage(Event inst) {
		if (inst.pcStateManager == null) {
			return inst.еndМessage;
		}
		inst.pcStateManager.accessingField(pcInheritedFieldCount + 14);
		return inst.еndМessage;
	}

	private static final void pcSetеndМessage(Event inst, String val) {
		if (inst.pcStateManager == null) {
			inst.еndМessage = val;
			return;
		}
		inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 14,
				inst.еndМessage, val, 0);
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcIsDetached()
	 */
	public Boolean pcIsDetached() {
		// Example: a deserialized copy with id 42 and no manager has detached state DESERIALIZED,
		// falls past the first two tests and returns TRUE on the non-null id; a new Event() with
		// no id returns null.
		if (pcStateManager != null) {
			if (pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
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

	// Always false, so pcIsDetached returns null rather than FALSE for an unmanaged instance with
	// no id and no non-DESERIALIZED detached state.
	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#pcGetDetachedState()
	 */
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/* (non-Javadoc)
	 * @see org.apache.openjpa.enhance.PersistenceCapable#
	 * pcSetDetachedState(java.lang.Object)
	 */
	public void pcSetDetachedState(Object state) {
		this.pcDetachedState = state;
	}

	/* (non-Javadoc)
	 * @see java.io.Serializable#writeObject
	 */
	private void writeObject(ObjectOutputStream stream)
	throws IOException {
		// Read before defaultWriteObject so the detached state is cleared afterwards only when the
		// StateManager reported that it was serializing.
		boolean serializing = pcSerializing();
		stream.defaultWriteObject();
		if (serializing)
			pcSetDetachedState(null);
	}

	/* (non-Javadoc)
	 * @see java.io.Serializable#readObject
	 */
	private void readObject(ObjectInputStream stream)
	throws IOException, ClassNotFoundException {
		// Marked before the fields are read, so pcIsDetached can recognise the copy as
		// deserialized even when id turns out null.
		pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}

	static {
		// Runs once at class load; the names, types and flags must all be built before the
		// PCRegistry.register call at the end.
		Class pcFieldTypesTmp[];
		pcFieldNames = (new String[] { "activatorCondition",
				"activatorDescription", "category", "count", "endTime", "id",
				"level", "module", "notification", "sourceDescription",
				"sourceIP", "startMessage", "startTime", "triggeringValues",
		"\u0435nd\u041cessage" });
		// Both branches create the same 15-slot array; they differ only in whether stringClass is
		// already cached.
		if (stringClass != null) {
			pcFieldTypesTmp = new Class[15];
			pcFieldTypesTmp[0] = stringClass;
		} else {
			pcFieldTypesTmp = new Class[15];
			pcFieldTypesTmp[0] = (stringClass = classForName("java.lang.String"));
		}
		pcFieldTypesTmp[1] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
		pcFieldTypesTmp[2] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
		pcFieldTypesTmp[3] = (longClass != null) ? longClass : (longClass = classForName("java.lang.Long"));
		pcFieldTypesTmp[4] = (dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date"));
		pcFieldTypesTmp[5] = (longClass != null) ? longClass : (longClass = classForName("java.lang.Long"));
		pcFieldTypesTmp[6] = (integerClass != null) ? integerClass : (integerClass = classForName("java.lang.Integer"));
		pcFieldTypesTmp[7] = (moduleIdentificatorClass != null) ? moduleIdentificatorClass : (moduleIdentificatorClass = classForName("rs.zendenix.icmynet.model.login.module.ModuleIdentificator"));
		// Slot 8 uses the primitive boolean type to match the notification field, not
		// Boolean.class.
		pcFieldTypesTmp[8] = Boolean.TYPE;
		pcFieldTypesTmp[9] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
		pcFieldTypesTmp[10] = (ipAddressClass != null) ? ipAddressClass : (ipAddressClass = classForName("rs.zendenix.icmynet.common.address.IPAddress"));
		pcFieldTypesTmp[11] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
		pcFieldTypesTmp[12] = (dateClass != null) ? dateClass : (dateClass = classForName("java.util.Date"));
		pcFieldTypesTmp[13] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
		pcFieldTypesTmp[14] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));

		pcFieldTypes = pcFieldTypesTmp;
		// One flag per managed field in index order, with the same value for all fifteen.
		pcFieldFlags = (new byte[] { 26, 26, 26, 26,
				26, 26, 26,
				26, 26, 26,
				26, 26, 26,
				26, 26 });
		// Registers the metadata, alias "Event" and a sample instance built with new Event(), so
		// the constructor runs once during class initialization.
		PCRegistry.register(
				eventClass != null ? eventClass : (eventClass = classForName("rs.zendenix.icmynet.model.event.Event")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Event",
				new Event());
	}
}
