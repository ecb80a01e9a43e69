/*
 * Keeps a process-wide cache of AS whois responses, keyed by AS number and backed by a
 * ConcurrentHashMap. Reads and inserts take no lock. Only the cleanup that an insert triggers at
 * capacity is serialized, and a thread that finds the size already reduced after taking the lock
 * does nothing.
 */
package rs.zendenix.icmynet.manager.whois;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.model.netflow.whois.WhoisResponse;

/**
 * This class is used as primary caching place for AS whois information,
 * keyed by AS number.
 */
public class AsnWhoisCache {

	private Map<Integer, WhoisResponse> cache;
	private static final int MAX_CAPACITY = 200;
	private static final float LOAD_FACTOR = 0.85f;
	private static final int CONCURRENCY_LEVEL = 5;
	private static final int PREFERRED_CACHE_SIZE = 100;
	private static final int TOTAL_CLEANUP_INTERVAL = 10;
	private int cleanupCounter = 0;
	private Lock cleanupLock;
	private static Logger logger = LogManager.getLogger(AsnWhoisCache.class);

	/**
	 * Holder class: the instance is created when getInstance first touches Loader, and class
	 * initialization makes that creation thread-safe.
	 */
	private static class Loader {
		static AsnWhoisCache INSTANCE = new AsnWhoisCache();
	}

	private AsnWhoisCache() {
		// The map is sized as 200 / 0.85, truncated to 235, so it can hold the maximum number of
		// entries at the given load factor.
		int cacheHashMapSize = (int) (MAX_CAPACITY / LOAD_FACTOR);
		cache = new ConcurrentHashMap<>(cacheHashMapSize, LOAD_FACTOR, CONCURRENCY_LEVEL);
		cleanupLock = new ReentrantLock();
	}

	public static AsnWhoisCache getInstance() {
		return AsnWhoisCache.Loader.INSTANCE;
	}
	
	/**
	 * Stores entry. Once the cache reaches its maximum capacity, a number of
	 * entries is dropped; after every TOTAL_CLEANUP_INTERVAL partial cleanups
	 * the whole cache is cleared instead.
	 */
	public void put(Integer key, WhoisResponse value) {
		if (key != null && value != null){
			cache.put(key, value);
			if (cache.size() >= MAX_CAPACITY){
				try{
					cleanupLock.lock();
					// The size is checked again under the lock because another thread may already
					// have cleaned up.
					if (cache.size() < MAX_CAPACITY){
						return;
					}
					// The counter runs 1 to 10 with a partial drop each time; the eleventh cleanup
					// clears everything and resets the count to 0.
					if (++cleanupCounter > TOTAL_CLEANUP_INTERVAL){
						cache.clear();
						cleanupCounter = 0;
						logger.info("Whois total cache cleanup");
					}else{
						dropEntries();
						logger.info("Whois partial cache cleanup");
					}
				}finally{
					cleanupLock.unlock();
				}
			}
		}
	}
	
	public WhoisResponse get(Integer asn){
		if (asn != null){
			return cache.get(asn);
		}
		return null;
	}
	
	public boolean contains(Integer key){
		if (key != null){
			return cache.containsKey(key);
		}
		return false;
	}
	
	private void dropEntries() {
		if (cache.size() < MAX_CAPACITY){
			return;
		}
		List<Integer> keys = new LinkedList<>(cache.keySet());
		// Removes the first 100 keys in the map's iteration order, so a cache at 200 entries falls
		// to about 100.
		for (int i = 0; i < PREFERRED_CACHE_SIZE; i++){
			cache.remove(keys.get(i));
		}
	}
}
