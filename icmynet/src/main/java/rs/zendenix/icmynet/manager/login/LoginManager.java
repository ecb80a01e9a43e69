package rs.zendenix.icmynet.manager.login;

import java.util.List;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.model.login.LdapConfiguration;
import rs.zendenix.icmynet.model.login.Principal;
import rs.zendenix.icmynet.model.login.User;
import rs.zendenix.icmynet.model.login.module.UserType;

/**
 * Contract for user lookup and storage, principal removal, password authentication and LDAP
 * configuration storage.
 */
public interface LoginManager extends IAbstractManager {

    /**
     * Method return list of all users.
     * 
     * @return list of all users
     */
    public List<User> getAllUsers();
    
    /**
     * All filter values and the paging window go to the implementation as given; the list holds at
     * most maxResults users starting at firstResult.
     */
    public List<User> getUsers(String username, String display, String firstName, String lastName, String userType, int firstResult, int maxResults);
    
    /**
     * Takes exactly the same arguments as getUsers, so a paged view can pass one set of filter
     * values to both and get the page and its total.
     */
    public Long getUsersCount(String username, String display, String firstName, String lastName, String userType, int firstResult, int maxResults);

    /**
     * Method return user with argument user name. If user don't exists return null.
     * 
     * @param userName
     * @return user if data not present return null
     */
    public User findUserByUsername(String userName);

    /**
     * Find users with choosen user's type. If user with choosen type of user don't present return list with it's size 0. 
     * 
     * @param typeOfUser 
     * @return list with users. 
     */
    public List<User> getUsersByType(UserType typeOfUser);

    /**
     * Update or create new instance of User object. If user's id is not present return will be created new user in database. In other case if
     * user present will be update user attribute.
     * 
     * @param user - user object store in database
     * @return stored object
     */
    public User saveOrUpdateUser(User user);

    /**
     * Remove object from database, if currentUser is manager and try to remove it's own user name than excption will be thrown.
     * 
     * @param <P>
     * @param removePrincipal - principal to remove from database
     */
    public <P extends Principal> void removePrincipal(P removePrincipal);

    /**
     * Find user for it's id.
     * 
     * @param userId - user id
     * @return user object if user with given id exists, null othervise
     */
    public User findUserForId(Long userId);

    /**
     * Authentication check for user. Depending from isUseLdap return user with user name and password is authenticate. If any of parameter is null
     * this method return null, because user must have user name and password.
     * 
     * @param userName - user name
     * @param password - user password
     * @return authenticated user object, or null is user with given credential don't exists
     */
    public User authenticateUser(String userName, String password);

    /**
     * Find Ldap configuration.
     * 
     * @return Ldap configuration object
     */
    public LdapConfiguration findLdapConfiguration();

    /**
     * Save given Ldap configuration. Update or create new instance of LdapConfiguration object. If ldap isn't present return will be created new as
     * database. In other case if ldap present will be update ldap attribute.
     * 
     * @param ldap - new or current ldap
     * @throws Exception the exception
     */
    public LdapConfiguration saveLdapConfiguration(LdapConfiguration ldap) throws Exception;

}
