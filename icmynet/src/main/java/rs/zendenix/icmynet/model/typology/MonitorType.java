/*
 * Maps a monitor type in the typology schema as a JPA entity. Each monitor type is tied to a
 * device type or a subdevice type, and it holds lists of resource types, resource composite types
 * and alarms, plus optional script options. Public accessors never touch fields directly. They go
 * through private static pc helpers: when an OpenJPA StateManager is attached, these report each
 * read and hand over each write, so lazy loading and change tracking work; when none is attached,
 * they use the field itself. The remaining pc members implement OpenJPA's PersistenceCapable
 * contract around one fixed field order, registered by the static block, which every index switch
 * must follow. The add methods link both sides of each relation, and writeObject and readObject
 * keep the detached-state marker right across Java serialization.
 */
package rs.zendenix.icmynet.model.typology;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;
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
import rs.zendenix.icmynet.model.nms.NmsAlarm;

/**
 * @see DeviceType
 * @see ResourceType
 */
@Entity
@Table(name = "monitor_type", schema = "typology")
@NamedQueries({
    // The queries that sort order by the id column. findByDeviceTypes takes a collection parameter
    // for its IN clause and uses DISTINCT so each monitor type appears once. findByName can match
    // several rows, because nothing here makes names unique.
    @NamedQuery(name = "MonitorType.findAll", query = "SELECT d FROM MonitorType d order by d.idMonitorType"),
    @NamedQuery(name = "MonitorType.findByName", query = "SELECT d FROM MonitorType d WHERE d.name = :name"),
    @NamedQuery(name = "MonitorType.findByDeviceType", query = "SELECT d FROM MonitorType d WHERE d.deviceType = :deviceType order by d.idMonitorType"),
    @NamedQuery(name = "MonitorType.findByDeviceTypes", query = "SELECT DISTINCT d FROM MonitorType d WHERE d.deviceType IN :deviceTypes order by d.idMonitorType"),
    @NamedQuery(name = "MonitorType.findBySubdeviceType", query = "SELECT d FROM MonitorType d WHERE d.subdeviceType = :subdeviceType order by d.idMonitorType")})
public class MonitorType implements Serializable, CoreEntity, ResourceTypeInterface, PersistenceCapable {

    private static final long serialVersionUID = 1L;

    // <editor-fold defaultstate="collapsed" desc="Fields">
    
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_monitor_type")
    private Long idMonitorType;

    // One of this field and subdeviceType is expected to be set: equals and getParentBreadcrumb
    // fall back from the device type to the subdevice type.
    @ManyToOne
    @Column(name = "id_device_type")
    private DeviceType deviceType;

    // When there is no device type, getParentBreadcrumb takes the device type from this subdevice
    // type and also walks this subdevice type's own parent chain.
    @ManyToOne
    @Column(name = "id_subdevice_type")
    private SubdeviceType subdeviceType;

    // Part of the identity equals uses when either object has no id, together with the device or
    // subdevice type; toString also returns it.
    @Column(name = "name")
    private String name;

    @Column(name = "description")
    private String description;

    // Stored as the constant's name, so renaming a MonitorTypeType constant leaves rows already
    // saved with a name that no longer maps.
    @Enumerated(EnumType.STRING)
    @Column(name = "type")
    private MonitorTypeType type;

    @Column(name = "period")
    private Integer period;

    @Column(name = "timeout")
    private Integer timeout;

    @Column(name = "enabled")
    private Boolean enabled;

    @Column(name = "ordering")
    private Integer ordering;

    @Column(name = "charted")
    private Boolean charted;

    // The ResourceType side owns this relation through its monitorType field, so the link is
    // stored only when that field is set, which addResourceType does. Orphan removal deletes a
    // child dropped from this list on flush. The list is loaded sorted by each child's ordering.
    @OneToMany(mappedBy = "monitorType", orphanRemoval = true, cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @OrderBy("ordering")
    private List<ResourceType> resourceTypes;

    // Follows the same ownership, orphan-removal and ordering rules as resourceTypes;
    // addResourceCompositeType links both sides.
    @OneToMany(mappedBy = "monitorType", orphanRemoval = true, cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @OrderBy("ordering")
    private List<ResourceCompositeType> resourceCompositeTypes;

    // NmsAlarm's monitorType field owns this relation. Having no OrderBy, the list comes back in
    // no fixed order, and orphan removal deletes an alarm taken out of it.
    @OneToMany(mappedBy = "monitorType", orphanRemoval = true, cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    private List<NmsAlarm> alarms;

    // Loaded together with the monitor type rather than on first access. The options side owns the
    // link, which addScriptMonitorTypeOptions sets before storing the options here.
    @OneToOne(mappedBy = "monitorType", optional = true, fetch = FetchType.EAGER, cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    private ScriptMonitorTypeOptions scriptMonitorTypeOptions;

    /**
     * not persistent
     */
    @Transient
    private boolean isParentType;

    // The column may hold null: isHighlighted reports that as false, while setHighlighted stores
    // null as given.
    @Column(name = "highlighted")
    private Boolean highlighted;    
    
    // </editor-fold>

  

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    /**
     * Constructor.
     */
    public MonitorType() {
    	
    }

    /**
     * Constructor.
     *
     * @param ordering
     */
    public MonitorType(Integer ordering) {
        // Runs the empty constructor first, then writes ordering straight to the field; a freshly
        // built object has no state manager, so no interception is skipped.
        this();
        this.ordering = ordering;
    }

    /**
     * Constructor: clone constructor.
     *
     * @param clone
     */
    public MonitorType(MonitorType clone) {
    	
        // Copies the attributes but not the id, alarms, script options or highlighted flag, so the
        // copy is a new entity whose equals falls back to name and device or subdevice type. The
        // source's values are read through its accessors, so a managed source loads them first.
        this.deviceType = clone.getDeviceType();
        this.subdeviceType = clone.getSubdeviceType();
        this.name = clone.getName();
        this.description = clone.getDescription();
        this.type = clone.getType();
        this.period = clone.getPeriod();
        this.timeout = clone.getTimeout();
        this.enabled = clone.getEnabled();
        this.ordering = clone.getOrdering();
        this.charted = clone.getCharted();
        // The new object gets the same list instances, not copies. Adding to or removing from one
        // object's list shows in the other, and the listed children keep their monitorType
        // pointing at the source.
        this.resourceTypes = clone.getResourceTypes();
        this.resourceCompositeTypes = clone.getResourceCompositeTypes();
        // Read from the field itself, because the flag is not a managed field and has no pc
        // helper.
        this.isParentType = clone.isParentType;
        
    	
    }
    // </editor-fold>
    

	@Override
    public Long getId() {
        // Goes through the read helper, so a managed entity whose id is not yet loaded gets it
        // fetched before it is returned.
        return pcGetidMonitorType(this);
    }

    @Override
    public void setId(final Long idMonitorType) {
        // With a state manager attached, the new id is handed to it rather than written to the
        // field, so the change is tracked like any other field.
        pcSetidMonitorType(this, idMonitorType);
    }

    /**
     * Gets device type.
     *
     * @return the device type
     */
    public DeviceType getDeviceType() {
        // Like every getter here, this uses the matching pc helper, so an attached state manager
        // can load a lazy reference before it is read.
        return pcGetdeviceType(this);
    }

    /**
     * Sets device type.
     *
     * @param deviceType the new device type
     */
    public void setDeviceType(final DeviceType deviceType) {
        // Like every setter here, this hands the write to the state manager when one is attached,
        // which records the field as changed for the next flush.
        pcSetdeviceType(this, deviceType);
    }

    /**
     * Gets subdevice type.
     *
     * @return the subdevice type
     */
    public SubdeviceType getSubdeviceType() {
        return pcGetsubdeviceType(this);
    }

    /**
     * Sets subdevice type.
     *
     * @param subdeviceType the new subdevice type
     */
    public void setSubdeviceType(final SubdeviceType subdeviceType) {
        pcSetsubdeviceType(this, subdeviceType);
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return pcGetname(this);
    }

    /**
     * Sets name.
     *
     * @param name the new name
     */
    public void setName(final String name) {
        pcSetname(this, name);
    }

    /**
     * Gets description.
     *
     * @return the description
     */
    public String getDescription() {
        return pcGetdescription(this);
    }

    /**
     * Sets description.
     *
     * @param description the new description
     */
    public void setDescription(final String description) {
        pcSetdescription(this, description);
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public MonitorTypeType getType() {
        return pcGettype(this);
    }

    /**
     * Sets type.
     *
     * @param type the new type
     */
    public void setType(final MonitorTypeType type) {
        pcSettype(this, type);
    }

    /**
     * Gets period.
     *
     * @return the period
     */
    public Integer getPeriod() {
        return pcGetperiod(this);
    }

    /**
     * Sets period.
     *
     * @param period the new period
     */
    public void setPeriod(final Integer period) {
        pcSetperiod(this, period);
    }

    /**
     * Gets timeout.
     *
     * @return the timeout
     */
    public Integer getTimeout() {
        return pcGettimeout(this);
    }

    /**
     * Sets timeout.
     *
     * @param timeout the new timeout
     */
    public void setTimeout(final Integer timeout) {
        pcSettimeout(this, timeout);
    }

    /**
     * Gets enabled.
     *
     * @return the enabled
     */
    public Boolean getEnabled() {
        return pcGetenabled(this);
    }

    /**
     * Sets enabled.
     *
     * @param enabled the new enabled
     */
    public void setEnabled(final Boolean enabled) {
        pcSetenabled(this, enabled);
    }

    /**
     * Gets ordering.
     *
     * @return the ordering
     */
    public Integer getOrdering() {
        return pcGetordering(this);
    }

    /**
     * Sets ordering.
     *
     * @param ordering the new ordering
     */
    public void setOrdering(Integer ordering) {
        pcSetordering(this, ordering);
    }

    /**
     * Gets resource types.
     *
     * @return the resource types
     */
    @Override
    public List<ResourceType> getResourceTypes() {
        // Returns the live list, not a copy, so changes made to it change the entity's relation.
        // It is null on a new instance until set or added to.
        return pcGetresourceTypes(this);
    }

    /**
     * Sets resource types.
     *
     * @param resourceTypes the new resource types
     */
    public void setResourceTypes(final List<ResourceType> resourceTypes) {
        // Replacing the list does not touch the children's monitorType, so children in the new
        // list stay unlinked unless their back reference is set.
        pcSetresourceTypes(this, resourceTypes);
    }

    /**
     * Adds resource type.
     *
     * @param resourceType
     */
    public void addResourceType(final ResourceType resourceType) {
        // The list starts out null on a new instance, so it is created on the first add; the
        // helper is used so a managed entity records the new list.
        if (pcGetresourceTypes(this) == null) {
            pcSetresourceTypes(this, new ArrayList<ResourceType>());
        }
        // Membership uses the element type's equals, so a child equal to one already present is
        // neither added twice nor linked again.
        if (!pcGetresourceTypes(this).contains(resourceType)) {
            pcGetresourceTypes(this).add(resourceType);
            // The child owns the relation, so setting its back reference is what makes the link
            // persist; adding it to this list alone would not store it.
            resourceType.setMonitorType(this);
        }
    }

    // A null argument is replaced by a new ScriptMonitorTypeOptions, so after any call this entity
    // has options that point back to it. For example, addScriptMonitorTypeOptions(null) leaves
    // getScriptMonitorTypeOptions() non-null.
    public void addScriptMonitorTypeOptions(ScriptMonitorTypeOptions scriptMonitorTypeOptions) {
        if (scriptMonitorTypeOptions == null) {
            scriptMonitorTypeOptions = new ScriptMonitorTypeOptions();
        }
        scriptMonitorTypeOptions.setMonitorType(this);
        this.setScriptMonitorTypeOptions(scriptMonitorTypeOptions);
    }
    /**
     * Gets composite resource types.
     *
     * @return the resource composite types
     */
    @Override
    public List<ResourceCompositeType> getResourceCompositeTypes() {
        return pcGetresourceCompositeTypes(this);
    }

    /**
     * Sets composite resource types.
     *
     * @param resourceCompositeTypes the new resource composite types
     */
    public void setResourceCompositeTypes(final List<ResourceCompositeType> resourceCompositeTypes) {
        pcSetresourceCompositeTypes(this, resourceCompositeTypes);
    }

    /**
     * Adds composite resource type.
     *
     * @param resourceCompositeType
     */
    public void addResourceCompositeType(final ResourceCompositeType resourceCompositeType) {
        // Same steps as addResourceType: creates the list on first use, skips an element already
        // contained, and sets the child's back reference, which is what stores the link.
        if (pcGetresourceCompositeTypes(this) == null) {
            pcSetresourceCompositeTypes(this, new ArrayList<ResourceCompositeType>());
        }
        if (!pcGetresourceCompositeTypes(this).contains(resourceCompositeType)) {
            pcGetresourceCompositeTypes(this).add(resourceCompositeType);
            resourceCompositeType.setMonitorType(this);
        }
    }

    /**
     * Gets alarms.
     *
     * @return the alarms
     */
    public List<NmsAlarm> getAlarms() {
        return pcGetalarms(this);
    }

    /**
     * Sets alarms.
     *
     * @param alarms the new alarms
     */
    public void setAlarms(List<NmsAlarm> alarms) {
        pcSetalarms(this, alarms);
    }

    /**
     * Adds alarm.
     *
     * @param alarm
     */
    public void addAlarm(NmsAlarm alarm) {
        // Same steps as addResourceType, applied to alarms: creates the list lazily, skips
        // duplicates by equals, and links the alarm back to this monitor type.
        if (pcGetalarms(this) == null) {
            pcSetalarms(this, new ArrayList<NmsAlarm>());
        }
        if (!pcGetalarms(this).contains(alarm)) {
            pcGetalarms(this).add(alarm);
            alarm.setMonitorType(this);
        }
    }

    /**
     * Checks if is parent type.
     *
     * @return true, if checks if is parent type
     */
    public boolean isParentType() {
        // A newly loaded instance starts with false, because the field is not among the managed
        // fields that OpenJPA fills or pcClearFields resets.
        return isParentType;
    }

    /**
     * Sets parent type.
     *
     * @param isParentType the new parent type
     */
    public void setParentType(boolean isParentType) {
        this.isParentType = isParentType;
    }


    // Compares ids when both objects have one. Otherwise it compares names, then the device type,
    // or the subdevice type when this object has no device type. For example, two unsaved objects
    // named "ping" with equal device types are equal, while two with equal names but neither type
    // set are not.
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof MonitorType) {
            MonitorType o = (MonitorType) obj;
            // If only one side has an id, the name comparison decides. So a saved entity equals an
            // unsaved copy made by the clone constructor, which copies name and device type but
            // not the id.
            if (this.getId() != null && o.getId() != null) {
                return this.getId().equals(o.getId());
            }
            if (this.getName().equals(o.getName())) {
                // Only this object's fields choose what is compared: when this device type is set,
                // it is checked against the other's device type, and the other's subdevice type
                // plays no part.
                if (this.getDeviceType() != null) {
                    return this.getDeviceType().equals(o.getDeviceType());
                } else if (this.getSubdeviceType() != null) {
                    return this.getSubdeviceType().equals(o.getSubdeviceType());
                }
            }
        }
        return false;
    }


    @Override
    public List<ResourceType> getParentResourceTypes() {
        // Always null: a monitor type gives no parent resource types through
        // ResourceTypeInterface.
        return null;
    }

    @Override
    public Boolean getIndSystem() {
        // Always false for a monitor type.
        return false;
    }

    @Override
    public String toString() {
        // Returns the name as stored, so a monitor type with no name yields null.
        return this.getName();
    }

    // Builds a path from the device type ancestry, root first and joined by " > ", followed by the
    // subdevice type ancestry, root first and joined by " :: ". For example, it gives "Network >
    // Router :: Slot :: Card" for a device chain Router with parent Network and a subdevice chain
    // Card with parent Slot.
    public String getParentBreadcrumb() {
        String parentBreadcrumb = "";
        // The device type comes from this monitor type or, when absent, from its subdevice type,
        // so the method expects at least one of the two to be set.
        DeviceType dt = this.getDeviceType() != null ? this.getDeviceType() : this.getSubdeviceType().getDeviceType();
        while (dt != null) {
            // Prepending while walking from leaf to root puts the root first: Router and then its
            // parent Network give "Network > Router > ".
            parentBreadcrumb = dt.getName() + " > " + parentBreadcrumb;
            dt = dt.getParent();
        }
        // Drops the trailing " > ", which is three characters, so "Network > Router > " becomes
        // "Network > Router"; an empty device part stays empty.
        parentBreadcrumb = parentBreadcrumb.isEmpty() ? parentBreadcrumb : parentBreadcrumb.substring(0, parentBreadcrumb.length() - 3); // remove last
        
        String parentBreadcrumbSubdevice = "";
        SubdeviceType sdt = this.getSubdeviceType();
        while (sdt != null) {
            // Prepends each subdevice category followed by " :: ": Card and then its parent Slot
            // give "Slot :: Card :: ". This trailing separator is trimmed only at the end.
            parentBreadcrumbSubdevice = sdt.getSubdeviceCategory() + " :: " + parentBreadcrumbSubdevice;
            sdt = sdt.getParent();
        }
        
        // Adds " :: " between the parts only when a device part exists, so any non-empty result
        // ends in a four-character separator for the final trim. For example, it gives "Network >
        // Router :: Slot :: Card :: ", or "Network > Router :: " when there is no subdevice type.
        parentBreadcrumb = parentBreadcrumb + (parentBreadcrumb.isEmpty() ? "" : " :: ") + parentBreadcrumbSubdevice ;
        
        // Removes the last four characters of the combined text; an empty result is returned
        // unchanged.
        return parentBreadcrumb.isEmpty() ? parentBreadcrumb : parentBreadcrumb.substring(0, parentBreadcrumb.length() - 4); // remove last
    }

    /**
     * Gets if monitor type metrics is being charted
     *
     * @return if monitor type metrics is being charted
     */
    public Boolean getCharted() {
        return pcGetcharted(this);
    }

    /**
     * Sets if monitor type metrics is being charted
     */
    public void setCharted(final Boolean charted) {
        pcSetcharted(this, charted);
    }

    /**
     * @return the highlighted
     */
    public boolean isHighlighted() {
        // A null field, or a null column value that was loaded, reads as false.
        return Boolean.TRUE.equals(pcGethighlighted(this));
    }

    /**
     * @param isHighlighted
     *            the highlighted to set
     */
    public void setHighlighted(final Boolean isHighlighted) {
        pcSethighlighted(this, isHighlighted);
    }

    public ScriptMonitorTypeOptions getScriptMonitorTypeOptions() {
        // Eagerly fetched, so on a managed entity the options are normally present without a lazy
        // load.
        return pcGetscriptMonitorTypeOptions(this);
    }

    public void setScriptMonitorTypeOptions(ScriptMonitorTypeOptions scriptMonitorTypeOptions) {
        pcSetscriptMonitorTypeOptions(this, scriptMonitorTypeOptions);
    }    

    // Returns a fixed number that the OpenJPA runtime reads as the version of the
    // persistence-capable contract this class implements.
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    // These fields cache Class objects, which the static initializers below fill on first use.
    // Several pcFieldTypes entries share one cache field, so each class is looked up only once.
    static Class listClass;
    static Class booleanClass;
    static Class stringClass;
    static Class deviceTypeClass;
    static Class longClass;
    static Class integerClass;
    static Class scriptMonitorTypeOptionsClass;
    static Class subdeviceTypeClass;
    static Class monitorTypeTypeClass;
    static Class monitorTypeClass;
    // Zero because there is no persistent superclass. Every field index in the pc methods is this
    // offset plus a position in pcFieldNames.
    private static int pcInheritedFieldCount = 0;
    // The sixteen managed fields in alphabetical order. A field's position here is its index
    // everywhere else: in the switch cases, in the offsets inside the pc helpers, and as key index
    // 6 for idMonitorType. isParentType is absent, so OpenJPA never loads or stores it.
    private static String pcFieldNames[] =
        {
            "alarms", "charted", "description", "deviceType", "enabled", "highlighted", "idMonitorType", "name",
            "ordering", "period", "resourceCompositeTypes", "resourceTypes", "scriptMonitorTypeOptions",
            "subdeviceType", "timeout", "type"
        };
    // Holds the field types in the same positions as pcFieldNames; for example, entries 4 and 5
    // reuse the Boolean class that entry 1 cached.
    private static Class pcFieldTypes[] =
        {
            (listClass != null) ? listClass : (listClass = loadClass("java.util.List")),
            (booleanClass !=
                     null)
                ? booleanClass
                : (booleanClass = loadClass("java.lang.Boolean")),
            (stringClass !=
                     null)
                ? stringClass
                : (stringClass =
                       loadClass("java.lang.String")),
            (deviceTypeClass !=
                     null)
                ? deviceTypeClass
                : (deviceTypeClass =
                       loadClass("rs.zendenix.icmynet.model.typology.DeviceType")),
            (booleanClass !=
                     null)
                ? booleanClass
                : (booleanClass = loadClass("java.lang.Boolean")),
            (booleanClass !=
                     null)
                ? booleanClass
                : (booleanClass = loadClass("java.lang.Boolean")),
            (longClass != null) ? longClass : (longClass = loadClass("java.lang.Long")),
            (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String")),
            (integerClass !=
                     null)
                ? integerClass
                : (integerClass =
                       loadClass("java.lang.Integer")),
            (integerClass !=
                     null)
                ? integerClass
                : (integerClass =
                       loadClass("java.lang.Integer")),
            (listClass != null) ? listClass : (listClass = loadClass("java.util.List")),
            (listClass != null) ? listClass : (listClass = loadClass("java.util.List")),
            (scriptMonitorTypeOptionsClass !=
                     null)
                ? scriptMonitorTypeOptionsClass
                : (scriptMonitorTypeOptionsClass =
                       loadClass("rs.zendenix.icmynet.model.typology.ScriptMonitorTypeOptions")),
            (subdeviceTypeClass !=
                     null)
                ? subdeviceTypeClass
                : (subdeviceTypeClass =
                       loadClass("rs.zendenix.icmynet.model.typology.SubdeviceType")),
            (integerClass !=
                     null)
                ? integerClass
                : (integerClass =
                       loadClass("java.lang.Integer")),
            (monitorTypeTypeClass !=
                     null)
                ? monitorTypeTypeClass
                : (monitorTypeTypeClass =
                       loadClass("rs.zendenix.icmynet.model.typology.MonitorTypeType"))
        };
    // Holds one flag byte per managed field, in the same order, which is passed to the registry as
    // is.
    private static byte pcFieldFlags[] =
        { 5, 26, 26, 26, 26, 26, 26, 26, 26, 26, 5, 5, 26, 26, 26, 26 };
    // Null because no persistence-capable superclass exists, which is also why
    // pcInheritedFieldCount is zero.
    private static Class pcPCSuperclass = null;
    // Null while the object is unmanaged. Each pc helper, status method and setter checks it to
    // choose between using the field directly and going through OpenJPA. Being transient, it is
    // never written by Java serialization.
    protected transient StateManager pcStateManager;
    // Holds OpenJPA's detached-state object: readObject sets it to DESERIALIZED, and writeObject
    // clears it after serializing under OpenJPA's control.
    private transient Object pcDetachedState;

    static {
        // Runs after the static fields above it are initialized, because static initializers run
        // in textual order, so the arrays passed here are complete. The instance passed in lets
        // the registry create new objects through pcNewInstance.
        PCRegistry.register((monitorTypeClass != null) ? monitorTypeClass : (monitorTypeClass =
                            loadClass("rs.zendenix.icmynet.model.typology.MonitorType")), pcFieldNames, pcFieldTypes,
                            pcFieldFlags, pcPCSuperclass, "MonitorType", new MonitorType());
    }

    // Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so lookups can run
    // inside static initializers, where a checked exception cannot be thrown.
    static Class loadClass(String className) {
        Class loadedClass;
        try {
            loadedClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return loadedClass;
    }

    // Nulls the sixteen managed fields but leaves isParentType, pcStateManager and pcDetachedState
    // as they are.
    protected void pcClearFields() {
        alarms = null;
        charted = null;
        description = null;
        deviceType = null;
        enabled = null;
        highlighted = null;
        idMonitorType = null;
        name = null;
        ordering = null;
        period = null;
        resourceCompositeTypes = null;
        resourceTypes = null;
        scriptMonitorTypeOptions = null;
        subdeviceType = null;
        timeout = null;
        type = null;
    }

    // Builds a new instance for OpenJPA, clears its fields if asked, attaches the given state
    // manager, and copies the key out of the object id, so the object knows its id before any
    // field is loaded.
    public PersistenceCapable pcNewInstance(StateManager stateManager, Object oid, boolean clearFields) {
        MonitorType monitorType = new MonitorType();
        if (clearFields) {
            monitorType.pcClearFields();
        }
        monitorType.pcStateManager = stateManager;
        // The object id must be a LongId; any other type fails here with ClassCastException.
        monitorType.pcCopyKeyFieldsFromObjectId(oid);
        return monitorType;
    }

    // Does the same as the variant above, but sets no key, so idMonitorType stays as the
    // constructor or pcClearFields left it.
    public PersistenceCapable pcNewInstance(StateManager stateManager, boolean clearFields) {
        MonitorType monitorType = new MonitorType();
        if (clearFields) {
            monitorType.pcClearFields();
        }
        monitorType.pcStateManager = stateManager;
        return monitorType;
    }

    protected static int pcGetManagedFieldCount() {
        // Must match the sixteen entries of pcFieldNames; the switch cases cover 0 to 15.
        return 16;
    }

    // OpenJPA calls this to fill one field from its state manager, and the index minus the
    // inherited count picks the case. For example, i = 7 stores the name through
    // replaceStringField. An index below 0 or above 15 throws IllegalArgumentException. String
    // fields use the string variant; every other field uses the object variant with a cast.
    public void pcReplaceField(int i) {
        int fieldIndex = i - pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex) {
        default:
            throw new IllegalArgumentException();

        case 0:
            alarms = (List) pcStateManager.replaceObjectField(this, i);
            return;

        case 1:
            charted = (Boolean) pcStateManager.replaceObjectField(this, i);
            return;

        case 2:
            description = pcStateManager.replaceStringField(this, i);
            return;

        case 3:
            deviceType = (DeviceType) pcStateManager.replaceObjectField(this, i);
            return;

        case 4:
            enabled = (Boolean) pcStateManager.replaceObjectField(this, i);
            return;

        case 5:
            highlighted = (Boolean) pcStateManager.replaceObjectField(this, i);
            return;

        case 6:
            idMonitorType = (Long) pcStateManager.replaceObjectField(this, i);
            return;

        case 7:
            name = pcStateManager.replaceStringField(this, i);
            return;

        case 8:
            ordering = (Integer) pcStateManager.replaceObjectField(this, i);
            return;

        case 9:
            period = (Integer) pcStateManager.replaceObjectField(this, i);
            return;

        case 10:
            resourceCompositeTypes = (List) pcStateManager.replaceObjectField(this, i);
            return;

        case 11:
            resourceTypes = (List) pcStateManager.replaceObjectField(this, i);
            return;

        case 12:
            scriptMonitorTypeOptions = (ScriptMonitorTypeOptions) pcStateManager.replaceObjectField(this, i);
            return;

        case 13:
            subdeviceType = (SubdeviceType) pcStateManager.replaceObjectField(this, i);
            return;

        case 14:
            timeout = (Integer) pcStateManager.replaceObjectField(this, i);
            return;

        case 15:
            type = (MonitorTypeType) pcStateManager.replaceObjectField(this, i);
            break;
        }
    }

    // Replaces fields in array order; a bad index stops the loop, leaving the earlier fields
    // already replaced.
    public void pcReplaceFields(int fieldIndices[]) {
        for (int i = 0; i < fieldIndices.length; i++) {
            pcReplaceField(fieldIndices[i]);
        }

    }

    // The reverse of pcReplaceField: hands the current value to the state manager. It reads the
    // field directly, so no access notification fires and nothing lazy is loaded. The same index
    // rules apply.
    public void pcProvideField(int i) {
        int fieldIndex = i - pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex) {
        default:
            throw new IllegalArgumentException();

        case 0:
            pcStateManager.providedObjectField(this, i, alarms);
            return;

        case 1:
            pcStateManager.providedObjectField(this, i, charted);
            return;

        case 2:
            pcStateManager.providedStringField(this, i, description);
            return;

        case 3:
            pcStateManager.providedObjectField(this, i, deviceType);
            return;

        case 4:
            pcStateManager.providedObjectField(this, i, enabled);
            return;

        case 5:
            pcStateManager.providedObjectField(this, i, highlighted);
            return;

        case 6:
            pcStateManager.providedObjectField(this, i, idMonitorType);
            return;

        case 7:
            pcStateManager.providedStringField(this, i, name);
            return;

        case 8:
            pcStateManager.providedObjectField(this, i, ordering);
            return;

        case 9:
            pcStateManager.providedObjectField(this, i, period);
            return;

        case 10:
            pcStateManager.providedObjectField(this, i, resourceCompositeTypes);
            return;

        case 11:
            pcStateManager.providedObjectField(this, i, resourceTypes);
            return;

        case 12:
            pcStateManager.providedObjectField(this, i, scriptMonitorTypeOptions);
            return;

        case 13:
            pcStateManager.providedObjectField(this, i, subdeviceType);
            return;

        case 14:
            pcStateManager.providedObjectField(this, i, timeout);
            return;

        case 15:
            pcStateManager.providedObjectField(this, i, type);
            break;
        }
    }

    // Provides fields in array order; a bad index throws partway through.
    public void pcProvideFields(int fieldIndices[]) {
        for (int i = 0; i < fieldIndices.length; i++) {
            pcProvideField(fieldIndices[i]);
        }

    }

    // Copies one field straight from the other instance's field, with no interception on either
    // side, under the same index checks as pcReplaceField.
    protected void pcCopyField(MonitorType monitorType, int i) {
        int fieldIndex = i - pcInheritedFieldCount;
        if (fieldIndex < 0) {
            throw new IllegalArgumentException();
        }
        switch (fieldIndex) {
        default:
            throw new IllegalArgumentException();

        case 0:
            alarms = monitorType.alarms;
            return;

        case 1:
            charted = monitorType.charted;
            return;

        case 2:
            description = monitorType.description;
            return;

        case 3:
            deviceType = monitorType.deviceType;
            return;

        case 4:
            enabled = monitorType.enabled;
            return;

        case 5:
            highlighted = monitorType.highlighted;
            return;

        case 6:
            idMonitorType = monitorType.idMonitorType;
            return;

        case 7:
            name = monitorType.name;
            return;

        case 8:
            ordering = monitorType.ordering;
            return;

        case 9:
            period = monitorType.period;
            return;

        case 10:
            resourceCompositeTypes = monitorType.resourceCompositeTypes;
            return;

        case 11:
            resourceTypes = monitorType.resourceTypes;
            return;

        case 12:
            scriptMonitorTypeOptions = monitorType.scriptMonitorTypeOptions;
            return;

        case 13:
            subdeviceType = monitorType.subdeviceType;
            return;

        case 14:
            timeout = monitorType.timeout;
            return;

        case 15:
            type = monitorType.type;
            break;
        }
    }

    // The other object must share this object's state manager, and that manager must be non-null;
    // otherwise IllegalArgumentException or IllegalStateException is thrown before any field is
    // copied. An argument of another class fails the cast.
    public void pcCopyFields(Object other, int fieldIndices[]) {
        MonitorType monitorType = (MonitorType) other;
        if (monitorType.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int i = 0; i < fieldIndices.length; i++) {
            pcCopyField(monitorType, fieldIndices[i]);
        }

    }

    // This and the status methods below give a neutral answer, null or false, when no state
    // manager is attached, and ask the manager otherwise.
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

    // Runs RedefinitionHelper.dirtyCheck on the manager before asking isDirty.
    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        } else {
            StateManager stateManager = pcStateManager;
            RedefinitionHelper.dirtyCheck(stateManager);
            return stateManager.isDirty();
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

    // Without a state manager the call does nothing, so marking an unmanaged entity dirty has no
    // lasting effect.
    public void pcDirty(String fieldName) {
        if (pcStateManager == null) {
            return;
        }
        else {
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

    // An attached manager decides what replaces it and returns the manager to keep; without one,
    // the given manager is taken as is.
    public void pcReplaceStateManager(StateManager stateManager)
        throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(stateManager);
        } else {
            pcStateManager = stateManager;
        }
    }

    // Copying key fields into an id object is not supported on this class; both variants throw
    // InternalException.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object oid) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object oid) {
        throw new InternalException();
    }

    // Stores the LongId's value at field index 6, idMonitorType, through the consumer rather than
    // into this object's field.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer, Object oid) {
        LongId id = (LongId) oid;
        consumer.storeObjectField(6 + pcInheritedFieldCount, new Long(id.getId()));
    }

    public void pcCopyKeyFieldsFromObjectId(Object oid) {
        LongId id = (LongId) oid;
        // Writes the id field directly, without notifying any state manager.
        idMonitorType = new Long(id.getId());
    }

    // Builds the id from a string key; the key must be a String or the cast fails.
    public Object pcNewObjectIdInstance(Object key) {
        return new LongId((monitorTypeClass !=
                                                    null)
                                                       ? monitorTypeClass : (monitorTypeClass =
                                                           loadClass("rs.zendenix.icmynet.model.typology.MonitorType")),
                                                       (String) key);
    }

    // Builds the id object from the current id field, which is read here without interception.
    public Object pcNewObjectIdInstance() {
        return new LongId((monitorTypeClass !=
                                                    null)
                                                       ? monitorTypeClass : (monitorTypeClass =
                                                           loadClass("rs.zendenix.icmynet.model.typology.MonitorType")),
                                                       idMonitorType);
    }

    // Every read helper follows this pattern: with a manager, accessingField runs before the read,
    // so a lazy field such as this list can be loaded first; without one, the field is returned as
    // it is.
    private static final List pcGetalarms(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.alarms;
        } else {
            int i = pcInheritedFieldCount + 0;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.alarms;
        }
    }

    // Every object write helper follows this pattern: with a manager, the old and new values go to
    // settingObjectField instead of being assigned, so the manager records the change and stores
    // the value.
    private static final void pcSetalarms(MonitorType monitorType, List alarms) {
        if (monitorType.pcStateManager == null) {
            monitorType.alarms = alarms;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 0, monitorType.alarms,
                                                          alarms, 0);
            return;
        }
    }

    private static final Boolean pcGetcharted(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.charted;
        } else {
            int i = pcInheritedFieldCount + 1;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.charted;
        }
    }

    private static final void pcSetcharted(MonitorType monitorType, Boolean charted) {
        if (monitorType.pcStateManager == null) {
            monitorType.charted = charted;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 1, monitorType.charted,
                                                          charted, 0);
            return;
        }
    }

    private static final String pcGetdescription(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.description;
        } else {
            int i = pcInheritedFieldCount + 2;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.description;
        }
    }

    // String fields use settingStringField; otherwise the pattern matches the object write
    // helpers.
    private static final void pcSetdescription(MonitorType monitorType, String description) {
        if (monitorType.pcStateManager == null) {
            monitorType.description = description;
            return;
        } else {
            monitorType.pcStateManager.settingStringField(monitorType, pcInheritedFieldCount + 2, monitorType.description,
                                                          description, 0);
            return;
        }
    }

    private static final DeviceType pcGetdeviceType(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.deviceType;
        } else {
            int i = pcInheritedFieldCount + 3;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.deviceType;
        }
    }

    private static final void pcSetdeviceType(MonitorType monitorType, DeviceType deviceType) {
        if (monitorType.pcStateManager == null) {
            monitorType.deviceType = deviceType;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 3, monitorType.deviceType,
                                                          deviceType, 0);
            return;
        }
    }

    private static final Boolean pcGetenabled(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.enabled;
        } else {
            int i = pcInheritedFieldCount + 4;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.enabled;
        }
    }

    private static final void pcSetenabled(MonitorType monitorType, Boolean enabled) {
        if (monitorType.pcStateManager == null) {
            monitorType.enabled = enabled;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 4, monitorType.enabled,
                                                          enabled, 0);
            return;
        }
    }

    private static final Boolean pcGethighlighted(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.highlighted;
        } else {
            int i = pcInheritedFieldCount + 5;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.highlighted;
        }
    }

    private static final void pcSethighlighted(MonitorType monitorType, Boolean highlighted) {
        if (monitorType.pcStateManager == null) {
            monitorType.highlighted = highlighted;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 5, monitorType.highlighted,
                                                          highlighted, 0);
            return;
        }
    }

    private static final Long pcGetidMonitorType(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.idMonitorType;
        } else {
            int i = pcInheritedFieldCount + 6;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.idMonitorType;
        }
    }

    // The id is written like any other field: directly when unmanaged, through the state manager
    // at index 6 when managed.
    private static final void pcSetidMonitorType(MonitorType monitorType, Long idMonitorType) {
        if (monitorType.pcStateManager == null) {
            monitorType.idMonitorType = idMonitorType;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 6, monitorType.idMonitorType,
                                                          idMonitorType, 0);
            return;
        }
    }

    private static final String pcGetname(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.name;
        } else {
            int i = pcInheritedFieldCount + 7;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.name;
        }
    }

    private static final void pcSetname(MonitorType monitorType, String name) {
        if (monitorType.pcStateManager == null) {
            monitorType.name = name;
            return;
        } else {
            monitorType.pcStateManager.settingStringField(monitorType, pcInheritedFieldCount + 7, monitorType.name, name, 0);
            return;
        }
    }

    private static final Integer pcGetordering(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.ordering;
        } else {
            int i = pcInheritedFieldCount + 8;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.ordering;
        }
    }

    private static final void pcSetordering(MonitorType monitorType, Integer ordering) {
        if (monitorType.pcStateManager == null) {
            monitorType.ordering = ordering;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 8, monitorType.ordering,
                                                          ordering, 0);
            return;
        }
    }

    private static final Integer pcGetperiod(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.period;
        } else {
            int i = pcInheritedFieldCount + 9;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.period;
        }
    }

    private static final void pcSetperiod(MonitorType monitorType, Integer period) {
        if (monitorType.pcStateManager == null) {
            monitorType.period = period;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 9, monitorType.period,
                                                          period, 0);
            return;
        }
    }

    private static final List pcGetresourceCompositeTypes(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.resourceCompositeTypes;
        } else {
            int i = pcInheritedFieldCount + 10;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.resourceCompositeTypes;
        }
    }

    private static final void pcSetresourceCompositeTypes(MonitorType monitorType, List resourceCompositeTypes) {
        if (monitorType.pcStateManager == null) {
            monitorType.resourceCompositeTypes = resourceCompositeTypes;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 10,
                                                          monitorType.resourceCompositeTypes, resourceCompositeTypes, 0);
            return;
        }
    }

    private static final List pcGetresourceTypes(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.resourceTypes;
        } else {
            int i = pcInheritedFieldCount + 11;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.resourceTypes;
        }
    }

    private static final void pcSetresourceTypes(MonitorType monitorType, List resourceTypes) {
        if (monitorType.pcStateManager == null) {
            monitorType.resourceTypes = resourceTypes;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 11,
                                                          monitorType.resourceTypes, resourceTypes, 0);
            return;
        }
    }

    private static final ScriptMonitorTypeOptions pcGetscriptMonitorTypeOptions(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.scriptMonitorTypeOptions;
        } else {
            int i = pcInheritedFieldCount + 12;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.scriptMonitorTypeOptions;
        }
    }

    private static final void pcSetscriptMonitorTypeOptions(MonitorType monitorType,
            ScriptMonitorTypeOptions scriptMonitorTypeOptions) {
        if (monitorType.pcStateManager == null) {
            monitorType.scriptMonitorTypeOptions = scriptMonitorTypeOptions;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 12,
                                                          monitorType.scriptMonitorTypeOptions,
                                                          scriptMonitorTypeOptions, 0);
            return;
        }
    }

    private static final SubdeviceType pcGetsubdeviceType(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.subdeviceType;
        } else {
            int i = pcInheritedFieldCount + 13;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.subdeviceType;
        }
    }

    private static final void pcSetsubdeviceType(MonitorType monitorType, SubdeviceType subdeviceType) {
        if (monitorType.pcStateManager == null) {
            monitorType.subdeviceType = subdeviceType;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 13,
                                                          monitorType.subdeviceType, subdeviceType, 0);
            return;
        }
    }

    private static final Integer pcGettimeout(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.timeout;
        } else {
            int i = pcInheritedFieldCount + 14;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.timeout;
        }
    }

    private static final void pcSettimeout(MonitorType monitorType, Integer timeout) {
        if (monitorType.pcStateManager == null) {
            monitorType.timeout = timeout;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 14, monitorType.timeout,
                                                          timeout, 0);
            return;
        }
    }

    private static final MonitorTypeType pcGettype(MonitorType monitorType) {
        if (monitorType.pcStateManager == null) {
            return monitorType.type;
        } else {
            int i = pcInheritedFieldCount + 15;
            monitorType.pcStateManager.accessingField(i);
            return monitorType.type;
        }
    }

    private static final void pcSettype(MonitorType monitorType, MonitorTypeType type) {
        if (monitorType.pcStateManager == null) {
            monitorType.type = type;
            return;
        } else {
            monitorType.pcStateManager.settingObjectField(monitorType, pcInheritedFieldCount + 15, monitorType.type,
                                                          type, 0);
            return;
        }
    }

    // Answers in order. An attached manager decides. A detached-state object other than
    // DESERIALIZED means detached. A set id means detached. Otherwise the answer is null, meaning
    // unknown, because pcisDetachedStateDefinitive returns false. For example, a new MonitorType
    // without an id or manager yields null, and the same object after setId(5L) yields TRUE.
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            return pcStateManager.isDetached() ? Boolean.TRUE : Boolean.FALSE;
        } else if (pcGetDetachedState() != null && pcGetDetachedState() != PersistenceCapable.DESERIALIZED) {
            return Boolean.TRUE;
        } else if (idMonitorType != null) {
            return Boolean.TRUE;
        } else if (!pcisDetachedStateDefinitive()) {
            return null;
        } else {
            return pcGetDetachedState() != null ? null : Boolean.FALSE;
        }
    }

    // Always false, so pcIsDetached never gives a firm FALSE without a manager.
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object detachedState) {
        pcDetachedState = detachedState;
    }

    // pcSerializing is read before the fields are written. Afterwards the detached state is
    // cleared only when OpenJPA was serializing. pcStateManager and pcDetachedState are transient,
    // so neither goes into the stream.
    private void writeObject(ObjectOutputStream out)
        throws IOException {
        boolean serializing = pcSerializing();
        out.defaultWriteObject();
        if (serializing) {
            pcSetDetachedState(null);
        }
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException {
        // The marker is set before the fields are read, so a deserialized object is recognized as
        // coming from a stream: without an id, pcIsDetached then reports null; with an id, it
        // reports TRUE.
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }
}
