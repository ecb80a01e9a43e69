/*
 * Carries one system property through JAXB export and import: name, tag, declared type and value,
 * all mapped directly from the private fields. The value stays a string whatever the type says, so
 * converting it is up to the reader.
 */
package rs.zendenix.icmynet.model.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import rs.zendenix.icmynet.model.common.PropertyType;

/**
 * An exported system property; the value is its stored text.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ConfigurationNode {

	private String name;
	private String tag;
	private PropertyType type;
	private String value;

	public ConfigurationNode() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public PropertyType getType() {
		return type;
	}

	public void setType(PropertyType type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
