/*
 * Ciphers for SNMPv3 privacy; TRIPLE_DES prints as 3DES, others by name.
 */
package rs.zendenix.icmynet.model.core.policy;

public enum Snmpv3PrivacyProtocol
{
   DES, TRIPLE_DES, AES128, AES192, AES256;
   
   @Override
   public String toString()
   {
      if (equals(TRIPLE_DES))
         return "3DES";
      return super.toString();
   }
}
