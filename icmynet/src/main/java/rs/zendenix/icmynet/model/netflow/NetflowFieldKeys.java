/*
 * Declares eight constant keys for NetFlow record fields, in fixed order.
 */
package rs.zendenix.icmynet.model.netflow;

public enum NetflowFieldKeys
{
	SRC_IP, DST_IP, SRC_PORT, DST_PORT, PROTOCOL, EXPORTER, INT_IN, INT_OUT
}
