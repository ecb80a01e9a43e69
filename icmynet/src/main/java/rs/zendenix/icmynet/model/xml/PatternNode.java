/*
 * Carries one pattern and its criteria through JAXB with field access. The criteria are nested
 * under a wrapper element, and addCriterion builds the list during export.
 */
package rs.zendenix.icmynet.model.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An exported pattern. The id is the id in the exporting database; imports use it only as a key.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PatternNode {

	private Long id;
	private String name;
	private String description;
	/**
	 * Written as a criteria wrapper with one criterion element per entry. The list is null until
	 * addCriterion or unmarshalling fills it, so callers of getCriterion must handle null.
	 */
	@XmlElementWrapper(name = "criteria")
	@XmlElement(name = "criterion")
	private List<PatternCriterionNode> criterion;

	public PatternNode() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<PatternCriterionNode> getCriterion() {
		return criterion;
	}

	/**
	 * Creates the list on first use, so a pattern with no criteria keeps a null list and writes no
	 * wrapper. getCriterion returns this same list, not a copy.
	 */
	public void addCriterion(PatternCriterionNode criterionNode) {
		if (criterion == null) {
			criterion = new ArrayList<>();
		}
		criterion.add(criterionNode);
	}
}
