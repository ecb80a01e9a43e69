/*
 * Maps a row of device.monitor that ties a monitor type to a device or subdevice, and marks
 * removal by setting dateRemoved instead of deleting the row. Resources and resource composites
 * load eagerly and are saved with the monitor. The add methods set the child's back-reference and
 * record the child in a transient map keyed by its map key name. Monitor groups load lazily
 * through a join table. Equality uses the id once both sides have one, and otherwise falls back to
 * type plus owner.
 */
package rs.zendenix.icmynet.model.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.model.typology.MonitorType;

/**
 * findAll and the two device and subdevice lookups skip rows with dateRemoved set; the state,
 * period, type and group queries return removed monitors too. DISTINCT is needed because
 * fetch-joining two collections repeats each monitor once per joined row.
 */
@Entity
@Table(name = "monitor", schema = "device")
@NamedQueries({ @NamedQuery(name = "Monitor.findAll", query = "SELECT d FROM Monitor d WHERE d.dateRemoved IS NULL order by d.idMonitor"),
	@NamedQuery(name = "Monitor.findMonitorsForDevice", query = "SELECT DISTINCT d FROM Monitor d LEFT JOIN FETCH d.resources LEFT JOIN FETCH d.resourceComposites WHERE d.device = :device AND d.dateRemoved IS NULL order by d.monitorType.subdeviceType, d.monitorType.ordering"),
	@NamedQuery(name = "Monitor.findMonitorsForSubdevice", query = "SELECT DISTINCT d FROM Monitor d LEFT JOIN FETCH d.resources LEFT JOIN FETCH d.resourceComposites WHERE d.subdevice = :subdevice AND d.dateRemoved IS NULL order by d.monitorType.subdeviceType, d.monitorType.ordering"),
	@NamedQuery(name = "Monitor.findMonitorByState", query = "SELECT d FROM Monitor d WHERE d.enabled = :enabled order by d.idMonitor"),
	@NamedQuery(name = "Monitor.findMonitorByPeriod", query = "SELECT d FROM Monitor d WHERE d.enabled = :enabled AND d.monitorType.period IN :periods"),
	@NamedQuery(name = "Monitor.findMonitorForMonitorType", query = "SELECT d FROM Monitor d WHERE d.monitorType = :monitorType order by d.idMonitor"),
	@NamedQuery(name = "Monitor.findMonitorsForGroup", query = "select m from Monitor m where :group member of m.monitorGroups") })
@EntityListeners(MonitorListener.class)
public class Monitor implements Serializable, CoreEntity {

    private static final long serialVersionUID = 1L;

    // With IDENTITY the id stays null until the insert is flushed, so equals must handle monitors
    // that have no id yet.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_monitor")
    private Long idMonitor;

    @ManyToOne
    @Column(name = "id_monitor_type")
    private MonitorType monitorType;

    @ManyToOne
    @Column(name = "id_device")
    private Device device;

    @ManyToOne
    @Column(name = "id_subdevice")
    private Subdevice subdevice;

    @Column(name = "state")
    private String state;

    @Column(name = "enabled")
    private Boolean enabled;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "last_execution_time")
    private Date lastExecutionTime;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "date_created")
    private Date dateCreated;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "date_modified")
    private Date dateModified;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "date_removed")
    private Date dateRemoved;

    @Column(name = "charted")
    private Boolean charted;

    @Column(name = "dirty")
    private Boolean dirty;

    // mappedBy means Resource holds the foreign key, so the child's setMonitor must be called for
    // the link to be stored. With orphanRemoval, dropping an element from this list deletes its
    // row.
    @OneToMany(fetch = FetchType.EAGER, mappedBy = "monitor", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = true)
    private List<Resource> resources;

    @OneToMany(fetch = FetchType.EAGER, mappedBy = "monitor", cascade = { CascadeType.MERGE, CascadeType.PERSIST }, orphanRemoval = true)
    private List<ResourceComposite> resourceComposites;

    // Not persisted, so after a load from the database it holds only what the add methods have put
    // in since. A second child with the same key name replaces the first in the map but stays in
    // its list.
    @Transient
    private Map<String, ResourceCommon> resourceMap = new HashMap<>();

    // Cascade is REFRESH only, so a group passed to addMonitorGroup must already be saved.
    @ManyToMany(fetch = FetchType.LAZY, cascade = CascadeType.REFRESH)
    @JoinTable(name = "monitor_monitor_group", schema = "device", joinColumns = @JoinColumn(name = "id_monitor"), inverseJoinColumns = { @JoinColumn(name = "id_monitor_group") })
    private Set<MonitorGroup> monitorGroups;

    @Override
    public Long getId() {
	return idMonitor;
    }

    @Override
    public void setId(Long id) {
	this.idMonitor = id;
    }

    public MonitorType getMonitorType() {
	return monitorType;
    }

    public void setMonitorType(MonitorType monitorType) {
	this.monitorType = monitorType;
    }

    public String getState() {
	return state;
    }

    public void setState(String state) {
	this.state = state;
    }

    public Boolean getEnabled() {
	return enabled;
    }

    public void setEnabled(Boolean enabled) {
	this.enabled = enabled;
    }

    public Date getLastExecutionTime() {
	return lastExecutionTime;
    }

    public void setLastExecutionTime(Date lastExecutionTime) {
	this.lastExecutionTime = lastExecutionTime;
    }

    public Date getDateCreated() {
	return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
	this.dateCreated = dateCreated;
    }

    public Date getDateModified() {
	return dateModified;
    }

    public void setDateModified(Date dateModified) {
	this.dateModified = dateModified;
    }

    public Date getDateRemoved() {
	return dateRemoved;
    }

    public void setDateRemoved(Date dateRemoved) {
	this.dateRemoved = dateRemoved;
    }

    public List<Resource> getResources() {
	return resources;
    }

    public void setResources(List<Resource> resources) {
	this.resources = resources;
    }

    // Creates the list on first use, so this works on a new monitor. A resource that equals one
    // already in the list is ignored, and the map is not touched.
    public void addResource(Resource resource) {
	if (resources == null) {
	    resources = new ArrayList<Resource>();
	}
	if (!resources.contains(resource)) {
	    resources.add(resource);
	    resource.setMonitor(this);
	    this.resourceMap.put(resource.getMapKeyName(), resource);
	}
    }

    public List<ResourceComposite> getResourceComposites() {
	return resourceComposites;
    }

    public void setResourceComposites(List<ResourceComposite> resourceComposites) {
	this.resourceComposites = resourceComposites;
    }

    // Works like addResource, but the list and the map both store ResourceComposite entries. The
    // map holds them next to plain resources, so the two kinds share one key space.
    public void addResourceComposite(ResourceComposite resourceComposite) {
	if (resourceComposites == null) {
	    resourceComposites = new ArrayList<>();
	}
	if (!resourceComposites.contains(resourceComposite)) {
	    resourceComposites.add(resourceComposite);
	    resourceComposite.setMonitor(this);
	    this.resourceMap.put(resourceComposite.getMapKeyName(), resourceComposite);
	}
    }

    public Device getDevice() {
	return device;
    }

    public void setDevice(Device device) {
	this.device = device;
    }

    public Subdevice getSubdevice() {
	return subdevice;
    }

    public void setSubdevice(Subdevice subdevice) {
	this.subdevice = subdevice;
    }

    // Recreated here because setResourceMap accepts null.
    public Map<String, ResourceCommon> getResourceMap() {
	if (resourceMap == null) {
	    resourceMap = new HashMap<>();
	}
	return resourceMap;
    }

    public void setResourceMap(Map<String, ResourceCommon> resourceMap) {
	this.resourceMap = resourceMap;
    }

    // Created on first access so addMonitorGroup and callers never see null. Adding a group that
    // is already present leaves the set unchanged.
    public Set<MonitorGroup> getMonitorGroups() {
	if (monitorGroups == null) {
	    monitorGroups = new HashSet<>();
	}
	return monitorGroups;
    }

    public void setMonitorGroups(Set<MonitorGroup> monitorGroups) {
	this.monitorGroups = monitorGroups;
    }

    public void addMonitorGroup(MonitorGroup monitorGroup) {
	this.getMonitorGroups().add(monitorGroup);
    }

    @Override
    public String toString() {
	// Prefixes the type's own toString, for example "T-12 [enabled: true, state: OK, lastExecTime:
	// ...]".
	return monitorType + "-" + idMonitor + " [enabled: " + enabled + ", state: " + state + ", lastExecTime: " + lastExecutionTime + "]";
    }

    public Boolean getCharted() {
	return charted;
    }

    public void setCharted(Boolean charted) {
	this.charted = charted;
    }

    public Boolean getDirty() {
	return dirty;
    }

    public void setDirty(Boolean dirty) {
	this.dirty = dirty;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	else if (obj == null) {
	    return false;
	}
	else if (obj instanceof Monitor) {
	    Monitor other = (Monitor) obj;
	    // Both ids known: ids 5 and 5 give true, and ids 5 and 7 give false even with the same
	    // type and device.
	    if (this.idMonitor != null && other.getId() != null) {
		return idMonitor.equals(other.getId());
	    }
	    else if (this.monitorType != null) {
		if (this.device != null) {
		    return monitorType.equals(other.getMonitorType()) && device.equals(other.getDevice());
		}
		else if (this.subdevice != null) {
		    return monitorType.equals(other.getMonitorType()) && subdevice.equals(other.getSubdevice());
		}
	    }
	}
	// Reached for non-Monitor objects, and when both ids are not known and this monitor lacks a
	// type or lacks both a device and a subdevice. In that case only the check against itself
	// returns true.
	return false;
    }

    // equals can match by id or by type plus device or subdevice, and the id changes on insert,
    // so no field gives a hash that stays consistent with it. All monitors share one hash.
    @Override
    public int hashCode() {
	return Monitor.class.hashCode();
    }

}
