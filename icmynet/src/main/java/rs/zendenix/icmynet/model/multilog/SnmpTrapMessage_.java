/*
 * Holds typed attributes of SnmpTrapMessage for JPA Criteria queries; the provider assigns these
 * static fields when the metamodel initializes, leaving them null until then.
 */
package rs.zendenix.icmynet.model.multilog;

import java.util.Date;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(value = SnmpTrapMessage.class)
public class SnmpTrapMessage_ {
    public static volatile SingularAttribute<SnmpTrapMessage, Integer> errorIndex;
    public static volatile SingularAttribute<SnmpTrapMessage, Integer> errorStatus;
    /**
     * Typed IPAddress, the same address type the severity counter entity uses.
     */
    public static volatile SingularAttribute<SnmpTrapMessage, IPAddress> exporterAddress;
    public static volatile SingularAttribute<SnmpTrapMessage, Integer> id;
    public static volatile SingularAttribute<SnmpTrapMessage, String> message;
    public static volatile SingularAttribute<SnmpTrapMessage, Integer> requestId;
    public static volatile SingularAttribute<SnmpTrapMessage, Long> sysupTime;
    public static volatile SingularAttribute<SnmpTrapMessage, Date> time;
    public static volatile SingularAttribute<SnmpTrapMessage, String> trapOid;
    /**
     * The only collection-valued attribute here, a ListAttribute of VarBinding, so criteria
     * queries reach its elements through a join rather than a plain path.
     */
    public static volatile ListAttribute<SnmpTrapMessage, VarBinding> varBindings;
}
