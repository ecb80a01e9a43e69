/*
 * JPA entity that ties one MIB element to one report section as a row of the report_query_from
 * table; toString renders the element's OID. The public accessors go through private static
 * pcGet/pcSet helpers. With no state manager they touch the field directly; once OpenJPA attaches
 * a StateManager, reads and writes are reported to it so it can load and track them. The static
 * initializer registers field names, types and flags with PCRegistry. Field indices 0, 1 and 2
 * (fromOid, id, section) are shared by the replace, provide and copy switches and the key-copy
 * methods.
 */
package rs.zendenix.icmynet.model.report.table;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.mib.MIBElement;
import rs.zendenix.icmynet.model.report.ReportSection;

@Entity
@Table(schema = "report", name = "report_query_from")
public class FromQueryNode implements Serializable, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the database identity column on insert, so it is null on a new, unsaved node.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	
	/**
	 * The MIB element whose OID the node stands for; it is the only field that equals, hashCode
	 * and toString look at.
	 */
	@ManyToOne
	@JoinColumn(name = "id_mib_element")
	@Column(name = "id_mib_element")
	private MIBElement fromOid;
	
	@ManyToOne
	@JoinColumn(name = "id_section")
	@Column(name = "id_section")
	private ReportSection section;
	
	public FromQueryNode(){
	}
	
	/**
	 * Assigns the field directly, which is enough here because a freshly built instance has no
	 * state manager to notify.
	 */
	public FromQueryNode(MIBElement from) {
		this.fromOid = from;
	}

	/**
	 * Reading through pcGetid lets a managed instance tell its state manager first, so the value
	 * can be loaded before it is returned.
	 */
	public Integer getId() {
		return pcGetid(this);
	}

	public MIBElement getMibElement() {
		return pcGetfromOid(this);
	}
	
	public void setMibElement(MIBElement from){
		pcSetfromOid(this, from);
	}

	public ReportSection getSection() {
		return pcGetsection(this);
	}

	public void setSection(ReportSection section) {
		pcSetsection(this, section);
	}

	/**
	 * The copy receives the id and MIB element only; its section stays null and it has no state
	 * manager, so it starts as an unmanaged object.
	 */
	@Override
	public FromQueryNode clone(){
		FromQueryNode cl = new FromQueryNode();
		pcSetid(cl, pcGetid(this));
		pcSetfromOid(cl, pcGetfromOid(this));
		return cl;
	}

	/**
	 * Equality rests on the MIB element alone, so two nodes with different ids or sections but the
	 * same element are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof FromQueryNode))
			return false;

		FromQueryNode tmp = (FromQueryNode) obj;

		if (getMibElement() == null || tmp.getMibElement() == null){
			// The XOR is true when exactly one side is null, giving false; when both are null it
			// is false, giving true, so two nodes without an element are equal.
			return (getMibElement() == null) ^ (tmp.getMibElement() == null)? false: true;
		}
		return getMibElement().equals(tmp.getMibElement());
	}

	@Override
	public int hashCode() {
		// Consistent with equals: rests only on the MIB element.
		return getMibElement() == null ? 0 : getMibElement().hashCode();
	}

	/**
	 * Returns null, not an empty string, when no MIB element is set.
	 */
	@Override
	public String toString() {
		if (this.getMibElement() != null){ 
			String fromOid = getMibElement().getOid();
			// Strips one leading dot, so ".1.3.6" becomes "1.3.6"; an OID without a leading dot is
			// returned unchanged.
			if (fromOid.startsWith(".")) fromOid = fromOid.substring(1);
			return fromOid;
		}
		else return null;
		
	}
	
/////////////////////////////////////////////////////////////////
// OpenJPA-generated fields.
/////////////////////////////////////////////////////////////////

    /**
     * This method is for internal use only.
     *
     * @return the contract version
     */
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    /**
     * Resolves a class by name, rethrowing a lookup failure as NoClassDefFoundError so the static
     * initializer needs no checked-exception handling.
     */
    static Class class$(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.
                getMessage());
        }
    }

    /**
     * Nulls all three managed fields; pcNewInstance calls it when asked for a cleared instance.
     */
    protected void pcClearFields() {
        this.fromOid = null;
        this.id = null;
        this.section = null;
    }

    /**
     * Builds a fresh instance bound to the given state manager and sets its id from the object id.
     */
    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
        org.apache.openjpa.enhance.StateManager stateManager,
        Object oid,
        boolean clear) {
        FromQueryNode result = new FromQueryNode();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = stateManager;
        // The oid is cast to IntId inside pcCopyKeyFieldsFromObjectId, so any other id type fails
        // with ClassCastException.
        result.pcCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(
        org.apache.openjpa.enhance.StateManager stateManager, boolean clear) {
        FromQueryNode result = new FromQueryNode();
        if (clear) {
            result.pcClearFields();
        }
        result.pcStateManager = stateManager;
        return result;
    }

    /**
     * Must match the length of pcFieldNames and the case count in the switches below.
     */
    protected static int pcGetManagedFieldCount() {
        return 3;
    }

    /**
     * No persistent superclass is registered, so index arithmetic such as index -
     * pcInheritedFieldCount leaves indices unchanged.
     */
    private static int pcInheritedFieldCount = 0;
    /**
     * Null means the object is unmanaged; transient, so a deserialized copy always starts without
     * one.
     */
    protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
    /**
     * Class references are cached lazily: each is set through class$ on first use and reused
     * afterwards.
     */
    static Class mibElementClass;
    static Class integerClass;
    static Class reportSectionClass;
    static Class fromQueryNodeClass;

    static {
        // The array order fixes the field indices: fromOid is 0, id is 1, section is 2.
        FromQueryNode.pcFieldNames = (new String[] {
            "fromOid", "id", "section"
        });
        FromQueryNode.pcFieldTypes = (new Class[] {
            mibElementClass == null ?
                (FromQueryNode.mibElementClass =
                    (FromQueryNode.class$("rs.zendenix.icmynet.model.mib.MIBElement"))) :
                FromQueryNode.mibElementClass, integerClass == null ?
                    (FromQueryNode.integerClass =
                        (FromQueryNode.class$("java.lang.Integer"))) :
                    FromQueryNode.integerClass, reportSectionClass == null ?
                        (FromQueryNode.reportSectionClass =
                            (FromQueryNode.class$("rs.zendenix.icmynet.model.report.ReportSection"))) :
                        FromQueryNode.reportSectionClass
        });
        FromQueryNode.pcFieldFlags = (new byte[] {
            26, 26, 26
        });
        // Registers the class metadata with a template instance so OpenJPA can create instances
        // through pcNewInstance without reflection.
        org.apache.openjpa.enhance.PCRegistry.register((fromQueryNodeClass ==
                    null ?
                    (FromQueryNode.fromQueryNodeClass =
                        (FromQueryNode.class$("rs.zendenix.icmynet.model.report.table.FromQueryNode"))) :
                    FromQueryNode.fromQueryNodeClass), FromQueryNode.pcFieldNames,
            FromQueryNode.pcFieldTypes, FromQueryNode.pcFieldFlags,
            FromQueryNode.pcPCSuperclass, "FromQueryNode",
            new FromQueryNode());
    }

    /**
     * Called by the state manager to push a value into a field: it pulls the new value back
     * through replaceObjectField and casts it to the field's type. Unknown indices throw
     * IllegalArgumentException.
     */
    public void pcReplaceField(int index) {
        switch (index - FromQueryNode.pcInheritedFieldCount) {
            case 0:
                this.fromOid =
                        (MIBElement) this.pcStateManager.replaceObjectField(this,
                            index);
                break;
            case 1:
                this.id =
                        (Integer) this.pcStateManager.replaceObjectField(this,
                            index);
                break;
            case 2:
                this.section =
                        (ReportSection) this.pcStateManager.replaceObjectField(this,
                            index);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcReplaceFields(int[] fields) {
        for (int cur = 0; cur < fields.length; cur++) {
            this.pcReplaceField(fields[cur]);
        }
    }

    /**
     * The reverse of pcReplaceField: hands the current field value to the state manager, for
     * instance when it flushes or compares state.
     */
    public void pcProvideField(int index) {
        switch (index - FromQueryNode.pcInheritedFieldCount) {
            case 0:
                this.pcStateManager.providedObjectField(this, index, this.fromOid);
                break;
            case 1:
                this.pcStateManager.providedObjectField(this, index, this.id);
                break;
            case 2:
                this.pcStateManager.providedObjectField(this, index,
                    this.section);
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int[] fields) {
        for (int cur = 0; cur < fields.length; cur++) {
            this.pcProvideField(fields[cur]);
        }
    }

    /**
     * Copies the field at the index from the given instance into this one.
     */
    protected void pcCopyField(FromQueryNode to, int index) {
        switch (index - FromQueryNode.pcInheritedFieldCount) {
            case 0:
                this.fromOid = to.fromOid;
                break;
            case 1:
                this.id = to.id;
                break;
            case 2:
                this.section = to.section;
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Both instances must share the same non-null state manager; otherwise it throws before any
     * field is copied.
     */
    public void pcCopyFields(Object from, int[] fields) {
        FromQueryNode recent = (FromQueryNode) from;
        if (recent.pcStateManager != this.pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (this.pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int cur = 0; cur < fields.length; cur++) {
            this.pcCopyField(recent, fields[cur]);
        }
    }

    public Object pcGetGenericContext() {
        return (this.pcStateManager == null) ? null
                                             : this.pcStateManager.getGenericContext();
    }

    public Object pcFetchObjectId() {
        return (this.pcStateManager == null) ? null
                                             : this.pcStateManager.fetchObjectId();
    }

    public boolean pcIsDeleted() {
        return (this.pcStateManager == null) ? false
                                             : this.pcStateManager.isDeleted();
    }

    /**
     * Runs OpenJPA's dirty check on the state manager before asking it for the dirty flag; an
     * unmanaged instance always reports clean.
     */
    public boolean pcIsDirty() {
        if (this.pcStateManager == null) {
            return false;
        }

        org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(this.pcStateManager);

        return this.pcStateManager.isDirty();
    }

    public boolean pcIsNew() {
        return (this.pcStateManager == null) ? false : this.pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        return (this.pcStateManager == null) ? false
                                             : this.pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        return (this.pcStateManager == null) ? false
                                             : this.pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        return (this.pcStateManager == null) ? false
                                             : this.pcStateManager.serializing();
    }

    /**
     * Does nothing when unmanaged, since there is no state manager to record the change.
     */
    public void pcDirty(String fieldName) {
        if (this.pcStateManager == null) {
            return;
        }

        this.pcStateManager.dirty(fieldName);
    }

    public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
        return this.pcStateManager;
    }

    public Object pcGetVersion() {
        return (this.pcStateManager == null) ? null
                                             : this.pcStateManager.getVersion();
    }

    /**
     * An existing state manager decides what replaces it; only an unmanaged instance takes the new
     * one as given.
     */
    public void pcReplaceStateManager(
        org.apache.openjpa.enhance.StateManager sm)
        throws SecurityException {
        if (this.pcStateManager != null) {
            this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
        } else {
            this.pcStateManager = sm;
        }
    }

    private static String[] pcFieldNames;
    private static Class[] pcFieldTypes;
    private static byte[] pcFieldFlags;
    private static Class pcPCSuperclass;

    /**
     * Always throws InternalException; key values only travel from an IntId into the instance,
     * through the methods below.
     */
    public void pcCopyKeyFieldsToObjectId(
        org.apache.openjpa.enhance.FieldSupplier fs, Object oid) {
        throw new org.apache.openjpa.util.InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new org.apache.openjpa.util.InternalException();
    }

    public void pcCopyKeyFieldsFromObjectId(
        org.apache.openjpa.enhance.FieldConsumer fc, Object oid) {
        // Hands the id to the consumer at index 1, the position of id in pcFieldNames.
        org.apache.openjpa.util.IntId o = (org.apache.openjpa.util.IntId) oid;
        fc.storeObjectField(FromQueryNode.pcInheritedFieldCount + 1,
            new Integer(o.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        org.apache.openjpa.util.IntId o = (org.apache.openjpa.util.IntId) oid;
        this.id = new Integer(o.getId());
    }

    /**
     * Builds an IntId from the string form of an id, for example "42".
     */
    public Object pcNewObjectIdInstance(Object oid) {
        return new org.apache.openjpa.util.IntId((fromQueryNodeClass ==
            null) ?
            (fromQueryNodeClass =
                (class$("rs.zendenix.icmynet.model.report.table.FromQueryNode"))) : fromQueryNodeClass,
            (String) oid);
    }

    public Object pcNewObjectIdInstance() {
        return new org.apache.openjpa.util.IntId((fromQueryNodeClass ==
            null) ?
            (fromQueryNodeClass =
                (class$("rs.zendenix.icmynet.model.report.table.FromQueryNode"))) : fromQueryNodeClass,
            this.id);
    }


	/**
	 * Reads via the state manager follow one pattern: notify accessingField with the field index,
	 * then return the field, which the manager may have just loaded.
	 */
	private static final MIBElement pcGetfromOid(FromQueryNode inst) {
       if (inst.pcStateManager == null){
            return inst.fromOid;
            }

        inst.pcStateManager.accessingField(FromQueryNode.pcInheritedFieldCount + 0);

        return inst.fromOid;
    }


	/**
	 * When managed, this does not assign the field itself; settingObjectField gets the old and new
	 * values and the state manager writes the field back through pcReplaceField.
	 */
	private static final void pcSetfromOid(FromQueryNode inst,
        MIBElement val) {
        if (inst.pcStateManager == null) {
            inst.fromOid = val;

            return;
        }

        inst.pcStateManager.settingObjectField(inst,
            FromQueryNode.pcInheritedFieldCount + 0, inst.fromOid, val, 0);
    }


	private static final Integer pcGetid(FromQueryNode inst) {
       if (inst.pcStateManager == null){
            return inst.id;
            }

        inst.pcStateManager.accessingField(FromQueryNode.pcInheritedFieldCount + 1);

        return inst.id;
    }


	private static final void pcSetid(FromQueryNode inst,
        Integer val) {
        if (inst.pcStateManager == null) {
            inst.id = val;

            return;
        }

        inst.pcStateManager.settingObjectField(inst,
            FromQueryNode.pcInheritedFieldCount + 1, inst.id, val, 0);
    }


	private static final ReportSection pcGetsection(FromQueryNode inst) {
       if (inst.pcStateManager == null){
            return inst.section;
            }

        inst.pcStateManager.accessingField(FromQueryNode.pcInheritedFieldCount + 2);

        return inst.section;
    }


	private static final void pcSetsection(FromQueryNode inst,
        ReportSection val) {
        if (inst.pcStateManager == null) {
            inst.section = val;

            return;
        }

        inst.pcStateManager.settingObjectField(inst,
            FromQueryNode.pcInheritedFieldCount + 2, inst.section, val, 0);
    }



    /**
     * A state manager's answer wins; without one, a detached-state marker other than DESERIALIZED
     * means detached.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            return (pcStateManager.isDetached())
            ? Boolean.TRUE : Boolean.FALSE;
        }

        if ((pcGetDetachedState() != null) &&
                (pcGetDetachedState() != DESERIALIZED)) {
            return Boolean.TRUE;
        }

        // A non-null id alone counts as detached, since only a persisted row gets an id.
        if (id != null) {
            return Boolean.TRUE;
        }

        // pcisDetachedStateDefinitive returns false, so an instance with no state manager, no
        // detached state and no id gets null, meaning undecided.
        if (!pcisDetachedStateDefinitive()) {
            return null;
        }

        return (pcGetDetachedState() == null) ? Boolean.FALSE : null;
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

    private transient Object pcDetachedState;

    /**
     * pcSerializing is read before the fields are written; if the state manager reports it is
     * serializing, the detached state is cleared afterwards.
     */
    private void writeObject(java.io.ObjectOutputStream out)
        throws java.io.IOException {
        boolean wasDirty = pcSerializing();
        out.defaultWriteObject();

        if (wasDirty) {
            pcSetDetachedState(null);
        }
    }

    /**
     * Marks the instance as DESERIALIZED before reading fields, so pcIsDetached skips that marker
     * and falls back to checking the id.
     */
    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException, ClassNotFoundException {
        pcSetDetachedState(DESERIALIZED);
        in.defaultReadObject();
    }

}
