package rs.zendenix.icmynet.manager.mapping;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import rs.zendenix.icmynet.model.mapping.AsInfo;

/**
 * The Class AsManager.
 * 
 */
public class AsManager {

    /** Entity manager */
    private EntityManager em;
    
    /**
     * Must be set before any other method is called. This class never creates, closes or commits
     * the entity manager; the caller owns it.
     */
    public void setEm(EntityManager em) {
        this.em = em;
    }

    /**
     * Gets the all as infos.
     * 
     * @return the all AS infos
     */
    public List<AsInfo> getAllAsInfos() {
        TypedQuery<AsInfo> query = em.createNamedQuery("AsInfo.findAll", AsInfo.class);
        return query.getResultList();
    }

    /**
     * Gets the AS infos by AS name.
     * 
     * @param name
     *            the name
     * @return the AS infos by name
     */
    public List<AsInfo> getAsByName(String name) {
        // The name is lowercased before binding, so the named query always receives lowercase
        // input. A null name throws NullPointerException here.
        TypedQuery<AsInfo> query = em.createNamedQuery("AsInfo.findByName", AsInfo.class).setParameter("asName", name.toLowerCase());
        return query.getResultList();
    }

    /**
     * Gets the AS by number.
     * 
     * @param number
     *            the number
     * @return the as by number
     */
    public AsInfo getAsByNumber(long number) {
        // Looks up by primary key; returns null when no row has that AS number.
        return em.find(AsInfo.class, number);
    }

    /**
     * Method delete delete given struct in to database.
     * 
     * @param asInfo
     *            object that is going to be deleted from database
     * @return true upon success, false otherwise
     */
    public boolean delete(AsInfo asInfo) {
        if (asInfo != null) {
            // JPA remove needs a managed entity, so a detached AsInfo must be merged or found in
            // this entity manager first.
            em.remove(asInfo);
            return true;
        }
        return false;
    }

    /**
     * Method insert struct in to database.
     * 
     * @param asInfo
     *            object that is going to be inserted in data base
     * @return true upon success, false otherwise
     */
    public boolean insert(AsInfo asInfo) {
        if (asInfo != null) {
            // No transaction is started here; the row is written only under the caller's
            // transaction.
            em.persist(asInfo);
            return true;
        }
        return false;
    }

    /**
     * Update struct data in database.
     * 
     * @param asInfo
     *            object that is going to be updated in database
     * @return true upon success, false otherwise
     */
    public boolean update(AsInfo asInfo) {
        if (asInfo != null) {
            // The managed copy returned by merge is dropped, so the argument itself stays
            // detached.
            em.merge(asInfo);
            return true;
        }
        return false;
    }

}
