/*
 * Keeps every SubnetSet loaded from the database in memory, keyed by id, behind one lazily created
 * shared instance. getInstance creates it and fills it once, and clearCache refills it later.
 * readFromDB builds a fresh map and then swaps the field, so lookups read whichever map is current
 * without locking the cache object.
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
import rs.zendenix.icmynet.manager.netflow.SubnetSetManager;
import rs.zendenix.icmynet.manager.netflow.SubnetSetManagerImpl;
import rs.zendenix.icmynet.model.netflow.structure.SubnetSet;

public class SubnetSetCache {
	private static SubnetSetCache instance;
	
	/**
	 * Volatile so the map reference swapped in by readFromDB is seen by threads that read it
	 * without taking the lock.
	 */
	private volatile Map<Long, SubnetSet> cache = 
			Collections.synchronizedMap(new HashMap<Long, SubnetSet>());
	
	protected SubnetSetCache() {
		
	}
	
	public static synchronized SubnetSetCache getInstance() {
		if (instance == null) {
			instance = new SubnetSetCache();
			instance.readFromDB();
		}
		return instance;
	}
	
	/**
	 * A new map is filled and then replaces the current one. Readers such as get and getValues see
	 * either the old or the new contents, and a failed read keeps the old contents.
	 */
	public synchronized void clearCache() {
		readFromDB();
	}
	
	private void readFromDB() {
		// Each load opens its own EntityManager, and the finally block closes it even when the
		// query fails.
		EntityManager em = EntityManagerProvider.empInstance.getEmf().
				createEntityManager();
		try {
			SubnetSetManager subnetSetManager = new SubnetSetManagerImpl();
			subnetSetManager.setEm(em);
			List<SubnetSet> subnetSets = subnetSetManager.getAllSets();
			Map<Long, SubnetSet> loaded = 
					Collections.synchronizedMap(new HashMap<Long, SubnetSet>());
			// A null or empty result still replaces the cache, leaving it empty.
			if(subnetSets != null && subnetSets.size()>0) {
				for(SubnetSet subnetSet : subnetSets) {
					loaded.put(subnetSet.getId(), subnetSet);
				}
			}
			cache = loaded;
		} finally {
			em.close();
		}
	}
	
	public Collection<SubnetSet> getValues() {
		return new ArrayList<SubnetSet>(cache.values());
	}
	
	public String getName(Long subnetSetId) {
		SubnetSet subnetSet = cache.get(subnetSetId);
		// Unknown ids fall back to the id as text, so id 7 with no matching set gives "7".
		if(subnetSet != null) return subnetSet.getSetName();
		else return subnetSetId.toString();
	}
	
	public SubnetSet get(Long subnetSetId) {
		return cache.get(subnetSetId);
	}
	
	public String getDescription(Long subnetSetId) {
		SubnetSet subnetSet = cache.get(subnetSetId);
		if(subnetSet != null && subnetSet.getSetDescription() != null) {
			return subnetSet.getSetDescription();
		} else return "";
	}
}
