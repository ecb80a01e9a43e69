/*
 * Static JPA metamodel for Subnet, filled by the persistence provider so Criteria queries can
 * refer to Subnet's attributes with checked types.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(Subnet.class)
public class Subnet_ {
	
	public static volatile SingularAttribute<Subnet, String> subnetName;
	public static volatile SingularAttribute<Subnet, String> subnetDescription;
	/**
	 * set is the owning side named by mappedBy in SubnetSet.subnets.
	 */
	public static volatile SingularAttribute<Subnet, SubnetSet> set;
	public static volatile SingularAttribute<Subnet, IPAddress> subnetAddress;
	public static volatile SingularAttribute<Subnet, Long> id;


}
