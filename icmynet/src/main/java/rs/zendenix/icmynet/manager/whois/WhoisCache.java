/*
 * Caches whois responses per network address in one shared instance, created lazily on the first
 * getInstance call. A lookup turns the requested IPv4 address into its network form at each mask
 * from 32 down to 8 and returns the response stored under the first one present, unless
 * PatternCache says the address skips whois. Inserts go straight into a concurrent map. When the
 * map reaches its capacity, one thread at a time, under a lock, either trims the most specific
 * entries or periodically clears everything.
 */
package rs.zendenix.icmynet.manager.whois;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.address.IPAddressFactory;
import rs.zendenix.icmynet.manager.mapping.cache.PatternCache;
import rs.zendenix.icmynet.model.netflow.whois.WhoisResponse;

// get/put are not synchronized; the internal map is concurrent and only the cleanup is guarded by a lock
public class WhoisCache {

    /**
     * Keys are network addresses with masks, so one entry can answer lookups for every address
     * inside that network.
     */
    private Map<IPAddress, WhoisResponse> cache;

    /**
     * Size at which put starts a cleanup.
     */
    private static final int MAX_CAPACITY = 2000;

    private static final float LOAD_FACTOR = 0.85f;
    private static final int CONCURRENCY_LEVEL = 5;
    /**
     * Partial cleanup removes MAX_CAPACITY minus this many entries, 2000 - 500 = 1500.
     */
    private static final int PREFERRED_CACHE_SIZE = 500;

    /**
     * Counts partial cleanups since the last full clear; only read and written while cleanupLock
     * is held.
     */
    private int cleanupCounter = 0;
    private static final int TOTAL_CLEANUP_INTERVAL = 10;
    private Lock cleanupLock;
    private static Logger logger = LogManager.getLogger(WhoisCache.class);

    /**
     * Holder class: INSTANCE is built when Loader is first touched, which happens inside
     * getInstance.
     */
    private static class Loader {
        static WhoisCache INSTANCE = new WhoisCache();
    }

    private WhoisCache() {
        // 2000 / 0.85 = 2352.9, truncated to 2352, so the map can hold 2000 entries before
        // reaching its load factor.
        int cacheHashMapSize = (int) (MAX_CAPACITY / LOAD_FACTOR);
        cache = new ConcurrentHashMap<>(cacheHashMapSize, LOAD_FACTOR, CONCURRENCY_LEVEL);
        cleanupLock = new ReentrantLock();
    }

    public static WhoisCache getInstance() {
        return Loader.INSTANCE;
    }

    public void put(IPAddress key, WhoisResponse value) {

        // Null keys or values are dropped silently, so callers get no signal that nothing was
        // cached.
        if ((key == null) || (value == null)) {
            return;
        }

        cache.put(key, value);

        if (cache.size() >= MAX_CAPACITY) {
            try {
                cleanupLock.lock();
                // Rechecked under the lock because another thread may have finished a cleanup
                // while this one waited.
                if (cache.size() < MAX_CAPACITY) {
                    return;
                }
                // every TOTAL_CLEANUP_INTERVAL-th cleanup empties the whole cache
                if (++cleanupCounter > TOTAL_CLEANUP_INTERVAL) {
                    // The counter is pre-incremented and compared with strict greater-than, so it
                    // is 11 on the first cleanup that reaches this branch; cleanups 1 to 10 were
                    // partial.
                    cache.clear();
                    cleanupCounter = 0;
                    logger.info("Whois total cache cleanup");
                    return;
                } else {
                    dropLowPriorityEntries();
                    logger.info("Whois partial cache cleanup");
                }

            } finally {
                cleanupLock.unlock();
            }
        }
    }

    // Looks for a cached network containing the address, from /32 down to /8
    private IPAddress findMostSpecificCacheKeyForAddress(IPAddress addr) {

        final int MAX_MASK = 32;
        final int MIN_MASK = 8;
        IPAddress cacheKey = null;
        // Only the first long of the address is used, so the loop works on IPv4 values.
        long requestedIpLong = addr.getAddressAsLong()[0]; // IPv4 only

        for (int mask = MAX_MASK; mask >= MIN_MASK; mask--) {
            IPAddress ipToTest = IPAddressFactory.createAddress(mask, new long[] { requestedIpLong }).getNetwork();
            // An exact key match is required; the candidate is the network form at this mask, so
            // /32 is tried first and the loop stops at the most specific match.
            if (this.contains(ipToTest)) {
                cacheKey = ipToTest;
                break;
            }
        }
        return cacheKey;
    }

    public WhoisResponse get(IPAddress key) {
        // Addresses that PatternCache marks for skipping always get null, even if an entry exists
        // for them.
        if (!PatternCache.getInstance().shouldSkipWhoIsCheck(key)) {
            IPAddress ip = findMostSpecificCacheKeyForAddress(key);
            if (ip != null) {
                return cache.get(ip);
            }
        }

        return null;
    }

    public boolean contains(IPAddress key) {
        if (key != null) {
            return cache.containsKey(key);
        }

        return false;
    }

    // Removes entries with the most specific masks first until the cache is down to the preferred size
    private void dropLowPriorityEntries() {
        if (cache.size() < MAX_CAPACITY) {
            return;
        }

        // The keys are copied into a list because the map's key view cannot be sorted, and the
        // sort needs a fixed list while entries are removed from the map.
        final List<IPAddress> keys = new LinkedList<>(cache.keySet());
        // descending order of masks
        Collections.sort(keys, new Comparator<IPAddress>() {
            @Override
            public int compare(final IPAddress o1, final IPAddress o2) {
                // The arguments are swapped to get a descending order, so /32 keys come before /24
                // keys and broad networks are removed last.
                return Integer.compare(o2.getMask(), o1.getMask());
            }
        });

        int deleted = 0;

        for (IPAddress key : keys) {
            cache.remove(key);
            // Stops after 1500 removals, which leaves about 500 entries, mostly the least specific
            // networks.
            if (++deleted >= (MAX_CAPACITY - PREFERRED_CACHE_SIZE)) {
                break;
            }
        }
    }

}
