/*
 * Per-user counterpart of the system property store: it keeps UserProperty rows keyed by tag,
 * username and name, through the inherited entity manager em. getProperty is the one lookup behind
 * every typed getter, setter and single remove, and it returns null when no row matches. Getters
 * check the stored PropertyType before parsing. Setters create a row typed by the overload, or
 * overwrite the value only when the stored type matches. removeAllPropertiesForUser loads one
 * user's rows with getPropertiesForUser and removes them one at a time.
 */
package rs.zendenix.icmynet.manager.common;

import java.util.List;

import javax.persistence.NoResultException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.common.PropertyType;
import rs.zendenix.icmynet.model.common.UserProperty;

public class UserPropertiesManagerImpl extends AbstractManager implements UserPropertiesManager {

	private static Logger logger = LogManager.getLogger(UserPropertiesManagerImpl.class);

	@Override
	public UserProperty getProperty(String tag, String username, String name) {

		try {

			// Parameters are bound by name, so the order of the setParameter calls does not
			// matter.
			UserProperty property = (UserProperty) em.createNamedQuery("UserProperty.getProperty")
					.setParameter("name", name).setParameter("username", username).setParameter("tag", tag)
					.getSingleResult();

			return property;

		} catch (NoResultException e) {
			// Unlike the system store, a missing user property is logged at warn level, although
			// null is still an ordinary result.
			logger.warn("No user property " + tag + ":" + name + ":" + username + " in database");
		}

		return null;
	}

	/**
	 * Not declared in UserPropertiesManager, so callers holding the interface type can't reach it;
	 * removeAllPropertiesForUser is its caller here.
	 */
	public List<UserProperty> getPropertiesForUser(String username) {

		return em.createNamedQuery("UserProperty.getPropertiesForUser", UserProperty.class)
				.setParameter("username", username).getResultList();
	}

	/**
	 * Example: a row typed INTEGER holding "007" returns 7; null comes back only when no row
	 * exists.
	 */
	@Override
	public Integer getIntegerProperty(String tag, String username, String name) throws IllegalArgumentException {

		UserProperty property = getProperty(tag, username, name);

		if (property == null)
			return null;

		if (property.getType() != PropertyType.INTEGER)
			throw new IllegalArgumentException(
					"User property " + tag + ":" + name + ":" + username + " is not INTEGER type");

		try {
			// Non-numeric or out-of-range text becomes IllegalArgumentException, the same
			// exception used for a wrong type.
			return Integer.parseInt(property.getValue());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(
					"User property " + tag + ":" + name + ":" + username + " cannot be parsed as an INTEGER");
		}

	}

	@Override
	public Double getDoubleProperty(String tag, String username, String name) throws IllegalArgumentException {

		UserProperty property = getProperty(tag, username, name);

		if (property == null)
			return null;

		if (property.getType() != PropertyType.DOUBLE)
			throw new IllegalArgumentException(
					"User property " + tag + ":" + name + ":" + username + " is not DOUBLE type");

		try {
			// Parsing accepts forms such as "0.1" or "1.0E10", the same forms Double.toString
			// writes in the setter.
			return Double.parseDouble(property.getValue());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(
					"User property " + tag + ":" + name + ":" + username + " cannot be parsed as a DOUBLE");
		}

	}

	@Override
	public Boolean getBooleanProperty(String tag, String username, String name) throws IllegalArgumentException {

		UserProperty property = getProperty(tag, username, name);

		if (property == null)
			return null;

		if (property.getType() != PropertyType.BOOLEAN)
			throw new IllegalArgumentException(
					"User property " + tag + ":" + name + ":" + username + " is not BOOLEAN type");

		try {
			// Any text other than "true" in any letter case reads as false.
			return Boolean.parseBoolean(property.getValue());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(
					"User property " + tag + ":" + name + ":" + username + " cannot be parsed as a BOOLEAN");
		}

	}

	@Override
	public String getTextProperty(String tag, String username, String name) throws IllegalArgumentException {

		UserProperty property = getProperty(tag, username, name);

		if (property == null)
			return null;

		if (property.getType() != PropertyType.TEXT)
			throw new IllegalArgumentException(
					"User property " + tag + ":" + name + ":" + username + " is not TEXT type");

		// Returned as stored.
		return property.getValue();

	}

	/**
	 * Upsert: inserts a new INTEGER row or overwrites the value of an existing one. value must be
	 * non-null, because toString is called on it.
	 */
	@Override
	public void setUserProperty(String tag, String username, String name, Integer value)
			throws IllegalArgumentException {

		UserProperty property = getProperty(tag, username, name);

		if (property == null) {
			// The UserProperty constructor takes name before username, the reverse of this
			// method's parameter order.
			property = new UserProperty(tag, name, username, value.toString(), PropertyType.INTEGER);
			em.persist(property);
		} else {

			// The stored type is fixed at creation, so a row of any other type is refused rather
			// than retyped.
			if (property.getType() != PropertyType.INTEGER)
				throw new IllegalArgumentException("Cannot change existing user property " + tag + ":" + name + ":"
						+ username + " type from " + property.getType().name() + " to INTEGER");

			property.setValue(value.toString());
			em.merge(property);
		}

	}

	@Override
	public void setUserProperty(String tag, String username, String name, Double value)
			throws IllegalArgumentException {

		UserProperty property = getProperty(tag, username, name);

		if (property == null) {
			// Double.toString gives text such as "0.1", which getDoubleProperty parses back.
			property = new UserProperty(tag, name, username, value.toString(), PropertyType.DOUBLE);
			em.persist(property);
		} else {

			if (property.getType() != PropertyType.DOUBLE)
				throw new IllegalArgumentException("Cannot change existing user property " + tag + ":" + name + ":"
						+ username + " type from " + property.getType().name() + " to DOUBLE");

			property.setValue(value.toString());
			em.merge(property);
		}

	}

	@Override
	public void setUserProperty(String tag, String username, String name, Boolean value)
			throws IllegalArgumentException {

		UserProperty property = getProperty(tag, username, name);

		if (property == null) {
			// Stores "true" or "false".
			property = new UserProperty(tag, name, username, value.toString(), PropertyType.BOOLEAN);
			em.persist(property);
		} else {

			if (property.getType() != PropertyType.BOOLEAN)
				throw new IllegalArgumentException("Cannot change existing user property " + tag + ":" + name + ":"
						+ username + " type from " + property.getType().name() + " to BOOLEAN");

			property.setValue(value.toString());
			em.merge(property);
		}

	}

	@Override
	public void setUserProperty(String tag, String username, String name, String value)
			throws IllegalArgumentException {

		UserProperty property = getProperty(tag, username, name);

		if (property == null) {
			// A String's toString returns itself, so the text is stored unchanged.
			property = new UserProperty(tag, name, username, value.toString(), PropertyType.TEXT);
			em.persist(property);
		} else {

			if (property.getType() != PropertyType.TEXT)
				throw new IllegalArgumentException("Cannot change existing user property " + tag + ":" + name + ":"
						+ username + " type from " + property.getType().name() + " to TEXT");

			property.setValue(value.toString());
			em.merge(property);
		}

	}

	@Override
	public void removeUserProperty(String tag, String username, String name) throws IllegalArgumentException {

		// A missing row throws here rather than being silently ignored.
		UserProperty userProperty = getProperty(tag, username, name);
		if (userProperty == null)
			throw new IllegalArgumentException("Can not remove user property " + tag + ":" + name + ":" + username);

		em.remove(userProperty);
	}

	@Override
	public void removeAllPropertiesForUser(String username) {
		// A user with no rows gets an empty list, so nothing is removed and, unlike
		// removeUserProperty, no exception is thrown.
		List<UserProperty> userPropertyList = getPropertiesForUser(username);
		for(UserProperty userProperty : userPropertyList){
			// Each row is removed individually through em.
			em.remove(userProperty);
		}
	}
}
