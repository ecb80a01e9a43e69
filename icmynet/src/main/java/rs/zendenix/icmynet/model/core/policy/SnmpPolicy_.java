/*
 * JPA static metamodel for SnmpPolicy, listing each persistent attribute with its Java type so
 * Criteria queries can name attributes with compile-time type checks. The provider fills these
 * fields when the persistence unit starts.
 */
package rs.zendenix.icmynet.model.core.policy;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(SnmpPolicy.class)
public class SnmpPolicy_
{
   public static volatile SingularAttribute<SnmpPolicy, Long> id;
   public static volatile SingularAttribute<SnmpPolicy, String> community;
   public static volatile SingularAttribute<SnmpPolicy, String> name;
   public static volatile SingularAttribute<SnmpPolicy, SnmpPolicyPrivilege> privileges;
   /**
    * timeout is typed Long while retries and port are Integer, so Criteria expressions built on
    * them take those types.
    */
   public static volatile SingularAttribute<SnmpPolicy, Long> timeout;
   public static volatile SingularAttribute<SnmpPolicy, Integer> retries;
   public static volatile SingularAttribute<SnmpPolicy, Integer> port;
   /**
    * The snmpv3 attributes hold user-based security settings: a security level, a user name, and a
    * password plus a protocol for each of authentication and privacy.
    */
   public static volatile SingularAttribute<SnmpPolicy, Snmpv3SecurityLevel> snmpv3SecurityLevel;
   public static volatile SingularAttribute<SnmpPolicy, String> snmpv3Username;
   public static volatile SingularAttribute<SnmpPolicy, String> snmpv3AuthPassword;
   public static volatile SingularAttribute<SnmpPolicy, Snmpv3AuthenticationProtocol> snmpv3AuthenticationProtocol;
   public static volatile SingularAttribute<SnmpPolicy, String> snmpv3PrivPassword;
   public static volatile SingularAttribute<SnmpPolicy, Snmpv3PrivacyProtocol> snmpv3PrivacyProtocol;
   public static volatile SingularAttribute<SnmpPolicy, Integer> maxBulkRepetitions;
   public static volatile SingularAttribute<SnmpPolicy, SnmpVersion> snmpVersion;
}
