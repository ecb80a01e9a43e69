package rs.zendenix.icmynet.manager.nms;

import rs.zendenix.icmynet.model.device.Device;
import rs.zendenix.icmynet.model.device.Monitor;
import rs.zendenix.icmynet.model.device.Subdevice;

/**
 * Common monitor utilities
 *
 */
public class MonitorUtils {
    
    /**
     * Returns monitor's full name (parent and monitor type separated by ::)
     */
    public static String getFullMonitorName(Monitor monitor) {
        StringBuffer fullParentName = new StringBuffer();
        fullParentName.append(getParentName(monitor));
        // Builds "device::subdevice::type". An empty part is dropped together with its separator,
        // so device "R1" with no subdevice and type "Ping" gives "R1::Ping".
        fullParentName.append(withPrefixSeparator(monitor.getMonitorType().getName()));
        return fullParentName.toString();
    }
    
    /**
     * Returns monitor's parent name (device and subdevice separated by ::)
     */
    public static String getParentName(Monitor monitor) {
        StringBuffer fullParentName = new StringBuffer();
        fullParentName.append(getMonitorDeviceName(monitor));
        fullParentName.append(withPrefixSeparator(getMonitorSubdeviceName(monitor)));
        return fullParentName.toString();
    }
    
    /**
     * Returns string with :: prefix, or empty string if base is empty
     */
    private static String withPrefixSeparator(String base) {
        StringBuffer baseWithPrefix =  new StringBuffer("::");
        // Returning the empty base avoids a trailing "::". The base must not be null.
        if (base.isEmpty()) {
            return base;
        } else {
            baseWithPrefix.append(base);
        }
        
        return baseWithPrefix.toString();
    }
    
    /**
     * Handles monitor's device or subdevice's device for name preparation
     */
    private static String getMonitorDeviceName(Monitor monitor) {
        
        Device device = monitor.getDevice();
        Subdevice subdevice = monitor.getSubdevice();
        StringBuffer deviceName = new StringBuffer();

        // The monitor's own device name wins, then the subdevice's device name, else an empty
        // string. With only a subdevice named "S", the parent name becomes "::S".
        if (device != null && device.getName() != null) {
            deviceName.append(device.getName());
        } else if (subdevice != null && subdevice.getDevice() != null && subdevice.getDevice().getName() != null) {
            deviceName.append(subdevice.getDevice().getName());
        }
        
        return deviceName.toString();
    }
    
    /**
     * Handles monitor's subdevice for name preparation
     */
    private static String getMonitorSubdeviceName(Monitor monitor) {
        
        Subdevice subdevice = monitor.getSubdevice();
        StringBuffer subdeviceName = new StringBuffer();

        // Yields an empty string rather than null when there is no subdevice or name.
        if (subdevice != null && subdevice.getName() != null) {
            subdeviceName.append(subdevice.getName());
        }
        
        return subdeviceName.toString();
    }
}
