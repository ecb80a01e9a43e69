/*
 * Persistence entity for a named media application: a name, a description, one owned filter
 * criterion and a sort position. Each public getter and setter goes through a private static pc
 * helper, which reads or assigns the raw field directly when no StateManager is attached and
 * otherwise reports the access to the OpenJPA StateManager or hands the write to it. The static
 * block registers field names, types and flags with PCRegistry. The StateManager then moves values
 * in and out through pcReplaceField and pcProvideField using the field indexes 0 to 4 fixed by
 * pcFieldNames. Java serialization records whether an instance left a managed context, through the
 * detached state.
 */
package rs.zendenix.icmynet.model.media;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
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
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;

import rs.zendenix.icmynet.model.filter.CompositeCriterion;
import rs.zendenix.icmynet.model.filter.Criterion;
import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;

@Entity
@Table(schema = "flow", name = "media_application")
@NamedQueries({
        @NamedQuery(name = "MEDIAAPP.getAll", query = "SELECT f FROM MediaApplication f ORDER BY f.ordering ASC"),
        @NamedQuery(name = "MEDIAAPP.deleteAll", query = "DELETE FROM MediaApplication f")
})
public class MediaApplication implements Serializable, Cloneable, OrderableEntity, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    // With IDENTITY the database assigns the key on insert, so an instance that was never
    // persisted keeps id 0. pcIsDetached treats any non-zero id as a sign of detachment.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    private String name;

    private String description;

    // Persist, merge, remove and refresh on this entity also reach the criterion, which is
    // referenced through the "criterion" join column.
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "criterion")
    private Criterion criterion;

    // Sort key read by OrderableEntity callers and by the getAll query.
    @Column(name = "ordering")
    private int ordering;

    // A fresh unmanaged instance starts with no null fields: empty strings, an empty AND
    // CompositeCriterion and ordering 0. pcNewInstance may then null them out through
    // pcClearFields.
    public MediaApplication() {
        this.name = "";
        this.description = "";
        criterion = new CompositeCriterion("", LogicalOp.AND);
        ordering = 0;
    }

    // The public accessors delegate to the pc helpers so that an attached StateManager sees each
    // read and write. Direct field access would bypass lazy loading and dirty tracking.
    public int getId() {
        return pcGetid(this);
    }

    public void setId(int id) {
        pcSetid(this, id);
    }

    public String getName() {
        return pcGetname(this);
    }

    public void setName(String name) {
        pcSetname(this, name);
    }

    public String getDescription() {
        return pcGetdescription(this);
    }

    public void setDescription(String description) {
        pcSetdescription(this, description);
    }

    public Criterion getCriterion() {
        return pcGetcriterion(this);
    }

    public void setCriterion(Criterion criterion) {
        pcSetcriterion(this, criterion);
    }

    // Part of the OrderableEntity contract; it goes through the same tracked path as the other
    // accessors.
    @Override
    public int getOrdering() {
        return pcGetordering(this);
    }

    @Override
    public void setOrdering(int ordering) {
        pcSetordering(this, ordering);
    }

    // Builds an unmanaged copy that keeps the same id. The constructor's default criterion is
    // replaced by criterion.clone(), so the copy does not share the criterion object. Reads on
    // this go through the tracked helpers, so an attached source may load fields first. The copy
    // has no StateManager.
    @Override
    public MediaApplication clone() {
        MediaApplication clone = new MediaApplication();
        pcSetid(clone, pcGetid(this));
        pcSetname(clone, pcGetname(this) == null ? null : new String(pcGetname(this)));
        pcSetdescription(clone, pcGetdescription(this) == null ? null : new String(pcGetdescription(this)));
        pcSetcriterion(clone, pcGetcriterion(this) == null ? null : pcGetcriterion(this).clone());
        pcSetordering(clone, pcGetordering(this));
        return clone;
    }

    // The XOR checks reject pairs where exactly one side is null. After that, == covers the case
    // where both are null and equals the case where both are set. Example: name null versus ""
    // gives true XOR false, so the result is false. There is no getClass check, so a subclass
    // instance with the same values compares equal.
    @Override
    public boolean equals(Object o) {

        if (!(o instanceof MediaApplication)) {
            return false;
        }
        MediaApplication rhs = (MediaApplication) o;
        if ((pcGetname(this) == null) ^ (pcGetname(rhs) == null)) return false;
        if ((pcGetdescription(this) == null) ^ (pcGetdescription(rhs) == null)) return false;
        if ((pcGetcriterion(this) == null) ^ (pcGetcriterion(rhs) == null)) return false;
        return (pcGetid(this) == pcGetid(rhs))
                && pcGetordering(this) == pcGetordering(rhs)
                && (pcGetname(this) == pcGetname(rhs) || pcGetname(this).equals(pcGetname(rhs)))
                && (pcGetdescription(this) == pcGetdescription(rhs) || pcGetdescription(this).equals(pcGetdescription(rhs)))
                && (pcGetcriterion(this) == pcGetcriterion(rhs) || pcGetcriterion(this).equals(pcGetcriterion(rhs)));
    }

    // Criterion is left out of the hash. Equal objects still hash alike, because all four hashed
    // fields take part in equals.
    @Override
    public int hashCode() {
        return Objects.hash(pcGetid(this), pcGetordering(this), pcGetname(this), pcGetdescription(this));
    }

    // Reads every field through the tracked helpers, so printing an attached instance can make the
    // StateManager load fields. The criterion is shown through its own toString.
    @Override
    public String toString() {
        return "MediaApplication [id: " + pcGetid(this)
                + ", name: " + pcGetname(this)
                + ", description: " + pcGetdescription(this)
                + ", criterion: " + pcGetcriterion(this)
                + ", ordering: " + pcGetordering(this) + "]";
    }
    // These Class caches fill lazily through the "x != null ? x : (x = classForName(...))"
    // pattern, which resolves each class at most once.
    static Class criterionClass;

    static Class stringClass;

    static Class mediaApplicationClass;

    @Override
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }
    // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the call
    // can be used inside static field initialisers.
    static Class classForName(String name) {
        try { return Class.forName(name); }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }
    // There is no persistent superclass, so each absolute field index equals the local switch
    // index below.
    private static int pcInheritedFieldCount = 0;
    // The order of this array fixes the field indexes: 0 criterion, 1 description, 2 id, 3 name, 4
    // ordering. Every switch and every pc helper below relies on it.
    private static String[] pcFieldNames = new String[]{"criterion","description","id","name","ordering"};
    // Parallel to pcFieldNames, one entry for each index.
    private static Class[] pcFieldTypes = new Class[]{
        criterionClass != null ? criterionClass : (criterionClass = classForName("rs.zendenix.icmynet.model.filter.Criterion")),
        stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
        int.class,
        stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
        int.class
    };
    private static byte[] pcFieldFlags = new byte[]{26,26,26,26,26};
    private static Class pcPCSuperclass = null;
    // Null while the instance is new or detached; the pc helpers then work on the raw fields. It
    // is transient, so it is never serialized.
    protected transient StateManager pcStateManager;
    // Holds the detached marker that pcIsDetached and the serialization hooks read. It is not
    // persisted.
    private transient Object pcDetachedState;

    // Registers the managed field metadata with the OpenJPA runtime
    static {
        // Runs once, when the class is initialised. It hands the field metadata and a prototype
        // instance to PCRegistry, which can then create instances through pcNewInstance.
        PCRegistry.register(mediaApplicationClass != null ? mediaApplicationClass : (mediaApplicationClass = classForName("rs.zendenix.icmynet.model.media.MediaApplication")),
                pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "MediaApplication", new MediaApplication());
    }

    // Sets every field to the Java default. With the flag set, pcNewInstance uses it to undo the
    // constructor defaults before the StateManager fills the fields.
    protected void pcClearFields() {
        this.criterion=(null);
        this.description=(null);
        this.id=(0);
        this.name=(null);
        this.ordering=(0);
    }
    // Builds a managed instance and then copies the key out of the IntId object id into id. Any
    // other id type fails with ClassCastException.
    @Override
    public PersistenceCapable pcNewInstance(StateManager arg0, Object arg1, boolean flag) {
        MediaApplication fresh = new MediaApplication();
        if (flag) fresh.pcClearFields();
        fresh.pcStateManager = arg0;
        fresh.pcCopyKeyFieldsFromObjectId(arg1);
        return fresh;
    }
    // Same as the overload above, but no key is copied, so id stays 0 unless the StateManager
    // supplies it later.
    @Override
    public PersistenceCapable pcNewInstance(StateManager arg0, boolean flag) {
        MediaApplication fresh = new MediaApplication();
        if (flag) fresh.pcClearFields();
        fresh.pcStateManager = arg0;
        return fresh;
    }
    // Must match the length of pcFieldNames.
    protected static int pcGetManagedFieldCount() {
        return 5;
    }
    // Pulls a new value for field f from the StateManager and assigns it directly. An index below
    // zero or above 4 raises IllegalArgumentException. Example: f = 3 calls replaceStringField and
    // sets name.
    @Override
    public void pcReplaceField(int f) {
        int i = f - pcInheritedFieldCount;
        if (i < 0) throw new IllegalArgumentException();
        switch (i) {
            case 0: this.criterion=((Criterion) this.pcStateManager.replaceObjectField(this,f)); return;
            case 1: this.description=this.pcStateManager.replaceStringField(this,f); return;
            case 2: this.id=(this.pcStateManager.replaceIntField(this,f)); return;
            case 3: this.name=this.pcStateManager.replaceStringField(this,f); return;
            case 4: this.ordering=(this.pcStateManager.replaceIntField(this,f)); return;
        }
        throw new IllegalArgumentException();
    }
    // Handles the indexes in the order given and stops at the first invalid one, keeping the
    // fields already replaced.
    @Override
    public void pcReplaceFields(int[] arg1) {
        for (int i=0;i<arg1.length;i++) pcReplaceField(arg1[i]);
    }
    // The reverse of pcReplaceField: it passes the current raw value of field f to the
    // StateManager without firing any access hooks.
    @Override
    public void pcProvideField(int f) {
        int i = f-pcInheritedFieldCount;
        if (i < 0) throw new IllegalArgumentException();
        switch (i) {
            case 0: this.pcStateManager.providedObjectField(this,f,this.criterion); return;
            case 1: this.pcStateManager.providedStringField(this,f,this.description); return;
            case 2: this.pcStateManager.providedIntField(this,f,this.id); return;
            case 3: this.pcStateManager.providedStringField(this,f,this.name); return;
            case 4: this.pcStateManager.providedIntField(this,f,this.ordering); return;
        }
        throw new IllegalArgumentException();
    }
    @Override
    public void pcProvideFields(int[] arg1) {
        for (int i=0;i<arg1.length;i++) pcProvideField(arg1[i]);
    }
    // Copies the raw field straight from another instance, skipping the tracked helpers.
    protected void pcCopyField(MediaApplication arg0, int f) {
        int i = f - pcInheritedFieldCount;
        if (i < 0) throw new IllegalArgumentException();
        switch (i) {
            case 0: this.criterion=(arg0.criterion); return;
            case 1: this.description=(arg0.description); return;
            case 2: this.id=(arg0.id); return;
            case 3: this.name=(arg0.name); return;
            case 4: this.ordering=(arg0.ordering); return;
        }
        throw new IllegalArgumentException();
    }
    // Both instances must share the same StateManager, and it must not be null. A mismatch throws
    // IllegalArgumentException; a shared null throws IllegalStateException.
    @Override
    public void pcCopyFields(Object arg0, int[] arg1) {
        MediaApplication other = (MediaApplication) arg0;
        if (other.pcStateManager != this.pcStateManager) throw new IllegalArgumentException();
        if (this.pcStateManager == null) throw new IllegalStateException();
        for (int i=0;i<arg1.length;i++) pcCopyField(other, arg1[i]);
    }
    // This query and those below answer null or false when no StateManager is attached, which
    // covers new and detached instances.
    @Override
    public Object pcGetGenericContext() {
        return this.pcStateManager == null ? null : this.pcStateManager.getGenericContext();
    }
    @Override
    public Object pcFetchObjectId() {
        return this.pcStateManager == null ? null : this.pcStateManager.fetchObjectId();
    }
    @Override
    public boolean pcIsDeleted() {
        return this.pcStateManager == null ? false : this.pcStateManager.isDeleted();
    }
    // Asks RedefinitionHelper to run a dirty check on the StateManager before its dirty flag is
    // read.
    @Override
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) return false;
        StateManager s = this.pcStateManager;
        RedefinitionHelper.dirtyCheck(s);
        return s.isDirty();
    }
    @Override
    public boolean pcIsNew() {
        return this.pcStateManager == null ? false : this.pcStateManager.isNew();
    }
    @Override
    public boolean pcIsPersistent() {
        return this.pcStateManager == null ? false : this.pcStateManager.isPersistent();
    }
    @Override
    public boolean pcIsTransactional() {
        return this.pcStateManager == null ? false : this.pcStateManager.isTransactional();
    }
    public boolean pcSerializing() {
        return this.pcStateManager == null ? false : this.pcStateManager.serializing();
    }
    // Does nothing on an unmanaged instance, so marking a field dirty there is lost.
    @Override
    public void pcDirty(String arg0) {
        if (this.pcStateManager == null) return;
        this.pcStateManager.dirty(arg0);
    }
    @Override
    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }
    @Override
    public Object pcGetVersion() {
        return this.pcStateManager == null ? null : this.pcStateManager.getVersion();
    }
    // An attached manager decides what replaces it, and its answer is stored. When none is
    // attached, sm is taken as is.
    @Override
    public void pcReplaceStateManager(StateManager sm)
        throws SecurityException {
        if (this.pcStateManager != null) this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
        else this.pcStateManager = sm;
    }
    // Both overloads always throw InternalException. Object ids come from pcNewObjectIdInstance
    // instead.
    @Override
    public void pcCopyKeyFieldsToObjectId(FieldSupplier arg0, Object arg1) {
        throw new InternalException();
    }
    @Override
    public void pcCopyKeyFieldsToObjectId(Object arg0) {
        throw new InternalException();
    }
    // Feeds the IntId key into the consumer at the absolute index of id, which is 2.
    @Override
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer arg0, Object arg1) {
        IntId o = (IntId) arg1;
        arg0.storeIntField(2 + pcInheritedFieldCount, o.getId());
    }
    // Writes id directly, bypassing the StateManager; pcNewInstance calls it right after attaching
    // one.
    public void pcCopyKeyFieldsFromObjectId(Object arg0) {
        this.id=(((IntId) arg0).getId());
    }
    // Builds the IntId from a String key for this class.
    @Override
    public Object pcNewObjectIdInstance(Object arg0) {
        return new IntId(mediaApplicationClass != null ? mediaApplicationClass : (mediaApplicationClass = classForName("rs.zendenix.icmynet.model.media.MediaApplication")), (String) arg0);
    }
    // Uses the raw id field, so no access notification is sent. An unpersisted instance yields an
    // IntId of 0.
    @Override
    public Object pcNewObjectIdInstance() {
        return new IntId(mediaApplicationClass != null ? mediaApplicationClass : (mediaApplicationClass = classForName("rs.zendenix.icmynet.model.media.MediaApplication")), this.id);
    }
    // Each getter helper has the same form. With no manager it returns the field. Otherwise it
    // reports the access by absolute index first, so the manager can load the value, and then
    // returns the field.
    private static final Criterion pcGetcriterion(MediaApplication a) {
        if (a.pcStateManager == null) return a.criterion;
        a.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return a.criterion;
    }

    // Each setter helper assigns directly only when unmanaged. When managed it never assigns and
    // gives the manager the index, old value and new value instead.
    private static final void pcSetcriterion(MediaApplication a, Criterion arg1) {
        if (a.pcStateManager == null) {
            a.criterion=(arg1);
            return;
        }
        a.pcStateManager.settingObjectField(a,pcInheritedFieldCount + 0,a.criterion,arg1,0);
    }

    private static final String pcGetdescription(MediaApplication a) {
        if (a.pcStateManager == null) return a.description;
        a.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return a.description;
    }

    private static final void pcSetdescription(MediaApplication a, String arg1) {
        if (a.pcStateManager == null) {
            a.description=(arg1);
            return;
        }
        a.pcStateManager.settingStringField(a,pcInheritedFieldCount + 1,a.description,arg1,0);
    }

    private static final int pcGetid(MediaApplication a) {
        if (a.pcStateManager == null) return a.id;
        a.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return a.id;
    }

    private static final void pcSetid(MediaApplication a, int arg1) {
        if (a.pcStateManager == null) {
            a.id=(arg1);
            return;
        }
        a.pcStateManager.settingIntField(a,pcInheritedFieldCount + 2,a.id,arg1,0);
    }

    private static final String pcGetname(MediaApplication a) {
        if (a.pcStateManager == null) return a.name;
        a.pcStateManager.accessingField(pcInheritedFieldCount + 3);
        return a.name;
    }

    private static final void pcSetname(MediaApplication a, String arg1) {
        if (a.pcStateManager == null) {
            a.name=(arg1);
            return;
        }
        a.pcStateManager.settingStringField(a,pcInheritedFieldCount + 3,a.name,arg1,0);
    }

    private static final int pcGetordering(MediaApplication a) {
        if (a.pcStateManager == null) return a.ordering;
        a.pcStateManager.accessingField(pcInheritedFieldCount + 4);
        return a.ordering;
    }

    private static final void pcSetordering(MediaApplication a, int arg1) {
        if (a.pcStateManager == null) {
            a.ordering=(arg1);
            return;
        }
        a.pcStateManager.settingIntField(a,pcInheritedFieldCount + 4,a.ordering,arg1,0);
    }

    // With a manager attached, that manager decides. Otherwise a detached marker other than
    // DESERIALIZED, or a non-zero id, means TRUE. pcisDetachedStateDefinitive is always false, so
    // every other case yields null, which stands for unknown. Example: a new instance with id 0
    // and no marker gives null.
    @Override
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        else if ((pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) || this.id != 0) return Boolean.TRUE;
        else if (!pcisDetachedStateDefinitive()) return null;
        else if (pcGetDetachedState() == null) return Boolean.FALSE;
        else return null;
    }
    // Constant false, which keeps pcIsDetached from answering FALSE from the marker alone.
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }
    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }
    public void pcSetDetachedState(Object what) {
        this.pcDetachedState=what;
    }
    // pcSerializing is sampled before the fields are written. When the manager reports
    // serializing, the detached marker is cleared afterwards.
    private void writeObject(ObjectOutputStream oos) throws IOException {
        boolean  memberOfDefaultFetchGroup = pcSerializing();
        oos.defaultWriteObject();
        if(memberOfDefaultFetchGroup) {
            pcSetDetachedState(null);
        }
    }
    // The marker is set before the fields are read, so a deserialized copy can be told apart from
    // one that was never managed.
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        ois.defaultReadObject();
    }
}
