/*
 * Access level of an SNMP policy: read-only, or read and write.
 */
package rs.zendenix.icmynet.model.core.policy;

public enum SnmpPolicyPrivilege
{
   READ, READ_WRITE
}
