/*
 * Key names for media flow fields, without values or behaviour.
 */
package rs.zendenix.icmynet.model.media;

public enum MediaFlowFieldKeys {
	SRC_IP, SRC_PORT, DST_IP, DST_PORT, PROT, EXP_IP, DSCP, NBAR;
}
