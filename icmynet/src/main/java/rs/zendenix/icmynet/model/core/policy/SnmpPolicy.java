/*
 * Maps one SNMP policy row whose id the database generates. Enum settings are stored as their
 * constant names, and SNMPv3 credentials and protocols sit beside the community string. The
 * timeout is held as a Long but read and written as Integer milliseconds. Equality and hashing
 * follow the id once it is assigned.
 */
package rs.zendenix.icmynet.model.core.policy;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;

@Entity
@Table(name = "policy_snmp", schema = "policy")
@NamedQueries({
   // Returns every policy sorted by name; policies with the same name come back in no defined
   // order.
   @NamedQuery(name = "SnmpPolicy.findAll", query = "SELECT p FROM SnmpPolicy p ORDER BY p.name")
})
public class SnmpPolicy implements Serializable, CoreEntity
{
   private static final long serialVersionUID = 1L;

   // With IDENTITY the id stays null until the database insert runs, so until then equals and
   // hashCode treat the policy as unsaved.
   @Id
   @GeneratedValue(strategy = GenerationType.IDENTITY)
   @Column(name = "id_policy_snmp")
   private Long id;

   private String name;

   private String community;

   // Stored by enum constant name, as are the other enum columns here. Renaming a constant makes
   // existing rows that hold the old name fail to load.
   @Enumerated(EnumType.STRING)
   private SnmpPolicyPrivilege privileges;

   /**
    * In milliseconds.
    */
   private Long timeout;

   private Integer retries;

   private Integer port;

   @Column(name = "max_bulk_repetitions")
   private Integer maxBulkRepetitions;

   @Enumerated(EnumType.STRING)
   @Column(name = "snmp_version")
   private SnmpVersion snmpVersion;

   @Enumerated(EnumType.STRING)
   @Column(name = "snmpv3_security_level")
   private Snmpv3SecurityLevel snmpv3SecurityLevel;

   @Column(name = "snmpv3_username")
   private String snmpv3Username;

   @Column(name = "snmpv3_auth_password")
   private String snmpv3AuthPassword;

   @Enumerated(EnumType.STRING)
   @Column(name = "snmpv3_authentication_protocol")
   private Snmpv3AuthenticationProtocol snmpv3AuthenticationProtocol;

   @Column(name = "snmpv3_priv_password")
   private String snmpv3PrivPassword;

   @Enumerated(EnumType.STRING)
   @Column(name = "snmpv3_privacy_protocol")
   private Snmpv3PrivacyProtocol snmpv3PrivacyProtocol;

   @Override
   public Long getId()
   {
      return id;
   }

   @Override
   public void setId(Long id)
   {
      this.id = id;
   }

   public String getName()
   {
      return name;
   }

   public void setName(String name)
   {
      this.name = name;
   }

   public String getCommunity()
   {
      return community;
   }

   public void setCommunity(String community)
   {
      this.community = community;
   }

   public void setPrivileges(SnmpPolicyPrivilege privileges)
   {
      this.privileges = privileges;
   }

   public Integer getTimeoutMilliseconds()
   {
      // Null stays null. Otherwise intValue keeps only the low 32 bits, so a stored 5000 returns
      // 5000, but a value above Integer.MAX_VALUE would not come back intact.
      return timeout == null ? null : timeout.intValue();
   }

   public void setTimeoutMilliseconds(Integer timeout)
   {
      // Widening an Integer to a Long is exact, and null clears the stored timeout.
      this.timeout = timeout == null ? null : timeout.longValue();
   }

   public void setRetries(Integer retries)
   {
      this.retries = retries;
   }

   public void setPort(Integer port)
   {
      this.port = port;
   }

   public void setMaxBulkRepetitions(Integer maxBulkRepetitions)
   {
      this.maxBulkRepetitions = maxBulkRepetitions;
   }

   public void setSnmpVersion(SnmpVersion snmpVersion)
   {
      this.snmpVersion = snmpVersion;
   }

   public void setSnmpv3SecurityLevel(Snmpv3SecurityLevel snmpv3SecurityLevel)
   {
      this.snmpv3SecurityLevel = snmpv3SecurityLevel;
   }

   public void setSnmpv3Username(String snmpv3Username)
   {
      this.snmpv3Username = snmpv3Username;
   }

   public void setSnmpv3AuthPassword(String snmpv3AuthPassword)
   {
      this.snmpv3AuthPassword = snmpv3AuthPassword;
   }

   public void setSnmpv3AuthenticationProtocol(Snmpv3AuthenticationProtocol snmpv3AuthenticationProtocol)
   {
      this.snmpv3AuthenticationProtocol = snmpv3AuthenticationProtocol;
   }

   public void setSnmpv3PrivPassword(String snmpv3PrivPassword)
   {
      this.snmpv3PrivPassword = snmpv3PrivPassword;
   }

   public void setSnmpv3PrivacyProtocol(Snmpv3PrivacyProtocol snmpv3PrivacyProtocol)
   {
      this.snmpv3PrivacyProtocol = snmpv3PrivacyProtocol;
   }

   @Override
   public int hashCode()
   {
      // Before an id exists this falls back to the identity hash, so the hash changes when the id
      // is assigned. An unsaved policy kept in a hash-based set across the save cannot be found
      // there again.
      return id != null ? id.hashCode() : super.hashCode();
   }

   /**
    * Persisted policies are equal by id; unsaved ones only by identity.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (!(obj instanceof SnmpPolicy))
         return false;
      SnmpPolicy other = (SnmpPolicy) obj;
      // Because the check uses instanceof, a subclass instance with the same id counts as equal.
      return id != null && id.equals(other.id);
   }
}
