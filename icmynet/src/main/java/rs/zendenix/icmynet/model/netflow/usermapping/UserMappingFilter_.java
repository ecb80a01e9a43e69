/*
 * JPA static metamodel for UserMappingFilter, with one typed attribute for each persistent field,
 * matching the entity's names and Java types, for building type-safe Criteria queries. The
 * persistence provider fills these static fields when the unit starts; before that they are null.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.model.filter.Criterion;

@StaticMetamodel(UserMappingFilter.class)
public class UserMappingFilter_ {
	public static volatile SingularAttribute<UserMappingFilter, Boolean> active;
	public static volatile SingularAttribute<UserMappingFilter, Criterion> criterion;
	public static volatile SingularAttribute<UserMappingFilter, String> filterDescription;
	public static volatile SingularAttribute<UserMappingFilter, String> filterName;
	public static volatile SingularAttribute<UserMappingFilter, UserFilterType> filterType;
	public static volatile SingularAttribute<UserMappingFilter, Long> id;
	public static volatile SingularAttribute<UserMappingFilter, String> matchString;
	public static volatile SingularAttribute<UserMappingFilter, Boolean> system;
}
