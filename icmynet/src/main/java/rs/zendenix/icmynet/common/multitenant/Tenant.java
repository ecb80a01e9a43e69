/*
 * Holds the single fixed tenant identifier 1 as a shared constant.
 */
package rs.zendenix.icmynet.common.multitenant;

public class Tenant {
	public static final int TENANT_ID = 1;
}
