/*
 * Wraps a netflow filter set for JAXB export: a service name, the default action and the list of
 * actions.
 */
package rs.zendenix.icmynet.model.xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The exported netflow filter set: its default action and its actions.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FilterActionSetNode {

	private String serviceName;
	private String defaultAction;
	/**
	 * Written as an actions wrapper element with one action element per entry. A null list writes
	 * no wrapper, and on import an absent wrapper leaves the list null.
	 */
	@XmlElementWrapper(name = "actions")
	@XmlElement(name = "action")
	private List<FilterActionNode> actions;

	public FilterActionSetNode() {
	}

	/**
	 * Service name and default action have setters only, so in Java they flow out to XML and come
	 * back only through JAXB.
	 */
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setDefaultAction(String defaultAction) {
		this.defaultAction = defaultAction;
	}

	public List<FilterActionNode> getActions() {
		return actions;
	}

	public void setActions(List<FilterActionNode> actions) {
		this.actions = actions;
	}
}
