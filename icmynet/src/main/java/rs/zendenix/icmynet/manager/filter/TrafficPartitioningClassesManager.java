/*
 * Holds the traffic class criteria and their names, read once from the database when the class is
 * loaded. It builds them through FilterActionManagerImpl's traffic partitioning lookup on the
 * NETFLOW set, using a short-lived EntityManager. The lists are handed to callers as they are, not
 * as copies.
 */
package rs.zendenix.icmynet.manager.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.model.filter.actions.FilterActionSet;

public class TrafficPartitioningClassesManager 
{
	/**
	 * Declared before INSTANCE, so it is already set when the constructor logs; swapping the two
	 * would leave it null at that point.
	 */
	private static Logger logger = LogManager.getLogger(TrafficPartitioningClassesManager.class);
	
	public static final String CLASS_OTHERS = "Others";
	// Singleton
	private static TrafficPartitioningClassesManager INSTANCE = new TrafficPartitioningClassesManager();

	public static TrafficPartitioningClassesManager get() 
	{
		return INSTANCE;
	}

	private TrafficPartitioningClassesManager() 
	{
		// The instance field lists are set before this body runs, so the read can fill them.
		readEntropyAggregatorFiltersFromDB();
	}

	private List<FilterActionSet> trafficClassesCriteria = new ArrayList<>();
	private List<String>  trafficClassNames = new ArrayList<>();
	
	public List<String> getTrafficClassNames()
	{
		return trafficClassNames;
	}
	
	public List<FilterActionSet> getTrafficClasses()
	{
		return trafficClassesCriteria;
	}
	
	private void readEntropyAggregatorFiltersFromDB()
	{
		EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
		
		try
		{
			FilterActionManagerImpl manager = new FilterActionManagerImpl(em);
			// A failed lookup gives an empty list here, so the only names left are "Others".
			trafficClassesCriteria = manager.findTrafficPartitioningCriteriaWorkaround();
			for(FilterActionSet trafficClassCriterion : trafficClassesCriteria)
			{
				trafficClassNames.add(trafficClassCriterion.getServiceName());
			}
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		finally
		{
			em.close();
			// Added in finally, so "Others" is always the last name, even after a failed read.
			trafficClassNames.add(CLASS_OTHERS);
		}
		logger.info("DB TRAFFIC CLASSES " + Arrays.toString(trafficClassNames.toArray(new String[0])));
	}
}
