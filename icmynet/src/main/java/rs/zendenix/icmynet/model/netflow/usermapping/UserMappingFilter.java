/*
 * Persistent JPA entity for one user-mapping filter in netflow_conf.user_mapping_filter, holding a
 * type, name, description, match string, an owned Criterion, and active and system flags. The
 * public getters and setters never touch fields directly; they call private static pcGet/pcSet
 * helpers. Those helpers read or write the field directly when no OpenJPA StateManager is
 * attached, and otherwise report the access or change to that manager by field index. The manager
 * reads and writes values through pcReplaceField and pcProvideField, using the index order fixed
 * by pcFieldNames, which every switch, helper and the class registration at load time share.
 * Identity is a single Long wrapped in LongId, and custom serialization hooks keep the
 * detached-state marker consistent.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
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

/**
 * The findAll query returns every filter, and findFiltersByStatus needs the :active parameter
 * bound to a boolean to select only active or only inactive filters.
 */
@Entity
@Table(schema = "netflow_conf", name = "user_mapping_filter")
@NamedQueries({@NamedQuery(name = "UserMappingFilter.findAll", query = "SELECT o FROM UserMappingFilter o"),
        @NamedQuery(name = "UserMappingFilter.findFiltersByStatus", query = "SELECT o FROM UserMappingFilter o WHERE o.active = :active")})
public class UserMappingFilter implements CoreEntity, Serializable, PersistenceCapable {
    private static final long serialVersionUID = 1L;

    // The database fills this on insert, so it stays null on a new, unsaved filter; pcIsDetached
    // treats a non-null id on an unmanaged instance as detached.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    // Getters read through the pcGet helpers, so a managed instance notifies its StateManager
    // before the value is returned.
    public Long getId() {
        return pcGetid(this);
    }

    // With a StateManager attached, the manager receives the old and new values and performs the
    // write, so assigning the field directly would bypass change tracking.
    public void setId(Long id) {
        pcSetid(this, id);
    }

    // Stored as the constant's name rather than its ordinal, so renaming a UserFilterType constant
    // breaks existing rows while reordering the constants does not.
    @Enumerated(EnumType.STRING)
    @Column(name = "filter_type", nullable = false)
    private UserFilterType filterType;

    @Column(name = "filter_name", nullable = false)
    private String filterName;

    @Column(name = "filter_description")
    private String filterDescription;

    @Column(name = "match_string")
    private String matchString;

    // Cascade ALL applies persist, merge, remove and refresh of the filter to its Criterion too,
    // so removing a filter also removes the criterion it links to.
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "criterion")
    private Criterion criterion;

    // Having no @Column, active and system map to columns named after the fields, and both start
    // false on a new instance.
    private boolean active = false;

    private boolean system = false;

    public String getFilterName() {
        return pcGetfilterName(this);
    }

    public void setFilterName(String filterName) {
        pcSetfilterName(this, filterName);
    }

    public String getFilterDescription() {
        return pcGetfilterDescription(this);
    }

    public void setFilterDescription(String filterDescription) {
        pcSetfilterDescription(this, filterDescription);
    }

    public UserFilterType getFilterType() {
        return pcGetfilterType(this);
    }

    public void setFilterType(UserFilterType filterType) {
        pcSetfilterType(this, filterType);
    }

    public String getMatchString() {
        return pcGetmatchString(this);
    }

    public void setMatchString(String matchString) {
        pcSetmatchString(this, matchString);
    }

    public Criterion getCriterion() {
        return pcGetcriterion(this);
    }

    public void setCriterion(Criterion criterion) {
        pcSetcriterion(this, criterion);
    }

    public boolean isActive() {
        return pcGetactive(this);
    }

    public void setActive(boolean active) {
        pcSetactive(this, active);
    }

    public boolean isSystem() {
        return pcGetsystem(this);
    }

    public void setSystem(boolean system) {
        pcSetsystem(this, system);
    }

    // Compares id, type, name, description, match string, criterion and active through the pcGet
    // helpers, so managed instances may load fields; system is not compared, so two filters
    // differing only in that flag are equal.
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UserMappingFilter)) {
            return false;
        }
        UserMappingFilter other = (UserMappingFilter) obj;
        // Here active is boxed to Boolean so that compareFields can call equals on it.
        return compareFields(pcGetid(this), pcGetid(other))
                && compareFields(pcGetfilterType(this), pcGetfilterType(other))
                && compareFields(pcGetfilterName(this), pcGetfilterName(other))
                && compareFields(pcGetfilterDescription(this), pcGetfilterDescription(other))
                && compareFields(pcGetmatchString(this), pcGetmatchString(other))
                && compareFields(pcGetcriterion(this), pcGetcriterion(other))
                && compareFields(pcGetactive(this), pcGetactive(other));
    }

    // Null-aware equality: two nulls match, null against a value does not, and otherwise the first
    // value's equals decides.
    private boolean compareFields(Object thisField, Object otherField) {
        if (thisField == null) {
            return otherField == null;
        } else {
            return thisField.equals(otherField);
        }
    }

    // Uses the pcGet helpers, so on a managed instance it can make the StateManager load the
    // criterion and other fields; description and system are not printed.
    public String toString() {
        return "[USER_FILTER name: " + pcGetfilterName(this) + " id: " + pcGetid(this) + " type: "
                + pcGetfilterType(this) + " match: " + pcGetmatchString(this) + " criterion: " + pcGetcriterion(this)
                + " active: " + pcGetactive(this) + "]";
    }

    // Zero because the class has no persistent superclass, so absolute field indices equal the
    // local ones; for example id is 0 + 5 = 5.
    private static int pcInheritedFieldCount = 0;
    // Alphabetical order that defines every index used below: active 0, criterion 1,
    // filterDescription 2, filterName 3, filterType 4, id 5, matchString 6, system 7. Adding a
    // field means updating this array, the types, flags, count and every switch together.
    private static String[] pcFieldNames =
            new String[] {"active", "criterion", "filterDescription", "filterName", "filterType", "id", "matchString",
                          "system"};
    // Same order as pcFieldNames; each reference type is loaded once and cached in a static class
    // field, so the three String entries share one load.
    private static Class[] pcFieldTypes =
            new Class[] {Boolean.TYPE,
                         (UserMappingFilter.criterionClass != null) ? UserMappingFilter.criterionClass : (UserMappingFilter.criterionClass =
                                 pcLoadClass("rs.zendenix.icmynet.model.filter.Criterion")),
                         (UserMappingFilter.stringClass != null) ? UserMappingFilter.stringClass : (UserMappingFilter.stringClass =
                                 pcLoadClass("java.lang.String")),
                         (UserMappingFilter.stringClass != null) ? UserMappingFilter.stringClass : (UserMappingFilter.stringClass =
                                 pcLoadClass("java.lang.String")),
                         (UserMappingFilter.userFilterTypeClass != null) ? UserMappingFilter.userFilterTypeClass : (UserMappingFilter.userFilterTypeClass =
                                 pcLoadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserFilterType")),
                         (UserMappingFilter.longClass != null) ? UserMappingFilter.longClass : (UserMappingFilter.longClass =
                                 pcLoadClass("java.lang.Long")),
                         (UserMappingFilter.stringClass != null) ? UserMappingFilter.stringClass : (UserMappingFilter.stringClass =
                                 pcLoadClass("java.lang.String")),
                         Boolean.TYPE};
    private static byte[] pcFieldFlags = new byte[] {26, 26, 26, 26, 26, 26, 26, 26};
    private static Class pcPCSuperclass = null;

    static {
        // Runs at class load and registers the field metadata with PCRegistry, together with a
        // prototype instance on which the pcNewInstance methods can be called.
        PCRegistry.register((UserMappingFilter.userMappingFilterClass != null) ? UserMappingFilter.userMappingFilterClass : (UserMappingFilter.userMappingFilterClass =
                                    pcLoadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingFilter")),
                            pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "UserMappingFilter",
                            new UserMappingFilter());
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    // Turns the checked ClassNotFoundException into NoClassDefFoundError so that the method can be
    // called from static field initialisers.
    static Class pcLoadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Resets every persistent field to its Java default and leaves pcStateManager and the detached
    // state untouched.
    protected void pcClearFields() {
        active = false;
        criterion = null;
        filterDescription = null;
        filterName = null;
        filterType = null;
        id = null;
        matchString = null;
        system = false;
    }

    // Builds a fresh instance bound to sm and sets its id from oid, which must be a LongId or the
    // cast fails; with clear true, the fields are reset to defaults first.
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        UserMappingFilter result = new UserMappingFilter();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    // Same as the other overload, but leaves id unset, for use when no object id is known.
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        UserMappingFilter result = new UserMappingFilter();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = sm;
        return result;
    }

    // Must equal the length of pcFieldNames and the number of cases in each switch.
    protected static int pcGetManagedFieldCount() {
        return 8;
    }

    // Pulls one field's value from the StateManager into this instance; an index below 0 or above
    // 7 throws IllegalArgumentException.
    public void pcReplaceField(int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                active = pcStateManager.replaceBooleanField(this, fieldIndex);
                break;
            case 1:
                criterion = (Criterion) pcStateManager.replaceObjectField(this, fieldIndex);
                break;
            case 2:
                filterDescription = pcStateManager.replaceStringField(this, fieldIndex);
                break;
            case 3:
                filterName = pcStateManager.replaceStringField(this, fieldIndex);
                break;
            case 4:
                filterType = (UserFilterType) pcStateManager.replaceObjectField(this, fieldIndex);
                break;
            case 5:
                id = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
                break;
            case 6:
                matchString = pcStateManager.replaceStringField(this, fieldIndex);
                break;
            case 7:
                system = pcStateManager.replaceBooleanField(this, fieldIndex);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    // Applies pcReplaceField in array order; an invalid index stops the loop with the earlier
    // fields already replaced.
    public void pcReplaceFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            pcReplaceField(fields[i]);
        }
    }

    // Hands one field's current value to the StateManager, picking the boolean, string or object
    // callback by field type; it follows the same index rules as pcReplaceField.
    public void pcProvideField(int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                pcStateManager.providedBooleanField(this, fieldIndex, active);
                break;
            case 1:
                pcStateManager.providedObjectField(this, fieldIndex, criterion);
                break;
            case 2:
                pcStateManager.providedStringField(this, fieldIndex, filterDescription);
                break;
            case 3:
                pcStateManager.providedStringField(this, fieldIndex, filterName);
                break;
            case 4:
                pcStateManager.providedObjectField(this, fieldIndex, filterType);
                break;
            case 5:
                pcStateManager.providedObjectField(this, fieldIndex, id);
                break;
            case 6:
                pcStateManager.providedStringField(this, fieldIndex, matchString);
                break;
            case 7:
                pcStateManager.providedBooleanField(this, fieldIndex, system);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            pcProvideField(fields[i]);
        }
    }

    // Copies the raw field value from obj without notifying any StateManager; reference fields
    // such as criterion end up shared between both instances.
    protected void pcCopyField(UserMappingFilter obj, int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                active = obj.active;
                break;
            case 1:
                criterion = obj.criterion;
                break;
            case 2:
                filterDescription = obj.filterDescription;
                break;
            case 3:
                filterName = obj.filterName;
                break;
            case 4:
                filterType = obj.filterType;
                break;
            case 5:
                id = obj.id;
                break;
            case 6:
                matchString = obj.matchString;
                break;
            case 7:
                system = obj.system;
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    // Both instances must have the same manager, or IllegalArgumentException is thrown; if neither
    // has one, IllegalStateException follows, and an obj of another class throws
    // ClassCastException.
    public void pcCopyFields(Object obj, int[] fields) {
        UserMappingFilter other = (UserMappingFilter) obj;
        if (other.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fields.length; i++) {
            pcCopyField(other, fields[i]);
        }
    }

    // This and the state queries below answer null or false for an unmanaged instance instead of
    // failing.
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
        StateManager sm = pcStateManager;
        // Runs OpenJPA's dirty check on the manager before asking whether the instance is dirty.
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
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

    // Marks the named field dirty on the manager and does nothing when the instance is unmanaged.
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

    // An existing manager decides what replaces it through replaceStateManager; only an unmanaged
    // instance takes sm directly.
    public void pcReplaceStateManager(StateManager sm) throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

    // Both overloads throw InternalException on every call; in this class identity flows only from
    // a LongId into the id field, through the FromObjectId methods.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    // Gives the LongId's value to the consumer as field 5, which is id, instead of writing the
    // field directly; oid must be a LongId.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
        LongId copy = (LongId) oid;
        consumer.storeObjectField(pcInheritedFieldCount + 5, new Long(copy.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId copy = (LongId) oid;
        id = new Long(copy.getId());
    }

    // Builds a LongId from its string form, so obj must be a String.
    public Object pcNewObjectIdInstance(Object obj) {
        return new LongId((userMappingFilterClass != null) ? userMappingFilterClass : (userMappingFilterClass =
                pcLoadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingFilter")), (String) obj);
    }

    // Wraps the current id, which is still null on a new, unsaved filter.
    public Object pcNewObjectIdInstance() {
        return new LongId((userMappingFilterClass != null) ? userMappingFilterClass : (userMappingFilterClass =
                pcLoadClass("rs.zendenix.icmynet.model.netflow.usermapping.UserMappingFilter")), id);
    }

    // Transient, so a deserialized copy has no manager and behaves as unmanaged.
    protected transient StateManager pcStateManager;
    // Lazily filled caches of classes loaded through pcLoadClass, shared by the field-type array,
    // the registration and the LongId constructors.
    static Class criterionClass;
    static Class stringClass;
    static Class userFilterTypeClass;
    static Class longClass;
    static Class userMappingFilterClass;

    // Each pcGet helper reports the field's absolute index to the manager before reading, so the
    // manager can load the value first; an unmanaged instance reads the field directly.
    private static final boolean pcGetactive(UserMappingFilter inst) {
        if (inst.pcStateManager == null) {
            return inst.active;
        }
        int i = pcInheritedFieldCount + 0;
        inst.pcStateManager.accessingField(i);
        return inst.active;
    }

    // Each pcSet helper passes the current and new values to the manager and leaves the actual
    // write to it; an unmanaged instance assigns the field directly.
    private static final void pcSetactive(UserMappingFilter inst, boolean val) {
        if (inst.pcStateManager == null) {
            inst.active = val;
        } else {
            inst.pcStateManager.settingBooleanField(inst, pcInheritedFieldCount + 0, inst.active, val, 0);
        }
    }

    private static final Criterion pcGetcriterion(UserMappingFilter inst) {
        if (inst.pcStateManager == null) {
            return inst.criterion;
        }
        int i = pcInheritedFieldCount + 1;
        inst.pcStateManager.accessingField(i);
        return inst.criterion;
    }

    private static final void pcSetcriterion(UserMappingFilter inst, Criterion val) {
        if (inst.pcStateManager == null) {
            inst.criterion = val;
        } else {
            inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 1, inst.criterion, val, 0);
        }
    }

    private static final String pcGetfilterDescription(UserMappingFilter inst) {
        if (inst.pcStateManager == null) {
            return inst.filterDescription;
        }
        int i = pcInheritedFieldCount + 2;
        inst.pcStateManager.accessingField(i);
        return inst.filterDescription;
    }

    private static final void pcSetfilterDescription(UserMappingFilter inst, String val) {
        if (inst.pcStateManager == null) {
            inst.filterDescription = val;
        } else {
            inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 2, inst.filterDescription, val, 0);
        }
    }

    private static final String pcGetfilterName(UserMappingFilter inst) {
        if (inst.pcStateManager == null) {
            return inst.filterName;
        }
        int i = pcInheritedFieldCount + 3;
        inst.pcStateManager.accessingField(i);
        return inst.filterName;
    }

    private static final void pcSetfilterName(UserMappingFilter inst, String val) {
        if (inst.pcStateManager == null) {
            inst.filterName = val;
        } else {
            inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 3, inst.filterName, val, 0);
        }
    }

    private static final UserFilterType pcGetfilterType(UserMappingFilter inst) {
        if (inst.pcStateManager == null) {
            return inst.filterType;
        }
        int i = pcInheritedFieldCount + 4;
        inst.pcStateManager.accessingField(i);
        return inst.filterType;
    }

    private static final void pcSetfilterType(UserMappingFilter inst, UserFilterType val) {
        if (inst.pcStateManager == null) {
            inst.filterType = val;
        } else {
            inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 4, inst.filterType, val, 0);
        }
    }

    // Index 5 must match the position of id in pcFieldNames and the case 5 branches of every
    // switch.
    private static final Long pcGetid(UserMappingFilter inst) {
        if (inst.pcStateManager == null) {
            return inst.id;
        }
        int i = pcInheritedFieldCount + 5;
        inst.pcStateManager.accessingField(i);
        return inst.id;
    }

    private static final void pcSetid(UserMappingFilter inst, Long val) {
        if (inst.pcStateManager == null) {
            inst.id = val;
        } else {
            inst.pcStateManager.settingObjectField(inst, pcInheritedFieldCount + 5, inst.id, val, 0);
        }
    }

    private static final String pcGetmatchString(UserMappingFilter inst) {
        if (inst.pcStateManager == null) {
            return inst.matchString;
        }
        int i = pcInheritedFieldCount + 6;
        inst.pcStateManager.accessingField(i);
        return inst.matchString;
    }

    private static final void pcSetmatchString(UserMappingFilter inst, String val) {
        if (inst.pcStateManager == null) {
            inst.matchString = val;
        } else {
            inst.pcStateManager.settingStringField(inst, pcInheritedFieldCount + 6, inst.matchString, val, 0);
        }
    }

    // Field 7 is read here by isSystem, while equals and toString never read it.
    private static final boolean pcGetsystem(UserMappingFilter inst) {
        if (inst.pcStateManager == null) {
            return inst.system;
        }
        int i = pcInheritedFieldCount + 7;
        inst.pcStateManager.accessingField(i);
        return inst.system;
    }

    private static final void pcSetsystem(UserMappingFilter inst, boolean val) {
        if (inst.pcStateManager == null) {
            inst.system = val;
        } else {
            inst.pcStateManager.settingBooleanField(inst, pcInheritedFieldCount + 7, inst.system, val, 0);
        }
    }

    // A managed instance gets the manager's answer. An unmanaged one counts as detached when a
    // detached state other than DESERIALIZED is set or when id is non-null; otherwise the result
    // is null, because pcisDetachedStateDefinitive returns false. A new filter with null id
    // returns null, and a deserialized filter with id 7 returns TRUE.
    public Boolean pcIsDetached() {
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

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    // Transient detached-state object, which readObject sets to DESERIALIZED.
    private transient Object pcDetachedState;

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        pcDetachedState = state;
    }

    // Asks the manager whether it is serializing before the fields are written, and clears the
    // detached state afterwards only if it is; an unmanaged instance never clears it.
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean doNull = pcSerializing();
        out.defaultWriteObject();
        if (doNull) {
            pcSetDetachedState(null);
        }
    }

    // Sets the marker before the fields are read; pcIsDetached does not treat DESERIALIZED alone
    // as detached, so the answer then depends on whether id came back non-null.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }
}
