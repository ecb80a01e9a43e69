/*
 * SNMPv3 security levels, from no authentication or privacy up to both.
 */
package rs.zendenix.icmynet.model.core.policy;

public enum Snmpv3SecurityLevel
{
   NO_AUTH_NO_PRIV, AUTH_NO_PRIV, AUTH_PRIV
}
