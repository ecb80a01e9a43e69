/*
 * Static JPA metamodel for UserMappingProtocol, giving typed attribute handles for criteria
 * queries over the entity and, through the empty subclass metamodels, over each grain table. The
 * persistence provider assigns these fields at runtime, so they stay null until it has
 * initialized.
 */
package rs.zendenix.icmynet.model.netflow.usermapping;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(UserMappingProtocol.class)
public class UserMappingProtocol_ {
	
	  public static volatile SingularAttribute <UserMappingProtocol, Long> id;
	  public static volatile SingularAttribute <UserMappingProtocol, Date> time;
	  /**
	   * Each field name must match a persistent attribute of UserMappingProtocol, or the provider
	   * cannot bind it.
	   */
	  public static volatile SingularAttribute<UserMappingProtocol, Long> bytesDst;
	  public static volatile SingularAttribute<UserMappingProtocol, Long> bytesSrc;
	  public static volatile SingularAttribute<UserMappingProtocol, Long> flowsDst;
	  public static volatile SingularAttribute<UserMappingProtocol, Long> flowsSrc;
	  public static volatile SingularAttribute<UserMappingProtocol, Long> packetsDst;
	  public static volatile SingularAttribute<UserMappingProtocol, Long> packetsSrc;
	  public static volatile SingularAttribute<UserMappingProtocol, Long> userId;
	  public static volatile SingularAttribute<UserMappingProtocol, Integer> protocolNumber;
	
}
