/*
 * Holds a process-wide map from end user id to a pair of username and display text, filled once
 * from all EndUser rows when the singleton is first created. Construction opens its own
 * EntityManager, hands it to a UserMappingManager for the load and closes it afterwards. Lookups
 * accept the id as a Long or as a String. An unknown id falls back to the id's text, and an
 * unparsable string falls back to "null". Later insert calls add or replace single entries.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.JpaUtils;
import rs.zendenix.icmynet.model.common.Pair;
import rs.zendenix.icmynet.model.netflow.usermapping.EndUser;

public class UserTranslateCache
{
    /**
     * Individual get and put calls are synchronized, but getDescriptor runs containsKey and get as
     * two separate calls.
     */
    private Map<Long, Pair<String, String>> cache = Collections.synchronizedMap(new HashMap<>());

    /**
     * The JVM initializes this holder class on the first call to get(), so the database load
     * happens lazily and only once.
     */
    private static class Loader
    {
        static UserTranslateCache INSTANCE = new UserTranslateCache();
    }

    public static UserTranslateCache get()
    {
        return Loader.INSTANCE;
    }

    protected UserTranslateCache()
    {
        // This EntityManager belongs to the constructor alone and is closed in the finally block
        // even if the load throws.
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try
        {
            initCache(em);
        }
        finally
        {
            if (em.isOpen())
            {
                em.close();
            }
        }
        em = null;
    }

    public void initCache(EntityManager em)
    {
        UserMappingManager manager = new UserMappingManager();

        try
        {
            manager.setEm(em);
            List<EndUser> allUsers = manager.getAllUsers();
            allUsers = JpaUtils.removeProxiesFor(allUsers);
            for (EndUser user : allUsers)
            {
                insert(user);
            }
        }
        finally
        {
            // Clears the manager's reference so the borrowed EntityManager is not kept after the
            // load.
            manager.setEm(null);
        }
    }

    public String getFullUsername(Long userId)
    {
        return getDescriptor(userId).getSecondValue();
    }

    public String getFullUsername(String userId)
    {
        return getDescriptor(userId).getSecondValue();
    }

    public String getUsername(Long userId)
    {
        return getDescriptor(userId).getFirstValue();
    }

    public String getUsername(String userId)
    {
        return getDescriptor(userId).getFirstValue();
    }

    /**
     * An id missing from the cache yields its own text in both slots, so id 42 gives ("42", "42"),
     * and a null id gives ("null", "null").
     */
    private Pair<String, String> getDescriptor(Long userId)
    {
        if (cache.containsKey(userId))
        {
            return cache.get(userId);
        }

        String userIdString = String.valueOf(userId);
        return new Pair<>(userIdString, userIdString);
    }

    /**
     * NumberFormatException is a subclass of IllegalArgumentException, so "abc" or a null string
     * both end up as ("null", "null").
     */
    private Pair<String, String> getDescriptor(String userId)
    {
        try
        {
            return getDescriptor(Long.parseLong(userId));
        }
        catch (IllegalArgumentException e)
        {
            return new Pair<>("null", "null");
        }
    }

    /**
     * Null ids and null descriptors are dropped without error, and an existing entry for the same
     * id is replaced.
     */
    public void insert(Long userId, Pair<String, String> descriptor)
    {
        if (userId == null || descriptor == null)
        {
            return;
        }

        this.cache.put(userId, descriptor);
    }

    public void insert(EndUser user)
    {
        // The first value is the username and the second is the display text; getUsername and
        // getFullUsername read them in that order.
        Pair<String, String> descriptor = new Pair<>(user.getUsername(), user.getDisplayText());
        this.insert(user.getId(), descriptor);
    }
}
