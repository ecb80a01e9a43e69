/*
 * Connection protocol a console policy uses, stored by name.
 */
package rs.zendenix.icmynet.model.core.policy;

public enum LookingGlassProtocol 
{
   TELNET, SSH
}
