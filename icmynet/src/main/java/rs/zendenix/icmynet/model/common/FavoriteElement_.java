/*
 * Static JPA metamodel for FavoriteElement, with one typed attribute per persistent field for use
 * in type-safe Criteria queries. The persistence provider fills these static fields when it
 * starts, so they are null before then.
 */
package rs.zendenix.icmynet.model.common;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FavoriteElement.class)
public class FavoriteElement_ {
    public static volatile SingularAttribute<FavoriteElement, String> additionalProperties;
    public static volatile SingularAttribute<FavoriteElement, String> ancestorClassType;
    public static volatile SingularAttribute<FavoriteElement, Long> ancestorNodeId;
    public static volatile SingularAttribute<FavoriteElement, String> classType;
    public static volatile SingularAttribute<FavoriteElement, Long> id;
    public static volatile SingularAttribute<FavoriteElement, String> module;
    public static volatile SingularAttribute<FavoriteElement, Long> nodeId;
    public static volatile SingularAttribute<FavoriteElement, Long> userId;
}
