/*
 * Static metamodel whose attributes the persistence provider fills at startup, so Criteria queries
 * can name EndUser fields in a type-checked way instead of as strings.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link EndUser}
 */
@StaticMetamodel(EndUser.class)
public class EndUser_ {

	public static volatile SingularAttribute<EndUser, String> domain;
	public static volatile ListAttribute<EndUser, UserSession> sessions;
	public static volatile SingularAttribute<EndUser, Long> userId;
	public static volatile SingularAttribute<EndUser, String> username;

}
