/*
 * Holds a tree of subnet sets, each carrying its own list of subnets alongside its child sets.
 * addChild links a child set to this parent and skips a set already present, where equals matches
 * sets by id. addSubnet appends with no duplicate check. getAddressRange walks the tree to gather
 * the address of each subnet it holds.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rs.zendenix.icmynet.common.address.IPAddress;

/**
 * Represents a Subnet Set structure. <br>
 * <br>
 * Each <code>StructureSubnetSet</code> holds
 * <code>StructureSubnet</code> entities. <br>
 * Subnet Sets can be grouped/contained in Subnet Sets.<br>
 * 
 *
 */
public class StructureSubnetSet implements Serializable {
    private static final long serialVersionUID = 1L;
    private long subnetSetId;
    private String name;
    private String description;
    private StructureSubnetSet parent;
    private List<StructureSubnetSet> children = new ArrayList<>();
    private List<StructureSubnet> subnets = new ArrayList<>();

    public long getSubnetSetId() {
        return subnetSetId;
    }

    public void setSubnetSetId(long id) {
        this.subnetSetId = id;
    }

    public String getSubnetSetName() {
        return name;
    }

    public void setSubnetSetName(String name) {
        this.name = name;
    }

    public String getSubnetSetDescription() {
        return description;
    }

    public void setSubnetSetDescription(String description) {
        this.description = description;
    }

    public StructureSubnetSet getParent() {
        return parent;
    }

    public void setParent(StructureSubnetSet parent) {
        this.parent = parent;
    }

    public List<StructureSubnetSet> getChildren() {
        return children;
    }

    public void addChild(StructureSubnetSet subnetSet) {
        // Because equals compares ids, two sets that both still have the default id of 0 count as
        // the same, and the second is not added.
        if (!children.contains(subnetSet)) {
            children.add(subnetSet);
            subnetSet.setParent(this);
        }
    }

    public void setChildren(List<StructureSubnetSet> children) {
        this.children = children;
    }

    public List<StructureSubnet> getSubnets() {
        return subnets;
    }

    public void addSubnet(StructureSubnet subnet) {
        // No duplicate check here, and the subnet's own parent link is left as it was.
        this.subnets.add(subnet);
    }

    public void setSubnets(List<StructureSubnet> subnets) {
        this.subnets = subnets;
    }

    /**
     * Returns a list of IP addresses from each of the subnets in this subnet
     * set and, recursively, in its child subnet sets.
     */
    public List<IPAddress> getAddressRange() {
        // Order is depth-first: a set with subnets S1 and S2 and one child set holding S3 gives
        // the addresses of S1, S2, S3. Only the listed subnets' own addresses are taken, not those
        // of their StructureSubnet children.
        List<IPAddress> range = new ArrayList<>();
        for (StructureSubnet subnet : subnets) {
            range.add(subnet.getAddress());
        }
        for (StructureSubnetSet child : children) {
            range.addAll(child.getAddressRange());
        }
        return range;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof StructureSubnetSet) {
            // Name and description are ignored; only subnetSetId decides equality.
            return subnetSetId == ((StructureSubnetSet) obj).subnetSetId;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return name + " [" + subnetSetId + "]";
    }
}
