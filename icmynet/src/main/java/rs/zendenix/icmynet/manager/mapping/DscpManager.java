package rs.zendenix.icmynet.manager.mapping;

import java.util.Collections;
import java.util.List;

import javax.persistence.TypedQuery;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.mapping.DscpInfo;

/**
 * The Class DscpManager.
 * 
 */
public class DscpManager extends AbstractManager {
    /** Logger */
    private static final Logger logger = LogManager.getLogger(DscpManager.class);

    /**
     * Gets the all dscp infos.
     * 
     * @return the all dscp infos
     */
    public List<DscpInfo> getAllDscpInfos() {
        // Any query failure is logged and turned into an empty list, so callers such as DSCPCache
        // load nothing instead of getting an exception.
        try {
            TypedQuery<DscpInfo> query = em.createNamedQuery("DscpInfo.findAll", DscpInfo.class);
            return query.getResultList();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return Collections.emptyList();
        }

    }

    /**
     * Gets the DSCP info by DSCP Name.
     * 
     * @param name
     *            the name
     * @return the DSCP infos by name
     */
    public List<DscpInfo> getDscpByName(String name) {
        // The name is lowercased before binding. Because this sits inside the try, a null name
        // also ends up as a logged error and an empty list.
        try {
            TypedQuery<DscpInfo> query = em.createNamedQuery("DscpInfo.findByName", DscpInfo.class).setParameter("dscpName",
                    name.toLowerCase());
            return query.getResultList();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return Collections.emptyList();
        }

    }

    /**
     * Gets the DSCP by number.
     * 
     * @param number
     *            the number
     * @return the DSCP by number
     */
    public DscpInfo getDscpByNumber(int number) {
        // Primary key lookup; null when no row has that DSCP number.
        return em.find(DscpInfo.class, number);
    }

    /**
     * Method delete all records from database.
     */
    public void deleteAll() {
        // Bulk JPQL delete: it needs an active transaction and does not update DscpInfo entities
        // already loaded in this entity manager.
        em.createNamedQuery("DscpInfo.deleteAll").executeUpdate();
    }

    /**
     * Method delete given struct in to database.
     * 
     * @param dscpInfo
     *            object that is going to be deleted from database
     * @return true upon success, false otherwise
     */
    public boolean delete(DscpInfo dscpInfo) {
        if (dscpInfo != null) {
            // JPA remove needs an entity managed by this entity manager; the null check is the
            // only guard.
            em.remove(dscpInfo);
            return true;
        }
        return false;
    }

    /**
     * Method insert struct in to database.
     * 
     * @param dscpInfo
     *            object that is going to be inserted in data base
     * @return true upon success, false otherwise
     */
    public boolean insert(DscpInfo dscpInfo) {
        if (dscpInfo != null) {
            // No transaction is started here; the insert is written under the caller's
            // transaction.
            em.persist(dscpInfo);
            return true;
        }
        return false;
    }

    /**
     * Update struct data in database.
     * 
     * @param dscpInfo
     *            object that is going to be updated in database
     * @return true upon success, false otherwise
     */
    public boolean update(DscpInfo dscpInfo) {
        if (dscpInfo != null) {
            // The managed copy returned by merge is dropped; the argument stays detached.
            em.merge(dscpInfo);
            return true;
        }
        return false;
    }

}
