/*
 * JPA entity for a named report that owns an ordered list of ReportSection children and implements
 * OpenJPA's PersistenceCapable contract itself. Each public accessor goes through a static
 * pcGet/pcSet helper: when a StateManager is attached, the helper tells it about the read or write
 * so it can load lazily and track dirtiness, and otherwise it touches the field directly. A static
 * block registers the field metadata arrays with PCRegistry when the class loads, and the
 * pcReplace/pcProvide methods let the state manager move values in and out by field index. The
 * section-editing methods keep each section's state and back-reference, equals compares the name
 * and the sections in order, and the serialization hooks maintain the detached-state marker.
 */
package rs.zendenix.icmynet.model.report;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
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

/**
 * findByIdWithSections uses a LEFT JOIN without FETCH, so a report with no sections still matches
 * and the join does not by itself load the list.
 */
@Entity
@Table(schema = "report", name = "report")
@NamedQueries(value = {
		@NamedQuery(name = "REPORT.findAll", query = "SELECT r FROM Report r ORDER BY r.name ASC"),
		@NamedQuery(name = "REPORT.findByIdWithSections", 
		query = "SELECT r FROM Report r LEFT JOIN r.sections s WHERE r.id = :id") })
public class Report implements Serializable, CoreEntity, PersistenceCapable {

	private static final long serialVersionUID = 1L;

	// With IDENTITY the database assigns the key on insert, so id stays null on a new report until
	// it is flushed.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String name;

	// mappedBy means ReportSection.report holds the link, so a section saves against this report
	// only if its report is set, as addSection does. orphanRemoval deletes persisted sections
	// dropped from this list. The list loads sorted by the section's order property.
	@OrderBy("order ASC")
	@OneToMany(targetEntity = ReportSection.class, 
			cascade = { CascadeType.PERSIST, CascadeType.MERGE, }, 
	mappedBy = "report", orphanRemoval = true)
	private List<ReportSection> sections = new ArrayList<ReportSection>();

	/**
	 * Constructor.
	 */
	public Report() {
		// Starting with a non-null name lets equals call getName().equals on a freshly built
		// report.
		this.name = "";
		this.sections = new ArrayList<ReportSection>();
	}

	/**
	 * Getter.
	 * 
	 * @return sections
	 */
	public List<ReportSection> getSections() {
		// Returns the live list, not a copy, so changes made through it act directly on this
		// entity's sections.
		return pcGetsections(this);
	}

	/**
	 * Clears sections.
	 */
	public void clearSections() {
		// Under orphanRemoval, persisted sections cleared here are deleted when the change is
		// flushed.
		pcGetsections(this).clear();
	}

	/**
	 * Getter.
	 * 
	 * @return id
	 */
	@Override
	public Long getId() {
		return pcGetid(this);
	}

	/**
	 * Setter.
	 * 
	 * @param id
	 */
	@Override
	public void setId(Long id) {
		pcSetid(this, id);
	}

	/**
	 * Getter.
	 * 
	 * @return name
	 */
	public String getName() {
		return pcGetname(this);
	}

	/**
	 * Setter.
	 * 
	 * @param name
	 */
	public void setName(String name) {
		pcSetname(this, name);
	}

	/**
	 * Getter. Retrieve section with given order.
	 * 
	 * @param order
	 * @return section
	 */
	public ReportSection getSection(int order) {
		// order is a list index, not the section's order value; the two agree only while the list
		// stays sorted as loaded. An index outside the list throws IndexOutOfBoundsException.
		return (ReportSection) pcGetsections(this).get(order);
	}

	/**
	 * Add section.
	 * 
	 * @param section
	 */
	public void addSection(ReportSection section) {
		// The state and back-reference are set before appending; there is no duplicate check, so
		// adding the same section twice lists it twice.
		section.setState(ListItemState.ATTACHED);
		section.setReport(this);
		pcGetsections(this).add(section);
	}

	/**
	 * Remove section.
	 * 
	 * @param section
	 * @return boolean
	 */
	@SuppressWarnings("UnusedDeclaration")
	public boolean removeSection(ReportSection section) {
		// Matches using ReportSection.equals, removes only the first match, and leaves the
		// section's report reference unchanged.
		return pcGetsections(this).remove(section);
	}

	/**
	 * Remove section.
	 * 
	 * @param order
	 * @return section
	 */
	@SuppressWarnings("UnusedDeclaration")
	public ReportSection removeSection(int order) {
		// An int argument selects List.remove(int), removal by position; passing an Integer object
		// would select the by-object overload above instead.
		return (ReportSection) pcGetsections(this).remove(order);
	}

	/**
	 * Getter.
	 * 
	 * @param section
	 * @return index
	 */
	@SuppressWarnings("UnusedDeclaration")
	public int indexOfSection(ReportSection section) {
		// Returns -1 when no section is equal to the argument.
		return pcGetsections(this).indexOf(section);
	}

	/**
	 * Resets sections.
	 */
	public void resetSections() {
		pcGetsections(this).clear();
	}

	/**
	 * Gets clone of current object (with deep copy of sections).
	 * 
	 * @return Report
	 */
	@Override
	public Report clone() {
		// The copy is built with the constructor, so it has no state manager and is unmanaged even
		// when this report is managed.
		Report clone = new Report();

		clone.setId(this.getId());
		clone.setName(this.getName());

		for (ReportSection s : this.getSections()) {
			// Cloned sections go straight into the list rather than through addSection, so their
			// state and report link stay as ReportSection.clone leaves them.
			clone.getSections().add(s.clone());
		}

		return clone;
	}

	/**
	 * Puts section into sections array. A persisted section replaces the
	 * section with the same id, an attached section replaces obj; any other
	 * section is added.
	 * 
	 * @param obj
	 *            compare object
	 * @param section
	 *            input section
	 * @return this
	 */
	public Report putSectionByRef(ReportSection obj, ReportSection section) {
		// Example: sections [A id 5, B id 7] and a PERSISTED section with id 7 replace B at index
		// 1. An ATTACHED section replaces whichever element is the very object obj. If nothing
		// matches, the list is left unchanged and nothing is added. NEW_INSTANCE or a null state
		// falls through to addSection. Objects.equals treats two null ids as equal, so a PERSISTED
		// section with a null id matches the first section whose id is null.
		if (section.getState() == ListItemState.PERSISTED || section.getState() == ListItemState.ATTACHED) {
			for (int i = 0; i < this.getSections().size(); i++) {
				if ((section.getState() == ListItemState.PERSISTED
						&& Objects.equals(this.getSection(i).getId(), section.getId()))
						|| (section.getState() == ListItemState.ATTACHED && this.getSections().get(i) == obj)) {

					// set keeps the replaced element's position, so order is preserved, but it
					// does not call setReport or change the section's state.
					this.getSections().set(i, section);
					// Only the first matching position is replaced.
					break;
				}
			}
		} else {
			this.addSection(section);
		}

		return this;
	}

	/**
	 * Gets deep comparison Report object (name, sections).
	 * 
	 * @param obj
	 *            compare object
	 * @return is equal
	 */
	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false before any getter runs.
		if (!(obj instanceof Report)) {
			return false;
		}
		final Report other = (Report) obj;

		// id is not compared, so two reports with different ids but the same name and equal
		// sections are equal.
		boolean basicEq = this.getName().equals(other.getName())
				&& this.getSections().size() == other.getSections().size();

		int i = 0;
		// The comparison is order-sensitive and stops at the first unequal pair: [X, Y] does not
		// equal [Y, X].
		while (basicEq && i < this.getSections().size()) {
			basicEq = this.getSection(i).equals(other.getSection(i));
			i++;
		}

		return basicEq;
	}

	/**
	 * Enhancement metadata of the persistent fields.
	 */
	private static int pcInheritedFieldCount = 0;
	// The three metadata arrays are index-aligned (0 id, 1 name, 2 sections). With
	// pcInheritedFieldCount at 0, these indexes are also the absolute field numbers used by the
	// switches and the pcGet/pcSet helpers.
	@SuppressWarnings("rawtypes")
	private static String[] pcFieldNames = new String[] { "id", "name", "sections" };
	@SuppressWarnings("rawtypes")
	private static Class[] pcFieldTypes = new Class[] { java.lang.Long.class, java.lang.String.class,
			java.util.List.class };
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 5 };

	// Transient, and null while the report is not managed; every pc method below checks for null
	// and falls back to a default or to direct field access.
	protected transient StateManager pcStateManager;

	// These class references are filled lazily by the ternaries that call pcClassForName, so each
	// lookup runs once.
	static java.lang.Class cachedLongClass;
	static java.lang.Class cachedStringClass;
	static java.lang.Class cachedListClass;
	static java.lang.Class cachedReportClass;

	// Nothing in this class assigns it, so it reaches PCRegistry.register as null.
	private static Class pcPCSuperclass;

	/**
	 * Registers the class with the OpenJPA registry.
	 */
	static {
		// Static initializers run in source order, so the metadata arrays above are already built
		// when this registration runs; it also passes a fresh Report on which pcNewInstance can
		// later be called.
		PCRegistry.register(
				cachedReportClass != null ? cachedReportClass
						: (cachedReportClass = Report.pcClassForName("rs.zendenix.icmynet.model.report.Report")),
				pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Report", new Report());
	}

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	// Wraps the checked ClassNotFoundException in an Error so the lookup can sit inside field
	// initializers and expressions.
	static Class pcClassForName(final String cls) {
		try {
			return Class.forName(cls);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// Nulls even name and sections, so a cleared instance holds only what the state manager then
	// loads into it.
	protected void pcClearFields() {
		this.id = null;
		this.name = null;
		this.sections = null;
	}

	// The state manager is attached before the key is copied, and oid must be a LongId or the cast
	// throws ClassCastException.
	public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
		Report result = new Report();
		if (clear)
			result.pcClearFields();
		result.pcStateManager = sm;
		result.pcCopyKeyFieldsFromObjectId(oid);
		return result;
	}

	public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
		Report result = new Report();
		if (clear)
			result.pcClearFields();
		result.pcStateManager = sm;
		return result;
	}

	protected static int pcGetManagedFieldCount() {
		return 3;
	}

	// The state manager pushes a value into one field. Example: field 1 gives index 1 and stores
	// name via replaceStringField. A negative or unknown index throws IllegalArgumentException.
	public void pcReplaceField(int field) {
		int index = field - pcInheritedFieldCount;
		if (index < 0)
			throw new IllegalArgumentException();
		switch (index) {
		case 0:
			this.id = (java.lang.Long) this.pcStateManager.replaceObjectField(this, field);
			return;
		case 1:
			this.name = this.pcStateManager.replaceStringField(this, field);
			return;
		case 2:
			this.sections = (java.util.List) this.pcStateManager.replaceObjectField(this, field);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] indexes) {
		for (int i = 0; i < indexes.length; i++)
			this.pcReplaceField(indexes[i]);
	}

	// The reverse of pcReplaceField: hands the current value of one field to the state manager.
	public void pcProvideField(int field) {
		int index = field - pcInheritedFieldCount;
		if (index < 0)
			throw new IllegalArgumentException();
		switch (index) {
		case 0:
			this.pcStateManager.providedObjectField(this, field, this.id);
			return;
		case 1:
			this.pcStateManager.providedStringField(this, field, this.name);
			return;
		case 2:
			this.pcStateManager.providedObjectField(this, field, this.sections);
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcProvideFields(int[] indexes) {
		for (int i = 0; i < indexes.length; i++)
			this.pcProvideField(indexes[i]);
	}

	// Copies the sections reference itself, so both instances then share one list.
	protected void pcCopyField(Report from, int field) {
		field -= pcInheritedFieldCount;
		if (field < 0)
			throw new IllegalArgumentException();
		switch (field) {
		case 0:
			this.id = from.id;
			return;
		case 1:
			this.name = from.name;
			return;
		case 2:
			this.sections = from.sections;
			return;
		}
		throw new IllegalArgumentException();
	}

	// Both instances must share the same state manager, and it must be non-null; the mismatch
	// check runs first.
	public void pcCopyFields(Object fromObject, int[] fields) {
		Report other = (Report) fromObject;
		if (other.pcStateManager != this.pcStateManager)
			throw new IllegalArgumentException();
		if (this.pcStateManager == null)
			throw new IllegalStateException();
		for (int i = 0; i < fields.length; i++)
			this.pcCopyField(other, fields[i]);
	}

	public Object pcGetGenericContext() {
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.getGenericContext();
	}

	public Object pcFetchObjectId() {
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.fetchObjectId();
	}

	public boolean pcIsDeleted() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isDeleted();
	}

	// RedefinitionHelper.dirtyCheck runs before the state manager is asked, so the answer reflects
	// the current field values.
	public boolean pcIsDirty() {
		if (this.pcStateManager == null)
			return false;
		StateManager sm = this.pcStateManager;
		RedefinitionHelper.dirtyCheck(sm);
		return sm.isDirty();
	}

	public boolean pcIsNew() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isNew();
	}

	public boolean pcIsPersistent() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isPersistent();
	}

	public boolean pcIsTransactional() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.isTransactional();
	}

	public boolean pcSerializing() {
		if (this.pcStateManager == null)
			return false;
		return this.pcStateManager.serializing();
	}

	public void pcDirty(String fieldName) {
		if (this.pcStateManager == null)
			return;
		this.pcStateManager.dirty(fieldName);
	}

	public StateManager pcGetStateManager() {
		return this.pcStateManager;
	}

	public Object pcGetVersion() {
		if (this.pcStateManager == null)
			return null;
		return this.pcStateManager.getVersion();
	}

	// When one is already attached, the current state manager decides what replaces it.
	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		if (this.pcStateManager != null)
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
		else
			this.pcStateManager = sm;
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier fs, Object obj) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object obj) {
		throw new InternalException();
	}

	// The key goes to the consumer as field 0, rebuilt as a Long from the LongId.
	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fc, Object obj) {
		LongId o = (LongId) obj;
		fc.storeObjectField(0 + pcInheritedFieldCount, new Long(o.getId()));
	}

	// Writes id directly, without telling any state manager.
	public void pcCopyKeyFieldsFromObjectId(Object obj) {
		LongId o = (LongId) obj;
		this.id = new Long(o.getId());
	}

	/**
	 * 
	 * @return new ObjectId of the least-derived PersistenceCapable superclass
	 */
	public Object pcNewObjectIdInstance(Object oid) {
		// oid must be a String or the cast throws ClassCastException.
		return new LongId(
				cachedReportClass != null ? cachedReportClass
						: (cachedReportClass = Report.pcClassForName("rs.zendenix.icmynet.model.report.Report")),
				(String) oid);
	}

	/**
	 * 
	 * @return new ObjectId of the least-derived PersistenceCapable superclass
	 */
	public Object pcNewObjectIdInstance() {
		// Uses the current id, which is still null for a report that has not been inserted.
		return new LongId(
				cachedReportClass != null ? cachedReportClass
						: (cachedReportClass = Report.pcClassForName("rs.zendenix.icmynet.model.report.Report")),
				this.id);
	}

	// accessingField lets the state manager load the field before it is read.
	private static final java.lang.Long pcGetid(Report inst) {
		if (inst.pcStateManager == null)
			return inst.id;
		int field = 0 + pcInheritedFieldCount;
		inst.pcStateManager.accessingField(field);
		return inst.id;
	}

	// When managed, the field is not assigned here; the state manager gets the old and new values
	// and writes the field back through pcReplaceField.
	private static final void pcSetid(Report inst, java.lang.Long val) {
		if (inst.pcStateManager == null) {
			inst.id = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 0 + pcInheritedFieldCount, inst.id,
				val, 0);
	}

	private static final java.lang.String pcGetname(Report inst) {
		if (inst.pcStateManager == null)
			return inst.name;
		int field = 1 + pcInheritedFieldCount;
		inst.pcStateManager.accessingField(field);
		return inst.name;
	}

	private static final void pcSetname(Report inst, java.lang.String val) {
		if (inst.pcStateManager == null) {
			inst.name = val;
			return;
		}
		inst.pcStateManager.settingStringField(inst, 1 + pcInheritedFieldCount, inst.name,
				val, 0);
	}

	private static final java.util.List pcGetsections(Report inst) {
		if (inst.pcStateManager == null)
			return (java.util.List) inst.sections;
		int field = 2 + pcInheritedFieldCount;
		inst.pcStateManager.accessingField(field);
		return (java.util.List) inst.sections;
	}

	private static final void pcSetsections(Report inst, java.util.List val) {
		if (inst.pcStateManager == null) {
			inst.sections = val;
			return;
		}
		inst.pcStateManager.settingObjectField(inst, 2 + pcInheritedFieldCount, (java.util.List) inst.sections,
				val, 0);
	}

	/**
	 * Provides a hint as to what the detached state of this instance is.
	 * 
	 * @return Boolean.TRUE if detached, Boolean.FALSE if not detached, or null
	 *         if the detached state could not be determined.
	 */
	public Boolean pcIsDetached() {
		// Example: an unmanaged report with no detached state and id 5 reports TRUE, while the
		// same report with a null id reports null (unknown). After deserialization the
		// DESERIALIZED marker is skipped, so the answer depends on id.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached())
				return Boolean.TRUE;
			else
				return Boolean.FALSE;
		}
		if ((this.pcGetDetachedState() != null) && (this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED))
			return Boolean.TRUE;
		if (this.id != null)
			return Boolean.TRUE;
		else if (this.pcisDetachedStateDefinitive())
			if (this.pcGetDetachedState() != null)
				return null;
			else
				return Boolean.FALSE;
		return null;
	}

	private boolean pcisDetachedStateDefinitive() {
		return false;
	}

	/**
	 * Returns the detached state.
	 * 
	 * @return the detached state or null, if none exists.
	 */
	public Object pcGetDetachedState() {
		return pcDetachedState;
	}

	/**
	 * Sets the detached state.
	 * 
	 * @param state
	 *            the detached state.
	 */
	public void pcSetDetachedState(Object state) {
		this.pcDetachedState = state;
	}

	// Transient, so defaultWriteObject never writes it; readObject sets it again.
	private transient Object pcDetachedState;

	// The following two methods allow this class to interact properly with java
	// serialization.
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Whether the state manager is serializing is read before writing, and only in that case
		// is the detached state cleared afterwards.
		boolean updateDS = pcSerializing();
		out.defaultWriteObject();
		if (updateDS) {
			pcSetDetachedState(null);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The DESERIALIZED marker is set before the fields are read, so pcIsDetached falls through
		// to the id check for a deserialized copy.
		pcSetDetachedState(DESERIALIZED);
		in.defaultReadObject();
	}
}
