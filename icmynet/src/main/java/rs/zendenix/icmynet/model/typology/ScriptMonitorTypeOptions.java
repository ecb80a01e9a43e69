/*
 * Maps one row of typology.script_monitor_type_options, holding a script name and a free-form
 * options string for a single MonitorType whose key it shares through @MapsId. The class carries
 * OpenJPA's PersistenceCapable contract itself. Each public accessor goes through a static
 * pcGet/pcSet helper, which works on the raw field when no StateManager is attached and otherwise
 * reports the read or write to it. Fields are addressed by index (0 id, 1 monitorType, 2 options,
 * 3 scriptName) in the replace, provide and copy switches and in the metadata registered with
 * PCRegistry at class load.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.MapsId;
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

@Entity
@Table(name = "script_monitor_type_options", schema = "typology")
public class ScriptMonitorTypeOptions implements Serializable, CoreEntity, PersistenceCapable {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "id_monitor_type")
    private Long id;

    @Column(name = "script_name")
    private String scriptName;

    @Column(name = "options")
    private String options;

    @OneToOne
    @MapsId
    private MonitorType monitorType;

    /**
     * Reads go through pcGetid, so an attached StateManager is told before the field is used;
     * unmanaged instances just return the field.
     */
    @Override
    public Long getId() {
        return pcGetid(this);
    }

    @Override
    public void setId(Long id) {
        pcSetid(this, id);
    }

    public String getScriptName() {
        return pcGetscriptName(this);
    }

    public void setScriptName(String scriptName) {
        pcSetscriptName(this, scriptName);
    }

    public String getOptions() {
        return pcGetoptions(this);
    }

    public void setOptions(String options) {
        pcSetoptions(this, options);
    }

    public MonitorType getMonitorType() {
        return pcGetmonitorType(this);
    }

    public void setMonitorType(MonitorType monitorType) {
        pcSetmonitorType(this, monitorType);
    }

    /**
     * Reports the PersistenceCapable contract version this class implements.
     */
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * Resolves a class by name for the lazily cached Class fields, turning ClassNotFoundException
     * into NoClassDefFoundError because static initializers cannot throw checked exceptions.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Nulls every persistent field for pcNewInstance when it is asked for a cleared instance; the
     * transient pcStateManager and pcDetachedState are left alone.
     */
    protected void pcClearFields() {
        this.id = null;
        this.monitorType = null;
        this.options = null;
        this.scriptName = null;
    }

    /**
     * Builds a fresh instance bound to sm and copies the key out of oid into id, so oid must be a
     * LongId; the key is copied after clearing, so clear=true still leaves id set.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        ScriptMonitorTypeOptions o = new ScriptMonitorTypeOptions();
        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        o.pcCopyKeyFieldsFromObjectId(oid);
        return o;
    }

    /**
     * Like the overload above, but no key is copied, so id stays null.
     */
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        ScriptMonitorTypeOptions o = new ScriptMonitorTypeOptions();
        if (clear) {
            o.pcClearFields();
        }
        o.pcStateManager = sm;
        return o;
    }

    /**
     * Matches the four entries of pcFieldNames and the four cases in each field switch below.
     */
    protected static int pcGetManagedFieldCount() {
        return 4;
    }

    /**
     * Asks the StateManager for one field's value and stores it, subtracting pcInheritedFieldCount
     * to get the local index; that count stays 0, so index 2 selects options. Indices outside 0..3
     * throw IllegalArgumentException.
     */
    public void pcReplaceField(int fieldIndex) {
        switch (fieldIndex = fieldIndex - pcInheritedFieldCount) {
            case 0:
                this.id = (Long) this.pcStateManager.replaceObjectField(this, pcInheritedFieldCount + 0);
                return;
            case 1:
                this.monitorType = (MonitorType) this.pcStateManager.replaceObjectField(this, pcInheritedFieldCount + 1);
                return;
            case 2:
                this.options = this.pcStateManager.replaceStringField(this, pcInheritedFieldCount + 2);
                return;
            case 3:
                this.scriptName = this.pcStateManager.replaceStringField(this, pcInheritedFieldCount + 3);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Applies pcReplaceField in array order; an invalid index throws partway through, after
     * earlier fields have already been replaced.
     */
    public void pcReplaceFields(int[] fieldIndices) {
        for (int i = 0; i < fieldIndices.length; ++i) {
            this.pcReplaceField(fieldIndices[i]);
        }
    }

    /**
     * The reverse of pcReplaceField: hands one field's raw value to the StateManager without the
     * accessingField hook, so index 3 passes scriptName to providedStringField.
     */
    public void pcProvideField(int fieldIndex) {
        switch (fieldIndex = fieldIndex - pcInheritedFieldCount) {
            case 0:
                this.pcStateManager.providedObjectField(this, pcInheritedFieldCount + 0, this.id);
                return;
            case 1:
                this.pcStateManager.providedObjectField(this, pcInheritedFieldCount + 1, this.monitorType);
                return;
            case 2:
                this.pcStateManager.providedStringField(this, pcInheritedFieldCount + 2, this.options);
                return;
            case 3:
                this.pcStateManager.providedStringField(this, pcInheritedFieldCount + 3, this.scriptName);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fieldIndices) {
        for (int i = 0; i < fieldIndices.length; ++i) {
            this.pcProvideField(fieldIndices[i]);
        }
    }

    /**
     * Copies one raw field from o by plain assignment, so monitorType ends up referring to the
     * same object; pcCopyFields calls it after its checks.
     */
    protected void pcCopyField(ScriptMonitorTypeOptions o, int field) {
        switch (field = field - pcInheritedFieldCount) {
            case 0:
                this.id = o.id;
                return;
            case 1:
                this.monitorType = o.monitorType;
                return;
            case 2:
                this.options = o.options;
                return;
            case 3:
                this.scriptName = o.scriptName;
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * fromObject must be this class (otherwise ClassCastException) and managed by the same
     * non-null StateManager. Two unmanaged instances pass the first test because null equals null,
     * then fail with IllegalStateException.
     */
    public void pcCopyFields(Object fromObject, int[] fieldIndices) {
        ScriptMonitorTypeOptions o = (ScriptMonitorTypeOptions) fromObject;
        if (o.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fieldIndices.length; ++i) {
            this.pcCopyField(o, fieldIndices[i]);
        }
    }

    /**
     * Each state query from here on has a fixed answer for an unmanaged instance: null for
     * context, object id and version, and false for the boolean flags. Otherwise it asks the
     * StateManager.
     */
    public Object pcGetGenericContext() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isDeleted();
    }

    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        }
        StateManager tmp = this.pcStateManager;
        RedefinitionHelper.dirtyCheck(tmp);
        return tmp.isDirty();
    }

    public boolean pcIsNew() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        if (this.pcStateManager == null) {
            return false;
        }
        return this.pcStateManager.serializing();
    }

    /**
     * A dirty mark is dropped silently when no StateManager is attached.
     */
    public void pcDirty(String fieldName) {
        if (this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public Object pcGetVersion() {
        if (this.pcStateManager == null) {
            return null;
        }
        return this.pcStateManager.getVersion();
    }

    /**
     * An existing StateManager picks its replacement through replaceStateManager, which may return
     * something other than sm; only a first attach stores sm directly.
     */
    public void pcReplaceStateManager(StateManager sm) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
        } else {
            this.pcStateManager = sm;
        }
    }

    /**
     * Both overloads always throw InternalException, so key fields are never written into an
     * existing id object; ids come from pcNewObjectIdInstance.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    /**
     * Feeds the LongId value to the consumer as field 0, boxed as a Long; any other id type fails
     * the cast.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object oid) {
        LongId o = (LongId) oid;
        fc.storeObjectField(pcInheritedFieldCount + 0, new Long(o.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId o = (LongId) oid;
        this.id = new Long(o.getId());
    }

    /**
     * Parses a LongId from its string form, so oid must be a String; the class is resolved once
     * and cached in scriptMonitorTypeOptionsClass.
     */
    public Object pcNewObjectIdInstance(Object oid) {
        return new LongId(scriptMonitorTypeOptionsClass != null ? scriptMonitorTypeOptionsClass : (ScriptMonitorTypeOptions.scriptMonitorTypeOptionsClass = ScriptMonitorTypeOptions.class$("rs.zendenix.icmynet.model.typology.ScriptMonitorTypeOptions")), (String) oid);
    }

    /**
     * Reads the raw id field without notifying the StateManager.
     */
    @Override
    public Object pcNewObjectIdInstance() {
        return new LongId(scriptMonitorTypeOptionsClass != null ? scriptMonitorTypeOptionsClass : (ScriptMonitorTypeOptions.scriptMonitorTypeOptionsClass = ScriptMonitorTypeOptions.class$("rs.zendenix.icmynet.model.typology.ScriptMonitorTypeOptions")), this.id);
    }

    /**
     * Without a StateManager the raw field is returned; otherwise accessingField runs first so the
     * StateManager can load the value before it is read.
     */
    private static final Long pcGetid(ScriptMonitorTypeOptions __ob) {
        if (__ob.pcStateManager == null) {
            return __ob.id;
        }
        __ob.pcStateManager.accessingField(pcInheritedFieldCount + 0);
        return __ob.id;
    }

    /**
     * With a StateManager attached, the field is not assigned here: the old and new values go to
     * settingObjectField, and storing the new value is left to the StateManager. The monitorType,
     * options and scriptName helpers below follow the same pattern at indices 1, 2 and 3.
     */
    private static final void pcSetid(ScriptMonitorTypeOptions __ob, Long __val) {
        if (__ob.pcStateManager == null) {
            __ob.id = __val;
            return;
        }
        __ob.pcStateManager.settingObjectField(__ob, pcInheritedFieldCount + 0, __ob.id, __val, 0);
    }

    private static final MonitorType pcGetmonitorType(ScriptMonitorTypeOptions __ob) {
        if (__ob.pcStateManager == null) {
            return __ob.monitorType;
        }
        __ob.pcStateManager.accessingField(pcInheritedFieldCount + 1);
        return __ob.monitorType;
    }

    private static final void pcSetmonitorType(ScriptMonitorTypeOptions __ob, MonitorType __val) {
        if (__ob.pcStateManager == null) {
            __ob.monitorType = __val;
            return;
        }
        __ob.pcStateManager.settingObjectField(__ob, pcInheritedFieldCount + 1, __ob.monitorType, __val, 0);
    }

    private static final String pcGetoptions(ScriptMonitorTypeOptions __ob) {
        if (__ob.pcStateManager == null) {
            return __ob.options;
        }
        __ob.pcStateManager.accessingField(pcInheritedFieldCount + 2);
        return __ob.options;
    }

    private static final void pcSetoptions(ScriptMonitorTypeOptions __ob, String __val) {
        if (__ob.pcStateManager == null) {
            __ob.options = __val;
            return;
        }
        __ob.pcStateManager.settingStringField(__ob, pcInheritedFieldCount + 2, __ob.options, __val, 0);
    }

    private static final String pcGetscriptName(ScriptMonitorTypeOptions __ob) {
        if (__ob.pcStateManager == null) {
            return __ob.scriptName;
        }
        __ob.pcStateManager.accessingField(pcInheritedFieldCount + 3);
        return __ob.scriptName;
    }

    private static final void pcSetscriptName(ScriptMonitorTypeOptions __ob, String __val) {
        if (__ob.pcStateManager == null) {
            __ob.scriptName = __val;
            return;
        }
        __ob.pcStateManager.settingStringField(__ob, pcInheritedFieldCount + 3, __ob.scriptName, __val, 0);
    }

    /**
     * Gives a three-way answer. A StateManager decides outright; without one, a detached state
     * other than DESERIALIZED means TRUE. Because pcisDetachedStateDefinitive returns false, every
     * other case returns null (unknown), so an instance restored by readObject, which holds
     * DESERIALIZED, yields null.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            if (this.pcStateManager.isDetached()) {
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }
        if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        if (!this.pcisDetachedStateDefinitive()) {
            return null;
        }
        if (this.pcGetDetachedState() == null) {
            return Boolean.FALSE;
        }
        return null;
    }

    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return this.pcDetachedState;
    }

    public void pcSetDetachedState(Object o) {
        this.pcDetachedState = o;
    }

    /**
     * pcSerializing is asked before the fields are written; if it reported true, the detached
     * state of this live instance is cleared afterwards. The transient state fields are not
     * written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean serializing = this.pcSerializing();
        out.defaultWriteObject();
        if (serializing) {
            this.pcSetDetachedState(null);
        }
    }

    /**
     * Marks the copy DESERIALIZED before its fields are read; with no StateManager attached, this
     * makes pcIsDetached return null for it.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }

    /**
     * Class objects resolved on first use through class$ and cached here, using a
     * check-for-null-then-assign idiom wherever a Class is needed.
     */
    static Class longClass;
    static Class monitorTypeClass;
    static Class stringClass;
    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    private static Class pcPCSuperclass;
    /**
     * Both are transient, so a deserialized copy starts without a StateManager and gets
     * DESERIALIZED from readObject.
     */
    private transient Object pcDetachedState;
    protected transient StateManager pcStateManager;
    static Class scriptMonitorTypeOptionsClass;
    /**
     * Never assigned, so it stays 0 and every absolute field index equals the local one;
     * pcPCSuperclass likewise stays null.
     */
    private static int pcInheritedFieldCount;

    static {
        // Parallel arrays: entry i describes the field handled by case i in the switches, so
        // reordering any of them breaks the index mapping; options and scriptName share the cached
        // String class.
        ScriptMonitorTypeOptions.pcFieldNames = new String[]{"id", "monitorType", "options", "scriptName"};
        ScriptMonitorTypeOptions.pcFieldTypes = new Class[]{(ScriptMonitorTypeOptions.longClass != null) ? ScriptMonitorTypeOptions.longClass : (ScriptMonitorTypeOptions.longClass = class$("java.lang.Long")), (ScriptMonitorTypeOptions.monitorTypeClass != null) ? ScriptMonitorTypeOptions.monitorTypeClass : (ScriptMonitorTypeOptions.monitorTypeClass = class$("rs.zendenix.icmynet.model.typology.MonitorType")), (ScriptMonitorTypeOptions.stringClass != null) ? ScriptMonitorTypeOptions.stringClass : (ScriptMonitorTypeOptions.stringClass = class$("java.lang.String")), (ScriptMonitorTypeOptions.stringClass != null) ? ScriptMonitorTypeOptions.stringClass : (ScriptMonitorTypeOptions.stringClass = class$("java.lang.String"))};
        ScriptMonitorTypeOptions.pcFieldFlags = new byte[]{26, 26, 26, 26};
    }

    // Registration needs the field metadata above to be initialized first.
    static {
        // Registers with a null superclass, the alias ScriptMonitorTypeOptions and a prototype
        // instance created during class initialization.
        PCRegistry.register(scriptMonitorTypeOptionsClass != null ? scriptMonitorTypeOptionsClass : (ScriptMonitorTypeOptions.scriptMonitorTypeOptionsClass = ScriptMonitorTypeOptions.class$("rs.zendenix.icmynet.model.typology.ScriptMonitorTypeOptions")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ScriptMonitorTypeOptions", new ScriptMonitorTypeOptions());
    }
}
