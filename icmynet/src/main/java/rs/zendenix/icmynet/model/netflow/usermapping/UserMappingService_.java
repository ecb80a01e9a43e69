/*
 * Declares JPA static metamodel attributes for UserMappingService, one per persistent attribute,
 * so criteria queries can name columns in a type-checked way. The subclasses' metamodels extend it
 * and add none.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * Static metamodel for {@link UserMappingService}.
 *
 */
@StaticMetamodel(UserMappingService.class)
public class UserMappingService_ {
    /**
     * The JPA provider fills these static fields when the persistence unit starts; until then they
     * are null.
     */
    public static volatile SingularAttribute<UserMappingService, Long> id;
    public static volatile SingularAttribute<UserMappingService, Date> time;
    public static volatile SingularAttribute<UserMappingService, Long> userId;
    public static volatile SingularAttribute<UserMappingService, Long> bytesSrc;
    public static volatile SingularAttribute<UserMappingService, Long> bytesDst;
    public static volatile SingularAttribute<UserMappingService, Long> packetsDst;
    public static volatile SingularAttribute<UserMappingService, Long> packetsSrc;
    public static volatile SingularAttribute<UserMappingService, Long> flowsSrc;
    public static volatile SingularAttribute<UserMappingService, Long> flowsDst;
    public static volatile SingularAttribute<UserMappingService, Integer> portNumber;
}
