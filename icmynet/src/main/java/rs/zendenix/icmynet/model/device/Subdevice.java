/*
 * Maps one stored subdevice: a component owned either directly by a device or, through parent, by
 * another subdevice. Each subdevice carries its child subdevices, resources, monitors and a map
 * from IP address strings to export dates. Most getters and setters go through private static
 * pcGet/pcSet pairs. These read or write the raw field when no OpenJPA StateManager is attached;
 * otherwise they first tell the manager, which can load lazy fields and track changes. The add and
 * set methods for parent, device, resources and monitors keep both sides of each link in step and
 * use equals to detect members already present. The persistence-capable methods at the end let the
 * StateManager create instances, exchange field values by a fixed field number, build LongId
 * identities and detect detached or deserialized copies.
 */
package rs.zendenix.icmynet.model.device;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.apache.openjpa.enhance.FieldConsumer;
import org.apache.openjpa.enhance.FieldSupplier;
import org.apache.openjpa.enhance.PCRegistry;
import org.apache.openjpa.enhance.PersistenceCapable;
import org.apache.openjpa.enhance.RedefinitionHelper;
import org.apache.openjpa.enhance.StateManager;
import org.apache.openjpa.util.InternalException;
import org.apache.openjpa.util.LongId;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.typology.SubdeviceType;
import rs.zendenix.icmynet.utility.CommonDisplayItem;

/**
 * The persistent class for the subdevice database table.
 *
 */
@Entity
@Table(schema = "device", name = "subdevice", uniqueConstraints = @UniqueConstraint(columnNames = { "id_device", "index" }))
@NamedQueries({
    @NamedQuery(name = "Subdevice.findAllSubdevices", query = "SELECT s FROM Subdevice s"),
    @NamedQuery(name = "Subdevice.findSubdevicesForDevice", query = "SELECT s FROM Subdevice s WHERE s.device = :device order by s.subdeviceType.ordering, s.index"),
    @NamedQuery(name = "Subdevice.findSubdeviceForDeviceWithoutParentAndSubdeviceCategory", query = "SELECT s FROM Subdevice s LEFT JOIN FETCH s.resourceList LEFT JOIN FETCH s.children WHERE s.device = :device and (:subdeviceCategory is null or s.subdeviceType.subdeviceCategory = :subdeviceCategory) and s.parent is null order by s.subdeviceType.ordering, s.index"),
    @NamedQuery(name = "Subdevice.findSubdeviceForDeviceAndSubdeviceType", query = "SELECT s FROM Subdevice s WHERE s.subdeviceType = :subdeviceType AND s.device = :device"),
    @NamedQuery(name = "Subdevice.findSubdevicesForSubdevice", query = "SELECT s FROM Subdevice s LEFT JOIN FETCH s.children WHERE s.parent = :subdevice order by s.subdeviceType.ordering, s.index"),
    @NamedQuery(name = "Subdevice.findSubdeviceByDeviceAndIndex", query = "SELECT s FROM Subdevice s WHERE s.device = :device AND s.index = :index"),
    @NamedQuery(name = "Subdevice.findSubdeviceForSubdevicetype", query = "SELECT s FROM Subdevice s WHERE s.subdeviceType = :subdeviceType order by s.index"),
    @NamedQuery(name = "Subdevice.findSubdeviceForDeviceWithTypeAndIndex", query = "SELECT s FROM Subdevice s WHERE s.subdeviceType = :type AND s.device = :device AND s.index = :index"),
    @NamedQuery(name = "Subdevice.findSubdeviceForDeviceWithTypeAndId", query = "SELECT s FROM Subdevice s WHERE s.subdeviceType = :type AND s.device = :device AND s.id = :id"),
    @NamedQuery(name = "Subdevice.findDeviceByAddress", query = "select s.device from Subdevice s JOIN s.ipAddressStringMap ipAddressMap where CONCAT(KEY(ipAddressMap), '/') LIKE :address order by s.name"),
    @NamedQuery(name = "Subdevice.findDeviceByExportAddress", query = "select s.device, VALUE(ipAddressMap) from Subdevice s JOIN s.ipAddressStringMap ipAddressMap where CONCAT(KEY(ipAddressMap), '/') LIKE :address order by s.name") })
public class Subdevice implements Serializable, CoreEntity, CommonDisplayItem, SubdeviceOwner, PersistenceCapable {

    private static final long serialVersionUID = 1L;
    // Database
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_subdevice")
    private Long id;
    // Persisting or merging a subdevice cascades to its device. Together with index, this column
    // forms the table's unique constraint, so one device cannot hold two subdevices with the same
    // index.
    @ManyToOne(cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @JoinColumn(name = "id_device", referencedColumnName = "id_device")
    private Device device;
    @ManyToOne
    @JoinColumn(name = "id_subdevice_type")
    private SubdeviceType subdeviceType;
    // Self-reference to the enclosing subdevice. A null parent marks a top-level subdevice, which
    // the category query selects with 's.parent is null'.
    @ManyToOne
    @JoinColumn(name = "id_parent", referencedColumnName = "id_subdevice")
    private Subdevice parent;
    // Inverse side of parent, so the database link is written from each child's parent field, not
    // from this list. With orphanRemoval, a child dropped from this list is deleted on flush, and
    // REMOVE deletes the whole subtree along with this subdevice. Ordering uses the String index,
    // so indexes sort as text: '10' comes before '2'.
    @OneToMany(mappedBy = "parent", orphanRemoval = true, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE})
    @OrderBy("index")
    private List<Subdevice> children;
    // Inverse side of Resource.subdevice. Resources dropped from this list are deleted as orphans,
    // and they are also removed when the subdevice is removed.
    @OneToMany(mappedBy = "subdevice", orphanRemoval = true, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE})
    private List<Resource> resourceList;
    // An @OrderBy without a value orders the monitors by their primary key.
    @OneToMany(mappedBy = "subdevice", orphanRemoval = true, cascade = {CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REMOVE})
    @OrderBy
    private List<Monitor> monitors;
    private String name;
    private String description;
    // Position of the subdevice within its owner, held as text. equals compares it for unsaved
    // instances, so it needs to be set whenever a subdevice type and an owner are set.
    private String index;
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "marked_time")
    private Date markedTime;
    // A Boolean wrapper, so it can be null as well as true or false. Callers of
    // getNetflowInterface must allow for null before unboxing.
    @Column(name = "netflow_interface")
    private Boolean netflowInterface;

    // Collections
    @ElementCollection
    @CollectionTable(schema = "device", name = "subdevice_ip_address", joinColumns = {
        @JoinColumn(referencedColumnName = "id_subdevice", name = "id_subdevice")
    })
    @MapKeyColumn(name = "ip_address")
    @Column(name = "date_exported")
    private Map<String, Date> ipAddressStringMap;
    // Transient and absent from the managed field list. It is never stored, is not tracked by the
    // state manager, and is null in every instance loaded from the database.
    @Transient
    private Integer type;
    // Model
    @Column(name = "use_snmp")
    private boolean useSNMP;
    // QoS types
    public static final Integer QOS_POLICY_MAP = 0;
    // Codes held in the transient type field. isQosPolicyMap compares type against QOS_POLICY_MAP.
    public static final Integer QOS_CLASS_MAP = 1;
    public static final Integer QOS_STATEMENT = 2;
    // Constructors, Methods and geters/seters follows

    public Subdevice() {
    }

    // No state manager exists yet during construction, so the index field is assigned directly,
    // which is all pcSetindex would do in this state.
    public Subdevice(String _index) {
        index = _index;
    }

    public Device getDevice() {
        return pcGetdevice(this);
    }

    // Writes the field first, then passes this subdevice to the device's addSubdevice so the
    // device side gets the link too. A null argument only clears this side; the previous device is
    // not told.
    public void setDevice(Device _device) {
        pcSetdevice(this, _device);

        if (_device != null) {
            _device.addSubdevice(this);
        }
    }

    public SubdeviceType getSubdeviceType() {
        return pcGetsubdeviceType(this);
    }

    public void setSubdeviceType(SubdeviceType _subdeviceType) {
        pcSetsubdeviceType(this, _subdeviceType);
    }

    public Subdevice getParent() {
        return pcGetparent(this);
    }

    // Sets the field before calling addChild. When addChild checks the child's parent it already
    // sees this link and does not call back here, so the recursion stops after one round. Trace
    // for c.setParent(p): the parent field becomes p; p.addChild(c) adds c unless an equal child
    // is listed, sees c.getParent() == p and skips setParent, then clears c's device.
    public void setParent(Subdevice _parent) {
        pcSetparent(this, _parent);

        if (_parent != null) {
            _parent.addChild(this);
        }
    }

    public List<Subdevice> getChildren() {
        return pcGetchildren(this);
    }

    public void setChildren(List<Subdevice> _children) {
        pcSetchildren(this, _children);
    }

    // Creates the children list if needed, adds the child unless an equal one is present, links
    // the child back, then clears its device. Trace for p.addChild(c) on a child with another
    // parent: the call reaches c.setParent(p), which calls p.addChild(c) again. That inner call
    // finds c already listed with parent p, so it only clears the device and returns.
    public void addChild(Subdevice _child) {
        if (pcGetchildren(this) == null) {
            pcSetchildren(this, new ArrayList());
        }

        // contains uses equals, so an unsaved child with the same type, index and parent as a
        // listed one counts as already present and is not added.
        if (!pcGetchildren(this).contains(_child)) {
            pcGetchildren(this).add(_child);
        }

        if (_child.getParent() != this) {
            _child.setParent(this);
        }

        // After this, the child's only owner is its parent, so equals compares it by parent
        // instead of by device. The collection of the child's former device is not updated here.
        _child.setDevice(null);
    }

    public String getName() {
        return pcGetname(this);
    }

    public void setName(String _name) {
        pcSetname(this, _name);
    }

    public String getDescription() {
        return pcGetdescription(this);
    }

    public void setDescription(String _description) {
        pcSetdescription(this, _description);
    }

    public String getIndex() {
        return pcGetindex(this);
    }

    public void setIndex(String _index) {
        pcSetindex(this, _index);
    }

    // Name followed by the index in brackets: name eth0 and index 3 give 'eth0 [3]'. A null name
    // prints as 'null'.
    @Override
    public String toString() {
        return getName() + " [" + getIndex() + "]";
    }

    public List<Resource> getResourceList() {
        return pcGetresourceList(this);
    }

    public void setResourceList(List<Resource> _resourceList) {
        pcSetresourceList(this, _resourceList);
    }

    // Same pattern as addChild: the list is created if needed, an entry equal to an existing one
    // is not added twice, then the resource is pointed back here.
    public void addResource(Resource _resource) {
        if (pcGetresourceList(this) == null) {
            pcSetresourceList(this, new ArrayList());
        }

        if (!pcGetresourceList(this).contains(_resource)) {
            pcGetresourceList(this).add(_resource);
        }

        // equals(null) is false, so a resource without a subdevice is always linked here. A
        // resource that already refers to an equal subdevice is left as it is.
        if (!equals(_resource.getSubdevice())) {
            _resource.setSubdevice(this);
        }
    }

    public List<Monitor> getMonitors() {
        return pcGetmonitors(this);
    }

    public void setMonitors(List<Monitor> _monitors) {
        pcSetmonitors(this, _monitors);
    }

    // Same pattern for monitors: the list is created if needed and duplicates are skipped by
    // Monitor equality. The monitor is then pointed here unless it already refers to an equal
    // subdevice.
    public void addMonitor(Monitor _monitor) {
        if (pcGetmonitors(this) == null) {
            pcSetmonitors(this, new ArrayList());
        }

        if (!pcGetmonitors(this).contains(_monitor)) {
            pcGetmonitors(this).add(_monitor);
        }

        if (!equals(_monitor.getSubdevice())) {
            _monitor.setSubdevice(this);
        }
    }

    /**
     * IP addresses are kept by their string form as map keys, mapped to the
     * date they were exported. The map is created on first access.
     *
     * @return map of IP address strings to export dates
     */
    public Map<String, Date> getIpAddressStringMap() {
        // Because of this check, addIpAddress and removeIpAddress never see a null map. A map
        // cleared with setIpAddressStringMap(null) is replaced by an empty one on the next call.
        if (pcGetipAddressStringMap(this) == null) {
            pcSetipAddressStringMap(this, new HashMap<>());
        }

        return pcGetipAddressStringMap(this);
    }

    public void setIpAddressStringMap(Map<String, Date> _ipAddressStringMap) {
        pcSetipAddressStringMap(this, _ipAddressStringMap);
    }

    public void addIpAddress(IPAddress _ipAddress) {
        // Adds the address with a null export date.
        addIpAddress(_ipAddress, null);
    }

    public void addIpAddress(IPAddress _ipAddress, Date _dateExported) {
        // The key is the address's toString form. Adding an address whose string form is already a
        // key replaces that key's date instead of adding a second entry: adding with date D and
        // then again with null leaves one key mapped to null.
        getIpAddressStringMap().put(_ipAddress.toString(), _dateExported);
    }

    public void removeIpAddress(IPAddress _ipAddress) {
        // Removal looks the address up by the same string form; an address not in the map leaves
        // it unchanged.
        getIpAddressStringMap().remove(_ipAddress.toString());
    }

    public boolean isUseSNMP() {
        return pcGetuseSNMP(this);
    }

    public void setUseSNMP(boolean _useSNMP) {
        pcSetuseSNMP(this, _useSNMP);
    }

    @Override
    public Long getId() {
        return pcGetid(this);
    }

    @Override
    public void setId(Long _id) {
        pcSetid(this, _id);
    }

    /**
     * Subdevices are equal by ID when both have one; otherwise by type, index
     * and owning device or parent subdevice.
     *
     * @param obj Object to compare.
     * @return True if equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        if ((obj instanceof Subdevice)) {
            Subdevice other = (Subdevice) obj;

            // Ids decide only when both instances have one. A saved instance compared with an
            // unsaved copy falls through to the field comparison below.
            if ((pcGetid(this) != null) && (other.getId() != null)) {
                return pcGetid(this).equals(other.getId());
            }

            // Without a subdevice type, distinct instances are never equal. With a type, a
            // subdevice owned by a device is matched on type, index and device, and one with no
            // device is matched on type, index and parent. Example: two unsaved subdevices of type
            // T with index '1' under device D are equal; the same pair under different devices is
            // not.
            if (pcGetsubdeviceType(this) != null) {
                if (pcGetdevice(this) != null) {
                    // The index of this instance must be non-null here, since equals is called on
                    // it directly.
                    return ((pcGetsubdeviceType(this).equals(pcGetsubdeviceType(other))) && (pcGetindex(this).equals(pcGetindex(other))) && (pcGetdevice(this).equals(pcGetdevice(other))));
                } else if (pcGetparent(this) != null) {
                    return ((pcGetsubdeviceType(this).equals(pcGetsubdeviceType(other))) && (pcGetindex(this).equals(pcGetindex(other))) && (pcGetparent(this).equals(pcGetparent(other))));
                }
            }
        }

        // Reached for objects that are not Subdevices and for unsaved instances with neither a
        // device nor a parent.
        return false;
    }

    // Equal instances may match by ID or by type, index and owner, so no field is shared by every
    // equal pair; a constant keeps hashCode consistent with equals.
    @Override
    public int hashCode() {
        return 7;
    }

    @Override
    public String getDisplayText() {
        // Builds 'name [description]', leaving out the bracket part for a null or empty
        // description, then shortens non-QoS labels to 25 characters. Example: name eth0 with
        // description 'uplink to main switch' gives 28 characters, which becomes 'eth0 [uplink to
        // main s...' (the first 22 characters plus '...'). A QoS subdevice keeps the full text.
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(pcGetname(this));

        if (pcGetdescription(this) != null && !pcGetdescription(this).isEmpty()) {
            nameBuilder.append(" [" + pcGetdescription(this) + "]");
        }

        // subdeviceType must be set before display, because isQos is called on it without a null
        // check.
        if (!pcGetsubdeviceType(this).isQos()) {
            return (nameBuilder.length() > 25 ? nameBuilder.substring(0, 22) + "..." : nameBuilder.toString());
        }
        return nameBuilder.toString();
    }

    @Override
    public String getDisplayIconSafeUri() {
        // No icon URI is given for subdevices; the method returns null.
        return null;
    }

    // Reads the transient field directly. It has no field number, so the state manager is not
    // involved.
    public Integer getType() {
        return type;
    }

    public void setType(Integer _type) {
        this.type = _type;
    }

    public boolean isQosPolicyMap() {
        // Calling equals on the constant makes a null type return false.
        return QOS_POLICY_MAP.equals(type);
    }

    public Date getMarkedTime() {
        return pcGetmarkedTime(this);
    }

    public void setMarkedTime(Date _markedTime) {
        pcSetmarkedTime(this, _markedTime);
    }

    public Boolean getNetflowInterface() {
        return pcGetnetflowInterface(this);
    }

    public void setNetflowInterface(Boolean _netflowInterface) {
        pcSetnetflowInterface(this, _netflowInterface);
    }

    @Override
    public void addSubdevice(Subdevice _subdevice) {
        // As a SubdeviceOwner, a subdevice accepts subdevices the same way a device does. Adding
        // one here goes through addChild, so the child's device is cleared as well.
        addChild(_subdevice);
    }

    @Override
    public List<Subdevice> getSubdevices() {
        // Returns the children list itself, which is null until a child is added or a list is set.
        return getChildren();
    }
// <editor-fold defaultstate="collapsed" desc="Enhanced by openjpa">
    public int pcGetEnhancementContractVersion() {
        return 1674154;
    }

    // Never assigned in this class, so it stays 0 and each absolute field number equals the
    // field's position in pcFieldNames.
    private static int pcInheritedFieldCount;

    // Lazily resolved class references used by the field type table
    static Class listClass;
    static Class stringClass;
    static Class deviceClass;
    static Class longClass;
    static Class mapClass;
    static Class dateClass;
    static Class booleanClass;
    static Class subdeviceClass;
    static Class subdeviceTypeClass;

    // Managed fields in alphabetical order. A field's position is its number in pcFieldTypes,
    // pcFieldFlags, every switch below and each pcGet/pcSet offset, so adding or renaming a field
    // means renumbering all of them together.
    private static String[] pcFieldNames = {
        "children", "description", "device", "id", "index", "ipAddressStringMap", "markedTime", "monitors", "name", "netflowInterface", "parent", "resourceList", "subdeviceType", "useSNMP"
    };
    // One type per name, in the same order. Class objects are resolved once and cached in the
    // static fields above, and Boolean.TYPE marks useSNMP as a primitive boolean.
    private static Class[] pcFieldTypes = {
        listClass == null ? (listClass = classForName("java.util.List")) : listClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, deviceClass == null ? (deviceClass = classForName("rs.zendenix.icmynet.model.device.Device")) : deviceClass, longClass == null ? (longClass = classForName("java.lang.Long")) : longClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, mapClass == null ? (mapClass = classForName("java.util.Map")) : mapClass, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, booleanClass == null ? (booleanClass = classForName("java.lang.Boolean")) : booleanClass, subdeviceClass == null ? (subdeviceClass = classForName("rs.zendenix.icmynet.model.device.Subdevice")) : subdeviceClass, listClass == null ? (listClass = classForName("java.util.List")) : listClass, subdeviceTypeClass == null ? (subdeviceTypeClass = classForName("rs.zendenix.icmynet.model.typology.SubdeviceType")) : subdeviceTypeClass, Boolean.TYPE
    };
    // One flag byte per field, again in pcFieldNames order.
    private static byte[] pcFieldFlags = {
        5, 26, 26, 26, 26, 5, 26, 5, 26, 26, 26, 5, 26, 26
    };
    // Null because there is no persistence-capable superclass, which matches the inherited field
    // count of 0.
    private static Class pcPCSuperclass = null;

    static {
        // Runs when the class is loaded and registers the field metadata with PCRegistry, together
        // with an instance of the class and the alias 'Subdevice'. A class that cannot be resolved
        // here fails the whole class initialisation.
        PCRegistry.register(subdeviceClass == null ? (subdeviceClass = classForName("rs.zendenix.icmynet.model.device.Subdevice")) : subdeviceClass, pcFieldNames, pcFieldTypes, pcFieldFlags, pcPCSuperclass, "Subdevice", new Subdevice());
    }

    // Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked Error that static
    // initialisers can throw.
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    // Null while the instance is new or detached; every pcGet/pcSet accessor branches on it. Being
    // transient, it is never serialized.
    protected transient StateManager pcStateManager;

    // Resets every managed field to its Java default: null for references and false for useSNMP.
    // The transient type field is not touched.
    protected void pcClearFields() {
        children = null;
        description = null;
        device = null;
        id = null;
        index = null;
        ipAddressStringMap = null;
        markedTime = null;
        monitors = null;
        name = null;
        netflowInterface = null;
        parent = null;
        resourceList = null;
        subdeviceType = null;
        useSNMP = false;
    }

    // Creates an instance bound to sm, optionally cleared, and fills its id from the LongId in
    // oid. The cast fails for any other identity type.
    public PersistenceCapable pcNewInstance(StateManager sm, Object oid, boolean clear) {
        Subdevice inst = new Subdevice();
        if (clear) {
            inst.pcClearFields();
        }
        inst.pcStateManager = sm;
        inst.pcCopyKeyFieldsFromObjectId(oid);
        return inst;
    }

    // Same as above but without an identity, so the id stays null as construction left it.
    public PersistenceCapable pcNewInstance(StateManager sm, boolean clear) {
        Subdevice inst = new Subdevice();
        if (clear) {
            inst.pcClearFields();
        }
        inst.pcStateManager = sm;
        return inst;
    }

    // Must equal the length of pcFieldNames, which is 14.
    protected static int pcGetManagedFieldCount() {
        return 14;
    }

    // Pulls the value of one field from the state manager into the raw field. The absolute number
    // is reduced by the inherited count, and a result below 0 or above 13 throws
    // IllegalArgumentException. Example: field 4 stores the replaced string into index.
    public void pcReplaceField(int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                children = (List) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 1:
                description = pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 2:
                device = (Device) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 3:
                id = (Long) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 4:
                index = pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 5:
                ipAddressStringMap = (Map) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 6:
                markedTime = (Date) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 7:
                monitors = (List) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 8:
                name = pcStateManager.replaceStringField(this, fieldIndex);
                return;
            case 9:
                netflowInterface = (Boolean) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 10:
                parent = (Subdevice) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 11:
                resourceList = (List) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 12:
                subdeviceType = (SubdeviceType) pcStateManager.replaceObjectField(this, fieldIndex);
                return;
            case 13:
                useSNMP = pcStateManager.replaceBooleanField(this, fieldIndex);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    // Replaces the listed fields in array order. The first bad number throws and leaves the later
    // fields untouched.
    public void pcReplaceFields(int[] fields) {
        for (int index = 0; index < fields.length; index++) {
            pcReplaceField(fields[index]);
        }
    }

    // The reverse of pcReplaceField: hands the current raw value of one field to the state
    // manager. It reads the fields directly, not through the pcGet accessors, so no accessingField
    // notification is raised.
    public void pcProvideField(int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                pcStateManager.providedObjectField(this, fieldIndex, children);
                return;
            case 1:
                pcStateManager.providedStringField(this, fieldIndex, description);
                return;
            case 2:
                pcStateManager.providedObjectField(this, fieldIndex, device);
                return;
            case 3:
                pcStateManager.providedObjectField(this, fieldIndex, id);
                return;
            case 4:
                pcStateManager.providedStringField(this, fieldIndex, index);
                return;
            case 5:
                pcStateManager.providedObjectField(this, fieldIndex, ipAddressStringMap);
                return;
            case 6:
                pcStateManager.providedObjectField(this, fieldIndex, markedTime);
                return;
            case 7:
                pcStateManager.providedObjectField(this, fieldIndex, monitors);
                return;
            case 8:
                pcStateManager.providedStringField(this, fieldIndex, name);
                return;
            case 9:
                pcStateManager.providedObjectField(this, fieldIndex, netflowInterface);
                return;
            case 10:
                pcStateManager.providedObjectField(this, fieldIndex, parent);
                return;
            case 11:
                pcStateManager.providedObjectField(this, fieldIndex, resourceList);
                return;
            case 12:
                pcStateManager.providedObjectField(this, fieldIndex, subdeviceType);
                return;
            case 13:
                pcStateManager.providedBooleanField(this, fieldIndex, useSNMP);
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void pcProvideFields(int fieldIndices[]) {
        for (int index = 0; index < fieldIndices.length; index++) {
            pcProvideField(fieldIndices[index]);
        }
    }

    // Copies the raw reference, so afterwards both instances share the same list, map and Date
    // objects.
    protected void pcCopyField(Subdevice from, int fieldIndex) {
        int i = fieldIndex - pcInheritedFieldCount;
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        switch (i) {
            case 0:
                children = from.children;
                return;
            case 1:
                description = from.description;
                return;
            case 2:
                device = from.device;
                return;
            case 3:
                id = from.id;
                return;
            case 4:
                index = from.index;
                return;
            case 5:
                ipAddressStringMap = from.ipAddressStringMap;
                return;
            case 6:
                markedTime = from.markedTime;
                return;
            case 7:
                monitors = from.monitors;
                return;
            case 8:
                name = from.name;
                return;
            case 9:
                netflowInterface = from.netflowInterface;
                return;
            case 10:
                parent = from.parent;
                return;
            case 11:
                resourceList = from.resourceList;
                return;
            case 12:
                subdeviceType = from.subdeviceType;
                return;
            case 13:
                useSNMP = from.useSNMP;
                return;
            default:
                throw new IllegalArgumentException();
        }
    }

    // Both instances must share one non-null state manager; otherwise IllegalArgumentException or
    // IllegalStateException is thrown before anything is copied. The cast fails for a source that
    // is not a Subdevice.
    public void pcCopyFields(Object fromObj, int[] fields) {
        Subdevice from = (Subdevice) fromObj;
        if (from.pcStateManager != pcStateManager) {
            throw new IllegalArgumentException();
        }
        if (pcStateManager == null) {
            throw new IllegalStateException();
        }
        for (int index = 0; index < fields.length; index++) {
            pcCopyField(from, fields[index]);
        }
    }

    // These status and context queries delegate to the state manager and report null or false for
    // an unmanaged instance.
    public Object pcGetGenericContext() {
        return ((pcStateManager == null) ? null : pcStateManager.getGenericContext());
    }

    public Object pcFetchObjectId() {
        return ((pcStateManager == null) ? null : pcStateManager.fetchObjectId());
    }

    public boolean pcIsDeleted() {
        return (pcStateManager == null) ? false : pcStateManager.isDeleted();
    }

    // Lets RedefinitionHelper run its dirty check on the manager before asking whether the
    // instance is dirty. Without a manager the answer is false.
    public boolean pcIsDirty() {
        if (pcStateManager == null) {
            return false;
        }

        StateManager sm = pcStateManager;
        RedefinitionHelper.dirtyCheck(sm);
        return sm.isDirty();
    }

    public boolean pcIsNew() {
        return (pcStateManager == null) ? false : pcStateManager.isNew();
    }

    public boolean pcIsPersistent() {
        return (pcStateManager == null) ? false : pcStateManager.isPersistent();
    }

    public boolean pcIsTransactional() {
        return (pcStateManager == null) ? false : pcStateManager.isTransactional();
    }

    public boolean pcSerializing() {
        return (pcStateManager == null) ? false : pcStateManager.serializing();
    }

    // Without a state manager, the dirty mark is dropped silently.
    public void pcDirty(String fieldName) {
        if (pcStateManager == null) {
            return;
        }

        pcStateManager.dirty(fieldName);
    }

    public StateManager pcGetStateManager() {
        return pcStateManager;
    }

    public Object pcGetVersion() {
        return ((pcStateManager == null) ? null : pcStateManager.getVersion());
    }

    // An existing manager decides what replaces it, through its own replaceStateManager. Only an
    // unmanaged instance adopts sm directly.
    public void pcReplaceStateManager(StateManager sm)
            throws SecurityException {
        if (pcStateManager != null) {
            pcStateManager = pcStateManager.replaceStateManager(sm);
        } else {
            pcStateManager = sm;
        }
    }

    // Both overloads that copy key fields into an object id throw InternalException. The id only
    // flows the other way, from a LongId into the instance.
    public void pcCopyKeyFieldsToObjectId(FieldSupplier supplier, Object o) {
        throw new InternalException();
    }

    public void pcCopyKeyFieldsToObjectId(Object o) {
        throw new InternalException();
    }

    // Hands the LongId's value to the consumer as field 3 plus the inherited count, which is the
    // position of id in pcFieldNames.
    public void pcCopyKeyFieldsFromObjectId(FieldConsumer consumer,
            Object o) {
        LongId oid = (LongId) o;
        consumer.storeObjectField(3 + pcInheritedFieldCount, new Long(oid.getId()));
    }

    // Sets the id field directly from the LongId, bypassing the state manager. pcNewInstance calls
    // this right after binding the manager.
    public void pcCopyKeyFieldsFromObjectId(Object o) {
        LongId oid = (LongId) o;
        id = new Long(oid.getId());
    }

    // Builds the identity from its string form; the argument must be a String or the cast fails.
    public Object pcNewObjectIdInstance(Object o) {
        return new LongId(subdeviceClass == null ? (subdeviceClass = classForName("rs.zendenix.icmynet.model.device.Subdevice")) : subdeviceClass, (String) o);
    }

    @Override
    public Object pcNewObjectIdInstance() {
        // Reads the raw id field rather than pcGetid, so no field access is reported to the
        // manager.
        return new LongId(subdeviceClass == null ? (subdeviceClass = classForName("rs.zendenix.icmynet.model.device.Subdevice")) : subdeviceClass, id);
    }

    // Pattern shared by every pcGet accessor below. An unmanaged instance returns the raw field. A
    // managed one first reports the access by field number so the manager can load the value, then
    // returns whatever the field holds.
    private static final List pcGetchildren(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.children;
        }
        int field = pcInheritedFieldCount + 0;
        instance.pcStateManager.accessingField(field);
        return instance.children;
    }

    // Pattern shared by every pcSet accessor. An unmanaged instance writes the field itself. A
    // managed one passes the old and new values to the state manager and does not assign the field
    // here, so the field changes only when the manager writes it back.
    private static final void pcSetchildren(Subdevice instance, List val) {
        if (instance.pcStateManager == null) {
            instance.children = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 0, instance.children, val, 0);
    }

    private static final String pcGetdescription(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.description;
        }
        int field = pcInheritedFieldCount + 1;
        instance.pcStateManager.accessingField(field);
        return instance.description;
    }

    private static final void pcSetdescription(Subdevice instance, String val) {
        if (instance.pcStateManager == null) {
            instance.description = val;
            return;
        }
        instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 1, instance.description, val, 0);
    }

    // Field number 2. equals and getDevice both read the device through here, so on a managed
    // instance each read is reported.
    private static final Device pcGetdevice(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.device;
        }
        int field = pcInheritedFieldCount + 2;
        instance.pcStateManager.accessingField(field);
        return instance.device;
    }

    private static final void pcSetdevice(Subdevice instance, Device val) {
        if (instance.pcStateManager == null) {
            instance.device = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 2, instance.device, val, 0);
    }

    // Field number 3. equals reads the id through this accessor, while pcIsDetached and
    // pcNewObjectIdInstance read the raw field.
    private static final Long pcGetid(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.id;
        }
        int field = pcInheritedFieldCount + 3;
        instance.pcStateManager.accessingField(field);
        return instance.id;
    }

    private static final void pcSetid(Subdevice instance, Long val) {
        if (instance.pcStateManager == null) {
            instance.id = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 3, instance.id, val, 0);
    }

    private static final String pcGetindex(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.index;
        }
        int field = pcInheritedFieldCount + 4;
        instance.pcStateManager.accessingField(field);
        return instance.index;
    }

    private static final void pcSetindex(Subdevice instance, String val) {
        if (instance.pcStateManager == null) {
            instance.index = val;
            return;
        }
        instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 4, instance.index, val, 0);
    }

    // Returns the raw map, which may be null; getIpAddressStringMap is the accessor that creates
    // it when missing.
    private static final Map pcGetipAddressStringMap(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.ipAddressStringMap;
        }
        int field = pcInheritedFieldCount + 5;
        instance.pcStateManager.accessingField(field);
        return instance.ipAddressStringMap;
    }

    private static final void pcSetipAddressStringMap(Subdevice instance, Map val) {
        if (instance.pcStateManager == null) {
            instance.ipAddressStringMap = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 5, instance.ipAddressStringMap, val, 0);
    }

    private static final Date pcGetmarkedTime(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.markedTime;
        }
        int field = pcInheritedFieldCount + 6;
        instance.pcStateManager.accessingField(field);
        return instance.markedTime;
    }

    private static final void pcSetmarkedTime(Subdevice instance, Date val) {
        if (instance.pcStateManager == null) {
            instance.markedTime = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 6, instance.markedTime, val, 0);
    }

    private static final List pcGetmonitors(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.monitors;
        }
        int field = pcInheritedFieldCount + 7;
        instance.pcStateManager.accessingField(field);
        return instance.monitors;
    }

    private static final void pcSetmonitors(Subdevice instance, List val) {
        if (instance.pcStateManager == null) {
            instance.monitors = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 7, instance.monitors, val, 0);
    }

    private static final String pcGetname(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.name;
        }
        int field = pcInheritedFieldCount + 8;
        instance.pcStateManager.accessingField(field);
        return instance.name;
    }

    private static final void pcSetname(Subdevice instance, String val) {
        if (instance.pcStateManager == null) {
            instance.name = val;
            return;
        }
        instance.pcStateManager.settingStringField(instance, pcInheritedFieldCount + 8, instance.name, val, 0);
    }

    private static final Boolean pcGetnetflowInterface(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.netflowInterface;
        }
        int field = pcInheritedFieldCount + 9;
        instance.pcStateManager.accessingField(field);
        return instance.netflowInterface;
    }

    private static final void pcSetnetflowInterface(Subdevice instance, Boolean val) {
        if (instance.pcStateManager == null) {
            instance.netflowInterface = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 9, instance.netflowInterface, val, 0);
    }

    private static final Subdevice pcGetparent(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.parent;
        }
        int field = pcInheritedFieldCount + 10;
        instance.pcStateManager.accessingField(field);
        return instance.parent;
    }

    private static final void pcSetparent(Subdevice instance, Subdevice val) {
        if (instance.pcStateManager == null) {
            instance.parent = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 10, instance.parent, val, 0);
    }

    private static final List pcGetresourceList(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.resourceList;
        }
        int field = pcInheritedFieldCount + 11;
        instance.pcStateManager.accessingField(field);
        return instance.resourceList;
    }

    private static final void pcSetresourceList(Subdevice instance, List val) {
        if (instance.pcStateManager == null) {
            instance.resourceList = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 11, instance.resourceList, val, 0);
    }

    // Field number 12. getDisplayText dereferences the result without a null check.
    private static final SubdeviceType pcGetsubdeviceType(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.subdeviceType;
        }
        int field = pcInheritedFieldCount + 12;
        instance.pcStateManager.accessingField(field);
        return instance.subdeviceType;
    }

    private static final void pcSetsubdeviceType(Subdevice instance, SubdeviceType val) {
        if (instance.pcStateManager == null) {
            instance.subdeviceType = val;
            return;
        }
        instance.pcStateManager.settingObjectField(instance, pcInheritedFieldCount + 12, instance.subdeviceType, val, 0);
    }

    // useSNMP is primitive, so the boolean variants of the manager calls are used, and an unset
    // field reads false.
    private static final boolean pcGetuseSNMP(Subdevice instance) {
        if (instance.pcStateManager == null) {
            return instance.useSNMP;
        }
        int field = pcInheritedFieldCount + 13;
        instance.pcStateManager.accessingField(field);
        return instance.useSNMP;
    }

    private static final void pcSetuseSNMP(Subdevice instance, boolean val) {
        if (instance.pcStateManager == null) {
            instance.useSNMP = val;
            return;
        }
        instance.pcStateManager.settingBooleanField(instance, pcInheritedFieldCount + 13, instance.useSNMP, val, 0);
    }

    /**
     * Returns TRUE if this instance is detached, FALSE if it is definitively
     * not detached, or null if the detached state cannot be determined.
     */
    public Boolean pcIsDetached() {
        if (pcStateManager != null) {
            if (pcStateManager.isDetached()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        }
        if ((pcGetDetachedState() != null) && (pcGetDetachedState() != PersistenceCapable.DESERIALIZED)) {
            return Boolean.TRUE;
        }
        if (id != null) {
            return Boolean.TRUE;
        }
        if (!pcisDetachedStateDefinitive()) {
            // The state of this instance cannot be definitively detected.
            return null;
        }
        if (pcGetDetachedState() == null) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Whether the detached state can be determined unambiguously; always false
     * for this class.
     */
    private boolean pcisDetachedStateDefinitive() {
        return false;
    }

    // Transient detached-state marker: readObject sets it to DESERIALIZED, writeObject clears it
    // when the manager is serializing, and pcIsDetached reads it.
    private transient Object pcDetachedState;

    public Object pcGetDetachedState() {
        return pcDetachedState;
    }

    public void pcSetDetachedState(Object state) {
        pcDetachedState = state;
    }

    // Records whether the state manager is serializing before the fields are written. Only in that
    // case is the detached state cleared after writing.
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        boolean serializing = pcSerializing();
        out.defaultWriteObject();
        if (!serializing) {
            return;
        }
        pcSetDetachedState(null);
    }

    // Marks the instance DESERIALIZED before its fields are read, so pcIsDetached can tell a
    // deserialized copy from a new one.
    private void readObject(ObjectInputStream in)
            throws IOException,
            ClassNotFoundException {
        pcSetDetachedState(PersistenceCapable.DESERIALIZED);
        in.defaultReadObject();
    }

// </editor-fold>
    
}
