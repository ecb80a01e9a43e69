/*
 * Defines a JPA entity for one node of a MIB tree, stored in mib.mib_element, with a parent link,
 * lazily loaded children, and a many-to-many set of modules. Every public getter and setter goes
 * through a static pc accessor, which touches the field directly when no StateManager is attached.
 * When one is attached, the accessor reports the access or change to it instead. A shared index
 * order (children 0 through status 8) ties the accessors to pcReplaceField, pcProvideField,
 * pcCopyField and the key-copy methods. The static initializer registers this metadata with
 * PCRegistry when the class loads, and writeObject/readObject adjust the detached state around
 * Java serialization.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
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
import rs.zendenix.icmynet.utility.CommonDisplayItem;

/**
 * With JOINED inheritance, subclasses keep their extra columns in their own tables, joined to
 * mib_element by id. Ordering via compareTo looks only at the last OID arc, so siblings sort
 * numerically, but elements from different branches can compare equal.
 */
@Entity
@Table(schema = "mib", name = "mib_element")
@Inheritance(strategy = InheritanceType.JOINED)
@NamedQueries({
        // Callers supply LIKE patterns: search expects upper-case values and searchByName
        // lower-case ones. findClosestMatch inner-joins parent and grandparent, so shallower
        // elements never match. removeAll is a bulk delete that skips cascades and already loaded
        // entities.
        @NamedQuery(name = "MIBElement.findManyByOID", query = "select o from MIBElement o where o.oid IN :oids"),
        @NamedQuery(name = "MIBElement.findByOID", query = "select o from MIBElement o where o.oid = :oid"),
        @NamedQuery(name = "MIBElement.findClosestMatch", query = "select o from MIBElement o JOIN o.parent p1 JOIN p1.parent p2 where o.oid IN (:oids)"),
        @NamedQuery(name = "MIBElement.findByName", query = "select o from MIBElement o where o.name = :name"),
        @NamedQuery(name = "MIBElement.findByOIDAndName", query = "select o from MIBElement o where o.oid = :oid and o.name = :name"),
        @NamedQuery(name = "MIBElement.findByModule", query = "select o from MIBElement o where :module member of o.modules"),
        @NamedQuery(name = "MIBElement.findElementChildCount", query = "select count(o) from MIBElement o where o.parent = :element"),
        @NamedQuery(name = "MIBElement.findElementChildren", query = "select o from MIBElement o where o.parent = :element"),
        @NamedQuery(name = "MIBElement.findManyElementChildren", query = "select o from MIBElement o where o.parent IN (:headers)"),
        @NamedQuery(name = "MIBElement.search", query = "select o from MIBElement o where upper(o.oid) like :oid or upper(o.name) like :name order by o.name"),
        @NamedQuery(name = "MIBElement.searchByOID", query = "select o from MIBElement o where o.oid like :oid order by o.oid"),
        @NamedQuery(name = "MIBElement.searchByName", query = "select o from MIBElement o where LOWER(o.name) like :criteria OR LOWER(o.oid) like :criteria order by o.name"),
        @NamedQuery(name = "MIBElement.findTableHeaders", query = "select o from MIBElement o JOIN o.parent p where p.oid IN (:tables)"),
        @NamedQuery(name = "MIBElement.findAll", query = "select o from MIBElement o"),
        @NamedQuery(name = "MIBElement.removeAll", query = "delete from MIBElement o")
})
public class MIBElement implements Serializable, Comparable<MIBElement>, CommonDisplayItem, CoreEntity, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    // The database assigns this value on insert, so it is 0 for an instance that has never been
    // saved; pcIsDetached and pcNewObjectIdInstance both read it.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mib_element")
    private long id;

    // compareTo and getLastDigit read the last dot-separated arc of this value.
    private String oid;

    private String name;

    // The "current" default applies only to instances built with the constructor; pcClearFields
    // sets it to null when the state manager asks for a cleared instance.
    private String status = "current";

    private String reference;

    private String description;

    // This is the inverse side, so only parent is written to the column. Adding to this list alone
    // stores no link.
    @OneToMany(mappedBy = "parent", fetch = FetchType.LAZY)
    private List<MIBElement> children = new ArrayList<>();

    // This is the owning side, so setParent is what writes id_mib_element_parent. With no fetch
    // attribute, JPA's ManyToOne default is eager loading.
    @ManyToOne
    @JoinColumn(name = "id_mib_element_parent", referencedColumnName = "id_mib_element")
    private MIBElement parent;

    // CascadeType.ALL includes REMOVE, so removing an element also removes its linked modules.
    // Stays null until addModule or setModules.
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(
            schema = "mib",
            name = "element_module",
            joinColumns = @JoinColumn(name = "element_id"),
            inverseJoinColumns = @JoinColumn(name = "module_id"))
    private Set<MIBModule> modules;

    // Not persisted; stays 0 unless set, e.g. from findElementChildCount.
    @Transient
    private long childCount;

    // Boxes the primitive field, so this never returns null; an unsaved element gives 0.
    @Override
    public Long getId() {
        return pcGetid(this);
    }

    // A null argument throws NullPointerException when unboxed into the primitive field. An
    // unsaved element reports 0.
    @Override
    public void setId(Long id) {
        pcSetid(this, id);
    }

    public MIBElement getParent() {
        return pcGetparent(this);
    }

    public void setParent(MIBElement parent) {
        pcSetparent(this, parent);
    }

    public Set<MIBModule> getModules() {
        return pcGetmodules(this);
    }

    public void setModules(Set<MIBModule> modules) {
        pcSetmodules(this, modules);
    }

    // Creates the set lazily through pcSetmodules, so a managed instance's state manager is told
    // about the new set before the module is added. Adding a module already in the set changes
    // nothing, as Set semantics apply.
    public void addModule(MIBModule module) {
        if (pcGetmodules(this) == null) {
            pcSetmodules(this, new HashSet<>());
        }
        pcGetmodules(this).add(module);
    }

    // Returns false without creating a set when modules has never been assigned.
    public boolean isInModule(MIBModule module) {
        return pcGetmodules(this) != null && pcGetmodules(this).contains(module);
    }

    public String getOid() {
        return pcGetoid(this);
    }

    public void setOid(String oid) {
        pcSetoid(this, oid);
    }

    public String getName() {
        return pcGetname(this);
    }

    public void setName(String name) {
        pcSetname(this, name);
    }

    public String getStatus() {
        return pcGetstatus(this);
    }

    public void setStatus(String status) {
        pcSetstatus(this, status);
    }

    public String getReference() {
        return pcGetreference(this);
    }

    public void setReference(String reference) {
        pcSetreference(this, reference);
    }

    public String getDescription() {
        return pcGetdescription(this);
    }

    public void setDescription(String description) {
        pcSetdescription(this, description);
    }

    // Orders by the numeric value of the last OID arc; non-numeric arcs compare as equal.
    @Override
    public int compareTo(MIBElement o) {
        try {
            // "1.3.6.1.2" vs "1.3.6.1.10" compares 2 with 10 and gives -1. A null OID yields "-",
            // which fails parsing and gives 0.
            int my = Integer.parseInt(this.getLastDigit()), oth = Integer.parseInt(o.getLastDigit());
            return my < oth ? -1 : (my == oth ? 0 : 1);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Last dot-separated part of the OID, or "-" when it cannot be determined.
    private String getLastDigit() {
        try {
            // Dots become ";" first because split takes a regex, where "." matches any character.
            // A trailing dot is ignored because split drops trailing empty parts.
            String[] split = pcGetoid(this).replace(".", ";").split(";");
            return split[split.length - 1];
        } catch (Exception e) {
            return "-";
        }
    }

    // On a managed instance the access is reported first, which lets the state manager load the
    // lazy list before it is returned.
    public List<MIBElement> getChildren() {
        return pcGetchildren(this);
    }

    public void setChildren(List<MIBElement> children) {
        pcSetchildren(this, children);
    }

    // childCount is not among the nine managed fields, so it is read and written directly, with no
    // state manager involved.
    public long getChildCount() {
        return childCount;
    }

    public void setChildCount(long childCount) {
        this.childCount = childCount;
    }

    @Override
    public String getDisplayText() {
        // A null name or OID shows as "null".
        return getName() + " - " + getOid();
    }

    // Always null, so elements supply no icon to display.
    @Override
    public String getDisplayIconSafeUri() {
        return null;
    }

    // Reads through the pc accessors rather than the getters; on a managed instance this still
    // reports access to name and oid.
    @Override
    public String toString() {
        return pcGetname(this) + " (" + pcGetoid(this) + ")";
    }

    // The state manager is asked whether it is serializing before the fields are written. When it
    // is, the local detached state is reset to null afterwards; pcDetachedState is transient, so
    // it is never written.
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean pc = pcSerializing();

        out.defaultWriteObject();

        if (pc) pcSetDetachedState(null);
    }

    // Sets the DESERIALIZED marker before the fields are read. With no state manager, pcIsDetached
    // then skips the marker and decides by id: a read-back id of 7 gives TRUE, and an id of 0
    // gives null.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);

        in.defaultReadObject();
    }

    // && ---------------------------------------------------------------------------------------------------------------------
    // && - PersistenceCapable
    // && ---------------------------------------------------------------------------------------------------------------------

    // && - definitions

    // Root of the hierarchy: no inherited fields, so absolute and local indices coincide and
    // subclasses number their own fields from pcGetManagedFieldCount() on.
    private static int pcInheritedFieldCount;
    // These three arrays share the index order set in the static block and are handed to
    // PCRegistry together.
    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    private static Class pcPCSuperclass;
    // A null value means the instance is unmanaged, for example new or deserialized; every
    // accessor and status query below branches on it.
    protected transient StateManager pcStateManager;
    // Holds either PersistenceCapable.DESERIALIZED after readObject, or whatever the state manager
    // stores through pcSetDetachedState.
    private transient Object pcDetachedState;
    // These Class references are caches, each filled on first use by the "x != null ? x : (x =
    // classForName(...))" pattern.
    static Class listClass;
    static Class stringClass;
    static Class setClass;
    static Class mibElementClass;

    static {
        // Alphabetical order: children 0, description 1, id 2, modules 3, name 4, oid 5, parent 6,
        // reference 7, status 8. The switches, the accessor offsets and
        // pcCopyKeyFieldsFromObjectId follow it.
        pcFieldNames = (new String[] { "children", "description", "id", "modules", "name", "oid", "parent", "reference", "status" });
        // Types are listed in the same order as the names; id uses Long.TYPE because the field is
        // a primitive long.
        pcFieldTypes = (new Class[] {
                listClass != null ? listClass : (listClass = classForName("java.util.List")),
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
                Long.TYPE,
                setClass != null ? setClass : (setClass = classForName("java.util.Set")),
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
                mibElementClass != null ? mibElementClass : (mibElementClass = classForName("rs.zendenix.icmynet.model.mib.MIBElement")),
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")) });
        pcFieldFlags = (new byte[] { 26, 26, 26, 26, 26, 26, 26, 26, 26 });
        // Registration happens once, at class load. Building the instance passed here runs the
        // field initializers, so that instance starts with status "current" and an empty children
        // list.
        PCRegistry.register((mibElementClass != null ? mibElementClass : (mibElementClass = classForName("rs.zendenix.icmynet.model.mib.MIBElement"))), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "MIBElement", new MIBElement());
    }

    // && - methods

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    // Wraps ClassNotFoundException in NoClassDefFoundError, so the static initializer and the id
    // factories can call it without handling a checked exception.
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Resets all nine managed fields to Java defaults, including status and children that the
    // initializers had set. The state manager can then fill them without leftover values.
    // childCount is left untouched.
    protected void pcClearFields() {
        children = null;
        description = null;
        id = 0L;
        modules = null;
        name = null;
        oid = null;
        parent = null;
        reference = null;
        status = null;
    }

    // The flag chooses whether the fresh instance is cleared. The object id is then copied into
    // id, so obj must be a LongId, or a ClassCastException follows.
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object obj, boolean flag) {
        MIBElement pc = new MIBElement();
        if (flag) {
            pc.pcClearFields();
        }
        pc.pcStateManager = stateManager;
        pc.pcCopyKeyFieldsFromObjectId(obj);
        return pc;
    }

    // Like the overload above, but the key is not set, so id keeps 0 unless the state manager
    // replaces it later.
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean flag) {
        MIBElement pc = new MIBElement();
        if (flag) {
            pc.pcClearFields();
        }
        pc.pcStateManager = stateManager;
        return pc;
    }

    // Must equal the length of pcFieldNames and the number of switch cases in the replace, provide
    // and copy methods.
    protected static int pcGetManagedFieldCount() {
        return 9;
    }

    // i is an absolute field index; subtracting the inherited count gives the local case. For
    // example, i = 5 selects oid, and the state manager supplies its new value. Indices below 0 or
    // above 8 throw IllegalArgumentException.
    public void pcReplaceField(int i) {
        int j = i - pcInheritedFieldCount;
        if (j < 0) {
            throw new IllegalArgumentException();
        }
        switch (j) {
        case 0:
            // The unchecked casts rely on the state manager returning the type registered for that
            // index.
            children = (List) pcStateManager.replaceObjectField(this, i);
            return;
        case 1:
            description = pcStateManager.replaceStringField(this, i);
            return;
        case 2:
            id = pcStateManager.replaceLongField(this, i);
            return;
        case 3:
            modules = (Set) pcStateManager.replaceObjectField(this, i);
            return;
        case 4:
            name = pcStateManager.replaceStringField(this, i);
            return;
        case 5:
            oid = pcStateManager.replaceStringField(this, i);
            return;
        case 6:
            parent = (MIBElement) pcStateManager.replaceObjectField(this, i);
            return;
        case 7:
            reference = pcStateManager.replaceStringField(this, i);
            return;
        case 8:
            status = pcStateManager.replaceStringField(this, i);
            return;
        default:
            throw new IllegalArgumentException();
        }
    }

    // Indices are handled in array order; an invalid one throws partway, leaving the earlier
    // fields already replaced.
    public void pcReplaceFields(int[] ai) {
        for (int i = 0; i < ai.length; i++) pcReplaceField(ai[i]);
    }

    // This is the reverse of pcReplaceField: it hands the raw field value to the state manager. It
    // reads the fields directly, so no accessingField call is made.
    public void pcProvideField(int i) {
        int j = i - pcInheritedFieldCount;
        if (j < 0) {
            throw new IllegalArgumentException();
        }
        switch (j) {
        case 0:
            pcStateManager.providedObjectField(this, i, children);
            return;
        case 1:
            pcStateManager.providedStringField(this, i, description);
            return;
        case 2:
            pcStateManager.providedLongField(this, i, id);
            return;
        case 3:
            pcStateManager.providedObjectField(this, i, modules);
            return;
        case 4:
            pcStateManager.providedStringField(this, i, name);
            return;
        case 5:
            pcStateManager.providedStringField(this, i, oid);
            return;
        case 6:
            pcStateManager.providedObjectField(this, i, parent);
            return;
        case 7:
            pcStateManager.providedStringField(this, i, reference);
            return;
        case 8:
            pcStateManager.providedStringField(this, i, status);
            return;
        default:
            throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] ai) {
        for (int i = 0; i < ai.length; i++) pcProvideField(ai[i]);
    }

    // Copies by reference; for children, modules and parent, both instances end up sharing the
    // same collection or object.
    protected void pcCopyField(MIBElement pc, int i) {
        int j = i - pcInheritedFieldCount;
        if (j < 0) {
            throw new IllegalArgumentException();
        }
        switch (j) {
        case 0:
            children = pc.children;
            return;
        case 1:
            description = pc.description;
            return;
        case 2:
            id = pc.id;
            return;
        case 3:
            modules = pc.modules;
            return;
        case 4:
            name = pc.name;
            return;
        case 5:
            oid = pc.oid;
            return;
        case 6:
            parent = pc.parent;
            return;
        case 7:
            reference = pc.reference;
            return;
        case 8:
            status = pc.status;
            return;
        default:
            throw new IllegalArgumentException();
        }
    }

    // The state manager check comes first. Two unmanaged instances pass it, because null equals
    // null, and then fail with IllegalStateException.
    public void pcCopyFields(Object obj, int[] ai) {
        MIBElement pc = (MIBElement) obj;
        if (pc.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < ai.length; i++) pcCopyField(pc, ai[i]);
    }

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

    // This and the neighbouring status queries return false or null for an unmanaged instance
    // instead of throwing.
    public boolean pcIsDeleted() {
        if (pcStateManager == null) {
            return false;
        }
        return pcStateManager.isDeleted();
    }

    // RedefinitionHelper.dirtyCheck lets the state manager run its dirty check before isDirty
    // reports the result.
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

    // Does nothing when unmanaged, so marking a field dirty on a new or detached instance has no
    // effect.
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

    // When a manager is already attached, it decides what replaces it, and its return value is
    // stored. Otherwise the argument is assigned directly.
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

    // The id goes to absolute index 2 through the consumer. For example, a LongId holding 42 leads
    // to storeLongField(2, 42) while the inherited count is 0.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer, Object obj) {
        LongId longId = (LongId) obj;
        fieldConsumer.storeLongField(2 + pcInheritedFieldCount, longId.getId());
    }

    // Assigns id directly, without the state manager; a non-LongId argument throws
    // ClassCastException.
    public void pcCopyKeyFieldsFromObjectId(Object obj) {
        LongId longId = (LongId) obj;
        id = longId.getId();
    }

    // Builds the id from its string form; the String cast fails for other argument types.
    public Object pcNewObjectIdInstance(Object obj) {
        return new LongId((mibElementClass != null ? mibElementClass : (mibElementClass = classForName("rs.zendenix.icmynet.model.mib.MIBElement"))), (String) obj);
    }

    // Wraps the current id, so an unsaved element yields a LongId of 0.
    public Object pcNewObjectIdInstance() {
        return new LongId((mibElementClass != null ? mibElementClass : (mibElementClass = classForName("rs.zendenix.icmynet.model.mib.MIBElement"))), id);
    }

    // A managed instance gets a definite answer from its state manager. The remaining checks apply
    // only when no manager is attached.
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        // Any stored detached state other than the DESERIALIZED marker means the instance was
        // detached by a state manager.
        if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        // The id is assigned by the database on insert, so an unmanaged instance that has one
        // counts as detached.
        if (id != 0L) {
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

    // Because this returns false, an unmanaged instance with id 0 and no other detached state
    // makes pcIsDetached return null (unknown) rather than FALSE.
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object obj) {
        pcDetachedState = obj;
    }

    // && - getters & setters

    private static final List<MIBElement> pcGetchildren(MIBElement pc) {
        // Accessor pattern shared by all nine fields: read plainly when unmanaged, otherwise
        // report the absolute index (children is 0) first, so the state manager can load the field
        // before it is read.
        if (pc.pcStateManager == null) {
            return pc.children;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return pc.children;
    }

    private static final void pcSetchildren(MIBElement pc, List<MIBElement> value) {
        if (pc.pcStateManager == null) {
            pc.children = value;
            return;
        }
        // Setter pattern shared by all nine fields: when managed, the field is not assigned here.
        // The state manager receives the old and new values, and the new value reaches the field
        // only if the manager writes it, as pcReplaceField does.
        pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 0, pc.children, value, 0);
    }

    private static final String pcGetdescription(MIBElement pc) {
        if (pc.pcStateManager == null) {
            return pc.description;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return pc.description;
    }

    private static final void pcSetdescription(MIBElement pc, String value) {
        if (pc.pcStateManager == null) {
            pc.description = value;
            return;
        }
        pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 1, pc.description, value, 0);
    }

    // Index 2 in the shared order; the key-copy methods use the same slot.
    private static final long pcGetid(MIBElement pc) {
        if (pc.pcStateManager == null) {
            return pc.id;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return pc.id;
    }

    private static final void pcSetid(MIBElement pc, long value) {
        if (pc.pcStateManager == null) {
            pc.id = value;
            return;
        }
        pc.pcStateManager.settingLongField(pc, pcInheritedFieldCount + 2, pc.id, value, 0);
    }

    private static final Set<MIBModule> pcGetmodules(MIBElement pc) {
        if (pc.pcStateManager == null) {
            return pc.modules;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 3);
        return pc.modules;
    }

    private static final void pcSetmodules(MIBElement pc, Set<MIBModule> value) {
        if (pc.pcStateManager == null) {
            pc.modules = value;
            return;
        }
        pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 3, pc.modules, value, 0);
    }

    private static final String pcGetname(MIBElement pc) {
        if (pc.pcStateManager == null) {
            return pc.name;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 4);
        return pc.name;
    }

    private static final void pcSetname(MIBElement pc, String value) {
        if (pc.pcStateManager == null) {
            pc.name = value;
            return;
        }
        pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 4, pc.name, value, 0);
    }

    // Index 5; compareTo and getLastDigit read oid through this accessor.
    private static final String pcGetoid(MIBElement pc) {
        if (pc.pcStateManager == null) {
            return pc.oid;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 5);
        return pc.oid;
    }

    private static final void pcSetoid(MIBElement pc, String value) {
        if (pc.pcStateManager == null) {
            pc.oid = value;
            return;
        }
        pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 5, pc.oid, value, 0);
    }

    private static final MIBElement pcGetparent(MIBElement pc) {
        if (pc.pcStateManager == null) {
            return pc.parent;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 6);
        return pc.parent;
    }

    // Index 6; since parent is the owning side of the tree, this is the setter that changes the
    // stored link.
    private static final void pcSetparent(MIBElement pc, MIBElement value) {
        if (pc.pcStateManager == null) {
            pc.parent = value;
            return;
        }
        pc.pcStateManager.settingObjectField(pc, pcInheritedFieldCount + 6, pc.parent, value, 0);
    }

    private static final String pcGetreference(MIBElement pc) {
        if (pc.pcStateManager == null) {
            return pc.reference;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 7);
        return pc.reference;
    }

    private static final void pcSetreference(MIBElement pc, String value) {
        if (pc.pcStateManager == null) {
            pc.reference = value;
            return;
        }
        pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 7, pc.reference, value, 0);
    }

    private static final String pcGetstatus(MIBElement pc) {
        if (pc.pcStateManager == null) {
            return pc.status;
        }
        pc.pcStateManager.accessingField(pcInheritedFieldCount + 8);
        return pc.status;
    }

    private static final void pcSetstatus(MIBElement pc, String value) {
        if (pc.pcStateManager == null) {
            pc.status = value;
            return;
        }
        pc.pcStateManager.settingStringField(pc, pcInheritedFieldCount + 8, pc.status, value, 0);
    }
}
