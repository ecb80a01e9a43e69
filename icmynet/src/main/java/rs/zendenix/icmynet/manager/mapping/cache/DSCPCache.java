package rs.zendenix.icmynet.manager.mapping.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.JpaUtils;
import rs.zendenix.icmynet.manager.mapping.DscpManager;
import rs.zendenix.icmynet.model.mapping.DscpInfo;

/**
 * Class DSCPCache autoloads the DSCP definitions from the DB and caches them
 * for the fast retrieval.
 * 
 */
public class DSCPCache {

    private Map<Integer, DscpInfo> cache = new HashMap<Integer, DscpInfo>();

    private static DSCPCache instance;

    /**
     * instance of this class is to be accessed only via a static method)
     */
    private DSCPCache() {
    }

    /**
     * The first caller creates the instance and pays for the database read, under the class lock.
     */
    public static synchronized DSCPCache getInstance() {
        if (instance == null) {
            instance = new DSCPCache();
            instance.readFromDB();
        }
        return instance;
    }

    /**
     * Clear and reload run under the instance lock that the getters also take, so readers never
     * see a half-filled map.
     */
    public synchronized void refreshCache() {
        cache.clear();
        readFromDB();
    }

    /**
     * Loading of the cache from DB side
     */
    private synchronized void readFromDB() {
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            DscpManager manager = new DscpManager();
            manager.setEm(em);
            // DscpManager returns an empty list on failure, so a failed load leaves the cache
            // empty without throwing. A later row with the same number overwrites an earlier one.
            manager.getAllDscpInfos().stream().map(dscpInfo -> JpaUtils.removeProxiesFor(dscpInfo)).forEach(dscpInfo -> cache.put(dscpInfo.getDscpNumber(), dscpInfo));
        } finally {
            em.close();
        }
    }

    /**
     * Retrieves the DSCP info by the given DSCP number, or an "Unknown" one
     * 
     * @param dscpNumber
     * @return DSCP info
     */
    public synchronized DscpInfo getDscpOrUnknown(int dscpNumber) {
        // A miss builds a new "Unknown" entry each call and does not store it, so the cache never
        // grows from lookups.
        DscpInfo dscpInfo = cache.get(dscpNumber);
        if (dscpInfo == null) {
            dscpInfo = new DscpInfo();
            dscpInfo.setDscpNumber(dscpNumber);
            dscpInfo.setDscpName("Unknown");
        }
        return dscpInfo;
    }

    public synchronized List<DscpInfo> getCache() {
        // Returns a copy, so callers can iterate without holding the lock.
        return new ArrayList<>(cache.values());
    }
}
