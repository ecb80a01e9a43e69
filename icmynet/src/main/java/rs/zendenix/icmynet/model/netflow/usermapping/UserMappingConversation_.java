/*
 * Static JPA metamodel for UserMappingConversation. Each volatile field is a typed handle for one
 * persistent attribute, set by the JPA provider when the persistence unit starts and used to build
 * type-safe Criteria queries. The G1, G2 and G3 metamodels extend it and add no attributes.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(UserMappingConversation.class)
public class UserMappingConversation_ {

    public static volatile SingularAttribute<UserMappingConversation, Long> id;

    public static volatile SingularAttribute<UserMappingConversation, Long> userId;
    /**
     * Both address attributes are typed IPAddress, so criteria built on them take IPAddress
     * values.
     */
    public static volatile SingularAttribute<UserMappingConversation, IPAddress> sourceAddress;
    public static volatile SingularAttribute<UserMappingConversation, IPAddress> destinationAddress;
    public static volatile SingularAttribute<UserMappingConversation, Integer> portNumber;
    /**
     * Traffic counters come in source and destination pairs for bytes, flows and packets.
     */
    public static volatile SingularAttribute<UserMappingConversation, Long> bytesSrc;
    public static volatile SingularAttribute<UserMappingConversation, Long> bytesDst;
    public static volatile SingularAttribute<UserMappingConversation, Long> flowsSrc;
    public static volatile SingularAttribute<UserMappingConversation, Long> flowsDst;
    public static volatile SingularAttribute<UserMappingConversation, Long> packetsSrc;
    public static volatile SingularAttribute<UserMappingConversation, Long> packetsDst;
    public static volatile SingularAttribute<UserMappingConversation, Date> time;
    public static volatile SingularAttribute<UserMappingConversation, Integer> protocolNumber;
    public static volatile SingularAttribute<UserMappingConversation, Boolean> isSourceInitiator;
}
