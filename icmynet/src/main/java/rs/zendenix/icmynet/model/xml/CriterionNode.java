/*
 * Models one node of a criterion tree for XML transfer. A node holds a discriminator string,
 * comparison data (operator, field name, two parameters) or a logical operator, and nests children
 * under a criteria wrapper element. Trees are built by creating nodes with a dtype and appending
 * children through addCriterion.
 */
package rs.zendenix.icmynet.model.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

import rs.zendenix.icmynet.model.filter.operation.logical.LogicalOp;

@XmlAccessorType(XmlAccessType.FIELD)
public class CriterionNode {

	private Long id;

	/**
	 * Type discriminator chosen by whoever builds the node; it is stored and serialized exactly as
	 * given.
	 */
	private String dtype;

	private CriterionNode owner;
	private String comparisonOp;
	private String fieldName;
	private String fieldParam1;
	private String fieldParam2;
	private String name;
	private LogicalOp logicalOp;

	/**
	 * A null list writes no criteria wrapper at all, while an empty list writes an empty wrapper.
	 */
	@XmlElementWrapper(name = "criteria")
	@XmlElement(name = "criterion")
	private List<CriterionNode> children;

	/**
	 * Non-public no-arg constructor for JAXB, which leaves dtype null until unmarshalling fills it
	 * in.
	 */
	protected CriterionNode() {
	}

	public CriterionNode(String dtype) {
		this.dtype = dtype;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public CriterionNode getOwner() {
		return owner;
	}

	public void setOwner(CriterionNode owner) {
		this.owner = owner;
	}

	public String getComparisonOp() {
		return comparisonOp;
	}

	public void setComparisonOp(String comparisonOp) {
		this.comparisonOp = comparisonOp;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldParam1() {
		return fieldParam1;
	}

	public void setFieldParam1(String fieldParam1) {
		this.fieldParam1 = fieldParam1;
	}

	public String getFieldParam2() {
		return fieldParam2;
	}

	public void setFieldParam2(String fieldParam2) {
		this.fieldParam2 = fieldParam2;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LogicalOp getLogicalOp() {
		return logicalOp;
	}

	public void setLogicalOp(LogicalOp logicalOp) {
		this.logicalOp = logicalOp;
	}

	public List<CriterionNode> getChildren() {
		return children;
	}

	public void setChildren(List<CriterionNode> children) {
		this.children = children;
	}

	/**
	 * Creates the list lazily, so a node that never had a child added keeps a null list. A later
	 * setChildren call replaces any children already added.
	 */
	public void addCriterion(CriterionNode criterion) {
		if (children == null) {
			children = new ArrayList<CriterionNode>();
		}
		children.add(criterion);
	}

	public String getDtype() {
		return dtype;
	}

	public void setDtype(String dtype) {
		this.dtype = dtype;
	}

}
