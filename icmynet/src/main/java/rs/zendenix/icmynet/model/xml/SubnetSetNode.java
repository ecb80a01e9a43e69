/*
 * Carries a tree of subnet sets through JAXB with field access. Each node holds its subnets and
 * its child sets, which are SubnetSetNode objects in turn, so the XML nests as deep as the tree
 * goes.
 */
package rs.zendenix.icmynet.model.xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An exported subnet set with its subnets and child sets nested inside it.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SubnetSetNode {

	private Long id;
	private String name;
	private String description;
	/**
	 * Written as a subnets wrapper with one subnet element per entry. A null list writes no
	 * wrapper and reads back as null.
	 */
	@XmlElementWrapper(name = "subnets")
	@XmlElement(name = "subnet")
	private List<SubnetNode> subnets;

	/**
	 * Recursive: each child is a subnetSet element carrying its own subnets and children, so a set
	 * is exported together with its whole subtree.
	 */
	@XmlElementWrapper(name = "children")
	@XmlElement(name = "subnetSet")
	private List<SubnetSetNode> children;

	public SubnetSetNode() {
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

	public List<SubnetNode> getSubnets() {
		return subnets;
	}

	public void setSubnets(List<SubnetNode> subnets) {
		this.subnets = subnets;
	}

	public List<SubnetSetNode> getChildren() {
		return children;
	}

	public void setChildren(List<SubnetSetNode> children) {
		this.children = children;
	}
}
