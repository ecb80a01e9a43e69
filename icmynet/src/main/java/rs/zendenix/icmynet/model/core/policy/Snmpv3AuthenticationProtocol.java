/*
 * Hash algorithms a policy may choose for SNMPv3 authentication.
 */
package rs.zendenix.icmynet.model.core.policy;

public enum Snmpv3AuthenticationProtocol
{
   SHA, MD5, SHA256, SHA512
}
