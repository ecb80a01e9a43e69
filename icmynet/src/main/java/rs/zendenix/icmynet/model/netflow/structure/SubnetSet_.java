/*
 * Static JPA metamodel for SubnetSet: the persistence provider fills these static attributes at
 * startup so Criteria queries can name SubnetSet fields with checked types.
 */
package rs.zendenix.icmynet.model.netflow.structure;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SubnetSet.class)
public class SubnetSet_ {
	
	public static volatile SingularAttribute<SubnetSet, String> setName;
	public static volatile SingularAttribute<SubnetSet, String> setDescription;
	public static volatile SingularAttribute<SubnetSet, Long> id;
	public static volatile ListAttribute<SubnetSet, Subnet> subnets;
	/**
	 * parent and children model the self-referencing set tree for joins.
	 */
	public static volatile SingularAttribute<SubnetSet, SubnetSet> parent;
	public static volatile ListAttribute<SubnetSet, SubnetSet> children;

}
