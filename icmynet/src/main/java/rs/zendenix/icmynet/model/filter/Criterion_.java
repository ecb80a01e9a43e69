/*
 * JPA static metamodel for Criterion, letting typed criteria queries refer to its id and owner
 * attributes.
 */
package rs.zendenix.icmynet.model.filter;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Criterion.class)
public class Criterion_ {
	
	public static volatile SingularAttribute<Criterion, Long> id;
	public static volatile SingularAttribute<Criterion, Criterion> owner;
	
}
