/*
 * Models one netflow alarm definition as a JPA entity stored in netflow_conf.alarm. It records
 * what scope and object type the alarm watches, which object ids it includes or excludes, its
 * criterion, the users tied to it, and whether it is a volume or a throughput alarm. The public
 * accessors pass each persistent field through a static pc helper: when an OpenJPA StateManager is
 * attached, the helper reports the access or change to it, and otherwise it touches the field
 * directly. The remaining pc methods implement the PersistenceCapable contract, which numbers the
 * thirteen managed fields by their position in pcFieldNames. The static block registers that
 * metadata with PCRegistry when the class loads, while clone, equals and hashCode work on field
 * values.
 */
package rs.zendenix.icmynet.model.netflow.alarm;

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
import javax.persistence.Transient;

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

@Entity
@Table(schema = "netflow_conf", name = "alarm")
@NamedQueries({
  // In the queries that test IS NULL, a row with a null scopeId matches any :scopeId, so such an
  // alarm acts as a match-all within its scope type. The like queries take the pattern from the
  // caller, so any % or _ wildcards must already be inside :scopeId or :extendedScopeId. The two
  // list queries also accept an exact :exactScopeId and require scopeType to be in the
  // :acceptableScopeTypes collection.
  @NamedQuery(name = "NetflowAlarm.getAll",     query = "SELECT a FROM NetflowAlarm a"                                                   ),
  @NamedQuery(name = "NetflowAlarm.getVolumeAlarms",        query = "SELECT a FROM NetflowAlarm a WHERE a.volumeAlarm = TRUE"   ),
  @NamedQuery(name = "NetflowAlarm.getThroughputAlarms",    query = "SELECT a FROM NetflowAlarm a WHERE a.volumeAlarm = FALSE"  ),
  @NamedQuery(name = "NetflowAlarm.getForScope",    query = "SELECT a FROM NetflowAlarm a WHERE a.scopeType = :scopeType AND a.scopeId = :scopeId"                                                   ),
  @NamedQuery(name = "NetflowAlarm.getForScopeNullable",    query = "SELECT a FROM NetflowAlarm a WHERE a.scopeType = :scopeType AND (a.scopeId = :scopeId OR a.scopeId IS NULL)"                                                   ),
  @NamedQuery(name = "NetflowAlarm.getForScopeAndObject",   query = "SELECT a FROM NetflowAlarm a WHERE a.scopeType = :scopeType AND (a.scopeId = :scopeId OR a.scopeId IS NULL) AND a.objectType = :objectType"                                    ),
  @NamedQuery(name = "NetflowAlarm.getForNameAndMessage",   query = "SELECT a FROM NetflowAlarm a WHERE a.name = :name AND a.message = :msg"                                                  ),
  @NamedQuery(name = "NetflowAlarm.getForName",             query = "SELECT a FROM NetflowAlarm a WHERE a.name = :alarmName"                                                                ),
  @NamedQuery(name = "NetflowAlarm.getForScopeTypeAndScopePart", query = "SELECT a FROM NetflowAlarm a WHERE a.scopeType = :scopeType AND a.scopeId like :scopeId"                               ),
  @NamedQuery(name = "NetflowAlarm.getForScopeIdAndScopeTypeList", query = "SELECT a FROM NetflowAlarm a WHERE (a.scopeId like :extendedScopeId OR a.scopeId = :exactScopeId) AND a.scopeType IN :acceptableScopeTypes"),
  @NamedQuery(name = "NetflowAlarm.getForScopeIdOrAnyAndScopeTypeList", query = "SELECT a FROM NetflowAlarm a WHERE (a.scopeId IS NULL OR a.scopeId like :extendedScopeId OR a.scopeId = :exactScopeId) AND a.scopeType IN :acceptableScopeTypes"),
})
public class NetflowAlarm implements CoreEntity,
		Serializable, PersistenceCapable {

	// Fixed at 1; changing it makes alarms serialized with the old value fail to deserialize with
	// InvalidClassException.
	private static final long serialVersionUID = 1L;

	// Joins several ids inside includedObjectIds and excludedObjectIds; for example the ids 3 and
	// 7 are held as the single string "3;7".
	public static final String OBJECT_IDS_SEPARATOR = ";";
	
	// Assigned by the database on insert (IDENTITY), so a new alarm keeps a null id until it is
	// persisted unless a caller sets one. It is field 3 in the pc tables;
	// pcCopyKeyFieldsFromObjectId fills it from a LongId, and pcIsDetached treats a non-null id on
	// an unmanaged alarm as detached.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id; 

	/**
	 * Name of the alarm.
	 */
	private String name;

	/**
	 * Message of the alarm.
	 */
	private String message;

	/**
	 * Alarm operational severity.
	 */
	private Integer level;

	/**
	 * Scope type.
	 */
	@Enumerated(EnumType.STRING)
	private NetflowAlarmScopeType scopeType;
	
	/**
	 * Scope id.
	 * 
	 * This tells which entity of the scope type this alarm refers to.
	 */
	private String scopeId;
	
	/**
	 * Scope text. Not persisted.
	 * 
	 * If set, it should describe the {@link #scopeId} with a text.
	 */
	@Transient
	private String scopeText;
	
	/**
	 * Object type.
	 * 
	 * This tells which entity is under alarm.
	 */
	@Enumerated(EnumType.STRING)
	private NetflowAlarmObjectType objectType;
	
	/**
	 * Included object IDs.
	 *  
	 *  Separator char is {@link #OBJECT_IDS_SEPARATOR}.
	 */
	@Column(name = "object_id_included")
	private String includedObjectIds;
	
	/**
	 * Excluded object IDs.
	 *  
	 *  Separator char is {@link #OBJECT_IDS_SEPARATOR}.
	 */
	@Column(name = "object_id_excluded")
	private String excludedObjectIds;
	
    /**
     * Criterion for the alarm.
     */
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "criterion")
    private Criterion criterion;
    
    // Owning side of a many-to-many through netflow_conf.alarm_user (id_alarm to id_user) with no
    // cascade, so persisting or removing an alarm changes only the link rows and never persists or
    // removes the User entities themselves. It is left out of equals and hashCode.
    @ManyToMany
    @JoinTable(schema = "netflow_conf", 
    name = "alarm_user", 
    joinColumns = @JoinColumn(name = "id_alarm"), 
    inverseJoinColumns = @JoinColumn(name = "id_user"))
    private List<User> users;
	
	/**
	 * If set, this is a volume alarm; otherwise it is a throughput alarm.
	 */
	@Column(name = "volume_alarm")
	private boolean volumeAlarm;
	
	// Stored by enum constant name in column alarm_period; clone, equals and hashCode all take it
	// into account.
	@Column(name = "alarm_period")
	@Enumerated(EnumType.STRING)
	private VolumeAlarmPeriod alarmPeriod;

	/* accessors */

	@Override
	public Long getId() {
		// Every public accessor of a persistent field calls the matching static pc helper instead
		// of the field, so a managed alarm is loaded on read and change-tracked on write. Only
		// scopeText is read and written directly.
		return pcGetid(this);
	}

	@Override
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

	public NetflowAlarmScopeType getScopeType() {
		return pcGetscopeType(this);
	}

	public void setScopeType(NetflowAlarmScopeType scopeType) {
		pcSetscopeType(this, scopeType);
	}

	public String getScopeId() {
		return pcGetscopeId(this);
	}

	public void setScopeId(String scopeId) {
		pcSetscopeId(this, scopeId);
	}

	public NetflowAlarmObjectType getObjectType() {
		return pcGetobjectType(this);
	}

	public void setObjectType(NetflowAlarmObjectType objectType) {
		pcSetobjectType(this, objectType);
	}

	public String getIncludedObjectIds() {
		return pcGetincludedObjectIds(this);
	}

	public void setIncludedObjectIds(String includedObjectIds) {
		pcSetincludedObjectIds(this, includedObjectIds);
	}

	public String getExcludedObjectIds() {
		return pcGetexcludedObjectIds(this);
	}

	public void setExcludedObjectIds(String excludedObjectIds) {
		pcSetexcludedObjectIds(this, excludedObjectIds);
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

	// Plain field access with no state manager involved, because scopeText is @Transient and not
	// among the thirteen managed fields; an alarm read back from the database starts with it null.
	public String getScopeText() {
		return scopeText;
	}

	public void setScopeText(String scopeText) {
		this.scopeText = scopeText;
	}

	public boolean isVolumeAlarm() {
		return pcGetvolumeAlarm(this);
	}

	// Exactly the negation of isVolumeAlarm. Since volumeAlarm is a primitive boolean there is no
	// unset state, so an alarm built with the no-arg constructor counts as a throughput alarm
	// until setVolumeAlarm(true) is called.
	public boolean isThroughputAlarm() {
		return !pcGetvolumeAlarm(this);
	}

	public void setVolumeAlarm(boolean volumeAlarm) {
		pcSetvolumeAlarm(this, volumeAlarm);
	}

	public VolumeAlarmPeriod getAlarmPeriod() {
		return pcGetalarmPeriod(this);
	}

	public void setAlarmPeriod(VolumeAlarmPeriod alarmPeriod) {
		pcSetalarmPeriod(this, alarmPeriod);
	}

	/* other methods */

	/**
	 * Copies all fields of this object into a new {@code NetflowAlarm};
	 * the criterion is cloned and the user list is copied.
	 */
	@Override
	public NetflowAlarm clone() {
		// The new instance has no state manager, so every setter below writes its field directly
		// and the clone is unmanaged even when this alarm is managed. Reading this alarm through
		// its getters may still load fields from the database.
		NetflowAlarm clone = new NetflowAlarm();
		// The id is copied as well, so the clone equals the original. Being unmanaged with a
		// non-null id, it also reports TRUE from pcIsDetached.
		clone.setId(this.getId());
		clone.setName(this.getName() == null ? null : new String(this.getName()));
		clone.setMessage(this.getMessage() == null ? null : new String(this.getMessage()));
		clone.setLevel(this.getLevel() == null ? null : new Integer(this.getLevel()));
		clone.setScopeId(this.getScopeId() == null ? null : new String(this.getScopeId()));
		clone.setScopeText(this.scopeText == null ? null : new String(this.scopeText));
		clone.setIncludedObjectIds(this.getIncludedObjectIds() == null ? null :
			new String(this.getIncludedObjectIds()));
		clone.setExcludedObjectIds(this.getExcludedObjectIds() == null ? null :
			new String(this.getExcludedObjectIds()));
		
		// Enum values are shared rather than copied, which is enough because enum constants are
		// singletons.
		clone.setScopeType(this.getScopeType());
		clone.setObjectType(this.getObjectType());
		// The criterion is copied through Criterion.clone(). The user list is a new ArrayList
		// holding the same User objects, so editing a User shows in both alarms, but adding to or
		// removing from either list does not affect the other.
		clone.setCriterion(this.getCriterion() == null ? null : this.getCriterion().clone());
		clone.setVolumeAlarm(this.isVolumeAlarm());
		clone.setAlarmPeriod(this.getAlarmPeriod());
		clone.setUsers(this.getUsers() == null ? null : new ArrayList<User>(this.getUsers()));
		
		return clone;
	}

	// A null or foreign argument fails the instanceof test and yields false. Fields are read
	// through getters, so comparing managed alarms can load them. Example: two alarms that differ
	// only in users or scopeText compare equal.
	@Override
	public boolean equals(Object obj) {
		if ( !(obj instanceof NetflowAlarm) )
			return false;
		NetflowAlarm other = (NetflowAlarm) obj;
		
		/* testing all the fields except scope text and users */
		if ( !fieldEquals(this.getId(), other.getId()) )
			return false;
		if ( !fieldEquals(this.getName(), other.getName()) )
			return false;
		if ( !fieldEquals(this.getMessage(), other.getMessage()) )
			return false;
		if ( !fieldEquals(this.getLevel(), other.getLevel()) )
			return false;
		
		if ( !fieldEquals(this.getScopeType(), other.getScopeType()) )
			return false;
		if ( !fieldEquals(this.getScopeId(), other.getScopeId()) )
			return false;
		if ( !fieldEquals(this.getObjectType(), other.getObjectType()) )
			return false;
		if ( !fieldEquals(this.getIncludedObjectIds(), other.getIncludedObjectIds()) )
			return false;
		if ( !fieldEquals(this.getExcludedObjectIds(), other.getExcludedObjectIds()) )
			return false;
		if ( !fieldEquals(this.getCriterion(), other.getCriterion()))
			return false;

		// Both booleans are boxed to Boolean for fieldEquals, which then compares them by value.
		if ( !fieldEquals(this.isVolumeAlarm(), other.isVolumeAlarm()) )
			return false;
		if ( !fieldEquals(this.getAlarmPeriod(), other.getAlarmPeriod()) )
			return false;
		
		/* everything tested equal at this point */
		return true;
	}
	
	/**
	 * Tells whether the field values, resulting from invoking standard
	 * {@code Object.equals()} for both fields, are equal or not.
	 * 
	 * If both are null, then true is returned.
	 * 
	 * @param original
	 * @param other
	 * @return Whether fields equal or not
	 */
	private boolean fieldEquals(Object original, Object other) {
		// Null-safe: null matches only null, and otherwise the first value's own equals decides,
		// so for the criterion, Criterion's equals method governs the result.
		if (original == null)
			return other == null;
		else
			return original.equals(other);
	}

	// The hash depends on id, so it changes whenever id is set, for example after an insert; an
	// alarm put into a HashSet before being persisted may not be found there afterwards.
	@Override
	public int hashCode() {
		// Uses only fields that equals compares, so equal alarms hash alike. criterion is left out.
		return Objects.hash(this.getId(), this.getName(), this.getMessage(), this.getLevel(), this.getScopeType(),
				this.getScopeId(), this.getObjectType(), this.getIncludedObjectIds(), this.getExcludedObjectIds(),
				this.isVolumeAlarm(), this.getAlarmPeriod());
	}

	@Override
	public String toString() {
		// Every persistent field, including users and criterion, is read through its getter, so
		// printing a managed alarm may load the user list and the criterion.
		return "NetflowAlarm [id=" + getId()
				+ ", name=" + getName()
				+ ", message=" + getMessage()
				+ ", level=" + getLevel()
				+ ", scopeType=" + getScopeType()
				+ ", scopeId=" + getScopeId()
				+ ", scopeText=" + scopeText
				+ ", objectType=" + getObjectType()
				+ ", includedObjectIds=" + getIncludedObjectIds()
				+ ", excludedObjectIds=" + getExcludedObjectIds()
				+ ", criterion=" + getCriterion()
				+ ", users=" + getUsers()
				+ ", volumeAlarm=" + isVolumeAlarm()
				+ ", alarmPeriod=" + getAlarmPeriod()
				+ "]";
	}

    /**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcGetEnhancementContractVersion();
	 */
	@SuppressWarnings("unused")
	public int pcGetEnhancementContractVersion() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		// the value returned is a revision number for the enhancement contract
	    return 1674154;
	}

	// Resolves a class by name for the Class caches below; a ClassNotFoundException is rethrown as
	// NoClassDefFoundError carrying only its message.
	static Class<?> class$(String name) {
	    try {
	        return Class.forName(name);
	    }
	    catch (ClassNotFoundException e) {
	        throw new NoClassDefFoundError(e.getMessage());
	    }
	}
	
	// Count of managed fields declared in persistent superclasses. It stays 0 here, so absolute
	// field numbers equal positions in pcFieldNames, and each pc method subtracts or adds it when
	// mapping between the two.
	private static int pcInheritedFieldCount = 0;
	// Names of the thirteen managed fields in alphabetical order. A field's position here is its
	// index in pcFieldTypes, pcFieldFlags, every switch and the numbered helpers, so adding or
	// reordering a field means changing all of them together. Example: "level" sits at position 5,
	// matching case 5 and the index used in pcGetlevel.
	private static String[] pcFieldNames = new String[] {
	        "alarmPeriod", "criterion", "excludedObjectIds", "id", "includedObjectIds",
	        "level", "message", "name", "objectType", "scopeId", "scopeType", "users",
	        "volumeAlarm"
		};
	// Declared type of each field, in the same order. The caches are referenced as NetflowAlarm.x,
	// which Java allows before their declarations. They are still null at this point, so class$
	// fills each one on first use, and because their declarations carry no initializer the values
	// stay set. The primitive volumeAlarm is given as Boolean.TYPE.
	private static Class<?>[] pcFieldTypes = new Class[] {
			(NetflowAlarm.volumeAlarmPeriodClass != null)
	            ? NetflowAlarm.volumeAlarmPeriodClass
	            : (NetflowAlarm.volumeAlarmPeriodClass = class$("rs.zendenix.icmynet.model.netflow.alarm.VolumeAlarmPeriod")),
	        (NetflowAlarm.criterionClass != null)
	            ? NetflowAlarm.criterionClass : (NetflowAlarm.criterionClass = class$("rs.zendenix.icmynet.model.filter.Criterion")),
	        (NetflowAlarm.stringClass != null) ? NetflowAlarm.stringClass : (NetflowAlarm.stringClass = class$("java.lang.String")),
	        
	        (NetflowAlarm.longClass != null) ? NetflowAlarm.longClass : (NetflowAlarm.longClass = class$("java.lang.Long")),
	        (NetflowAlarm.stringClass != null) ? NetflowAlarm.stringClass : (NetflowAlarm.stringClass = class$("java.lang.String")),
	        (NetflowAlarm.integerClass != null) ? NetflowAlarm.integerClass : (NetflowAlarm.integerClass = class$("java.lang.Integer")),
	        (NetflowAlarm.stringClass != null) ? NetflowAlarm.stringClass : (NetflowAlarm.stringClass = class$("java.lang.String")),
	        (NetflowAlarm.stringClass != null) ? NetflowAlarm.stringClass : (NetflowAlarm.stringClass = class$("java.lang.String")),
	        (NetflowAlarm.netflowAlarmObjectTypeClass != null)
	            ? NetflowAlarm.netflowAlarmObjectTypeClass
	            : (NetflowAlarm.netflowAlarmObjectTypeClass = class$("rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmObjectType")),
	        (NetflowAlarm.stringClass != null) ? NetflowAlarm.stringClass : (NetflowAlarm.stringClass = class$("java.lang.String")),
	        (NetflowAlarm.netflowAlarmScopeTypeClass != null)
	            ? NetflowAlarm.netflowAlarmScopeTypeClass
	            : (NetflowAlarm.netflowAlarmScopeTypeClass = class$("rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarmScopeType")),
	        (NetflowAlarm.listClass != null) ? NetflowAlarm.listClass : (NetflowAlarm.listClass = class$("java.util.List")), Boolean.TYPE
		};
	// One flag per field in the same order, handed unchanged to PCRegistry; the array's length is
	// also what pcGetManagedFieldCount returns.
	private static byte[] pcFieldFlags = new byte[] {
	        26, 26, 26, 26, 26,
	        26, 26, 26, 26, 26,
	        26, 5, 26
		};
	
    // Never assigned, so it stays null and is passed as null to PCRegistry.register.
    private static Class<?> pcPCSuperclass;

	// Null while the alarm is unmanaged, for example right after new NetflowAlarm() or after
	// deserialization, since the field is transient. Every pc helper checks it and falls back to
	// plain field access when it is null.
	protected transient StateManager pcStateManager;

	// Caches Class objects resolved through class$; pcFieldTypes shows how these caches are filled
	// lazily.
	static Class<?> volumeAlarmPeriodClass;

	static Class<?> criterionClass;

	static Class<?> stringClass;

	static Class<?> longClass;

	static Class<?> integerClass;

	static Class<?> netflowAlarmObjectTypeClass;

	static Class<?> netflowAlarmScopeTypeClass;

	static Class<?> listClass;

	// Filled by the static block at class load, so pcNewObjectIdInstance normally finds it already
	// set.
	static Class<?> netflowAlarmClass;

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcGetDetachedState();
	 */
	@SuppressWarnings("unused")
	public Object pcGetDetachedState() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		return pcDetachedState;
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcIsTransactional();
	 */
	@SuppressWarnings("unused")
	public boolean pcIsTransactional() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
	    if (pcStateManager == null)
	        return false;
	    return pcStateManager.isTransactional();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcIsNew();
	 */
	@SuppressWarnings("unused")
	public boolean pcIsNew() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		if (pcStateManager == null)
		    return false;
		return pcStateManager.isNew();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcFetchObjectId();
	 */
	@SuppressWarnings("unused")
	public Object pcFetchObjectId() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
	    if (pcStateManager == null)
	        return null;
	    // An unmanaged alarm yields no object id even when its id field is set.
	    return pcStateManager.fetchObjectId();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcIsDeleted();
	 */
	@SuppressWarnings("unused")
	public boolean pcIsDeleted() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
	    if (pcStateManager == null)
	        return false;
	    return pcStateManager.isDeleted();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcIsDetached();
	 */
	@SuppressWarnings("unused")
	public Boolean pcIsDetached() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		if (pcStateManager != null) {
		    if (pcStateManager.isDetached())
		        return Boolean.TRUE;
		    else
		        return Boolean.FALSE;
		}
		// Without a state manager, the answer rests on pcDetachedState, which readObject sets to
		// DESERIALIZED. Example: a clone with id 5 returns TRUE, while a fresh alarm with a null
		// id returns null, meaning unknown, because pcisDetachedStateDefinitive is false. Any
		// other detached-state object returns TRUE.
		if (pcGetDetachedState() == null || pcGetDetachedState() == PersistenceCapable.DESERIALIZED) {
		    if (id != null)
		        return Boolean.TRUE;
		    if (!pcisDetachedStateDefinitive())
		        return null;
		    else if (pcGetDetachedState() == null)
		        return Boolean.FALSE;
		    else
		        return null;
		} else
		    return Boolean.TRUE;
	}

	/**
	 * The detached state of this class is never definitive.
	 * 
	 * pcisDetachedStateDefinitive();
	 */
	private boolean pcisDetachedStateDefinitive() {
		// Fixed at false, so pcIsDetached answers null rather than FALSE for an unmanaged alarm
		// without an id.
		return false;
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcCopyKeyFieldsToObjectId(FieldSupplier, Object);
	 */
	@SuppressWarnings("unused")
	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object objectId) {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		throw new InternalException();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcCopyKeyFieldsToObjectId(Object);
	 */
	@SuppressWarnings("unused")
	public void pcCopyKeyFieldsToObjectId(Object objectId) {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		throw new InternalException();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcReplaceStateManager(StateManager);
	 */
	@SuppressWarnings("unused")
	public void pcReplaceStateManager(StateManager stateManager) throws SecurityException {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		if (pcStateManager != null) {
		    // An attached manager decides the replacement itself and returns the manager to keep;
		    // only an unmanaged alarm takes the argument directly.
		    pcStateManager = pcStateManager.replaceStateManager(stateManager);
		    return;
		}
		pcStateManager = stateManager;
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcGetVersion();
	 */
	@SuppressWarnings("unused")
	public Object pcGetVersion() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		if (pcStateManager == null)
		    return null;
		return pcStateManager.getVersion();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcGetStateManager();
	 */
	@SuppressWarnings("unused")
	public StateManager pcGetStateManager() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		return pcStateManager;
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcDirty(String);
	 */
	@SuppressWarnings("unused")
	public void pcDirty(String fieldName) {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		if (pcStateManager == null)
		    return;
		// Without a state manager nothing records the dirty mark, so the call has no effect on an
		// unmanaged alarm.
		pcStateManager.dirty(fieldName);
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcSerializing();
	 */
	@SuppressWarnings("unused")
	public boolean pcSerializing() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		if (pcStateManager == null)
		    return false;
		return pcStateManager.serializing();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcIsPersistent();
	 */
	@SuppressWarnings("unused")
	public boolean pcIsPersistent() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		if (pcStateManager == null)
		    return false;
		return pcStateManager.isPersistent();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcIsDirty();
	 */
	@SuppressWarnings("unused")
	public boolean pcIsDirty() {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		if (pcStateManager == null)
		    return false;
		RedefinitionHelper.dirtyCheck(pcStateManager);
		return pcStateManager.isDirty();
	}

	/**
	 * This code is injected by the OpenJPA PCEnhancer. Hushing javac warnings.
	 * 
	 * pcSetDetachedState(Object);
	 */
	@SuppressWarnings("unused")
	public void pcSetDetachedState(Object detachedState) {
		// do not change; this code gets injected into classes that implement PersistenceCapable
		pcDetachedState = detachedState;
	}

    // Resets the thirteen managed fields to Java defaults, with volumeAlarm becoming false.
    // scopeText, pcDetachedState and pcStateManager are left as they are.
    protected void pcClearFields() {
        alarmPeriod = null;
        criterion = null;
        excludedObjectIds = null;
        id = null;
        includedObjectIds = null;
        level = null;
        message = null;
        name = null;
        objectType = null;
        scopeId = null;
        scopeType = null;
        users = null;
        volumeAlarm = false;
    }

    // Builds a fresh instance for OpenJPA, clears its fields if asked, attaches the given manager
    // and copies the key from objectId. The objectId must be a LongId, or the cast throws
    // ClassCastException. The manager is stored straight into the field, bypassing
    // pcReplaceStateManager.
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object objectId, boolean clearFields) {
        NetflowAlarm result = new NetflowAlarm();
        if (clearFields) {
            result.pcClearFields();
        }
        result.pcStateManager = stateManager;
        result.pcCopyKeyFieldsFromObjectId(objectId);
        return result;
    }

    // Same as the other overload, but the key is not copied, so id keeps its value from
    // construction (null) or from clearing.
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
        NetflowAlarm result = new NetflowAlarm();
        if (clearFields) {
            result.pcClearFields();
        }
        result.pcStateManager = stateManager;
        return result;
    }

    // Always 13 for this class, the number of entries in pcFieldFlags.
    protected static int pcGetManagedFieldCount() {
        return pcFieldFlags.length;
    }

    // Pulls one field's value from the state manager. The absolute index is reduced by
    // pcInheritedFieldCount to pick the case and added back for the manager call; for example,
    // absolute 5 selects case 5 and loads level. An index below the inherited count or above 12
    // throws IllegalArgumentException, and a null pcStateManager throws NullPointerException.
    public void pcReplaceField(int fieldIndex) {
        fieldIndex -= pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch(fieldIndex) {
        case 0:
            this.alarmPeriod = (VolumeAlarmPeriod)pcStateManager.replaceObjectField(this, fieldIndex
                    + pcInheritedFieldCount);
            return;
        case 1:
            this.criterion = (Criterion)pcStateManager.replaceObjectField(this, fieldIndex
                    + pcInheritedFieldCount);
            return;
        case 2:
            this.excludedObjectIds = pcStateManager.replaceStringField(this, fieldIndex
                    + pcInheritedFieldCount);
            return;
        case 3:
            this.id = (Long)pcStateManager.replaceObjectField(this, fieldIndex + pcInheritedFieldCount);
            return;
        case 4:
            this.includedObjectIds = pcStateManager.replaceStringField(this, fieldIndex
                    + pcInheritedFieldCount);
            return;
        case 5:
            this.level = (Integer)pcStateManager.replaceObjectField(this, fieldIndex + pcInheritedFieldCount);
            return;
        case 6:
            this.message = pcStateManager.replaceStringField(this, fieldIndex + pcInheritedFieldCount);
            return;
        case 7:
            this.name = pcStateManager.replaceStringField(this, fieldIndex + pcInheritedFieldCount);
            return;
        case 8:
            this.objectType = (NetflowAlarmObjectType)pcStateManager.replaceObjectField(this, fieldIndex
                    + pcInheritedFieldCount);
            return;
        case 9:
            this.scopeId = pcStateManager.replaceStringField(this, fieldIndex + pcInheritedFieldCount);
            return;
        case 10:
            this.scopeType = (NetflowAlarmScopeType)pcStateManager.replaceObjectField(this, fieldIndex
                    + pcInheritedFieldCount);
            return;
        case 11:
            // Raw List cast, so the element type is not checked at runtime.
            this.users = (List)pcStateManager.replaceObjectField(this, fieldIndex + pcInheritedFieldCount);
            return;
        case 12:
            this.volumeAlarm = pcStateManager.replaceBooleanField(this, fieldIndex + pcInheritedFieldCount);
            return;
        default:
            throw new IllegalArgumentException();
        }
    }

    // Applies pcReplaceField to each index in order. An empty array does nothing, and the first
    // bad index stops the loop, leaving earlier fields already replaced.
    public void pcReplaceFields(int[] fieldIndices) {
        int i = 0;
        while (true) {
            if (i >= (fieldIndices.length)) {
                return;
            }
            this.pcReplaceField(fieldIndices[i]);
            i++;
        }
    }

    // Reverse of pcReplaceField: hands the raw in-memory value to the manager without calling
    // accessingField, using the same index mapping and the same IllegalArgumentException for bad
    // indices.
    public void pcProvideField(int fieldIndex) {
        fieldIndex -= pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch(fieldIndex) {
        case 0:
            pcStateManager.providedObjectField(this, fieldIndex + pcInheritedFieldCount, this.alarmPeriod);
            return;
        case 1:
            pcStateManager.providedObjectField(this, fieldIndex + pcInheritedFieldCount, this.criterion);
            return;
        case 2:
            pcStateManager.providedStringField(this, fieldIndex + pcInheritedFieldCount, this.excludedObjectIds);
            return;
        case 3:
            pcStateManager.providedObjectField(this, fieldIndex + pcInheritedFieldCount, this.id);
            return;
        case 4:
            pcStateManager.providedStringField(this, fieldIndex + pcInheritedFieldCount, this.includedObjectIds);
            return;
        case 5:
            pcStateManager.providedObjectField(this, fieldIndex + pcInheritedFieldCount, this.level);
            return;
        case 6:
            pcStateManager.providedStringField(this, fieldIndex + pcInheritedFieldCount, this.message);
            return;
        case 7:
            pcStateManager.providedStringField(this, fieldIndex + pcInheritedFieldCount, this.name);
            return;
        case 8:
            pcStateManager.providedObjectField(this, fieldIndex + pcInheritedFieldCount, this.objectType);
            return;
        case 9:
            pcStateManager.providedStringField(this, fieldIndex + pcInheritedFieldCount, this.scopeId);
            return;
        case 10:
            pcStateManager.providedObjectField(this, fieldIndex + pcInheritedFieldCount, this.scopeType);
            return;
        case 11:
            pcStateManager.providedObjectField(this, fieldIndex + pcInheritedFieldCount, this.users);
            return;
        case 12:
            pcStateManager.providedBooleanField(this, fieldIndex + pcInheritedFieldCount, this.volumeAlarm);
            return;
        default:
            throw new IllegalArgumentException();
        }
    }

    // Same loop shape as pcReplaceFields: indices are processed in order, and the first bad index
    // throws after earlier ones were already provided.
    public void pcProvideFields(int[] fieldIndices) {
        int i = 0;
        while (true) {
            if (i >= (fieldIndices.length)) {
                return;
            }
            this.pcProvideField(fieldIndices[i]);
            i++;
        }
    }

    // Copies field references from another instance without notifying any manager, so mutable
    // values such as the users list and the criterion end up shared by both objects.
    protected void pcCopyField(NetflowAlarm other, int fieldIndex) {
        fieldIndex -= pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        } 

        switch(fieldIndex) {
        case 0:
            this.alarmPeriod = other.alarmPeriod;
            return;
        case 1:
            this.criterion = other.criterion;
            return;
        case 2:
            this.excludedObjectIds = other.excludedObjectIds;
            return;
        case 3:
            this.id = other.id;
            return;
        case 4:
            this.includedObjectIds = other.includedObjectIds;
            return;
        case 5:
            this.level = other.level;
            return;
        case 6:
            this.message = other.message;
            return;
        case 7:
            this.name = other.name;
            return;
        case 8:
            this.objectType = other.objectType;
            return;
        case 9:
            this.scopeId = other.scopeId;
            return;
        case 10:
            this.scopeType = other.scopeType;
            return;
        case 11:
            this.users = other.users;
            return;
        case 12:
            this.volumeAlarm = other.volumeAlarm;
            return;
        default:
            throw new IllegalArgumentException();
        }
    }

    // Both instances must share one non-null manager: a different manager throws
    // IllegalArgumentException, and a shared null one throws IllegalStateException. A source that
    // is not a NetflowAlarm fails the cast with ClassCastException before either check.
    public void pcCopyFields(Object source, int[] fieldIndices) {
        NetflowAlarm other = (NetflowAlarm) source;
        if (other.pcStateManager != this.pcStateManager)
            throw new IllegalArgumentException();
        if (pcStateManager == null)
            throw new IllegalStateException();
        int i = 0;
        while (true) {
            if (i >= (fieldIndices.length)) {
                return;
            }

            this.pcCopyField(other, fieldIndices[i]);
            i++;
        }
    }

    public Object pcGetGenericContext() {
        if (this.pcStateManager == null) {
            return null;
        }
        return pcStateManager.getGenericContext();
    }

    // Hands the long from the LongId to the consumer as field 3, the position of id in
    // pcFieldNames, boxed as a Long.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object objectId) {
        LongId id = (LongId) objectId;
        consumer.storeObjectField(3 + pcInheritedFieldCount, new Long(id.getId()));
    }

    // Sets id directly, bypassing the state manager; a non-LongId objectId throws
    // ClassCastException.
    public void pcCopyKeyFieldsFromObjectId(Object objectId) {
        LongId id = (LongId) objectId;
        this.id = new Long(id.getId());
    }

    // Builds a LongId for this class from the string form of an id; the argument must be a String
    // or the cast fails.
    public Object pcNewObjectIdInstance(Object idString) {
        return new LongId(
                (netflowAlarmClass != null) ? netflowAlarmClass
                        : (netflowAlarmClass = class$("rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm")),
                (String) idString);
    }

    // Builds a LongId from the id field read directly, not through the state manager.
    @Override
    public Object pcNewObjectIdInstance() {
        return new LongId(
                (netflowAlarmClass != null) ? netflowAlarmClass
                        : (netflowAlarmClass = class$("rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm")),
                id);
    }

    // Getter for field 0. When unmanaged it reads the field; when managed it first calls
    // accessingField, so the manager can load the value before it is returned. Every other pcGet
    // helper has the same shape with its own index.
    private static final VolumeAlarmPeriod pcGetalarmPeriod(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.alarmPeriod;
        } else {
            int i = 0;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.alarmPeriod;
        }
    }

    // Setter for field 0. When unmanaged it assigns the field; when managed it passes the old and
    // new values to the manager and leaves the assignment to it, which is how the change gets
    // tracked. The other pcSet helpers follow this pattern.
    private static final void pcSetalarmPeriod(NetflowAlarm alarm, VolumeAlarmPeriod alarmPeriod) {
        if (alarm.pcStateManager == null) {
            alarm.alarmPeriod = alarmPeriod;
        } else {
            alarm.pcStateManager.settingObjectField(alarm, pcInheritedFieldCount + 0, alarm.alarmPeriod,
                    alarmPeriod, 0);
        }
    }

    private static final Criterion pcGetcriterion(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.criterion;
        } else {
            int i = 1;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.criterion;
        }
    }

    private static final void pcSetcriterion(NetflowAlarm alarm, Criterion criterion) {
        if (alarm.pcStateManager == null) {
            alarm.criterion = criterion;
        } else {
            alarm.pcStateManager.settingObjectField(alarm, pcInheritedFieldCount + 1, alarm.criterion,
                    criterion, 0);
        }
    }

    private static final String pcGetexcludedObjectIds(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.excludedObjectIds;
        } else {
            int i = 2;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.excludedObjectIds;
        }
    }

    private static final void pcSetexcludedObjectIds(NetflowAlarm alarm, String excludedObjectIds) {
        if (alarm.pcStateManager == null) {
            alarm.excludedObjectIds = excludedObjectIds;
        } else {
            // String fields use settingStringField instead of the Object variant, but otherwise
            // behave the same.
            alarm.pcStateManager.settingStringField(alarm, pcInheritedFieldCount + 2, alarm.excludedObjectIds,
                    excludedObjectIds, 0);
        }
    }

    private static final Long pcGetid(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.id;
        } else {
            int i = 3;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.id;
        }
    }

    private static final void pcSetid(NetflowAlarm alarm, Long id) {
        if (alarm.pcStateManager == null) {
            alarm.id = id;
        } else {
            // Changing id on a managed alarm also goes through the manager, like any other field.
            alarm.pcStateManager.settingObjectField(alarm, pcInheritedFieldCount + 3, alarm.id, id, 0);
        }
    }

    private static final String pcGetincludedObjectIds(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.includedObjectIds;
        } else {
            int i = 4;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.includedObjectIds;
        }
    }

    private static final void pcSetincludedObjectIds(NetflowAlarm alarm, String includedObjectIds) {
        if (alarm.pcStateManager == null) {
            alarm.includedObjectIds = includedObjectIds;
        } else {
            alarm.pcStateManager.settingStringField(alarm, pcInheritedFieldCount + 4,
                    alarm.includedObjectIds, includedObjectIds, 0);
        }
    }

    private static final Integer pcGetlevel(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.level;
        } else {
            int i = 5;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.level;
        }
    }

    private static final void pcSetlevel(NetflowAlarm alarm, Integer level) {
        if (alarm.pcStateManager == null) {
            alarm.level = level;
        } else {
            // level is an Integer and uses the Object variant, so null is accepted; only
            // volumeAlarm uses the boolean variant.
            alarm.pcStateManager.settingObjectField(alarm, pcInheritedFieldCount + 5, alarm.level, level, 0);
        }
    }

    private static final String pcGetmessage(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.message;
        } else {
            int i = 6;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.message;
        }
    }

    private static final void pcSetmessage(NetflowAlarm alarm, String message) {
        if (alarm.pcStateManager == null) {
            alarm.message = message;
        } else {
            alarm.pcStateManager.settingStringField(alarm, pcInheritedFieldCount + 6, alarm.message,
                    message, 0);
        }
    }

    private static final String pcGetname(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.name;
        } else {
            int i = 7;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.name;
        }
    }

    private static final void pcSetname(NetflowAlarm alarm, String name) {
        if (alarm.pcStateManager == null) {
            alarm.name = name;
        } else {
            alarm.pcStateManager.settingStringField(alarm, pcInheritedFieldCount + 7, alarm.name, name,
                    0);
        }
    }

    private static final NetflowAlarmObjectType pcGetobjectType(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.objectType;
        } else {
            int i = 8;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.objectType;
        }
    }

    private static final void pcSetobjectType(NetflowAlarm alarm, NetflowAlarmObjectType objectType) {
        if (alarm.pcStateManager == null) {
            alarm.objectType = objectType;
        } else {
            alarm.pcStateManager.settingObjectField(alarm, pcInheritedFieldCount + 8, alarm.objectType,
                    objectType, 0);
        }
    }

    private static final String pcGetscopeId(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.scopeId;
        } else {
            int i = 9;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.scopeId;
        }
    }

    private static final void pcSetscopeId(NetflowAlarm alarm, String scopeId) {
        if (alarm.pcStateManager == null) {
            alarm.scopeId = scopeId;
        } else {
            alarm.pcStateManager.settingStringField(alarm, pcInheritedFieldCount + 9, alarm.scopeId, scopeId,
                    0);
        }
    }

    private static final NetflowAlarmScopeType pcGetscopeType(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.scopeType;
        } else {
            int i = 10;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.scopeType;
        }
    }

    private static final void pcSetscopeType(NetflowAlarm alarm, NetflowAlarmScopeType scopeType) {
        if (alarm.pcStateManager == null) {
            alarm.scopeType = scopeType;
        } else {
            alarm.pcStateManager.settingObjectField(alarm, pcInheritedFieldCount + 10, alarm.scopeType,
                    scopeType, 0);
        }
    }

    // Returns a raw List, which getUsers passes on as List<User> without any element check.
    private static final List pcGetusers(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.users;
        } else {
            int i = 11;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.users;
        }
    }

    private static final void pcSetusers(NetflowAlarm alarm, List users) {
        if (alarm.pcStateManager == null) {
            alarm.users = users;
        } else {
            alarm.pcStateManager.settingObjectField(alarm, pcInheritedFieldCount + 11, alarm.users, users,
                    0);
        }
    }

    private static final boolean pcGetvolumeAlarm(NetflowAlarm alarm) {
        if (alarm.pcStateManager == null) {
            return alarm.volumeAlarm;
        } else {
            int i = 12;
            i += pcInheritedFieldCount;
            alarm.pcStateManager.accessingField(i);
            return alarm.volumeAlarm;
        }
    }

    // The boolean variant carries primitive values, so volumeAlarm can never be null;
    // pcClearFields resets it to false.
    private static final void pcSetvolumeAlarm(NetflowAlarm alarm, boolean volumeAlarm) {
        if (alarm.pcStateManager == null) {
            alarm.volumeAlarm = volumeAlarm;
        } else {
            alarm.pcStateManager.settingBooleanField(alarm, pcInheritedFieldCount + 12,
                    alarm.volumeAlarm, volumeAlarm, 0);
        }
    }

    static {
        // Runs at class load after the static arrays above are initialized, because Java runs
        // static initializers in textual order; moving this block above them would register nulls.
        // It registers the field metadata together with a prototype instance, whose pcNewInstance
        // methods create further alarms.
        PCRegistry.register(
                (netflowAlarmClass != null) ? netflowAlarmClass
                        : (netflowAlarmClass = class$("rs.zendenix.icmynet.model.netflow.alarm.NetflowAlarm")),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "NetflowAlarm",
                new NetflowAlarm());
    }

	// detached state, not persisted
	private transient Object pcDetachedState;

    // pcSerializing is read before defaultWriteObject, so the manager's serializing() runs before
    // the fields are written, and the detached state is cleared afterwards if it returned true.
    // pcStateManager and pcDetachedState are Java-transient and never written, whereas scopeText
    // is written because @Transient only affects JPA.
    private void writeObject(ObjectOutputStream stream) throws IOException {
        boolean isSerializing = pcSerializing();
        stream.defaultWriteObject();
        if (isSerializing)
            pcSetDetachedState(null);
    }

    // Marks the alarm DESERIALIZED before its fields are read, so pcIsDetached later sees that
    // marker. An alarm read back with a non-null id then reports TRUE, and one without an id
    // reports null.
    private void readObject(ObjectInputStream stream) throws IOException,
            ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        stream.defaultReadObject();
    }
}
