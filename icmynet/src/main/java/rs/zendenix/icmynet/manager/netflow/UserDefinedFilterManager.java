/*
 * Stores, lists, pages and deletes user mapping filters, using the em field and the storeEntity,
 * deleteEntity and findEntity helpers inherited from AbstractManager. The query methods log a
 * failed query and return an empty list instead of throwing. The paged lookup builds on the full
 * list.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.netflow.usermapping.UserMappingFilter;

public class UserDefinedFilterManager extends AbstractManager
{
    private static Logger logger = LogManager.getLogger(UserDefinedFilterManager.class);

    public UserMappingFilter saveFilter(UserMappingFilter userFilter)
    {
        if (userFilter == null)
        {
            return null;
        }

        // Only a non-null result from storeEntity is logged, and a null result is returned to the
        // caller as it is.
        UserMappingFilter filter = storeEntity(userFilter);
        if (filter != null)
        {
            logger.info("Saved new filter : " + filter);
        }

        return filter;
    }

    public List<UserMappingFilter> findAll()
    {
        try
        {
            return em.createNamedQuery("UserMappingFilter.findAll", UserMappingFilter.class)
                    .getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            // Callers cannot tell a failed query from a table with no filters, since both give an
            // empty list.
            return new LinkedList<>();
        }
    }

    public List<UserMappingFilter> findFiltersByStatus(boolean active)
    {
        try
        {
            return em.createNamedQuery("UserMappingFilter.findFiltersByStatus", UserMappingFilter.class)
                    .setParameter("active", active)
                    .getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            return new LinkedList<>();
        }
    }

    /**
     * Loads every filter and slices the page in memory; for example, with 10 filters, startIndex 8
     * and pageSize 5 the end is min(13, 10) = 10, so items 8 and 9 are returned, and a startIndex
     * of 10 or more gives an empty list.
     */
    public List<UserMappingFilter> findAllPaged(int startIndex, int pageSize)
    {
        List<UserMappingFilter> allFilters = this.findAll();
        List<UserMappingFilter> result = new ArrayList<>();

        // From here on pageSize holds the exclusive end index of the slice, not a count.
        pageSize = Math.min((startIndex + pageSize), allFilters.size());

        for (int i = startIndex; i < pageSize; i++)
        {
            result.add(allFilters.get(i));
        }

        return result;
    }

    public void removeFilter(UserMappingFilter userFilter)
    {
        if (userFilter == null)
        {
            return;
        }

        this.deleteEntity(userFilter);

        logger.info(userFilter + " removed.");
    }

    public UserMappingFilter findFilter(Long id)
    {
        return this.findEntity(UserMappingFilter.class, id);
    }
}
