/*
 * Persists a report table column (name, position, owning section and kind) and also carries an
 * in-memory list-item state. Public getters and setters go through static pcGet/pcSet helpers.
 * These report each read or change to the OpenJPA StateManager when one is attached, and touch the
 * field directly when none is. The state manager addresses the five persistent fields by index (0
 * columnName, 1 id, 2 orderno, 3 section, 4 type) through pcReplaceField, pcProvideField and
 * pcCopyField, and the static block registers that same ordering with PCRegistry. Equality and
 * hashing use only the position and the name.
 */
package rs.zendenix.icmynet.model.report.table;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.IntId;
import org.apache.openjpa.util.InternalException;

import rs.zendenix.icmynet.model.report.ListItemState;
import rs.zendenix.icmynet.model.report.ReportTableSection;

/**
 * Root of a single-table hierarchy in report.report_table_section_column, with subclasses told
 * apart by the "type" column and rows of this class itself holding PLAIN. The enum field type
 * below maps to that same column.
 */
@Entity
@Table(name = "report_table_section_column", schema= "report")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "type", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue("PLAIN")
public class ReportTableSectionColumn implements Serializable, PersistenceCapable {
    private static final long serialVersionUID = 1L;

    /**
     * pcIsDetached reports an unmanaged object with a non-zero id as detached.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id")
    protected int id;

    @Column(name = "name")
    protected String columnName;

    @ManyToOne
    @JoinColumn(name = "id_report_table_section")
    protected ReportTableSection section;

    /**
     * Position of the column within its section; together with columnName, it is all that equals
     * and hashCode compare.
     */
    @Column(name = "orderno")
    protected int orderno;

    public enum ReportTableSectionColumnType {
        SIMPLE, EXPRESSION, PLAIN
    };

    /**
     * No public accessor in this class exposes it; here it is read and written only through
     * pcGettype, pcSettype and the field-index methods.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "type")
    protected ReportTableSectionColumnType type;

	/*
	 * Stan elementu; pole nie jest zapisywane w bazie danych.
	 */
    @Transient
    protected ListItemState state;

    /**
     * Never assigned, so it stays 0. Absolute field indices therefore equal the positions in
     * pcFieldNames, e.g. orderno is index 2.
     */
    private static int pcInheritedFieldCount;
    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    private static Class pcPCSuperclass;
    /**
     * Null while the object is unmanaged. Every pc helper checks it and falls back to plain field
     * access or a neutral answer such as false or null.
     */
    protected transient StateManager pcStateManager;
    static Class class$java$lang$String;
    static Class class$rs$zendenix$icmynet$model$report$ReportTableSection;
    static Class class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn$ReportTableSectionColumnType;
    static Class class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn;
    /**
     * Set to DESERIALIZED by readObject, and cleared to null after a write made while the state
     * manager reports serializing.
     */
    private transient Object pcDetachedState;

    /**
     * The state starts as PERSISTED. If pcNewInstance later clears the fields, columnName becomes
     * null but the state keeps this value.
     */
    public ReportTableSectionColumn() {
        super();
        this.columnName = "";
        this.state = ListItemState.PERSISTED;
    }

    public String[] getTransientInfo() {

        return null;
    }

    /**
     * Shallow copy read straight from the source's fields, so the source's state manager is not
     * told of these reads. The copy shares the same section object and id, and since no state
     * manager or detached state is carried over, the result is unmanaged.
     */
    public ReportTableSectionColumn(ReportTableSectionColumn column) {
        super();
        this.id = column.id;
        this.columnName = column.columnName;
        this.section = column.section;
        this.orderno = column.orderno;
        this.type = column.type;
        this.state = column.state;
    }



    /**
     * pcGetid calls accessingField(1) on an attached state manager before returning the field,
     * letting OpenJPA load it first; the other getters follow the same pattern with their own
     * index.
     */
    public int getId() {
        return pcGetid(this);
    }

    /**
     * With a state manager attached, pcSetid reports the old and new value through settingIntField
     * and does not assign the field itself; the state manager is left to store it.
     */
    public void setId(int id) {
        pcSetid(this, id);
    }

    public ReportTableSection getSection() {
        return pcGetsection(this);
    }

    public String getColumnName() {
        return pcGetcolumnName(this);
    }

    public void setSection(ReportTableSection tableSection) {
        pcSetsection(this, tableSection);
    }

    public void setColumnName(String columnName) {
        pcSetcolumnName(this, columnName);
    }

    public int getOrder() {
        return pcGetorderno(this);
    }

    public void setOrder(int order) {
        pcSetorderno(this, order);
    }

    /**
     * Goes through the copy constructor rather than Object.clone, so the copy is unmanaged. A
     * subclass instance comes back as a plain ReportTableSectionColumn unless the subclass
     * overrides this.
     */
    @Override
    public ReportTableSectionColumn clone() {
        return new ReportTableSectionColumn(this);
    }

    /**
     * Plain field access with no state-manager call, since the field is not managed. Its value
     * survives pcClearFields and is still written by Java serialization, which skips only fields
     * marked transient.
     */
    public ListItemState getState() {
        return state;
    }

    public void setState(ListItemState state) {
        this.state = state;
    }

    /**
     * Compares orderno and columnName only; id, section, type and state are ignored. For names:
     * two non-null names must be equal, exactly one null gives false, and two nulls leave the
     * order result. Example: order 2 with names "A" and "A" is equal, while order 2 with null and
     * "A" is not. A null argument fails instanceof and returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ReportTableSectionColumn == false)
            return false;
        ReportTableSectionColumn v = (ReportTableSectionColumn) obj;
        boolean result = true;
        result = pcGetorderno(this) == pcGetorderno(v);
        if (pcGetcolumnName(this) != null && pcGetcolumnName(v) != null) {
            result &= pcGetcolumnName(this).equals(pcGetcolumnName(v));
        } else if (pcGetcolumnName(this) == null ^ pcGetcolumnName(v) == null) {
            result = false;
        }
        return result;
    }

    /**
     * Uses the same two fields as equals, so equal objects hash alike. A null name adds 0, e.g.
     * order 3 with a null name hashes to 93.
     */
    @Override
    public int hashCode() {
        String name = pcGetcolumnName(this);
        return 31 * pcGetorderno(this) + (name == null ? 0 : name.hashCode());
    }

	/*
	 * GENERATED
	 */

    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    static Class class$(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    /**
     * Resets only the five managed fields; state is not among them and keeps its value.
     */
    protected void pcClearFields() {
        this.columnName = null;
        this.id = 0;
        this.orderno = 0;
        this.section = null;

        this.type = null;

    }

    /**
     * Starts from the no-argument constructor, so state is PERSISTED. With bl true the managed
     * fields are cleared, and the object id, which must be an IntId, then supplies the id field.
     */
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object object , boolean bl) {
        ReportTableSectionColumn reportTableSectionColumn = new ReportTableSectionColumn();
        if (bl) {
            reportTableSectionColumn.pcClearFields();
        }
        reportTableSectionColumn.pcStateManager = stateManager;
        reportTableSectionColumn.pcCopyKeyFieldsFromObjectId(object );
        return reportTableSectionColumn;
    }

    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean bl) {
        ReportTableSectionColumn reportTableSectionColumn = new ReportTableSectionColumn();
        if (bl) {
            reportTableSectionColumn.pcClearFields();
        }
        reportTableSectionColumn.pcStateManager = stateManager;
        return reportTableSectionColumn;
    }

    /**
     * Five managed fields and no inherited ones, matching the five entries in pcFieldNames.
     */
    protected static int pcGetManagedFieldCount() {
        return 5;
    }

    /**
     * Takes the new value for index n from the state manager. Since pcInheritedFieldCount is 0, n2
     * equals n; n = 2, for example, reads an int into orderno, and any n outside 0 to 4 throws
     * IllegalArgumentException.
     */
    public void pcReplaceField(int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            throw new IllegalArgumentException();
        }
        switch (n2) {
            case 0: {
                this.columnName = this.pcStateManager.replaceStringField((PersistenceCapable)this, n);
                return;
            }
            case 1: {
                this.id = this.pcStateManager.replaceIntField((PersistenceCapable)this, n);
                return;
            }
            case 2: {
                this.orderno = this.pcStateManager.replaceIntField((PersistenceCapable)this, n);
                return;
            }
            case 3: {
                this.section = (ReportTableSection)this.pcStateManager.replaceObjectField((PersistenceCapable)this, n);
                return;
            }
            case 4: {
                this.type = (ReportTableSectionColumnType)this.pcStateManager.replaceObjectField((PersistenceCapable)this, n);
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    public void pcReplaceFields(int[] nArray) {
        int n = 0;
        while (n < nArray.length) {
            this.pcReplaceField(nArray[n]);
            ++n;
        }
    }

    /**
     * Mirror of pcReplaceField: it hands the current value at index n to the state manager in the
     * same index order, so both switches must change together when a field is added.
     */
    public void pcProvideField(int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            throw new IllegalArgumentException();
        }
        switch (n2) {
            case 0: {
                this.pcStateManager.providedStringField((PersistenceCapable)this, n, this.columnName);
                return;
            }
            case 1: {
                this.pcStateManager.providedIntField((PersistenceCapable)this, n, this.id);
                return;
            }
            case 2: {
                this.pcStateManager.providedIntField((PersistenceCapable)this, n, this.orderno);
                return;
            }
            case 3: {
                this.pcStateManager.providedObjectField((PersistenceCapable)this, n, (Object)this.section);
                return;
            }
            case 4: {
                this.pcStateManager.providedObjectField((PersistenceCapable)this, n, (Object)this.type);
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    public void pcProvideFields(int[] nArray) {
        int n = 0;
        while (n < nArray.length) {
            this.pcProvideField(nArray[n]);
            ++n;
        }
    }

    /**
     * Copies the field straight from the other instance without notifying any state manager;
     * pcCopyFields is the entry point that checks both are managed by the same one.
     */
    protected void pcCopyField(ReportTableSectionColumn reportTableSectionColumn, int n) {
        int n2 = n - pcInheritedFieldCount;
        if (n2 < 0) {
            throw new IllegalArgumentException();
        }
        switch (n2) {
            case 0: {
                this.columnName = reportTableSectionColumn.columnName;
                return;
            }
            case 1: {
                this.id = reportTableSectionColumn.id;
                return;
            }
            case 2: {
                this.orderno = reportTableSectionColumn.orderno;
                return;
            }
            case 3: {
                this.section = reportTableSectionColumn.section;
                return;
            }
            case 4: {
                this.type = reportTableSectionColumn.type;
                return;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Both objects must share one non-null state manager. Different managers throw
     * IllegalArgumentException; two unmanaged objects pass the first test but then throw
     * IllegalStateException.
     */
    public void pcCopyFields(Object object, int[] nArray) {
        ReportTableSectionColumn reportTableSectionColumn = (ReportTableSectionColumn)object;
        if (reportTableSectionColumn.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        } else if (this.pcStateManager == null) {
            throw new IllegalStateException();
        } else {
            int n = 0;
            while (n < nArray.length) {
                this.pcCopyField(reportTableSectionColumn, nArray[n]);
                ++n;
            }
            return;
        }
    }

    /**
     * This and the lifecycle queries below answer null or false when unmanaged, and otherwise
     * delegate to the state manager.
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

    /**
     * RedefinitionHelper.dirtyCheck is given the state manager before isDirty is read, so the
     * answer can reflect whatever that check records.
     */
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        }
        StateManager stateManager = this.pcStateManager;
        RedefinitionHelper.dirtyCheck(stateManager);
        return stateManager.isDirty();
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
     * Does nothing when unmanaged, so the field name passed in is not checked in that case.
     */
    public void pcDirty(String string) {
        if (this.pcStateManager == null) {
            return;
        }
        this.pcStateManager.dirty(string);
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
     * An attached manager decides its own replacement through replaceStateManager; only an
     * unmanaged object takes the new manager directly.
     */
    public void pcReplaceStateManager(StateManager stateManager ) throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(stateManager);
            return;
        }
        this.pcStateManager = stateManager;
    }

    /**
     * Neither overload fills an existing id object from the fields; both throw InternalException,
     * while pcNewObjectIdInstance builds a fresh IntId from id.
     */
    public void pcCopyKeyFieldsToObjectId(FieldSupplier objectIdFieldSupplier, Object object ) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object object ) {
        throw new InternalException();
    }

    /**
     * Index 1 + pcInheritedFieldCount is 1, the slot of id in pcFieldNames. An object id that is
     * not an IntId throws ClassCastException.
     */
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer objectIdFieldConsumer, Object object ) {
        IntId intId = (IntId)object;
        objectIdFieldConsumer.storeIntField(1 + pcInheritedFieldCount, intId.getId());
    }

    public void pcCopyKeyFieldsFromObjectId(Object object ) {
        IntId intId = (IntId)object;
        this.id = intId.getId();
    }

    /**
     * Parses the id from its string form through the IntId constructor; the argument must be a
     * String or the cast fails.
     */
    public Object pcNewObjectIdInstance(Object object) {
        return new IntId(class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn != null ? class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn : (ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn = ReportTableSectionColumn.class$("rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn")), (String)object);
    }

    public Object pcNewObjectIdInstance() {
        return new IntId(class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn != null ? class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn : (ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn = ReportTableSectionColumn.class$("rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn")), this.id);
    }

    /**
     * Each get/set pair uses a fixed offset from pcInheritedFieldCount: 0 here for columnName,
     * then 1 id, 2 orderno, 3 section and 4 type, matching pcFieldNames.
     */
    protected static final String pcGetcolumnName(ReportTableSectionColumn reportTableSectionColumn) {
        if (reportTableSectionColumn.pcStateManager == null) {
            return reportTableSectionColumn.columnName;
        }
        int n = pcInheritedFieldCount + 0;
        reportTableSectionColumn.pcStateManager.accessingField(n);
        return reportTableSectionColumn.columnName;
    }

    protected static final void pcSetcolumnName(ReportTableSectionColumn reportTableSectionColumn, String string) {
        if (reportTableSectionColumn.pcStateManager == null) {
            reportTableSectionColumn.columnName = string;
            return;
        }
        reportTableSectionColumn.pcStateManager.settingStringField((PersistenceCapable)reportTableSectionColumn, pcInheritedFieldCount + 0, reportTableSectionColumn.columnName, string, 0);
    }

    protected static final int pcGetid(ReportTableSectionColumn reportTableSectionColumn) {
        if (reportTableSectionColumn.pcStateManager == null) {
            return reportTableSectionColumn.id;
        }
        int n = pcInheritedFieldCount + 1;
        reportTableSectionColumn.pcStateManager.accessingField(n);
        return reportTableSectionColumn.id;
    }

    protected static final void pcSetid(ReportTableSectionColumn reportTableSectionColumn, int n) {
        if (reportTableSectionColumn.pcStateManager == null) {
            reportTableSectionColumn.id = n;
            return;
        }
        reportTableSectionColumn.pcStateManager.settingIntField((PersistenceCapable)reportTableSectionColumn, pcInheritedFieldCount + 1, reportTableSectionColumn.id, n, 0);
    }

    protected static final int pcGetorderno(ReportTableSectionColumn reportTableSectionColumn) {
        if (reportTableSectionColumn.pcStateManager == null) {
            return reportTableSectionColumn.orderno;
        }
        int n = pcInheritedFieldCount + 2;
        reportTableSectionColumn.pcStateManager.accessingField(n);
        return reportTableSectionColumn.orderno;
    }

    protected static final void pcSetorderno(ReportTableSectionColumn reportTableSectionColumn, int n) {
        if (reportTableSectionColumn.pcStateManager == null) {
            reportTableSectionColumn.orderno = n;
            return;
        }
        reportTableSectionColumn.pcStateManager.settingIntField((PersistenceCapable)reportTableSectionColumn, pcInheritedFieldCount + 2, reportTableSectionColumn.orderno, n, 0);
    }

    protected static final ReportTableSection pcGetsection(ReportTableSectionColumn reportTableSectionColumn) {
        if (reportTableSectionColumn.pcStateManager == null) {
            return reportTableSectionColumn.section;
        }
        int n = pcInheritedFieldCount + 3;
        reportTableSectionColumn.pcStateManager.accessingField(n);
        return reportTableSectionColumn.section;
    }

    protected static final void pcSetsection(ReportTableSectionColumn reportTableSectionColumn, ReportTableSection reportTableSection) {
        if (reportTableSectionColumn.pcStateManager == null) {
            reportTableSectionColumn.section = reportTableSection;
            return;
        }
        reportTableSectionColumn.pcStateManager.settingObjectField((PersistenceCapable)reportTableSectionColumn, pcInheritedFieldCount + 3, reportTableSectionColumn.section, reportTableSection, 0);
    }

    protected static final ReportTableSectionColumnType pcGettype(ReportTableSectionColumn reportTableSectionColumn) {
        if (reportTableSectionColumn.pcStateManager == null) {
            return reportTableSectionColumn.type;
        }
        int n = pcInheritedFieldCount + 4;
        reportTableSectionColumn.pcStateManager.accessingField(n);
        return reportTableSectionColumn.type;
    }

    protected static final void pcSettype(ReportTableSectionColumn reportTableSectionColumn, ReportTableSectionColumnType reportTableSectionColumnType) {
        if (reportTableSectionColumn.pcStateManager == null) {
            reportTableSectionColumn.type = reportTableSectionColumnType;
            return;
        }
        reportTableSectionColumn.pcStateManager.settingObjectField((PersistenceCapable)reportTableSectionColumn, pcInheritedFieldCount + 4, reportTableSectionColumn.type, reportTableSectionColumnType, 0);
    }

    /**
     * Checked in order: an attached manager decides; a detached-state marker other than
     * DESERIALIZED gives TRUE; a non-zero id gives TRUE. Otherwise, because
     * pcisDetachedStateDefinitive returns false, the answer is null, meaning undetermined.
     * Example: an unmanaged deserialized copy with id 7 gives TRUE, and one with id 0 gives null.
     */
    public Boolean pcIsDetached() {
        if (this.pcStateManager != null) {
            return this.pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        }
        if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        }
        if (this.id != 0) {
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

    public void pcSetDetachedState(Object object) {
        this.pcDetachedState = object;
    }

    /**
     * The transient state manager and detached state are not written; columnName, id, orderno,
     * section, type and state are. pcSerializing is asked before the write, and the detached state
     * is cleared afterwards only if it returned true.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        boolean bl = this.pcSerializing();
        objectOutputStream.defaultWriteObject();
        if (bl) {
            this.pcSetDetachedState(null);
        }
    }

    /**
     * Setting DESERIALIZED first means that for an unmanaged copy, pcIsDetached passes over its
     * marker test and decides from id.
     */
    private void readObject(ObjectInputStream objectInputStream  ) throws IOException, ClassNotFoundException {
        this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        objectInputStream.defaultReadObject();
    }

    static {
        // This order must match the switch cases and the helper offsets, index 0 columnName
        // through 4 type; pcFieldTypes follows the same order, with int for id and orderno.
        pcFieldNames = new String[] {"columnName", "id", "orderno", "section", "type"};
        pcFieldTypes = new Class[5];
        pcFieldTypes[0] = ReportTableSectionColumn.class$java$lang$String == null ? (ReportTableSectionColumn.class$java$lang$String = ReportTableSectionColumn.class$("java.lang.String")) : ReportTableSectionColumn.class$java$lang$String;
        pcFieldTypes[1] = Integer.TYPE;
        pcFieldTypes[2] = Integer.TYPE;
        pcFieldTypes[3] = ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$ReportTableSection == null ? (ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$ReportTableSection = ReportTableSectionColumn.class$("rs.zendenix.icmynet.model.report.ReportTableSection")) : ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$ReportTableSection;
        pcFieldTypes[4] = ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn$ReportTableSectionColumnType == null ? (ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn$ReportTableSectionColumnType = ReportTableSectionColumn.class$("rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn$ReportTableSectionColumnType")) : ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn$ReportTableSectionColumnType;
        pcFieldFlags = new byte[] {26, 26, 26, 26, 26};
        // pcPCSuperclass is still null here, so the class registers with no persistent superclass.
        // The new instance passed in is the sample on which the registry can call pcNewInstance.
        PCRegistry.register( class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn != null ? class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn : (ReportTableSectionColumn.class$rs$zendenix$icmynet$model$report$table$ReportTableSectionColumn = ReportTableSectionColumn.class$("rs.zendenix.icmynet.model.report.table.ReportTableSectionColumn")), pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "ReportTableSectionColumn", new ReportTableSectionColumn());
    }
}
