/*
 * JPA static metamodel for UserMappingAS, whose static attributes the persistence provider fills
 * in so that criteria queries can name its columns with checked types. The three table-specific
 * metamodels inherit these fields unchanged.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingAS.class)
public class UserMappingAS_ {

    /**
     * Each attribute stays null until the persistence unit is initialized, so criteria code that
     * uses them must run after that.
     */
    public static volatile SingularAttribute<UserMappingAS, Integer> asNumber;

    public static volatile SingularAttribute<UserMappingAS, Long> bytesDst;

    public static volatile SingularAttribute<UserMappingAS, Long> bytesSrc;

    public static volatile SingularAttribute<UserMappingAS, Long> flowsDst;

    public static volatile SingularAttribute<UserMappingAS, Long> flowsSrc;

    public static volatile SingularAttribute<UserMappingAS, Long> id;

    public static volatile SingularAttribute<UserMappingAS, Long> packetsDst;

    public static volatile SingularAttribute<UserMappingAS, Long> packetsSrc;

    public static volatile SingularAttribute<UserMappingAS, Date> time;

    public static volatile SingularAttribute<UserMappingAS, Long> userId;

}
