/*
 * Carries one pattern criterion through JAXB with field access: an id, its criteria type and its
 * value text.
 */
package rs.zendenix.icmynet.model.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import rs.zendenix.icmynet.model.netflow.structure.PatternCriteriaType;

/**
 * One criterion of an exported pattern; the value keeps the stored criterion text.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PatternCriterionNode {

	/**
	 * Settable only: the id is written to the XML, but no getter reads it back in Java.
	 */
	private Long id;
	private PatternCriteriaType type;
	private String value;

	public PatternCriterionNode() {
	}

	public void setId(Long id) {
		this.id = id;
	}

	public PatternCriteriaType getType() {
		return type;
	}

	public void setType(PatternCriteriaType type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
