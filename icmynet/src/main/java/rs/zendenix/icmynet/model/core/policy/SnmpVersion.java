/*
 * SNMP protocol version that a policy selects.
 */
package rs.zendenix.icmynet.model.core.policy;

public enum SnmpVersion
{
   SNMPv1, SNMPv2c, SNMPv3
}
