package rs.zendenix.icmynet.manager.device;

/**
 * Discovery modes, FULL or BASIC, taken by DeviceManager merge operations.
 */
public enum DiscoveryType {

    FULL,
    BASIC;

}
