/*
 * Maps protocol numbers to ProtocolInfo records in a singleton filled from the database on the
 * first getInstance and again on each clearCache. getName and getDescription fall back to the
 * number's text and the empty string. getProtocol instead stores an "Unknown" placeholder for a
 * missing number, so later getName calls for that number return "Unknown" until clearCache
 * discards it.
 */
package rs.zendenix.icmynet.manager.mapping.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.mapping.ProtocolManager;
import rs.zendenix.icmynet.model.mapping.ProtocolInfo;

/**
 * The Class ProtocolCache.
 *
 */
public class ProtocolCache {

    private static ProtocolCache instance;

    /**
     * Synchronized map, because getName, getDescription and getValues run without the instance
     * lock.
     */
    private Map<Integer, ProtocolInfo> cache = Collections.synchronizedMap(new HashMap<Integer, ProtocolInfo>());

    /**
     * instance of this class is to be accessed only via a static method)
     */
    private ProtocolCache() {
    }

    public static synchronized ProtocolCache getInstance() {
        if (instance == null) {
            instance = new ProtocolCache();
            instance.readFromDB();
        }
        return instance;
    }

    public synchronized void clearCache() {
        cache.clear();
        readFromDB();
    }

    private void readFromDB() {
        // A short-lived EntityManager is closed in finally, so the cached records are detached.
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            ProtocolManager protocolManager = new ProtocolManager();
            protocolManager.setEm(em);
            List<ProtocolInfo> protocols = protocolManager.getAllProtocolInfos();
            // A null or empty list leaves the map empty; a repeated number keeps the record read
            // last.
            if (protocols != null && protocols.size() > 0) {
                for (ProtocolInfo protocolInfo : protocols) {
                    cache.put(protocolInfo.getProtocolNumber(), protocolInfo);
                }
            }
        } finally {
            em.close();
        }
    }

    public Collection<ProtocolInfo> getValues() {
        return new ArrayList<>(cache.values());
    }

    public String getName(Integer protocolNumber) {
        ProtocolInfo pi = cache.get(protocolNumber);
        if (pi != null)
            return pi.getProtocolName();
        // An uncached number such as 250 gives "250".
        return protocolNumber.toString();
    }

    public String getDescription(Integer protocolNumber) {
        ProtocolInfo pi = cache.get(protocolNumber);
        if (pi != null && pi.getProtocolDescription() != null)
            return pi.getProtocolDescription();
        return "";
    }

    public synchronized ProtocolInfo getProtocol(int protocolNumber) {
        ProtocolInfo protocol = cache.get(protocolNumber);
        // A miss adds a placeholder with this number and the name "Unknown", which stays cached
        // until the next clearCache.
        if (protocol == null) {
            protocol = new ProtocolInfo();
            protocol.setProtocolNumber(protocolNumber);
            protocol.setProtocolName("Unknown");
            cache.put(protocolNumber, protocol);
        }
        return protocol;
    }

}
