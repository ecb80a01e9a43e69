/*
 * Static JPA metamodel for ProtocolInfo, letting Criteria queries refer to its four mapped
 * attributes with checked types instead of string field names.
 */
package rs.zendenix.icmynet.model.mapping;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ProtocolInfo.class)
public class ProtocolInfo_ {

    /**
     * The persistence provider fills these static fields when the persistence unit starts, so they
     * stay null before then.
     */
    public static volatile SingularAttribute<ProtocolInfo, String> protocolColor;
    public static volatile SingularAttribute<ProtocolInfo, String> protocolName;
    public static volatile SingularAttribute<ProtocolInfo, String> protocolDescription;
    public static volatile SingularAttribute<ProtocolInfo, Integer> protocolNumber;

}
