/*
 * Holds the JPA static metamodel of ExporterInterfaceProtocol: the persistence provider fills
 * these public static fields when the persistence unit starts, and criteria queries use them to
 * name attributes with compile-time types. The g1, g2 and g3 metamodels extend this class, so the
 * same fields address attributes of any of the three entities.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;
import rs.zendenix.icmynet.model.mapping.ProtocolInfo;

@StaticMetamodel(ExporterInterfaceProtocol.class)
public class ExporterInterfaceProtocol_ {
  /**
   * Each field stays null until the provider initialises the metamodel.
   */
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Long> bytesIn;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Long> bytesOut;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, IPAddress> exporterAddress;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Long> flowsIn;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Long> flowsOut;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Long> id;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Integer> interfaceNumber;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Long> packetsIn;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Long> packetsOut;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, ProtocolInfo> protocol;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Integer> protocolNumber;
  public static volatile SingularAttribute<ExporterInterfaceProtocol, Date> time;


}
