/*
 * Carries one subnet through JAXB with field access: an id, name, description and the address as
 * text.
 */
package rs.zendenix.icmynet.model.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An exported subnet; the address is its text form, e.g. 10.0.0.0/24.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SubnetNode {

	private Long id;
	private String name;
	private String description;
	/**
	 * Plain text; it is neither parsed nor validated here.
	 */
	private String address;

	public SubnetNode() {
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
