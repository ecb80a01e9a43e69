/*
 * Builds a tree of subnets in which each node's children are the subnets its address contains,
 * kept sorted by address. addChild pushes a new subnet down to the deepest node that can contain
 * it and pulls existing siblings under it when it covers them. canContain decides containment, and
 * equals matches nodes by address. Parent and children links change together, so a subnet sits in
 * one children list at a time.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rs.zendenix.icmynet.common.address.IPAddress;

/**
 * Represents a Subnet structure. <br>
 * <br>
 * Subnets are grouped/contained in Subnet Sets.<br>
 * 
 *
 */
public class StructureSubnet implements Serializable {
    private static final long serialVersionUID = 1L;
    private long subnetId;
    private String name;
    private String description;
    private IPAddress address;
    private StructureSubnet parent;
    private List<StructureSubnet> children = new ArrayList<>();

    public long getSubnetId() {
        return subnetId;
    }

    public void setSubnetId(long id) {
        this.subnetId = id;
    }

    public String getSubnetName() {
        return name;
    }

    public void setSubnetName(String name) {
        this.name = name;
    }

    public String getSubnetDescription() {
        return description;
    }

    public void setSubnetDescription(String description) {
        this.description = description;
    }

    public IPAddress getAddress() {
        return address;
    }

    public void setAddress(IPAddress address) {
        this.address = address;
    }

    public StructureSubnet getParent() {
        return parent;
    }

    public void setParent(StructureSubnet parent) {
        this.parent = parent;
    }

    public List<StructureSubnet> getChildren() {
        return children;
    }

    /**
     * If existing child A contains new subnet B, the call recurses into A and stops there. If
     * instead B contains child C, C is moved under B and the scan goes on, so B can collect
     * several siblings before it is appended here.
     */
    public void addChild(StructureSubnet subnet) {
        // iterate over a copy, since moving a child under the new subnet removes it from this list
        for (StructureSubnet child : new ArrayList<>(children)) {
            if (child.canContain(subnet)) {
                child.addChild(subnet);
                return;
            } else {
                if (subnet.canContain(child)) {
                    subnet.addChild(child);
                }
            }
        }
        
        // Duplicates are judged by address through equals, so a second subnet with an equal
        // address is not added.
        if (!children.contains(subnet)) {
            // Detaching from the old parent is also how children moved under a new subnet leave
            // this list.
            if (subnet.getParent() != null) {
                StructureSubnet parent = subnet.getParent();
                parent.children.remove(subnet);
            }

            children.add(subnet);
            subnet.setParent(this);
            Collections.sort(children, new Comparator<StructureSubnet>() {
                @Override
                public int compare(StructureSubnet o1, StructureSubnet o2) {
                    return o1.address.compareTo(o2.address);
                }
            });
        }
    }

    /**
     * Replaces the list as given, without setting the parent of its elements or sorting them.
     */
    public void setChildren(List<StructureSubnet> children) {
        this.children = children;
    }

    public boolean canContain(StructureSubnet other) {
        if (other == null) {
            throw new IllegalArgumentException("Cannot contain NULL subnet");
        } else {
            // An equal address gives false, so a subnet never contains itself, and addChild never
            // recurses into a node for the same address.
            return (!address.equals(other.getAddress()) && address.contains(other.getAddress()));
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Only the address is compared; id, name and description play no part.
        if (obj instanceof StructureSubnet) {
            return address.equals(((StructureSubnet) obj).getAddress());
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return name + " - " + address.toString() + " [" + subnetId + "]";
    }
}
