/*
 * JPA entity mapped to table policy_console in schema policy, holding a name, login credentials
 * and the protocol used to open a console session. State lives only in these fields, read and
 * written through plain getters and setters, and the persistence provider fills them when a row is
 * loaded.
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
import javax.persistence.Table;

import rs.zendenix.icmynet.model.common.CoreEntity;

@Entity
@Table(name = "policy_console", schema = "policy")
public class LookingGlassPolicy implements Serializable, CoreEntity
{
   private static final long serialVersionUID = 1L;
   
   /**
    * The database's identity column assigns the key on insert, so id stays null until the entity
    * is persisted and flushed.
    */
   @Id
   @GeneratedValue(strategy = GenerationType.IDENTITY)
   @Column(name = "id_policy_console")
   private Long id;

   private String name;

   @Column(name = "ssh_key")
   private String sshKey;

   private String username;

   private String password;

   /**
    * Stored as the constant's name text, TELNET or SSH, not its ordinal, so reordering the enum
    * keeps stored rows valid but renaming a constant would not.
    */
   @Enumerated(EnumType.STRING)
   @Column(name = "console_protocol")
   private LookingGlassProtocol lookingGlassProtocol;
   
   /**
    * Implements CoreEntity's key accessor, so generic code can read the key of any such entity.
    */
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

   public String getPassword()
   {
      return password;
   }

   public void setPassword(String password)
   {
      this.password = password;
   }

   public String getSshKey()
   {
      return sshKey;
   }

   public void setSshKey(String sshKey)
   {
      this.sshKey = sshKey;
   }

   public String getUsername()
   {
      return username;
   }

   public void setUsername(String username)
   {
      this.username = username;
   }

   public LookingGlassProtocol getLookingGlassProtocol()
   {
      return lookingGlassProtocol;
   }

   public void setLookingGlassProtocol(LookingGlassProtocol lookingGlassProtocol)
   {
      this.lookingGlassProtocol = lookingGlassProtocol;
   }
}
