/*
 * Maps subnet ids to Subnet records in a singleton that is filled from the database on the first
 * getInstance and refilled on each clearCache. Names and descriptions are read from the map, with
 * the id's text and the empty string as fallbacks for ids that aren't cached.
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
import rs.zendenix.icmynet.manager.netflow.SubnetManager;
import rs.zendenix.icmynet.manager.netflow.SubnetManagerImpl;
import rs.zendenix.icmynet.model.netflow.structure.Subnet;

/**
 * The Class SubnetCache.
 * 
 */
public class SubnetCache {

    private static SubnetCache instance;

    /**
     * Synchronized map, because the readers don't take the instance lock that clearCache holds.
     */
    private Map<Long, Subnet> cache = Collections.synchronizedMap(new HashMap<Long, Subnet>());

    /**
     * protected instance of this class is to be accessed only via a static method)
     */
    protected SubnetCache() {
    }

    public static synchronized SubnetCache getInstance() {
        if (instance == null) {
            instance = new SubnetCache();
            instance.readFromDB();
        }
        return instance;
    }

    public synchronized void clearCache() {
        cache.clear();
        readFromDB();
    }

    private void readFromDB() {
        // The EntityManager is closed in finally, so the cached subnets are detached.
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            SubnetManager subnetManager = new SubnetManagerImpl();
            subnetManager.setEm(em);
            List<Subnet> subnets = subnetManager.getAllSubnets();
            // A null or empty list leaves the map empty; a repeated id keeps the subnet read last.
            if (subnets != null && subnets.size() > 0) {
                for (Subnet subnet : subnets) {
                    cache.put(subnet.getId(), subnet);
                }
            }
        } finally {
            em.close();
        }
    }

    public Collection<Subnet> getValues() {
        // A copy, so callers can iterate it while a reload changes the map.
        return new ArrayList<>(cache.values());
    }

    public String getName(Long subnetId) {
        Subnet pi = cache.get(subnetId);
        if (pi != null)
            return pi.getSubnetName();
        // An uncached id such as 7 gives "7".
        return subnetId.toString();
    }

    public Subnet get(Long subnetId) {
        return cache.get(subnetId);
    }

    public String getDescription(Long subnetId) {
        Subnet subnet = cache.get(subnetId);
        if (subnet != null && subnet.getSubnetDescription() != null)
            return subnet.getSubnetDescription();
        // Covers both a missing subnet and one with no description.
        return "";
    }

}
