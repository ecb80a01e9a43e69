/*
 * Declares the operations for reading, writing and removing typed per-user settings identified by
 * a tag, a username and a name.
 */
package rs.zendenix.icmynet.manager.common;

import javax.persistence.EntityManager;

import rs.zendenix.icmynet.model.common.UserProperty;

public interface UserPropertiesManager {

	/**
	 * Parameter order is tag, username, name throughout this interface.
	 */
	public UserProperty getProperty(String tag, String username, String name) throws IllegalArgumentException;

	public Integer getIntegerProperty(String tag, String username, String name) throws IllegalArgumentException;

	public Double getDoubleProperty(String tag, String username, String name) throws IllegalArgumentException;

	public Boolean getBooleanProperty(String tag, String username, String name) throws IllegalArgumentException;

	public String getTextProperty(String tag, String username, String name) throws IllegalArgumentException;

	/**
	 * Four overloads follow, one per value type: Integer, Double, Boolean and String.
	 */
	public void setUserProperty(String tag, String username, String name, Integer value) throws IllegalArgumentException;

	public void setUserProperty(String tag, String username, String name, Double value) throws IllegalArgumentException;

	public void setUserProperty(String tag, String username, String name, Boolean value) throws IllegalArgumentException;

	public void setUserProperty(String tag, String username, String name, String value) throws IllegalArgumentException;

	public void removeUserProperty(String tag, String username, String name) throws IllegalArgumentException;
	
	/**
	 * Takes only a username, with no tag or name.
	 */
	public void removeAllPropertiesForUser(String username) throws IllegalArgumentException;

	/**
	 * Supplies the EntityManager the manager works through.
	 */
	public void setEm(EntityManager em);

}
