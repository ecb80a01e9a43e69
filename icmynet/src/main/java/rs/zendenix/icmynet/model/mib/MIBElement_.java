/*
 * Typed JPA metamodel for MIBElement, which Criteria queries use to name its attributes; the
 * persistence provider assigns these static fields at startup, so they are null before then.
 */
package rs.zendenix.icmynet.model.mib;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(MIBElement.class)
public class MIBElement_ {
	public static volatile SingularAttribute<MIBElement, Long> id;
	public static volatile SingularAttribute<MIBElement, String> oid;
	public static volatile SingularAttribute<MIBElement, String> name;
	public static volatile SingularAttribute<MIBElement, String> status;
	public static volatile SingularAttribute<MIBElement, String> reference;
	public static volatile SingularAttribute<MIBElement, String> description;
	/**
	 * Points back to MIBElement, so paths can walk up the tree.
	 */
	public static volatile SingularAttribute<MIBElement, MIBElement> parent;
	/**
	 * A ListAttribute, so the mapped children collection is a List.
	 */
	public static volatile ListAttribute<MIBElement, MIBElement> children;
	/**
	 * A SetAttribute over MIBModule, usable in Criteria joins.
	 */
	public static volatile SetAttribute<MIBElement, MIBModule> modules;
}
