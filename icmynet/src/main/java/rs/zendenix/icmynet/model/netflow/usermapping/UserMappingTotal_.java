/*
 * JPA static metamodel of the shared per-user totals fields, which the three grain metamodels
 * inherit so criteria queries can name attributes type-safely on any grain table.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingTotal.class)
public class UserMappingTotal_ {
	/**
	 * The persistence provider assigns these when the persistence unit starts, so they are null
	 * before then, and volatile makes that assignment visible to other threads; each name must
	 * match the entity's field exactly.
	 */
	public static volatile SingularAttribute<UserMappingTotal, Long> bytesDst;
	public static volatile SingularAttribute<UserMappingTotal, Long> bytesSrc;
	public static volatile SingularAttribute<UserMappingTotal, Long> flowsDst;
	public static volatile SingularAttribute<UserMappingTotal, Long> flowsSrc;
	public static volatile SingularAttribute<UserMappingTotal, Long> id;
	public static volatile SingularAttribute<UserMappingTotal, Long> packetsDst;
	public static volatile SingularAttribute<UserMappingTotal, Long> packetsSrc;
	public static volatile SingularAttribute<UserMappingTotal, Date> time;
	public static volatile SingularAttribute<UserMappingTotal, Long> userId;
}
