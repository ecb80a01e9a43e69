/*
 * Static JPA metamodel of Principal, whose typed attribute handles the persistence provider sets
 * for use in criteria queries.
 */
package rs.zendenix.icmynet.model.login;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(Principal.class)
public class Principal_ {
	public static volatile SingularAttribute<Principal, Long> id;
	public static volatile SingularAttribute<Principal, Date> dateC;
	public static volatile SingularAttribute<Principal, Date> dateM;
	/**
	 * These two attributes refer back to Principal itself, a self-reference.
	 */
	public static volatile SingularAttribute<Principal, Principal> roleC;
	public static volatile SingularAttribute<Principal, Principal> roleM;
}
