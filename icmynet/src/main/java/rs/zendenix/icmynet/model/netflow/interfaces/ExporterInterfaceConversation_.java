/*
 * A JPA static metamodel that exposes the 21 persistent attributes of
 * ExporterInterfaceConversation as typed SingularAttribute handles for criteria queries. The G1,
 * G2 and G3 metamodels extend it, so the same handles apply to each of those entities. The fields
 * stay null until the JPA provider fills them in at runtime, and volatile makes that assignment
 * visible to other threads.
 */
package rs.zendenix.icmynet.model.netflow.interfaces;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import rs.zendenix.icmynet.common.address.IPAddress;

@StaticMetamodel(ExporterInterfaceConversation.class)
public class ExporterInterfaceConversation_ {
    /**
     * A Long identifier, followed by the time and the exporter address and interface number that
     * scope a conversation.
     */
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> id;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Date> time;
    public static volatile SingularAttribute<ExporterInterfaceConversation, IPAddress> exporterAddress;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Integer> interfaceNumber;
    /**
     * The endpoints and protocol, followed by a single port number per conversation.
     */
    public static volatile SingularAttribute<ExporterInterfaceConversation, IPAddress> sourceAddress;
    public static volatile SingularAttribute<ExporterInterfaceConversation, IPAddress> destinationAddress;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Integer> protocolNumber;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Integer> portNumber;
    /**
     * Twelve Long counters: bytes, packets and flows, each split by source or destination endpoint
     * and by in or out direction.
     */
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> bytesSrcIn;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> bytesSrcOut;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> bytesDstIn;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> bytesDstOut;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> packetsSrcIn;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> packetsSrcOut;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> packetsDstIn;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> packetsDstOut;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> flowsSrcIn;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> flowsSrcOut;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> flowsDstIn;
    public static volatile SingularAttribute<ExporterInterfaceConversation, Long> flowsDstOut;
    /**
     * A Boolean flag that records which endpoint started the conversation.
     */
    public static volatile SingularAttribute<ExporterInterfaceConversation, Boolean> isSourceInitiator;
}
