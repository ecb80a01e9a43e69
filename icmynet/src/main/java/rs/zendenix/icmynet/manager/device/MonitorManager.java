package rs.zendenix.icmynet.manager.device;

import java.util.List;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Subdevice;
import rs.zendenix.icmynet.model.typology.MonitorType;

/**
 * Contract for finding, updating and deleting monitors and for listing a monitor's visible
 * resources.
 */
public interface MonitorManager extends IAbstractManager {

	/**
	 * Delete monitor.
	 * 
	 * @param monitor
	 *            The monitor instance.
	 */
	void deleteMonitor(Monitor monitor);

	/**
	 * Find monitor by id.
	 */
	Monitor findMonitorById(Long idMonitor);

	/**
	 * Find all defined monitors.
	 * 
	 * @return List of monitors.
	 */
	List<Monitor> findAllMonitors();

	/**
	 * Find all monitors for observed <code>device</code>.
	 * 
	 * @param device
	 *            Observed device.
	 * @return List of monitors.
	 */
	List<Monitor> findAllMonitorsForDevice(Device device);

	/**
	 * Find monitors for monitor type.
	 * 
	 * @param monitorType
	 *            Monitor type.
	 * @return List of monitors.
	 */
	List<Monitor> findMonitorForMonitorType(MonitorType monitorType);

	/**
	 * Find all enabled monitors.
	 * 
	 * @return List of enabled monitors.
	 */
	List<Monitor> findEnabledMonitors();

	/**
	 * Find monitors by enabled state.
	 * 
	 * @param isEnabled
	 *            State of <code>Monitor</code>.
	 * @return List of monitors.
	 */
	List<Monitor> findMonitorsByState(boolean isEnabled);

	/**
	 * Find all monitors for observed <code>subdevice</code>.
	 * 
	 * @param subdevice
	 *            Observed subdevice.
	 * @return List of monitors.
	 */
	List<Monitor> findAllMonitorsForSubdevice(Subdevice subdevice);

	/**
	 * Find monitors by period
	 *
     * @param enabled Is monitor enabled
	 * @param periods Period(s)
	 * @return List of monitors.
	 */
	List<Monitor> findMonitorsByPeriod(List<Integer> periods, boolean enabled);

	/**
	 * Update the monitor state.
	 */
	Monitor updateMonitorState(Monitor monitor);
	
	/**
	 * Only the monitor groups of the given monitor are written to the stored entity.
	 */
	Monitor updateMonitor(Monitor monitor);

	/**
	 * Name and unit pairs for visible resource composites first, then visible resources. An
	 * unknown id gives an empty list.
	 */
	List<Pair<String, String>> getResourcesNameAndUnit(Long monitorId);

	/**
	 * Ids in the same order as getResourcesNameAndUnit.
	 */
	List<Long> getUnhiddenResourceIds(Long monitorId);
}
