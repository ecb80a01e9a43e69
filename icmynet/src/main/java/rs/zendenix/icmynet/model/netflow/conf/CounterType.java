/*
 * Counter kinds a configuration tracks; their names appear in the stored value.
 */
package rs.zendenix.icmynet.model.netflow.conf;

public enum CounterType {
    AS,
    CONVERSATION,
    HOST,
    PROTOCOL,
    QOS,
    SERVICE,    
    CHILDREN
}
