/*
 * Declares three constants, STRONG, WEAK and NONE, whose ordinals follow this order.
 */
package rs.zendenix.icmynet.model.device;

public enum SubdeviceEquals {
    STRONG,
    WEAK,
    NONE;
}
