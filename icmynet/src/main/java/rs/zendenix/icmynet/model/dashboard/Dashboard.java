/*
 * Maps a dashboard row (name, description, ordering and its owned charts) in the dashboard schema
 * and implements OpenJPA's PersistenceCapable contract directly. The public getters and setters
 * route through private static pcGet/pcSet helpers, which touch the fields directly when no
 * StateManager is attached and otherwise report each read and write to it. Fields are addressed by
 * number, their index in pcFieldNames, and pcReplaceField, pcProvideField and pcCopyField
 * translate those numbers to fields. The static block registers the field metadata with PCRegistry
 * at class initialization, and custom serialization marks deserialized instances so pcIsDetached
 * can classify them.
 */
package rs.zendenix.icmynet.model.dashboard;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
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
@Table(schema="dashboard", name="dashboard")
public class Dashboard implements Serializable, CoreEntity, PersistenceCapable {

    private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY generation means the database assigns the key on insert, so id stays null on a new,
	 * unsaved instance.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private Long id;
	
	@Column
    private String name;
	
	@Column
    private String description;
	
	@Column
    private int ordering;
	
	/**
	 * The Chart side owns the relationship through its dashboard field; with orphanRemoval,
	 * removing a Chart from this list deletes that Chart, and CascadeType.ALL carries persist,
	 * merge and remove down to every chart.
	 */
	@OneToMany(cascade=CascadeType.ALL, mappedBy="dashboard", orphanRemoval=true)
	private List<Chart> charts;	

    public Dashboard() {
    }	
    
    /**
     * Every public accessor goes through a pcGet/pcSet helper rather than the field, so a managed
     * instance's StateManager sees each read and write; assigning fields directly in a setter
     * would bypass that tracking.
     */
    @Override
	public Long getId() {
		return pcGetid(this);
	}

	@Override
	public void setId(Long id) {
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

	public int getOrdering() {
		return pcGetordering(this);
	}

	public void setOrdering(int ordering) {
		pcSetordering(this, ordering);
	}

	public List<Chart> getCharts() {
		return pcGetcharts(this);
	}

	public void setCharts(List<Chart> charts) {
		pcSetcharts(this, charts);
	}

	
    // OpenJPA

	private static String[] pcFieldNames = new String[]{"charts", "description", "id", "name", "ordering"};
	/**
	 * Position in pcFieldNames and pcFieldTypes is the field number used everywhere below: charts
	 * 0, description 1, id 2, name 3, ordering 4, with Integer.TYPE for the primitive int. These
	 * arrays sit above the static block because static initializers run in textual order.
	 */
	private static Class[] pcFieldTypes = new Class[]{java.util.List.class, java.lang.String.class, java.lang.Long.class, java.lang.String.class, Integer.TYPE};
	private static byte[] pcFieldFlags = new byte[]{5, 26, 26, 26, 26};
	/**
	 * No persistent superclass, which is why pcInheritedFieldCount is 0 and field numbers are
	 * absolute.
	 */
	private static Class pcPCSuperclass = null;

	public int pcGetEnhancementContractVersion() {
		return 1674154;
	}

	/**
	 * Null while the instance is unmanaged; every pc method checks it and falls back to plain
	 * field access or a false/null answer. It is transient, so it is never serialized.
	 */
	protected transient StateManager pcStateManager;

	/**
	 * Transient; readObject sets it to DESERIALIZED, writeObject may clear it, and pcIsDetached
	 * reads it when no StateManager is attached.
	 */
	private transient Object pcDetachedState;

    static {
        Class osClass;
        // The read is qualified with the class name because dashboardClass is declared further
        // down, and a simple-name read before the declaration would not compile; since that field
        // has no initializer, the value stored here is not overwritten later.
        if(Dashboard.dashboardClass != null) {
            osClass = Dashboard.dashboardClass;
        } else {
            osClass = dashboardClass = classForName("rs.zendenix.icmynet.model.dashboard.Dashboard");
        }
        PCRegistry.register(osClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Dashboard", new Dashboard());
    }	
		
	
	
	static Class listClass;
    static Class stringClass;
	static Class longClass;
	/**
	 * Subtracted from absolute field numbers in the replace, provide and copy methods and added in
	 * the accessors; with 0 both are no-ops, e.g. field 3 stays case 3 (name).
	 */
	private static int pcInheritedFieldCount = 0;
	static Class dashboardClass;


	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can be used
	 * inside the static block and field expressions without a try.
	 */
	static Class classForName (String className) {
		try {
			return Class.forName (className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

	/**
	 * Resets all five fields to their Java defaults; only pcNewInstance calls it, when asked to
	 * clear.
	 */
	protected void pcClearFields() {
		charts = null;
		description = null;
		id = null;
		name = null;
		ordering = 0;
	}

	/**
	 * Lets an existing instance act as a factory: the new Dashboard is bound to the given
	 * StateManager and carries none of this instance's values.
	 */
	public PersistenceCapable pcNewInstance (StateManager pcStateManager, boolean clear) {
		Dashboard dInstance  = new Dashboard();
		if (clear) dInstance.pcClearFields();
		dInstance.pcStateManager = pcStateManager;
		return dInstance;
	}

	/**
	 * Also fills id from oid, which must be a LongId or the cast fails with ClassCastException.
	 */
	public PersistenceCapable pcNewInstance (StateManager pcStateManager, Object oid, boolean clear) {
		Dashboard dInstance  = new Dashboard();
		if (clear) dInstance.pcClearFields();
		dInstance.pcStateManager = pcStateManager;
		dInstance.pcCopyKeyFieldsFromObjectId(oid);
		return dInstance;
	
	}

	protected static int pcGetManagedFieldCount () {
		return 5;
	}

	/**
	 * Pulls a value from the StateManager into the field with that number, e.g. 3 becomes case 3
	 * and name via replaceStringField; numbers below 0 or above 4 throw IllegalArgumentException,
	 * and a null StateManager gives a NullPointerException.
	 */
	public void pcReplaceField (int paramInt) {
		int i = paramInt - Dashboard.pcInheritedFieldCount;
		if (i < 0) throw new IllegalArgumentException ();
		switch (i) {
		case 0:
			this.charts = (List)this.pcStateManager.replaceObjectField (this, paramInt);
			break;

		case 1:
			this.description = (this.pcStateManager.replaceStringField (this, paramInt));
			break;

		case 2:
			this.id = ((Long)this.pcStateManager.replaceObjectField (this, paramInt));
			break;

		case 3:
			this.name = (this.pcStateManager.replaceStringField (this, paramInt));
			break;

		case 4:
			this.ordering = this.pcStateManager.replaceIntField (this, paramInt);
			break;

		default:
			throw new IllegalArgumentException ();
		}
	}

	/**
	 * Processes numbers in array order, so an invalid number part-way through leaves the earlier
	 * fields already replaced.
	 */
	public void pcReplaceFields (int[] arrayOfInt)
	{
		for (int i = 0; i < arrayOfInt.length; ++i)
			pcReplaceField (arrayOfInt[i]);
	}

	/**
	 * The reverse of pcReplaceField: hands the raw field value to the StateManager without calling
	 * accessingField.
	 */
	public void pcProvideField (int paramInt)
	{
		int i = paramInt - Dashboard.pcInheritedFieldCount;

		if (i < 0) throw new IllegalArgumentException ();
		switch (i) {
		case 0:
			this.pcStateManager.providedObjectField (this, paramInt, this.charts);
			break;

		case 1:
			this.pcStateManager.providedStringField (this, paramInt, this.description);
			break;

		case 2:
			this.pcStateManager.providedObjectField (this, paramInt, this.id);
			break;

		case 3:
			this.pcStateManager.providedStringField (this, paramInt, this.name);
			break;

		case 4:
			this.pcStateManager.providedIntField (this, paramInt, this.ordering);
			break;

		default:
			throw new IllegalArgumentException ();
		}
	}

	public void pcProvideFields (int[] arrayOfInt)
	{
		for (int i = 0; i < arrayOfInt.length; ++i)
			pcProvideField (arrayOfInt[i]);
	}

	/**
	 * Copies by reference, so after copying field 0 both instances share the same charts list.
	 */
	protected void pcCopyField (Dashboard paramDashboard, int paramInt)
	{
		int i = paramInt - Dashboard.pcInheritedFieldCount;

		if (i < 0) throw new IllegalArgumentException ();
		switch (i) {
		case 0:
			this.charts = paramDashboard.charts;
			break;

		case 1:
			this.description = paramDashboard.description;
			break;

		case 2:
			this.id = paramDashboard.id;
			break;

		case 3:
			this.name = paramDashboard.name;
			break;

		case 4:
			this.ordering = paramDashboard.ordering;
			break;

		default:
			throw new IllegalArgumentException ();
		}
		
	}

	/**
	 * Both instances must share one non-null StateManager; a mismatch throws
	 * IllegalArgumentException before the null check, and a non-Dashboard argument fails the cast.
	 */
	public void pcCopyFields (Object paramObject, int[] paramArrayOfInt)
	{
		Dashboard dChart = (Dashboard)paramObject;
		if (dChart.pcStateManager != this.pcStateManager) throw new IllegalArgumentException ();
		if (this.pcStateManager == null) throw new IllegalStateException ();
		for (int i = 0; i < paramArrayOfInt.length; ++i)
			pcCopyField (dChart, paramArrayOfInt[i]);
	}

	/**
	 * This and the following status queries answer null or false for an unmanaged instance and
	 * otherwise delegate to the StateManager.
	 */
	public Object pcGetGenericContext ()
	{
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getGenericContext ();
	}

	public Object pcFetchObjectId ()
	{
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.fetchObjectId ();
	}

	public boolean pcIsDeleted ()
	{
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isDeleted ();
	}

	public boolean pcIsDirty ()
	{
		if (this.pcStateManager == null) {
			return false;
		}

		// dirtyCheck is run on the StateManager before isDirty is asked, so the answer reflects
		// that check.
		StateManager localStateManager = this.pcStateManager;
		RedefinitionHelper.dirtyCheck (localStateManager);
		return localStateManager.isDirty ();
	}

	public boolean pcIsNew () {
		if (this.pcStateManager == null) {
			return false;
		}
		return this.pcStateManager.isNew ();
	}

	public boolean pcIsPersistent () {
		if (this.pcStateManager == null) return false;

		return this.pcStateManager.isPersistent ();
	}

	public boolean pcIsTransactional () {
		if (this.pcStateManager == null) return false;

		return this.pcStateManager.isTransactional ();
	}

	public boolean pcSerializing () {
		if (this.pcStateManager == null) return false;

		return this.pcStateManager.serializing ();
	}

	public void pcDirty (String paramString)
	{
		if (this.pcStateManager == null) return;
		this.pcStateManager.dirty (paramString);
	}

	public StateManager pcGetStateManager () {
		return this.pcStateManager;
	}

	public Object pcGetVersion () {
		if (this.pcStateManager == null) {
			return null;
		}
		return this.pcStateManager.getVersion ();
	}

	/**
	 * An already-attached StateManager decides what replaces it via replaceStateManager; only an
	 * unmanaged instance takes the argument as-is.
	 */
	public void pcReplaceStateManager (StateManager paramStateManager) throws SecurityException
	{
		if (this.pcStateManager != null) {
			this.pcStateManager = this.pcStateManager.replaceStateManager (paramStateManager);
		} else
			this.pcStateManager = paramStateManager;
	}

	/**
	 * Any call to either overload throws InternalException; object ids are built from id by
	 * pcNewObjectIdInstance instead.
	 */
	public void pcCopyKeyFieldsToObjectId (FieldSupplier paramFieldSupplier, Object paramObject)
	{
		throw new InternalException ();
	}

	public void pcCopyKeyFieldsToObjectId (Object paramObject) {
		throw new InternalException ();
	}

	/**
	 * Reads the long from the LongId and stores it, boxed, as field 2 (id) through the consumer.
	 */
	public void pcCopyKeyFieldsFromObjectId (FieldConsumer paramFieldConsumer, Object paramObject)
	{
		LongId localLongId = (LongId)paramObject;

		paramFieldConsumer.storeObjectField (2 + pcInheritedFieldCount, new Long(localLongId.getId()));
	}

	/**
	 * Sets id directly, bypassing the StateManager; used by pcNewInstance while the new instance
	 * is being set up.
	 */
	public void pcCopyKeyFieldsFromObjectId (Object paramObject) {
		LongId localLongId = (LongId)paramObject;

		this.id = new Long(localLongId.getId());
	}

	/**
	 * Builds a LongId from the id's string form, resolving the class once and caching it in
	 * dashboardClass.
	 */
	public Object pcNewObjectIdInstance (Object paramObject) {
		Class osClass = dashboardClass != null ? dashboardClass		: (dashboardClass = classForName ("rs.zendenix.icmynet.model.dashboard.Dashboard"));
		return new LongId(osClass, (String)paramObject);
	}

	/**
	 * Reads the id field directly rather than through pcGetid, so no accessingField call is made;
	 * a null id is passed on as-is.
	 */
	public Object pcNewObjectIdInstance () {
		Class osClass = dashboardClass != null ? dashboardClass		: (dashboardClass = classForName ("rs.zendenix.icmynet.model.dashboard.Dashboard"));
		return new LongId(osClass, this.id);
	}

    /**
     * Pattern shared by every getter below: unmanaged returns the field, managed first reports the
     * field number (here 0) to accessingField, then returns the field.
     */
    private static final List pcGetcharts (Dashboard dashboard) {
        if (dashboard.pcStateManager == null)
            return dashboard.charts;
        dashboard.pcStateManager.accessingField (pcInheritedFieldCount + 0);
        return dashboard.charts;
    }

    private static final void pcSetcharts (Dashboard dashboard, List _charts) {
        if (dashboard.pcStateManager == null) {
        	dashboard.charts = _charts;
            return;
        }
        // When managed the field is not assigned here; old and new values go to settingObjectField
        // for field 0. The setters below follow the same pattern, using the String and int
        // variants where the type calls for it.
        dashboard.pcStateManager.settingObjectField (dashboard, pcInheritedFieldCount + 0, dashboard.charts, _charts, 0);
    }
    
    private static final String pcGetdescription (Dashboard dashboard)
    {
        if (dashboard.pcStateManager == null)
            return dashboard.description;
        dashboard.pcStateManager.accessingField (pcInheritedFieldCount + 1);
        return dashboard.description;
    }

    private static final void pcSetdescription (Dashboard dashboard, String description)
    {
        if (dashboard.pcStateManager == null) {
            dashboard.description = description;
            return;
        }
        dashboard.pcStateManager.settingStringField (dashboard, pcInheritedFieldCount + 1, dashboard.description, description, 0);
    }

    private static final Long pcGetid (Dashboard dashboard)
    {
        if (dashboard.pcStateManager == null)
            return dashboard.id;
        dashboard.pcStateManager.accessingField (pcInheritedFieldCount + 2);
        return dashboard.id;
    }

    private static final void pcSetid (Dashboard dashboard, Long id)
    {
        if (dashboard.pcStateManager == null) {
            dashboard.id = id;
            return;
        }
        dashboard.pcStateManager.settingObjectField (dashboard, pcInheritedFieldCount + 2, dashboard.id, id, 0);
    }

    private static final String pcGetname (Dashboard dashboard)
    {
        if (dashboard.pcStateManager == null)
            return dashboard.name;
        dashboard.pcStateManager.accessingField (pcInheritedFieldCount + 3);
        return dashboard.name;
    }

    private static final void pcSetname (Dashboard dashboard, String name)
    {
        if (dashboard.pcStateManager == null) {
            dashboard.name = name;
            return;
        }
        dashboard.pcStateManager.settingStringField (dashboard, pcInheritedFieldCount + 3, dashboard.name, name, 0);
    }

    private static final int pcGetordering (Dashboard dashboard)
    {
        if (dashboard.pcStateManager == null)
            return dashboard.ordering;
        dashboard.pcStateManager.accessingField (pcInheritedFieldCount + 4);
        return dashboard.ordering;
    }

    private static final void pcSetordering (Dashboard dashboard, int ordering)
    {
        if (dashboard.pcStateManager == null) {
            dashboard.ordering = ordering;
            return;
        }
        dashboard.pcStateManager.settingIntField (dashboard, pcInheritedFieldCount + 4, dashboard.ordering, ordering, 0);
    }

	/**
	 * With a StateManager its isDetached answer is used. Without one, a detached state other than
	 * null or DESERIALIZED means TRUE; otherwise a non-null id means TRUE, e.g. a deserialized
	 * Dashboard with id 7 is reported as detached.
	 */
	public Boolean pcIsDetached() {
		if(pcStateManager != null) {
			if(pcStateManager.isDetached()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else {
			if((pcGetDetachedState() == null) || (pcGetDetachedState() == PersistenceCapable.DESERIALIZED)) {
				if(this.id != null) { 
                    return 
                    Boolean.TRUE; 
				}
				// pcisDetachedStateDefinitive returns false, so this path returns null, meaning
				// undetermined; for example, a fresh Dashboard with a null id gets null here.
				if(pcisDetachedStateDefinitive()) {
					if(pcGetDetachedState() == null) 
						return Boolean.FALSE;
					return null;
				} else {
					return null;
				}				
			} else{
				return Boolean.TRUE;
			}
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
	
    /**
     * pcSerializing is read before the default write; when it was true, the detached state is
     * cleared afterwards. For an unmanaged instance it is false and nothing is cleared.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        boolean flag = pcSerializing();
        out.defaultWriteObject();
        if(flag)
            pcSetDetachedState(null);
    }
	
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Marked before the fields are read; the transient pcStateManager and pcDetachedState are
        // not restored, so this mark is what pcIsDetached later sees.
        pcSetDetachedState(DESERIALIZED);
        in.defaultReadObject();
    } 
	
// end OpenJpa	
	
}
