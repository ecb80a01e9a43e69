/*
 * Lists three kinds of resource attachment; toString maps each constant to a class-name string
 * instead of the constant's own name.
 */
package rs.zendenix.icmynet.model.typology;

public enum ResourceClass {
    DEVICE_TYPE, //ResourceOnDeviceType
    DEVICE_SUBDEVICE_IDENT, //ResourceOnSubdeviceType
    MONITOR_TYPE;//ResourceOnMonitorType

    @Override
    public String toString() {
        switch (this) {
            case MONITOR_TYPE:
                return "ResourceOnMonitorType";
            case DEVICE_SUBDEVICE_IDENT:
                return "ResourceOnSubdeviceType";
            default:
                return "ResourceOnDeviceType";
        }
    }
}
