/*
 * Carries one netflow filter action through JAXB with field access. It holds a name, description,
 * action text, position, a disabled flag and an optional nested criterion.
 */
package rs.zendenix.icmynet.model.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One exported filter action of the netflow filter set.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FilterActionNode {

	private String name;
	private String description;
	private String action;
	/**
	 * A primitive int, so an action without an ordering element imports at position 0.
	 */
	private int ordering;
	/**
	 * Also a primitive, so a missing element reads as false.
	 */
	private boolean disabled;
	private CriterionNode criterion;

	public FilterActionNode() {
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

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int getOrdering() {
		return ordering;
	}

	public void setOrdering(int ordering) {
		this.ordering = ordering;
	}

	/**
	 * Named getDisabled rather than isDisabled. JAXB uses the fields here, so the name does not
	 * affect the XML.
	 */
	public boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public CriterionNode getCriterion() {
		return criterion;
	}

	public void setCriterion(CriterionNode criterion) {
		this.criterion = criterion;
	}
}
