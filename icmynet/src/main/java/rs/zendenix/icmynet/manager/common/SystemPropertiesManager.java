/*
 * Declares access to system properties addressed by a group and a name. It offers typed reads,
 * typed writes through overloads of setSystemProperty, removal, and listing all properties or
 * those of one module. SystemUtils sets an EntityManager on an implementation and then reads a
 * text property from the group misc.
 */
package rs.zendenix.icmynet.manager.common;

import java.util.List;

import rs.zendenix.icmynet.manager.core.IAbstractManager;
import rs.zendenix.icmynet.model.common.SystemProperty;

public interface SystemPropertiesManager extends IAbstractManager {
	
	public SystemProperty getProperty(String group, String name);
	
	/**
	 * The typed getters return wrapper types, so a result can be null.
	 */
	public Integer getIntegerProperty(String group, String name) throws IllegalArgumentException;
	
	public Double getDoubleProperty(String group, String name) throws IllegalArgumentException;
	
	public Boolean getBooleanProperty(String group, String name) throws IllegalArgumentException;
	
	public String getTextProperty(String group, String name) throws IllegalArgumentException;
	
	/**
	 * The overload is chosen at compile time by the value's static type. A bare null literal as
	 * the value therefore matches four overloads and does not compile.
	 */
	public void setSystemProperty(String group, String name, Integer value)  throws IllegalArgumentException;
	
	public void setSystemProperty(String group, String name, Double value) throws IllegalArgumentException;
	
	public void setSystemProperty(String group, String name, Boolean value) throws IllegalArgumentException;
	
	public void setSystemProperty(String group, String name, String value) throws IllegalArgumentException;
	
	public void removeSystemProperty(String group, String name) throws IllegalArgumentException;
	
	public List<SystemProperty> getAllProperties();
	
	/**
	 * Filters by a module name rather than by group.
	 */
	public List<SystemProperty> getPropertiesForModule(String module);

}
