/*
 * Holds the patterns stored in the database in one process-wide map keyed by pattern id, and
 * answers name, description and lookup calls from it. getInstance builds the instance, loads the
 * map and then creates the shared whois-skip checker; clearCache reloads the map and replaces the
 * checker. shouldSkipWhoIsCheck depends on getInstance having run first, because the checker is
 * only created there.
 */
package rs.zendenix.icmynet.manager.mapping.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.common.util.SkipWhoisChecker;
import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.netflow.PatternManager;
import rs.zendenix.icmynet.manager.netflow.PatternManagerImpl;
import rs.zendenix.icmynet.model.netflow.structure.Pattern;

/**
 * The Class PatternCache.
 * 
 */
public class PatternCache {

    private static PatternCache instance;
    /**
     * Static, and replaced on every clearCache, so shouldSkipWhoIsCheck always uses the checker
     * built last.
     */
    private static SkipWhoisChecker skipWhoisChecker;

    /**
     * Readers don't take the instance lock, so each get and put relies on this map's own locking.
     */
    private Map<Long, Pattern> cache = Collections.synchronizedMap(new HashMap<Long, Pattern>());

    /**
     * protected instance of this class is to be accessed only via a static method)
     */
    protected PatternCache() {
    }

    public static synchronized PatternCache getInstance() {
        if (instance == null) {
            instance = new PatternCache();
            // The map is filled before the checker is created.
            instance.readFromDB();
            skipWhoisChecker = new SkipWhoisChecker();
        }
        return instance;
    }

    public synchronized void clearCache() {
        cache.clear();
        readFromDB();
        skipWhoisChecker = new SkipWhoisChecker();
    }

    /**
     * Uses its own EntityManager and closes it in finally, so the cached patterns are detached
     * once loading ends.
     */
    private void readFromDB() {
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            PatternManager patternManager = new PatternManagerImpl();
            patternManager.setEm(em);
            List<Pattern> patterns = patternManager.getAllPatterns();
            // A null or empty result leaves the map empty; a repeated id keeps the pattern read
            // last.
            if (patterns != null && patterns.size() > 0) {
                for (Pattern pattern : patterns) {
                    cache.put(pattern.getId(), pattern);
                }
            }
        } finally {
            em.close();
        }
    }

    public Collection<Pattern> getValues() {
        // Returns a copy, so callers can iterate it while a reload changes the map.
        return new ArrayList<>(cache.values());
    }

    public String getName(Long patternId) {
        Pattern pi = cache.get(patternId);
        if (pi != null)
            return pi.getPatternName();
        // An uncached id falls back to its text, for example id 42 gives "42".
        return patternId.toString();
    }

    public Pattern get(Long patternId) {
        return cache.get(patternId);
    }

    public String getDescription(Long patternId) {
        Pattern pattern = cache.get(patternId);
        if (pattern != null && pattern.getPatternDescription() != null)
            return pattern.getPatternDescription();
        // The empty string covers both a missing pattern and a pattern with no description.
        return "";
    }

    public boolean shouldSkipWhoIsCheck(IPAddress ipAddress) {
        return skipWhoisChecker.shouldSkipWhoisCheck(ipAddress);
    }

}
