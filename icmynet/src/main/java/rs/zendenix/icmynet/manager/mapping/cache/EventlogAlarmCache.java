package rs.zendenix.icmynet.manager.mapping.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.JpaUtils;
import rs.zendenix.icmynet.manager.multilog.MultilogManager;
import rs.zendenix.icmynet.manager.multilog.MultilogManagerImpl;
import rs.zendenix.icmynet.model.multilog.EventlogAlarm;

/**
 * Class EventlogAlarmCache autoloads the eventlog alarms from the DB
 * and caches them for the fast retrieval.
 */
public class EventlogAlarmCache {

    private Map<Long, EventlogAlarm> cache = new HashMap<>();

    private static EventlogAlarmCache instance;

    /**
     * instance of this class is to be accessed only via a static method)
     */
    private EventlogAlarmCache() {
    }

    /**
     * The first caller creates the instance and loads every alarm from the database.
     */
    public static synchronized EventlogAlarmCache getInstance() {
        if (instance == null) {
            instance = new EventlogAlarmCache();
            instance.readFromDB();
        }
        return instance;
    }

    /**
     * Empties and then reloads right away, under the instance lock the getters also use.
     */
    public synchronized void clearCache() {
        cache.clear();
        readFromDB();
    }

    /**
     * Loading of the cache from DB side
     */
    private synchronized void readFromDB() {
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            MultilogManager mm = new MultilogManagerImpl();
            mm.setEm(em);
            // If two alarms share an id, the one loaded later replaces the earlier one.
            mm.findAllEventlogAlarms().stream()
                    .map(alarm -> JpaUtils.removeProxiesFor(alarm))
                    .forEach(alarm -> {
                        cache.put(alarm.getId(), alarm);
                    });
        } finally {
            em.close();
        }
    }

    /**
     * @param eventLongAlarmId the alarm id
     * @return the cached alarm, or null if not present
     */
    public synchronized EventlogAlarm getEventLogAlarm(long eventLongAlarmId) {
        // Returns null when the id is missing; there is no fallback to the database.
        return cache.get(eventLongAlarmId);
    }

    public synchronized List<EventlogAlarm> getCache() {
        // Returns a copy, so callers can iterate outside the lock.
        return new ArrayList<>(cache.values());
    }

}
