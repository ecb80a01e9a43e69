/*
 * Read-through cache of monitors, devices, subdevices and each monitor's type, keyed by database
 * id. Each getter checks its map first. On a miss it loads the entity through a manager bound to a
 * fresh EntityManager, closes that EntityManager before returning, and stores the result. Load
 * failures are logged and yield null, which is also stored; because a stored null reads the same
 * as a miss, the next call queries again. The clear methods empty the maps so that later calls
 * reload from the database.
 */
package rs.zendenix.icmynet.model.device;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.device.DeviceManager;
import rs.zendenix.icmynet.manager.device.DeviceManagerImpl;
import rs.zendenix.icmynet.manager.device.MonitorManager;
import rs.zendenix.icmynet.manager.device.MonitorManagerImpl;
import rs.zendenix.icmynet.manager.device.TypeManager;
import rs.zendenix.icmynet.manager.device.TypeManagerImpl;
import rs.zendenix.icmynet.model.typology.MonitorType;

public class MonitorDeviceCache {

    private static final Logger logger = LogManager.getLogger(MonitorDeviceCache.class);

    /**
     * Each map is a plain HashMap held in an AtomicReference that nothing here replaces, so reads,
     * inserts and clears all act on the same map instance.
     */
    private AtomicReference<Map<Long, Monitor>> monitors = new AtomicReference<>(new HashMap<>());

    private AtomicReference<Map<Long, Device>> devices = new AtomicReference<>(new HashMap<>());

    private AtomicReference<Map<Long, Subdevice>> subdevices = new AtomicReference<>(new HashMap<>());

    /**
     * Keyed by monitor id rather than by type id, so every monitor gets its own entry even when
     * several monitors share one MonitorType.
     */
    private AtomicReference<Map<Long, MonitorType>> monitorIdMonitorType = new AtomicReference<>(new HashMap<>());

    /**
     * Example: the first call with id 5 misses, runs findMonitorTypeByMonitorId(5) and caches the
     * result; a second call with 5 returns that same object without a query.
     */
    public MonitorType getMonitorTypeByMonitorId(final Long monitorId){
        MonitorType monitorType = monitorIdMonitorType.get().get(monitorId);
        if(monitorType == null){
            monitorType = getMonitorTypeByMonitorFromDb(monitorId);
            monitorIdMonitorType.get().put(monitorId, monitorType);
        }
        return monitorType;
    }

    public Monitor getMonitor(final Long monitorId){
        Monitor monitor = monitors.get().get(monitorId);
        if(monitor == null){
            monitor = getMonitorFromDb(monitorId);
            monitors.get().put(monitorId, monitor);
        }
        return monitor;
    }

    public Device getDevice(final Long deviceId){
        Device device = devices.get().get(deviceId);
        if(device == null){
            device = getDeviceFromDb(deviceId);
            devices.get().put(deviceId, device);
        }
        return device;
    }

    /**
     * Same miss-then-load pattern as getDevice, using DeviceManager.findSubdeviceById.
     */
    public Subdevice getSubevice(final Long subdeviceId){
        Subdevice subdevice = subdevices.get().get(subdeviceId);
        if(subdevice == null){
            subdevice = getSubdeviceFromDb(subdeviceId);
            subdevices.get().put(subdeviceId, subdevice);
        }
        return subdevice;
    }

    /**
     * Opens a new EntityManager for each lookup and closes it in finally whether the find succeeds
     * or throws, so the returned Monitor is detached and any exception becomes a logged null.
     */
    private Monitor getMonitorFromDb(Long id) {
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            MonitorManager monMngr = new MonitorManagerImpl();
            monMngr.setEm(em);
            return monMngr.findMonitorById(id);
        } catch (Exception e) {
            logger.error("Error during fetching Monitor: ", e);
            return null;
        } finally {
            em.close();
        }
    }

    private Device getDeviceFromDb(Long id) {
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            final DeviceManager devMng = new DeviceManagerImpl();
            devMng.setEm(em);
            return devMng.findDeviceById(id);
        } catch (Exception e) {
            logger.error("Error during fetching Device: ", e);
            return null;
        } finally {
            em.close();
        }
    }

    private Subdevice getSubdeviceFromDb(final Long id) {
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            DeviceManager devMng = new DeviceManagerImpl();
            devMng.setEm(em);
            return devMng.findSubdeviceById(id);
        } catch (Exception e) {
            logger.error("Error during fetching Subdevice: ", e);
            return null;
        } finally {
            em.close();
        }

    }

    private MonitorType getMonitorTypeByMonitorFromDb(final Long monitorId) {
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            final TypeManager monMngr = new TypeManagerImpl();
            monMngr.setEm(em);
            return monMngr.findMonitorTypeByMonitorId(monitorId);
        } catch (Exception e) {
            logger.error("Error during fetching MonitorType for Monitor: ", e);
            return null;
        } finally {
            em.close();
        }
    }

    /**
     * Empties all four maps; entities already handed out stay with their callers, and only later
     * lookups go back to the database.
     */
    public void clearCache(){
        clearMonitorsCache();
        clearMonitorTypesCache();
        clearDevicesCache();
        clearSubdevicesCache();
    }

    public void clearMonitorsCache(){
        monitors.get().clear();
    }

    public void clearMonitorTypesCache(){
        monitorIdMonitorType.get().clear();
    }

    public void clearDevicesCache(){
        devices.get().clear();
    }

    public void clearSubdevicesCache(){
        subdevices.get().clear();
    }
}
