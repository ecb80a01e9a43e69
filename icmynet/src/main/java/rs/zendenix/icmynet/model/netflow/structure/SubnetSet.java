package rs.zendenix.icmynet.model.netflow.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.common.CoreEntity;
import rs.zendenix.icmynet.utility.CommonDisplayItem;

/**
 * JPA entity for subnet set
 */
@Entity
@Table(schema="netflow_conf", name="subnet_set")
@NamedQueries({
    @NamedQuery(name="SubnetSet.getAllSets", query="SELECT s FROM SubnetSet s ORDER BY s.setName"),
    @NamedQuery(name="SubnetSet.getTopSets", query="SELECT s FROM SubnetSet s WHERE s.parent IS NULL ORDER BY s.setName"),
    @NamedQuery(name="SubnetSet.getTotalSetSize", query="SELECT COUNT (s) FROM SubnetSet s")
})
public class SubnetSet implements Serializable, CommonDisplayItem, CoreEntity{

	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
		
	@Column(name = "name")
	private String setName;
	
	@Column(name = "description")
	private String setDescription;
	
	// Cascade runs from child to parent, so persisting or merging a set carries that operation up
	// to its parent; removal is not cascaded.
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH})
	@JoinColumn(name="id_parent")
	private SubnetSet parent;
	
	// Inverse side: the parent column comes from each child's parent field, so change children
	// through addChild and removeChild.
	@OneToMany(mappedBy="parent")
	private List<SubnetSet> children = new ArrayList<SubnetSet>();
	
	// Inverse side too; Subnet's set field owns the column.
	@OneToMany(mappedBy="set")
	private List<Subnet> subnets = new ArrayList<Subnet>();
	
	
	/**
	 * @return the id
	 */
	@Override
	public Long getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}
	/**
	 * @return the setName
	 */
	public String getSetName() {
		return setName;
	}
	/**
	 * @param setName the setName to set
	 */
	public void setSetName(String setName) {
		this.setName = setName;
	}
	/**
	 * @return the setDescription
	 */
	public String getSetDescription() {
		return setDescription;
	}
	/**
	 * @param setDescription the setDescription to set
	 */
	public void setSetDescription(String setDescription) {
		this.setDescription = setDescription;
	}
	/**
	 * @return the subnets
	 */
	public List<Subnet> getSubnets() {
		return subnets;
	}
	/**
	 * @param subnets the subnets to set
	 */
	public void setSubnets(List<Subnet> subnets) {
		this.subnets = subnets;
	}
	/**
	 * Adds subnet to the set
	 * @param subnet
	 */
	public void addSubnet(Subnet subnet){
		if (subnets == null){
			subnets = new ArrayList<Subnet>();
		}
		if (!subnets.contains(subnet)){
			subnets.add(subnet);
			subnet.setSubnetSet(this);
		}
	}
	/**
	 * Removes subnet from the set
	 * @param subnet
	 */
	public void removeSubnet(Subnet subnet){
		if (subnets != null && subnets.contains(subnet)){
			subnets.remove(subnet);
			subnet.setSubnetSet(null);
		}
	}
	/**
	 * @return the parent
	 */
	public SubnetSet getParent() {
		return parent;
	}
	/**
	 * @param parent the parent to set
	 */
	public void setParent(SubnetSet parent) {
		this.parent = parent;
	}
	/**
	 * @return the children
	 */
	public List<SubnetSet> getChildren() {
		return children;
	}
	/**
	 * @param children the children to set
	 */
	public void setChildren(List<SubnetSet> children) {
		this.children = children;
	}
	/**
	 * Adds child to set
	 * @param child
	 */
	public void addChild(SubnetSet child){
		if (children == null){
			children = new ArrayList<SubnetSet>();
		}
		// contains uses equals; an unsaved set equals only itself.
		if (!children.contains(child)){
			if (child.getParent() != null){
				child.getParent().removeChild(child);
			}
			children.add(child);
			// The child is taken out of a former parent's children list before being linked here.
			child.setParent(this);
		}
	}
	/**
	 * Removes child from set
	 * @param child
	 */
	public void removeChild(SubnetSet child){
		if (children != null && children.contains(child)){
			children.remove(child);
			child.setParent(null);
		}
	}
	
	@Override
	public String toString() {
		return setName;
	}
	/*
	 * (non-Javadoc)
	 * @see rs.zendenix.icmynet.utility.CommonDisplayItem#getDisplayText()
	 */
	@Override
	public String getDisplayText() {
		return setName;
	}
	/*
	 * (non-Javadoc)
	 * @see rs.zendenix.icmynet.utility.CommonDisplayItem#getDisplayIconSafeUri()
	 */
	@Override
	public String getDisplayIconSafeUri() {
		return null;
	}
	
	/**
	 * @return All addresses in this set recursively
	 */
	public List<IPAddress> getAddresses(){
		// Own subnets come first, then each child's addresses depth first; duplicates are kept and
		// the tree must have no cycles.
		List<IPAddress> result = new ArrayList<IPAddress>();
		if (subnets != null && !subnets.isEmpty()){
			for (Subnet s : subnets){
				result.add(s.getSubnetAddress());
			}
		}
		if (children != null && !children.isEmpty()){
			for (SubnetSet c : children){
				result.addAll(c.getAddresses());
			}
		}
		return result;
	}
	
	/**
	 * @return true if the address fits into a subnet of this set or of any child set
	 */
	public boolean fitsAddress(IPAddress addr){
		// A set with no subnets and no children returns false; the first match ends the search.
		if (subnets != null && !subnets.isEmpty()){
			for (Subnet s : subnets){
				if (addr.fitsInto(s.getSubnetAddress())){
					return true;
				}
			}
		}
		if (children != null && !children.isEmpty()){
			for (SubnetSet c : children){
				if (c.fitsAddress(addr)){
					return true;
				}
			}
		}
		return false;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		if (id == null) {
			return 0;
		}
		// Same fold as Long.hashCode: id 5 gives 5, id 4294967296 gives 1. Unsaved sets hash to 0,
		// so the hash changes once an id is assigned.
		return (int)(id ^ (id >>> 32));
	}
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj instanceof SubnetSet) {
			SubnetSet other = (SubnetSet) obj;
			if ((id == null) ^ (other.id == null)) {
				return false;
			}
			if (id != null && other.id != null){
				return id.equals(other.id);
			}
			// Both ids null: distinct unsaved instances are not equal.
			return false;
		}
		return false;
	}
	
}
