/*
 * JPA static metamodel for UsergroupUser: the persistence provider fills each attribute, giving
 * Criteria queries typed references such as UsergroupUser_.usergroup instead of field-name
 * strings.
 */
package rs.zendenix.icmynet.model.login;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UsergroupUser.class)
public class UsergroupUser_ {
	public static volatile SingularAttribute<UsergroupUser, Date> dateC;
	public static volatile SingularAttribute<UsergroupUser, Date> dateD;
	public static volatile SingularAttribute<UsergroupUser, Integer> idUsergroupUser;
	public static volatile SingularAttribute<UsergroupUser, User> user;
	public static volatile SingularAttribute<UsergroupUser, User> userC;
	public static volatile SingularAttribute<UsergroupUser, User> userD;
	public static volatile SingularAttribute<UsergroupUser, Usergroup> usergroup;
}
