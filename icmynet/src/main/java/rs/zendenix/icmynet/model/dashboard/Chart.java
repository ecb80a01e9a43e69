/*
 * Maps one chart row of the dashboard schema to an object and implements OpenJPA's
 * PersistenceCapable contract by hand, so that a StateManager can track it. Each of the 15
 * persistent fields has a fixed index: its position in pcFieldNames, which lists the names
 * alphabetically. The public getters and setters pass through private static pcGet/pcSet helpers.
 * While no state manager is attached, these helpers touch the field directly; once one is
 * attached, they report each read and hand each write to the manager. The state manager uses
 * pcReplaceField and pcProvideField to push and pull values by index. The static block registers
 * the name, type and flag tables with PCRegistry when the class initializes.
 */
package rs.zendenix.icmynet.model.dashboard;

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
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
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

/**
 * The persistent class for the chart database table.
 * 
 */
@Entity
@Table(schema = "dashboard", name = "chart")
@NamedQueries({ @NamedQuery(name = "Chart.findAll", query = "SELECT c FROM Chart c") })
public class Chart implements Serializable, CoreEntity, PersistenceCapable {
	private static final long serialVersionUID = 1L;

	// Managed index 3. With IDENTITY the database assigns the value on insert, so a new, unsaved
	// chart normally holds null here.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	// Managed index 0: the owning dashboard, joined through the id_dashboard column.
	@ManyToOne
	@JoinColumn(name = "id_dashboard")
	private Dashboard dashboard;

	@Column
	private String title;

	@Column(name = "node_type")
	private String nodeType;

	@Column(name = "node_first_id")
	private String nodeFirstId;

	@Column(name = "node_second_id")
	private String nodeSecondId;

	@Column(name = "traffic_type")
	private String trafficType;

	@Column(name = "patterns_tab")
	private String patternsTab;

	@Column
	private String view;

	@Column
	private String unit;

	@Column
	private String measure;

	@Column(name = "graph_type")
	private String graphType;

	// Primitive booleans (stepped is index 10, legend is index 4) reset to false in pcClearFields
	// rather than to null.
	@Column
	private boolean stepped;

	@Column
	private boolean legend;

	@Column(name = "data_grid")
	private String dataGrid;

	// transient

	@Transient
	private String tagName;

	// Goes through pcGetid rather than reading the field, so an attached state manager is told of
	// the access before the value is returned. Every persistent getter below follows the same
	// pattern.
	@Override
	public Long getId() {
		return this.pcGetid(this);
	}

	@Override
	public void setId(Long id) {
		// Does not assign the field itself once a state manager is attached; the manager receives
		// the old and new id and does the storing. Every persistent setter below follows the same
		// pattern.
		this.pcSetid(this, id);
	}

	public String getPatternsTab() {
		return this.pcGetpatternsTab(this);
	}

	public void setPatternsTab(String patternsTab) {
		this.pcSetpatternsTab(this, patternsTab);
	}

	public Dashboard getDashboard() {
		return this.pcGetdashboard(this);
	}

	public void setDashboard(Dashboard dashboard) {
		this.pcSetdashboard(this, dashboard);
	}

	public String getTitle() {
		return this.pcGettitle(this);
	}

	public void setTitle(String title) {
		this.pcSettitle(this, title);
	}

	public String getNodeType() {
		return this.pcGetnodeType(this);
	}

	public void setNodeType(String nodeType) {
		this.pcSetnodeType(this, nodeType);
	}

	public String getNodeFirstId() {
		return this.pcGetnodeFirstId(this);
	}

	public void setNodeFirstId(String nodeFirstId) {
		this.pcSetnodeFirstId(this, nodeFirstId);
	}

	public String getNodeSecondId() {
		return this.pcGetnodeSecondId(this);
	}

	public void setNodeSecondId(String nodeSecondId) {
		this.pcSetnodeSecondId(this, nodeSecondId);
	}

	public String getTrafficType() {
		return this.pcGettrafficType(this);
	}

	public void setTrafficType(String trafficType) {
		this.pcSettrafficType(this, trafficType);
	}

	public String getView() {
		return this.pcGetview(this);
	}

	public void setView(String view) {
		this.pcSetview(this, view);
	}

	public String getUnit() {
		return this.pcGetunit(this);
	}

	public void setUnit(String unit) {
		this.pcSetunit(this, unit);
	}

	public String getMeasure() {
		return this.pcGetmeasure(this);
	}

	public void setMeasure(String measure) {
		this.pcSetmeasure(this, measure);
	}

	public String getGraphType() {
		return this.pcGetgraphType(this);
	}

	public void setGraphType(String graphType) {
		this.pcSetgraphType(this, graphType);
	}

	public boolean isStepped() {
		return this.pcGetstepped(this);
	}

	public void setStepped(boolean stepped) {
		this.pcSetstepped(this, stepped);
	}

	public boolean isLegend() {
		return this.pcGetlegend(this);
	}

	public void setLegend(boolean legend) {
		this.pcSetlegend(this, legend);
	}

	public String getDataGrid() {
		return this.pcGetdataGrid(this);
	}

	public void setDataGrid(String dataGrid) {
		this.pcSetdataGrid(this, dataGrid);
	}

	// transient

	public String getTagName() {
		// The tag name is read and written directly and is never reported to a state manager.
		// pcClearFields, pcCopyField and the field tables all leave it out. It is not a Java
		// transient field, so defaultWriteObject still serializes it.
		return this.tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/* PC */

	@SuppressWarnings("rawtypes")
	public int pcGetEnhancementContractVersion() {
		// Returns a fixed constant that OpenJPA can read through the PersistenceCapable contract;
		// nothing in this class reads it.
		return 1674154;
	}

	@SuppressWarnings("rawtypes")
	static Class loadClass(String string) {
		try {
			// Resolves a class by name with Class.forName. The method is used to fill the cached
			// Class fields lazily.
			return Class.forName(string);
		} catch (ClassNotFoundException exc) {
			// Rethrows the failure as an unchecked Error, so the static field initializers and the
			// static block can call this without a throws clause.
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}

	// Resets all 15 managed fields to their Java defaults. The transient tagName and the
	// state-manager fields keep their values.
	protected void pcClearFields() {
		this.dashboard = null;
		this.dataGrid = null;
		this.graphType = null;
		this.id = null;
		this.legend = false;
		this.measure = null;
		this.nodeFirstId = null;
		this.nodeSecondId = null;
		this.nodeType = null;
		this.patternsTab = null;
		this.stepped = false;
		this.title = null;
		this.trafficType = null;
		this.unit = null;
		this.view = null;
	}

	public PersistenceCapable pcNewInstance(StateManager stateManager,
			Object val, boolean clear) {
		// Creates a fresh instance, optionally clears it, and attaches the given state manager. It
		// then copies the key from the object id, which must be a LongId, or the cast in
		// pcCopyKeyFieldsFromObjectId fails.
		Chart result = new Chart();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		result.pcCopyKeyFieldsFromObjectId(val);
		return (PersistenceCapable) result;
	}

	// Same as the overload above, except that no key is copied, so id stays at its cleared or
	// constructed value.
	public PersistenceCapable pcNewInstance(StateManager stateManager,
			boolean clear) {
		Chart result = new Chart();
		if (clear) {
			result.pcClearFields();
		}
		result.pcStateManager = stateManager;
		return (PersistenceCapable) result;
	}

	protected static int pcGetManagedFieldCount() {
		// Must match the length of pcFieldNames, pcFieldTypes and pcFieldFlags, and the number of
		// cases in each switch below.
		return 15;
	}

	public void pcReplaceField(int i) {
		// pcInheritedFieldCount is 0 because there is no persistent superclass, so the absolute
		// index passed in equals the local case number. For example, i = 11 selects title.
		int component = i - pcInheritedFieldCount;
		if (component < 0) {
			throw new IllegalArgumentException();
		}
		switch (component) {
		case 0:
			// Each case asks the state manager for the new value and assigns it raw, with no
			// tracking call, because the manager itself is the source of the change.
			this.dashboard = (Dashboard) this.pcStateManager.replaceObjectField(
					(PersistenceCapable) this, i);
			return;
		case 1:
			this.dataGrid = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 2:
			this.graphType = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 3:
			this.id = (Long)this.pcStateManager.replaceObjectField((PersistenceCapable)this, i);
			return;
		case 4:
			this.legend = this.pcStateManager.replaceBooleanField(
					(PersistenceCapable) this, i);
			return;
		case 5:
			this.measure = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 6:
			this.nodeFirstId = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 7:
			this.nodeSecondId = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 8:
			this.nodeType = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 9:
			this.patternsTab = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 10:
			this.stepped = this.pcStateManager.replaceBooleanField(
					(PersistenceCapable) this, i);
			return;
		case 11:
			this.title = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 12:
			this.trafficType = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 13:
			this.unit = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		case 14:
			this.view = this.pcStateManager.replaceStringField(
					(PersistenceCapable) this, i);
			return;
		}
		// Indices at or above 15 fall through the switch and are rejected here, just as negative
		// ones are rejected above.
		throw new IllegalArgumentException();
	}

	public void pcReplaceFields(int[] i) {
		// Applies the indices in array order. An empty array does nothing. If an index is invalid,
		// the exception comes after the earlier indices have already been replaced.
		for (int j = 0; j < i.length; ++j) {
			this.pcReplaceField(i[j]);
		}
	}

	public void pcProvideField(int i) {
		// Mirror of pcReplaceField: each case passes the current raw value to the state manager
		// instead of receiving one.
		int component = i - pcInheritedFieldCount;
		if (component < 0) {
			throw new IllegalArgumentException();
		}
		switch (component) {
		case 0:
			this.pcStateManager.providedObjectField((PersistenceCapable) this, i,
					this.dashboard);
			return;
		case 1:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.dataGrid);
			return;
		case 2:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.graphType);
			return;
		case 3:
			this.pcStateManager.providedObjectField((PersistenceCapable) this, i,
					this.id);
			return;
		case 4:
			this.pcStateManager.providedBooleanField((PersistenceCapable) this, i,
					this.legend);
			return;
		case 5:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.measure);
			return;
		case 6:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.nodeFirstId);
			return;
		case 7:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.nodeSecondId);
			return;
		case 8:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.nodeType);
			return;
		case 9:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.patternsTab);
			return;
		case 10:
			this.pcStateManager.providedBooleanField((PersistenceCapable) this, i,
					this.stepped);
			return;
		case 11:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.title);
			return;
		case 12:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.trafficType);
			return;
		case 13:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.unit);
			return;
		case 14:
			this.pcStateManager.providedStringField((PersistenceCapable) this, i,
					this.view);
			return;
		}
		throw new IllegalArgumentException();
	}

	// Provides the fields in array order. If one index is bad, the exception comes after the
	// earlier fields were already handed over.
	public void pcProvideFields(int[] i) {
		for (int j = 0; j < i.length; ++j) {
			this.pcProvideField(i[j]);
		}
	}

	// Copies one raw field from another chart without notifying any state manager. The indices
	// follow the same table as pcReplaceField.
	protected void pcCopyField(Chart chart, int i) {
		int component = i - pcInheritedFieldCount;
		if (component < 0) {
			throw new IllegalArgumentException();
		}
		switch (component) {
		case 0:
			this.dashboard = chart.dashboard;
			return;
		case 1:
			this.dataGrid = chart.dataGrid;
			return;
		case 2:
			this.graphType = chart.graphType;
			return;
		case 3:
			this.id = chart.id;
			return;
		case 4:
			this.legend = chart.legend;
			return;
		case 5:
			this.measure = chart.measure;
			return;
		case 6:
			this.nodeFirstId = chart.nodeFirstId;
			return;
		case 7:
			this.nodeSecondId = chart.nodeSecondId;
			return;
		case 8:
			this.nodeType = chart.nodeType;
			return;
		case 9:
			this.patternsTab = chart.patternsTab;
			return;
		case 10:
			this.stepped = chart.stepped;
			return;
		case 11:
			this.title = chart.title;
			return;
		case 12:
			this.trafficType = chart.trafficType;
			return;
		case 13:
			this.unit = chart.unit;
			return;
		case 14:
			this.view = chart.view;
			return;
		}
		throw new IllegalArgumentException();
	}

	public void pcCopyFields(Object client, int[] i) {
		// The cast rejects a client that is not a Chart. Both checks run before any field is
		// copied, so a failed call leaves this instance unchanged.
		Chart chart = (Chart) client;
		// Copying is only allowed between two instances that share the same state manager object.
		if (chart.pcStateManager != this.pcStateManager) {
			throw new IllegalArgumentException();
		}
		if (this.pcStateManager == null) {
			throw new IllegalStateException();
		}
		for (int j = 0; j < i.length; ++j) {
			this.pcCopyField(chart, i[j]);
		}
	}

	// This method and the status queries that follow all delegate to the state manager. With none
	// attached they return a neutral value: null, or false.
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
		StateManager stateManager = this.pcStateManager;
		// RedefinitionHelper runs a dirty check on the manager first, so the isDirty answer
		// reflects that check.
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

	// With no state manager, marking a field dirty is silently ignored.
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

	// If a manager is already attached, it decides the replacement: the value it returns becomes
	// the new manager. Only a detached instance takes sm directly.
	public void pcReplaceStateManager(StateManager sm) throws SecurityException {
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager(sm);
			return;
		}
		this.pcStateManager = sm;
	}

	public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier,
			Object oid) {
		// Both ToObjectId variants always throw; this class only supports building ids from its
		// fields through pcNewObjectIdInstance.
		throw new InternalException();
	}

	public void pcCopyKeyFieldsToObjectId(Object oid) {
		throw new InternalException();
	}

	public void pcCopyKeyFieldsFromObjectId(FieldConsumer fieldConsumer,
			Object oid) {
		LongId oIdLongId;
		// Expects a LongId; its long value is boxed and stored into managed index 3 (id) through
		// the consumer, not into this instance.
		oIdLongId = (LongId) oid;
		fieldConsumer.storeObjectField(3 + pcInheritedFieldCount,
				(Object) new Long(oIdLongId.getId()));
	}

	public void pcCopyKeyFieldsFromObjectId(Object oid) {
		LongId oIdLongId;
		oIdLongId = (LongId) oid;
		// Sets the field directly, without tracking. pcNewInstance relies on this to seed the key
		// of a new instance.
		this.id = new Long(oIdLongId.getId());
	}

	public Object pcNewObjectIdInstance(
			Object val) {
		// Builds a LongId for the Chart class from a String key; any other type of val fails the
		// cast. The Chart class reference is cached in chartClass on first use.
		return new LongId(
				((Chart.chartClass != null ? Chart.chartClass
						: (Chart.chartClass = loadClass("rs.zendenix.icmynet.model.dashboard.Chart")))),
				(String) val);
	}

	@Override
	public Object pcNewObjectIdInstance() {
		// Builds the id from the current raw id field, bypassing pcGetid, so no field access is
		// reported to the state manager.
		return new LongId(
				((Chart.chartClass != null ? Chart.chartClass
						: (Chart.chartClass = loadClass("rs.zendenix.icmynet.model.dashboard.Chart")))),
				this.id);
	}

	private static final Dashboard pcGetdashboard(Chart that) {
		if (that.pcStateManager == null) {
			return that.dashboard;
		}
		// Absolute index = inherited count (0) + local index, so dashboard is index 0. The same
		// sum appears in every helper below.
		int n = Chart.pcInheritedFieldCount + 0;
		that.pcStateManager.accessingField(n);
		return that.dashboard;
	}

	private static final void pcSetdashboard(Chart that, Dashboard t) {
		if (that.pcStateManager == null) {
			that.dashboard = t;
			return;
		}
		// The field stays untouched here; the manager is given both the current value and the new
		// one and is left to store it.
		that.pcStateManager.settingObjectField(
				(PersistenceCapable)that, 
				Chart.pcInheritedFieldCount + 0, 
				that.dashboard, 
				t, 
				0);
	}

	private static final String pcGetdataGrid(Chart that) {
		if (that.pcStateManager == null) {
			return that.dataGrid;
		}
		int n = Chart.pcInheritedFieldCount + 1;
		that.pcStateManager.accessingField(n);
		return that.dataGrid;
	}

	private static final void pcSetdataGrid(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.dataGrid = string;
			return;
		}
		that.pcStateManager.settingStringField((PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 1, that.dataGrid, string, 0);
	}

	private static final String pcGetgraphType(Chart that) {
		if (that.pcStateManager == null) {
			return that.graphType;
		}
		int n = Chart.pcInheritedFieldCount + 2;
		that.pcStateManager.accessingField(n);
		return that.graphType;
	}

	private static final void pcSetgraphType(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.graphType = string;
			return;
		}
		that.pcStateManager.settingStringField((PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 2, that.graphType, string, 0);
	}

	// pcGetid backs getId. For the key field the index works out to 0 + 3 = 3, matching case 3 of
	// the switches.
	private static final Long pcGetid(Chart that) {
		if (that.pcStateManager == null) {
			return that.id;
		}
		int n = Chart.pcInheritedFieldCount + 3;
		that.pcStateManager.accessingField(n);
		return that.id;
	}

	private static final void pcSetid(Chart that, Long t) {
		if (that.pcStateManager == null) {
			that.id = t;
			return;
		}
		that.pcStateManager.settingObjectField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 3, 
				that.id, 
				((Object) (t)), 
				0);
	}

	private static final boolean pcGetlegend(Chart that) {
		if (that.pcStateManager == null) {
			return that.legend;
		}
		int n = Chart.pcInheritedFieldCount + 4;
		that.pcStateManager.accessingField(n);
		return that.legend;
	}

	private static final void pcSetlegend(Chart that, boolean bl) {
		if (that.pcStateManager == null) {
			that.legend = bl;
			return;
		}
		that.pcStateManager.settingBooleanField((PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 4, that.legend, bl, 0);
	}

	private static final String pcGetmeasure(Chart that) {
		if (that.pcStateManager == null) {
			return that.measure;
		}
		int n = Chart.pcInheritedFieldCount + 5;
		that.pcStateManager.accessingField(n);
		return that.measure;
	}

	private static final void pcSetmeasure(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.measure = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 5, that.measure, string, 0);
	}

	private static final String pcGetnodeFirstId(Chart that) {
		if (that.pcStateManager == null) {
			return that.nodeFirstId;
		}
		int n = Chart.pcInheritedFieldCount + 6;
		that.pcStateManager.accessingField(n);
		return that.nodeFirstId;
	}

	private static final void pcSetnodeFirstId(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.nodeFirstId = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 6, that.nodeFirstId, string, 0);
	}

	private static final String pcGetnodeSecondId(Chart that) {
		if (that.pcStateManager == null) {
			return that.nodeSecondId;
		}
		int n = Chart.pcInheritedFieldCount + 7;
		that.pcStateManager.accessingField(n);
		return that.nodeSecondId;
	}

	private static final void pcSetnodeSecondId(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.nodeSecondId = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 7, that.nodeSecondId, string,
				0);
	}

	private static final String pcGetnodeType(Chart that) {
		if (that.pcStateManager == null) {
			return that.nodeType;
		}
		int n = Chart.pcInheritedFieldCount + 8;
		that.pcStateManager.accessingField(n);
		return that.nodeType;
	}

	private static final void pcSetnodeType(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.nodeType = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 8, that.nodeType, string, 0);
	}

	private static final String pcGetpatternsTab(Chart that) {
		if (that.pcStateManager == null) {
			return that.patternsTab;
		}
		int n = Chart.pcInheritedFieldCount + 9;
		that.pcStateManager.accessingField(n);
		return that.patternsTab;
	}

	private static final void pcSetpatternsTab(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.patternsTab = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 9, that.patternsTab, string,
				0);
	}

	private static final boolean pcGetstepped(Chart that) {
		if (that.pcStateManager == null) {
			return that.stepped;
		}
		int n = Chart.pcInheritedFieldCount + 10;
		that.pcStateManager.accessingField(n);
		return that.stepped;
	}

	private static final void pcSetstepped(Chart that, boolean bl) {
		if (that.pcStateManager == null) {
			that.stepped = bl;
			return;
		}
		that.pcStateManager.settingBooleanField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 10, that.stepped, bl, 0);
	}

	private static final String pcGettitle(Chart that) {
		if (that.pcStateManager == null) {
			return that.title;
		}
		int n = Chart.pcInheritedFieldCount + 11;
		that.pcStateManager.accessingField(n);
		return that.title;
	}

	private static final void pcSettitle(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.title = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 11, that.title, string, 0);
	}

	private static final String pcGettrafficType(Chart that) {
		if (that.pcStateManager == null) {
			return that.trafficType;
		}
		int n = Chart.pcInheritedFieldCount + 12;
		that.pcStateManager.accessingField(n);
		return that.trafficType;
	}

	private static final void pcSettrafficType(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.trafficType = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 12, that.trafficType, string,
				0);
	}

	private static final String pcGetunit(Chart that) {
		if (that.pcStateManager == null) {
			return that.unit;
		}
		int n = Chart.pcInheritedFieldCount + 13;
		that.pcStateManager.accessingField(n);
		return that.unit;
	}

	private static final void pcSetunit(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.unit = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 13, that.unit, string, 0);
	}

	private static final String pcGetview(Chart that) {
		if (that.pcStateManager == null) {
			return that.view;
		}
		int n = Chart.pcInheritedFieldCount + 14;
		that.pcStateManager.accessingField(n);
		return that.view;
	}

	private static final void pcSetview(Chart that, String string) {
		if (that.pcStateManager == null) {
			that.view = string;
			return;
		}
		that.pcStateManager.settingStringField(
				(PersistenceCapable) that,
				Chart.pcInheritedFieldCount + 14, that.view, string, 0);
	}

	public Boolean pcIsDetached() {
		// An attached manager answers the question itself. The checks below only run for an
		// unmanaged instance.
		if (this.pcStateManager != null) {
			if (this.pcStateManager.isDetached()) {
				return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
		// A detached-state object that was not set by readObject means the instance is detached.
		if (this.pcGetDetachedState() != null
				&& this.pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
			return Boolean.TRUE;
		}
		// An unmanaged chart that holds an id is treated as detached. For example, a new Chart
		// after setId(5L) returns TRUE, while a new Chart with no id falls through.
		if (this.id != null) {
			return Boolean.TRUE;
		}
		// pcisDetachedStateDefinitive always returns false, so an unmanaged chart with no id and
		// no detached state returns null, meaning the answer is unknown.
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

	public void pcSetDetachedState(Object detachedState) {
		this.pcDetachedState = detachedState;
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		// Asks the manager before writing, since the answer decides whether the detached state is
		// cleared once the default fields have been written.
		boolean serializing = this.pcSerializing();
		stream.defaultWriteObject();
		if (serializing) {
			this.pcSetDetachedState(null);
		}
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// Marks the instance DESERIALIZED before reading. The field is transient, so
		// defaultReadObject does not overwrite this marker, and pcIsDetached later skips it.
		this.pcSetDetachedState(PersistenceCapable.DESERIALIZED);
		stream.defaultReadObject();
	}

	// Zero because pcPCSuperclass is null. Each index computation adds this to a local field
	// number.
	private static int pcInheritedFieldCount = 0;

	// Alphabetical field order; a field's position here is its managed index in every switch and
	// helper above. Renaming or adding a persistent field changes the order for the switches, the
	// helpers, pcFieldTypes, pcFieldFlags and the count of 15 alike.
	private static String[] pcFieldNames = new String[] { "dashboard", "dataGrid",
			"graphType", "id", "legend", "measure", "nodeFirstId",
			"nodeSecondId", "nodeType", "patternsTab", "stepped", "title",
			"trafficType", "unit", "view" };

	// One declared type per entry of pcFieldNames, in the same order. Class references are loaded
	// lazily and cached in the static fields at the end of the class.
	private static Class[] pcFieldTypes = new Class[] {
			Chart.dashboardClass == null ? (Chart.dashboardClass = Chart
			.loadClass("rs.zendenix.icmynet.model.dashboard.Dashboard"))
			: Chart.dashboardClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.longClass == null ? (Chart.longClass = Chart
			.loadClass("java.lang.Long")) : Chart.longClass,
			Boolean.TYPE,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Boolean.TYPE,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass,
			Chart.stringClass == null ? (Chart.stringClass = Chart
			.loadClass("java.lang.String")) : Chart.stringClass, };

	// One flag byte per managed field, in pcFieldNames order; its length has to stay equal to the
	// field count.
	private static byte[] pcFieldFlags = new byte[] { 26, 26, 26, 26, 26, 26, 26,
			26, 26, 26, 26, 26, 26, 26, 26 };

	private static Class pcPCSuperclass = null;

	static {
		// Runs at class initialization, after the tables above are built, and hands them to
		// PCRegistry together with a sample instance.
		PCRegistry.register(
				Chart.chartClass == null ? (Chart.chartClass = Chart
				.loadClass("rs.zendenix.icmynet.model.dashboard.Chart"))
				: Chart.chartClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass,
				"Chart", new Chart());
	}

	// Null while the chart is unmanaged; every pcGet/pcSet helper and status method branches on
	// it. It is transient, so it is never serialized.
	protected transient StateManager pcStateManager;

	// cached class references used by the enhancement metadata
	static Class dashboardClass;
	// These cache fields have no initializers, so the values stored by the earlier static
	// initializers survive class initialization.
	static Class stringClass;
	static Class longClass;
	static Class chartClass;

	// Holds the detached-state marker. readObject sets it to DESERIALIZED, and writeObject clears
	// it when the manager reported it was serializing.
	private transient Object pcDetachedState;

}
