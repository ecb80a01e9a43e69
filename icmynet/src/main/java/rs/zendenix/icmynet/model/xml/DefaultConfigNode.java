/*
 * Holds a set of nullable integer settings keyed by a configuration type as a JAXB bean read and
 * written field by field. FlowRootNode gathers these nodes under a defaultConfigs wrapper.
 */
package rs.zendenix.icmynet.model.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import rs.zendenix.icmynet.model.netflow.conf.ConfigurationType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DefaultConfigNode {

	/**
	 * The identifier travels with the XML, but nothing in this class uses it.
	 */
	private Long id;
	private ConfigurationType type;

	/**
	 * Integer wrappers rather than ints, so a setting missing from the XML stays null and can be
	 * told apart from zero. Null values are left out when marshalled.
	 */
	private Integer topAs;
	private Integer topConversation;
	private Integer topHost;
	private Integer topProtocol;
	private Integer topQos;
	private Integer topService;
	private Integer topChildren;

	/**
	 * Empty no-arg constructor that JAXB needs in order to create the node before it fills in the
	 * fields.
	 */
	public DefaultConfigNode() {

	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ConfigurationType getType() {
		return type;
	}

	public void setType(ConfigurationType type) {
		this.type = type;
	}

	public Integer getTopAs() {
		return topAs;
	}

	public void setTopAs(Integer topAs) {
		this.topAs = topAs;
	}

	public Integer getTopConversation() {
		return topConversation;
	}

	public void setTopConversation(Integer topConversation) {
		this.topConversation = topConversation;
	}

	public Integer getTopHost() {
		return topHost;
	}

	public void setTopHost(Integer topHost) {
		this.topHost = topHost;
	}

	public Integer getTopProtocol() {
		return topProtocol;
	}

	public void setTopProtocol(Integer topProtocol) {
		this.topProtocol = topProtocol;
	}

	public Integer getTopQos() {
		return topQos;
	}

	public void setTopQos(Integer topQos) {
		this.topQos = topQos;
	}

	public Integer getTopService() {
		return topService;
	}

	public void setTopService(Integer topService) {
		this.topService = topService;
	}

	public Integer getTopChildren() {
		return topChildren;
	}

	public void setTopChildren(Integer topChildren) {
		this.topChildren = topChildren;
	}

}
