/*
 * Static JPA metamodel for UserMappingHost: each field is a typed handle to one persisted
 * attribute, for use in criteria queries. The persistence provider assigns these fields at
 * startup, and they stay null until then. volatile makes those assignments visible to other
 * threads.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(value = UserMappingHost.class)
public class UserMappingHost_ {

	public static volatile SingularAttribute<UserMappingHost, Long> bytesDst;

	public static volatile SingularAttribute<UserMappingHost, Long> bytesSrc;

	public static volatile SingularAttribute<UserMappingHost, Long> flowsDst;

	public static volatile SingularAttribute<UserMappingHost, Long> flowsSrc;

	public static volatile SingularAttribute<UserMappingHost, IPAddress> hostAddress;

	public static volatile SingularAttribute<UserMappingHost, Long> id;

	public static volatile SingularAttribute<UserMappingHost, Long> packetsDst;

	public static volatile SingularAttribute<UserMappingHost, Long> packetsSrc;

	public static volatile SingularAttribute<UserMappingHost, Date> time;

	public static volatile SingularAttribute<UserMappingHost, Long> userId;

}
