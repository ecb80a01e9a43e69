/*
 * Keeps two lookups of the stored services, one by service name and one by each port a service
 * lists, both built in a single readFromDB pass that first runs in the private constructor.
 * clearCache sets both maps to null; getValues, getDescription and getService reload whenever they
 * find a null map, and isCacheEmpty treats null and empty alike. Every public method synchronizes
 * on the instance, so no lookup runs during a reload.
 */
package rs.zendenix.icmynet.manager.mapping.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.mapping.ServiceManager;
import rs.zendenix.icmynet.model.mapping.ServiceInfo;
import rs.zendenix.icmynet.model.mapping.ServicePort;

/**
 * The Class ServiceCache.
 * 
 */
public class ServiceCache {

    /**
     * A service read later replaces an earlier one with the same name.
     */
    private HashMap<String, ServiceInfo> cacheNames = new HashMap<>();
    /**
     * Holds one entry per port; when two services list the same port, the one read later wins.
     */
    private HashMap<Integer, ServiceInfo> cachePort = new HashMap<>();

    private static ServiceCache instance;

    /**
     * instance of this class is to be accessed only via a static method)
     */
    private ServiceCache() {
        readFromDB();
    }

    public static synchronized ServiceCache getInstance() {
        if (instance == null)
            instance = new ServiceCache();
        return instance;
    }

    /**
     * Sets both maps to null after clearing. isCacheEmpty checks for null; getValues, getDescription
     * and getService reload.
     */
    public synchronized void clearCache() {
        // Both maps are always set and nulled together, so checking one is enough, and a second
        // clear does nothing.
        if (cacheNames != null) {
            cacheNames.clear();
            cachePort.clear();
            cacheNames = null;
            cachePort = null;
        }
    }

    public synchronized boolean isCacheEmpty() {
        return cacheNames == null || cacheNames.isEmpty();
    }

    public synchronized void readFromDB() {
        // New maps replace the old ones, including the nulls left by clearCache.
        cacheNames = new HashMap<>();
        cachePort = new HashMap<>();
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            ServiceManager serviceManager = new ServiceManager();
            serviceManager.setEm(em);
            List<ServiceInfo> services = serviceManager.getAllServiceInfos();
            if (services != null && services.size() > 0) {
                for (ServiceInfo serviceInfo : services) {
                    cacheNames.put(serviceInfo.getServiceName(), serviceInfo);
                    // Sorts the service's own port list in place before it is cached, so callers
                    // get the ports in their natural order.
                    Collections.sort(serviceInfo.getServicePorts());
                    for (ServicePort servicePort : serviceInfo.getServicePorts())
                        cachePort.put(servicePort.getPort(), serviceInfo);
                }
            }
            System.out.println();
        }finally {
            em.close();
        }
    }

    public synchronized Collection<ServiceInfo> getValues() {
        if (cacheNames == null)
            readFromDB();
        return cacheNames.values();
    }

    public synchronized String getDescription(Integer portNumber) {
        // This checks cachePort while getValues checks cacheNames; either works because the two
        // maps change together.
        if (cachePort == null)
            readFromDB();
        ServiceInfo service = cachePort.get(portNumber);
        if (service == null)
            return "";
        // Returns the stored description unchanged; the empty string is only for a port with no
        // service.
        return service.getServiceDescription();
    }

    public synchronized ServiceInfo getService(int portNumber) {
        if (cachePort == null)
            readFromDB();
        ServiceInfo service = cachePort.get(portNumber);
        // A miss creates a service with the default name that lists only this port. It is stored
        // in cachePort alone, so later getService and getDescription calls for the port find it,
        // but getValues never lists it.
        if (service == null) {
            service = new ServiceInfo();
            service.setDefaultServiceName();
            List<ServicePort> list = new ArrayList<>();
            list.add(new ServicePort(Integer.valueOf(portNumber)));
            service.setServicePorts(list);
            cachePort.put(portNumber, service);
        }
        return service;
    }
}
