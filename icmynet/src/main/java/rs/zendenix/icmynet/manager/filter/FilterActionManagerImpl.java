/*
 * Reads and edits filter action sets and their actions through one shared EntityManager. Lookups
 * hand back detached copies made by serialization, and a service name with no set gets a new
 * persisted one. Traffic partitioning lookups split one stored set into single-action sets, one
 * per action. save, remove and swapActions change managed entities, and save and remove flush
 * them, so the caller must have a transaction active. Every method that touches the EntityManager
 * except setEntityManager is synchronized on the instance, so those calls never overlap on it.
 */
package rs.zendenix.icmynet.manager.filter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

import org.apache.openjpa.persistence.InvalidStateException;

import rs.zendenix.icmynet.manager.JpaUtils;
import rs.zendenix.icmynet.manager.errors.ReadableException;
import rs.zendenix.icmynet.model.filter.actions.FilterAction;
import rs.zendenix.icmynet.model.filter.actions.FilterActionSet;

public class FilterActionManagerImpl implements FilterActionManager 
{
	private EntityManager _em;

	// Returns a detached deep copy of the object, made by serializing and deserializing it
	private static Object removeProxiesForObject(Object source) throws IOException, ClassNotFoundException 
	{
		source.toString();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(out);
		oos.writeObject(source);
		ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(out.toByteArray()));
		return objectInputStream.readObject();
	}

	public FilterActionManagerImpl(EntityManager em) 
	{
		_em = em;
	}

	/**
	 * Sorts in place by ascending ordering; Collections.sort is stable, so actions with equal
	 * ordering keep their relative order.
	 */
	private void sortByOrderNo(List<FilterAction> list) 
	{
		
		Collections.sort(
				list, 
				new Comparator<FilterAction>() 
				{
					@Override
					public int compare(FilterAction o1, FilterAction o2) 
					{
						return Integer.compare(o1.getOrdering(), o2.getOrdering());
					}
				});
	}

	@Override
	public void setEntityManager(EntityManager em) 
	{
		_em = em;
	}

	@Override
	public synchronized FilterAction findById(long id) 
	{

		try 
		{
			TypedQuery<FilterAction> query = _em.createQuery("SELECT fa FROM FilterAction fa WHERE fa.id = :id", FilterAction.class);
			query.setParameter("id", id);
			
			// getSingleResult throws NoResultException when no action has the id, and that is not
			// caught here. Only copy failures lead to null.
			return (FilterAction) removeProxiesForObject(query.getSingleResult());
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		catch (ClassNotFoundException e) 
		{
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public FilterActionSet findByServiceName(String service_name) 
	{
		// A set created by this lookup gets "REJECT" as its default action.
		return findByServiceName(service_name, "REJECT");
	}

	@Override
	public synchronized FilterActionSet findByServiceName(String service_name, String defaultAction) 
	{
		FilterActionSet _default = null;
		try 
		{
			try 
			{
				TypedQuery<FilterActionSet> query = null;
				query = _em.createNamedQuery("FILTERACTIONSET.findByServiceName",FilterActionSet.class);
				query.setParameter("service_name", service_name);
				return (FilterActionSet) removeProxiesForObject(query.getSingleResult());
			} 
			catch (NoResultException ex) 
			{
				// No set exists yet, so one is persisted, in the caller's transaction if one is
				// active, else in its own. If that fails, the unpersisted _default is returned
				// instead of null.
				_default = new FilterActionSet();
				_default.setServiceName(service_name);
				_default.setDefaultAction(defaultAction);
				boolean ownTransaction = !_em.getTransaction().isActive();
				if (ownTransaction) {
					_em.getTransaction().begin();
				}
				try {
					_em.persist(_default);
					_em.flush();
					if (ownTransaction) {
						_em.getTransaction().commit();
					}
				} finally {
					// Reached without a commit only when persist or flush threw, so the
					// transaction this method opened is not left open.
					if (ownTransaction && _em.getTransaction().isActive()) {
						_em.getTransaction().rollback();
					}
				}
				return (FilterActionSet) removeProxiesForObject(_default);
			}
		}
		catch (Exception e) 
		{
			// This also catches errors from the first query, such as more than one matching set,
			// and _default is still null then.
			e.printStackTrace();
		}
		return _default;
	}
	
	@Override
	public synchronized List<FilterActionSet> findTrafficPartitioningCriteria()
	{
	
		TypedQuery<FilterActionSet> query = null;
		List<FilterActionSet> criteria = new ArrayList<FilterActionSet>();
		
		try
		{
			query = _em.createNamedQuery("FILTERACTIONSET.findByServiceName",FilterActionSet.class);
			query.setParameter("service_name", "TRAFFIC_PARTITIONING");
			FilterActionSet filterActionSet = (FilterActionSet)removeProxiesForObject(query.getSingleResult());
			
			// Each action becomes its own set named after it, with default "REJECT" and the action
			// enabled. A stored set with actions "A" and "B" gives two sets named "A" and "B".
			// Enabling changes only the detached copy.
			for(FilterAction action : filterActionSet.getActions().toArray(new FilterAction[0]))
			{
				FilterActionSet trafficClass = new FilterActionSet();
				trafficClass.setDefaultAction("REJECT");
				action.setDisabled(false);
				trafficClass.addAction(action);
				trafficClass.setServiceName(action.getName());
				criteria.add(trafficClass);
			}
			
		}
		catch(NoResultException ex)
		{
			criteria = new ArrayList<>();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure empties the whole result rather than returning the classes already
			// built.
			criteria = new ArrayList<>();
		}
		
		return criteria;
	}
	
	@Override
	public synchronized List<FilterActionSet> findTrafficPartitioningCriteriaWorkaround()
	{
	
		TypedQuery<FilterActionSet> query = null;
		List<FilterActionSet> criteria = new ArrayList<FilterActionSet>();
		
		try
		{
			query = _em.createNamedQuery("FILTERACTIONSET.findByServiceName",FilterActionSet.class);
			
			query.setParameter("service_name", "NETFLOW");
			
			FilterActionSet filterActionSet = (FilterActionSet)removeProxiesForObject(query.getSingleResult());
			
			for(FilterAction action : filterActionSet.getActions().toArray(new FilterAction[0]))
			{
				// The match ignores case, so "Klasa1" and "KLASA web" are kept and "web" is
				// skipped.
				if(action.getName().toLowerCase().startsWith("klasa"))
				{
					FilterActionSet trafficClass = new FilterActionSet();
					trafficClass.setDefaultAction("REJECT");
					action.setDisabled(false);
					trafficClass.addAction(action);
					trafficClass.setServiceName(action.getName());
					criteria.add(trafficClass);
				}
			}
			
		}
		catch(NoResultException ex)
		{
			criteria = new ArrayList<>();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			criteria = new ArrayList<>();
		}
		
		return criteria;
	}

	@Override
	public synchronized FilterAction save(FilterActionSet listOwner, FilterAction action) throws ReadableException 
	{
		action.toString();
		
		// Default actions skip the name and condition checks, since they only set the owner's
		// default action.
		if (!action.isDefaultAction()) 
		{
			String name = action.getName();
			if (name != null && name.equalsIgnoreCase("Default")) 
			{
				throw new ReadableException("\"Default\" name not allowed.");
			}

			//detect if there is rule with same name:
			
			List<FilterAction> actions = listOwner.getActions();
		
			for (FilterAction a : actions) 
			{
				// Skipping the action's own id lets an existing action be saved again without
				// matching itself.
				if (a.getId() == action.getId()) {
					continue;
				}

				// Filter name conflict
				if (a.getName().equals(action.getName())) {
					throw new ReadableException("Filter with given name already exists.");
				}

				// Criterion conflict
				if (a.getCriterion().equals(action.getCriterion())) {
					throw new ReadableException(
							"Specified condition conflicts with existing filter.");
				}

			}

			// merge returns the managed copy, which is what gets added to the owner and returned.
			action = _em.merge(action);
		
			listOwner.addAction(action);
			
			
		} 
		else 
		{
			// The owner is merged and its default action takes this action's action value. The
			// action itself is not merged.
			FilterActionSet set = _em.merge(action.getOwner());
			set.setDefaultAction(action.getAction());
		}

		// flush needs an active transaction, which this method does not open.
		_em.flush();
		
		return JpaUtils.removeProxiesFor(action);
	}

	@Override
	public synchronized FilterAction remove(FilterAction action) 
	{
		
		// The action must still exist under its id, since the entity found here is used unchecked.
		FilterAction entity = _em.find(FilterAction.class, action.getId());
		  _em.remove(entity);
		  // Removing it from the owner's list keeps that collection in step with the deleted row
		  // within this persistence context.
		  entity.getOwner().getActions().remove(entity);
		  _em.flush();
		  return JpaUtils.removeProxiesFor(entity);
		
	}

	@Override
	public synchronized FilterActionSet swapActions(FilterAction current, FilterAction swap) 
	{
		try 
		{
			current = _em.merge(current);
			swap = _em.merge(swap);

			int currentOrderId = current.getOrdering();
			// For orderings 3 and 5, current becomes 5 and swap becomes 3. Only current's owner
			// list is re-sorted, so both actions are expected to share that owner.
			current.setOrdering(swap.getOrdering());
			swap.setOrdering(currentOrderId);
			FilterActionSet ownerSet = current.getOwner();
			sortByOrderNo(ownerSet.getActions());
			// Nothing is flushed here, so the new orderings reach the database when the caller
			// flushes or commits.
			return JpaUtils.removeProxiesFor(ownerSet);
		} 
		catch (InvalidStateException e) 
		{
			e.printStackTrace();
		}

		return null;
	}

}
