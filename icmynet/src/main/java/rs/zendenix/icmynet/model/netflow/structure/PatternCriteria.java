/*
 * Maps one row of netflow_conf.pattern_criteria: a criterion kind, its text value and the owning
 * Pattern. Every public accessor, and equals, hashCode and clone, go through static pcGet/pcSet
 * helpers. These helpers talk to an attached OpenJPA StateManager when there is one and touch the
 * fields directly when there is not. Fields are addressed by index (criteria 0, criteriaType 1, id
 * 2, pattern 3), in the order of pcFieldNames. The switch-based replace, provide and copy hooks
 * let the state manager move values in and out by those indices, and the static block registers
 * this metadata when the class loads.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.openjpa.enhance.PersistenceCapable;

import rs.zendenix.icmynet.model.common.CoreEntity;

@Entity
@Table(schema = "netflow_conf", name = "pattern_criteria")
public class PatternCriteria implements Serializable, CoreEntity, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	/**
	 * The database fills this on insert (IDENTITY), so it stays null for a new instance until it
	 * is persisted and flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Stored as the constant's name, so renaming a PatternCriteriaType constant leaves existing
	 * rows holding a name that no longer matches.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "type", nullable = false)
	private PatternCriteriaType criteriaType;

	/**
	 * For ADDRESS criteria StructurePattern parses this text as three '#'-separated segments; for
	 * other kinds it is kept here as plain text.
	 */
	@Column(name = "value", nullable = false)
	private String criteria;

	/**
	 * Owning side of the link to Pattern, held in the pattern_id column; it is left out of equals
	 * and hashCode.
	 */
	@ManyToOne
	@JoinColumn(name = "pattern_id")
	private Pattern pattern;
	@Override
	public java.lang.Long getId() {
		return this.pcGetid(this);
	}

	@Override
	public void setId(java.lang.Long id) {
		this.pcSetid(this, id);
	}

	public PatternCriteriaType getCriteriaType() {
		return this.pcGetcriteriaType(this);
	}

	/**
	 * Writes through pcSetcriteriaType; when the instance is managed, the state manager receives
	 * the old and new value instead of a direct assignment, which is how the change is tracked.
	 */
	public void setCriteriaType(PatternCriteriaType criteriaType) {
		this.pcSetcriteriaType(this, criteriaType);
	}


	public String getCriteria() {
		return this.pcGetcriteria(this);
	}

	public void setCriteria(String criteria) {
		this.pcSetcriteria(this, criteria);
	}


	public Pattern getPattern() {
		return this.pcGetpattern(this);
	}

	public void setPattern(Pattern pattern) {
		this.pcSetpattern(this, pattern);
	}

	/**
	 * Combines criteria, criteriaType and id with the factor 31, matching the fields equals
	 * compares; with all three null the result is ((1*31)*31)*31 = 29791. Because id takes part, a
	 * new instance's hash changes once its id is assigned.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.pcGetcriteria(this) == null) ? 0 : this.pcGetcriteria(this).hashCode());
		result = prime * result + ((this.pcGetcriteriaType(this) == null) ? 0 : this.pcGetcriteriaType(this).hashCode());
		result = prime * result + ((this.pcGetid(this) == null) ? 0 : this.pcGetid(this).hashCode());
		return result;
	}

	/**
	 * Accepts any PatternCriteria, subclasses included; the enum kind is compared by identity and
	 * pattern is ignored, so two criteria with the same value, kind and id but different patterns
	 * are equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}

		if (!(object instanceof PatternCriteria)) {
			return false;
		}

		PatternCriteria other = (PatternCriteria) object;

		if(this.pcGetcriteria(this) == null) {
			if(this.pcGetcriteria(other) != null) {
				return false;
			}
		} else if(!this.pcGetcriteria(this).equals(this.pcGetcriteria(other))) {
			return false;
		}

		if(this.pcGetcriteriaType(this) != this.pcGetcriteriaType(other)) {
			return false;
		}

		// Two unsaved criteria (both ids null) with the same value and kind count as equal.
		if(this.pcGetid(this) == null) {
			if(this.pcGetid(other) != null) {
				return false;
			}
		} else if(!this.pcGetid(this).equals(this.pcGetid(other))) {
			return false;
		}

		return true;
	}

	/**
	 * Builds a new unmanaged instance (its state manager is null, so the pcSet helpers assign
	 * directly) with the same id, so the copy equals the original; the Pattern reference is
	 * shared, not copied.
	 */
	@Override
	public PatternCriteria clone() {
		PatternCriteria crit = new PatternCriteria();
		crit.pcSetid(crit, this.pcGetid(this));
		crit.pcSetcriteriaType(crit, this.pcGetcriteriaType(this));
		crit.pcSetcriteria(crit, new String(this.pcGetcriteria(this)));
		crit.pcSetpattern(crit, this.pcGetpattern(this));

		return crit;
	}
	/**
	 * Set while OpenJPA manages the instance and null otherwise; each hook below checks for null
	 * and falls back to plain field access or a neutral answer.
	 */
	protected transient org.apache.openjpa.enhance.StateManager pcStateManager;
	/**
	 * Zero because there is no persistent superclass (pcPCSuperclass is null); every index below
	 * is offset by it.
	 */
	private static int pcInheritedFieldCount = 0;
	/**
	 * This order fixes the field indices used in every switch and helper; pcFieldTypes and
	 * pcFieldFlags must list their entries in the same order.
	 */
	private static java.lang.String[] pcFieldNames = new java.lang.String[] { "criteria", "criteriaType", "id", "pattern" };
	private static java.lang.Class[] pcFieldTypes = new java.lang.Class[] { class$("java.lang.String"),
			class$("rs.zendenix.icmynet.model.netflow.structure.PatternCriteriaType"), class$("java.lang.Long"),
			class$("rs.zendenix.icmynet.model.netflow.structure.Pattern") };
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26 };
	private static java.lang.Class pcPCSuperclass = null;
	static {
		// Registers names, types, flags and a template instance with PCRegistry as soon as the
		// class loads.
		org.apache.openjpa.enhance.PCRegistry.register(class$("rs.zendenix.icmynet.model.netflow.structure.PatternCriteria"), pcFieldNames,
				pcFieldTypes, pcFieldFlags, pcPCSuperclass, "PatternCriteria", new rs.zendenix.icmynet.model.netflow.structure.PatternCriteria());
	}

	@Override
	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	protected void pcClearFields() {
		this.criteria = null;
		this.criteriaType = null;
		this.id = null;
		this.pattern = null;
	}

	/**
	 * Creates a fresh instance bound to sm and takes its id from oid, which must be a LongId or
	 * the cast fails.
	 */
	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, java.lang.Object oid,
			boolean clear) {
		rs.zendenix.icmynet.model.netflow.structure.PatternCriteria result = new rs.zendenix.icmynet.model.netflow.structure.PatternCriteria();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public org.apache.openjpa.enhance.PersistenceCapable pcNewInstance(org.apache.openjpa.enhance.StateManager sm, boolean clear) {
		rs.zendenix.icmynet.model.netflow.structure.PatternCriteria result = new rs.zendenix.icmynet.model.netflow.structure.PatternCriteria();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 4 + PatternCriteria.pcInheritedFieldCount;
	}

	/**
	 * Asks the state manager for the value at an absolute index and stores it in the field; index
	 * minus pcInheritedFieldCount picks the field, e.g. index 2 loads id, and anything below 0 or
	 * above 3 throws IllegalArgumentException.
	 */
	public void pcReplaceField(int index) {
		int field = index - PatternCriteria.pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case 0:
			this.criteria = this.pcStateManager.replaceStringField(this, index);
			return;
		case 1:
			this.criteriaType = (rs.zendenix.icmynet.model.netflow.structure.PatternCriteriaType) this.pcStateManager.replaceObjectField(this,
					index);
			return;
		case 2:
			this.id = (java.lang.Long) this.pcStateManager.replaceObjectField(this, index);
			return;
		case 3:
			this.pattern = (rs.zendenix.icmynet.model.netflow.structure.Pattern) this.pcStateManager.replaceObjectField(this, index);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			this.pcReplaceField(indices[i]);
		}
	}

	/**
	 * Hands the raw field value at an index to the state manager without the accessingField
	 * notification the getters send; indices map as in pcReplaceField.
	 */
	public void pcProvideField(int index) {
		int field = index - PatternCriteria.pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case 0:
			this.pcStateManager.providedStringField(this, index, this.criteria);
			return;
		case 1:
			this.pcStateManager.providedObjectField(this, index, this.criteriaType);
			return;
		case 2:
			this.pcStateManager.providedObjectField(this, index, this.id);
			return;
		case 3:
			this.pcStateManager.providedObjectField(this, index, this.pattern);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] indices) {
		for (int i = 0; i < indices.length; i++) {
			this.pcProvideField(indices[i]);
		}
	}

	protected void pcCopyField(rs.zendenix.icmynet.model.netflow.structure.PatternCriteria obj, int index) {
		int field = index - PatternCriteria.pcInheritedFieldCount;
		if (field < 0) {
			throw new IllegalArgumentException();
		}
		switch (field) {
		case 0:
			this.criteria = obj.criteria;
			return;
		case 1:
			this.criteriaType = obj.criteriaType;
			return;
		case 2:
			this.id = obj.id;
			return;
		case 3:
			this.pattern = obj.pattern;
			return;
		}
		throw new IllegalArgumentException();
	}

	/**
	 * Both instances must share the same non-null state manager: a different one gives
	 * IllegalArgumentException, none at all IllegalStateException, and a non-PatternCriteria
	 * argument a ClassCastException.
	 */
	public void pcCopyFields(java.lang.Object other, int[] indices) {
		rs.zendenix.icmynet.model.netflow.structure.PatternCriteria objCopy = (rs.zendenix.icmynet.model.netflow.structure.PatternCriteria) other;
		if (objCopy.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int i = 0; i < indices.length; i++) {
			this.pcCopyField(objCopy, indices[i]);
		}
	}

	/**
	 * When the instance is unmanaged, this and the status queries below return null or false
	 * rather than throwing.
	 */
	public java.lang.Object pcGetGenericContext() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getGenericContext();
	}

	public java.lang.Object pcFetchObjectId() {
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
		org.apache.openjpa.enhance.StateManager sm = this.pcStateManager;
		org.apache.openjpa.enhance.RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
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

	public void pcDirty(java.lang.String fieldName) {
		if (this.pcStateManager == null) {
			return;
		}
		this.pcStateManager.dirty(fieldName);
	}

	public org.apache.openjpa.enhance.StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public java.lang.Object pcGetVersion() {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getVersion();
	}

	/**
	 * An attached state manager decides its own successor and its return value is stored; sm is
	 * installed as given only when none is attached yet.
	 */
	public void pcReplaceStateManager(org.apache.openjpa.enhance.StateManager sm) throws java.lang.SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
			return;
		}
		this.pcStateManager = sm;
	}

	public void pcCopyKeyFieldsToObjectId(org.apache.openjpa.enhance.FieldSupplier fs, java.lang.Object oid) {
		throw new org.apache.openjpa.util.InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(java.lang.Object oid) {
		throw new org.apache.openjpa.util.InternalException();
	}

	/**
	 * Unpacks a LongId and passes its value to the consumer as the id field (index 2); any other
	 * id type fails the cast.
	 */
	public void pcCopyKeyFieldsFromObjectId(org.apache.openjpa.enhance.FieldConsumer fc, java.lang.Object oid) {
		org.apache.openjpa.util.LongId o = (org.apache.openjpa.util.LongId) oid;
		fc.storeObjectField(2 + PatternCriteria.pcInheritedFieldCount, Long.valueOf(o.getId()));
	}

	public void pcCopyKeyFieldsFromObjectId(java.lang.Object oid) {
		org.apache.openjpa.util.LongId o = (org.apache.openjpa.util.LongId) oid;
		this.id = Long.valueOf(o.getId());
	}

	public java.lang.Object pcNewObjectIdInstance(java.lang.Object oid) {
		return new org.apache.openjpa.util.LongId(class$("rs.zendenix.icmynet.model.netflow.structure.PatternCriteria"),
				(java.lang.String) oid);
	}

	@Override
	public java.lang.Object pcNewObjectIdInstance() {
		return new org.apache.openjpa.util.LongId(class$("rs.zendenix.icmynet.model.netflow.structure.PatternCriteria"), this.id);
	}

	/**
	 * Shared by all four getters: unmanaged instances get the field directly; managed ones first
	 * report the field index through accessingField, giving the state manager a chance to load it,
	 * then return the field.
	 */
	private static final java.lang.String pcGetcriteria(rs.zendenix.icmynet.model.netflow.structure.PatternCriteria inst) {
		if (inst.pcStateManager == null) {
			return inst.criteria;
		}
		int field = PatternCriteria.pcInheritedFieldCount + 0;
		inst.pcStateManager.accessingField(field);
		return inst.criteria;
	}

	/**
	 * Shared by all four setters: unmanaged instances are assigned directly; managed ones pass the
	 * old and new values to the state manager and do not write the field here.
	 */
	private static final void pcSetcriteria(rs.zendenix.icmynet.model.netflow.structure.PatternCriteria inst, java.lang.String val) {
		if (inst.pcStateManager == null) {
			inst.criteria = val;
			return;
		}
		inst.pcStateManager.settingStringField(inst, PatternCriteria.pcInheritedFieldCount + 0, inst.criteria, val, 0);
	}

	private static final rs.zendenix.icmynet.model.netflow.structure.PatternCriteriaType pcGetcriteriaType(
			rs.zendenix.icmynet.model.netflow.structure.PatternCriteria inst) {
		if (inst.pcStateManager == null) {
			return inst.criteriaType;
		}
		int field = PatternCriteria.pcInheritedFieldCount + 1;
		inst.pcStateManager.accessingField(field);
		return inst.criteriaType;
	}

	private static final void pcSetcriteriaType(rs.zendenix.icmynet.model.netflow.structure.PatternCriteria inst,
			rs.zendenix.icmynet.model.netflow.structure.PatternCriteriaType val) {
		if (inst.pcStateManager == null) {
			inst.criteriaType = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, PatternCriteria.pcInheritedFieldCount + 1, inst.criteriaType, val, 0);
	}

	private static final java.lang.Long pcGetid(rs.zendenix.icmynet.model.netflow.structure.PatternCriteria inst) {
		if (inst.pcStateManager == null) {
			return inst.id;
		}
		int field = PatternCriteria.pcInheritedFieldCount + 2;
		inst.pcStateManager.accessingField(field);
		return inst.id;
	}

	private static final void pcSetid(rs.zendenix.icmynet.model.netflow.structure.PatternCriteria inst, java.lang.Long val) {
		if (inst.pcStateManager == null) {
			inst.id = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, PatternCriteria.pcInheritedFieldCount + 2, inst.id, val, 0);
	}

	private static final rs.zendenix.icmynet.model.netflow.structure.Pattern pcGetpattern(
			rs.zendenix.icmynet.model.netflow.structure.PatternCriteria inst) {
		if (inst.pcStateManager == null) {
			return inst.pattern;
		}
		int field = PatternCriteria.pcInheritedFieldCount + 3;
		inst.pcStateManager.accessingField(field);
		return inst.pattern;
	}

	private static final void pcSetpattern(rs.zendenix.icmynet.model.netflow.structure.PatternCriteria inst,
			rs.zendenix.icmynet.model.netflow.structure.Pattern val) {
		if (inst.pcStateManager == null) {
			inst.pattern = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, PatternCriteria.pcInheritedFieldCount + 3, inst.pattern, val, 0);
	}

	/**
	 * Managed instances take the state manager's answer. Unmanaged ones report TRUE when they
	 * carry detached state other than DESERIALIZED or have an id, otherwise null for unknown; e.g.
	 * a new instance after setId(5L) reports TRUE, one with no id reports null.
	 */
	public java.lang.Boolean pcIsDetached() {
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		if (this.pcGetDetachedState() != null && this.pcGetDetachedState() != org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		if (this.id != null) {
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

	public java.lang.Object pcGetDetachedState() {
		return this.pcDetachedState;
	}

	public void pcSetDetachedState(java.lang.Object state) {
		this.pcDetachedState = state;
	}

	// Resolves a class by name for the persistence metadata
	static java.lang.Class class$(java.lang.String name) {
		try {
			return java.lang.Class.forName(name);
		} catch (java.lang.ClassNotFoundException e) {
			// Turns the checked lookup failure into an Error, so class$ can be called from static
			// field initializers without a try block.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	private transient java.lang.Object pcDetachedState;
	/**
	 * Asks pcSerializing before writing and, if the state manager reported serialization, clears
	 * the detached state afterwards.
	 */
	private void writeObject(java.io.ObjectOutputStream os) throws java.io.IOException {
		boolean ser = this.pcSerializing();
		os.defaultWriteObject();
		if (ser) {
			this.pcSetDetachedState(null);
		}
	}
	/**
	 * Marks the copy as DESERIALIZED before the fields are read; pcIsDetached then reports TRUE
	 * only if the id came back non-null, and null otherwise.
	 */
	private void readObject(java.io.ObjectInputStream is) throws java.io.IOException, java.lang.ClassNotFoundException {
		this.pcSetDetachedState(org.apache.openjpa.enhance.PersistenceCapable.DESERIALIZED);
		is.defaultReadObject();
	}
}
