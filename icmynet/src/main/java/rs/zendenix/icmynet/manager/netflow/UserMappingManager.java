/*
 * Runs the named JPA queries for end users and their sessions on an EntityManager that the caller
 * supplies through setEm. Single-result lookups return null when nothing matches, when more than
 * one row matches, or when the query fails. List queries return an empty list on failure. Only
 * getAllUsersCount passes exceptions through. No method opens or closes the EntityManager, so its
 * owner controls its lifetime and transactions; UserTranslateCache, for example, sets it before
 * use and clears it afterwards.
 */
package rs.zendenix.icmynet.manager.netflow;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.netflow.usermapping.EndUser;
import rs.zendenix.icmynet.model.netflow.usermapping.UserSession;

public class UserMappingManager
{
    private static final int MAX_IPS_PER_USER = 4;

    private Logger logger = LogManager.getLogger(UserMappingManager.class);

    /**
     * Stays null until setEm is called, and every query method dereferences it, so setEm must come
     * first.
     */
    private EntityManager em;

    public EntityManager getEm()
    {
        return em;
    }

    public void setEm(EntityManager em)
    {
        this.em = em;
    }

    /**
     * A missing id yields null from em.find, and any other failure is logged and also yields null.
     */
    public EndUser findUserById(Long id)
    {
        try
        {
            return em.find(EndUser.class, id);
        }
        catch (NoResultException e)
        {
            // ignore
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
        }

        return null;
    }

    /**
     * A username that matches several rows in the domain is treated the same as no match and gives
     * null, without logging.
     */
    public EndUser getUser(String username, String domain)
    {
        try
        {
            return em.createNamedQuery("EndUser.getUser", EndUser.class)
                    .setParameter("username", username)
                    .setParameter("domain", domain)
                    .getSingleResult();
        }
        catch (NoResultException | NonUniqueResultException e)
        {
            // ignore
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
        }

        return null;
    }

    /**
     * If the address has sessions for more than one user, NonUniqueResultException makes this
     * return null just as if nobody were logged in.
     */
    public EndUser findLoggedInUserForIp(IPAddress ipAddress)
    {
        try
        {
            return em.createNamedQuery("EndUser.findLoggedInUserForIp", EndUser.class)
                    .setParameter("ip", ipAddress)
                    .getSingleResult();
        }
        catch (NoResultException | NonUniqueResultException e)
        {
            // ignore
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
        }

        return null;
    }

    public List<EndUser> findAllEndUsersForDomain(String domain)
    {
        try
        {
            return em.createNamedQuery("EndUser.findAllEndUsersForDomain", EndUser.class)
                    .setParameter("domain", domain)
                    .getResultList();
        }
        catch (Exception ex)
        {
            logger.error("Unexpected exception", ex);
            return new LinkedList<>();
        }
    }

    /**
     * Needs domain, username and address all to match one open session; zero or several matches
     * give null.
     */
    public UserSession getOpenedSession(String domain, String username, IPAddress ipAddress)
    {
        try
        {
            return em.createNamedQuery("UserSession.getOpenedSession", UserSession.class)
                    .setParameter("ip", ipAddress)
                    .setParameter("username", username)
                    .setParameter("domain", domain)
                    .getSingleResult();
        }
        catch (NoResultException | NonUniqueResultException e)
        {
            // ignore
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
        }

        return null;
    }

    public List<String> getAllDomains()
    {
        try
        {
            return em.createNamedQuery("EndUser.getAllDomains", String.class).getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            return new LinkedList<>();
        }
    }

    public List<String> getAllUsernamesForDomain(String domain)
    {
        try
        {
            return em.createNamedQuery("EndUser.getAllUsernamesForDomain", String.class)
                    .setParameter("domain", domain)
                    .getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            return new LinkedList<>();
        }
    }

    /**
     * setMaxResults(5) caps the list at five addresses, however many the user had in the window.
     */
    public List<IPAddress> getActiveIpAddresses(String username, String domain, Date timewindowBeg, Date timewindowEnd)
    {
        try
        {
            return em.createNamedQuery("EndUser.findActiveIpAddressesForUserAndInterval", IPAddress.class)
                    .setParameter("username", username)
                    .setParameter("domain", domain)
                    .setParameter("timewindowBeg", timewindowBeg)
                    .setParameter("timewindowEnd", timewindowEnd)
                    .setMaxResults(5)
                    .getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            return new ArrayList<>();
        }
    }

    /**
     * Unlike getActiveIpAddresses, this lookup is keyed by user id and returns every matching
     * address without a cap.
     */
    public List<IPAddress> getAllIpAddressesInTimewindow(Long userId, Date timewindowBeg, Date timewindowEnd)
    {
        try
        {
            return em.createNamedQuery("EndUser.findAllIpAddressesInTimewindow", IPAddress.class)
                    .setParameter("id", userId)
                    .setParameter("timewindowBeg", timewindowBeg)
                    .setParameter("timewindowEnd", timewindowEnd)
                    .getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            return new ArrayList<>();
        }
    }

    /**
     * setMaxResults(1) keeps getSingleResult from raising NonUniqueResultException when the user
     * has several sessions on the address, so only NoResultException means false; any other error
     * is logged and also yields false.
     */
    public boolean doesUserHaveOpenedSessionOnIp(EndUser user, IPAddress ipAddress)
    {
        try
        {
            em.createNamedQuery("EndUser.isLoggedOnIp", UserSession.class)
                    .setParameter("ip", ipAddress)
                    .setParameter("username", user.getUsername())
                    .setParameter("domain", user.getDomain())
                    .setMaxResults(1)
                    .getSingleResult();

            return true;
        }
        catch (NoResultException e)
        {
            // ignore
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
        }

        return false;
    }

    /**
     * Bulk update through executeUpdate, which JPA runs only inside an active transaction that the
     * caller must provide; a failure is logged and swallowed, so the caller gets no sign of it.
     */
    public void logoffAllUsersOnIp(IPAddress ipAddress)
    {
        try
        {
            em.createNamedQuery("UserSession.closeAllSessionsForIp")
                    .setParameter("ip", ipAddress)
                    .executeUpdate();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
        }
    }

    /**
     * Takes the entity itself as the query parameter and uses the same setMaxResults(1) trick as
     * doesUserHaveOpenedSessionOnIp, so several sessions still count as logged in.
     */
    public boolean isLoggedIn(EndUser user)
    {
        try
        {
            em.createNamedQuery("EndUser.isLoggedIn", UserSession.class)
                    .setParameter("user", user)
                    .setMaxResults(1)
                    .getSingleResult();

            return true;
        }
        catch (NoResultException e)
        {
            // ignore
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
        }

        return false;
    }

    public List<EndUser> getAllLoggedInUsers()
    {
        try
        {
            return em.createNamedQuery("EndUser.getAllLoggedInUsers", EndUser.class).getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            return new ArrayList<>();
        }
    }

    public List<EndUser> getAllUsers()
    {
        try
        {
            return em.createNamedQuery("EndUser.getAllUsers", EndUser.class).getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            return new ArrayList<>();
        }
    }

    /**
     * Has no catch, so a query failure reaches the caller here, unlike every other query in this
     * class.
     */
    public Long getAllUsersCount()
    {
        return em.createNamedQuery("EndUser.getAllUsersCount", Long.class).getSingleResult();
    }

    public List<Long> getAllUserIdsForDomain(String domain)
    {
        try
        {
            return em.createNamedQuery("EndUser.getAllUserIdsForDomain", Long.class)
                    .setParameter("domain", domain)
                    .getResultList();
        }
        catch (Exception e)
        {
            logger.error("Unexpected exception", e);
            return new LinkedList<>();
        }
    }
}
