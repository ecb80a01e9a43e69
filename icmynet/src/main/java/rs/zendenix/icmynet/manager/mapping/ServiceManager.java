package rs.zendenix.icmynet.manager.mapping;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

import rs.zendenix.icmynet.manager.JpaUtils;
import rs.zendenix.icmynet.model.mapping.ServiceInfo;

/**
 * The Class ServiceManager.
 * 
 */
public class ServiceManager {
    
    /** Entity manager */
    private EntityManager em;
    
    /**
     * Must be set before any query; the caller creates and closes the entity manager.
     */
    public void setEm(EntityManager em) {
        this.em = em;
    }

    /**
     * Gets the service by id.
     * 
     * @param id the id
     * @return the service by id
     */
    public ServiceInfo getServiceById(int id) {
        return em.find(ServiceInfo.class, id);
    }

    /**
     * Gets the all service infos.
     * 
     * @return the all service infos
     */
    public List<ServiceInfo> getAllServiceInfos() {
        TypedQuery<ServiceInfo> query = em.createNamedQuery("ServiceInfo.findAll", ServiceInfo.class);
        return JpaUtils.removeProxiesFor(query.getResultList());
    }

    /**
     * Gets the service by service name.
     * 
     * @param name the name
     * @return the service by name
     */
    public ServiceInfo getServiceByName(String name) {
        // getSingleResult throws NoResultException when nothing matches, which becomes null. More
        // than one match throws NonUniqueResultException, and a null name throws
        // NullPointerException; neither is caught.
        try {
            TypedQuery<ServiceInfo> query = em
                    .createNamedQuery("ServiceInfo.findByName", ServiceInfo.class)
                    .setParameter("serviceName", name.toLowerCase());
        return query.getSingleResult();

        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * Gets the service by service port.
     * 
     * @param port the port
     * @return the service by port
     */
    public ServiceInfo getServiceByPort(Integer port) {
        // A null port is bound as is. Same result rules as getServiceByName: no match gives null,
        // several matches throw.
        try {
            TypedQuery<ServiceInfo> query = em
                    .createNamedQuery("ServiceInfo.findByPort", ServiceInfo.class)
                    .setParameter("servicePort", port);
            return query.getSingleResult();
        } catch (NoResultException e) {
            return null;
        }
    }

    /**
     * Method delete delete given struct in to database.
     * 
     * @param serviceInfo object that is going to be deleted from database
     * @return true upon success, false otherwise
     */
    public boolean delete(ServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            em.remove(serviceInfo);
            return true;
        }
        return false;
    }

    /**
     * Method insert struct in to database.
     * 
     * @param serviceInfo object that is going to be inserted in data base
     * @return true upon success, false otherwise
     */
    public boolean insert(ServiceInfo serviceInfo) {
        if (serviceInfo != null) {
            em.persist(serviceInfo);
            return true;
        }
        return false;
    }

    /**
     * Update struct data in database.
     * 
     * @param serviceInfo object that is going to be updated in database
     * @return the merged object
     */
    public ServiceInfo update(ServiceInfo serviceInfo) {
        // Unlike insert and delete there is no null check, and the managed copy from merge is
        // returned. Callers should continue with the returned object, not the argument.
        return em.merge(serviceInfo);
    }

}
