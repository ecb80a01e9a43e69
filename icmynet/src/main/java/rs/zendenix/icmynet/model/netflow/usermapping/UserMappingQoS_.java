/*
 * JPA static metamodel for UserMappingQoS, exposing each persistent attribute as a typed
 * SingularAttribute for criteria queries; the subclass metamodels inherit these attributes.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingQoS.class)
public class UserMappingQoS_ {
	/**
	 * These fields start null and are filled by the JPA provider when the persistence unit
	 * initializes; volatile makes those writes visible to other threads.
	 */
	public static volatile SingularAttribute<UserMappingQoS, Long> id;
	public static volatile SingularAttribute<UserMappingQoS, Date> time;
	public static volatile SingularAttribute<UserMappingQoS, Long> userId;
	public static volatile SingularAttribute<UserMappingQoS, Long> bytesSrc;
	public static volatile SingularAttribute<UserMappingQoS, Long> bytesDst;
	public static volatile SingularAttribute<UserMappingQoS, Long> packetsSrc;
	public static volatile SingularAttribute<UserMappingQoS, Long> packetsDst;
	public static volatile SingularAttribute<UserMappingQoS, Long> flowsSrc;
	public static volatile SingularAttribute<UserMappingQoS, Long> flowsDst;
	public static volatile SingularAttribute<UserMappingQoS, Integer> tosNumber;
}
