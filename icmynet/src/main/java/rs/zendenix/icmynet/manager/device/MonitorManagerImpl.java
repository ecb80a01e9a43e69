/*
 * Stores and reads monitors through the entity manager from AbstractManager. Lookups run named
 * queries with parameters bound by name. Updates reload the stored monitor by id and copy only
 * chosen fields before storing it. Deletion first attaches the monitor and touches its resource
 * collections. The two resource readers load a monitor and sort its resources and composites in
 * place by the ordering of their types. They then walk composites before plain resources and skip
 * hidden entries, so names with units and ids come out in the same order.
 */
package rs.zendenix.icmynet.manager.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Resource;
import rs.zendenix.icmynet.model.device.ResourceComposite;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.typology.MonitorType;

public class MonitorManagerImpl extends AbstractManager implements MonitorManager {

	@Override
	public void deleteMonitor(Monitor monitor) {
		// A null id means the monitor was never stored, so it is rejected with
		// IllegalArgumentException. A null monitor fails earlier, with NullPointerException.
		if (monitor.getId() != null) {
			// JPA removal works on managed instances, so a detached monitor is swapped for its
			// managed copy returned by merge.
			if (!em.contains(monitor)) {
				monitor = em.merge(monitor);
			}
			// access collections so they are loaded before deletion
			monitor.getResources();
			monitor.getResourceComposites();
			deleteEntity(monitor);
		} else {
			throw new IllegalArgumentException("Entity " + monitor + " is not persisted, it cannot be deleted!");
		}
	}

	@Override
	public Monitor findMonitorById(Long idMonitor) {
		// A null id returns null here instead of reaching em.find, which rejects a null primary
		// key.
		if (idMonitor == null) {
			return null;
		}
		return em.find(Monitor.class, idMonitor);
	}

	@Override
	public List<Monitor> findAllMonitors() {
		return em.createNamedQuery("Monitor.findAll", Monitor.class).getResultList();
	}

	@Override
	public List<Monitor> findAllMonitorsForDevice(Device device) {
		return em.createNamedQuery("Monitor.findMonitorsForDevice", Monitor.class).setParameter("device", device)
				.getResultList();
	}

	@Override
	public List<Monitor> findAllMonitorsForSubdevice(Subdevice subdevice) {
		return em.createNamedQuery("Monitor.findMonitorsForSubdevice", Monitor.class)
				.setParameter("subdevice", subdevice).getResultList();
	}

	@Override
	public List<Monitor> findMonitorForMonitorType(MonitorType monitorType) {
		return em.createNamedQuery("Monitor.findMonitorForMonitorType", Monitor.class)
				.setParameter("monitorType", monitorType).getResultList();
	}

	@Override
	public List<Monitor> findEnabledMonitors() {
		return findMonitorsByState(true);
	}

	@Override
	public List<Monitor> findMonitorsByState(boolean isEnabled) {
		return em.createNamedQuery("Monitor.findMonitorByState", Monitor.class).setParameter("enabled", isEnabled)
				.getResultList();
	}

	@Override
	public List<Monitor> findMonitorsByPeriod(List<Integer> periods, boolean isEnabled) {
		return em.createNamedQuery("Monitor.findMonitorByPeriod", Monitor.class).setParameter("enabled", isEnabled)
				.setParameter("periods", periods).getResultList();
	}

	@Override
	public Monitor updateMonitorState(Monitor monitor) {
		// The monitor must already be stored. Only its enabled flag is copied onto the loaded row,
		// with the modification time set to now; other changes on the argument are not saved.
		Monitor monitorDb = em.find(Monitor.class, monitor.getId());
		monitorDb.setEnabled(monitor.getEnabled());
		monitorDb.setDateModified(new Date());
		return storeEntity(monitorDb);
	}

	@Override
	public Monitor updateMonitor(Monitor monitor) {
		// Only the monitor groups are copied, and unlike updateMonitorState the modification date
		// is left unchanged.
		Monitor monitorDb = em.find(Monitor.class, monitor.getId());
		monitorDb.setMonitorGroups(monitor.getMonitorGroups());
		return storeEntity(monitorDb);
	}

	@Override
	public List<Pair<String, String>> getResourcesNameAndUnit(Long monitorId) {
		// A null or unknown id leaves the result as an empty list.
		Monitor monitor = findMonitorById(monitorId);
		List<Pair<String, String>> resourcesNameAndUnit = new ArrayList<>();
		if (monitor != null) {
			//sort resources
			sortMonitorResources(monitor);
			// Composites go first, so two visible composites and one visible resource give [c1,
			// c2, r1], each group in type order.
			if (monitor.getResourceComposites() != null) {
				for (ResourceComposite resourceComposite : monitor.getResourceComposites()) {
					if (resourceComposite.isHidden()) {
						continue;
					}
					// Each pair holds the display name first and the unit of the type second.
					resourcesNameAndUnit.add(new Pair<String, String>(resourceComposite.getName(), resourceComposite.getTypeUnit()));
				}
			}
			if (monitor.getResources() != null) {
				for (Resource resource : monitor.getResources()) {
					if (resource.isHidden()) {
						continue;
					}
					resourcesNameAndUnit.add(new Pair<String, String>(resource.getName(), resource.getTypeUnit()));
				}
			}
		}
		return resourcesNameAndUnit;
	}

	@Override
	public List<Long> getUnhiddenResourceIds(Long monitorId) {
		// Uses the same sort and the same composite-then-resource walk as getResourcesNameAndUnit,
		// so for the same stored data, index i in both lists refers to the same entry.
		Monitor monitor = findMonitorById(monitorId);
		List<Long> resourceIds = new ArrayList<>();
		if (monitor != null) {
			//sort resources
			sortMonitorResources(monitor);
			if (monitor.getResourceComposites() != null) {
				for (ResourceComposite resourceComposite : monitor.getResourceComposites()) {
					if (resourceComposite.isHidden()) {
						continue;
					}
					resourceIds.add(resourceComposite.getId());
				}
			}
			if (monitor.getResources() != null) {
				for (Resource resource : monitor.getResources()) {
					if (resource.isHidden()) {
						continue;
					}
					resourceIds.add(resource.getId());
				}
			}
		}
		return resourceIds;
	}

	/**
	 * Sorts the monitor's own lists in place. Collections.sort is stable, so entries that compare
	 * equal keep the order they were loaded in.
	 */
	private void sortMonitorResources(Monitor monitor) {
		if (monitor != null) {
			//sort resources
			if (monitor.getResources() != null) {
				Collections.sort(monitor.getResources(), new Comparator<Resource>() {
					@Override
					public int compare(Resource o1, Resource o2) {
						// If either ordering is null the pair counts as equal. Otherwise,
						// orderings 2 and 1 make compareTo return a positive value, so the
						// resource with ordering 1 moves ahead.
						if (o1.getResourceType().getOrdering() != null && o2.getResourceType().getOrdering() != null) {
							return o1.getResourceType().getOrdering().compareTo(o2.getResourceType().getOrdering());
						} else {
							return 0;
						}
					}
				});
			}
			//sort resource composites
			if (monitor.getResourceComposites() != null) {
				Collections.sort(monitor.getResourceComposites(), new Comparator<ResourceComposite>() {
					@Override
					public int compare(ResourceComposite o1, ResourceComposite o2) {
						// Composites are ordered by their composite type's ordering, with the same
						// rule of treating a null ordering as equal.
						if (o1.getResourceCompositeType().getOrdering() != null && o2.getResourceCompositeType().getOrdering() != null) {
							return o1.getResourceCompositeType().getOrdering().compareTo(o2.getResourceCompositeType().getOrdering());
						} else {
							return 0;
						}
					}
				});
			}
		}
	}
}
