/*
 * A JPA entity for one MIB textual convention row in the mib.mib_textual_convention table,
 * carrying its module link and its text attributes. Its public getters and setters, and compareTo,
 * go through static pc accessor helpers. These helpers report each access to an OpenJPA
 * StateManager when one is attached, and use the raw field when none is. Static name, type and
 * flag tables are registered with PCRegistry when the class loads, and their positions fix each
 * field's index, from description at 0 to syntax at 7. The replace, provide and copy switches and
 * every accessor rely on those same indices. Identity is a LongId built from the generated id, and
 * the serialization hooks set or clear the detached-state marker.
 */
package rs.zendenix.icmynet.model.mib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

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
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

/**
 * Entity for MIB TEXTUAL CONVENTION.
 */
@Entity
@Table(schema = "mib", name = "mib_textual_convention")
@NamedQueries({ @NamedQuery(name = "MIBTextualConvention.findByName", query = "select o from MIBTextualConvention o where o.name = :name"),
        @NamedQuery(name = "MIBTextualConvention.findAll", query = "select o from MIBTextualConvention o"),
        @NamedQuery(name = "MIBTextualConvention.findByModule", query = "select o from MIBTextualConvention o where o.module = :module"),
        @NamedQuery(name = "MIBTextualConvention.removeAll", query = "delete from MIBTextualConvention o") })
public class MIBTextualConvention implements Serializable, Comparable<MIBTextualConvention>, PersistenceCapable {
    private static final long serialVersionUID = 1L;

    // The database generates this value on insert through an identity column, so it stays 0 until
    // the row is persisted. pcIsDetached treats any nonzero value as a sign of an earlier persist.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_mib_textual_convention")
    private long id;

    // Mapped through the id_mib_module join column and held at field index 3. pcReplaceField casts
    // the value the state manager supplies to MIBModule.
    @OneToOne
    @JoinColumn(name = "id_mib_module", referencedColumnName = "id_mib_module")
    private MIBModule module;

    // Used for ordering in compareTo and matched by the findByName query.
    private String name;
    // These fields have no @Column, so JPA default naming maps each one to a column with the
    // field's own name, for example display_hint.
    private String description;
    private String display_hint;
    private String syntax;
    private String status;
    private String reference;

    /**
     * @return the id
     */
    public long getId() {
        // Reading through pcGetid lets an attached state manager see the access before the value
        // is returned.
        return pcGetid(this);
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(long id) {
        // Writing through pcSetid lets an attached state manager record the change instead of the
        // field being silently overwritten.
        pcSetid(this, id);
    }

    /**
     * @return the module
     */
    public MIBModule getModule() {
        return pcGetmodule(this);
    }

    /**
     * @param module
     *            the module to set
     */
    public void setModule(MIBModule module) {
        pcSetmodule(this, module);
    }

    /**
     * @return the name
     */
    public String getName() {
        return pcGetname(this);
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        pcSetname(this, name);
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return pcGetdescription(this);
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        pcSetdescription(this, description);
    }

    /**
     * @return the display_hint
     */
    public String getDisplayHint() {
        return pcGetdisplay_hint(this);
    }

    /**
     * @param display_hint
     *            the display_hint to set
     */
    public void setDisplayHint(String display_hint) {
        pcSetdisplay_hint(this, display_hint);
    }

    /**
     * @return the syntax
     */
    public String getSyntax() {
        return pcGetsyntax(this);
    }

    /**
     * @param syntax
     *            the syntax to set
     */
    public void setSyntax(String syntax) {
        pcSetsyntax(this, syntax);
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return pcGetstatus(this);
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        pcSetstatus(this, status);
    }

    /**
     * @return the reference
     */
    public String getReference() {
        return pcGetreference(this);
    }

    /**
     * @param reference
     *            the reference to set
     */
    public void setReference(String reference) {
        pcSetreference(this, reference);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(MIBTextualConvention o) {
        // Orders by case-sensitive String.compareTo on the names, read through the accessor so
        // managed instances are notified. For example, "DisplayString" against "MacAddress" gives
        // a negative result. A null name on either side throws NullPointerException.
        return pcGetname(this).compareTo(pcGetname(o));
    }

    // Never assigned in this class, so it stays 0 and every relative index equals its absolute
    // field index.
    private static int pcInheritedFieldCount;
    // Class objects cached lazily by pcclassForName the first time they are needed.
    static Class stringClass;
    static Class mibModuleClass;
    static Class pcmibTextualConventionClass;
    // Alphabetical field names whose array positions are the field indices used by every switch
    // and accessor. Adding or reordering a field means updating pcFieldTypes, pcFieldFlags, all
    // three switches, the accessor offsets and pcGetManagedFieldCount together.
    private static String pcFieldNames[] =
        {
            "description", "display_hint", "id", "module", "name", "reference",
            "status", "syntax"
        };
    // Declared types, kept position by position with pcFieldNames: the third entry is the
    // primitive long of id and the fourth is MIBModule.
    private static Class pcFieldTypes[] =
        {
            (stringClass == null) ? (stringClass = pcclassForName("java.lang.String")) : stringClass,
            (stringClass == null) ? (stringClass = pcclassForName("java.lang.String")) : stringClass,
            long.class, (mibModuleClass == null) ?
                (mibModuleClass = pcclassForName("rs.zendenix.icmynet.model.mib.MIBModule")) :
                mibModuleClass,
            (stringClass == null) ? (stringClass = pcclassForName("java.lang.String")) : stringClass,
            (stringClass == null) ? (stringClass = pcclassForName("java.lang.String")) : stringClass,
            (stringClass == null) ? (stringClass = pcclassForName("java.lang.String")) : stringClass,
            (stringClass == null) ? (stringClass = pcclassForName("java.lang.String")) : stringClass
        };
    // One flag byte per field, in the same order as pcFieldNames.
    private static byte pcFieldFlags[] =
        {
            26, 26, 26, 26, 26, 26, 26, 26
        };
    // Left null, so the class is registered with no persistent superclass.
    private static Class pcPCSuperclass;
    // Null while the instance is unmanaged, and every helper then falls back to direct field
    // access. It is transient, so a deserialized copy starts unmanaged.
    protected transient StateManager pcStateManager;
    // A marker set to DESERIALIZED by readObject and cleared by writeObject when the state manager
    // reports serializing. pcIsDetached inspects it.
    private transient Object pcDetachedState;

    // registers the persistent field metadata of this class with OpenJPA
    static {
        // The static array initializers above run before this block in textual order, so the
        // tables passed here are already filled.
        PCRegistry.register(
            (pcmibTextualConventionClass == null) ?
                (pcmibTextualConventionClass = pcclassForName("rs.zendenix.icmynet.model.mib.MIBTextualConvention")) :
                pcmibTextualConventionClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
            "MIBTextualConvention", new MIBTextualConvention());
    }

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    // Turns the checked ClassNotFoundException into a NoClassDefFoundError, so a missing class
    // stops static initialization.
    static Class pcclassForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    // Resets every field to its Java default. An id of 0 means no key has been assigned.
    protected void pcClearFields() {
        description = null;
        display_hint = null;
        id = 0L;
        module = null;
        name = null;
        reference = null;
        status = null;
        syntax = null;
    }

    // Builds an instance bound to the given state manager and loads its key from oid, which must
    // be a LongId or a ClassCastException follows.
    public PersistenceCapable pcNewInstance(StateManager pcStateManager, Object oid, boolean clearFields) {
        MIBTextualConvention mibtextualconvention = new MIBTextualConvention();
        if (clearFields) {
            mibtextualconvention.pcClearFields();
        }
        mibtextualconvention.pcStateManager = pcStateManager;
        // This runs after the optional clear, so the key copied from oid is not wiped back to 0.
        mibtextualconvention.pcCopyKeyFieldsFromObjectId(oid);
        return mibtextualconvention;
    }

    // Same as the other overload, but with no key, so id keeps its default or cleared value.
    public PersistenceCapable pcNewInstance(StateManager pcStateManager, boolean clearFields) {
        MIBTextualConvention mibtextualconvention = new MIBTextualConvention();
        if (clearFields) {
            mibtextualconvention.pcClearFields();
        }
        mibtextualconvention.pcStateManager = pcStateManager;
        return mibtextualconvention;
    }

    // Must equal the length of pcFieldNames, which is 8.
    protected static int pcGetManagedFieldCount() {
        return 8;
    }

    // Pulls one value from the state manager into a field. For example, i=4 gives relativeIndex 4,
    // so name receives replaceStringField. A negative index or one above 7 throws
    // IllegalArgumentException.
    public void pcReplaceField(int i) {
        int relativeIndex;
        if ((relativeIndex = i - pcInheritedFieldCount) < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
        case 0:
            description = pcStateManager.replaceStringField(this, i);
            return;

        case 1:
            display_hint = pcStateManager.replaceStringField(this, i);
            return;

        case 2:
            id = pcStateManager.replaceLongField(this, i);
            return;

        case 3:
            module = (MIBModule)pcStateManager.replaceObjectField(this, i);
            return;

        case 4:
            name = pcStateManager.replaceStringField(this, i);
            return;

        case 5:
            reference = pcStateManager.replaceStringField(this, i);
            return;

        case 6:
            status = pcStateManager.replaceStringField(this, i);
            return;

        case 7:
            syntax = pcStateManager.replaceStringField(this, i);
            return;

        default:
            throw new IllegalArgumentException();
        }
    }

    // Applies the indices in array order, and a bad index stops the loop with the earlier fields
    // already replaced.
    public void pcReplaceFields(int indices[]) {
        for (int i = 0; i < indices.length; i++) {
            pcReplaceField(indices[i]);
        }
    }

    // The reverse of pcReplaceField: it hands the current raw value to the state manager. For
    // example, i=2 sends id through providedLongField.
    public void pcProvideField(int i) {
        int relativeIndex;
        if ((relativeIndex = i - pcInheritedFieldCount) < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
        case 0:
            pcStateManager.providedStringField(this, i, description);
            return;

        case 1:
            pcStateManager.providedStringField(this, i, display_hint);
            return;

        case 2:
            pcStateManager.providedLongField(this, i, id);
            return;

        case 3:
            pcStateManager.providedObjectField(this, i, module);
            return;

        case 4:
            pcStateManager.providedStringField(this, i, name);
            return;

        case 5:
            pcStateManager.providedStringField(this, i, reference);
            return;

        case 6:
            pcStateManager.providedStringField(this, i, status);
            return;

        case 7:
            pcStateManager.providedStringField(this, i, syntax);
            return;

        default:
            throw new IllegalArgumentException();
        }
    }

    // Stops at the first invalid index, like pcReplaceFields.
    public void pcProvideFields(int indices[]) {
        for (int i = 0; i < indices.length; i++) {
            pcProvideField(indices[i]);
        }
    }

    // Copies raw fields straight from pcobj without notifying any state manager, and uses the same
    // index mapping as the other switches.
    protected void pcCopyField(MIBTextualConvention pcobj,
            int i) {
        int relativeIndex;
        if ((relativeIndex = i - pcInheritedFieldCount) < 0) {
            throw new IllegalArgumentException();
        }
        switch (relativeIndex) {
        case 0:
            description = pcobj.description;
            return;

        case 1:
            display_hint = pcobj.display_hint;
            return;

        case 2:
            id = pcobj.id;
            return;

        case 3:
            module = pcobj.module;
            return;

        case 4:
            name = pcobj.name;
            return;

        case 5:
            reference = pcobj.reference;
            return;

        case 6:
            status = pcobj.status;
            return;

        case 7:
            syntax = pcobj.syntax;
            return;

        default:
            throw new IllegalArgumentException();
        }
    }

    // Both instances must share the same state manager, and it must be non-null. Two unmanaged
    // instances pass the first check and then fail with IllegalStateException. A
    // non-MIBTextualConvention argument fails the cast.
    public void pcCopyFields(Object other, int indices[]) {
        MIBTextualConvention pcobj = (MIBTextualConvention)other;
        if (pcobj.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < indices.length; i++) {
            pcCopyField(pcobj, indices[i]);
        }
    }

    // This and the status queries below answer null or false for an unmanaged instance, and
    // otherwise delegate to the state manager.
    public Object pcGetGenericContext() {
        if (pcStateManager == null) {
            return null;
        } else {
            return pcStateManager.getGenericContext();
        }
    }

    public Object pcFetchObjectId() {
        if (pcStateManager == null) {
            return null;
        } else {
            return pcStateManager.fetchObjectId();
        }
    }

    public boolean pcIsDeleted() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.isDeleted();
        }
    }

    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        } else {
            StateManager pcstatemanager;
            // RedefinitionHelper.dirtyCheck runs on the manager before isDirty is read.
            RedefinitionHelper.dirtyCheck((pcstatemanager=pcStateManager));
            return pcstatemanager.isDirty();
        }
    }

    public boolean pcIsNew() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.isNew();
        }
    }

    public boolean pcIsPersistent() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.isPersistent();
        }
    }

    public boolean pcIsTransactional() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.isTransactional();
        }
    }

    public boolean pcSerializing() {
        if (pcStateManager == null) {
            return false;
        } else {
            return pcStateManager.serializing();
        }
    }

    // Ignored when unmanaged. Otherwise the named field is marked dirty.
    public void pcDirty(String fieldName) {
        if (pcStateManager == null) {
            return;
        } else {
            pcStateManager.dirty(fieldName);
            return;
        }
    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetVersion() {
        if (pcStateManager == null) {
            return null;
        } else {
            return pcStateManager.getVersion();
        }
    }

    // An existing manager decides what replaces it and returns the manager to keep. Only an
    // unmanaged instance adopts the argument directly.
    public void pcReplaceStateManager(StateManager pcstatemanager)
            throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(pcstatemanager);
            return;
        } else {
            pcStateManager = pcstatemanager;
            return;
        }
    }

    // Any call fails with InternalException. Key objects come from pcNewObjectIdInstance instead.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fieldsupplier,
            Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    // Passes the key to the consumer at absolute index 2, which is pcInheritedFieldCount + 2 and
    // therefore id.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldconsumer,
            Object oid) {
        LongId longid = (LongId)oid;
        fieldconsumer.storeLongField(pcInheritedFieldCount + 2, longid.getId());
    }

    // oid must be a LongId. Its value overwrites id directly with no state manager notification.
    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId longid = (LongId)oid;
        id = longid.getId();
    }

    // Builds a LongId from the key's string form. A key that is not a String fails the cast.
    public Object pcNewObjectIdInstance(Object key) {
        return new LongId(
            (pcmibTextualConventionClass == null) ? (pcmibTextualConventionClass = pcclassForName("rs.zendenix.icmynet.model.mib.MIBTextualConvention")) : pcmibTextualConventionClass,
            (String)key);
    }

    // Uses the current id, so an instance that has not been persisted yields a LongId for 0.
    public Object pcNewObjectIdInstance() {
        return new LongId(
            (pcmibTextualConventionClass == null) ? (pcmibTextualConventionClass = pcclassForName("rs.zendenix.icmynet.model.mib.MIBTextualConvention")) : pcmibTextualConventionClass,
            id);
    }

    // Unmanaged reads return the field at once. Managed reads first call accessingField with index
    // 0, letting the state manager act before the field is read.
    private static final String pcGetdescription(MIBTextualConvention pcInstance) {
        if (pcInstance.pcStateManager == null) {
            return pcInstance.description;
        }
        int pcfieldno = pcInheritedFieldCount + 0;
        pcInstance.pcStateManager.accessingField(pcfieldno);
        return pcInstance.description;
    }

    // When managed, the field is not written here. The old and new values go to
    // settingStringField, and updating the field is left to the state manager.
    private static final void pcSetdescription(MIBTextualConvention pcInstance,
            String value) {
        if (pcInstance.pcStateManager == null) {
            pcInstance.description = value;
            return;
        } else {
            pcInstance.pcStateManager.settingStringField(pcInstance,
                pcInheritedFieldCount + 0, pcInstance.description, value, 0);
            return;
        }
    }

    // Same read pattern with index 1.
    private static final String pcGetdisplay_hint(
            MIBTextualConvention pcInstance) {
        if (pcInstance.pcStateManager == null) {
            return pcInstance.display_hint;
        }
        int pcfieldno = pcInheritedFieldCount + 1;
        pcInstance.pcStateManager.accessingField(pcfieldno);
        return pcInstance.display_hint;
    }

    // Same write pattern with index 1.
    private static final void pcSetdisplay_hint(
            MIBTextualConvention pcInstance, String value) {
        if (pcInstance.pcStateManager == null) {
            pcInstance.display_hint = value;
            return;
        } else {
            pcInstance.pcStateManager.settingStringField(pcInstance,
                pcInheritedFieldCount + 1, pcInstance.display_hint, value, 0);
            return;
        }
    }

    // Same read pattern with index 2.
    private static final long pcGetid(MIBTextualConvention pcInstance) {
        if (pcInstance.pcStateManager == null) {
            return pcInstance.id;
        }
        int pcfieldno = pcInheritedFieldCount + 2;
        pcInstance.pcStateManager.accessingField(pcfieldno);
        return pcInstance.id;
    }

    // Same write pattern with index 2, through settingLongField.
    private static final void pcSetid(MIBTextualConvention pcInstance, long value) {
        if (pcInstance.pcStateManager == null) {
            pcInstance.id = value;
            return;
        } else {
            pcInstance.pcStateManager.settingLongField(pcInstance,
                pcInheritedFieldCount + 2, pcInstance.id, value, 0);
            return;
        }
    }

    // Same read pattern with index 3.
    private static final MIBModule pcGetmodule(MIBTextualConvention pcInstance) {
        if (pcInstance.pcStateManager == null) {
            return pcInstance.module;
        }
        int pcfieldno = pcInheritedFieldCount + 3;
        pcInstance.pcStateManager.accessingField(pcfieldno);
        return pcInstance.module;
    }

    // Same write pattern with index 3, through settingObjectField.
    private static final void pcSetmodule(MIBTextualConvention pcInstance,
            MIBModule mibmodule) {
        if (pcInstance.pcStateManager == null) {
            pcInstance.module = mibmodule;
            return;
        } else {
            pcInstance.pcStateManager.settingObjectField(pcInstance,
                pcInheritedFieldCount + 3, pcInstance.module, mibmodule, 0);
            return;
        }
    }

    // Same read pattern with index 4. compareTo calls this on both instances.
    private static final String pcGetname(MIBTextualConvention pcInstance) {
        if (pcInstance.pcStateManager == null) {
            return pcInstance.name;
        }
        int pcfieldno = pcInheritedFieldCount + 4;
        pcInstance.pcStateManager.accessingField(pcfieldno);
        return pcInstance.name;
    }

    // Same write pattern with index 4.
    private static final void pcSetname(MIBTextualConvention pcInstance,
            String value) {
        if (pcInstance.pcStateManager == null) {
            pcInstance.name = value;
            return;
        } else {
            pcInstance.pcStateManager.settingStringField(pcInstance,
                pcInheritedFieldCount + 4, pcInstance.name, value, 0);
            return;
        }
    }

    // Same read pattern with index 5.
    private static final String pcGetreference(MIBTextualConvention pcInstance) {
        if (pcInstance.pcStateManager == null) {
            return pcInstance.reference;
        }
        int pcfieldno = pcInheritedFieldCount + 5;
        pcInstance.pcStateManager.accessingField(pcfieldno);
        return pcInstance.reference;
    }

    // Same write pattern with index 5.
    private static final void pcSetreference(MIBTextualConvention pcInstance,
            String value) {
        if (pcInstance.pcStateManager == null) {
            pcInstance.reference = value;
            return;
        } else {
            pcInstance.pcStateManager.settingStringField(pcInstance,
                pcInheritedFieldCount + 5, pcInstance.reference, value, 0);
            return;
        }
    }

    // Same read pattern with index 6.
    private static final String pcGetstatus(MIBTextualConvention pcInstance) {
        if (pcInstance.pcStateManager == null) {
            return pcInstance.status;
        }
        int pcfieldno = pcInheritedFieldCount + 6;
        pcInstance.pcStateManager.accessingField(pcfieldno);
        return pcInstance.status;
    }

    // Same write pattern with index 6.
    private static final void pcSetstatus(MIBTextualConvention pcInstance,
            String value) {
        if (pcInstance.pcStateManager == null) {
            pcInstance.status = value;
            return;
        } else {
            pcInstance.pcStateManager.settingStringField(pcInstance,
                pcInheritedFieldCount + 6, pcInstance.status, value, 0);
            return;
        }
    }

    // Same read pattern with index 7.
    private static final String pcGetsyntax(MIBTextualConvention pcInstance) {
        if (pcInstance.pcStateManager == null) {
            return pcInstance.syntax;
        }
        int pcfieldno = pcInheritedFieldCount + 7;
        pcInstance.pcStateManager.accessingField(pcfieldno);
        return pcInstance.syntax;
    }

    // Same write pattern with index 7.
    private static final void pcSetsyntax(MIBTextualConvention pcInstance,
            String value) {
        if (pcInstance.pcStateManager == null) {
            pcInstance.syntax = value;
            return;
        } else {
            pcInstance.pcStateManager.settingStringField(pcInstance,
                pcInheritedFieldCount + 7, pcInstance.syntax, value, 0);
            return;
        }
    }

    // Returns TRUE, FALSE or null for undetermined. A managed instance asks its manager. An
    // unmanaged one is TRUE if it holds a detached state other than DESERIALIZED, or a nonzero id
    // such as 42. Because pcisDetachedStateDefinitive returns false, an unmanaged instance with id
    // 0 and no such state yields null.
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        }
        if (pcGetDetachedState() != null &&
            pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        if (id != 0L) {
            return Boolean.TRUE;
        }
        if (!pcisDetachedStateDefinitive()) {
            return null;
        }
        if (pcGetDetachedState() == null) {
            return Boolean.FALSE;
        } else {
            return null;
        }
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState) {
        pcDetachedState = detachedState;
    }

    // pcSerializing is read before defaultWriteObject. After writing, the detached state is
    // cleared only if the manager reported serializing.
    private void writeObject(ObjectOutputStream objectoutputstream)
            throws IOException {
        boolean serializing = pcSerializing();
        objectoutputstream.defaultWriteObject();
        if (serializing) {
            pcSetDetachedState(null);
        }
    }

    // The DESERIALIZED marker is set before the fields are read. pcStateManager is transient, so
    // the restored instance is unmanaged.
    private void readObject(ObjectInputStream objectinputstream)
            throws IOException, ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectinputstream.defaultReadObject();
    }
}
