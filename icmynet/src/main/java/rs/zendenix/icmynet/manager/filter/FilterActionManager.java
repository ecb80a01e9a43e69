package rs.zendenix.icmynet.manager.filter;

import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.errors.ReadableException;
import rs.zendenix.icmynet.model.filter.actions.FilterAction;
import rs.zendenix.icmynet.model.filter.actions.FilterActionSet;

/**
 * Reads, saves, removes and reorders filter actions within their owning FilterActionSet.
 */
public interface FilterActionManager {
	
	public void setEntityManager(EntityManager em);
	
	/** Returns FilterAction with specified id. */
	public FilterAction findById(long id);
	
	/** Returns FilterActionSet with specified serviceName. */
	public FilterActionSet findByServiceName(String serviceName);
	
	/**
	 * If no set has this service name, one is created with the given default action.
	 */
	public FilterActionSet findByServiceName(String service_name, String defaultAction);
	
	/**
	 * Builds one single-action set per action of the "TRAFFIC_PARTITIONING" set.
	 */
	public List<FilterActionSet> findTrafficPartitioningCriteria();
	
	/**
	 * Same as above, but reads the "NETFLOW" set and keeps only actions whose names start with
	 * "klasa".
	 */
	public List<FilterActionSet> findTrafficPartitioningCriteriaWorkaround();
	
	/** Saves FilterAction to its parent FilterActionSet. */
	public FilterAction save(FilterActionSet parentSet, FilterAction action) throws ReadableException;
	
	/** Removes FilterAction from database.*/
	public FilterAction remove(FilterAction action);
	
	
	/** Swaps {@code current}'s order and {@code swap}'s order. Returns new owner FilterActionSet of FilterActions*/
	public FilterActionSet swapActions(FilterAction current, FilterAction swap);
	
	
}
