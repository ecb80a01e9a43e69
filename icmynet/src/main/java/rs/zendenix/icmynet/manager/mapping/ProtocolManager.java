package rs.zendenix.icmynet.manager.mapping;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import rs.zendenix.icmynet.model.mapping.ProtocolInfo;

/**
 * The Class ProtocolManager.
 * 
 */
public class ProtocolManager {

    /** Entity manager */
    private EntityManager em;

    /**
     * Must be set before any query. The caller owns the entity manager and closes it, as
     * ProtocolCache does in its finally block.
     */
    public void setEm(EntityManager em) {
        this.em = em;
    }

    /**
     * Gets the all protocol infos.
     * 
     * @return the all protocol infos
     */
    public List<ProtocolInfo> getAllProtocolInfos() {
        TypedQuery<ProtocolInfo> query = em.createNamedQuery("ProtocolInfo.findAll", ProtocolInfo.class);
        return query.getResultList();
    }

    /**
     * Gets the protocol info by name.
     * 
     * @param name
     *            the name
     * @return the protocol info by name
     */
    public List<ProtocolInfo> getProtocolByName(String name) {
        // Lowercased before binding. There is no try here, so a null name throws
        // NullPointerException to the caller.
        TypedQuery<ProtocolInfo> query = em.createNamedQuery("ProtocolInfo.findByName", ProtocolInfo.class)
                .setParameter("protocolName", name.toLowerCase());
        return query.getResultList();
    }

    /**
     * Gets the protocol by number.
     * 
     * @param number
     *            the number
     * @return the protocol by number
     */
    public ProtocolInfo getProtocolByNumber(int number) {
        // Primary key lookup; null when no protocol has that number.
        return em.find(ProtocolInfo.class, number);
    }

    /**
     * Method delete delete given struct in to database.
     * 
     * @param protocolInfo
     *            object that is going to be deleted from database
     * @return true upon success, false otherwise
     */
    public boolean delete(ProtocolInfo protocolInfo) {
        if (protocolInfo != null) {
            // Only a managed entity can be removed; null returns false without touching the
            // database.
            em.remove(protocolInfo);
            return true;
        }
        return false;
    }

    /**
     * Method insert struct in to database.
     * 
     * @param protocolInfo
     *            object that is going to be inserted in data base
     * @return true upon success, false otherwise
     */
    public boolean insert(ProtocolInfo protocolInfo) {
        if (protocolInfo != null) {
            // Written only when the caller's transaction commits.
            em.persist(protocolInfo);
            return true;
        }
        return false;
    }

    /**
     * Update struct data in database.
     * 
     * @param protocolInfo
     *            object that is going to be updated in database
     * @return true upon success, false otherwise
     */
    public boolean update(ProtocolInfo protocolInfo) {
        if (protocolInfo != null) {
            // The managed copy from merge is discarded; keep using find results to get managed
            // objects.
            em.merge(protocolInfo);
            return true;
        }
        return false;
    }

}
