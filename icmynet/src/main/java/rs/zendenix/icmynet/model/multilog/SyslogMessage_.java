/*
 * Static JPA metamodel for SyslogMessage: one SingularAttribute per stored field, filled in by the
 * persistence provider for typed criteria queries.
 */
package rs.zendenix.icmynet.model.multilog;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(SyslogMessage.class)
public class SyslogMessage_ {
    /**
     * Only the six stored fields appear; hostname and events are transient.
     */
    public static volatile SingularAttribute<SyslogMessage, IPAddress> exporterAddress;
    public static volatile SingularAttribute<SyslogMessage, Integer> facility;
    public static volatile SingularAttribute<SyslogMessage, Long> id;
    public static volatile SingularAttribute<SyslogMessage, String> message;
    public static volatile SingularAttribute<SyslogMessage, Integer> severity;
    public static volatile SingularAttribute<SyslogMessage, Date> time;
}
