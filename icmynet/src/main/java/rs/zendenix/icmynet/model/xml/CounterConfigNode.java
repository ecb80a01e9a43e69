/*
 * Carries one counter configuration as a JAXB bean with field access, so each instance field maps
 * to an XML element of the same name. The node can be read and written inside a root document or
 * on its own as a root element.
 */
package rs.zendenix.icmynet.model.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

import rs.zendenix.icmynet.model.netflow.conf.ConfigurationType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CounterConfigNode {

	private Long id;

	private String name;
	private ConfigurationType type;
	private String value;
	/**
	 * The exporter, interface, pattern, subnet and subnet set are referred to by address or id
	 * rather than embedded as objects, and null fields are left out when marshalled.
	 */
	private String exporterAddress;
	private Integer interfaceId;
	private Long patternId;
	private Long subnetId;
	private Long subnetSetId;

	/**
	 * JAXB needs this no-arg constructor to create instances while unmarshalling.
	 */
	public CounterConfigNode() {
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

	public ConfigurationType getType() {
		return type;
	}

	public void setType(ConfigurationType type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getExporterAddress() {
		return exporterAddress;
	}

	public void setExporterAddress(String exporterAddress) {
		this.exporterAddress = exporterAddress;
	}

	public Integer getInterfaceId() {
		return interfaceId;
	}

	public void setInterfaceId(Integer interfaceId) {
		this.interfaceId = interfaceId;
	}

	public Long getPatternId() {
		return patternId;
	}

	public void setPatternId(Long patternId) {
		this.patternId = patternId;
	}

	public Long getSubnetId() {
		return subnetId;
	}

	public void setSubnetId(Long subnetId) {
		this.subnetId = subnetId;
	}

	public Long getSubnetSetId() {
		return subnetSetId;
	}

	public void setSubnetSetId(Long subnetSetId) {
		this.subnetSetId = subnetSetId;
	}

	@Override
	public String toString() {
		// Only the name is printed, so nodes that differ in any other field look alike in logs.
		return "CounterConfigNode [name=" + name + "]";
	}

}
