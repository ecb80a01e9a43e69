package rs.zendenix.icmynet.manager.mapping.cache;

import java.math.BigInteger;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.manager.EntityManagerProvider;
import rs.zendenix.icmynet.manager.mapping.AsManager;
import rs.zendenix.icmynet.manager.whois.AsWhoisManager;
import rs.zendenix.icmynet.model.mapping.AsInfo;
import rs.zendenix.icmynet.model.netflow.whois.WhoisResponse;

/**
 * The Class ASCache.
 * 
 */
public class ASCache {

    /**
     * Lookups always mask the key to 32 bits. Rows loaded from the database are found only when
     * their stored number is already in 0..4294967295.
     */
    private HashMap<Long, AsInfo> cache = new HashMap<Long, AsInfo>();
    private static ASCache instance;

    private ASCache() {
    }

    public static synchronized ASCache getInstance() {
        if (instance == null)
            instance = new ASCache();
        return instance;
    }

    /**
     * Clears before loading. If the query throws, the cache stays empty and the next reloadIfEmpty
     * tries again. The entity manager is created here and always closed.
     */
    public synchronized void clearAndReload() {
        cache.clear();
        EntityManager em = EntityManagerProvider.empInstance.getEmf().createEntityManager();
        try {
            AsManager asManager = new AsManager();
            asManager.setEm(em);
            List<AsInfo> ass = asManager.getAllAsInfos();
            if (ass != null && (ass.size() > 0)) {
                for (AsInfo asInfo : ass)
                    cache.put(asInfo.getAsNumber(), asInfo);
            }
        } finally {
            em.close();
        }
    }

    /**
     * Returns the live map view, not a copy, so later reloads and whois additions show up in it.
     */
    public Collection<AsInfo> getValues() {
        return cache.values();
    }

    /**
     * Gets the AS name.
     * 
     * @param asNumber
     *            the as number
     * @return the name
     */
    public synchronized String getName(Long asNumber) {
        // Masked first, so -1 is looked up as 4294967295, and that is also the fallback name when
        // there is no entry.
        Long unsignedAsNumber = toUnsigned32bitLong(asNumber);
        // Loads on first use, since nothing fills this cache at construction.
        reloadIfEmpty();
        AsInfo ai = cache.get(unsignedAsNumber);
        if (ai != null)
            return ai.getAsName();
        return toUnsignedString(unsignedAsNumber);
    }

    /**
     * Gets the AS description.
     * 
     * @param asNumber
     *            the as number
     * @return the description
     */
    public synchronized String getDescription(Long asNumber) {
        reloadIfEmpty();
        AsInfo ai = cache.get(toUnsigned32bitLong(asNumber));
        if (ai != null && ai.getAsDescription() != null)
            return ai.getAsDescription();
        return "";
    }

    /**
     * Gets the AS info, querying whois for numbers not in the cache.
     * 
     * @param asNumber
     *            the as number
     * @return the AS
     */
    public synchronized AsInfo getAS(Long asNumber) {
        // Loads the database first if the cache is empty. Every miss runs a whois query, and the
        // result is stored under the masked key so the next call hits.
        reloadIfEmpty();
        AsInfo ai = cache.get(toUnsigned32bitLong(asNumber));
        if (ai == null) {
            ai = new AsInfo();
            ai.setAsNumber(asNumber);
            AsWhoisManager manager = new AsWhoisManager();
            WhoisResponse response = manager.query(ai.getAsNumber() + "");
            // Uses the unmasked number: for 65001 the name is the whois name followed by "
            // [65001]". A null whois name becomes the text "null".
            ai.setAsName(response.getAsName() + " [" + ai.getAsNumber() + "]");
            cache.put(toUnsigned32bitLong(asNumber), ai);
        }
        return ai;
    }

    public synchronized boolean contains(long asNumber) {
        reloadIfEmpty();
        return cache.containsKey(toUnsigned32bitLong(asNumber));
    }

    /**
     * If the table has no rows the cache stays empty, so every getName, getDescription and
     * contains call queries the database again.
     */
    public synchronized void reloadIfEmpty() {
        if (isCacheEmpty())
            clearAndReload();
    }

    private boolean isCacheEmpty() {
        return cache.isEmpty();
    }

    public static Long toUnsigned32bitLong(Long asNumber) {
        // Keeps the low 32 bits: -1 becomes 4294967295 and 4294967296 becomes 0. A null argument
        // throws NullPointerException on unboxing.
        return new Long(0xFFFFFFFFL & (long) asNumber);
    }

    public static String toUnsignedString(Long asNumber) {
        return BigInteger.valueOf(ASCache.toUnsigned32bitLong(asNumber)).toString();
    }
}
