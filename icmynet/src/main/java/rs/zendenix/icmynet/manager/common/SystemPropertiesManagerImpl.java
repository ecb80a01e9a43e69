/*
 * Reads and writes typed system settings stored as SystemProperty rows keyed by a tag and a name,
 * through the inherited JPA entity manager em. Every typed getter, setter and the remove method
 * first look the row up with getProperty, which turns a missing row into null. Getters then check
 * the stored PropertyType before parsing the text value. Setters create a row typed by their
 * overload, or overwrite the value only when the stored type already matches. Two list methods run
 * named queries, one of them filtered by tag.
 */
package rs.zendenix.icmynet.manager.common;

import java.util.List;

import javax.persistence.NoResultException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import rs.zendenix.icmynet.manager.core.AbstractManager;
import rs.zendenix.icmynet.model.common.PropertyType;
import rs.zendenix.icmynet.model.common.SystemProperty;

public class SystemPropertiesManagerImpl extends AbstractManager implements SystemPropertiesManager {

	private static Logger logger = LogManager.getLogger(SystemPropertiesManagerImpl.class);

	@Override
	public SystemProperty getProperty(String tag, String name) {

		// getSingleResult throws NoResultException when no row matches; catching it turns absence
		// into a null return, which every method below relies on.
		try {

			SystemProperty property = (SystemProperty) em.createNamedQuery("SystemProperty.getProperty")
					.setParameter("name", name).setParameter("tag", tag).getSingleResult();

			return property;

		} catch (NoResultException e) {
			// Absence is logged only at debug level, since callers treat null as "not set".
			logger.debug("No property " + tag + ":" + name + " in database");
		}

		return null;
	}

	/**
	 * Example: a row typed INTEGER holding "42" returns 42, while reading the same row through
	 * getDoubleProperty throws, because the type check runs before any parsing.
	 */
	@Override
	public Integer getIntegerProperty(String tag, String name) throws IllegalArgumentException {

		SystemProperty property = getProperty(tag, name);

		if (property == null)
			return null;

		if (property.getType() != PropertyType.INTEGER)
			throw new IllegalArgumentException("Property " + tag + ":" + name + " is not INTEGER type");

		try {
			// Text such as "4.5", or a number beyond the int range, fails Integer.parseInt and is
			// rethrown as IllegalArgumentException, so callers handle a single exception type.
			return Integer.parseInt(property.getValue());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Property " + tag + ":" + name + " cannot be parsed as an INTEGER");
		}

	}

	@Override
	public Double getDoubleProperty(String tag, String name) throws IllegalArgumentException {

		SystemProperty property = getProperty(tag, name);

		if (property == null)
			return null;

		if (property.getType() != PropertyType.DOUBLE)
			throw new IllegalArgumentException("Property " + tag + ":" + name + " is not DOUBLE type");

		try {
			// Double.parseDouble also accepts exponent forms, so a stored "1.0E10" reads back as
			// 10000000000.0.
			return Double.parseDouble(property.getValue());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Property " + tag + ":" + name + " cannot be parsed as a DOUBLE");
		}

	}

	@Override
	public Boolean getBooleanProperty(String tag, String name) throws IllegalArgumentException {

		SystemProperty property = getProperty(tag, name);

		if (property == null)
			return null;

		if (property.getType() != PropertyType.BOOLEAN)
			throw new IllegalArgumentException("Property " + tag + ":" + name + " is not BOOLEAN type");

		try {
			// Boolean.parseBoolean yields true only for "true" in any letter case; any other
			// stored text, such as "yes", reads as false.
			return Boolean.parseBoolean(property.getValue());
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Property " + tag + ":" + name + " cannot be parsed as a BOOLEAN");
		}

	}

	@Override
	public String getTextProperty(String tag, String name) throws IllegalArgumentException {

		SystemProperty property = getProperty(tag, name);

		if (property == null)
			return null;

		if (property.getType() != PropertyType.TEXT)
			throw new IllegalArgumentException("Property " + tag + ":" + name + " is not TEXT type");

		// TEXT values are returned exactly as stored, with no parsing step.
		return property.getValue();

	}

	/**
	 * Upsert: creates an INTEGER row when none exists, otherwise overwrites the value. value must
	 * be non-null, because its text form is taken with toString.
	 */
	@Override
	public void setSystemProperty(String tag, String name, Integer value) throws IllegalArgumentException {

		SystemProperty property = getProperty(tag, name);

		if (property == null) {
			property = new SystemProperty(tag, name, value.toString(), PropertyType.INTEGER);
			em.persist(property);
		} else {

			// A property keeps the type it was created with, so writing an Integer over a TEXT row
			// is refused.
			if (property.getType() != PropertyType.INTEGER)
				throw new IllegalArgumentException("Can not change existing property " + tag + ":" + name + " type from "
						+ property.getType().name() + " to INTEGER");

			property.setValue(value.toString());
			em.merge(property);
		}
	}

	@Override
	public void setSystemProperty(String tag, String name, Double value) throws IllegalArgumentException {

		SystemProperty property = getProperty(tag, name);

		if (property == null) {
			// Double.toString writes forms such as "2.5" or "1.0E10", which getDoubleProperty
			// parses back to the same value.
			property = new SystemProperty(tag, name, value.toString(), PropertyType.DOUBLE);
			em.persist(property);
		} else {

			if (property.getType() != PropertyType.DOUBLE)
				throw new IllegalArgumentException("Can not change existing property " + tag + ":" + name + " type from "
						+ property.getType().name() + " to DOUBLE");

			property.setValue(value.toString());
			em.merge(property);
		}

	}

	@Override
	public void setSystemProperty(String tag, String name, Boolean value) throws IllegalArgumentException {

		SystemProperty property = getProperty(tag, name);

		if (property == null) {
			// Boolean.toString stores "true" or "false", the two forms getBooleanProperty reads
			// back.
			property = new SystemProperty(tag, name, value.toString(), PropertyType.BOOLEAN);
			em.persist(property);
		} else {

			if (property.getType() != PropertyType.BOOLEAN)
				throw new IllegalArgumentException("Can not change existing property " + tag + ":" + name + " type from "
						+ property.getType().name() + " to BOOLEAN");

			property.setValue(value.toString());
			em.merge(property);
		}

	}

	@Override
	public void setSystemProperty(String tag, String name, String value) throws IllegalArgumentException {

		SystemProperty property = getProperty(tag, name);

		if (property == null) {
			// For a String, toString returns the value itself, so the text is stored unchanged.
			property = new SystemProperty(tag, name, value.toString(), PropertyType.TEXT);
			em.persist(property);
		} else {

			if (property.getType() != PropertyType.TEXT)
				throw new IllegalArgumentException("Can not change existing property " + tag + ":" + name + " type from "
						+ property.getType().name() + " to TEXT");

			property.setValue(value.toString());
			em.merge(property);
		}
	}

	@Override
	public void removeSystemProperty(String tag, String name) throws IllegalArgumentException{
		// Removing a property that does not exist throws instead of doing nothing, so callers
		// learn that the tag and name matched no row.
		SystemProperty systemProperty = getProperty(tag, name);
		if(systemProperty == null)
			throw new IllegalArgumentException("Can not remove system property " + tag + ":" + name);

		em.remove(systemProperty);
	}

	@Override
	public List<SystemProperty> getAllProperties() {
		// Runs the named query with no parameters.
		return em.createNamedQuery("SystemProperty.getAllProperties", SystemProperty.class).getResultList();
	}

	@Override
	public List<SystemProperty> getPropertiesForModule(String tag) {

		// Binds only tag, so rows for every name under that tag can match.
		return em.createNamedQuery("SystemProperty.getPropertiesForModule", SystemProperty.class)
				.setParameter("tag", tag).getResultList();
	}

}
