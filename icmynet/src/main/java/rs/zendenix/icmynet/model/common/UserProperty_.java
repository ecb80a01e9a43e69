/*
 * JPA static metamodel for UserProperty, giving typed attribute handles for Criteria queries on
 * each of its five persistent fields.
 */
package rs.zendenix.icmynet.model.common;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserProperty.class)
public class UserProperty_ {
	
	/**
	 * The persistence provider populates these static fields when it initializes the metamodel;
	 * they are null before that.
	 */
	public static volatile SingularAttribute<UserProperty, String> name;
	public static volatile SingularAttribute<UserProperty, String> tag;
	public static volatile SingularAttribute<UserProperty, PropertyType> type;
	public static volatile SingularAttribute<UserProperty, String> username;
	public static volatile SingularAttribute<UserProperty, String> value;

}
